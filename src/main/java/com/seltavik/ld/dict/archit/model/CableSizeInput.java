package com.seltavik.ld.dict.archit.model;

/**
 * Form state of the cable size calculator. radioChecked is true for a single-phase supply; the
 * calculated size text is kept in conversionRate.
 */
public class CableSizeInput {
    private String standardCode;
    private String amperage;
    private String cableLength;
    private boolean radioChecked;
    private String temperature;
    private String conversionRate;

    public CableSizeInput() {
    }

    public CableSizeInput(String standardCode, String amperage, String cableLength, boolean radioChecked,
                          String temperature, String conversionRate) {
        this.standardCode = standardCode;
        this.amperage = amperage;
        this.cableLength = cableLength;
        this.radioChecked = radioChecked;
        this.temperature = temperature;
        this.conversionRate = conversionRate;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public String getAmperage() {
        return amperage;
    }

    public void setAmperage(String amperage) {
        this.amperage = amperage;
    }

    public String getCableLength() {
        return cableLength;
    }

    public void setCableLength(String cableLength) {
        this.cableLength = cableLength;
    }

    public boolean isRadioChecked() {
        return radioChecked;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getConversionRate() {
        return conversionRate;
    }
}

/*
 * Holds the cable size form as the raw text the user typed, with the chosen supply and the
 * finished result line. CableSizeViewModel reads amperage, length and temperature from it. It
 * answers with a new instance built by the six-argument constructor, since standardCode,
 * singlePhase and result have no setters.
 */
package com.seltavik.ld.dict.archit.model;

/**
 * Form state of the cable size calculator. singlePhase is true for a single-phase supply; the
 * calculated size text is kept in result.
 */
public class CableSizeInput {
    /**
     * The display label of the chosen standard, such as "IEC 60364 (mm²)", copied from
     * CableSizeViewModel's list when a result is built.
     */
    private String standardCode;
    private String amperage;
    private String cableLength;
    private boolean singlePhase;
    private String temperature;
    private String result;

    public CableSizeInput() {
    }

    public CableSizeInput(String standardCode, String amperage, String cableLength, boolean singlePhase,
                          String temperature, String result) {
        this.standardCode = standardCode;
        this.amperage = amperage;
        this.cableLength = cableLength;
        this.singlePhase = singlePhase;
        this.temperature = temperature;
        this.result = result;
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

    public boolean isSinglePhase() {
        return singlePhase;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Carries the two entered numbers as text, the formatted result and one flag that both marks the
 * result valid and shows its panel; CalcViewModel fills the result and the flag in place and hands
 * the same object back to the screen.
 */
package com.seltavik.ld.dict.archit.model;

/**
 * State of a two-input calculator screen: the entered value(s), the result text and whether the
 * result is valid, which is also whether the result panel is shown.
 */
public class CalcModel {
    private String enteredValue;
    private String inputB;
    private String result;
    private boolean valid;

    public CalcModel() {
    }

    /**
     * Leaves inputB null, for a screen with a single input.
     */
    public CalcModel(String enteredValue, String result, boolean valid) {
        this.enteredValue = enteredValue;
        this.result = result;
        this.valid = valid;
    }

    /**
     * A null valid counts as false, so a caller may pass a nullable Boolean without the unboxing
     * failing.
     */
    public CalcModel(String enteredValue, String inputB, String result, Boolean valid) {
        this.enteredValue = enteredValue;
        this.inputB = inputB;
        this.result = result;
        this.valid = valid != null && valid;
    }

    public String getEnteredValue() {
        return enteredValue;
    }

    public void setEnteredValue(String enteredValue) {
        this.enteredValue = enteredValue;
    }

    public String getInputB() {
        return inputB;
    }

    public void setInputB(String inputB) {
        this.inputB = inputB;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isValid() {
        return valid;
    }

    public void setResultShown(boolean shown) {
        this.valid = shown;
    }
}

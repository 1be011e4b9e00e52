/*
 * Keeps the series/parallel screen's component count as typed text, with its result line; both
 * stay null until set.
 */
package com.seltavik.ld.dict.archit.model;

/**
 * State of the series/parallel calculator: the entered component count and the result text.
 */
public class CalculatorState {
    private String count;
    private String result;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

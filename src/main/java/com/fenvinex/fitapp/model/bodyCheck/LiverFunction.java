/*
 * Wraps a single text value, SAT, with a getter and a setter.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class LiverFunction {
    private String SAT;

    public String getSAT() {
        return SAT;
    }

    public void setSAT(String SAT) {
        this.SAT = SAT;
    }
}

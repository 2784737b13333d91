package com.huawei.nce.analyzer.tinyf.model;

/**
 * The context every TinyF model object (raw, decomposed, processed) carries: the solution it
 * belongs to.
 */
public class TinyFContext {
    private String solution;

    public TinyFContext() {
    }

    public TinyFContext(String solution) {
        this.solution = solution;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}

/*
 * Holds a collection method name, its parameters and a value set later. The parameter array is
 * cloned on the way in and on the way out, and a null array reads back as an empty one.
 */
package com.huawei.nce.analyzer.odae.optimizer.model;

public class IndicatorByCollect {
    private String way;
    private String[] parms;
    protected String value;

    public IndicatorByCollect(String way, String[] parms) {
        this.way = way;
        if (parms != null) {
            this.parms = parms.clone();
        }
    }

    public String[] getParms() {
        if (parms != null) {
            return parms.clone();
        }

        return new String[0];
    }

    public String getWay() {
        return way;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds one indicator formula string, tied by id to a resource specification and a solution, with
 * plain accessors.
 */
package com.huawei.nce.analyzer.inv.model;

public class MIndiFormula {

    int id;
    
    int resSpecID;
    
    int solutionID;
    
    /**
     * Starts empty, so getIndicatorFormula returns a non-null value until a caller stores null.
     */
    String indicatorFormula="";

    /**
     * The int ids read 0 when never set.
     */
    public int getId() {
        return id;
    }

    public int getResSpecID() {
        return resSpecID;
    }

    public int getSolutionID() {
        return solutionID;
    }

    public String getIndicatorFormula() {
        return indicatorFormula;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setResSpecID(final int resSpecID) {
        this.resSpecID = resSpecID;
    }

    public void setSolutionID(final int solutionID) {
        this.solutionID = solutionID;
    }

    public void setIndicatorFormula(final String indicatorFormula) {
        this.indicatorFormula = indicatorFormula;
    }
    
    
}

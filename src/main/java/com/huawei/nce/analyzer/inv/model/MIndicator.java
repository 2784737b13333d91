/*
 * Holds one indicator definition as package-visible fields with plain setters and getters. Every
 * field starts at zero or the empty string except precisionValue, so an unfilled instance returns
 * no nulls. MResourceSpecification keeps a list of these objects as its indicator definitions.
 */
package com.huawei.nce.analyzer.inv.model;

public class MIndicator {

    /**
     * The fields have no access modifier, so classes in this package can bypass the accessors.
     */
    int id=0;

    String name="";
    
    String description="";
    
    int resourceSpecificationID=0;
    
    int solutionID=0;
    
    int owner=0;
    
    /**
     * Defaults to 5, the only field that does not start at zero or empty, so an indicator never
     * given a precision reports 5.
     */
    int precisionValue=5;
    
    String unit="";
    
    int dataType=0;
    
    int aggregationType=0;
    
    /**
     * This is an int used as a value code, not a boolean, and any int is accepted.
     */
    int iscurrentaggr=0;
    
    String calendar="";
    
    String label="";
    
    String vendor="";
    
    String solution="";
    
    String capability="";
    
    String userField="";

    String function="";
    
    int recoveryPolicy=0;
    
    /**
     * Has the same name as the field in MIndiFormula, but nothing here keeps the two in step.
     */
    String indicatorFormula="";
    
    int acrateType=0;

    /**
     * Setters store any value as given, with no range checks; a null string replaces its
     * empty-string default.
     */
    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setResourceSpecificationID(final int resourceSpecificationID) {
        this.resourceSpecificationID = resourceSpecificationID;
    }

    public void setSolutionID(final int solutionID) {
        this.solutionID = solutionID;
    }

    public void setOwner(final int owner) {
        this.owner = owner;
    }

    public void setPrecisionValue(final int precisionValue) {
        this.precisionValue = precisionValue;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setDataType(final int dataType) {
        this.dataType = dataType;
    }

    public void setAggregationType(final int aggregationType) {
        this.aggregationType = aggregationType;
    }

    public void setIscurrentaggr(final int iscurrentaggr) {
        this.iscurrentaggr = iscurrentaggr;
    }

    public void setCalendar(final String calendar) {
        this.calendar = calendar;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setVendor(final String vendor) {
        this.vendor = vendor;
    }

    public void setSolution(final String solution) {
        this.solution = solution;
    }

    public void setCapability(final String capability) {
        this.capability = capability;
    }

    public void setUserField(final String userField) {
        this.userField = userField;
    }

    public void setFunction(final String function) {
        this.function = function;
    }

    public void setRecoveryPolicy(final int recoveryPolicy) {
        this.recoveryPolicy = recoveryPolicy;
    }

    public void setIndicatorFormula(final String indicatorFormula) {
        this.indicatorFormula = indicatorFormula;
    }

    public void setAcrateType(final int acrateType) {
        this.acrateType = acrateType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getResourceSpecificationID() {
        return resourceSpecificationID;
    }

    public int getSolutionID() {
        return solutionID;
    }

    public int getOwner() {
        return owner;
    }

    /**
     * Returns 5 unless setPrecisionValue changed it.
     */
    public int getPrecisionValue() {
        return precisionValue;
    }

    public String getUnit() {
        return unit;
    }

    public int getDataType() {
        return dataType;
    }

    public int getAggregationType() {
        return aggregationType;
    }

    public int getIscurrentaggr() {
        return iscurrentaggr;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getLabel() {
        return label;
    }

    public String getVendor() {
        return vendor;
    }

    public String getSolution() {
        return solution;
    }

    public String getCapability() {
        return capability;
    }

    public String getUserField() {
        return userField;
    }

    public String getFunction() {
        return function;
    }

    public int getRecoveryPolicy() {
        return recoveryPolicy;
    }

    public String getIndicatorFormula() {
        return indicatorFormula;
    }

    public int getAcrateType() {
        return acrateType;
    }
}

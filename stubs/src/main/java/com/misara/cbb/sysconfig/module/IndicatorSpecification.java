/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): an indicator specification of the module model.
 */
package com.misara.cbb.sysconfig.module;

import java.util.ArrayList;
import java.util.List;

public class IndicatorSpecification {
    protected int id;
    protected String name;
    protected String description;
    protected int resourceSpecificationID;
    protected int solutionID;
    protected int owner;
    protected int precisionValue;
    protected String unit;
    protected int dataType;
    protected int aggregationType;
    protected boolean iscurrentaggr;
    protected String calendar;
    protected String label;
    protected String vendor;
    protected String solution;
    protected String capability;
    protected String userField;
    protected String function;
    protected int recoveryPolicy;
    protected List<String> indicatorFormula = new ArrayList<>();
    protected int acratetype;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public int getResourceSpecificationID() {
        return resourceSpecificationID;
    }

    public void setResourceSpecificationID(int value) {
        this.resourceSpecificationID = value;
    }

    public int getSolutionID() {
        return solutionID;
    }

    public void setSolutionID(int value) {
        this.solutionID = value;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int value) {
        this.owner = value;
    }

    public int getPrecisionValue() {
        return precisionValue;
    }

    public void setPrecisionValue(int value) {
        this.precisionValue = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int value) {
        this.dataType = value;
    }

    public int getAggregationType() {
        return aggregationType;
    }

    public void setAggregationType(int value) {
        this.aggregationType = value;
    }

    public boolean getIscurrentaggr() {
        return iscurrentaggr;
    }

    public void setIscurrentaggr(boolean value) {
        this.iscurrentaggr = value;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String value) {
        this.calendar = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String value) {
        this.vendor = value;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String value) {
        this.solution = value;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String value) {
        this.capability = value;
    }

    public String getUserField() {
        return userField;
    }

    public void setUserField(String value) {
        this.userField = value;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String value) {
        this.function = value;
    }

    public int getRecoveryPolicy() {
        return recoveryPolicy;
    }

    public void setRecoveryPolicy(int value) {
        this.recoveryPolicy = value;
    }

    public List<String> getIndicatorFormula() {
        return indicatorFormula;
    }

    public void setIndicatorFormula(List<String> value) {
        this.indicatorFormula = value;
    }

    public int getAcratetype() {
        return acratetype;
    }

    public void setAcratetype(int value) {
        this.acratetype = value;
    }
}

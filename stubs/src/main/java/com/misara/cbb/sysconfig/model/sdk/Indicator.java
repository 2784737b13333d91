/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): an indicator of a resource specification.
 */
package com.misara.cbb.sysconfig.model.sdk;

import java.util.ArrayList;
import java.util.List;

public class Indicator {
    protected int ID;
    protected String Name;
    protected String Description;
    protected int ResourceSpecificationID;
    protected int SolutionID;
    protected int Owner;
    protected int PrecisionValue;
    protected String Unit;
    protected int DataType;
    protected int AggregationType;
    protected int Iscurrentaggr;
    protected String Calendar;
    protected String Label;
    protected String Vendor;
    protected String Solution;
    protected String Capability;
    protected String UserField;
    protected String Function;
    protected int RecoveryPolicy;
    protected List<String> IndicatorFormula = new ArrayList<>();
    protected int ACRATEType;

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public int getResourceSpecificationID() {
        return ResourceSpecificationID;
    }

    public void setResourceSpecificationID(int resourceSpecificationID) {
        this.ResourceSpecificationID = resourceSpecificationID;
    }

    public int getSolutionID() {
        return SolutionID;
    }

    public void setSolutionID(int solutionID) {
        this.SolutionID = solutionID;
    }

    public int getOwner() {
        return Owner;
    }

    public void setOwner(int owner) {
        this.Owner = owner;
    }

    public int getPrecisionValue() {
        return PrecisionValue;
    }

    public void setPrecisionValue(int precisionValue) {
        this.PrecisionValue = precisionValue;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        this.DataType = dataType;
    }

    public int getAggregationType() {
        return AggregationType;
    }

    public void setAggregationType(int aggregationType) {
        this.AggregationType = aggregationType;
    }

    public int getIscurrentaggr() {
        return Iscurrentaggr;
    }

    public void setIscurrentaggr(int iscurrentaggr) {
        this.Iscurrentaggr = iscurrentaggr;
    }

    public String getCalendar() {
        return Calendar;
    }

    public void setCalendar(String calendar) {
        this.Calendar = calendar;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        this.Vendor = vendor;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String solution) {
        this.Solution = solution;
    }

    public String getCapability() {
        return Capability;
    }

    public void setCapability(String capability) {
        this.Capability = capability;
    }

    public String getUserField() {
        return UserField;
    }

    public void setUserField(String userField) {
        this.UserField = userField;
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String function) {
        this.Function = function;
    }

    public int getRecoveryPolicy() {
        return RecoveryPolicy;
    }

    public void setRecoveryPolicy(int recoveryPolicy) {
        this.RecoveryPolicy = recoveryPolicy;
    }

    public List<String> getIndicatorFormula() {
        return IndicatorFormula;
    }

    public void setIndicatorFormula(List<String> indicatorFormula) {
        this.IndicatorFormula = indicatorFormula;
    }

    public int getACRATEType() {
        return ACRATEType;
    }

    public void setACRATEType(int aCRATEType) {
        this.ACRATEType = aCRATEType;
    }
}

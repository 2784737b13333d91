/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): a resource specification: its properties and indicators.
 */
package com.misara.cbb.sysconfig.model.sdk;

import java.util.ArrayList;
import java.util.List;

public class ResourceSpecification {
    protected int ID;
    protected String Name;
    protected String Description;
    protected int Kind;
    protected int Owner;
    protected int SolutionID;
    protected String InheritanceResSpecID;
    protected String GenerationRule;
    protected String NameValueList;
    protected int TableType;
    protected List<Property> PropertySpecification = new ArrayList<>();
    protected List<Indicator> IndicatorSpecification = new ArrayList<>();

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

    public int getKind() {
        return Kind;
    }

    public void setKind(int kind) {
        this.Kind = kind;
    }

    public int getOwner() {
        return Owner;
    }

    public void setOwner(int owner) {
        this.Owner = owner;
    }

    public int getSolutionID() {
        return SolutionID;
    }

    public void setSolutionID(int solutionID) {
        this.SolutionID = solutionID;
    }

    public String getInheritanceResSpecID() {
        return InheritanceResSpecID;
    }

    public void setInheritanceResSpecID(String inheritanceResSpecID) {
        this.InheritanceResSpecID = inheritanceResSpecID;
    }

    public String getGenerationRule() {
        return GenerationRule;
    }

    public void setGenerationRule(String generationRule) {
        this.GenerationRule = generationRule;
    }

    public String getNameValueList() {
        return NameValueList;
    }

    public void setNameValueList(String nameValueList) {
        this.NameValueList = nameValueList;
    }

    public int getTableType() {
        return TableType;
    }

    public void setTableType(int tableType) {
        this.TableType = tableType;
    }

    public List<Property> getPropertySpecification() {
        return PropertySpecification;
    }

    public void setPropertySpecification(List<Property> propertySpecification) {
        this.PropertySpecification = propertySpecification;
    }

    public List<Indicator> getIndicatorSpecification() {
        return IndicatorSpecification;
    }

    public void setIndicatorSpecification(List<Indicator> indicatorSpecification) {
        this.IndicatorSpecification = indicatorSpecification;
    }
}

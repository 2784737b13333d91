/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): a property of a resource specification.
 */
package com.misara.cbb.sysconfig.model.sdk;

import java.util.ArrayList;
import java.util.List;

public class Property {
    protected int ID;
    protected String Name;
    protected String Description;
    protected int Owner;
    protected int isVisible;
    protected List<Integer> RelatedResourceSpecificationID = new ArrayList<>();
    protected int Type;
    protected int Length;
    protected String DefaultValue;
    protected boolean Mandatory;
    protected boolean Multivalued;
    protected int Kind;
    protected int ThresholdParamType;
    protected int RangeType;
    protected int RelationEnumTypeID;
    protected int ResourceSpecificationID;
    protected int SolutionId;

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

    public int getOwner() {
        return Owner;
    }

    public void setOwner(int owner) {
        this.Owner = owner;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int value) {
        this.isVisible = value;
    }

    public List<Integer> getRelatedResourceSpecificationID() {
        return RelatedResourceSpecificationID;
    }

    public void setRelatedResourceSpecificationID(List<Integer> relatedResourceSpecificationID) {
        this.RelatedResourceSpecificationID = relatedResourceSpecificationID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        this.Length = length;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.DefaultValue = defaultValue;
    }

    public boolean isMandatory() {
        return Mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.Mandatory = mandatory;
    }

    public boolean isMultivalued() {
        return Multivalued;
    }

    public void setMultivalued(boolean multivalued) {
        this.Multivalued = multivalued;
    }

    public int getKind() {
        return Kind;
    }

    public void setKind(int kind) {
        this.Kind = kind;
    }

    public int getThresholdParamType() {
        return ThresholdParamType;
    }

    public void setThresholdParamType(int thresholdParamType) {
        this.ThresholdParamType = thresholdParamType;
    }

    public int getRangeType() {
        return RangeType;
    }

    public void setRangeType(int rangeType) {
        this.RangeType = rangeType;
    }

    public int getRelationEnumTypeID() {
        return RelationEnumTypeID;
    }

    public void setRelationEnumTypeID(int relationEnumTypeID) {
        this.RelationEnumTypeID = relationEnumTypeID;
    }

    public int getResourceSpecificationID() {
        return ResourceSpecificationID;
    }

    public void setResourceSpecificationID(int resourceSpecificationID) {
        this.ResourceSpecificationID = resourceSpecificationID;
    }

    public int getSolutionId() {
        return SolutionId;
    }

    public void setSolutionId(int solutionId) {
        this.SolutionId = solutionId;
    }
}

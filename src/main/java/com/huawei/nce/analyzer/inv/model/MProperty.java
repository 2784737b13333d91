/*
 * Mutable bean for one property definition: ids, name, description, owner, a visibility value, the
 * solution id, type, length, a default value, the mandatory and multivalued flags, and several
 * numeric codes. Each field has a plain getter and setter with no validation. Unlike
 * MPerfSolutionInfo, every field starts with an explicit value: 0 for ints, an empty string for
 * strings and false for booleans. A fresh instance therefore returns no nulls, though the setters
 * still accept null strings.
 */
package com.huawei.nce.analyzer.inv.model;

public class MProperty {
    /**
     * The fields are package-private, so code in this package can bypass the setters and change
     * them directly.
     */
    int idFromMProperty = 0;
    String name = "";
    String description = "";
    int owner = 0;
    int checkVisible = 0;
    int resourceSpecificationID = 0;
    /**
     * relatedResourceSpecificationID is a String, while resourceSpecificationID is an int, so
     * comparing the two needs a conversion.
     */
    String relatedResourceSpecificationID ="";
    int solutionIdMp = 0;
    int type = 0;
    int length = 0;
    /**
     * Because the default is an empty string, an unset default value and one set to an empty
     * string look the same to callers.
     */
    String defaultValue = "";
    boolean mandatory = false;
    boolean multivalued = false;
    /**
     * kind, thresholdParamType, rangeType and relationEnumTypeID are plain ints. Their setters
     * accept any value, and 0 is what an instance reports until they are set.
     */
    int kind = 0;
    int thresholdParamType = 0;
    int rangeType = 0 ;
    int relationEnumTypeID = 0;

    public int getIdFromMProperty() {
        return idFromMProperty;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getOwner() {
        return owner;
    }

    public int getCheckVisible() {
        return checkVisible;
    }

    public int getResourceSpecificationID() {
        return resourceSpecificationID;
    }

    public String getRelatedResourceSpecificationID() {
        return relatedResourceSpecificationID;
    }

    public int getSolutionIdMp() {
        return solutionIdMp;
    }

    public int getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isMultivalued() {
        return multivalued;
    }

    public int getKind() {
        return kind;
    }

    public int getThresholdParamType() {
        return thresholdParamType;
    }

    public int getRangeType() {
        return rangeType;
    }

    public int getRelationEnumTypeID() {
        return relationEnumTypeID;
    }

    public void setIdFromMProperty(int idFromMProperty) {
        this.idFromMProperty = idFromMProperty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setCheckVisible(int checkVisible) {
        this.checkVisible = checkVisible;
    }

    public void setResourceSpecificationID(int resourceSpecificationID) {
        this.resourceSpecificationID = resourceSpecificationID;
    }

    public void setRelatedResourceSpecificationID(String relatedResourceSpecificationID) {
        this.relatedResourceSpecificationID = relatedResourceSpecificationID;
    }

    public void setSolutionIdMp(int solutionIdMp) {
        this.solutionIdMp = solutionIdMp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMultivalued(boolean multivalued) {
        this.multivalued = multivalued;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setThresholdParamType(int thresholdParamType) {
        this.thresholdParamType = thresholdParamType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setRelationEnumTypeID(int relationEnumTypeID) {
        this.relationEnumTypeID = relationEnumTypeID;
    }
}

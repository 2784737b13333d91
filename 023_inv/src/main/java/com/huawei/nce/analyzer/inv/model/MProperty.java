/*
 * Holds one property definition as package-visible fields with plain getters and setters. The
 * constructor sets every number to zero, both flags to false and every string to the empty string,
 * so a fresh instance returns no nulls until a setter stores one. MResourceSpecification keeps a
 * list of these objects as its property definitions.
 */
package com.huawei.nce.analyzer.inv.model;

public class MProperty {

    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly, without the accessors.
     */
    int id;
    
    String name;
    
    String description;
    
    int owner;
    
    /**
     * This is an int, not a boolean, and nothing limits it to 0 or 1.
     */
    int isVisible;
    
    int resourceSpecificationID;
    
    /**
     * This is a String, while resourceSpecificationID is an int; it starts empty both here and in
     * the constructor.
     */
    String relatedResourceSpecificationID = "";
    
    int solutionId;
    
    int type;

    int length;
    
    String defaultValue;
    
    boolean mandatory;
    
    boolean multivalued;
    
    int kind;
    
    int thresholdParamType;
    
    int rangeType;
    
    int relationEnumTypeID;

    /**
     * Because every field gets a value here, an object built through this constructor can be
     * serialized or compared field by field without null checks.
     */
    public MProperty() {
        this.id = 0;
        this.name = "";
        this.description = "";
        this.owner = 0;
        this.isVisible = 0;
        this.resourceSpecificationID = 0;
        this.relatedResourceSpecificationID = "";
        this.solutionId = 0;
        this.type = 0;
        this.length = 0;
        this.defaultValue = "";
        this.mandatory = false;
        this.multivalued = false;
        this.kind = 0;
        this.thresholdParamType = 0;
        this.rangeType = 0;
        this.relationEnumTypeID = 0;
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

    public int getOwner() {
        return owner;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getResourceSpecificationID() {
        return resourceSpecificationID;
    }

    public String getRelatedResourceSpecificationID() {
        return relatedResourceSpecificationID;
    }

    public int getSolutionId() {
        return solutionId;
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

    /**
     * Boolean fields use the "is" prefix, so bean tools expose them as the properties mandatory
     * and multivalued.
     */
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

    public void setId(final int id) {
        this.id = id;
    }

    /**
     * A null argument is stored as given and replaces the empty-string default, so getName can
     * return null after this call.
     */
    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setOwner(final int owner) {
        this.owner = owner;
    }

    public void setIsVisible(final int isVisible) {
        this.isVisible = isVisible;
    }

    public void setResourceSpecificationID(final int resourceSpecificationID) {
        this.resourceSpecificationID = resourceSpecificationID;
    }

    public void setRelatedResourceSpecificationID(final String relatedResourceSpecificationID) {
        this.relatedResourceSpecificationID = relatedResourceSpecificationID;
    }

    public void setSolutionId(final int solutionId) {
        this.solutionId = solutionId;
    }

    /**
     * Any int is accepted, with no range check; the same holds for kind, rangeType and
     * thresholdParamType.
     */
    public void setType(final int type) {
        this.type = type;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    /**
     * After setDefaultValue(null), getDefaultValue returns null instead of the empty string the
     * constructor set.
     */
    public void setDefaultValue(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMandatory(final boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMultivalued(final boolean multivalued) {
        this.multivalued = multivalued;
    }

    public void setKind(final int kind) {
        this.kind = kind;
    }

    public void setThresholdParamType(final int thresholdParamType) {
        this.thresholdParamType = thresholdParamType;
    }

    public void setRangeType(final int rangeType) {
        this.rangeType = rangeType;
    }

    public void setRelationEnumTypeID(final int relationEnumTypeID) {
        this.relationEnumTypeID = relationEnumTypeID;
    }
}

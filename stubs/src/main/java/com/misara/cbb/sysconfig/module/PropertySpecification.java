/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): a property specification
 * of the module model; list2map indexes a list by property name.
 */
package com.misara.cbb.sysconfig.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertySpecification {
    protected int id;
    protected String name;
    protected String description;
    protected int resourceSpecificationID;
    protected int owner;
    protected int isVisible;
    protected List<Integer> relatedResourceSpecificationID = new ArrayList<>();
    protected int solutionId;
    protected int type;
    protected int length;
    protected String defaultValue;
    protected boolean mandatory;
    protected boolean multivalued;
    protected int kind;
    protected int thresholdParamType;
    protected Integer rangeType;
    protected Integer relationEnumTypeID;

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

    public int getOwner() {
        return owner;
    }

    public void setOwner(int value) {
        this.owner = value;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int value) {
        this.isVisible = value;
    }

    public List<Integer> getRelatedResourceSpecificationID() {
        return relatedResourceSpecificationID;
    }

    public void setRelatedResourceSpecificationID(List<Integer> value) {
        this.relatedResourceSpecificationID = value;
    }

    public int getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(int value) {
        this.solutionId = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean value) {
        this.mandatory = value;
    }

    public boolean getMultivalued() {
        return multivalued;
    }

    public void setMultivalued(boolean value) {
        this.multivalued = value;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        this.kind = value;
    }

    public int getThresholdParamType() {
        return thresholdParamType;
    }

    public void setThresholdParamType(int value) {
        this.thresholdParamType = value;
    }

    public Integer getRangeType() {
        return rangeType;
    }

    public void setRangeType(Integer value) {
        this.rangeType = value;
    }

    public Integer getRelationEnumTypeID() {
        return relationEnumTypeID;
    }

    public void setRelationEnumTypeID(Integer value) {
        this.relationEnumTypeID = value;
    }

    public static Map<String, PropertySpecification> list2map(List<PropertySpecification> list) {
        Map<String, PropertySpecification> map = new LinkedHashMap<>();
        if (list != null) {
            list.forEach(spec -> map.put(spec.getName(), spec));
        }
        return map;
    }
}

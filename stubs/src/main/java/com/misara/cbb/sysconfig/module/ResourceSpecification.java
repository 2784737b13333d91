/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): a resource specification
 * of the module model; list2map indexes a list by name.
 */
package com.misara.cbb.sysconfig.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResourceSpecification {
    protected int ID;
    protected String name;
    protected String description;
    protected int kind;
    protected int owner;
    protected int solutionID;
    protected String generationRule;
    protected List<Integer> inheritanceResSpecID = new ArrayList<>();
    protected List<PropertySpecification> propertySpecificationList = new ArrayList<>();
    protected List<IndicatorSpecification> indicatorSpecificationList = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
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

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        this.kind = value;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int value) {
        this.owner = value;
    }

    public int getSolutionID() {
        return solutionID;
    }

    public void setSolutionID(int value) {
        this.solutionID = value;
    }

    public String getGenerationRule() {
        return generationRule;
    }

    public void setGenerationRule(String value) {
        this.generationRule = value;
    }

    public List<Integer> getInheritanceResSpecID() {
        return inheritanceResSpecID;
    }

    public void setInheritanceResSpecID(List<Integer> value) {
        this.inheritanceResSpecID = value;
    }

    public List<PropertySpecification> getPropertySpecificationList() {
        return propertySpecificationList;
    }

    public void setPropertySpecificationList(List<PropertySpecification> value) {
        this.propertySpecificationList = value;
    }

    public List<IndicatorSpecification> getIndicatorSpecificationList() {
        return indicatorSpecificationList;
    }

    public void setIndicatorSpecificationList(List<IndicatorSpecification> value) {
        this.indicatorSpecificationList = value;
    }

    public static Map<String, ResourceSpecification> list2map(List<ResourceSpecification> list) {
        Map<String, ResourceSpecification> map = new LinkedHashMap<>();
        if (list != null) {
            list.forEach(spec -> map.put(spec.getName(), spec));
        }
        return map;
    }
}

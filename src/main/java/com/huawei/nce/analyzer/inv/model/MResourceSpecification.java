/*
 * Describes one resource specification: its id, name, kind, owner, description, solution,
 * inherited specification ids, a generation rule and a name=value string. It also holds its
 * property and indicator definitions. appendNameValueList builds the name=value string one pair at
 * a time, and ModelAdapter copies the scalar fields into the SDK type.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.ArrayList;
import java.util.List;

public class MResourceSpecification {

    int id;
    String name;
    int kind;
    int owner;
    String description;
    int solutionID;
    String inheritanceResSpecID; //继承的资源规范id 用逗号隔开
    String generationRule;
    /**
     * When built by appendNameValueList, the format is "k1=v1;k2=v2"; it is null until first set
     * or appended.
     */
    String nameValueList;

    /**
     * Both lists start empty, not null, so a caller can add to them at once; the setters can
     * replace them with null.
     */
    List<MProperty> propertySpecification = new ArrayList<>();
    List<MIndicator> indicatorSpecification = new ArrayList<>();

    /**
     * For example, starting from null, append("a","1") gives "a=1", and then append("b","2") gives
     * "a=1;b=2".
     */
    public void appendNameValueList(final String key, final String value) {
        // Null is treated as empty, so the first pair gets no leading separator.
        if(nameValueList == null) {
            nameValueList = "";
        }
        if(nameValueList.isEmpty()) {
            // The key and value are joined as given, with no escaping of ";" or "=".
            nameValueList = key + "=" + value;
        }
        else {
            // Repeating a key adds a second pair; earlier pairs are never replaced.
            nameValueList = nameValueList + ";" + key + "=" + value;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public int getOwner() {
        return owner;
    }

    public String getDescription() {
        return description;
    }

    public int getSolutionID() {
        return solutionID;
    }

    public String getInheritanceResSpecID() {
        return inheritanceResSpecID;
    }

    public String getGenerationRule() {
        return generationRule;
    }

    public String getNameValueList() {
        return nameValueList;
    }

    public List<MProperty> getPropertySpecification() {
        return propertySpecification;
    }

    public List<MIndicator> getIndicatorSpecification() {
        return indicatorSpecification;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setKind(final int kind) {
        this.kind = kind;
    }

    public void setOwner(final int owner) {
        this.owner = owner;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setSolutionID(final int solutionID) {
        this.solutionID = solutionID;
    }

    public void setInheritanceResSpecID(final String inheritanceResSpecID) {
        this.inheritanceResSpecID = inheritanceResSpecID;
    }

    public void setGenerationRule(final String generationRule) {
        this.generationRule = generationRule;
    }

    /**
     * Replaces the whole string; later appends build on whatever is stored here.
     */
    public void setNameValueList(final String nameValueList) {
        this.nameValueList = nameValueList;
    }

    public void setPropertySpecification(final List<MProperty> propertySpecification) {
        this.propertySpecification = propertySpecification;
    }

    public void setIndicatorSpecification(final List<MIndicator> indicatorSpecification) {
        this.indicatorSpecification = indicatorSpecification;
    }
}

/*
 * Plain data holder for one plugin resource definition: its application and resource names, sync
 * order, property lists, relations, links, processor mappings and extra values. Getters return the
 * stored collections themselves, so changes callers make to them are visible in the object.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resource {
    private String appName;
    private String name;
    private List<String> fullSyncOrder;
    private Map<String, List<String>> properties;
    private List<Relation> relations;
    private Map<String, String> processor;
    private String preprocessor;
    private List<Link> links;
    private Map<String, Object> additional;

    /**
     * Every collection starts empty, so a definition that omits them still yields non-null lists
     * and maps; appName, name and preprocessor stay null until they are set.
     */
    public Resource(){
        fullSyncOrder = new ArrayList<>();
        relations = new ArrayList<>();
        links = new ArrayList<>();
        properties = new HashMap<>();
        processor = new HashMap<>();
        additional = new HashMap<>();
    }

    public String getAppName() {
        return appName;
    }

    public String getName() {
        return name;
    }

    public List<String> getFullSyncOrder() {
        return fullSyncOrder;
    }

    public Map<String, List<String>> getProperties() {
        return properties;
    }

    public List<Relation> getRelations() {
        return relations;
    }

    public Map<String, String> getProcessor() {
        return processor;
    }

    public String getPreprocessor() {
        return preprocessor;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Map<String, Object> getAdditional() {
        return additional;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setters keep the passed reference as is, so passing null replaces the empty default and
     * later callers of the getter receive null.
     */
    public void setFullSyncOrder(List<String> fullSyncOrder) {
        this.fullSyncOrder = fullSyncOrder;
    }

    public void setProperties(Map<String, List<String>> properties) {
        this.properties = properties;
    }

    public void setRelations(List<Relation> relations) {
        this.relations = relations;
    }

    public void setProcessor(Map<String, String> processor) {
        this.processor = processor;
    }

    public void setPreprocessor(String preprocessor) {
        this.preprocessor = preprocessor;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setAdditional(Map<String, Object> additional) {
        this.additional = additional;
    }
}

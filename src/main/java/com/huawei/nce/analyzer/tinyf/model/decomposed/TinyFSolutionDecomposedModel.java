/*
 * Registry of decomposed models for one solution, kept as a two-level map from resource type to
 * metric to model. create builds a model for this solution and registers it. add registers an
 * existing model under its own resource type and metric. Both replace any model already held under
 * the same keys. remove and getDecomposedModel do nothing or return null when either key is
 * missing.
 */
package com.huawei.nce.analyzer.tinyf.model.decomposed;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.Map;

/**
 * TinyF Solution Decomposed Model
 *
 */
public class TinyFSolutionDecomposedModel extends TinyFContext {
    // Every resource type has a decomposed model map, using metric as key
    private Map<String, Map<String, TinyFDecomposedModel>> decomposedModels = new HashMap<>();

    /**
     * Nested string map that this class only stores and exposes through its getter and setter.
     * Nothing shown here reads it.
     */
    private Map<String, Map<String, String>> decomposedProperties = new HashMap<>();

    public TinyFSolutionDecomposedModel(String solution) {
        super(solution);
    }

    /**
     * The inner map for a resource type is created on first use.
     */
    public TinyFDecomposedModel create(String resourceType, String metric) {
        TinyFDecomposedModel decomposedModel = new TinyFDecomposedModel(getSolution(), resourceType, metric);
        Map<String, TinyFDecomposedModel> resourceDecomposedModel = decomposedModels.get(resourceType);
        if (resourceDecomposedModel == null) {
            resourceDecomposedModel = new HashMap<>();
            decomposedModels.put(resourceType, resourceDecomposedModel);
        }
        resourceDecomposedModel.put(metric, decomposedModel);

        return decomposedModel;
    }

    /**
     * Removing the last metric leaves an empty inner map for the resource type in place.
     */
    public void remove(String resourceType, String metric) {
        Map<String, TinyFDecomposedModel> resourceDecomposedModel = decomposedModels.get(resourceType);
        if (resourceDecomposedModel != null) {
            resourceDecomposedModel.remove(metric);
        }
    }

    public void add(TinyFDecomposedModel decomposedModel) {
        String resourceType = decomposedModel.getResourceType();
        Map<String, TinyFDecomposedModel> models = decomposedModels.get(resourceType);

        if (models == null) {
            models = new HashMap<>();
            decomposedModels.put(resourceType, models);
        }

        models.put(decomposedModel.getMetric(), decomposedModel);
    }

    /**
     * Returns null for an unknown resource type or metric. The inner null check covers a resource
     * type mapped to null through setDecomposedModels.
     */
    public TinyFDecomposedModel getDecomposedModel(String resourceType, String metric) {
        if (decomposedModels != null && decomposedModels.containsKey(resourceType)) {
            Map<String, TinyFDecomposedModel> models = decomposedModels.get(resourceType);
            if (models == null) {
                return null;
            }
            return models.get(metric);
        }
        return null;
    }


    public Map<String, Map<String, TinyFDecomposedModel>> getDecomposedModels() {
        return decomposedModels;
    }

    public Map<String, Map<String, String>> getDecomposedProperties() {
        return decomposedProperties;
    }

    /**
     * Stores the given map itself, so later changes made through create, add or remove act on the
     * caller's map.
     */
    public void setDecomposedModels(Map<String, Map<String, TinyFDecomposedModel>> decomposedModels) {
        this.decomposedModels = decomposedModels;
    }

    public void setDecomposedProperties(Map<String, Map<String, String>> decomposedProperties) {
        this.decomposedProperties = decomposedProperties;
    }
}

package com.huawei.nce.analyzer.tinyf.model.decomposed;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFilter;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Metric Language Model
 *
 **/
public class TinyFDecomposedModel extends TinyFContext {
    // target resource type
    private String resourceType;

    // target metric name
    private String metric;

    // pre-defined filter
    private TinyFilter filter;

    // pre metric model
    private TinyFDecomposedModel preMetricModel;

    // post metric model list
    private Set<TinyFDecomposedModel> postMetricModels = new HashSet<>();

    /**
     * Every decomposed model will own a property list
     */
    private Set<String> queryObjectProperties = new HashSet<>();

    public TinyFDecomposedModel(String solution, String resourceType, String metric) {
        super(solution);
        this.resourceType = resourceType;
        this.metric = metric;
    }

    /**
     * Cycle key made from resource type and metric. For example, "port" and "rate" give
     * "port.rate".
     */
    private String getObjectMetric() {
        return resourceType + "." + metric;
    }

    /**
     * add post metric model
     *
     * @param postMetric post metric model, which gets this model as its pre metric model
     */
    public void addPostMertric(TinyFDecomposedModel postMetric) {
        // Links both ways. A model keeps one pre model, so adding it under a second parent moves
        // the back-pointer, while it also stays in the first parent's set.
        postMetricModels.add(postMetric);
        postMetric.setPreMetricModel(this);
    }

    /**
     * Check current metric inter dependency
     *
     * @return true if the same resource type and metric appears in the chain of pre metric models
     */
    public boolean isInterdependent() {
        // The walk starts at the pre model, so a model never matches itself. A match anywhere up
        // the chain means the definition depends on itself.
        String currentObjectMetric = getObjectMetric();
        return check(preMetricModel, currentObjectMetric);
    }

    /**
     * Recursion depth equals the length of the pre chain. It stops at the first match, which is
     * logged, or at a null pre model.
     */
    private boolean check(TinyFDecomposedModel decomposedModel, String objectMetric) {
        if (decomposedModel != null) {
            if (objectMetric.equals(decomposedModel.getObjectMetric())) {
                TinyFLogUtils.error("Interdependent definition found {}", objectMetric);
                return true;
            } else {
                return check(decomposedModel.getPreMetricModel(), objectMetric);
            }
        }
        return false;
    }

    public void addQueryObjectProperty(String property) {
        queryObjectProperties.add(property);
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getMetric() {
        return metric;
    }

    public TinyFilter getFilter() {
        return filter;
    }

    public TinyFDecomposedModel getPreMetricModel() {
        return preMetricModel;
    }

    public Set<TinyFDecomposedModel> getPostMetricModels() {
        return postMetricModels;
    }

    public Set<String> getQueryObjectProperties() {
        return queryObjectProperties;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setFilter(TinyFilter filter) {
        this.filter = filter;
    }

    public void setPreMetricModel(TinyFDecomposedModel preMetricModel) {
        this.preMetricModel = preMetricModel;
    }

    /**
     * Replaces the set outright. The filter helper treats a null set as nothing to filter and
     * keeps the model.
     */
    public void setQueryObjectProperties(Set<String> queryObjectProperties) {
        this.queryObjectProperties = queryObjectProperties;
    }
}

package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.cluster;

import java.util.List;

/**
 * DBScan的样本点: a sample id with its feature values, the cluster it joined (0 for none) and
 * whether it was visited or marked as noise.
 */
public class DataPoint {
    private final String id;

    private final List<Double> features;

    private int cluster;

    private boolean visit;

    private boolean noised;

    public DataPoint(String id, List<Double> features) {
        this.id = id;
        this.features = features;
    }

    /**
     * Euclidean distance of the feature values; features missing on one side count as 0.
     *
     * @param other the other point
     * @return the distance
     */
    public double getDistance(DataPoint other) {
        int size = Math.max(features.size(), other.features.size());
        double sum = 0.0;
        for (int i = 0; i < size; i++) {
            double diff = valueAt(features, i) - valueAt(other.features, i);
            sum += diff * diff;
        }
        return Math.sqrt(sum);
    }

    private static double valueAt(List<Double> values, int index) {
        if (index >= values.size() || values.get(index) == null) {
            return 0.0;
        }
        return values.get(index);
    }

    public String getId() {
        return id;
    }

    public int getCluster() {
        return cluster;
    }

    public void setCluster(int cluster) {
        this.cluster = cluster;
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    public boolean isNoised() {
        return noised;
    }

    public void setNoised(boolean noised) {
        this.noised = noised;
    }
}

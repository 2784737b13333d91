/*
 * Carries two query options: a filter flag that is false until set, and an identification string.
 */
package com.huawei.nce.collector.common.model.ivnres;

public class IvnResSourceParam {

    /**
     * Both fields are package-private, so classes in this package can change them without going
     * through the setters.
     */
    boolean isNeedFilter;

    String queryIdentification;

    public void setNeedFilter(boolean neeFilter) {
        isNeedFilter = neeFilter;
    }

    public void setQueryIdentification(String queryIdentification) {
        this.queryIdentification = queryIdentification;
    }

    public boolean isNeedFilter() {
        return isNeedFilter;
    }

    public String getQueryIdentification() {
        return queryIdentification;
    }
}

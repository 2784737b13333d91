/*
 * Reuses the parent's collection under way "inventory", passing no query parameter for any
 * resource type.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

public class AllInvInstanceCountCollector extends MonitorInstanceCountCollector {
    public AllInvInstanceCountCollector() {
        this.way = "inventory";
    }

    @Override
    protected String getQueryParam(String resTypeName) {
        return null;
    }
}

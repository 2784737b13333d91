/*
 * Destinations for collected data, each carrying the name returned by getName. That name equals
 * the constant's own name in all four cases.
 */
package com.huawei.nce.collector.common.model;

public enum EnumSinkPlugin {
    /**
     * ODAE
     */
    ODAE("ODAE"),
    /**
     * LOCAL
     */
    LOCAL("LOCAL"),

    /**
     * HADOOP
     */
    HDFS("HDFS"),

    /**
     * EMPTY
     */
    EMPTY("EMPTY");

    private String sinkPluginName;

    public String getName() {
        return sinkPluginName;
    }

    EnumSinkPlugin(String sinkPluginName) {
        this.sinkPluginName = sinkPluginName;
    }
}

/*
 * Mutable model of one plugin in a pipeline: name, type string, uuid, SDK type and a parameter
 * map. Equality and hashing depend only on uuid, so two models with the same uuid count as the
 * same plugin in sets, maps and queue lookups whatever their other fields hold. The nested enum
 * lists the SDK types a plugin can declare.
 */
package com.huawei.nce.collector.pipeline.model;

import java.util.Map;

/**
 * Pipeline插件
 *
 */
public class PluginModel {
    /**
     * 插件名称
     */
    private String pluginName;

    /**
     * 插件类型
     */
    private String pluginType;

    /**
     * 插件在管道中的唯一id
     */
    private String uuid;

    /**
     * 插件SDKType
     */
    private PluginSDKTypeEnum pluginSDKType;

    /**
     * 插件参数列表
     */
    private Map<String, Object> pluginParam;

    /**
     * Compares uuid alone. With uuid "p1" on both sides, models named "snmp" and "grpc" are equal.
     * A model whose uuid is null equals only itself.
     */
    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof PluginModel) {
            PluginModel anotherPluginModel = (PluginModel) anObject;
            // The null check is on the other model's uuid; when only this uuid is null, the call
            // becomes "p1".equals(null) and yields false.
            if (anotherPluginModel.uuid != null) {
                return anotherPluginModel.uuid.equals(this.uuid);
            }
        }
        return false;
    }

    /**
     * Stays consistent with equals: equal uuids give equal hashes, and a null uuid hashes to 0.
     */
    @Override
    public int hashCode() {
        return this.uuid == null ? 0 : this.uuid.hashCode();
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getPluginType() {
        return pluginType;
    }

    public String getUuid() {
        return uuid;
    }

    public PluginSDKTypeEnum getPluginSDKType() {
        return pluginSDKType;
    }

    /**
     * Returns the stored map itself; values are untyped Objects, so readers must cast each value
     * to the type they expect.
     */
    public Map<String, Object> getPluginParam() {
        return pluginParam;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    /**
     * Changing uuid while the model sits in a HashSet or is a HashMap key changes its hash, so
     * that entry can no longer be found.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPluginSDKType(PluginSDKTypeEnum pluginSDKType) {
        this.pluginSDKType = pluginSDKType;
    }

    public void setPluginParam(Map<String, Object> pluginParam) {
        this.pluginParam = pluginParam;
    }

    /**
     * 插件SDKType枚举
     */
    public enum PluginSDKTypeEnum {
        /**
         * 内置SDK
         */
        BUILT_IN_SDK,

        /**
         * 内置接入SDK
         */
        INGESTION_BUILTIN_SDK,

        /**
         * 开放SDK
         */
        OPEN_SDK,

        /**
         * SNMP可配置SDK
         */
        SNMP_CONFIGURABLE_SDK,

        /**
         * Telemetry可配置SDK
         */
        TELEMETRY_CONFIGURABLE_SDK,

        /**
         * UDP SDK
         */
        UDP_CONFIGURABLE_SDK,

        /**
         * TCP SDK
         */
        TCP_CONFIGURABLE_SDK,

        /**
         * HTTP2 SDK
         */
        HTTP2_CONFIGURABLE_SDK,

        /**
         * GRPC SDK
         */
        GRPC_CONFIGURABLE_SDK,

        /**
         * ODAE SDK
         */
        ODAE_CONFIGURABLE_SDK
    }
}

/*
 * Maps each affected business module to the service name string it reports, fixed per constant
 * through the constructor and read back by getServiceName.
 */
package com.huawei.nce.collector.common.alarm;

/**
 * 影响的业务模块
 */
public enum AffectedServiceEnum {
    /**
     * UniCollectManagerService
     */
    UNI_COLLECT_MANAGER_SERVICE("UniCollectManagerService"),
    /**
     * UniCollectAgentService
     */
    UNI_COLLECT_AGENT_SERVICE("UniCollectAgentService"),
    /**
     * UniCollectPluginInstanceCBB
     */
    UNI_COLLECT_PLUGIN_INSTANCE_CBB("UniCollectPluginInstanceCBB"),
    /**
     * UniCollectPluginFrameworkCBB
     */
    UNI_COLLECT_PLUGIN_FRAMEWORK_CBB("UniCollectPluginFrameworkCBB");

    /**
     * 业务名称
     */
    private String serviceName;

    /**
     * 返回业务名称
     *
     * @return 业务模块名称
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Runs once per constant at class load, with the string given in that constant's declaration.
     */
    AffectedServiceEnum(String serviceName) {
        this.serviceName = serviceName;
    }
}

package com.huawei.nce.collector.plugin.api;

import java.util.Set;

/**
 * The resource collection ability support interface
 *
 */
public interface CollectionAbilitySupport {
    /**
     * Protocol use to collect data
     */
    enum Protocol {
        /**
         * A plugin reports a single one of these from getSupportedCollectProtocol, so covering
         * several protocols needs several plugins. Any code that stores or compares ordinals
         * depends on this constant order, so add new protocols at the end.
         */
        MML, QX, SNMP, NETCONF, HFTP, HFCP, SSH;
    }

    /**
     * Get resource types supported by the collection plugin
     *
     * @return The Supported Resource Types
     */
    Set<String> getSupportedResourceTypes();

    /**
     * Get model names supported by the collection plugin
     *
     * @param resType The Resource Type
     * @return The Supported Model names
     */
    Set<String> getSupportedModelNames(String resType);

    /**
     * Get Network element types supported by the collection plugin
     *
     * @param resType   The Resource Type
     * @param modelName the name of the device model
     * @return The Supported Network Element Types
     */
    Set<String> getSupportedNeTypes(String resType, String modelName);

    /**
     * Get Network element type versions supported by the collection plugin
     *
     * @param resType   The Resource Type
     * @param modelName the name of the device model
     * @param neType    The Network Element Type
     * @return The Supported Network Element Type Versions
     */
    Set<String> getSupportedVersions(String resType, String modelName, String neType);

    /**
     * Get collect protocol supported by the collection plugin
     *
     * @return the supported collect protocol
     */
    Protocol getSupportedCollectProtocol();

}

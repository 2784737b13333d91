package com.huawei.nce.collector.plugin.api;

/**
 * Base plugin to provide basic interface for all types.
 *
 */
public interface BasePlugin {

    /**
     * Start the plugin
     */
    void start();

    /**
     * Stop the plugin
     */
    void stop();

    /**
     * Get collection ability support
     */
    CollectionAbilitySupport getSupport();

}

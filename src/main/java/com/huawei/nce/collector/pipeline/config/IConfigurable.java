package com.huawei.nce.collector.pipeline.config;

import org.apache.flume.Context;

/**
 * A pipeline component that is configured from its key-value context before it starts.
 */
public interface IConfigurable {
    /**
     * Configure the component.
     *
     * @param context component settings
     */
    void configure(Context context);
}

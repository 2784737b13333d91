/*
 * Contract for handling a DataEvent through postExecute, which returns nothing.
 */
package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.pipeline.model.DataEvent;

public interface PluginPostExecutor {
    public void postExecute(DataEvent dataEvent);
}

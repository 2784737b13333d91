package com.huawei.nce.ingestion.http.api;

import com.huawei.nce.ingestion.http.model.DataEvent;
import com.huawei.nce.ingestion.http.model.PluginContext;

/**
 * Output side: receives each DataEvent together with the context it was collected for.
 */
public interface INCEXOutputPlugin {
    /**
     * 数据处理
     * @param context 上下文信息
     * @param event 返回的数据
     */
    void process(PluginContext context, DataEvent event);
}

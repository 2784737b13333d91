package com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler;

import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;

import java.util.List;

/**
 * 诊断调度器
 */
public interface DiagnoseJobScheduler {
    /**
     * 处理ODAE订阅消息, 启动诊断流程
     *
     * @param consumerRecords 订阅消息
     */
    void handleRecords(List<StreamEvent<String, String>> consumerRecords) throws DiagnoseException;

    /**
     * 数据事件处理
     *
     * @param dataEvents 数据事件
     */
    void handleDataEvents(List<DiagnoseDataCollectInfo> dataEvents);
}

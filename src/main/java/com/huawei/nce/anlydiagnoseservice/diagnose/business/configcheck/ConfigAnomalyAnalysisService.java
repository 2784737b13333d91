package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;

/**
 * 配置异常分析服务
 *
 */
public interface ConfigAnomalyAnalysisService {
    /**
     * 处理任务采集完成事件
     *
     * @param event 任务采集完成事件
     */
    void handleCollectTaskResultEvent(CollectTaskResultEvent event);

    /**
     * 存放任务信息
     *
     * @param key 采集任务id
     * @param taskInfo 任务信息
     */
    void addElementToTaskInfoMap(String key, ConfigAnomalyAnalysisTaskInfo taskInfo);

    /**
     * 执行配置异常分析纠正流程
     *
     * @param taskInfo  任务信息
     */
    void executeConfigErrorCorrect(ConfigAnomalyAnalysisTaskInfo taskInfo);
}

package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseDataCollectInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;

import java.util.List;

/**
 * 此接口负责诊断调度相关的内容
 **/
public interface DiagnoseJobScheduler {

    /**
     * 处理批量的dataEvents，通过回调通知结果
     *
     * @param dataEvents 数据收集的结果
     */
    void handleDataEvents(List<DiagnoseDataCollectInfo> dataEvents);

    /**
     * 处理一个networkIssue，通过回调通知结果
     *
     * @param networkIssue 网络故障
     * @param reDiagnose 是否为重新诊断
     */
    void handleNetworkIssue(NetworkIssueParam networkIssue, boolean reDiagnose);

    /**
     * 配置矫正
     *
     * @param configAnomalyAnalysisTask 配置矫正的任务
     */
    void correctDeviceConfig(ConfigAnomalyAnalysisTaskInfo configAnomalyAnalysisTask);
}

/*
 * Collects log files from one device: it looks up the node by device ID, has LogFileCollectService
 * build the collection parameters, then runs the collection with them. The result is marked
 * SUCCESS with the returned paths only if neither call throws; an AnlyServiceException propagates
 * and leaves the status unset here.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.DeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.LogFileCollectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.LogFileCollectService;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LogCollectTaskService implements DeviceCollectTaskService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogCollectTaskService.class);

    @Autowired
    private LogFileCollectService logFileCollectService;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * 开始收集任务
     *
     * @param param      请求参数类
     * @param resultInfo 任务执行结果
     * @throws AnlyServiceException Service Exception
     */
    @Override
    public void startCollect(DeviceTaskParam param, DeviceTaskResultInfo resultInfo) throws AnlyServiceException {
        LOGGER.info("Collect log begin.");
        Node node = nodeQuerier.queryNodeByDeviceId(param.getDeviceId());
        LogFileCollectParam logFileCollectParam = logFileCollectService.buildCollectLogFiles(param, resultInfo, node);

        // The paths returned here become the task's result file paths.
        List<String> resultFilePath = logFileCollectService.collectLogFile(param, logFileCollectParam, resultInfo, node);

        resultInfo.setDeviceTaskStatus(CollectTaskStatus.SUCCESS);
        resultInfo.setFilePaths(resultFilePath);
    }
}

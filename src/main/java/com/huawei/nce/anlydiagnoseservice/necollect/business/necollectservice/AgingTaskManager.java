/*
 * Marks collection tasks that were still running or waiting when the service stopped as failed;
 * InitialTaskManager runs this once on a worker thread at startup.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;

import java.util.Arrays;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgingTaskManager {
    @Autowired
    private CollectTaskDao collectTaskDao;

    /**
     * 将系统重启前状态没有结束的任务更新为失败
     */
    public void updateAgingTaskStatus() {
        DeviceTaskResultInfo resultInfo = new DeviceTaskResultInfo();
        resultInfo.setErrorMsg(ErrorCode.SYSTEM_REBOOT.getValue());
        // The DAO receives the RUNNING and WAITING values to match, FAILED as the new status, the
        // current time, and a JSON array holding one result whose error message is the
        // SYSTEM_REBOOT code.
        collectTaskDao.updateAgingTasks(
            Arrays.asList(CollectTaskStatus.RUNNING.getValue(), CollectTaskStatus.WAITING.getValue()),
            CollectTaskStatus.FAILED.getValue(), System.currentTimeMillis(),
            JsonUtils.toJson(Collections.singletonList(resultInfo)));
    }
}

/*
 * Base diagnose handler for portrait work: input yields an empty PortraitDiagnoseInfo, and both
 * the output and exception callbacks delete the portrait device tasks stored under the diagnose
 * task's id. Subclasses override only the input step and inherit this cleanup.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.handler;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.PortraitDeviceTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 默认诊断操作处理器
 *
 */
public class DefaultPortraitDiagnoseHandler implements DiagnoseHandler {
    @Autowired
    private PortraitDeviceTaskDao portraitDeviceTaskDao;

    @Override
    public DiagnoseInfo handleDiagnoseInput(Object inputObject, DiagnoseTaskEntity diagnoseTask) {
        // Returns an info with no fields set; subclasses replace this with a filled one.
        return new PortraitDiagnoseInfo.PortraitDiagnoseInfoBuilder().build();
    }

    @Override
    public void handleDiagnoseOutput(DiagnoseInfo diagnoseInfo) {
        deletePortraitDeviceTasks(diagnoseInfo);
    }

    @Override
    public void handleDiagnoseException(DiagnoseInfo diagnoseInfo) {
        deletePortraitDeviceTasks(diagnoseInfo);
    }

    /**
     * Deletes by the single task id wrapped in a list; diagnoseInfo and its diagnose task must be
     * non-null or getId cannot be reached.
     */
    private void deletePortraitDeviceTasks(DiagnoseInfo diagnoseInfo) {
        portraitDeviceTaskDao.deleteByDiagnoseTaskId(
            Collections.singletonList(diagnoseInfo.getDiagnoseTask().getId()));
    }
}

package com.huawei.nce.anlydiagnoseservice.diagnose.core.api;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

/**
 * 
 * 定位任务处理执行器
 *
 */
public interface DiagnoseHandler {
    /**
     * 执行定位前处理
     * 
     * @param diagnoseInput 定位入参
     * @param diagnoseTaskEntity 定位任务信息
     * @return diagnoseInfo {@link DiagnoseInfo}
     */
    DiagnoseInfo handleDiagnoseInput(Object diagnoseInput, DiagnoseTaskEntity diagnoseTaskEntity);

    /**
     * 执行定位后处理
     * 
     * @param diagnoseInfo {@link DiagnoseInfo}
     */
    void handleDiagnoseOutput(DiagnoseInfo diagnoseInfo);

    /**
     * 执行定位异常处理
     * 
     * @param diagnoseInfo {@link DiagnoseInfo}
     */
    void handleDiagnoseException(DiagnoseInfo diagnoseInfo);
}

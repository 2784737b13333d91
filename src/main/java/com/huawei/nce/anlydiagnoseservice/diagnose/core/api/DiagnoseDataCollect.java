package com.huawei.nce.anlydiagnoseservice.diagnose.core.api;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseDataCollectInfo;

/**
 * 
 * 定位采集器接口
 *
 */
public interface DiagnoseDataCollect {
    /**
     * 采集定位数据
     *
     * @param diagnoseDataCollectInfo {@link DiagnoseDataCollectInfo}
     */
    void collectDiagnoseData(DiagnoseDataCollectInfo diagnoseDataCollectInfo);
}

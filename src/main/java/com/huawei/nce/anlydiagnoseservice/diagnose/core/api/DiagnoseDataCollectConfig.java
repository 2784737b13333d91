package com.huawei.nce.anlydiagnoseservice.diagnose.core.api;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.List;

/**
 * 
 * 定位执行器采集器配置接口
 *
 */
public interface DiagnoseDataCollectConfig {
    /**
     * 注册定位执行器的采集器
     * 
     * @param definitionInfo {@link DiagnoseInfo}
     * @return instanceIds 定位执行器采集器实例ID
     * @throws DiagnoseException DiagnoseException
     */
    List<String> configDiagnoseDataCollectInstance(DiagnoseInfo definitionInfo) throws DiagnoseException;
}

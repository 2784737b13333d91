package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;

/**
 * 功能说明: 采集设备相关的处理
 *
 */
public interface DeviceCollectTaskService {
    /**
     * 执行采集动作
     *
     * @param taskParam 设备采集参数
     * @param resultInfo 采集结果
     * @throws AnlyServiceException 服务异常
     */
    void startCollect(DeviceTaskParam taskParam, DeviceTaskResultInfo resultInfo) throws AnlyServiceException;
}

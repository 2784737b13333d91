package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import java.util.List;

/**
 * 功能说明: 内部服务，查询周期采集任务结果
 *
 */
public interface ScheduledCollectTaskQueryService {

    /**
     * 获取周期任务中采集成功的设备ID列表
     *
     * @return 采集成功的设备ID列表
     */
    List<String> getSuccessDeviceIds();


    /**
     * 判断周期采集任务是否采集成功
     *
     * @return true，采集成功
     */
    Boolean collectSuccess();
}

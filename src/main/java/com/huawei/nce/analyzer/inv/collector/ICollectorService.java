package com.huawei.nce.analyzer.inv.collector;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.model.CollectorResult;
import com.huawei.nce.analyzer.model.SyncTask;

/**
 * Starts a collection under a caller-supplied uuid, which later progress reports for the task are
 * keyed by.
 */
public interface ICollectorService {

    /**
     * 启动采集任务
     *
     * @param task 同步任务
     * @param uuid uuid
     * @return 同步结果
     * @throws ServiceException 异常
     */
    CollectorResult startCollectorTask(SyncTask task, String uuid) throws ServiceException;
}

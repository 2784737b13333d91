package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.CollectorResult;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.PubResult;
import com.huawei.nce.analyzer.model.SyncTask;

/**
 * startCollectorTask returns a CollectorResult. updateTaskProgress returns void, so failure shows
 * only as an exception. updatePubFiles returns a String. ProgressMoudle is the declared model
 * name.
 */
public interface ResDiscoveryServiceDelegate {
    /**
     * startCollectorTask
     * 
     * @param ctx Context
     * @param task SyncTask
     * @return CollectorResult
     * @throws ServiceException ServiceException
     */
    CollectorResult startCollectorTask(HttpContext ctx, SyncTask task) throws ServiceException;

    /**
     * updateTaskProgress
     * 
     * @param ctx Context
     * @param pro ProgressMoudle
     * @throws ServiceException ServiceException
     */
    void updateTaskProgress(HttpContext ctx, ProgressMoudle pro) throws ServiceException;

    /**
     * updatePubFiles
     * 
     * @param ctx Context
     * @param result PubResult
     * @return String
     * @throws ServiceException ServiceException
     */
    String updatePubFiles(HttpContext ctx, PubResult result) throws ServiceException;
}

package com.huawei.puer.svc.idgenservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Bulk ID creation from the CSV files of a folder, run as a background task.
 */
public interface IDGenDataResourceDelegate {
    /**
     * Starts the task over the folder and returns its task id.
     */
    String createLongidsV4(HttpContext ctx, String inputFolderPath) throws ServiceException;

    /**
     * The JSON state of the task.
     */
    String queryTask(HttpContext ctx, String taskid) throws ServiceException;
}

package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.TaskRequest;

import java.util.Map;

/**
 * Returns a String-to-String map instead of a typed model. The interface does not fix the keys.
 */
public interface UploadResouceDelegate {
    /**
     * createUploadStatus
     * @param ctx context
     * @param tr TaskRequest
     * @return Map<String,String>
     * @throws ServiceException ServiceException
     */
    Map<String, String> createUploadStatus(HttpContext ctx, TaskRequest tr)
            throws ServiceException;
}

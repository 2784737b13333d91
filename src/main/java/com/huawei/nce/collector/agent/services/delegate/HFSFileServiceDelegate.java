/*
 * Declares two HFS local-file operations: deleting by a local directory path, reported as
 * OperResult, and querying the status of one local file, reported as HFSLocalFileQueryResult.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.HFSLocalFileQueryResult;
import com.huawei.nce.collector.agent.services.model.OperResult;

/**
 * HFSFile delegate
 */
public interface HFSFileServiceDelegate
{

    OperResult deleteHFSLocalFile(HttpContext ctx, String hfsLocalDir)
            throws ServiceException;

    HFSLocalFileQueryResult queryLocalFileStatus(HttpContext ctx,
            String localFile) throws ServiceException;
}

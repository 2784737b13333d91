/*
 * Declares three resource queries, for boards, log files and device lists; each takes the
 * request's HttpContext and declares ServiceException.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.NeInfoResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBoardsResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeLogFilesResult;

/**
 * This is an service delegate for ResourceService
 */
public interface ResourceServiceDelegate {
    QueryNeBoardsResult queryNeBoards(HttpContext context, String paramBody) throws ServiceException;

    /**
     * pageNo is declared as a String array here, unlike the single String pageNo of
     * getNeResourceList.
     */
    QueryNeLogFilesResult queryNeLogFiles(HttpContext context, String neId, String[] pageNo) throws ServiceException;

    NeInfoResult getNeResourceList(HttpContext context, String pageNo) throws ServiceException;
}

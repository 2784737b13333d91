/*
 * Declares inventory export, import and query calls. Export and query send an InvQuery body,
 * import passes its upload flag, event ID and file ID as strings, and all three return a string
 * result.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.InvQuery;

public interface InvMgrServiceROAResDelegate {
    String exportExcel(HttpContext context, InvQuery body) throws ServiceException;

    String importExcel(HttpContext context, String isUpload, String eventID, String fileID) throws ServiceException;

    String queryResource(HttpContext context, InvQuery body) throws ServiceException;
}

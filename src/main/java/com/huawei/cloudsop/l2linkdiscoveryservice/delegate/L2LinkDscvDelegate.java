/*
 * Declares each operation that the L2LinkDscv REST resource forwards to, with one method per
 * endpoint and the request's HttpContext always as the first argument. Link queries, exports and
 * the context setter receive their parameters as raw strings. All parsing and validation of link
 * types, filters, paging and JSON bodies therefore falls to the implementation.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;

import java.util.Map;

/**
 * L2 link discovery: its tasks, the discovered topology links (count, list, export, delete by
 * network element), the topology context, and the refresh of one element's collected table.
 */
public interface L2LinkDscvDelegate {
    OperationResult refreshTopoInv(HttpContext httpContext, String resName, String meid) throws ServiceException;

    /**
     * neUuids is the single query-parameter string as received, and splitting it into separate ids
     * is left to the implementation.
     */
    String delTopoLinkByNeUuid(HttpContext httpContext, String neUuids) throws ServiceException;

    /**
     * The boxed Integer return type allows a null count.
     */
    Integer getTopoLinkCounts(HttpContext httpContext, String linkType) throws ServiceException;

    String getTopoLinks(HttpContext httpContext, String linkType, String fields, String filter, String sort,
        String pagesize, String pagenum) throws ServiceException;

    /**
     * Unlike its neighbours, this method declares no ServiceException, so an implementation can
     * signal failure only through an unchecked exception or the returned string.
     */
    String getTopoLinkExportStatus(HttpContext httpContext, String linkType, String jobid);

    String exportTopoLinks(HttpContext httpContext, String linkType, String exportParam) throws ServiceException;

    Map<String, String> getTopoNetContext(HttpContext ctx) throws ServiceException;

    /**
     * The context is read back as a map of strings but is set from one raw request-body string.
     */
    OperationResult setTopoNetContext(HttpContext httpContext, String netContext) throws ServiceException;

    void handlerCronClear(HttpContext httpContext) throws ServiceException;

    String createTask(HttpContext httpContext, L2LinkDscvParam l2LinkDiscoveryParam) throws ServiceException;

    OperationResult delTask(HttpContext httpContext, String taskid) throws ServiceException;

    L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, String taskid, String position, boolean echoOn)
        throws ServiceException;

    OperationResult startTask(HttpContext httpContext, String taskid) throws ServiceException;
}

/*
 * Contract for reading inventory: a count, paged queries of resources and of relations, variants
 * that answer with PerfInventoryFileResponse, a session status check, and an incremental query
 * built from an InvQueryRequest. Every method takes the caller's HttpContext first and reports
 * failure as ServiceException.
 */
package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.model.InvCountResponse;
import com.huawei.nce.analyzer.inv.service.model.InvQueryData;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryFileResponse;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryResponse;
import com.huawei.nce.analyzer.inv.service.model.RelDataResponse;

public interface InvQueryServiceDelegate {

    public String getServiceInfo(HttpContext httpContext) throws ServiceException;

    public InvCountResponse queryInvCount(
            HttpContext httpContext,
            String resSpecType,
            String dsrcType,
            String[] props,
            String version) throws ServiceException;

    /**
     * Takes the same resource type, dsrc type, props and dsrc ID inputs as queryInventory, but no
     * page number or size. It adds logicCriter where queryInventory takes sortCriter.
     */
    public PerfInventoryFileResponse queryInvByFile(
            HttpContext httpContext,
            String resSpecType,
            String dsrcType,
            String[] props, String[] dsrcIdList, String[] groupingFilds,
            String logicCriter,
            String filterCriter) throws ServiceException;

    public PerfInventoryFileResponse queryRelationByFile(
            HttpContext httpContext,
            String resSpecType,
            String[] srcProps,
            String[] descProps,
            String relType,
            String[] filters) throws ServiceException;
    
    PerfInventoryFileResponse querySessionStatus(HttpContext context, String resSpecType) throws ServiceException;

    /**
     * Inputs arrive bundled in one InvQueryRequest, including lastSynchTime and pageToken. The
     * answer is an InvQueryData with separate added, deleted and modified maps.
     */
    public InvQueryData queryIncrInventory(HttpContext httpContext, InvQueryRequest invQueryRequest) throws ServiceException;

    public PerfInventoryResponse queryInventory(HttpContext httpContext, String resSpecType, String dsrcType,
            String[] props, String[] dsrcIdList, int pageNumber, int pageSize, String[] groupingFields,
            String sortCriter, String filterCriter) throws ServiceException;

    /**
     * Paging uses long values here while queryInventory uses int. Filters come as a string array
     * rather than one filter string.
     */
    public RelDataResponse queryRelation(HttpContext httpContext, String resSpecId, String[] srcProps,
            String[] descProps, String relType, String valueDsrc, long pageNumber, long pageSize, String[] filter)
            throws ServiceException;

}

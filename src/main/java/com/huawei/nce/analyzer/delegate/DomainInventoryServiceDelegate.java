/*
 * Declares the remote calls that update, add and delete inventory of one domain type. Each call
 * carries the request's HTTP context plus an upload flag, an event ID and a file ID, and reports
 * failure only through ServiceException.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface DomainInventoryServiceDelegate {
    void updateDomainInventory(HttpContext context, String body, String domainType, boolean isUpload, String eventID,
        String fileID) throws ServiceException;

    void addDomianInventory(HttpContext context, String body, String domainType, boolean isUpload, String eventID,
        String fileID) throws ServiceException;

    /**
     * Deletion sends no body; the records to remove are named by the ids array instead.
     */
    void deleteDomainInventory(HttpContext context, String domainType, boolean isUpload, String eventID, String fileID,
        String[] ids) throws ServiceException;
}

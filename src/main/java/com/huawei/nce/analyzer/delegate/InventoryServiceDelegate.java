/*
 * Declares add, delete and update calls for inventory records of one domain type and resource
 * specification type. Add and update send a DataMap body, while delete sends a list of strings.
 * Extra integer and string arguments carry the inventory ID, deletion flags and paging values.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.DataMap;

import java.util.List;

public interface InventoryServiceDelegate {
    void addinventory(HttpContext context, String domainType, String resSpecType, DataMap body, String invID,
        Integer syncDelAttr, Integer partialDelEnabled, String nextPageInfo) throws ServiceException;

    void deleteinventory(HttpContext context, String domainType, String resSpecType, List<String> body, Integer inveID,
        Integer syncDelAtr) throws ServiceException;

    void updateinventory(HttpContext context, String domainType, DataMap body, String resSpecType, String invID,
        String partialDel, Integer pageSize, Integer pageToken) throws ServiceException;
}

package com.huawei.puer.svc.iplinkdiscoveryservice.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.dao.InventoryCriteria;
import com.huawei.puer.svc.iplinkdiscoveryservice.message.QueryResp;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.HasUuid;
import com.puer.framework.base.resthelper.RESTClientKit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

/**
 * Discovery utils<br/>
 */
public final class DiscoveryUtils {
    private DiscoveryUtils() {}

    /**
     * Query all pages of a resource from the inventory<br>
     * 
     * @param url URL
     * @param criteria Criteria
     * @param typeReference Type Reference
     * @param <T> deal with T the generic type
     * @return List<>
     * @throws ServiceException Service Exception
     */
    public static <T> List<T> queryAllResourceFromInv(String url, InventoryCriteria criteria,
        TypeReference<QueryResp<List<T>>> typeReference) throws ServiceException {
        // The page size is fixed at 1000, and the end test below uses the same 1000; change both
        // together or the loop stops early or asks for extra pages.
        criteria.pageSize(1000);
        // Page numbers start at 0.
        int curPageNum = 0;
        List<T> result = new ArrayList<T>(1000);
        while (true) {
            criteria.pageNum(curPageNum);
            QueryResp<List<T>> restRsp =
                RESTClientKit.getFrom(url, criteria.toMap(), typeReference, true).getRspObject();
            // A null response or an empty page ends the loop, and the items gathered so far are
            // returned. When the total is an exact multiple of 1000, the loop ends here after one
            // extra request.
            if (restRsp == null || CollectionUtils.isEmpty(restRsp.getObjects())) {
                break;
            }
            result.addAll(restRsp.getObjects());
            // a page shorter than the page size is the last one
            if (restRsp.getObjects().size() < 1000) {
                break;
            }
            ++curPageNum;
        }
        return result;
    }

    /**
     * Split a collection into sublists<br>
     * 
     * @param col collection
     * @param sublistSize sub list size
     * @return List<List<>>
     */
    public static <T> List<List<T>> splitList(Collection<T> col, int sublistSize) {
        // The input is copied so that any collection can be partitioned. The sublists are views of
        // that copy, and the last one may be shorter: 12 items with size 5 give 5, 5 and 2.
        // sublistSize must be positive.
        return ListUtils.partition(new ArrayList<T>(col), sublistSize);
    }

    /**
     * Collect the uuids of the given objects<br>
     * 
     * @param col HasUuid
     * @return Collection<String>
     */
    public static Collection<String> collectUuids(Collection<? extends HasUuid> col) {
        // Null or empty input gives an immutable empty list, so callers must not add to the
        // result.
        if (CollectionUtils.isEmpty(col)) {
            return Collections.emptyList();
        }
        Collection<String> uuids = new ArrayList<String>(col.size());
        for (HasUuid item : col) {
            // The order follows the iteration of col, and null uuids are kept.
            uuids.add(item.getUuid());
        }
        return uuids;
    }
}

/*
 * Syncs a set of DbResource records with the resource management REST service by comparing the
 * desired list against the previously stored one. save removes duplicates and pairs old and new
 * records by uuid. It then calls delete, add and update in that order. Each step posts, puts or
 * deletes through a URI built from the records' resource name, sends its records in batches, and
 * throws on the first failed batch.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.message.QueryResp;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.DbResource;
import com.huawei.puer.svc.iplinkdiscoveryservice.util.DiscoveryUtils;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.puer.framework.base.resthelper.RESTResponse;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceDao.class);

    /**
     * 保存数据
     *
     * @param <T> 只支持DbResource下数据
     */
    public <T extends DbResource> void save(List<T> newData, List<T> oldData) throws ServiceException {
        // Both lists are required, though either may be empty; two empty lists send no request.
        if (newData == null || oldData == null) {
            throw new ServiceException("invalid inputs, newData=%s, oldData=%s");
        }
        // Copying through a HashSet drops duplicates by equals and hashCode and loses the input
        // order.
        List<T> addData = new ArrayList<>(new HashSet<T>(newData));
        List<T> deletes = new ArrayList<>(new HashSet<T>(oldData));

        List<T> updates = new ArrayList<>(addData.size());

        // Pairs records by uuid: old A,B and new B2,C, with B2 sharing B's uuid, leave deletes A,
        // adds C and updates B2. Each old uuid must be non-null, since equals is called on it.
        Iterator<T> itDel = deletes.iterator();
        while (itDel.hasNext()) {
            T origin = itDel.next();
            Iterator<T> itAdd = addData.iterator();
            while (itAdd.hasNext()) {
                T next = itAdd.next();
                if (origin.getUuid().equals(next.getUuid())) {
                    updates.add(next);
                    itAdd.remove();
                    itDel.remove();
                    // Break so one old record claims at most one new record; a second new record
                    // with the same uuid stays in the adds.
                    break;
                }
            }
        }
        // A failure in an earlier step throws, so the later steps do not run.
        delete(deletes);
        add(addData);
        update(updates);
    }

    private void add(List<? extends DbResource> adds) throws ServiceException {
        if (adds.isEmpty()) {
            return;
        }
        // All records in the list are taken to share the first one's resource name, which selects
        // the target URI.
        String resourceName = adds.get(0).getResourceName();
        LOGGER.warn("Add {} size {}.", resourceName, adds.size());
        String resourceUri = "/rest/pmeresmgmt/v1/resources/" + resourceName + "/objects";
        // Rows are posted in batches of 1000. A failed batch is logged together with the whole
        // list, and a ServiceException is thrown so later batches do not run.
        for (List<? extends DbResource> subList : DiscoveryUtils.splitList(adds, 1000)) {
            Map<String, Object> req = new HashMap<>();
            req.put("objects", subList);
            RESTResponse<QueryResp> rsponse = RESTClientKit.postTo(resourceUri, req, null, QueryResp.class);
            if (rsponse.isHasException()) {
                LOGGER.error("Error occurred when incremental save data.", rsponse.getException());
                LOGGER.error("adds data :{}", JsonUtil.toJson(adds));
                throw new ServiceException("Failed to add " + resourceName + " data.");
            }
        }
    }

    /**
     * Mirrors add with PUT: a failed batch logs the whole update list, throws, and stops the
     * remaining batches.
     */
    private void update(List<? extends DbResource> updates) throws ServiceException {
        if (updates.isEmpty()) {
            return;
        }
        String resourceName = updates.get(0).getResourceName();
        LOGGER.warn("Update {} size {}.", resourceName, updates.size());
        String resourceUri = "/rest/pmeresmgmt/v1/resources/" + resourceName + "/objects";
        for (List<? extends DbResource> subList : DiscoveryUtils.splitList(updates, 1000)) {
            Map<String, Object> req = new HashMap<>();
            req.put("objects", subList);
            RESTResponse<QueryResp> rsponse = RESTClientKit.putTo(resourceUri, req, null, QueryResp.class);
            if (rsponse.isHasException()) {
                LOGGER.error("Error occurred when incremental save data.", rsponse.getException());
                LOGGER.error("updates data :{}", JsonUtil.toJson(updates));
                throw new ServiceException("Failed to update " + resourceName + " data.");
            }
        }
    }

    private void delete(List<? extends DbResource> deletes) throws ServiceException {
        if (deletes.isEmpty()) {
            return;
        }

        String resourceName = deletes.get(0).getResourceName();
        // Logs the full deleted records at warn level before any request is sent.
        LOGGER.warn("Delete {} size {}, delete data {}", resourceName, deletes.size(), deletes);
        String resourceUri = "/rest/pmeresmgmt/v1/resources/" + resourceName + "/objects";
        List<String> deleteUuids = new ArrayList<>(DiscoveryUtils.collectUuids(deletes));
        // Uuids are sent as a comma-separated list in batches of 100. A failure is logged and thrown.
        for (List<String> subList : DiscoveryUtils.splitList(deleteUuids, 100)) {
            // Each batch goes as an ids parameter, e.g. u1,u2; the criteria has no filter, params
            // or joins, so ids is its only key.
            RESTResponse<QueryResp> rsp =
                    RESTClientKit.delete(resourceUri, new InventoryCriteria().delete(subList).toMap(), QueryResp.class);

            if (rsp.isHasException()) {
                LOGGER.error("Error occurred when incremental save data.", rsp.getException());
                LOGGER.error("deletes data :{}", JsonUtil.toJson(deletes));
                throw new ServiceException("Failed to delete " + resourceName + " data.");
            }
        }
    }
}

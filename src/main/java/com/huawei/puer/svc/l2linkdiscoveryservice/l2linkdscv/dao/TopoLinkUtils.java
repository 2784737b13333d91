/*
 * Prunes topology link collections in place before they are updated or deleted. Both filters drop
 * links whose owner is not in the given owner list. For deletions, a query to the resource
 * discovery service then lists network elements whose upload_status is not "succeed". Any link
 * with either end on one of those elements is also dropped, so it is kept in the store. Callers
 * must pass mutable collections and act on what remains.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TopoLinkUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoLinkUtils.class);

    private TopoLinkUtils() {
    }

    /**
     * Matching uses owners.contains, so comparison is by the list's equals. Removal goes through
     * the iterator, so the collection must support remove.
     */
    public static void filterUpdateLinks(Collection<TopologyLink> links, List<String> owners) {
        Iterator<TopologyLink> it = links.iterator();
        while (it.hasNext()) {
            TopologyLink link = it.next();
            if (!owners.contains(link.getOwner())) {
                LOGGER.warn("link {} owner:{} is not in {},so not update",
                        new Object[] { link.getShowName(), link.getOwner(), JsonUtil.toJson(owners) });
                it.remove();
            }
        }
    }

    public static void filterDeleteLinks(Collection<TopologyLink> links, List<String> owners)
            throws ServiceException {
        Iterator<TopologyLink> it = links.iterator();
        while (it.hasNext()) {
            TopologyLink link = it.next();
            if (!owners.contains(link.getOwner())) {
                LOGGER.warn("link {} owner:{} is not in {},so not delete", new Object[] { link.getShowName(),
                        link.getOwner(), JsonUtil.toJson(owners) });
                it.remove();
            }
        }

        // If nothing is left after owner filtering, the remote query is skipped.
        if (links.isEmpty()) {
            return;
        }

        // The filter map is serialized to JSON, and filterData is itself a JSON string inside it.
        // The result looks like {"filterDsc":"upload_status !=
        // (:upload_status)","filterData":"{\"upload_status\":[\"succeed\"]}"}, and the named
        // placeholder is bound to the listed statuses.
        Map<String, String> filter = new HashMap<String, String>();
        String filterDsc = "upload_status != (:upload_status)";
        filter.put("filterDsc", filterDsc);
        Map<String, List<String>> filterData = new HashMap<String, List<String>>();
        List<String> uploadStatus = new ArrayList<String>();
        uploadStatus.add("succeed");
        filterData.put("upload_status", uploadStatus);
        filter.put("filterData", JsonUtil.toJson(filterData));
        RestfulParametes restparametes = new RestfulParametes();
        restparametes.put("filter", JsonUtil.toJson(filter));
        // Only page 0, holding up to 1000 elements, is requested, so at most 1000 element ids are
        // collected for the check below.
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");
        List<Map<String, String>> maps = JsonUtil.fromJson(
                RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent(),
                new TypeReference<List<Map<String, String>>>() {
                });
        // A null or empty reply leaves only the owner filtering in effect.
        if (maps == null || CollectionUtils.isEmpty(maps)) {
            return;
        }
        Set<String> neNotUpLoadSucceed = new HashSet<String>();
        for (Map<String, String> map : maps) {
            // RESID holds each element's id. These ids are compared with the link end ids below.
            neNotUpLoadSucceed.add(map.get("RESID"));
        }

        Iterator<TopologyLink> it1 = links.iterator();
        while (it1.hasNext()) {
            TopologyLink link = it1.next();
            // One non-succeeded end is enough to keep the link out of the deletion set.
            if (neNotUpLoadSucceed.contains(link.getAendme())
                    || neNotUpLoadSucceed.contains(link.getZendme())) {
                LOGGER.warn("aendme or zendme is not upload success ,so link {} not delete",
                        JsonUtil.toJson(link));
                it1.remove();
            }
        }

    }
}

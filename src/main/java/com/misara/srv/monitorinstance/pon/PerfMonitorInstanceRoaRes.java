/*
 * Exposes REST endpoints that turn request bodies into parameter maps and pass them to the
 * injected PerfMonitorInstanceProxy to save, update, list, delete and force-delete monitor
 * instances. Listing and deletion build a map keyed by column-like names. fillPageInfo adds the
 * paging and sort keys for listing. The returned rows and count maps are merged into one response
 * map. Force deletion splits its input into batches of at most BATCH_DELETE_LIMIT and runs them in
 * parallel. The only state kept between calls is the constant sort whitelist and the proxy.
 */
package com.misara.srv.monitorinstance.pon;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.srv.historydataquery.proxy.PerfMonitorInstanceProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.stereotype.Service;

@Service
@Path("/misara/svc-monitorinstance/v1/perfdata/perfMonitorInstance")
@Target("com_misara_srv_monitorinstance_perfdata")
public class PerfMonitorInstanceRoaRes {
    private static final Logger LOGGER = OssLogFactory.getLog(PerfMonitorInstanceRoaRes.class);

    /**
     * Caps both the page size in fillPageInfo and the batch size in forceDelInstance, so neither a
     * list page nor one force-delete call covers more than 100 rows.
     */
    private static final int BATCH_DELETE_LIMIT = 100;

    private static final int LIST_SIZE_1 = 1;

    /**
     * Whitelist of accepted sortBy values; it is filled once in the static block and only read
     * afterwards, so concurrent requests can share it.
     */
    private static final Set<String> SORT_BY = new HashSet<>();

    static {
        SORT_BY.add("showName");
        SORT_BY.add("resUuid");
        SORT_BY.add("resType");
        SORT_BY.add("collectType");
        SORT_BY.add("period");
        SORT_BY.add("dsrcResId");
        SORT_BY.add("mibIndex");
        SORT_BY.add("neId");
        SORT_BY.add("neName");
        SORT_BY.add("neIp");
        SORT_BY.add("status");
        SORT_BY.add("resLongID");
        SORT_BY.add("indicators");
    }

    @Autowired
    private PerfMonitorInstanceProxy proxy;

    /**
     * Passes the body through unchanged: each Integer key maps to a list of row maps, and the
     * proxy does the storing.
     */
    @POST
    @Path("save")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public void addInstance(Map<Integer, List<Map<String, Object>>> map) {
        proxy.addInstance(map);
    }

    /**
     * Takes the same body shape as addInstance and hands it to the proxy's update call.
     */
    @PUT
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public void updateInstance(Map<Integer, List<Map<String, Object>>> map) {
        proxy.updateInstance(map);
    }

    @POST
    @Path("delete")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public Map<String, Object> delInstance(PonInstanceQueryReq req) {
        Map<String, Object> map = new HashMap<>();
        // valueOf needs the exact constant name, so an unknown resType throws
        // IllegalArgumentException before anything is counted or deleted; the map gets the enum's
        // own resType value, not the request text.
        map.put("resType", EnumPonInstanceType.valueOf(req.getResType()).getResType());
        // Null or empty id lists are left out of the map rather than sent as empty filters.
        if (CollectionUtils.isNotEmpty(req.getUuidList())) {
            map.put("uuidList", req.getUuidList());
        }
        if (CollectionUtils.isNotEmpty(req.getDevIdList())) {
            map.put("devIdList", req.getDevIdList());
        }
        // Counting runs before the delete so the returned numbers describe the rows as they were;
        // swapping the two calls would count only what is left.
        Map<String, Object> instanceCount = proxy.delInstanceCount(map);
        LOGGER.warn("the instanceCount is {}", JSON.toJSONString(instanceCount));
        proxy.delInstance(map);
        return instanceCount;
    }

    @POST
    @Path("list")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public Map<String, Object> queryInstance(PonInstanceQueryReq req) {
        Map<String, Object> map = new HashMap<>();
        // Offset, limit and sortBy go in first; the filters below are put even when null, so the
        // map always carries neName, neIp, neId, showName and direction keys.
        fillPageInfo(map, req);

        map.put("neName", req.getNeName());
        map.put("neIp", req.getNeIp());
        map.put("neId", req.getNeId());
        map.put("showName", req.getShowName());

        String status = req.getStatus();
        if (status != null) {
            // A comma list such as "A,B" becomes statusList ["A","B"], while a single value "A" is
            // sent as status; an empty string splits to one empty element and is sent as status
            // "".
            String[] statusArray = status.split(",");
            List<String> statusList = Arrays.asList(statusArray);
            if (statusList.size() == LIST_SIZE_1) {
                map.put("status", statusList.get(0));
            } else {
                map.put("statusList", statusList);
            }
        }

        map.put("direction", req.getDirection());

        // Unlike delete, resType is optional here and is only converted when present.
        if (req.getResType() != null) {
            map.put("resType", EnumPonInstanceType.valueOf(req.getResType()).getResType());
        }

        if (CollectionUtils.isNotEmpty(req.getUuidList())) {
            map.put("uuidList", req.getUuidList());
        }

        if (CollectionUtils.isNotEmpty(req.getDevIdList())) {
            map.put("devIdList", req.getDevIdList());
        }

        LOGGER.warn("[MonitorInstance][Pon] query instance, map: {}", JSON.toJSONString(map));

        Map<String, Object> result = new HashMap<>();
        try {
            // The flag chooses between the queryInstance/getInsCount pair and the
            // queryAllInstance/getAllInsCount pair; in both cases the count keys are merged next
            // to data.
            if (req.getIsDelete()) {
                result.put("data", proxy.queryInstance(map));
                result.putAll(proxy.getInsCount(map));
            } else {
                result.put("data", proxy.queryAllInstance(map));
                result.putAll(proxy.getAllInsCount(map));
            }
        } catch (UncategorizedSQLException e) {
            LOGGER.error("failed to query data from db, reason is {}", e.getMessage());
        }
        return result;
    }

    /**
     * Paging applies only when curPage is at least 1; otherwise no offset or limit key is written.
     * Example: curPage 3 with numPerpage 250 gives limit 100 and offset 200, while numPerpage -5
     * gives limit 0 and offset 0.
     */
    private void fillPageInfo(Map<String, Object> map, PonInstanceQueryReq req) {
        if (req.getCurPage() > 0) {
            int limit = req.getNumPerpage();
            if (limit <= 0) {
                limit = 0;
            } else if (limit > BATCH_DELETE_LIMIT) {
                limit = BATCH_DELETE_LIMIT;
                LOGGER.warn("The limit has been changed to {}, the previous value is: {}",
                        BATCH_DELETE_LIMIT, req.getNumPerpage());
            }
            map.put("offset", (req.getCurPage() - 1) * limit);
            map.put("limit", limit);
        }

        String sortBy = req.getSortBy();
        // A null or empty sortBy passes through as is; a non-empty name outside SORT_BY is
        // replaced by resUuid instead of being rejected.
        if (!StringUtils.isEmpty(sortBy) && !SORT_BY.contains(sortBy)) {
            LOGGER.error("[MonitorInstance] NEChooser ROA: check sort by failed");
            sortBy = "resUuid";
        }
        LOGGER.warn("[MonitorInstance][Pon] sort by: {}", sortBy);
        map.put("sortBy", sortBy);
    }

    /**
     * Maps each row's dsrcresid to its reslongid. The lowercase keys must match the ones the proxy
     * returns. The casts throw ClassCastException if the values are not String and Long. A
     * repeated dsrcresid keeps the last row's value.
     */
    @GET
    @Path("insresidandlongid")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public Map<String, Long> getInsResIdAndLongId(@QueryParam("resId") String resId) {
        List<Map<String, Object>> list = proxy.getInsResIdAndLongId(resId);
        Map<String, Long> idMap = new HashMap<>(list.size());
        for (Map<String, Object> m : list) {
            idMap.put((String) m.get("dsrcresid"), (Long) m.get("reslongid"));
        }
        return idMap;
    }

    @PUT
    @Path("forcedelete")
    @Consumes({ "application/xml", "application/json" })
    @Produces({ "application/json", "application/xml" })
    public void forceDelInstance(List<Map<String, Object>> stopResListToDb) {
        // partition yields sublists of at most 100, so 250 entries become batches of 100, 100 and
        // 50. The parallel stream calls proxy.forceDelInstance on several threads at once and sums
        // the returned counts. An empty list gives 0.
        int count = ListUtils.partition(stopResListToDb, BATCH_DELETE_LIMIT).parallelStream()
                .mapToInt(proxy::forceDelInstance).sum();
        LOGGER.warn("the forceDelInstance count is {}", count);
    }

}

/*
 * Runs performance-inventory queries through the PerfInvQueryService builder, whose queryInventory
 * or queryLink step calls back into getResponse to POST the built request body as JSON and parse
 * the reply into a PerfInvQueryResponse. The list-based entry points walk each FilterQueryManager,
 * build a query from its resource type, select fields and filters, and write the returned data
 * back into that same manager, so callers read results from the managers they passed in. The two
 * total methods read only the record count, and the FDN/UUID lookups build a one-off manager and
 * reuse the relation query. ServiceExceptions are logged rather than thrown: getResponse then
 * returns an empty response, the totals return 0, and the list queries move on to the next
 * manager.
 */
package com.huawei.cloudsop.basicprotocol.service.impl;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.basicprotocol.FilterQueryManager;
import com.huawei.cloudsop.basicprotocol.service.inf.IInvInfoService;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvFilterBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryReqBody;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryResponse;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.json.JSONParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class InvInfoService implements IInvInfoService {

    private static final Logger LOGGER = OssLogFactory.getLogger(InvInfoService.class);

    /**
     * Operator tags that queryInvIds checks to choose which id column to filter on and which
     * fields to select.
     */
    private static final String OPERATOR_QUERY_UUID = "uuid";

    private static final String OPERATOR_QUERY_FDN = "fdn";

    /**
     * Paged, ordered query that fills both the data and the total record count on each manager.
     */
    @Override
    public void queryMonitorInvInfo(List<FilterQueryManager> queryManager) {
        queryInv(queryManager);
    }

    /**
     * Unordered, unpaged query that fills only the data on each manager.
     */
    @Override
    public void queryRelationFieldInvInfo(List<FilterQueryManager> queryManager) {
        queryRelationInv(queryManager);
    }

    /**
     * Returns the total record count of a distinct commonuuid query on resType filtered to
     * ismonitored = 1; a ServiceException gives 0.
     */
    @Override
    public int queryMonitorInvTotal(String resType) {
        PerfInvQueryService service = new PerfInvQueryService();
        List<PerfInvFilterBody> wheres = new ArrayList<>();
        // The same Monitor_filter key is passed as the relation string to where below, so the two
        // must stay in step.
        wheres.add(new PerfInvFilterBody("Monitor_filter", "ismonitored", "=", "1"));
        try {
            // Only the total is read from the reply, so a single row from offset 0 is enough to
            // get it back.
            PerfInvQueryResponse reponse = service
                .from(resType)
                .select("commonuuid")
                .distinct()
                .where("Monitor_filter", wheres)
                .take(1)
                .skip(0)
                .queryInventory(this::getResponse);
            return reponse.getTotalRecords();
        } catch (ServiceException e) {
            LOGGER.error("Query Monitor Inventory Info failed", e);
            return 0;
        }
    }

    /**
     * Same count as queryMonitorInvTotal without the ismonitored filter, so monitored and
     * unmonitored instances both count.
     */
    @Override
    public int queryInvTotal(String resType) {
        PerfInvQueryService service = new PerfInvQueryService();
        try {
            PerfInvQueryResponse reponse = service
                .from(resType)
                .select("commonuuid")
                .distinct()
                .take(1)
                .skip(0)
                .queryInventory(this::getResponse);
            return reponse.getTotalRecords();
        } catch (ServiceException e) {
            LOGGER.error("Query Inventory Total failed", e);
            return 0;
        }
    }

    /**
     * Like the relation query but ordered, and sent through queryLink instead of queryInventory.
     */
    @Override
    public void queryRelationFieldLinkInfo(List<FilterQueryManager> queryManager) {
        queryInvLink(queryManager);
    }

    /**
     * Shared by queryRelationFieldInvInfo and queryInvIds; applies no ordering or paging and sets
     * only the query response on each manager.
     */
    private void queryRelationInv(List<FilterQueryManager> queryManagers) {
        PerfInvQueryService service = new PerfInvQueryService();
        // One service instance serves each manager in turn; a ServiceException for one manager is
        // logged and the loop moves on without setting that manager's response.
        queryManagers.forEach(queryManager -> {
            try {
                PerfInvQueryResponse reponse = service
                    .from(queryManager.getQueryResType())
                    .select(queryManager.getSelectFieldStr())
                    .distinct()
                    .where(queryManager.getFilterRelaStr(), queryManager.getQueryFilter())
                    .queryInventory(this::getResponse);
                queryManager.setQueryResponse(reponse.getInvdata());
            } catch (ServiceException e) {
                LOGGER.error("Query Relation Inventory Info failed", e);
            }
        });
    }

    /**
     * getNumPerPage feeds take and getCurPageNum is passed straight to skip with no conversion
     * here.
     */
    private void queryInv(List<FilterQueryManager> queryManagers) {
        PerfInvQueryService service = new PerfInvQueryService();
        queryManagers.forEach(queryManager -> {
            try {
                PerfInvQueryResponse reponse = service
                    .from(queryManager.getQueryResType())
                    .select(queryManager.getSelectFieldStr())
                    .distinct()
                    .where(queryManager.getFilterRelaStr(), queryManager.getQueryFilter())
                    .orderBy(queryManager.getOrderBy())
                    .take(queryManager.getNumPerPage())
                    .skip(queryManager.getCurPageNum())
                    .queryInventory(this::getResponse);
                queryManager.setQueryResponse(reponse.getInvdata());
                // Unlike the other list queries, this one also copies the total record count onto
                // the manager.
                queryManager.setTotalRecords(reponse.getTotalRecords());
            } catch (ServiceException e) {
                LOGGER.error("Query Inventory Info failed", e);
            }
        });
    }

    /**
     * Ordered but unpaged; it calls queryLink instead of queryInventory and stores only the
     * response data.
     */
    private void queryInvLink(List<FilterQueryManager> queryManagers) {
        PerfInvQueryService service = new PerfInvQueryService();
        queryManagers.forEach(queryManager -> {
            try {
                PerfInvQueryResponse reponse = service
                    .from(queryManager.getQueryResType())
                    .select(queryManager.getSelectFieldStr())
                    .distinct()
                    .where(queryManager.getFilterRelaStr(), queryManager.getQueryFilter())
                    .orderBy(queryManager.getOrderBy())
                    .queryLink(this::getResponse);
                queryManager.setQueryResponse(reponse.getInvdata());
            } catch (ServiceException e) {
                LOGGER.error("Query Inventory Link Info failed", e);
            }
        });
    }

    /**
     * Filters on showName values and selects res_ins_id with showName.
     */
    @Override
    public Map<String, Map<String, Object>> queryUUIDByFDN(String resType, List<String> ids) {
        return queryInvIds(resType, ids, OPERATOR_QUERY_UUID);
    }

    @Override
    public Map<String, Map<String, Object>> queryFDNByUUID(String resType, List<String> ids) {
        // An empty id list returns an empty map without any remote call.
        if (ids.isEmpty()) {
            return new HashMap<>();
        }
        return queryInvIds(resType, ids, OPERATOR_QUERY_FDN);
    }

    /**
     * Builds a one-off manager whose filter, keyed 1_Fitler, is an in-match of ids on showName for
     * uuid or on res_ins_id for fdn, then runs it through queryRelationInv and returns the data
     * stored on that manager. Example: operator fdn with ids [a, b] filters res_ins_id in [a, b]
     * and selects dsrcResID, showName and res_ins_id.
     */
    private Map<String, Map<String, Object>> queryInvIds(String resType, List<String> ids, String operator) {
        FilterQueryManager queryManager = new FilterQueryManager();
        queryManager.setQueryResType(resType);
        List<PerfInvFilterBody> filters = new ArrayList<>();
        if (OPERATOR_QUERY_UUID.equals(operator)) {
            filters.add(new PerfInvFilterBody("1_Fitler", "showName", "in", ids));
            queryManager.setQueryFilter(filters);
            queryManager.setSelectField("res_ins_id,showName");
        }
        if (OPERATOR_QUERY_FDN.equals(operator)) {
            filters.add(new PerfInvFilterBody("1_Fitler", "res_ins_id", "in", ids));
            queryManager.setQueryFilter(filters);
            queryManager.setSelectField("dsrcResID,showName,res_ins_id");
        }
        // queryRelationInv writes the result into queryManager, so it must run before
        // getQueryResponse is read; Arrays.asList wraps the single manager for the list API.
        queryRelationInv(Arrays.asList(queryManager));
        return queryManager.getQueryResponse();
    }

    /**
     * 获取response
     *
     * @param body PerfInvQueryReqBody
     * @return PerfInvQueryResponse
     */
    private PerfInvQueryResponse getResponse(PerfInvQueryReqBody body) {
        // Starts as an empty response so that a ServiceException during the POST still hands a
        // non-null object back to the query builder.
        PerfInvQueryResponse perfInvQueryResponse = new PerfInvQueryResponse();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            // The request is serialized twice, once for the warn log and once as the POST body.
            LOGGER.warn(JsonUtil.toJson(body.getRequest()));
            restfulParametes.setRawData(JsonUtil.toJson(body.getRequest()));
            // Posts to the URL the builder placed in the body, through the backend REST proxy.
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful())
                .post(body.getUrl(), restfulParametes);
            // Callers read getInvdata and getTotalRecords from this parsed object.
            perfInvQueryResponse = JSONParser
                .parseObjectClass(response.getResponseContent(), PerfInvQueryResponse.class);
        } catch (ServiceException e) {
            // Only ServiceException is caught here; any other exception propagates to the query
            // builder.
            LOGGER.error("Get Monitor Inventory Respose failed", e);
        }
        return perfInvQueryResponse;
    }
}

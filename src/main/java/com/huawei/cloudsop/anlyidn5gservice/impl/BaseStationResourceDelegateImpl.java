/*
 * Looks up base stations and their flow data through the history data query service at the OLAP
 * endpoint. getDataFlow picks an adaptor for the flow type from FlowDataFactory, lets the adaptor
 * build the request and parse the reply, and falls back to an empty FlowDataInfo when no adaptor
 * exists or the call fails. getBaseStations builds a fuzzy ip-or-name query with mReq, posts it to
 * the same endpoint, and flattens every returned inventory row into a map with id, name and ip
 * keys. The calls share no state beyond constants.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.BaseStationResourceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Response;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Result;
import com.huawei.cloudsop.anlyidn5gwebsite.model.RowUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.service.FlowDataAdaptor;
import com.huawei.cloudsop.anlyidn5gwebsite.service.FlowDataFactory;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 查询供选基站信息
 */
@Component
public class BaseStationResourceDelegateImpl implements BaseStationResourceDelegate {
    private final static OssLog LOGGER = OssLogFactory.getLogger(BaseStationResourceDelegateImpl.class);

    /**
     * Data type for the base station query; mReq passes it to Request.setType.
     */
    private static final String TINYF_BASESTATION_MIN1 = "TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1";

    /**
     * 流量路径服务拼接的url后半段
     */
    private static final String URL_FOR_DRUID = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * 存量数据拼接url
     */
    private static final String URL_FOR_INVENTORY = "/rest/anlymodelservice/v1/res/inventory";

    /**
     * limit参数控制匹配的条数
     */
    private static final int LIMIT_CON = 100;

    /**
     * Used both in the requested property list and as the field of the name filter expression, so
     * the two stay in step.
     */
    private static final String NAME = "name";

    /**
     * 拼接字符串使用
     *
     * @param temp 待拼接的字符串
     * @return StringBuilder 拼接后的字符串
     */
    public StringBuilder filter(String... temp) {
        StringBuilder filter = new StringBuilder();

        if (temp != null && temp.length > 0) {
            for (String val : temp) {
                filter.append(val);
            }
        }

        return filter;
    }

    @Override
    public FlowDataInfo getDataFlow(HttpContext context, long starttime, long endtime, String nodebId, String flowType) {

        FlowDataInfo flowDataInfo = new FlowDataInfo();
        NewModelResponse response;
        FlowDataAdaptor flowDataAdaptor = FlowDataFactory.getFlowDataAdaptor(flowType);
        // An unknown flowType is logged and answered with an empty FlowDataInfo instead of an
        // exception.
        if (Objects.isNull(flowDataAdaptor)) {
            LOGGER.error("Request param error: [getDataFlow]，There is no such flowDataAdaptor for flowType: {}",
                flowType);
            return flowDataInfo;
        }
        flowDataAdaptor.setFlowType(flowType);
        NewModelRequest requestEntity = flowDataAdaptor.createRequest(starttime, endtime, nodebId);

        try {
            // A ServiceException from the post is logged and also yields an empty FlowDataInfo, so
            // callers get the same empty object for a failed call as for an unknown type.
            response = RestSender.postParamWithBody(URL_FOR_DRUID, requestEntity,
                NewModelResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("query flow data error");
            return flowDataInfo;
        }

        flowDataInfo = flowDataAdaptor.parseResponse(response);

        return flowDataInfo;
    }

    @Override
    public List<Map<String, Object>> getBaseStations(HttpContext context, String ipOrName, long time)
        throws ServiceException {
        // Wraps the term in % so the like operator matches it anywhere in the ip or the name; for
        // example "10.1" becomes "%10.1%".
        Request newModelReq = mReq("%" + ipOrName + "%", time);
        LOGGER.warn("the newModelReq is {}", JsonUtil.toJson(newModelReq));
        // Unlike getDataFlow, a ServiceException from this post is not caught and reaches the
        // caller.
        Response response = RestSender.postParamWithBody(URL_FOR_DRUID, newModelReq, Response.class);
        LOGGER.warn("the response size is {}", JsonUtil.toJson(response.getTotal()));
        List<Result> resultSet = response.getResultSet();
        List<Map<String, Object>> resList = new ArrayList<>();
        // Each row of each result becomes one map; missing inventory keys are filled with "", so
        // all three keys are always present.
        for (Result result : resultSet
        ) {
            for (RowUtil row : result.getRows()
            ) {
                Map<String, String> invMap = row.getInventory();
                Map<String, Object> item = new HashMap<>();
                item.put("id", invMap.getOrDefault("id", ""));
                item.put("name", invMap.getOrDefault("name", ""));
                item.put("ip", invMap.getOrDefault("ip", ""));
                resList.add(item);
            }
        }
        return resList;
    }

    /**
     * Builds a query for a single instant, with start and end both set to time, that asks for
     * name, id and ip and filters the inventory with two like expressions joined by OR.
     */
    private Request mReq(String ipOrName, long time) {
        final Request req = new Request();
        req.setType(TINYF_BASESTATION_MIN1);
        req.setStartTime(time);
        req.setEndTime(time);
        List<String> list = Arrays.asList(NAME, "id", "ip");
        req.setProperties(list);

        Expression ipExp = new Expression();
        ipExp.setId("a200_a200");
        ipExp.setName("ip");
        ipExp.setOperator("like");
        // Single quotes are doubled so the term stays inside the quoted literal; for example
        // "%a'b%" is sent as '%a''b%'.
        String term = ipOrName.replace("'", "''");
        ipExp.setValue("'" + term + "'");

        Expression nameExp = new Expression();
        nameExp.setId("b300_b300");
        nameExp.setName(NAME);
        nameExp.setOperator("like");
        nameExp.setValue("'" + term + "'");

        List<Expression> exps = new ArrayList<>();
        exps.add(ipExp);
        exps.add(nameExp);
        Condition invFilter = new Condition();
        // The criteria string refers to the expressions by their ids, so these ids must match the
        // ones set on ipExp and nameExp.
        invFilter.setCriteria("a200_a200 or b300_b300");
        invFilter.setCondList(exps);
        Filter filter = new Filter();
        filter.setInvFilter(invFilter);
        req.setFilter(filter);
        req.setNewModel(true);
        return req;
    }
}

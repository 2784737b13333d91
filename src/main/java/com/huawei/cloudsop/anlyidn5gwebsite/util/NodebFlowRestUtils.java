/*
 * Wraps REST calls to several backend services: flow inventory and path queries, current and
 * historical alarm CSN and detail lookups, alarm reasons, and OLAP queries for flows tied to a
 * NodeB IP. Each public method builds a request, sends it through RestSender or RestfulProxy and
 * logs it. A ServiceException is logged and turned into a null, empty or default result instead of
 * being propagated. Only getFlowInvs retries. The class keeps no mutable state, and
 * getNodebRelatedFlowIds uses createRequest and constructFilter to build one SCTP and one GTP OLAP
 * query and merge their ids.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.AlarmCsnWithOccurUtc;
import com.huawei.cloudsop.anlyidn5gservice.model.AlarmQueryParam;
import com.huawei.cloudsop.anlyidn5gservice.model.AlarmReason;
import com.huawei.cloudsop.anlyidn5gservice.model.CsnsQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.CsnsWithOccurUtcQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlyidn5gservice.model.Record;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.FlowInvResp;
import com.huawei.cloudsop.anlyidn5gwebsite.model.FlowInvRespFlowInvs;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Response;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.map.HashedMap;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class NodebFlowRestUtils {
    /**
     * 查询OLAP数据api
     */
    private static final String NEW_OLAP_URL = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * 查询业务流路径
     */
    private static final String FLOWS_URL = "/rest/anlymodelservice/v1/flows/paths";

    /**
     * 查询业务流Inv
     */
    private static final String FLOWS_INVS_URL = "/rest/anlymodelservice/v1/flows/invs";

    /**
     * 查询当前告警CSN接口
     */
    private static final String CURRENT_ALARM_INITIAL_URL = "/rest/fmdata/v1/alarms/csns";

    /**
     * 查询历史告警CSN接口
     */
    private static final String HISTORY_ALARM_INITIAL_URL = "/rest/fault/v1/history-alarms/csns-withutc";

    /**
     * 根据告警ID查询当前告警详细信息
     */
    private static final String CURRENT_ALARM_DETAIL_URL = "/rest/fmdata/v1/alarms";

    /**
     * 根据告警ID查询历史告警详细信息
     */
    private static final String HISTORY_ALARM_DETAIL_URL = "/rest/fault/v1/history-alarms-withutc";

    /**
     * 查询告警ID对应的原因
     */
    private static final String ALARM_REASON_URL = "/rest/fault/v1/alarm-reasons/advance";

    /**
     * Same path as NEW_OLAP_URL; getNodebRelatedFlowIds uses it for both the SCTP and the GTP
     * query.
     */
    private static final String URL_FOR_DRUID = "/rest/misara/svc-history/v2/datas/olap";

    private static final OssLog LOGGER = OssLogFactory.getLogger(NodebFlowRestUtils.class);

    /**
     * Caps the attempts in getFlowInvs: retryTimes starts at 0 and rises only on a
     * ServiceException, so at most three calls are made.
     */
    private static final int RETRY_MAX_TIMES = 3;

    /**
     * Fetches the reasons for one alarm by appending alarmGroupId and alarmId as path segments,
     * then returns a single-entry map keyed by alarmId. On a ServiceException the entry is still
     * created and holds the empty list made up front, so callers can always look up alarmId in the
     * returned map.
     */
    public ConcurrentHashMap<String, List<AlarmReason>> getAlarmReasonMap(String alarmGroupId, String alarmId) {
        String url = "/rest/fault/v1/alarm-reasons/advance/" + alarmGroupId + "/" + alarmId;
        List<AlarmReason> rsp = new ArrayList<>();
        String responseString;
        try {
            LOGGER.debug(">>>>getAlarmReasonMap alarmGroupId is {} alarmId is {}", alarmGroupId, alarmId);
            responseString = RestSender.get(url, null, String.class);
            // The pattern {0}<{1}> with List and AlarmReason parses the body as a JSON array into
            // List<AlarmReason>.
            rsp = JsonUtil.fromJson(responseString, "{0}<{1}>", new Class[]{List.class, AlarmReason.class});
        } catch (ServiceException e) {
            LOGGER.error(">>>>getAlarmReasonMap ServiceException:", e);
        }
        ConcurrentHashMap<String, List<AlarmReason>> map = new ConcurrentHashMap<>(1);
        map.put(alarmId, rsp);
        return map;
    }

    /**
     * dub请求query数据
     *
     * @param request dub请求对象
     * @return dub响应对象
     */
    public Response getNewModelDatasByOlap(com.misara.cbb.dataquery.history.req.Request request) {
        // A failed post returns null here with no retry, so callers must check for null.
        Response rsp = null;
        try {
            LOGGER.debug(">>>>getNewModelDatasByOlap Request is {}", JsonUtils.toJson(request));
            rsp = RestSender.postParamWithBody(NEW_OLAP_URL, request, Response.class);
        } catch (ServiceException e) {
            LOGGER.error(">>>>getNewModelDatasByOlap ServiceException:", e);
        }
        return rsp;
    }

    /**
     * 查询业务流Inv,失败时重试
     *
     * @param multiFlowPathReq 业务流请求
     * @return 业务流Inv响应
     */
    public FlowInvResp getFlowInvs(MultiFlowPathReq multiFlowPathReq) {
        // Stays null if every attempt throws. The loop ends on the first call that does not throw,
        // whatever status that response carries.
        FlowInvResp rsp = null;
        int retryTimes = 0;
        boolean reqSuc = false;
        while (retryTimes < RETRY_MAX_TIMES && !reqSuc) {
            try {
                LOGGER.warn(">>>>getFlowInvs multiFlowPathReq is {}", JsonUtils.toJson(multiFlowPathReq));
                rsp = RestSender.postParamWithBody(FLOWS_INVS_URL, multiFlowPathReq, FlowInvResp.class);
                // Set before the status check so that a FAIL response ends the loop instead of
                // being retried.
                reqSuc = true;
                LOGGER.warn(">>>>getFlowInvs FlowInvResp is {}", JsonUtils.toJson(rsp));
                // 状态为FAIL时，设置flowInvs为空
                if (rsp.getStatus() != null && rsp.getStatus().equalsIgnoreCase("FAIL")) {
                    // On a FAIL status, flowInvs is replaced with an empty object, so callers see
                    // no flow inventory but still get the rest of the response, including the
                    // status.
                    rsp.setFlowInvs(new FlowInvRespFlowInvs());
                }
            } catch (ServiceException e) {
                // Only a ServiceException counts as a failed attempt. After the third, the loop
                // stops and null is returned.
                retryTimes++;
                LOGGER.error(">>>>getFlowInvs retryTimes is {}", retryTimes);
                LOGGER.error(">>>>getFlowInvs ServiceException:", e);
            }
        }
        return rsp;
    }

    /**
     * 查询业务流路径
     *
     * @param multiFlowPathReq 业务流请求
     * @return 业务流路径响应
     */
    public MultiFlowPathResp getFlowPaths(MultiFlowPathReq multiFlowPathReq) {
        // Single attempt; the result is null when the post fails.
        MultiFlowPathResp rsp = null;
        try {
            LOGGER.debug(">>>>getFlowPaths multiFlowPathReq is {}", JsonUtils.toJson(multiFlowPathReq));
            rsp = RestSender.postParamWithBody(FLOWS_URL, multiFlowPathReq, MultiFlowPathResp.class);
        } catch (ServiceException e) {
            LOGGER.error(">>>>getFlowPaths ServiceException:", e);
        }
        return rsp;
    }

    /**
     * 查询当前告警CSN接口
     *
     * @param alarmQueryParam 告警查询参数
     * @return CsnsQueryResult
     */
    public CsnsQueryResult getCurrentAlarmCsns(AlarmQueryParam alarmQueryParam) {
        // Single attempt; the result is null when the post fails.
        CsnsQueryResult rsp = null;
        try {
            LOGGER.debug(">>>>getCurrentAlarmCsns alarmQueryParam is {}", JsonUtils.toJson(alarmQueryParam));
            rsp = RestSender.postParamWithBody(CURRENT_ALARM_INITIAL_URL, alarmQueryParam, CsnsQueryResult.class);
        } catch (ServiceException e) {
            LOGGER.error(">>>>getCurrentAlarmCsns ServiceException:", e);
        }
        return rsp;
    }

    /**
     * 查询历史告警CSN接口
     *
     * @param alarmQueryParam 告警查询参数
     * @return CsnsWithOccurUtcQueryResult
     */
    public CsnsWithOccurUtcQueryResult getHistoryAlarmCsns(AlarmQueryParam alarmQueryParam) {
        // Single attempt; the result is null when the post fails.
        CsnsWithOccurUtcQueryResult rsp = null;
        try {
            LOGGER.debug(">>>>getHistoryAlarmCsns alarmQueryParam is {}", JsonUtils.toJson(alarmQueryParam));
            rsp = RestSender.postParamWithBody(HISTORY_ALARM_INITIAL_URL, alarmQueryParam,
                    CsnsWithOccurUtcQueryResult.class);
        } catch (ServiceException e) {
            LOGGER.error(">>>>getHistoryAlarmCsns ServiceException:", e);
        }
        return rsp;
    }

    /**
     * 根据当前告警CSN查询当前告警详细信息列表
     *
     * @param csns 当前告警CSN列表
     * @return List<Record>
     */
    public List<Record> getCurrentAlarmDetail(List<Integer> csns) {
        // Null or empty input returns an empty list without a remote call, whereas a failed call
        // further down returns null.
        if (csns == null || csns.isEmpty()) {
            LOGGER.warn("the csns param is null");
            return new ArrayList<>();
        }
        List<Record> records = null;
        Map<String, Object> map = new HashedMap(1);
        List<String> csnsArr = new ArrayList<>(1);
        // Each CSN becomes a repeated query parameter. For csns [5, 7] the joined string is
        // csns=5&csns=7, which is appended to the URL after ?.
        csns.forEach(elem -> csnsArr.add("csns=" + elem));
        String csnsStr = StringUtils.arrayToDelimitedString(csnsArr.toArray(), "&");
        // This data-type entry is the only content of the map passed to RestSender.get together
        // with the URL.
        map.put("data-type", "current");
        try {
            LOGGER.debug(">>>>getCurrentAlarmDetail csns is {}", JsonUtils.toJson(csns));
            String responseString = RestSender.get(CURRENT_ALARM_DETAIL_URL + "?" + csnsStr, map, String.class);
            records = JsonUtil.fromJson(responseString, "{0}<{1}>", new Class[]{List.class, Record.class});
        } catch (ServiceException e) {
            LOGGER.error(">>>>getCurrentAlarmCsns ServiceException:");
        }
        return records;
    }

    /**
     * 根据历史告警CSN和发生时间查询历史告警详细信息列表
     *
     * @param alarmCsnWithOccurUtcList 历史告警CSN及发生时间列表
     * @return List<Record>
     */
    public List<Record> getHistoryAlarmDetail(List<AlarmCsnWithOccurUtc> alarmCsnWithOccurUtcList) {
        List<Record> records = null;
        // The whole list of CSN and occurrence-time pairs is serialized to one JSON string and
        // sent as the single csnsWithOccurUtc parameter, unlike the repeated csns parameters in
        // getCurrentAlarmDetail.
        String csnsStr = JsonUtil.toJson(alarmCsnWithOccurUtcList);
        try {
            LOGGER.info(">>>>getHistoryAlarmDetail csns is {}",JsonUtils.toJson(alarmCsnWithOccurUtcList));
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.put("csnsWithOccurUtc", csnsStr);
            // Goes through RestfulProxy instead of RestSender. The raw response content is parsed
            // as List<Record>, and the result stays null on a ServiceException.
            RestfulResponse response = RestfulProxy.get(HISTORY_ALARM_DETAIL_URL, restParametes);
            String responseString = response.getResponseContent();
            records = JsonUtil.fromJson(responseString, "{0}<{1}>", new Class[]{List.class, Record.class});
        } catch (ServiceException e) {
            LOGGER.error(">>>>getHistoryAlarmDetail ServiceException:", e);
        }
        return records;
    }

    /**
     * 根据起始时间、结束时间、nodebIp查询Nodeb相关的Sctp/Gtp流
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param nodebIp   NodeB对应的Ip
     * @return List<String> Sctp流或Gtp流的id集合
     */
    public List<String> getNodebRelatedFlowIds(long startTime, long endTime, String nodebIp) {
        // A set, so an id returned by both the SCTP and the GTP query appears once. The order of
        // the returned list follows HashSet iteration and is not defined.
        Set<String> flowIds = new HashSet<>(1);
        NewModelRequest requestSctpEntity = createRequest(startTime, endTime, nodebIp, "sctp");
        NewModelRequest requestGtpEntity = createRequest(startTime, endTime, nodebIp, "gtp");
        // These defaults mean a failed query leaves a fresh NewModelResponse in place instead of
        // null. The two queries succeed or fail independently.
        NewModelResponse responseSctp = new NewModelResponse();
        NewModelResponse responseGtp = new NewModelResponse();
        try {
            responseSctp = RestSender.postParamWithBody(URL_FOR_DRUID, requestSctpEntity, NewModelResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("query NodebRelatedSctpFlowIds data error", e);
        }
        try {
            responseGtp = RestSender.postParamWithBody(URL_FOR_DRUID, requestGtpEntity, NewModelResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("query NodebRelatedGtpFlowIds data error", e);
        }
        List<NewModelResult> resultList = responseSctp.getResultSet();
        // The GTP results are appended to the SCTP response's own result list, which then holds
        // both.
        resultList.addAll(responseGtp.getResultSet());
        for (NewModelResult newModelResult : resultList) {
            // Only the first row of each result is read, so every result needs at least one row.
            // Its inventory id is added, or an empty string when the id key is absent.
            Map<String, String> inv = newModelResult.getRows().get(0).getInventory();
            flowIds.add(inv.getOrDefault("id",""));
        }
        return new ArrayList<>(flowIds);
    }

    /**
     * Any flowType containing gtp selects the GTP flow type and anything else the SCTP one. The
     * request asks only for the id property over startTime to endTime, filtered by the NodeB IP.
     */
    private NewModelRequest createRequest(long startTime, long endTime, String nodebIp, String flowType) {
        NewModelRequest requestEntity = new NewModelRequest();
        if (flowType.contains("gtp")) {
            requestEntity.setType("TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1");
        } else {
            requestEntity.setType("TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1");
        }
        List<String> propertiesForFlow = new ArrayList<>();
        propertiesForFlow.add("id");
        requestEntity.setProperties(propertiesForFlow);
        requestEntity.setStartTime(startTime);
        requestEntity.setEndTime(endTime);
        requestEntity.setFilter(constructFilter(nodebIp));
        return requestEntity;
    }

    /**
     * 根据nodebIp构造源或目的节点Ip匹配的查询过滤条件
     *
     * @param nodebIp NodeB对应的Ip
     * @return Filter 查询入参
     */
    private Filter constructFilter(String nodebIp) {
        Condition invCondition = new Condition();
        // The criteria refers to the ids of the two expressions below, so a flow matches when the
        // NodeB IP is either its source or its destination node IP.
        invCondition.setCriteria("exp_1 or exp_2");
        String value = String.format("('%s')", nodebIp);
        Expression invExpression = new Expression();
        invExpression.setId("exp_1");
        invExpression.setName("srcNodeIp");
        invExpression.setOperator("in");
        invExpression.setValue(value);
        Expression invExpression1 = new Expression();
        invExpression1.setId("exp_2");
        invExpression1.setName("dstNodeIp");
        invExpression1.setOperator("in");
        invExpression1.setValue(value);
        List<Expression> invExpressionList = new ArrayList<>();
        invExpressionList.add(invExpression);
        invExpressionList.add(invExpression1);
        invCondition.setCondList(invExpressionList);
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);
        return filter;
    }
}

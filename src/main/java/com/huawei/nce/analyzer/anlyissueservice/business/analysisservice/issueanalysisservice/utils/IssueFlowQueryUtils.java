/*
 * Builds the requests used to decide when and where to trace a problem flow.
 * constructFlowPathRequest makes the path query for a flow or base station at one instant.
 * setFlowQueryTime picks that instant. It reuses a stored IFIT query time if one is set. Otherwise
 * it queries the OLAP IFIT table and the matching GTP or SCTP flow table over a window starting at
 * the event time, using createTime and createIfitTimeTransFunc. It takes the first IFIT time also
 * seen in the flow data and falls back to the event time.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathReq;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.FlowType;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.OlapQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.TableName;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;
import com.misara.cbb.dataquery.history.resp.Response;
import com.misara.cbb.dataquery.history.resp.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.compress.utils.Lists;
import org.springframework.util.CollectionUtils;

/**
 * issue craete 发送给topo的数据构造
 */
public final class IssueFlowQueryUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueFlowQueryUtils.class);

    /**
     * createTime adds this to the start time to get the window end: 10*60*1000 = 600000 in the
     * timestamps' unit.
     */
    private static final int IFIT_DELAY_END_TIME = 10 * 60 * 1000;

    private IssueFlowQueryUtils() {

    }

    /**
     * 构造flowPath查询入参
     *
     * @param id  查询的id
     * @param time  查询时间
     * @param flowtype 流类型
     * @return 路径查询入参
     */
    public static MultiFlowPathReq constructFlowPathRequest(String id, long time, String flowtype) {
        MultiFlowPathReq request = new MultiFlowPathReq();
        request.setSolution("MobileCarrier");
        request.setApp("5GIDN");
        request.setStartTime(time);
        // Start and end are the same value, so the path is requested for a single point in time.
        request.setEndTime(time);
        String queryType = flowtype;
        // Base stations are queried as nodes matched by name, and anything else as a flow matched
        // by id. Example: id "abc" with flowtype "GtpFlow" gives q(GtpFlow.id == "abc"), while
        // "BaseStation" gives q(Node.name == "abc"). In both cases the resource type keeps the
        // caller's original flowtype.
        if ("BaseStation".equals(flowtype)) {
            request.setMeasurableType("Node");
            queryType = "Node";
            request.setFilter(String.format(Locale.ROOT, "q(%s.name == \"%s\")", queryType, id));
        } else {
            request.setMeasurableType("Flow");
            request.setFilter(String.format(Locale.ROOT, "q(%s.id == \"%s\")", queryType, id));
        }
        request.setResourceType(flowtype);
        return request;
    }

    /**
     * 查询时间取IFIT有数据，且top有检测到丢包发生的最早时间
     *
     * @param ifitTimeList  ifit时间
     * @param flowTimeList top时间
     * @return IFIT开始有数据，且top有检测到丢包发生的最早时间
     */
    public static long findFirstTime(List<Long> ifitTimeList, List<Long> flowTimeList) {
        // Walks ifitTimeList in its own order and returns the first value that also appears in
        // flowTimeList, so the result is the earliest only if that list is sorted ascending.
        // Example: ifit [300, 120, 60] and flow [60, 120] return 120.
        for (Long ifitTime : ifitTimeList) {
            if (flowTimeList.contains(ifitTime)) {
                return ifitTime;
            }
        }
        // 0 means no common time; setFlowQueryTime treats it as not found.
        return 0L;
    }

    /**
     * 基站的orm请求体
     *
     * @param flowId Flow id
     * @param timestamp 开始时间
     * @return  基站的orm请求体
     */
    public static Request createTime(String flowId, Long timestamp) {
        Request req = new Request();
        req.setNewModel(true);
        req.setStartTime(timestamp);
        // Example: a start of 1000 gives an end of 601000.
        req.setEndTime(timestamp + IFIT_DELAY_END_TIME);
        Expression nodebFilterExp = new Expression();
        nodebFilterExp.setId("100");
        nodebFilterExp.setName("id");
        nodebFilterExp.setOperator("in");
        // The id is wrapped as a one-element in-list, so "f1" becomes ('f1').
        String value = String.format(Locale.ROOT, "('%s')", flowId);
        nodebFilterExp.setValue(value);
        List<Expression> filterCondList = Lists.newArrayList();
        filterCondList.add(nodebFilterExp);
        Condition cond = new Condition();
        // The criteria string is the same as the id given to the single expression above.
        cond.setCriteria("100");
        cond.setCondList(filterCondList);
        Filter filter = new Filter();
        filter.setInvFilter(cond);
        req.setFilter(filter);
        return req;
    }

    /**
     * Returns the parser used by both OLAP queries in setFlowQueryTime. It reads the JSON body
     * into a Response and collects each result row's time in row order. An empty or missing result
     * set yields null, not an empty list.
     */
    public static Function<RestfulResponse, List<Long>> createIfitTimeTransFunc() {
        return response -> {
            String respContent = response.getResponseContent();
            LOGGER.info("ResponseContent = [{}].", respContent);
            Response rsp = JsonUtils.fromJson(respContent, Response.class);
            List<Result> resultSet = rsp.getResultSet();
            if (CollectionUtils.isEmpty(resultSet)) {
                LOGGER.error("find no ifit data.");
                return null;
            }
            List<Long> timeList = new ArrayList<>();
            for (Result result: resultSet) {
                timeList.add(result.getTime());
            }
            return timeList;
        };
    }

    /**
     * 设置查路径传入的时间
     *
     * @param eventInfo 问题信息
     * @param resourceType 资源类型
     * @return 查询时间
     */
    public static <T> Long setFlowQueryTime(EventInfo eventInfo, T resourceType) {
        // A positive stored IFIT query time is returned directly and no OLAP query is made; null
        // or zero falls through to the lookup.
        if (eventInfo.getIfitQueryTime() != null && eventInfo.getIfitQueryTime() > 0L) {
            LOGGER.warn("change ifitQueryTime from {} to {}", eventInfo.getEventTime(),
                    eventInfo.getIfitQueryTime());
            return eventInfo.getIfitQueryTime();
        }
        long eventTime = eventInfo.getEventTime();
        Request req = createTime(eventInfo.getResourceId(), eventTime);
        req.setType(TableName.TINYF_OLAP_MOBILECARRIER_IFITFLOW_MIN1.name());
        Function<RestfulResponse, List<Long>> respTransfunc = createIfitTimeTransFunc();
        Optional<List<Long>> respFromOlap = OlapQueryService.doQueryOfNewModel(req, respTransfunc);
        // An absent result becomes an empty list, which makes findFirstTime return 0.
        List<Long> ifitTimeList = respFromOlap.orElse(new ArrayList<>());
        // A second request with the same id and window is built because its table type differs
        // from the IFIT request's.
        Request flowReq = createTime(eventInfo.getResourceId(), eventTime);
        // The match is case-insensitive on the resource type's string form; every other type reads
        // the SCTP flow table.
        if (FlowType.GTPFLOW.name().equalsIgnoreCase(resourceType.toString())) {
            flowReq.setType(TableName.TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1.name());
        } else {
            flowReq.setType(TableName.TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1.name());
        }

        Optional<List<Long>> flowFromOlap = OlapQueryService.doQueryOfNewModel(flowReq,
                respTransfunc);
        List<Long> flowTimeList = flowFromOlap.orElse(new ArrayList<>());
        long firstTime = findFirstTime(ifitTimeList, flowTimeList);
        if (firstTime != 0L) {
            LOGGER.warn("change ifitQueryTime from {} to {}", eventInfo.getEventTime(),
                    firstTime);
            return firstTime;
        }
        // With no shared time, the original event time is used unchanged.
        return eventInfo.getEventTime();
    }
}

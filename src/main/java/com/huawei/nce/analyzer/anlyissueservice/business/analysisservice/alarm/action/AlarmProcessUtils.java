/*
 * Builds and runs a history query for IFIT flow indicators, then reduces each result set to one
 * peak value. queryFlowIndicator quotes the flow and NE id lists into IN lists.
 * createIfitFlowDruidReq wraps those lists in a Request that filters on both ids over the time
 * window. OlapQueryService runs the request with a response-mapping function. That function parses
 * the JSON and, for each Result, keeps the row with the largest MAX_DELAY or MAX_PKT_LOSS_RATE,
 * depending on the flag, together with that row's ne_id.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.modle.IfitFlowAlarmIndicator;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.OlapQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.TableName;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;
import com.misara.cbb.dataquery.history.resp.Response;
import com.misara.cbb.dataquery.history.resp.Result;
import com.misara.cbb.dataquery.history.resp.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.compress.utils.Lists;

final class AlarmProcessUtils {
    private static final OssLog LOGGER = OssLogFactory.getLogger(AlarmService.class);

    /**
     * Indicator names are both requested in the query and read back from each row's data map.
     */
    private static final String MAX_DELAY = "MAX_DELAY";

    private static final String MAX_PKT_LOSS_RATE = "MAX_PKT_LOSS_RATE";

    /**
     * Serves as a filter field, the single requested property, and the inventory key read from
     * each returned row.
     */
    private static final String NE_ID = "ne_id";

    private AlarmProcessUtils() {
    }

    /**
     * 构造druid 请求的body
     */
    static Request createIfitFlowDruidReq(String neIds, String flowId, Long startTime, Long endTime) {
        Request req = new Request();
        req.setNewModel(true);
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        // 创建Expression
        Expression nodebFilterExp = new Expression();
        // Ids 100 and 101 are the tokens that the criteria string refers to, so changing an id
        // means changing setCriteria as well.
        nodebFilterExp.setId("100");
        nodebFilterExp.setName("id");
        nodebFilterExp.setOperator("in");
        // The value is the already quoted list built by queryFlowIndicator, for example ('a','b'),
        // matched with the in operator against the id field.
        nodebFilterExp.setValue(flowId);
        Expression nodeIdFilterExp = new Expression();
        nodeIdFilterExp.setId("101");
        nodeIdFilterExp.setName(NE_ID);
        nodeIdFilterExp.setOperator("in");
        nodeIdFilterExp.setValue(neIds);
        List<Expression> filterCondList = Lists.newArrayList();
        filterCondList.add(nodebFilterExp);
        filterCondList.add(nodeIdFilterExp);
        // 创建条件
        Condition cond = new Condition();
        // Both expressions must match: a row needs one of the listed flow ids and one of the
        // listed NE ids.
        cond.setCriteria("100 and 101");
        cond.setCondList(filterCondList);
        // 创建Filter
        Filter filter = new Filter();
        filter.setInvFilter(cond);
        // 把fiter 加入到 Request
        req.setFilter(filter);
        // Only the two peak indicators are requested, with ne_id as the single property; the table
        // type is the enum constant's name.
        req.setIndicators(Arrays.asList(MAX_DELAY, MAX_PKT_LOSS_RATE));
        req.setProperties(Arrays.asList(NE_ID));
        req.setType(TableName.TINYF_OLAP_MOBILECARRIER_IFITFLOW_MIN1.name());
        return req;
    }

    /**
     * 获取ifit flow 指标信息
     */
    static List<IfitFlowAlarmIndicator> queryFlowIndicator(List<String> neIds, List<String> flowIds, Long startTime, Long endTime, boolean isDelayIndicator) {
        // With no flow ids, no query is sent. An empty NE list is still sent, and joins to ('') .
        if (CollectionUtils.isEmpty(flowIds)) {
            return new ArrayList<>();
        }
        // 转换封装FlowJson的id
        String flowIdsStr = flowIds.stream().collect(Collectors.joining("','", "('", "')"));
        String neIdsStr = neIds.stream().collect(Collectors.joining("','", "('", "')"));
        //1、发包
        Request req = createIfitFlowDruidReq(neIdsStr, flowIdsStr, startTime, endTime);
        //2. 收包
        Function<RestfulResponse, List<IfitFlowAlarmIndicator>> respTransfunc = createRespGtpSctpTransFunc(isDelayIndicator);
        Optional<List<IfitFlowAlarmIndicator>> respFromOlap = OlapQueryService.doQueryOfNewModel(req, respTransfunc);
        // An empty Optional from the query service yields an empty list rather than null.
        return respFromOlap.orElse(new ArrayList<>());
    }

    private static Function<RestfulResponse, List<IfitFlowAlarmIndicator>> createRespGtpSctpTransFunc(boolean isDelayIndicator) {
        return response -> {
            String respContent = response.getResponseContent();
            LOGGER.info("ResponseContent = [{}].", respContent);
            Response rsp = JsonUtils.fromJson(respContent, Response.class);
            List<Result> resultSet = rsp.getResultSet();
            // There is one indicator per Result. A Result with no rows still adds an indicator,
            // with no NE id or values set.
            return resultSet.stream().map(result -> {
                IfitFlowAlarmIndicator ifitFlowAlarmIndicator = new IfitFlowAlarmIndicator();
                if (isDelayIndicator) {
                    // Rows lacking MAX_DELAY compare as 0.0. For example, rows with delays 3.5,
                    // missing and 7.2 select the 7.2 row.
                    Optional<Row> row = result.getRows().stream().max(new Comparator<Row>() {
                        @Override
                        public int compare(final Row row1, final Row row2) {
                            return MapUtils.getDouble(row1.getData(), MAX_DELAY, 0d)
                                    .compareTo(MapUtils.getDouble(row2.getData(), MAX_DELAY, 0d));
                        }
                    });
                    if (row.isPresent()) {
                        // Unlike the comparison, this read has no default. If the chosen row lacks
                        // MAX_DELAY, the stored delay is null rather than 0.
                        ifitFlowAlarmIndicator.setMaxDelay(MapUtils.getDouble(row.get().getData(), MAX_DELAY));
                        // The NE id comes from the row's inventory map, not its data map.
                        ifitFlowAlarmIndicator.setNeId(MapUtils.getString(row.get().getInventory(), NE_ID));
                    }
                } else {
                    Optional<Row> row = result.getRows().stream().max(new Comparator<Row>() {
                        @Override
                        public int compare(final Row row1, final Row row2) {
                            return MapUtils.getDouble(row1.getData(), MAX_PKT_LOSS_RATE, 0d)
                                .compareTo(MapUtils.getDouble(row2.getData(), MAX_PKT_LOSS_RATE, 0d));
                        }
                    });
                    if (row.isPresent()) {
                        // Here a missing loss rate is stored as 0.0, while the delay branch stores
                        // null for a missing value.
                        ifitFlowAlarmIndicator.setMaxPkgLossRate(MapUtils.getDouble(row.get().getData(), MAX_PKT_LOSS_RATE, 0d));
                        ifitFlowAlarmIndicator.setNeId(MapUtils.getString(row.get().getInventory(), NE_ID));
                    }
                }
                return ifitFlowAlarmIndicator;
            }).collect(Collectors.toList());
        };
    }
}

/*
 * Fetches aggregated history performance data by posting a Druid OLAP request to the history
 * service and flattening the reply into a HistoryQueryResult. The two condition-based paths first
 * translate the condition: TinyFPipelineUtils names the dataset, property names become output
 * field names, and each filter condition is converted by the translator registered for its class,
 * with the ids joined into a criteria string. The prebuilt-request path only rewrites the request
 * type into a dataset name. All three paths share the same post, parse and log steps, and return
 * null when the call fails with AnlyServiceException.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.repository.Order;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.inventory.query.EnumExpressionOperator;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryResult;
import com.huawei.nce.analyzer.inventory.query.IQueryCondition;
import com.huawei.nce.analyzer.inventory.query.perf.HistoryPerfQueryConditon;
import com.huawei.nce.analyzer.inventory.query.perf.HistoryPerfRelationQueryConditon;
import com.huawei.nce.analyzer.inventory.query.perf.IHistoryPerfQuery;
import com.huawei.nce.analyzer.tinyf.util.TinyFPipelineUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DruidHistoryPerfQuery implements IHistoryPerfQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(DruidHistoryPerfQuery.class);
    /**
     * Suffix argument for the four-argument dataset name form used by the prebuilt-request path.
     */
    private static final String INVENTORY = "inv";
    private static final String URL = "/rest/misara/svc-history/v2/datas/olap";
    /**
     * Must be injected before any condition is converted, because toDruidQueryFilter dereferences
     * it.
     */
    private DruidQueryExpressionTranslatorRegister druidQueryExpressionTranslatorRegister;


    /**
     * success turns true only after the JSON body is parsed, so the final log shows false when
     * either the post or the parse threw.
     */
    @Override
    public HistoryQueryResult findInvs(HistoryPerfQueryConditon condition) {

        DruidQueryRequest druidQueryRequest = toDruidQueryRequest(condition);
        String rspStr = null;
        boolean success = false;
        long startTime = System.currentTimeMillis();
        try {
            LOGGER.info("request druid data start:{}, req={}", URL, JsonUtils.toJson(druidQueryRequest));
            rspStr = HttpRestClient.postParamWithBody(URL, druidQueryRequest, String.class);
            DruidQueryResponse rsp = JsonUtils.fromJson(rspStr, DruidQueryResponse.class);
            success = true;
            return toHistoryQueryResult(rsp);
        } catch (AnlyServiceException e) {
            LOGGER.error("request druid data ex.", e);
            // Only AnlyServiceException is mapped to null, and callers must treat null as a failed
            // query; other exceptions propagate after the finally log.
            return null;
        } finally {
            // Runs on every exit; this variant also logs the raw response, which stays null when
            // the post failed.
            LOGGER.info("request druid data end,success={},rsp={},useTime={}(ms)", success, rspStr, System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Same flow as the single-type findInvs, except that the built request carries no order and
     * the end log omits the response body.
     */
    @Override
    public HistoryQueryResult findInvs(HistoryPerfRelationQueryConditon condition) {
        DruidQueryRequest druidQueryRequest = toDruidQueryRequest(condition);
        String rspStr = null;
        boolean success = false;
        long startTime = System.currentTimeMillis();
        try {
            LOGGER.info("request druid data start:{}, req={}", URL, JsonUtils.toJson(druidQueryRequest));
            rspStr = HttpRestClient.postParamWithBody(URL, druidQueryRequest, String.class);
            DruidQueryResponse rsp = JsonUtils.fromJson(rspStr, DruidQueryResponse.class);
            success = true;
            return toHistoryQueryResult(rsp);
        } catch (AnlyServiceException e) {
            LOGGER.error("request druid data ex.", e);
            return null;
        } finally {
            LOGGER.info("request druid data end,success={},useTime={}(ms)", success, System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public HistoryQueryResult findInvs(String solution, EnumPeriod period, DruidQueryRequest druidQueryRequest) {
        String rspStr = null;
        String tableName = "";

        // GtpFlow, SctpFlow and VLL_MONITOR types use the three-argument name form without the
        // inventory suffix; every other type uses the four-argument form, which puts the period
        // before the type and appends inv.
        if (!druidQueryRequest.getType().equals("GtpFlow") && !druidQueryRequest.getType().equals("SctpFlow")
                && !druidQueryRequest.getType().equals("VLL_MONITOR")) {
            tableName = TinyFPipelineUtils.createOutputOlapDatasetName(solution, period, druidQueryRequest.getType(), INVENTORY);
        } else {
            tableName = TinyFPipelineUtils.createOutputOlapDatasetName(solution, druidQueryRequest.getType(), period);
        }

        // Overwrites the caller's request type with the dataset name. The same request object
        // should not be passed in twice, because the second call would treat the dataset name as a
        // type.
        druidQueryRequest.setType(tableName);
        boolean success = false;
        long startTime = System.currentTimeMillis();
        try {
            LOGGER.info("request druid data start:{}, req={}", URL, JsonUtils.toJson(druidQueryRequest));
            rspStr = HttpRestClient.postParamWithBody(URL, druidQueryRequest, String.class);
            DruidQueryResponse rsp = JsonUtils.fromJson(rspStr, DruidQueryResponse.class);
            success = true;
            return toHistoryQueryResult(rsp);
        } catch (AnlyServiceException e) {
            LOGGER.error("request druid data ex.", e);
            return null;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            LOGGER.info("request druid data end,success={},useTime={}(ms)", success, cost);
        }
    }


    @Autowired
    public void setDruidQueryExpressionTranslatorRegister(DruidQueryExpressionTranslatorRegister druidQueryExpressionTranslatorRegister) {
        this.druidQueryExpressionTranslatorRegister = druidQueryExpressionTranslatorRegister;
    }

    /**
     * Builds a request for one resource type from the dataset name, field names, inventory filter
     * and time range, plus a sort order when the pageable has orders.
     */
    DruidQueryRequest toDruidQueryRequest(HistoryPerfQueryConditon condition) {
        Assert.notNull(condition, "HistoryQueryConditon is null.");
        String druidTableName = toDruidTableName(condition);
        List<String> druidColumnNames = toDruidColumnNames(condition.getPropertyNames());

        // The filter must hold at least one condition, because toDruidQueryFilter asserts the list
        // is not empty.
        List<IQueryCondition> queryConditions = condition.getFilter().getQueryConditions();

        EnumExpressionOperator operator = condition.getFilter().getOperator();

        DruidQueryFilter druidQueryFilter = toDruidQueryFilter(queryConditions, operator);

        // The pageable must not be null here, because toDruidQueryOrder reads its orders directly.
        Pageable pageable = condition.getPageable();
        DruidQueryOrder druidQueryOrder = toDruidQueryOrder(pageable);
        DruidQueryRequest druidQueryRequest = new DruidQueryRequest(
                druidTableName,
                condition.getStartTime(),
                condition.getEndTime(),
                druidColumnNames,
                druidQueryFilter);
        druidQueryRequest.setOrder(druidQueryOrder);
        return druidQueryRequest;
    }

    /**
     * Unlike the single-type builder, this takes the dataset name from the related resource types
     * and sets no order.
     */
    DruidQueryRequest toDruidQueryRequest(HistoryPerfRelationQueryConditon condition) {
        Assert.notNull(condition, "HistoryPerfRelationQueryConditon is null.");
        String druidTableName = toDruidTableName(condition);
        List<String> druidColumnNames = toDruidColumnNames(condition.getPropertyNames());

        List<IQueryCondition> queryConditions = condition.getFilter().getQueryConditions();
        EnumExpressionOperator operator = condition.getFilter().getOperator();
        DruidQueryFilter druidQueryFilter = toDruidQueryFilter(queryConditions, operator);

        return  new DruidQueryRequest(
                druidTableName,
                condition.getStartTime(),
                condition.getEndTime(),
                druidColumnNames,
                druidQueryFilter);
    }


    /**
     * Returns null when there are no orders, which leaves the request unordered. Only the first
     * order is used, and its property name becomes an inventory column.
     */
    private DruidQueryOrder toDruidQueryOrder(Pageable pageable) {
        List<Order> orders = pageable.getOrders();
        if (CollectionUtils.isEmpty(orders)) {
            return null;
        }

        DruidQueryOrder druidQueryOrder = new DruidQueryOrder();

        //目前只支持一列
        druidQueryOrder.setType(orders.get(0).getOrderType());
        druidQueryOrder.setColumn(new DruidQueryColumn(
                EnumColumnType.INVENTORY,
                orders.get(0).getPropertyName()));
        return druidQueryOrder;
    }

    /**
     * Maps each property name to its output field name in input order; an empty collection gives
     * an empty list.
     */
    private List<String> toDruidColumnNames(Collection<String> propertyNames) {
        List<String> druidColumnNames = new ArrayList<>();
        for (String propertyName : propertyNames) {
            druidColumnNames.add(TinyFPipelineUtils.getOutputOlapDatasetFieldName(propertyName));
        }
        return druidColumnNames;
    }

    /**
     * Turns each condition into a DruidQueryExpression and builds criteria from their ids. For
     * example, ids X, Y and Z with operator string OP give X OP Y OP Z. One id generator serves
     * the whole loop, so criteria can refer to each expression by its id.
     */
    private DruidQueryFilter toDruidQueryFilter(List<IQueryCondition> queryConditions,
                                                EnumExpressionOperator operator) {
        Assert.notEmpty(queryConditions, "QueryFilter's queryConditions is empty.");
        StringBuilder criteriaBuilder = new StringBuilder();
        List<DruidQueryExpression> expressions = new ArrayList<>();

        boolean first = true;
        DruidQueryExpressionIdGenerator idGen = new DruidQueryExpressionIdGenerator();
        for (IQueryCondition queryCondition : queryConditions) {
            @SuppressWarnings("rawtypes")
            IDruidQueryExpressionTranslator translator = druidQueryExpressionTranslatorRegister.getTranslator(queryCondition.getClass());
            Assert.notNull(translator, "IQueryCondition not support. {}", queryCondition.getClass());
            @SuppressWarnings("unchecked")
            DruidQueryExpression druidQueryCondition = translator.toDruidQueryCondition(queryCondition, idGen);
            // A translator may return null to drop its condition. Skipping it before the separator
            // is appended keeps criteria free of a dangling operator. If every condition is
            // dropped, both criteria and condList come out empty.
            if (null == druidQueryCondition) {
                continue;
            }

            if (!first) {
                criteriaBuilder.append(" ").append(operator.getOperStr()).append(" ");
            }
            first = false;
            criteriaBuilder.append(druidQueryCondition.getId());

            expressions.add(druidQueryCondition);
        }

        DruidQueryCondition druidQueryCondition = new DruidQueryCondition();
        druidQueryCondition.setCriteria(criteriaBuilder.toString());
        druidQueryCondition.setCondList(expressions);

        DruidQueryFilter druidQueryFilter = new DruidQueryFilter();
        druidQueryFilter.setInvFilter(druidQueryCondition);

        return druidQueryFilter;
    }

    private String toDruidTableName(HistoryPerfQueryConditon condition) {
        String resourceType = condition.getResourceType();
        return TinyFPipelineUtils.createOutputOlapDatasetName(condition.getSolution(), resourceType, condition.getPeriod());
    }

    /**
     * The related-type array is a copy, and it is empty rather than null when no types were given.
     */
    private String toDruidTableName(HistoryPerfRelationQueryConditon condition) {
        String[] relationResourceTypes = condition.getRelationResourceTypes();
        return TinyFPipelineUtils.createOutputOlapDatasetName(condition.getSolution(), condition.getPeriod(), relationResourceTypes);
    }

    /**
     * The total comes from the response. Each row's inventory map is added under the timestamp of
     * its bucket. For example, two buckets with 2 and 3 rows give five addData calls.
     */
    private HistoryQueryResult toHistoryQueryResult(DruidQueryResponse rsp) {
        Assert.notNull(rsp, "DruidQueryResponse is null.");
        HistoryQueryResult historyQueryResult = new HistoryQueryResult(rsp.getTotal());
        List<DruidTimestampResult> resultSet = rsp.getResultSet();
        for (DruidTimestampResult druidTimestampResult : resultSet) {
            long time = druidTimestampResult.getTime();
            List<DruidRowData> rows = druidTimestampResult.getRows();
            for (DruidRowData druidRowData : rows) {
                Map<String, Object> inventory = druidRowData.getInventory();
                historyQueryResult.addData(time, inventory);
            }
        }
        return historyQueryResult;
    }
}

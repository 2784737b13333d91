/*
 * Runs a performance query against a Druid OLAP dataset over HTTP. find turns a PerfQueryCondition
 * into a DruidQueryRequest and posts it to one fixed REST path. The request holds a dataset name
 * derived from solution, resource type and period, property and metric columns, a translated
 * filter, a page range and a sort. The grouped response is then flattened into PerfData rows. An
 * AnlyServiceException from the call is logged and becomes a null response, which in turn becomes
 * an empty result.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryCondition;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryResult;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryService;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryFilterTranslator;
import com.huawei.nce.anlymodellib.support.druid.DruidQueryFilterTranslatorMgr;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryColumn;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryFilter;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryOrder;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryRange;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryRequest;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryResponse;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidRowData;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidTimestampResult;
import com.huawei.nce.anlymodellib.support.druid.dto.EnumColumnType;
import com.huawei.nce.anlymodellib.support.query.Order;
import com.huawei.nce.anlymodellib.support.query.Pageable;
import com.huawei.nce.anlymodellib.support.query.QueryFilter;
import com.huawei.nce.anlymodellib.tinyf.pipeline.TinyfPipelineConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PerfQueryServiceImpl implements PerfQueryService {
    /**
     *  日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(PerfQueryServiceImpl.class);

    /**
     * 查询druid的地址
     */
    private static final String DRUID_URL = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * Maps each QueryFilter class to the translator that renders it as a Druid filter.
     */
    @Autowired
    private DruidQueryFilterTranslatorMgr druidQueryFilterTranslatorMgr;

    @Override
    public PerfQueryResult find(PerfQueryCondition condition) {
        DruidQueryRequest druidQueryRequest = toDruidQueryRequest(condition);

        DruidQueryResponse rsp = sendReq(druidQueryRequest);
        return toPerfQueryResult(rsp);
    }

    PerfQueryResult toPerfQueryResult(DruidQueryResponse rsp) {
        // sendReq returns null when the request failed; that case yields an empty result with
        // totalSize 0 and no rows.
        if (rsp == null) {
            return new PerfQueryResult();
        }

        // The total reported by Druid is kept as given; it is not the count of rows added below.
        PerfQueryResult perfQueryResult = new PerfQueryResult(rsp.getTotal());
        List<DruidTimestampResult> druidTimestampResults = rsp.getResultSet();
        // Each row becomes one PerfData stamped with its group's time, so a group at t1 with 3
        // rows and one at t2 with 2 rows give 5 rows in that order.
        for (DruidTimestampResult druidTimestampResult : druidTimestampResults) {
            long time = druidTimestampResult.getTime();
            List<DruidRowData> rows = druidTimestampResult.getRows();
            for (DruidRowData druidRowData : rows) {
                perfQueryResult.addPerfData(toPerfData(time, druidRowData));
            }
        }

        return perfQueryResult;
    }

    private PerfData toPerfData(long time, DruidRowData druidRowData) {
        PerfData perfData = new PerfData();
        perfData.setTimestamp(time);
        perfData.setPropertyKeyValues(druidRowData.getInventory());
        perfData.setMetricKeyValues(druidRowData.getData());

        return perfData;
    }

    DruidQueryRequest toDruidQueryRequest(PerfQueryCondition condition) {
        Assert.notNull(condition, "PerfQueryCondition is null.");
        String druidTableName = toDruidTableName(condition);
        // Property names and metric ids pass through the same field-name conversion, so columns
        // and indicators follow the insertion order of the condition's sets.
        List<String> druidColumnNames = toDruidColumnNames(condition.getPropertyNames());
        DruidQueryFilter druidQueryFilter = toDruidQueryFilter(condition.getFilter());
        DruidQueryRequest druidQueryRequest =
                new DruidQueryRequest(druidTableName, condition.getStartTime(), condition.getEndTime(),
                        druidColumnNames, druidQueryFilter);
        druidQueryRequest.setIndicators(toDruidColumnNames(condition.getMetricIds()));

        Pageable pageable = condition.getPageable();
        initRange(pageable, druidQueryRequest);
        initOrder(pageable.getOrders(), druidQueryRequest);

        return druidQueryRequest;
    }

    private void initRange(Pageable pageable, DruidQueryRequest druidQueryRequest) {
        int start = pageable.getOffset();
        // The second value handed to DruidQueryRange is the page size, not offset plus size.
        int end = pageable.getPageSize();
        druidQueryRequest.setRange(new DruidQueryRange(start, end));
    }

    private void initOrder(List<Order> orders, DruidQueryRequest druidQueryRequest) {
        // With null or no orders the request is sent without an order.
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }

        // Only the first order is used, and its property is treated as an inventory column; later
        // orders are dropped.
        DruidQueryOrder druidQueryOrder = new DruidQueryOrder();
        druidQueryOrder.setType(orders.iterator().next().getOrderType());
        DruidQueryColumn column = new DruidQueryColumn(EnumColumnType.INVENTORY, orders.iterator().next().getPropertyName());
        druidQueryOrder.setColumn(column);
        druidQueryRequest.setOrder(druidQueryOrder);
    }

    private DruidQueryFilter toDruidQueryFilter(QueryFilter queryFilter) {
        Assert.notNull(queryFilter, "QueryFilter is null.");
        // The lookup uses the filter's concrete runtime class, such as SingleExpressionFilter, not
        // the QueryFilter interface.
        DruidQueryFilterTranslator translator = druidQueryFilterTranslatorMgr.getTranslator(queryFilter.getClass());
        Assert.notNull(translator, "DruidQueryFilterTranslator not support. {}", queryFilter.getClass());
        return translator.toDruidQueryFilter(queryFilter);
    }

    private String toDruidTableName(PerfQueryCondition condition) {
        String resourceType = condition.getResourceType();
        // The dataset name comes from solution, resource type and period through
        // TinyfPipelineConverter.
        return TinyfPipelineConverter.createOutputOlapDatasetName(condition.getSolution(), resourceType,
                condition.getPeriod());
    }

    private List<String> toDruidColumnNames(Collection<String> propertyNames) {
        List<String> druidColumnNames = new ArrayList<>();
        for (String propertyName : propertyNames) {
            druidColumnNames.add(TinyfPipelineConverter.getOutputOlapDatasetFieldName(propertyName));
        }
        return druidColumnNames;
    }

    private DruidQueryResponse sendReq(DruidQueryRequest druidQueryRequest) {
        DruidQueryResponse rsp = null;
        // Set only once the HTTP call returns, so the final log line records whether the post
        // itself succeeded.
        boolean success = false;
        long startTime = System.currentTimeMillis();
        try {
            LOGGER.info("request druid data start:{}, req={}", DRUID_URL, JsonUtils.toJson(druidQueryRequest));
            // The body is read as a raw String so it can be logged before it is parsed.
            String rspStr = HttpRestClient.postParamWithBody(DRUID_URL, druidQueryRequest, String.class);
            LOGGER.info("request druid data end, rsp={}", rspStr);
            success = true;
            rsp = JsonUtils.fromJson(rspStr, DruidQueryResponse.class);
        } catch (AnlyServiceException e) {
            LOGGER.error("request druid data ex.", e);
        } finally {
            // Runs on success and failure alike, logging the outcome and the elapsed milliseconds.
            LOGGER.info("request druid data end, success={},useTime={}(ms)", success, System.currentTimeMillis() - startTime);
        }
        return rsp;
    }
}

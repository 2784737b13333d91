/*
 * Builds the query objects used to fetch predicted KPI points for a risk-prediction chart.
 * buildQueryRange produces the overall window, from local midnight fourteen days back until now.
 * buildEntityQueryCondition combines a given range with the query's device and KPI identifiers, a
 * devTime range and the requested properties. A positive recentPredictTime narrows the result to
 * one row from that upload; otherwise rows are grouped by devTime, newest first.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.query;

import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParamQuery;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterExpression;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumExpressionOp;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumFilterOp;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumOrderType;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Order;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Pageable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PredictKpiQueryUtil {
    private static final int FOURTEEN_DAYS = 14;

    /**
     * Rows per page when results are grouped by devTime.
     */
    private static final int MAX_PAGE_SIZE = 500;

    private PredictKpiQueryUtil() {
    }

    /**
     * buildEntityQueryCondition
     *
     * @param timeRange timeRange
     * @param devTimeRange devTimeRange
     * @param query query
     * @param recentPredictTime recentPredictTime
     * @param properties properties
     * @return EntityQueryCondition
     */
    public static EntityQueryCondition buildEntityQueryCondition(QueryRange timeRange, QueryRange devTimeRange,
        RiskPredictChartParamQuery query, long recentPredictTime, List<String> properties) {
        // All seven expressions are joined with AND, so a row must match every identifier exactly
        // and have a devTime inside devTimeRange.
        EntityFilterCondition entityFilterCondition = new EntityFilterCondition();
        entityFilterCondition
            .addMoreQueryExpressions(Arrays.asList(
                new EntityFilterExpression("deviceId", query.getDeviceId(),
                    EnumExpressionOp.EQUAL),
                new EntityFilterExpression("chassis", query.getChassis(),
                    EnumExpressionOp.EQUAL),
                new EntityFilterExpression("slot", query.getSlot(),
                    EnumExpressionOp.EQUAL),
                new EntityFilterExpression("moduleId", query.getModuleId(),
                    EnumExpressionOp.EQUAL),
                new EntityFilterExpression("objectId", query.getObjectId(),
                    EnumExpressionOp.EQUAL),
                new EntityFilterExpression("kpiId", query.getKpiId(),
                    EnumExpressionOp.EQUAL),
                new EntityFilterExpression("devTime", devTimeRange,
                    EnumExpressionOp.BETWEEN)), EnumFilterOp.AND);

        List<String> groups;
        int pageSize = MAX_PAGE_SIZE;
        // With recentPredictTime set to, say, 1000, only rows whose uploadTime equals 1000 match,
        // no grouping is applied and the page holds one row. The devTime DESC order makes that row
        // the latest devTime of that upload. Zero or a negative value skips the uploadTime filter.
        if (recentPredictTime > 0) {
            entityFilterCondition.addSingleQueryExpression(new EntityFilterExpression("uploadTime",
                recentPredictTime, EnumExpressionOp.EQUAL));
            groups = Collections.emptyList();
            pageSize = 1;
        } else {
            groups = Collections.singletonList("devTime");
        }

        // timeRange becomes the query range, separate from the devTime filter above; Pageable
        // always starts at 0.
        return EntityQueryCondition.builder().properties(properties)
            .queryRange(timeRange).groups(groups)
            .orders(Collections.singletonList(new Order("devTime", EnumOrderType.DESC)))
            .pageable(new Pageable(0, pageSize))
            .entityFilterCondition(entityFilterCondition)
            .build();
    }

    /**
     * buildQueryRange
     *
     * @return QueryRange
     */
    public static QueryRange buildQueryRange() {
        long endTime = System.currentTimeMillis();
        // Starts at midnight, fourteen days before today, in the current UTC offset; when called
        // at 10:00, the window covers fourteen whole days plus ten hours.
        long startTime = LocalDateTime.of(LocalDate.now().minusDays(FOURTEEN_DAYS), LocalTime.of(0, 0))
                .toInstant(OffsetDateTime.now().getOffset())
                .toEpochMilli();

        return new QueryRange(startTime, endTime);
    }

}

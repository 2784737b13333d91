/*
 * Declares the MyBatis statements that read and write resource prediction events: counts over a
 * time window, filtered, sorted and paged reads of risk prediction rows, inserts and updates of
 * abnormal and normal events, a latest prediction time lookup, expiry deletion and status updates.
 * Each @Param value is the name by which the bound SQL refers to that argument.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.mapper;

import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParamQuery;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictData;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParamQuery;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.ResourcePredictionEventEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.ResourcePredictionQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.RiskPredictCountEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model.PredictTime;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Pageable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NePredictBasicMapper {
    /**
     * Both bounds are passed as plain long timestamps under the names startTime and endTime.
     */
    List<RiskPredictCountEntity> queryResourcePredictCount(
        @Param("startTime") long startTime, @Param("endTime") long endTime);

    /**
     * Paging, filter, sort column, sort order and time range all reach the statement by name, so
     * the SQL must refer to them as page, paramQuery, order, sort and queryRange.
     */
    List<RiskPredictData> queryRiskPredictData(@Param("page") Pageable page, @Param("paramQuery")
        RiskPredictionParamQuery query, @Param("order") String order,
        @Param("sort") String sort, @Param("queryRange")
        QueryRange queryRange);

    Integer queryPredictCountByCondition(@Param("paramQuery") RiskPredictionParamQuery paramQuery,
        @Param("queryRange") QueryRange queryRange);

    /**
     * Takes a raw offset and limit rather than a Pageable; the export handler's DAO call of the
     * same name passes category 1, offset pageIndex * 50000 and limit 50000.
     */
    List<RiskPredictData> queryRiskPredictDataWithLimitRange(
        @Param("category") int category, @Param("offset") int offset, @Param("limit") int limit);

    void updateAbnormalResourcePredictEvent(@Param("kpiData") ResourcePredictionEventEntity event);

    void updateNormalResourcePredictEvent(@Param("kpiData") ResourcePredictionEventEntity event);

    void insertAbnormalResourcePredictEvent(ResourcePredictionEventEntity event);

    void insertNormalResourcePredictEvent(ResourcePredictionEventEntity event);

    Integer getPredictEventOnKpiCondition(ResourcePredictionQueryCondition queryCondition);

    PredictTime queryLatestPredictTime(RiskPredictChartParamQuery request);

    /**
     * The single unnamed long is the cut-off timestamp for the delete.
     */
    void deleteExpireResourceEvent(long timestamp);

    void updateResourceEventStatus(long eventId);
}

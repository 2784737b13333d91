/*
 * Repository for resource risk prediction data, where each public method fetches
 * NePredictBasicMapper through getMapper inherited from ServiceCommonDao and passes its arguments
 * on, sometimes after a null check or paging arithmetic. The main logic is
 * saveResourcePredictData, which maps an event's status to a category and builds a match condition
 * from the event's device, chassis, slot, object, module and KPI ids. It then updates or inserts
 * the matching record. Writes reach the mapper only for the abnormal category, through
 * insertPredictKpiEvent and updatePredictKpiEvent.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao;

import com.google.common.base.Preconditions;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParamQuery;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictData;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParamQuery;
import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.ResourcePredictionEventEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.ResourcePredictionQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.RiskPredictCountEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.mapper.NePredictBasicMapper;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model.PredictTime;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.util.EventIdUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Pageable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.ObjectUtils;

@Repository
public class NePredictBasicDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(NePredictBasicDao.class);

    /**
     * 异常标记
     */
    private static final int ABNORMAL_CATEGORY = 1;

    /**
     * 正常标记
     */
    private static final int NORMAL_CATEGORY = 0;

    /**
     * 按时间范围查询资源预测数量
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 资源预测数量
     */
    public List<RiskPredictCountEntity> queryResourcePredictCount(long startTime, long endTime) {
        return getMapper(NePredictBasicMapper.class).queryResourcePredictCount(startTime, endTime);
    }

    public PredictTime queryLatestPredictTime(RiskPredictChartParamQuery chartParamQuery) {
        return getMapper(NePredictBasicMapper.class).queryLatestPredictTime(chartParamQuery);
    }

    /**
     * 删除资源预测过期数据
     *
     * @param time 过期时间
     */
    public void deleteExpireResourceEvent(long time) {
        getMapper(NePredictBasicMapper.class).deleteExpireResourceEvent(time);
    }

    /**
     * 更新资源预测数据状态
     *
     * @param time 时间
     */
    public void updateResourceEventStatus(long time) {
        getMapper(NePredictBasicMapper.class).updateResourceEventStatus(time);
    }

    /**
     * 查询资源预测数据
     *
     * @param riskPredictionParam 查询参数
     * @param queryRange 查询范围
     * @return 资源预测数据
     */
    public List<RiskPredictData> queryRiskPredictData(RiskPredictionParam riskPredictionParam, QueryRange queryRange) {
        // ObjectUtils.isEmpty treats null (and empty arrays, collections, maps or strings) as
        // empty; in that case the mapper is not called and an empty list is returned.
        if (ObjectUtils.isEmpty(riskPredictionParam) || ObjectUtils.isEmpty(queryRange)) {
            LOGGER.error("[queryRiskPredictData] the param is illegal");
            return Collections.emptyList();
        }

        Pageable pageable;
        // Paging applies only when both page number and size are set; the one-based page number is
        // turned into (pageNum - 1) * pageSize, so page 3 with size 20 passes 40 and 20.
        if (riskPredictionParam.getPageSize() != null && riskPredictionParam.getPageNum() != null) {
            pageable = new Pageable((riskPredictionParam.getPageNum() - 1) * riskPredictionParam.getPageSize(),
                    riskPredictionParam.getPageSize());
        } else {
            pageable = new Pageable(1, 0);
        }
        // Order and sort must be non-null because toString is called on them directly, and a null
        // would raise NullPointerException here; the query object is passed on as is.
        return getMapper(NePredictBasicMapper.class)
                .queryRiskPredictData(pageable, riskPredictionParam.getQuery(),
                        riskPredictionParam.getOrder().toString(), riskPredictionParam.getSort().toString(), queryRange);
    }

    public int queryRiskPredictCountByParam(
            RiskPredictionParamQuery riskPredictionParamQuery, QueryRange queryRange) {
        // Only the range is required; a null range throws NullPointerException with this message,
        // while a null query object goes to the mapper without a check.
        Preconditions.checkNotNull(queryRange, "queryRange can not be null.");
        return getMapper(NePredictBasicMapper.class)
                .queryPredictCountByCondition(riskPredictionParamQuery, queryRange);
    }

    public List<RiskPredictData> queryRiskPredictDataWithLimitRange(int category, int offset, int limit) {
        return getMapper(NePredictBasicMapper.class).queryRiskPredictDataWithLimitRange(category, offset, limit);
    }

    /**
     * 保存资源预测数据
     *
     * @param kpiEntity 资源预测dto
     */
    public void saveResourcePredictData(ResourcePredictionEventEntity kpiEntity) {

        // Status 0 (abnormal on the entity) gives saveCategory 1 and updateCategory 0; any other
        // status, such as 1, gives saveCategory 0 and updateCategory 1. Because only category 1
        // writes, a status-0 event updates or inserts the abnormal record. A status-1 event writes
        // nothing in the first step, and in the second step updates a matching abnormal record
        // with the normal-status entity.
        int saveCategory = kpiEntity.getStatus() == NORMAL_CATEGORY ? ABNORMAL_CATEGORY : NORMAL_CATEGORY;
        int updateCategory = kpiEntity.getStatus() == NORMAL_CATEGORY ? NORMAL_CATEGORY : ABNORMAL_CATEGORY;

        // 保存记录表信息
        if (hasPredictEventOnKpiCondition(buildRiskPredictionParam(kpiEntity, saveCategory))) {
            // 按相关条件已有记录则更新
            updatePredictKpiEvent(kpiEntity, saveCategory);
        } else {
            // Insert path: a fresh serial number from EventIdUtil is set on the entity before
            // insertion, and only for the abnormal category.
            LOGGER.info("SAVE RESOURCE PREDICT DATA AND KPI = {}", JsonUtils.toJson(kpiEntity));
            if (saveCategory == ABNORMAL_CATEGORY) {
                kpiEntity.setSerialNumber(EventIdUtil.supplyRiskPredictEventId("RiskPredict"));
            }
            insertPredictKpiEvent(kpiEntity, saveCategory);
        }
        // 处理另一类别的记录
        if (hasPredictEventOnKpiCondition(buildRiskPredictionParam(kpiEntity, updateCategory))) {
            // The second check looks up the record under the opposite category; for status 0 this
            // is category 0, which updatePredictKpiEvent ignores, so only the status-1 case
            // changes data here.
            LOGGER.info("ANOTHER PREDICT DATA AND CATEGORY = {}", updateCategory);
            updatePredictKpiEvent(kpiEntity, updateCategory);
        }

    }

    /**
     * 检查是否有记录
     *
     * @param queryCondition 查询参数
     * @return true 有 false 无
     */
    private boolean hasPredictEventOnKpiCondition(ResourcePredictionQueryCondition queryCondition) {
        // Any mapper result that ObjectUtils.isEmpty treats as empty, including null or an empty
        // list, counts as no matching record.
        return !ObjectUtils.isEmpty(getMapper(NePredictBasicMapper.class).getPredictEventOnKpiCondition(queryCondition));
    }

    /**
     * 插入故障预测事件
     *
     * @param eventEntity 故障预测事件
     * @param category 异常标志
     */
    private void insertPredictKpiEvent(ResourcePredictionEventEntity eventEntity, int category) {
        // A category other than 1 returns without a mapper call, so normal-category records are
        // never inserted here.
        if (category == ABNORMAL_CATEGORY) {
            getMapper(NePredictBasicMapper.class).insertAbnormalResourcePredictEvent(eventEntity);
        }
    }

    /**
     * 更新故障预测事件
     *
     * @param eventEntity 故障预测事件
     * @param category 异常标志
     */
    private void updatePredictKpiEvent(ResourcePredictionEventEntity eventEntity, int category) {
        if (category == ABNORMAL_CATEGORY) {
            getMapper(NePredictBasicMapper.class).updateAbnormalResourcePredictEvent(eventEntity);
        }
    }

    /**
     * 构建查询参数
     *
     * @param resourcePredictionKpi 资源预测实体
     * @param category              异常标志
     * @return 查询条件
     */
    private ResourcePredictionQueryCondition buildRiskPredictionParam(
            ResourcePredictionEventEntity resourcePredictionKpi, int category) {

        // The six copied ids plus the category form the match key, so two events that differ only
        // in other fields resolve to the same record.
        ResourcePredictionQueryCondition riskPredictionKpiCondition = new ResourcePredictionQueryCondition();
        riskPredictionKpiCondition.setCategory(category);
        riskPredictionKpiCondition.setDeviceId(resourcePredictionKpi.getDeviceId());
        riskPredictionKpiCondition.setChassis(resourcePredictionKpi.getChassis());
        riskPredictionKpiCondition.setSlot(resourcePredictionKpi.getSlot());
        riskPredictionKpiCondition.setObjectId(resourcePredictionKpi.getObjectId());
        riskPredictionKpiCondition.setModuleId(resourcePredictionKpi.getModuleId());
        riskPredictionKpiCondition.setKpiId(resourcePredictionKpi.getKpiId());

        return riskPredictionKpiCondition;
    }

}

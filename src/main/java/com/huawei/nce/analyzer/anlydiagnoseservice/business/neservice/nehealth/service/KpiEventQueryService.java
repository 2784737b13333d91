package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service;

import com.huawei.clouddragon.anlyissueservice.model.KpiEventEntity;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;

/**
 * Queries and exports KPI events. reconcileKpi takes no input and returns nothing, so its effect
 * shows only through side effects.
 */
public interface KpiEventQueryService {

    /**
     * 根据请求参数获取对应的Kpi事件记录列表
     *
     * @param kpiEventQueryDto Kpi事件查询请求信息
     * @return Kpi事件记录响应信息
     * @throws AnlyServiceException 自定义异常
     */
    KpiEventsResponse getKpiEvents(KpiEventsParam kpiEventQueryDto) throws AnlyServiceException;

    /**
     * 根据时间范围获取导出的Kpi事件记录列表
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return Kpi事件记录列表
     */
    List<KpiEventEntity> getExportKpiEventsByTimeRange(long startTime, long endTime);

    /**
     * Kpi关键指标事件入库对账
     */
    void reconcileKpi();

}

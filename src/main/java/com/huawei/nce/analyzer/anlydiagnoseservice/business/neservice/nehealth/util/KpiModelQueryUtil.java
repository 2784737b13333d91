/*
 * Static helpers for KPI health queries: turning a day count into a millisecond time window,
 * computing local-midnight timestamps shifted by whole days, counting fault KPI rows in a time
 * range through an SQL call sent by RestUtil, and copying abnormal KPI objects into KPI event
 * entities. The methods share no state and can be called in any order. The timestamp helper reads
 * the system date and the current UTC offset each time it runs.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util;

import com.huawei.clouddragon.anlyissueservice.model.KpiEventEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.AbnormalKpi;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.query.odae.RestUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * KPI查询工具类
 * 
 */
public final class KpiModelQueryUtil {

    private KpiModelQueryUtil() {

    }

    /**
     * 基于结束时间构建查询时间范围
     * 
     * @param endTime 结束时间
     * @param queryPeriod 查询时间跨度（天）
     * @return 时间范围查询对象
     */
    public static QueryRange buildQueryRange(long endTime, int queryPeriod) {
        // Converts days to milliseconds in long arithmetic, because the cast comes before the
        // multiplications; e.g. endTime 1,000,000,000 with queryPeriod 2 gives a start of
        // 1,000,000,000 − 172,800,000 = 827,200,000.
        return new QueryRange(endTime - (long) queryPeriod * 24 * 60 * 60 * 1000, endTime);
    }

    /**
     * 基于标识符计算标准时间戳
     * 
     * @param delayDay 相对执行周期偏差的天数
     * @param delayType 偏差类型：0向前偏移；其他向后偏移
     * @return 基于查询执行周期转换后的时间戳，选取某天0点
     */
    public static long calDateTimestamp(long delayDay, int delayType) {
        // Type 0 moves delayDay days back from today and any other value moves forward. Either way
        // the result is the midnight that starts that day, converted with the current offset, so
        // delayDay 0 yields today's midnight.
        if (delayType == 0) {
            return LocalDateTime.of(LocalDate.now().minusDays(delayDay), LocalTime.of(0, 0))
                .toInstant(OffsetDateTime.now().getOffset())
                .toEpochMilli();
        }

        return LocalDateTime.of(LocalDate.now().plusDays(delayDay), LocalTime.of(0, 0))
            .toInstant(OffsetDateTime.now().getOffset())
            .toEpochMilli();
    }

    /**
     * 查询KPI数据记录数
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 记录数
     */
    public static int getKpiRecordNum(long startTime, long endTime) {
        String sql =
            "select count(1) as count from tbl_data_res_nehealth_fault_kpi where __time > ? and __time < ?";
        // The two bind values fill the placeholders in order, so only rows strictly between
        // startTime and endTime are counted; both bounds are exclusive.
        List<Map<String, Object>> kpiNum = RestUtil.postWithBodyForODAE(sql, new Object[] {
            startTime, endTime
        });
        // Only the first row's count column is read, and an empty result list yields 0.
        if (!kpiNum.isEmpty()) {
            return (Integer) kpiNum.get(0).getOrDefault("count", "0");
        }
        return 0;
    }

    /**
     * 构建模型Kpi告警事件对象
     * 
     * @param kpiEvents Kpi异常
     * @return Kpi告警事件对象
     */
    public static List<KpiEventEntity> buildKpiEvent(List<AbnormalKpi> kpiEvents) {
        // Builds one entity per abnormal KPI, in input order. The KPI's fourth-class value becomes
        // the event name, its device name the NE name, and its occur and clear times the
        // generation and restoration times.
        List<KpiEventEntity> results = new ArrayList<>(10);
        kpiEvents.forEach(item -> {
            KpiEventEntity entity = new KpiEventEntity();
            entity.setStatus(Integer.valueOf(item.getStatus()));
            entity.setAbnormalEventLevel(Integer.valueOf(item.getPriority()));
            entity.setEventName(item.getFourthClasses());
            entity.setNeName(item.getDeviceName());
            entity.setMonitorFamilyId(item.getMonitorFamily());
            entity.setMonitorItemId(item.getMonitorItem());
            entity.setEventCsn(Long.valueOf(item.getEventId()));
            entity.setGenerationTime(item.getOccurTime());
            entity.setRestorationTime(item.getClearTime());
            results.add(entity);
        });
        return results;
    }
}

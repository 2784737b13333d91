/*
 * Assigns event IDs to abnormal KPI records: a record whose status is NOT_FIXED always gets a
 * fresh sequence number from the ModuleCsnGenerator bean. Any other status first queries the fault
 * KPI table for the newest matching row and reuses that row's eventId and occurTime. Rows and
 * records are matched through one composite key built the same way on both sides. Each occurTime
 * is stored in the same map under that key plus a suffix. When no row exists, a fresh ID is drawn
 * and occurTime comes from the caller.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.util;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.csngen.ModuleCsnGenerator;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.query.odae.RestUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalKpiRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.KpiStatusEnum;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源预测KPI事件ID
 */
public final class EventIdUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventIdUtil.class);

    /**
     * Assigned when the lookup map is non-empty but lacks this record's key, which happens if the
     * two key builders render a field differently.
     */
    private static final Long DEFAULT_EVENT_ID = -1L;

    /**
     * Appended to the composite key so that eventId and occurTime can live in one Long map without
     * colliding.
     */
    private static final String OCCUR_TIME_KEY = "_occurTime";

    private EventIdUtil() {
    }

    /**
     * 生成 资源预测KPI的事件ID
     *
     * @param moduleName moduleName
     * @return 事件ID
     */
    public static long supplyRiskPredictEventId(String moduleName) {
        long[] csns;
        // Asks the generator for exactly one number and returns the first element of the array.
        csns = SpringBeanHelper.getBean(ModuleCsnGenerator.class).applyModuleCsn(moduleName, 1);
        return csns[0];
    }

    /**
     * 关联bizKey并生成事件ID
     *
     * @param status status
     * @param recordEntity recordEntity
     * @param moduleName moduleName
     * @param occurTime occurTime
     */
    public static void supplyKpiEventId(int status, AbnormalKpiRecordDto recordEntity, String moduleName,
        long occurTime) {
        // A NOT_FIXED record always gets a new ID, and its occurTime is left as it was.
        if (status == KpiStatusEnum.NOT_FIXED.getStatus()) {
            addNewEventId(Collections.singletonList(recordEntity), moduleName);
        } else {
            Map<String, Long> kpiRecordKey = getOriKpiEventIdAndKey(recordEntity);
            // An empty map means no prior row with status 0 exists, so the record starts a new
            // event and takes the caller's occurTime.
            if (AnlyMapUtils.isEmpty(kpiRecordKey)) {
                addNewEventId(Collections.singletonList(recordEntity), moduleName);
                recordEntity.setOccurTime(occurTime);
                return;
            }
            matchOriEventId(kpiRecordKey, recordEntity);
        }
    }

    private static void addNewEventId(List<AbnormalKpiRecordDto> recordEntityList, String moduleName) {
        // The whole list is served by one call, and the i-th number goes to the i-th record, so
        // the returned array must hold at least list-size entries.
        long[] csns = SpringBeanHelper.getBean(ModuleCsnGenerator.class)
            .applyModuleCsn(moduleName, recordEntityList.size());
        for (int i = 0; i < recordEntityList.size(); i++) {
            recordEntityList.get(i).setEventId(csns[i]);
        }
    }

    private static void matchOriEventId(Map<String, Long> kpiRecordKey, AbnormalKpiRecordDto abnormalKpiRecord) {
        String key = buildKpiKeyByInput(abnormalKpiRecord);
        LOGGER.info("the kpi event key : {}", key);
        abnormalKpiRecord.setEventId(kpiRecordKey.getOrDefault(key, DEFAULT_EVENT_ID));
        abnormalKpiRecord.setOccurTime(kpiRecordKey.getOrDefault(key + OCCUR_TIME_KEY, -1879048191L));
    }

    private static String buildKpiKeyByInput(AbnormalKpiRecordDto abnormalKpiRecord) {
        // For moduleId 5, kpiId 100, chassis 1, slot 3 and objectId 0, the key is "5_100_1_3_0".
        // It must match buildKpiKeyByOriRecord field for field, or the lookup falls back to the
        // defaults.
        return abnormalKpiRecord.getModuleId() + "_" + abnormalKpiRecord.getKpiId() + "_" + abnormalKpiRecord
            .getChassis() + "_" + abnormalKpiRecord.getSlot() + "_" + abnormalKpiRecord.getKpiObjectId();
    }

    private static Map<String, Long> getOriKpiEventIdAndKey(AbnormalKpiRecordDto recordEntity) {
        // Filters on six identifiers including deviceId and returns only the newest row. The
        // resulting map therefore holds at most two entries, and deviceId is not part of the key.
        String sql =
            "select moduleId, kpiId, chassis, slot, kpiObjectId, eventId, occurTime from tbl_data_res_nehealth_fault_kpi where __time > 0 and status = 0 and moduleId = ? and  kpiId = ? and chassis = ? and slot = ? and kpiObjectId = ? and deviceId = ? order by __time desc limit 1";
        List<Map<String, Object>> oriAlarmKpiRecords = RestUtil.postWithBodyForODAE(sql,
                recordEntity.getModuleId(), recordEntity.getKpiId(), recordEntity.getChassis(),
            recordEntity.getSlot(), recordEntity.getKpiObjectId(), recordEntity.getDeviceId());
        Map<String, Long> kpiRecordKey = new HashMap<>(16);
        oriAlarmKpiRecords.forEach(record -> {
            String key = buildKpiKeyByOriRecord(record);
            // Values are parsed via toString, so a null column throws NullPointerException and
            // non-numeric text throws NumberFormatException.
            kpiRecordKey.put(key, Long.parseLong(record.get("eventId").toString()));
            kpiRecordKey.put(key + OCCUR_TIME_KEY, Long.parseLong(record.get("occurTime").toString()));
        });
        return kpiRecordKey;
    }

    private static String buildKpiKeyByOriRecord(Map<String, Object> record) {
        // Same field order and separator as buildKpiKeyByInput.
        return record.get("moduleId").toString() + "_" + record.get("kpiId") + "_" + record.get("chassis").toString()
            + "_" + record.get("slot").toString() + "_" + record.get("kpiObjectId");
    }
}

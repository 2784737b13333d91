/*
 * Turns one ResourcePredictionData sample into three kinds of output: a single current prediction
 * record, an event entity, and a list of history records holding the predicted points. The event
 * entity is filled in a fixed order. supplyKpiEventInfo sets chassis, slot, moduleId and kpiId.
 * supplyKpiObjectName and supplyKpiClassification then read those fields, and
 * supplyKpiEventBasicInfo runs last because it copies objectName into exceptionInfo. Upload times
 * arrive in seconds and are multiplied by 1000 everywhere they are stored, while chassis names and
 * classification come from the NeHealthKpiInfoConfigServiceImpl bean.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.util;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.NeInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiClassificationRecord;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.impl.NeHealthKpiInfoConfigServiceImpl;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.ResourcePredictionEventEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionHistoryRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionRecordDto;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 解析资源预测到数据
 */
public final class ParseResourceKpiUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParseResourceKpiUtil.class);

    /**
     * Either of these two state strings marks the event as a predicted fault with status 0; every
     * other state, including null, counts as normal.
     */
    private static final String DEV_STATE_ABNORMAL = "State_ABNORMAL";

    private static final String DEV_STATE_ABNORMAL_DURATION = "State_ABNORMALX_DURATION";

    /**
     * Decides the unit written to both record types: "%" when the value type equals this string,
     * otherwise the single space in ORIGINAL.
     */
    private static final String VALUE_TYPE_PERCENTAGE = "ValueType_PERCENTAGE";

    private static final String PERCENTAGE = "%";

    private static final String ORIGINAL = " ";

    // 三个小时的毫秒数
    private static final long MILLISECONDS_THREE_HOUR = 3 * 60 * 60 * 1000L;

    /**
     * At one point every three hours, 240 points span 720 hours, which is 30 days.
     */
    private static final int DATA_POINT_NUM_MAX = 240;

    /**
     * Converts the second-based upload time to milliseconds.
     */
    private static final int THOUSAND = 1000;

    private ParseResourceKpiUtil() {
    }

    /**
     * 构建资源预测实体
     *
     * @param resourcePredictionData 资源预测数据
     * @param deviceResId 设备资源Id
     * @return List<ResourcePredictionRecordDto>
     */
    public static List<ResourcePredictionRecordDto> getResourcePredictKpiRecord(
            ResourcePredictionData resourcePredictionData, String deviceResId) {
        // The deviceId comes from the argument rather than from the sample's resId.
        ResourcePredictionRecordDto
                resourcePredictionRecordDto = buildResourcePredictRecord(resourcePredictionData, deviceResId);
        // The series are kept here as the raw comma-separated strings; only
        // getHistoryPredictKpiRecord splits them into numbers.
        resourcePredictionRecordDto.setHistoryValueString(resourcePredictionData.getHistoryValue());
        resourcePredictionRecordDto.setPredictAvgString(resourcePredictionData.getPredictValue());
        resourcePredictionRecordDto.setPredictStdString(resourcePredictionData.getPredictStdValue());
        resourcePredictionRecordDto.setTimeId(resourcePredictionData.getTimeId());
        resourcePredictionRecordDto.setThreshold(resourcePredictionData.getThreshold());

        // 资源预测到的时间是秒为单位，转换为毫秒
        resourcePredictionRecordDto.setDevTime(resourcePredictionData.getUploadTime() * 1000L);

        return Collections.singletonList(resourcePredictionRecordDto);
    }

    /**
     * 利用资源预测数据生成事件实体
     *
     * @param resourcePredictionData resourcePredictionData
     * @param neInfo neInfo
     * @return alarmRecord
     */
    public static ResourcePredictionEventEntity buildPredictKpiEvent(ResourcePredictionData resourcePredictionData,
            NeInfo neInfo) {
        // Call order matters, because later steps read fields that earlier steps set.
        ResourcePredictionEventEntity kpiEntity = new ResourcePredictionEventEntity();
        supplyKpiEventInfo(kpiEntity, resourcePredictionData, neInfo);
        supplyKpiObjectName(kpiEntity, resourcePredictionData);
        supplyDeviceInfo(kpiEntity, neInfo);
        supplyKpiClassification(kpiEntity, neInfo.getDomainType());
        supplyKpiEventBasicInfo(kpiEntity, resourcePredictionData);
        return kpiEntity;
    }

    private static void supplyKpiEventBasicInfo(ResourcePredictionEventEntity kpiEntity,
            ResourcePredictionData resourceData) {
        // 资源原始预测的上报时间是秒为单位，需要转换为毫秒
        kpiEntity.setUpLoadTime(resourceData.getUploadTime() * 1000L);

        // A random ID per call means the same input built twice yields two distinct events.
        kpiEntity.setId(UUID.randomUUID().toString());

        LOGGER.debug("Resource predict data = {}", resourceData);

        //如果状态是异常，则表明预测到故障
        if (DEV_STATE_ABNORMAL.equals(resourceData.getState())
            || DEV_STATE_ABNORMAL_DURATION.equals(resourceData.getState())) {
            kpiEntity.setStatus(0);
            kpiEntity.setOverThresholdDays(resourceData.getOverThresholdDays());
        } else {
            //其他状态为正常
            kpiEntity.setStatus(1);

            // 如果预测无风险，需要设置一个无效的系统时间
            if (AnlyStringUtils.isEmpty(resourceData.getPredictValue())) {
                kpiEntity.setUpLoadTime(-1879048191L);
            }

            kpiEntity.setOverThresholdDays(0);
        }
        // This relies on supplyKpiObjectName having run before this method.
        kpiEntity.setExceptionInfo(kpiEntity.getObjectName());
    }

    private static void supplyKpiClassification(ResourcePredictionEventEntity kpiEntity, String domainType) {
        String kpiId = kpiEntity.getKpiId();
        String moduleId = kpiEntity.getModuleId();
        NeHealthKpiInfoConfigServiceImpl neHealthKpiInfoConfigService = SpringBeanHelper
                .getBean(NeHealthKpiInfoConfigServiceImpl.class);
        KpiClassificationRecord kpiEventInfo = neHealthKpiInfoConfigService
                .getClassificationInfos(moduleId, kpiId, domainType);
        // Classification counts as found only when kpiKey is non-empty. In that case
        // kpiEventNameId must be numeric, or Integer.parseInt throws. In the else branch priority
        // and reasonId stay unset.
        if (!AnlyStringUtils.isEmpty(kpiEventInfo.getKpiKey())) {
            kpiEntity.setPriority(kpiEventInfo.getPriority());
            kpiEntity.setMonitorFamilyId(kpiEventInfo.getKpiFamilyId());
            kpiEntity.setMonitorItemId(kpiEventInfo.getKpiItemId());
            kpiEntity.setReasonId(Integer.parseInt(kpiEventInfo.getKpiEventNameId()));
        } else {
            // 未找到该moduleID和KPIID的分类信息
            LOGGER.error("[ParseResourceKpiUtil]InValid kpi and the moduleId is : {}, kpiId is : {} ", moduleId,
                    kpiId);
            kpiEntity.setMonitorFamilyId("");
            kpiEntity.setMonitorItemId("");
        }
    }

    private static void supplyDeviceInfo(ResourcePredictionEventEntity kpiEntity, NeInfo neInfo) {
        kpiEntity.setRegionName1(neInfo.getArea1());
        kpiEntity.setRegionName2(neInfo.getArea2());
        kpiEntity.setRegionName3(neInfo.getArea3());
        kpiEntity.setDeviceIp(neInfo.getIpAddress());
        kpiEntity.setDeviceName(neInfo.getShowName());
        // This overwrites the deviceId that supplyKpiEventInfo derived from resId, so the NE's
        // resId is the final value.
        kpiEntity.setDeviceId(neInfo.getResId());
    }

    /**
     * 截取ResourceID
     *
     * @param kpiResInfo kpiResInfo
     * @return ResID
     */
    public static String getKpiResId(String kpiResInfo) {
        // Returns the text before the first underscore: "abc_1_2" yields "abc", and a string
        // without an underscore is returned whole.
        return kpiResInfo.split("_")[0];
    }

    private static void supplyKpiObjectName(ResourcePredictionEventEntity kpiEntity,
                                            ResourcePredictionData resourcePredictionData) {
        NeHealthKpiInfoConfigServiceImpl neHealthKpiInfoConfigService = SpringBeanHelper
                .getBean(NeHealthKpiInfoConfigServiceImpl.class);
        // With chassis "1" and slot "3" the location reads "Chassis 1 Slot 3"; the chassis value
        // is the display name set earlier in supplyKpiEventInfo.
        String faultLocation = "Chassis " + kpiEntity.getChassis() + " " + "Slot " + kpiEntity.getSlot();
        kpiEntity.setObjectName(neHealthKpiInfoConfigService.getKpiObjectInfo(resourcePredictionData.getObjectId(),
                String.valueOf(resourcePredictionData.getModuleId()), faultLocation));
    }

    private static void supplyKpiEventInfo(ResourcePredictionEventEntity kpiEntity,
                                           ResourcePredictionData resourcePredictionData, NeInfo neInfo) {
        kpiEntity.setDeviceId(getKpiResId(resourcePredictionData.getResId()));
        NeHealthKpiInfoConfigServiceImpl neHealthKpiInfoConfigService = SpringBeanHelper
                .getBean(NeHealthKpiInfoConfigServiceImpl.class);
        // The event uses a display name resolved from the product name and chassis id, whereas the
        // record builders store the raw chassis id.
        String showChassis = neHealthKpiInfoConfigService
                .getNeChassisShowName(neInfo.getProductName(), String.valueOf(resourcePredictionData.getChassisId()));
        kpiEntity.setChassis(showChassis);
        kpiEntity.setSlot(String.valueOf(resourcePredictionData.getSlotId()));
        kpiEntity.setModuleId(String.valueOf(resourcePredictionData.getModuleId()));
        kpiEntity.setObjectId(resourcePredictionData.getObjectId());
        kpiEntity.setKpiId(resourcePredictionData.getAttributeId());
    }

    /**
     * 构建历史实体
     *
     * @param resourcePredictionData 资源预测数据
     * @param deviceResId 设备资源Id
     * @param eventStatus 事件状态
     * @return List<ResourcePredictionHistoryRecordDto>
     */
    public static List<ResourcePredictionHistoryRecordDto> getHistoryPredictKpiRecord(
            ResourcePredictionData resourcePredictionData, String deviceResId, int eventStatus) {

        List<ResourcePredictionHistoryRecordDto> historyPredictRecords = new ArrayList<>();
        // A sample without prediction values produces no history records at all.
        if (AnlyStringUtils.isEmpty(resourcePredictionData.getPredictValue())) {
            return historyPredictRecords;
        }
        String[] predictAvg = resourcePredictionData.getPredictValue().split(",");

        // 最多取240个预测数据点
        int maxLength = Math.min(predictAvg.length, DATA_POINT_NUM_MAX);

        // 状态正常时记录全部预测点，否则只记录一个
        int historyPredictLength = eventStatus == 1 ? maxLength : 1;
        for (int i = 0; i < historyPredictLength; i++) {
            ResourcePredictionHistoryRecordDto historyRecordDto = buildHistoryPredictRecord(resourcePredictionData,
                    deviceResId);

            // 设置历史值从（上报时间+3个小时）开始每3个小时记录一次值
            historyRecordDto.setDevTime(resourcePredictionData.getUploadTime() * THOUSAND
                    + (i + 1) * MILLISECONDS_THREE_HOUR);
            // Each comma-separated piece must parse as a double, so an empty piece such as the
            // middle of "1,,2" throws NumberFormatException.
            historyRecordDto.setPredictAvg(Double.parseDouble(predictAvg[i]));
            historyPredictRecords.add(historyRecordDto);
        }
        return historyPredictRecords;
    }

    private static ResourcePredictionHistoryRecordDto buildHistoryPredictRecord(
            ResourcePredictionData resourcePredictionData, String deviceResId) {
        ResourcePredictionHistoryRecordDto historyPredictRecordDto = new ResourcePredictionHistoryRecordDto();
        // The timeId is the build time, so points in one loop may share the same value or differ
        // by milliseconds.
        historyPredictRecordDto.setTimeId(System.currentTimeMillis());
        historyPredictRecordDto.setDeviceId(deviceResId);
        historyPredictRecordDto.setKpiId(resourcePredictionData.getAttributeId());
        historyPredictRecordDto.setChassis(String.valueOf(resourcePredictionData.getChassisId()));
        historyPredictRecordDto.setSlot(String.valueOf(resourcePredictionData.getSlotId()));
        historyPredictRecordDto.setModuleId(String.valueOf(resourcePredictionData.getModuleId()));
        historyPredictRecordDto.setObjectId(String.valueOf(resourcePredictionData.getObjectId()));
        // equals is called on the value type itself, so the sample's value type must be non-null.
        historyPredictRecordDto
                .setUnit(resourcePredictionData.getValueType().equals(VALUE_TYPE_PERCENTAGE) ? PERCENTAGE : ORIGINAL);
        return historyPredictRecordDto;
    }

    private static ResourcePredictionRecordDto buildResourcePredictRecord(
            ResourcePredictionData resourcePredictionData, String deviceResId) {
        ResourcePredictionRecordDto resourcePredictionRecordDto = new ResourcePredictionRecordDto();
        resourcePredictionRecordDto.setDeviceId(deviceResId);
        resourcePredictionRecordDto.setKpiId(resourcePredictionData.getAttributeId());
        resourcePredictionRecordDto.setChassis(String.valueOf(resourcePredictionData.getChassisId()));
        resourcePredictionRecordDto.setSlot(String.valueOf(resourcePredictionData.getSlotId()));
        resourcePredictionRecordDto.setModuleId(String.valueOf(resourcePredictionData.getModuleId()));
        resourcePredictionRecordDto.setObjectId(String.valueOf(resourcePredictionData.getObjectId()));
        // Stored in milliseconds; the public caller also sets devTime from the same upload time.
        resourcePredictionRecordDto.setUploadTime(resourcePredictionData.getUploadTime() * THOUSAND);
        resourcePredictionRecordDto
                .setUnit(resourcePredictionData.getValueType().equals(VALUE_TYPE_PERCENTAGE) ? PERCENTAGE : ORIGINAL);
        return resourcePredictionRecordDto;
    }
}

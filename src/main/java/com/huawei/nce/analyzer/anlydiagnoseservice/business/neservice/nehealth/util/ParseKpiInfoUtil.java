/*
 * Turns one abnormal-KPI identification result for a network element into an abnormal KPI record,
 * and turns such records into KPI event DTOs. The record is filled in stages. The KPI
 * classification is looked up first, and if it has no KPI key, nothing is produced. Otherwise
 * fault-object, monitored-object, device, classification and time fields are copied in, and the
 * event ID is set last. Lookups go through a configuration service bean fetched from the Spring
 * context on every call. Small helpers also cut a resource ID from a resource info string and read
 * localized KPI item names from JSON resource files.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.FileGenerateUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.NeInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiClassificationRecord;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.impl.NeHealthKpiInfoConfigServiceImpl;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.util.EventIdUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalIdentifyData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalKpiRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.KpiEventDataDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.KpiStatusEnum;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import lombok.NonNull;

/**
 * 功能描述 Kpi异常数据查询结果解析
 * 
 *
 */
public final class ParseKpiInfoUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParseKpiInfoUtil.class);

    /**
     * Upload times are multiplied by this to give milliseconds for occur time, clear time and the
     * event ID.
     */
    private static final int THOUSAND = 1000;

    /**
     * getResourceNameById reads the _en table when FileDownloadUtil.isEnglish() is true and the
     * _cn table otherwise.
     */
    private static final String KPI_ITEM_CN = "/nehealth/kpi_item_cn.json";

    private static final String KPI_ITEM_EN = "/nehealth/kpi_item_en.json";

    private ParseKpiInfoUtil() {

    }

    /**
     * 网元健康度查询KPI异常数据 解析
     * 
     * @param abnormalIdentifyData KPI异常识别数据
     * @param status Kpi数据状态
     * @param neInfo 网元信息
     * @return kpi异常数据
     */
    public static List<AbnormalKpiRecordDto> getAbnormalIdentifyKpiRecord(AbnormalIdentifyData abnormalIdentifyData,
        int status, NeInfo neInfo) {
        // Returns a list holding one record, or an empty list when the KPI's classification has no
        // key.
        return parseAbnormalIdentifyData(abnormalIdentifyData, status, neInfo);
    }

    /**
     * 解析KPI异常识别结果
     * 
     * @param abnormalIdentifyData KPI异常识别数据
     * @param status KPI状态
     * @param neInfo 网元信息
     * @return 异常KPI对象
     */
    private static List<AbnormalKpiRecordDto> parseAbnormalIdentifyData(
        AbnormalIdentifyData abnormalIdentifyData, int status, NeInfo neInfo) {
        // 查询KPI事件信息
        KpiClassificationRecord kpiClassification = queryKpiClassificationInfo(
            String.valueOf(abnormalIdentifyData.getModuleId()), abnormalIdentifyData.getAttributeId(),
            neInfo.getDomainType());
        // Without a KPI key the KPI can't be classified, so it is logged and an empty list is
        // returned before any record is built.
        if (AnlyStringUtils.isEmpty(kpiClassification.getKpiKey())) {
            LOGGER.error("[ParseAbnormalIdentifyData]InValid kpi and the moduleId is : {}, kpiId is : {} ",
                abnormalIdentifyData.getModuleId(), abnormalIdentifyData.getAttributeId());
            return Collections.emptyList();
        }

        AbnormalKpiRecordDto abnormalKpiRecordDto = new AbnormalKpiRecordDto();
        abnormalKpiRecordDto.setModuleId(String.valueOf(abnormalIdentifyData.getModuleId()));
        abnormalKpiRecordDto.setKpiId(abnormalIdentifyData.getAttributeId());
        // This priority, taken from the abnormal degree, is later replaced by the classification
        // priority in supplyKpiClassification.
        abnormalKpiRecordDto.setPriority(abnormalIdentifyData.getAbnormalDegree());
        // The domain type is stored in detailInfo; getKpiEventRecordDtos reads it back as the
        // domain type and as part of the KPI name identifier.
        abnormalKpiRecordDto.setDetailInfo(neInfo.getDomainType());
        // The status is also written back onto the input data as its state string, so the caller's
        // object changes. The fault object must then be filled before the KPI object info, because
        // that lookup reads the fault object text.
        abnormalIdentifyData.setState(String.valueOf(status));
        // 故障对象信息(框/槽)
        supplyFaultObjectInfo(abnormalKpiRecordDto, String.valueOf(abnormalIdentifyData.getChassisId()),
            String.valueOf(abnormalIdentifyData.getSlotId()), neInfo);
        // 监视对象信息
        supplyKpiObjectInfo(abnormalKpiRecordDto, abnormalIdentifyData);

        // 网元信息
        supplyDeviceInfo(abnormalKpiRecordDto, neInfo);

        // Kpi分类信息
        supplyKpiClassification(abnormalKpiRecordDto, kpiClassification);

        // 基础信息填充
        supplyBasicInfo(abnormalKpiRecordDto, abnormalIdentifyData, status);

        // 事件ID
        EventIdUtil.supplyKpiEventId(status, abnormalKpiRecordDto, "NeHealthKpi",
            abnormalIdentifyData.getUploadTime() * THOUSAND);

        // The event ID set just above uses the same millisecond upload time as occurTime; on this
        // path the list holds just this one record.
        List<AbnormalKpiRecordDto> recordEntityList = new ArrayList<>(10);
        recordEntityList.add(abnormalKpiRecordDto);
        return recordEntityList;
    }

    /**
     * 获取sub kpi 上传的resourceInfo中的resId
     * 
     * @param kpiResInfo 上传的kpi附带的resInfo
     * @return resId
     */
    public static String getKpiResId(String kpiResInfo) {
        // Takes the text before the first underscore, e.g. "r12_cpu" gives "r12"; input with no
        // underscore is returned whole.
        return kpiResInfo.split("_")[0];
    }

    /**
     * 填充网元信息
     * 
     * @param recordEntity 基础信息填充对象
     * @param neInfo 网元信息
     */
    private static void supplyDeviceInfo(@NonNull AbnormalKpiRecordDto recordEntity, NeInfo neInfo) {
        // Copies the NE's area names, IP, display name and resource ID. The resource ID later
        // drives the node lookup in getKpiEventRecordDtos.
        recordEntity.setRegionName1(neInfo.getArea1());
        recordEntity.setRegionName2(neInfo.getArea2());
        recordEntity.setRegionName3(neInfo.getArea3());
        recordEntity.setDeviceIp(neInfo.getIpAddress());
        recordEntity.setDeviceName(neInfo.getShowName());
        recordEntity.setDeviceId(neInfo.getResId());
    }

    /**
     * 填充KPI基础信息
     * 
     * @param abnormalKpiRecord 基础信息填充对象
     * @param abnormalIdentifyData kpi异常数据
     * @param status kpi状态
     */
    private static void supplyBasicInfo(@NonNull AbnormalKpiRecordDto abnormalKpiRecord,
        AbnormalIdentifyData abnormalIdentifyData, int status) {
        // The sequence ID becomes the record ID as a string, and timeId is copied through
        // unchanged.
        abnormalKpiRecord.setId(String.valueOf(abnormalIdentifyData.getSequenceId()));
        abnormalKpiRecord.setTimeId(abnormalIdentifyData.getTimeId());
        abnormalKpiRecord.setStatus(status);
        // kpi上报时间转毫秒
        abnormalKpiRecord.setOccurTime(abnormalIdentifyData.getUploadTime() * THOUSAND);

        // An unfixed KPI gets a fixed constant clear time. Any other status is cleared at the
        // upload time, so its occur and clear times are equal, e.g. upload 1,700,000,000 s gives
        // 1,700,000,000,000 ms for both.
        if (status == KpiStatusEnum.NOT_FIXED.getStatus()) {
            abnormalKpiRecord.setClearTime(-1879048191L);
        } else {
            abnormalKpiRecord.setClearTime(abnormalIdentifyData.getUploadTime() * THOUSAND);
        }
    }

    /**
     * 填充KPI分类信息
     * 
     * @param abnormalKpiRecordDto 分类信息填充对象
     * @param kpiEventInfo KPI分类信息
     */
    private static void supplyKpiClassification(AbnormalKpiRecordDto abnormalKpiRecordDto,
        KpiClassificationRecord kpiEventInfo) {
        // Copies the classification's family, item, name and event name ID, and its priority
        // replaces the abnormal degree set earlier.
        abnormalKpiRecordDto.setMonitorFamily(kpiEventInfo.getKpiFamilyId());
        abnormalKpiRecordDto.setMonitorItem(kpiEventInfo.getKpiItemId());
        abnormalKpiRecordDto.setKpiName(kpiEventInfo.getKpiName());
        abnormalKpiRecordDto.setFourthClasses(kpiEventInfo.getKpiEventNameId());
        abnormalKpiRecordDto.setPriority(kpiEventInfo.getPriority());
    }

    /**
     * 获取KPI事件信息
     * 
     * @param moduleId 模型id
     * @param kpiId kpi_id
     * @param domainType 网元类型
     * @return KPI告警事件信息
     */
    private static KpiClassificationRecord queryKpiClassificationInfo(String moduleId, String kpiId,
        String domainType) {
        // The service bean is fetched from the Spring context on each call rather than kept in a
        // field, so these static methods need a running context.
        NeHealthKpiInfoConfigServiceImpl neHealthKpiInfoConfigService = SpringBeanHelper.getBean(
            NeHealthKpiInfoConfigServiceImpl.class);
        return neHealthKpiInfoConfigService.getClassificationInfos(moduleId, kpiId, domainType);
    }

    /**
     * 解析kpiObject
     * 
     * @param abnormalKpiRecordDto KPI异常记录实体
     * @param abnormalIdentifyData KPI异常识别数据
     */
    private static void supplyKpiObjectInfo(AbnormalKpiRecordDto abnormalKpiRecordDto,
        AbnormalIdentifyData abnormalIdentifyData) {
        NeHealthKpiInfoConfigServiceImpl neHealthKpiInfoConfigService = SpringBeanHelper.getBean(
            NeHealthKpiInfoConfigServiceImpl.class);
        // The object name lookup takes the object ID, module ID and the fault object text already
        // on the record, which is why supplyFaultObjectInfo has to run first.
        abnormalKpiRecordDto.setKpiObjectName(
            neHealthKpiInfoConfigService.getKpiObjectInfo(abnormalIdentifyData.getObjectId(),
                String.valueOf(abnormalIdentifyData.getModuleId()), abnormalKpiRecordDto.getFaultObject()));
        abnormalKpiRecordDto.setKpiObjectId(abnormalIdentifyData.getObjectId());
    }

    /**
     * 填充故障信息和板位信息
     * 
     * @param abnormalKpiRecordDto 分类信息填充对象
     * @param chassis 框
     * @param slot 槽
     * @param neInfo 网元信息
     */
    private static void supplyFaultObjectInfo(AbnormalKpiRecordDto abnormalKpiRecordDto, String chassis,
        String slot, NeInfo neInfo) {
        NeHealthKpiInfoConfigServiceImpl neHealthKpiInfoConfigService = SpringBeanHelper.getBean(
            NeHealthKpiInfoConfigServiceImpl.class);
        // The chassis number is mapped to a display name for the product, and the fault object
        // text is built from it; e.g. display "1" and slot "5" give "Chassis 1 Slot 5".
        String showChassis = neHealthKpiInfoConfigService.getNeChassisShowName(neInfo.getProductName(), chassis);
        abnormalKpiRecordDto.setChassis(showChassis);
        abnormalKpiRecordDto.setSlot(slot);
        abnormalKpiRecordDto.setFaultObject("Chassis " + showChassis + " " + "Slot " + slot);

    }

    /**
     * 获取KPI Event对象
     * 
     * @param abnormalKpiFaultEntities KPI异常实体
     * @return KPIEvent Dto
     */
    public static List<KpiEventDataDto> getKpiEventRecordDtos(
        List<AbnormalKpiRecordDto> abnormalKpiFaultEntities) {
        // Makes one DTO per record, in input order. The fault object field takes the KPI object
        // name, occurTime fills both the UTC and plain occur fields, and timeId becomes the
        // arrival time.
        List<KpiEventDataDto> kpiEvents = new ArrayList<>(abnormalKpiFaultEntities.size());

        abnormalKpiFaultEntities.forEach(recordDto -> {
            KpiEventDataDto dataDto = new KpiEventDataDto();
            dataDto.setEventKey(recordDto.getEventId());
            dataDto.setDeviceId(recordDto.getDeviceId());
            dataDto.setDeviceName(recordDto.getDeviceName());
            dataDto.setDeviceIp(recordDto.getDeviceIp());
            dataDto.setFaultObject(recordDto.getKpiObjectName());
            dataDto.setKpiId(recordDto.getKpiId());
            dataDto.setKpiName(recordDto.getKpiName());
            dataDto.setKpiObjectName(recordDto.getKpiObjectName());
            dataDto.setKpiObjectId(recordDto.getKpiObjectId());
            dataDto.setChassis(recordDto.getChassis());
            dataDto.setSlot(recordDto.getSlot());
            dataDto.setModuleId(recordDto.getModuleId());
            dataDto.setRegionName1(recordDto.getRegionName1());
            dataDto.setRegionName2(recordDto.getRegionName2());
            dataDto.setRegionName3(recordDto.getRegionName3());
            dataDto.setMonitorFamily(recordDto.getMonitorFamily());
            dataDto.setMonitorItem(recordDto.getMonitorItem());
            dataDto.setSubMonitorItem(recordDto.getSubMonitorItem());
            dataDto.setFourthClasses(recordDto.getFourthClasses());
            dataDto.setStatus(recordDto.getStatus());
            dataDto.setClearTime(recordDto.getClearTime());
            dataDto.setOccurTimeUtc(recordDto.getOccurTime());
            dataDto.setOccurTime(recordDto.getOccurTime());
            dataDto.setArriveUtc(recordDto.getTimeId());
            dataDto.setPriority(recordDto.getPriority());
            String domainType = recordDto.getDetailInfo();
            dataDto.setDomainType(domainType);
            // The name identifier joins domain type, module ID and KPI ID with underscores, e.g.
            // "IP", "12" and "34" give "IP_12_34".
            dataDto.setKpiNameIdentify(domainType + "_" + recordDto.getModuleId() + "_" + recordDto.getKpiId());
            Optional<Node> nodeOptional = NeInfoUtil.getDistrictRegionId(recordDto.getDeviceId());
            // ME DN, region ID and device subtype are set only when the node lookup by device ID
            // finds a node; otherwise those fields stay unset on the DTO.
            if (nodeOptional.isPresent()) {
                dataDto.setMeDn(nodeOptional.get().getRssUuid());
                dataDto.setRegionId(nodeOptional.get().getRegionId());
                dataDto.setDeviceType(nodeOptional.get().getDetailDeviceSubType());
            }
            kpiEvents.add(dataDto);
        });
        return kpiEvents;
    }

    /**
     * 根据Id查询name
     * 
     * @param nameId 要查询的id
     * @return 返回对应的name
     */
    public static String getResourceNameById(String nameId) {
        try {
            // The language flag picks which table is read, and the value stored under nameId is
            // returned as a string. A ServiceException while reading is logged and gives an empty
            // string.
            return FileDownloadUtil.isEnglish()
                ? FileGenerateUtil.readJsonToString(KPI_ITEM_EN).get(nameId).toString()
                : FileGenerateUtil.readJsonToString(KPI_ITEM_CN).get(nameId).toString();
        } catch (ServiceException e) {
            LOGGER.error("failed to get Name and the exception is {}", e);
            return "";
        }
    }
}

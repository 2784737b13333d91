/*
 * Validates collection requests before tasks are created and throws AnlyServiceException, after
 * logging, at the first problem found. Both entry points reject a null or empty task list, then
 * check each DTO for required non-null fields and check its times: neither time may be negative,
 * and start must be strictly before end. KPI requests named HISTORY_KPIFILE skip the field checks
 * but still get the time checks. Common requests of type CONFIG, CLI or MANUAL_PART_CONFIG skip
 * every check.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;

/**
 * 采集任务参数校验类
 *
 */
public final class CollectParamCheckUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(CollectParamCheckUtil.class);

    private CollectParamCheckUtil() {
    }

    /**
     * 采集测按照设备任务参数合法性校验
     *
     * @param kpiCollectTaskParam kpi采集任务参数
     * @throws AnlyServiceException 服务异常
     */
    public static void checkKpiCollectParam(KpiCollectTaskParam kpiCollectTaskParam) throws AnlyServiceException {
        // CollectionUtils.isEmpty treats both null and an empty list as empty.
        if (CollectionUtils.isEmpty(kpiCollectTaskParam.getKpiCollectTasks())) {
            LOGGER.error("Create kpi collect task failed, KpiCollectTaskParam is empty.");
            throw new AnlyServiceException("Create kpi collect task failed, KpiCollectTaskParam is empty.");
        }

        for (KpiCollectTaskDto taskDto : kpiCollectTaskParam.getKpiCollectTasks()) {
            //如果是历史kpi采集文件不需要校验设备和kpi
            if (!CollectConstants.HISTORY_KPIFILE.equalsIgnoreCase(kpiCollectTaskParam.getTaskName())) {
                checkKpiCollectTaskDto(taskDto);
            }
            checkTimeRange(taskDto.getStartTime());
            checkTimeRange(taskDto.getEndTime());
            // Start must be strictly before end; for example, start 1000 with end 1000 is
            // rejected.
            checkTimeRange(taskDto.getStartTime(), taskDto.getEndTime());
        }
    }

    /**
     * 通用采集任务参数合法性校验
     *
     * @param collectTaskParam 传入的通用采集参数
     * @throws AnlyServiceException 服务异常
     */
    public static void checkCommonCollectParam(
        CommonCollectTaskParam collectTaskParam) throws AnlyServiceException {
        if (CollectionUtils.isEmpty(collectTaskParam.getCommonCollectTasks())) {
            LOGGER.error("Create common collect task failed, KpiCollectTaskParam is empty.");
            throw new AnlyServiceException("Create common collect task failed, KpiCollectTaskParam is empty.");
        }

        // The skip below covers the time checks too, so these types may carry any start and end
        // values.
        for (CommonCollectTaskDto taskDto : collectTaskParam.getCommonCollectTasks()) {
            // 任务类型为配置、CLI或部分配置时，跳过该任务的参数校验
            if (CommonCollectTaskDto.DataTypeEnum.CONFIG.equals(taskDto.getDataType())
                    || CommonCollectTaskDto.DataTypeEnum.CLI.equals(taskDto.getDataType())
                    || CommonCollectTaskDto.DataTypeEnum.MANUAL_PART_CONFIG.equals(taskDto.getDataType())) {
                continue;
            }
            checkCommonCollectTaskDto(taskDto);
            checkTimeRange(taskDto.getStartTime());
            checkTimeRange(taskDto.getEndTime());
            checkTimeRange(taskDto.getStartTime(), taskDto.getEndTime());
        }
    }

    private static void checkKpiCollectTaskDto(KpiCollectTaskDto kpiCollectTaskDto)
        throws AnlyServiceException {
        // Device id, end time, offset and start time must all be non-null; a single null among
        // them fails the whole DTO.
        if (!ObjectUtils.allNotNull(kpiCollectTaskDto, kpiCollectTaskDto.getDeviceId(),
            kpiCollectTaskDto.getEndTime(), kpiCollectTaskDto.getOccurTimeRawOffset(),
            kpiCollectTaskDto.getStartTime())) {
            LOGGER.error("Create kpi collect task failed, KpiCollectTaskDto has null object.");
            throw new AnlyServiceException("Create kpi collect task failed, KpiCollectTaskDto has null object.");
        }
        // Rejects both a null and an empty KPI info list, so every KPI task names at least one
        // KPI.
        if (CollectionUtils.isEmpty(kpiCollectTaskDto.getKpiInfos())) {
            LOGGER.error("Create kpi collect task failed, KpiInfos is empty.");
            throw new AnlyServiceException("Create kpi collect task failed, KpiInfos is empty.");
        }
    }

    private static void checkCommonCollectTaskDto(CommonCollectTaskDto commonCollectTaskDto)
        throws AnlyServiceException {
        // Only null checks apply to common DTOs; no list content such as commands is checked.
        if (!ObjectUtils.allNotNull(commonCollectTaskDto, commonCollectTaskDto.getDeviceId(),
            commonCollectTaskDto.getEndTime(), commonCollectTaskDto.getOccurTimeRawOffset(),
                commonCollectTaskDto.getStartTime())) {
            LOGGER.error("Create common collect task failed, CommonCollectTaskDto has null object.");
            throw new AnlyServiceException("Create common collect task failed, CommonCollectTaskDto has null object.");
        }
    }

    private static void checkTimeRange(long timeRange) throws AnlyServiceException {
        // Zero passes and only negative values are rejected, so -1 throws while 0 is accepted.
        if (timeRange < 0) {
            LOGGER.error("Create collect task failed, timestamp is error.");
            throw new AnlyServiceException("Create collect task failed, timestamp is error.");
        }
    }

    private static void checkTimeRange(long startTime, long endTime) throws AnlyServiceException {
        // The check is strict, so equal start and end also throw, even though the message speaks
        // only of start being bigger.
        if (startTime >= endTime) {
            LOGGER.error("Create collect task failed, startTime bigger than endTime.");
            throw new AnlyServiceException("Create collect task failed, startTime bigger than endTime.");
        }
    }
}

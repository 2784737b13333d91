/*
 * Turns incoming collection requests into the internal per-device form. One DeviceTaskParam is
 * built for each request DTO, and every entry shares the given task key. The KPI builder also
 * copies KPI infos, file counts, the periodic and portrait flags and the task name. The common
 * builder copies commands and maps the DTO's enum type onto CollectDataType. setStorageTime fills
 * a task entity's storage time from the DataSetType lifetime that matches its data type.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DataSetType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

/**
 * 采集使用的工具类
 *
 */
public final class CollectCreateUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CollectCreateUtil.class);

    /**
     * KPI and history KPI file tasks get this marker in place of a lifetime.
     */
    private static final String NONE_STORAGE_TIME_FLAG = "-";

    private CollectCreateUtil() {
    }

    /**
     * 设置采集数据保存时间
     *
     * @param collectTaskEntity 采集任务实体
     * @param dataType 采集数据类型
     */
    public static void setStorageTime(CollectTaskEntity collectTaskEntity, String dataType) {
        // If parseByValue ever returns null, the switch throws NullPointerException instead of
        // reaching default.
        switch (CollectDataType.parseByValue(dataType)) {
            // Both config types fall through to the CFG lifetime.
            case CONFIG:
            case MANUAL_PART_CONFIG:
                collectTaskEntity.setStorageTime(DataSetType.CFG.getLifetime());
                break;
            case DIAG_LOG:
                collectTaskEntity.setStorageTime(DataSetType.DIAGLOG.getLifetime());
                break;
            case SYSTEM_LOG:
                collectTaskEntity.setStorageTime(DataSetType.SYSLOG.getLifetime());
                break;
            case CLI:
                collectTaskEntity.setStorageTime(DataSetType.CLI.getLifetime());
                break;
            // Both KPI types fall through to store the "-" marker.
            case KPI:
            case HISTORY_KPI_FILE:
                collectTaskEntity.setStorageTime(NONE_STORAGE_TIME_FLAG);
                break;
            // Any other type is only logged, and the entity's storage time stays as it was.
            default:
                LOGGER.error("DataType error.");
                break;
        }
    }

    /**
     * 组装kpi采集任务参数
     *
     * @param kpiCollectTaskParam 前端传过来的任务参数
     * @param sftpTaskKey 任务id
     * @param periodTask 是否是周期性任务
     * @return 内部采集任务参数对象
     */
    public static List<DeviceTaskParam> buildKpiCollectDeviceTasks(KpiCollectTaskParam kpiCollectTaskParam,
                                                                   String sftpTaskKey, boolean periodTask) {
        // Starts a new mutable list, so an empty KPI task list yields an empty result.
        // checkKpiCollectParam rejects a null or empty list before building.
        List<DeviceTaskParam> deviceTaskParamList = Lists.newArrayList();

        for (KpiCollectTaskDto kpiCollectTaskDto : kpiCollectTaskParam.getKpiCollectTasks()) {
            DeviceTaskParam deviceTaskParam = new DeviceTaskParam();

            // Every device entry carries the same task key, which ties them to one collection
            // task.
            deviceTaskParam.setTaskId(sftpTaskKey);
            deviceTaskParam.setKpiInfos(kpiCollectTaskDto.getKpiInfos());
            deviceTaskParam.setDataType(CollectDataType.KPI);
            deviceTaskParam.setDeviceId(kpiCollectTaskDto.getDeviceId());
            deviceTaskParam.setOccurTimeRawOffset(kpiCollectTaskDto.getOccurTimeRawOffset());
            deviceTaskParam.setStartTime(kpiCollectTaskDto.getStartTime());
            deviceTaskParam.setEndTime(kpiCollectTaskDto.getEndTime());
            deviceTaskParam.setFileNums(kpiCollectTaskDto.getFileNums());
            deviceTaskParam.setPeriodTask(periodTask);
            // The portrait flag is only ever set to true here; when the request is not a portrait
            // request, the DeviceTaskParam keeps its own default.
            if (kpiCollectTaskParam.isPortrait()) {
                deviceTaskParam.setPortraitTask(true);
            }
            // Re-diagnose flag, issue id and task name come from the parent request and are
            // repeated on each device entry.
            deviceTaskParam.setReDiagnose(kpiCollectTaskParam.isReDiagnose());
            deviceTaskParam.setIssueId(kpiCollectTaskParam.getIssueId());
            deviceTaskParam.setTaskName(kpiCollectTaskParam.getTaskName());

            deviceTaskParamList.add(deviceTaskParam);
        }
        return deviceTaskParamList;
    }

    /**
     * 组装通用采集任务参数
     *
     * @param collectTaskParam 前端传过来的任务参数
     * @param sftpTaskKey 任务id
     * @return 内部采集任务参数对象
     */
    public static List<DeviceTaskParam> buildCollectDeviceTasks(CommonCollectTaskParam collectTaskParam,
        String sftpTaskKey) {
        // Unlike the KPI builder, this one sets no period, portrait, file-count, KPI-info or
        // task-name values.
        List<DeviceTaskParam> deviceTaskParamList = Lists.newArrayList();

        for (CommonCollectTaskDto commonCollectTaskDto : collectTaskParam.getCommonCollectTasks()) {
            DeviceTaskParam deviceTaskParam = new DeviceTaskParam();

            deviceTaskParam.setTaskId(sftpTaskKey);
            deviceTaskParam.setCmds(commonCollectTaskDto.getCmds());
            // The DTO enum is converted through its constant name, so each DataTypeEnum name must
            // be a value that CollectDataType.parseByValue recognises. A null data type fails at
            // name().
            deviceTaskParam.setDataType(CollectDataType.parseByValue(commonCollectTaskDto.getDataType().name()));
            deviceTaskParam.setDeviceId(commonCollectTaskDto.getDeviceId());
            deviceTaskParam.setOccurTimeRawOffset(commonCollectTaskDto.getOccurTimeRawOffset());
            deviceTaskParam.setStartTime(commonCollectTaskDto.getStartTime());
            deviceTaskParam.setEndTime(commonCollectTaskDto.getEndTime());
            deviceTaskParam.setReDiagnose(collectTaskParam.isReDiagnose());
            deviceTaskParam.setIssueId(collectTaskParam.getIssueId());

            deviceTaskParamList.add(deviceTaskParam);
        }
        return deviceTaskParamList;
    }
}

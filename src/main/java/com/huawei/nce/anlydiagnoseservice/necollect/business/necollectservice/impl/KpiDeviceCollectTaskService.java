/*
 * Runs one KPI collection for a device: it builds and sends a collect request, waits for the
 * collected file, then starts a pipeline and, for portrait tasks, polls until data appears. Tasks
 * named "historyKpiFile" instead store the returned instance ID in their task result and skip the
 * pipeline. The scheduler is told of the end of collection and of the KPI task: the failure branch
 * calls both before rethrowing, and the normal path calls taskEndCollectProcess and then
 * kpiTaskEnd in a finally block.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.RestUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.DeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectTaskScheduler;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.HistoryKpiFileTaskRecord;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiInfoDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.BaseInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniCollectReq;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ConnectUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.KpiCollectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KpiDeviceCollectTaskService implements DeviceCollectTaskService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiDeviceCollectTaskService.class);

    /**
     * Eight positional parameters, bound in the order built by buildQueryParams; rows come newest
     * first.
     */
    private static final String QUERY_KPI_CURVE_SQL = "select devTime, indicatorValue"
        + " from tbl_data_res_nehealth_kpi_stat where deviceId = ? and chassisId = ? and slotId = ?"
        + " and moduleId = ? and objectId = ? and indicatorId = ? and devTime between ? and ? order by devTime desc";

    /**
     * Static, so the read-modify-write of a task's result JSON is serialised across devices of the
     * same task; without it, two devices could each overwrite the other's instance ID entry.
     */
    private static final Object LOCK = new Object();

    @Autowired
    private KpiCollectUtil kpiCollectUtil;

    @Autowired
    private CollectTaskScheduler scheduler;

    @Autowired
    private ConnectUtil connectUtil;

    @Autowired
    private CollectTaskDao taskDao;

    /**
     * 开始收集任务
     *
     * @param deviceTaskParam 请求参数类
     * @param resultInfo      任务执行结果
     * @throws AnlyServiceException Service Exception
     */
    @Override
    public void startCollect(DeviceTaskParam deviceTaskParam, DeviceTaskResultInfo resultInfo)
        throws AnlyServiceException {
        BaseInfo baseInfo;
        try {
            UniCollectReq uniCollectReq = kpiCollectUtil.getTaskRequest(deviceTaskParam, resultInfo);
            // Takes the first NE's base info, so the request must hold at least one NE; an empty
            // list throws and goes through the failure branch.
            baseInfo = uniCollectReq.getNeInfos().get(0).getBaseInfo();
            final String instanceId = kpiCollectUtil.sendKpiCollectRequest(uniCollectReq);
            // Once the request is sent, every NE's psKey array is overwritten with '\0'
            // characters.
            uniCollectReq.getNeInfos()
                .forEach(neInfo -> Arrays.fill(neInfo.getProtocolInfo().getCliInfo().getPsKey(), '\0'));
            // The instance ID returned by the collect request is reported as the result file path.
            resultInfo.setFilePaths(Collections.singletonList(instanceId));

            // Portrait tasks use a polling value of 60 and all others 360, passed to
            // checkCollectFileStatus.
            long pollingTime = deviceTaskParam.isPortraitTask() ? 60L : 360L;

            synchronized (LOCK) {
                // 历史文件指标采集记录任务结果中的instanceId
                if ("historyKpiFile".equalsIgnoreCase(deviceTaskParam.getTaskName())) {
                    // Adds this device's instance ID to the task's stored map and writes it back
                    // with status RUNNING and the current time.
                    CollectTaskEntity entity = taskDao.getCollectTaskInfoById(deviceTaskParam.getTaskId());
                    LOGGER.info(entity.getResult());
                    HistoryKpiFileTaskRecord record = JsonUtil.fromJson(entity.getResult(),
                        HistoryKpiFileTaskRecord.class);
                    record.getInstanceIdMap().put(deviceTaskParam.getDeviceId(), instanceId);
                    taskDao.updateCollectTaskResult(deviceTaskParam.getTaskId(), CollectTaskStatus.RUNNING.getValue(),
                        System.currentTimeMillis(), JsonUtil.toJson(record));
                    // Set before the file status check, so a later failure there still throws
                    // despite this status.
                    resultInfo.setDeviceTaskStatus(CollectTaskStatus.SUCCESS);
                }
            }

            kpiCollectUtil.checkCollectFileStatus(baseInfo, instanceId, pollingTime);
        } catch (AnlyServiceException | RuntimeException e) {
            scheduler.taskEndCollectProcess(deviceTaskParam);
            scheduler.kpiTaskEnd();
            throw e;
        }
        // Reached only if the file status check succeeded.
        scheduler.taskEndCollectProcess(deviceTaskParam);

        // The finally block ensures kpiTaskEnd runs even if the pipeline or Druid check throws.
        try {
            // 历史文件指标采集任务不发指
            if (!"historyKpiFile".equalsIgnoreCase(deviceTaskParam.getTaskName())) {
                kpiCollectUtil.startPipeline(baseInfo, deviceTaskParam);

                if (deviceTaskParam.isPortraitTask()) {
                    // Only portrait tasks wait for Druid data; a timeout throws out of
                    // startCollect after kpiTaskEnd.
                    checkDruid(deviceTaskParam, baseInfo.getIp());
                }
                recordCollectInfo(baseInfo, resultInfo);
            }
        } finally {
            scheduler.kpiTaskEnd();
        }
    }

    /**
     * Sleeps a fixed 10 seconds, then marks success with a message built from the device's sysname
     * and IP; an interrupt is logged and the method carries on.
     */
    private void recordCollectInfo(BaseInfo baseInfo, DeviceTaskResultInfo resultInfo) {
        try {
            // 等10s,等待数据写入
            TimeUnit.SECONDS.sleep(10);
        } catch (InterruptedException e) {
            LOGGER.error("Waiting write data to druid.");
        }

        resultInfo.setDeviceTaskStatus(CollectTaskStatus.SUCCESS);
        // 生成提示信息
        resultInfo.setSuccessMsg(connectUtil.getSuccessMsg(baseInfo.getSysname(), baseInfo.getIp()));
    }

    // 等待指标数据写入Druid
    private void checkDruid(DeviceTaskParam deviceTaskParam, String deviceIp) throws AnlyServiceException {
        // 30 tries with a 10-second sleep after each miss gives about 300 seconds, the five
        // minutes before WRITE_TO_DRUID_TIMEOUT is thrown with the device IP.
        int tryCount = 30;
        // 等待10s查询druid，如果没有数据持续查询5分钟
        for (int i = 0; i < tryCount; i++) {
            // Only the first KPI info of the task is checked, over the task's own start and end
            // times.
            if (queryData(deviceTaskParam.getDeviceId(), deviceTaskParam.getKpiInfos().get(0),
                deviceTaskParam.getStartTime(), deviceTaskParam.getEndTime())) {
                return;
            }

            try {
                TimeUnit.SECONDS.sleep(10);
            } catch (InterruptedException e) {
                LOGGER.error("Waiting write data to druid.");
            }
        }

        throw new AnlyServiceException(ErrorCode.WRITE_TO_DRUID_TIMEOUT.getCode(),
            ErrorCode.WRITE_TO_DRUID_TIMEOUT.getValue(), null, deviceIp);
    }

    /**
     * 查询指标方式
     *
     * @param deviceId   deviceId
     * @param infoDto    kpiInfoDto
     * @param startTime  startTime
     * @param endTime    endTime
     * @return 是否查询到指标数据
     */
    private boolean queryData(String deviceId, KpiInfoDto infoDto, long startTime, long endTime) {
        final List<Object> buildQueryParams = buildQueryParams(deviceId, infoDto, startTime, endTime);
        Optional<ArrayNode> kpiValues = RestUtil.postWithBodyForODAEQuery(QUERY_KPI_CURVE_SQL, buildQueryParams);
        // An empty Optional and an empty array both count as no data.
        return kpiValues.map(ArrayNode::size).orElse(0) > 0;
    }

    /**
     * Order must match the placeholders in QUERY_KPI_CURVE_SQL: device, chassis, slot, module,
     * object, indicator, start, end.
     */
    private List<Object> buildQueryParams(String deviceId, KpiInfoDto kpiInfoDto, Long startTime, Long endTime) {
        final List<Object> queryParams = new ArrayList<>();

        // 需要按照顺序添加
        queryParams.add(deviceId);
        queryParams.add(kpiInfoDto.getChassisId());
        queryParams.add(kpiInfoDto.getSlotId());
        queryParams.add(kpiInfoDto.getModuleId());
        queryParams.add(kpiInfoDto.getObjectId());
        queryParams.add(kpiInfoDto.getIndicatorId());
        queryParams.add(startTime);
        queryParams.add(endTime);

        return queryParams;
    }
}

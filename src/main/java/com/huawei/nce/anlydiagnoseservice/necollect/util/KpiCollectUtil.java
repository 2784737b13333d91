/*
 * Drives KPI collection for one device through the uni-collect REST service and the ODAE pipeline.
 * getTaskRequest builds the collection request and stores the device time offset on the task
 * param, which startPipeline later reads. sendKpiCollectRequest returns an instance id, and
 * checkCollectFileStatus polls that id through checkInstanceStatus until it finishes, fails or
 * runs out of rounds. startPipeline writes the time range and KPIs as a JSON task file and sends
 * it to ODAE. queryHistoryKpiFileResult reads a stored task record and reports the status of each
 * instance it lists.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.URIPathUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.dependency.odae.ODAETools;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.HistoryKpiFileTaskRecord;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiInfoDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.kpicollect.Task;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.BaseInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.SouthNeInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniCollectReq;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniCollectResp;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniQueryRespContent;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniQueryRespContent.StatusEnum;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * collect kpi util
 *
 */
@Component
public class KpiCollectUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(KpiCollectUtil.class);

    /**
     * Return value of ODAETools.sendToODAE that startPipeline treats as a failed send.
     */
    private static final int INVALID_SYMBOL = -1;

    private static final String UNI_COLLECTION_PATH = "/rest/unicollectmanagerservice/v3/collection";

    @Autowired
    private NodeQuerier nodeQuerier;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private DevTimezoneService timezoneService;

    /**
     * 组装实时采集请求参数
     *
     * @param deviceTaskParam collect info
     * @return kpi request
     * @throws AnlyServiceException when error happen
     */
    public UniCollectReq getTaskRequest(DeviceTaskParam deviceTaskParam,
                                        DeviceTaskResultInfo resultInfo) throws AnlyServiceException {
        // The offset comes from the cache or from an SSH query to the device. It is saved on
        // deviceTaskParam before the timezone string is derived from it, so the request and
        // startPipeline use the same value.
        Node node = nodeQuerier.queryNodeByDeviceId(deviceTaskParam.getDeviceId());
        deviceTaskParam.setOccurTimeRawOffset(timezoneService.getTimeOffset(node,
                deviceTaskParam.getDeviceId(),resultInfo));

        NeInfo neInfo = CommonUtil.transferToNeInfo(node);
        String vendorId = node.getFdn();
        String timezone = TimeUtil.getTimeZone(deviceTaskParam.getOccurTimeRawOffset());

        return UniCollectRequestUtil.buildUniCollectReq(deviceTaskParam, neInfo, timezone, vendorId);
    }

    /**
     * 发送实时采集请求
     *
     * @param uniCollectReq uni collect request object
     * @return instanceId
     * @throws AnlyServiceException when send request fail
     */
    public String sendKpiCollectRequest(UniCollectReq uniCollectReq) throws AnlyServiceException {
        // IP of the first NE entry, read before the request so that both failure paths can report
        // it; the cast requires that entry to be a SouthNeInfo.
        String deviceIp = ((SouthNeInfo) uniCollectReq.getNeInfos().get(0)).getBaseInfo().getIp();
        try {
            RestfulResponse resp = HttpRestClient.post(UNI_COLLECTION_PATH, JsonUtil.toJson(uniCollectReq));
            // Success needs both HTTP 200 and a true status flag; any other response falls through
            // to the generic failure below.
            if (resp.getStatus() == HttpStatus.OK.value()) {
                UniCollectResp uniCollectResp = JsonUtil.fromJson(resp.getResponseContent(), UniCollectResp.class);
                if (uniCollectResp.isStatus()) {
                    return uniCollectResp.getInstanceId();
                }
            }
        } catch (AnlyServiceException e) {
            LOGGER.error("[sendKpiCollectRequest] fail.", e);
            throw new AnlyServiceException(ErrorCode.COLLECT_TASK_FAIL.getCode(),
                    ErrorCode.COLLECT_TASK_FAIL.getValue(), null, new Object[] {deviceIp});
        }
        LOGGER.error("Send collect task has failed.");
        throw new AnlyServiceException(ErrorCode.COLLECT_TASK_FAIL.getCode(),
                ErrorCode.COLLECT_TASK_FAIL.getValue(), null, new Object[] {deviceIp});
    }

    /**
     * 轮询任务状态
     *
     * @param instanceId instance id
     * @param pollingTimes 需要轮询的次数
     * @throws AnlyServiceException 服务异常
     */
    public void checkCollectFileStatus(BaseInfo baseInfo, String instanceId, long pollingTimes)
            throws AnlyServiceException {
        LOGGER.info("Begin check collect status, instanceId:{}", instanceId);
        // Each round that is neither finished nor failed sleeps 10 seconds, so pollingTimes 30
        // waits roughly 300 seconds plus request time before the timeout.
        for (int i = 0; i < pollingTimes; i++) {
            StatusEnum statusEnum = checkInstanceStatus(instanceId);
            if (StatusEnum.FINISHED.equals(statusEnum)) {
                LOGGER.info("Collect kpi file success, instanceId:{}.", instanceId);
                return;
            }

            if (StatusEnum.FAILED.equals(statusEnum)) {
                LOGGER.error("Collect kpi file failed, instanceId:{},neip:{}.", instanceId, baseInfo.getIp());
                throw new AnlyServiceException(ErrorCode.SEND_COLLECT_TASK_FAIL.getCode(),
                        ErrorCode.SEND_COLLECT_TASK_FAIL.getValue(), null, new Object[] {baseInfo.getIp()});
            }

            try {
                TimeUnit.SECONDS.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt only cuts this wait short; polling goes on with the next round.
                LOGGER.error("Wait 10 seconds.");
            }
        }

        // After the last round, the collection instance is deleted on the service before the
        // timeout error is thrown.
        String url = "/rest/unicollectmanagerservice/v3/collection/{}";
        try {
            url = URIPathUtil.getUrl(url, instanceId);
        } catch (ServiceException e) {
            LOGGER.error("Spell url error.", e);
        }
        HttpRestClient.delete(url);
        LOGGER.error("Check instance status time out.");
        throw new AnlyServiceException(ErrorCode.CHECK_COLLECT_FILE_STATUS_TIMEOUT.getCode(),
                ErrorCode.CHECK_COLLECT_FILE_STATUS_TIMEOUT.getValue(), null, new Object[] {baseInfo.getIp()});
    }

    /**
     * Query errors, non-200 replies and empty result lists all map to RUNNING, so a transient
     * failure costs one polling round instead of ending the wait.
     */
    private StatusEnum checkInstanceStatus(String instanceId) {
        RestfulResponse resp;
        String url = "/rest/unicollectmanagerservice/v3/collection/{}/status/detail-all";
        try {
            url = URIPathUtil.getUrl(url, instanceId);
            resp = HttpRestClient.get(url);
        } catch (ServiceException e) {
            LOGGER.error("Query Kpi collect data task failed. csn =", e);
            return StatusEnum.RUNNING;
        }

        List<UniQueryRespContent> uniQueryRespContents = JsonUtil.jsonToList(
                resp.getResponseContent(), UniQueryRespContent.class);

        // 只需要获取第一个结果即可，一次只能发一个设备
        if (!(resp.getStatus() == HttpStatus.OK.value()) || CollectionUtils.isEmpty(uniQueryRespContents)) {
            return StatusEnum.RUNNING;
        }

        UniQueryRespContent uniQueryRespContent = uniQueryRespContents.get(0);
        // A null first entry is also treated as RUNNING.
        StatusEnum status = uniQueryRespContent == null ? StatusEnum.RUNNING : uniQueryRespContent.getStatus();
        LOGGER.info("Instance:{}, status:{}.", instanceId, status);
        return status;
    }

    /**
     * startPipeline
     *
     * @param param device param
     * @throws AnlyServiceException service exception
     */
    public void startPipeline(BaseInfo baseInfo, DeviceTaskParam param) throws AnlyServiceException {
        // Writes the task JSON to the app temp directory, sends it to ODAE under the nehealth KPI
        // stat task data type, and deletes it once sent; a failed delete is only logged.
        Task task = new Task();
        task.setStartTime(param.getStartTime());
        task.setEndTime(param.getEndTime());
        task.setNeId(param.getDeviceId());
        // The offset must already be set, as getTaskRequest does. It is in milliseconds and is
        // narrowed to int, for example 28800000 for +08.
        task.setTimeOffset(param.getOccurTimeRawOffset().intValue());
        task.setKpis(buildTaskKpi(param.getKpiInfos()));
        // The name comes from the device and time range, so a repeated request for the same range
        // reuses the same file name.
        String fileName = String.format(Locale.ROOT, "%s.json", getTaskKey(task));
        LOGGER.info("Task file:{}", fileName);
        File taskFile = new File(String.format(Locale.ROOT, "%s/%s", DefaultEnvUtil.getAppTmpDir(), fileName));
        try {
            JsonUtil.toJsonFile(taskFile, task);
        } catch (IOException e) {
            LOGGER.error("Create task file failed.");
            throw new AnlyServiceException(ErrorCode.CREATE_TASK_FILE_FAIL.getCode(),
                    ErrorCode.CREATE_TASK_FILE_FAIL.getValue(), null, new Object[] {baseInfo.getIp()});
        }

        if (ODAETools.sendToODAE("json_data_res_nehealth_kpi_stat_task",
                fileName, taskFile) == INVALID_SYMBOL) {
            LOGGER.error("===>Begin to send data task failed. fileName={}", fileName);
            throw new AnlyServiceException(ErrorCode.SEND_FILE_TO_ODAE_FAIL.getCode(),
                    ErrorCode.SEND_FILE_TO_ODAE_FAIL.getValue(), null, new Object[] {baseInfo.getIp()});
        }
        if (!taskFile.delete()) {
            LOGGER.error("Delete task file:{} failed.", fileName);
        }
        LOGGER.info("Create pipeline task success.");
    }

    /**
     * Copies each KpiInfoDto field by field and maps useType to type; the HashSet drops entries
     * that Task.KPI equality treats as the same.
     */
    private Set<Task.KPI> buildTaskKpi(List<KpiInfoDto> kpiInfos) {
        Set<Task.KPI> kpis = new HashSet<>();
        for (KpiInfoDto kpiInfo : kpiInfos) {
            Task.KPI kpi = new Task.KPI();

            kpi.setBaseType(kpiInfo.getBaseType());
            kpi.setChassisId(kpiInfo.getChassisId());
            kpi.setIndicatorId(kpiInfo.getIndicatorId());
            kpi.setModuleId(kpiInfo.getModuleId());
            kpi.setObjectId(kpiInfo.getObjectId());
            kpi.setRecordMode(kpiInfo.getRecordMode());
            kpi.setType(kpiInfo.getUseType());
            kpi.setSlotId(kpiInfo.getSlotId());
            kpis.add(kpi);
        }
        return kpis;
    }

    /**
     * Example: neId ne1, start 100 and end 200 give ne1a100a200.
     */
    private String getTaskKey(Task task) {
        return String.format(Locale.ROOT, "%sa%da%d",
                task.getNeId(), task.getStartTime(), task.getEndTime());
    }

    /**
     * query history kpi file task result
     *
     * @param taskId task id
     * @return status of each instance, or a single overall status when all finished or all failed
     */
    public List<UniQueryRespContent> queryHistoryKpiFileResult(String taskId) {
        // Returns a single status entry when every instance finished or every instance failed, and
        // the per-instance list otherwise. Example: two FINISHED and one RUNNING return all three
        // entries. An empty instance map counts as all finished and returns a single FINISHED.
        List<UniQueryRespContent> respContents = new ArrayList<>();
        CollectTaskEntity entity = collectTaskDao.getCollectTaskInfoById(taskId);
        // The stored result JSON of the task holds the map of keys to collection instance ids.
        HistoryKpiFileTaskRecord record = JsonUtil.fromJson(entity.getResult(), HistoryKpiFileTaskRecord.class);
        queryInstanceResult(respContents, record, entity.getStartTime());

        int finishNum = 0;
        int failedNum = 0;
        for (UniQueryRespContent respContent : respContents) {
            if (StatusEnum.FINISHED.equals(respContent.getStatus())) {
                finishNum += 1;
            }

            if (StatusEnum.FAILED.equals(respContent.getStatus())) {
                failedNum += 1;
            }
        }
        if (finishNum != respContents.size() && failedNum != respContents.size()) {
            return respContents;
        }
        UniQueryRespContent result = new UniQueryRespContent();
        result.setStatus(finishNum == respContents.size() ? StatusEnum.FINISHED : StatusEnum.FAILED);
        return Collections.singletonList(result);
    }

    /**
     * An entry with an empty instance id is reported RUNNING for the first 10 minutes after the
     * task start time and FAILED after that. Only entries that are not FINISHED carry their key in
     * neUuid.
     */
    private void queryInstanceResult(List<UniQueryRespContent> respContents,
                                     HistoryKpiFileTaskRecord record, long startTime) {
        for (Map.Entry<String, String> entry : record.getInstanceIdMap().entrySet()) {
            UniQueryRespContent content = new UniQueryRespContent();
            if (StringUtils.isEmpty(entry.getValue())) {
                content.setNeUuid(entry.getKey());
                content.setStatus(System.currentTimeMillis() - startTime > TimeUnit.MINUTES.toMillis(10)
                        ? StatusEnum.FAILED : StatusEnum.RUNNING);
            } else {
                StatusEnum status = checkInstanceStatus(entry.getValue());
                content.setStatus(status);
                if (!StatusEnum.FINISHED.equals(status)) {
                    content.setNeUuid(entry.getKey());
                }
            }
            respContents.add(content);
        }
    }
}

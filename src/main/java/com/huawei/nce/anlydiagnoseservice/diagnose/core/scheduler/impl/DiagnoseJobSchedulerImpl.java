/*
 * Routes diagnosis work to handlers. A batch of collected-data events, a network issue or a
 * device-config correction request is matched to a DiagnoseHandler by a two-step lookup: the issue
 * appearance selects a handler entry, and that entry resolves to a handler instance. Network
 * issues and config corrections go through startHandleDiagnoseInput, which has the handler parse
 * the input, stores the task row with the resulting status, and then either submits a
 * DiagnoseIssueSchedulerTask to the scheduler pool or reports a failure or success at once. Data
 * events whose collection succeeded are submitted as DiagnoseDataEventSchedulerTask, and failed
 * ones are reported as failed results. Config corrections are serialized on a class-wide lock.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyTaskService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.ConfigAnomalyUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.task.DiagnoseDataEventSchedulerTask;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.task.DiagnoseIssueSchedulerTask;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.threadpool.DiagnoseSchedulerThreadPool;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.DiagnoseCallbackService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.HandleDiagnoseResultService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseCollectionTaskRelationDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskTypeEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseDataCollectInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseResultParam;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 此类负责诊断调度任务、故障—handler完成映射关系
 **/
@Component
public final class DiagnoseJobSchedulerImpl implements DiagnoseJobScheduler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseJobSchedulerImpl.class);

    // 诊断名
    private static final String EMPTY_ISSUE_NAME = "";

    // 配置矫正传递默认值
    private static final long DEFAULT_ISSUE_ID = 0L;

    // 配置矫正互斥锁
    private static final Object CONFIG_CORRECT_LOCK = new Object();

    /**
     * Passed whole into every scheduler task this class submits, and those tasks take their other
     * dependencies from it.
     */
    private final DiagnoseJobSchedulerCore diagnoseCore;

    private final DiagnoseTaskDao diagnoseTaskDao;

    private final DiagnoseCollectionTaskRelationDao relationDao;

    private final DiagnoseCallbackService callbackService;

    private final DiagnoseRuleQueryService diagnoseRuleQueryService;

    private final ClassMappingQueryService classMappingQueryService;

    private final DiagnoseSchedulerThreadPool diagnoseSchedulerThreadPool;

    private final HandleDiagnoseResultService handleDiagnoseResultService;

    private final ConfigAnomalyTaskService configAnomalyTaskService;

    /**
     * The rule, mapping, scheduler-pool and result services are read from diagnoseCore rather than
     * injected one by one, while the DAOs, callback and config-anomaly services are injected
     * directly.
     */
    @Autowired
    public DiagnoseJobSchedulerImpl(DiagnoseJobSchedulerCore diagnoseCore, DiagnoseCallbackService callbackService,
        DiagnoseTaskDao diagnoseTaskDao, DiagnoseCollectionTaskRelationDao relationDao,
        ConfigAnomalyTaskService configAnomalyTaskService) {
        this.diagnoseCore = diagnoseCore;
        this.diagnoseTaskDao = diagnoseTaskDao;
        this.relationDao = relationDao;
        this.callbackService = callbackService;
        this.configAnomalyTaskService = configAnomalyTaskService;

        this.diagnoseRuleQueryService = diagnoseCore.getDiagnoseRuleQueryService();
        this.classMappingQueryService = diagnoseCore.getClassMappingQueryService();
        this.diagnoseSchedulerThreadPool = diagnoseCore.getDiagnoseSchedulerThreadPool();
        this.handleDiagnoseResultService = diagnoseCore.getHandleDiagnoseResultService();
    }

    /**
     * Handles events one at a time in list order on the caller's thread, so a DiagnoseException
     * from the handler lookup of one event stops the loop and leaves the later events unhandled.
     */
    @Override
    public void handleDataEvents(List<DiagnoseDataCollectInfo> dataEvents) {
        for (DiagnoseDataCollectInfo dataEvent : dataEvents) {
            handleDataEvent(dataEvent);
        }
    }

    /**
     * A null issue is only logged and gets no callback. An issue without diagnose events is
     * reported through the callback service as FAIL under its csn, and no task is created for it.
     */
    @Override
    public void handleNetworkIssue(NetworkIssueParam networkIssue, boolean reDiagnose) {
        if (networkIssue == null) {
            LOGGER.error("networkIssue is null");
            return;
        }
        if (CollectionUtils.isEmpty(networkIssue.getDiagnoseEvents())) {
            LOGGER.error("Can not get event type,networkIssue is null or events is empty");
            callbackService.writeDiagnoseResult(
                new DiagnoseResultParam(networkIssue.getCsn(), DiagnoseStatusEnum.FAIL.getStatus()));
            return;
        }
        LOGGER.info("Start to diagnose networkIssue, issueId = {}", networkIssue.getCsn());
        handleNetworkIssueByPortrait(networkIssue, reDiagnose);
    }

    /**
     * Creates and starts one task per portrait type, skipping the two config types, in enum order.
     * For example, with five portrait types of which two are config types, three tasks are
     * started, each with the same csn, issue name and start time. Each handler parses the input on
     * this thread, and only a PROCESSING result moves on to the pool. A failed handler lookup
     * throws and skips the remaining portrait types.
     */
    private void handleNetworkIssueByPortrait(NetworkIssueParam networkIssue, boolean reDiagnose) {
        LOGGER.info("Begin to handle network issue by portrait, issueId = {}", networkIssue.getCsn());
        // Taken once, so every task of this issue carries the same start time.
        long startTime = System.currentTimeMillis();
        for (PortraitType portraitType : PortraitType.values()) {
            // 配置异常不在这里处理
            if (portraitType.equals(PortraitType.CONFIG_CHANGE) || portraitType.equals(PortraitType.CONFIG)) {
                continue;
            }
            DiagnoseHandler diagnoseHandler = getDiagnoseHandler(portraitType.getIssueAppearance());
            DiagnoseTaskEntity taskEntity =
                new DiagnoseTaskEntity(networkIssue.getCsn(), networkIssue.getIssueName(), startTime);
            taskEntity.setReDiagnose(reDiagnose);
            startHandleDiagnoseInput(diagnoseHandler, networkIssue, taskEntity);
        }
        LOGGER.info("End to handle network issue by portrait, issueId = {}", networkIssue.getCsn());
    }

    /**
     * The handler is looked up before the success check, so an unknown issue appearance throws
     * even for a failed collection.
     */
    private void handleDataEvent(DiagnoseDataCollectInfo dataEvent) {
        DiagnoseInfo diagnoseInfo = dataEvent.getDiagnoseInfo();
        LOGGER.info("===>Begin to handleDataEvent issueId = {} issueAppearance = {} ruleName = {}",
            diagnoseInfo.getIssueId(), diagnoseInfo.getIssueAppearance(), dataEvent.getRuleName());
        DiagnoseHandler diagnoseHandler = getDiagnoseHandler(diagnoseInfo.getIssueAppearance());
        // Only successful collections are analysed on the scheduler pool. A failed collection is
        // turned into a failed diagnose result on the caller's thread.
        if (dataEvent.isSucceed()) {
            diagnoseSchedulerThreadPool
                .execute(new DiagnoseDataEventSchedulerTask(diagnoseCore, diagnoseHandler, diagnoseInfo, dataEvent));
            LOGGER.info("===>End to handleDataEvent issueId = {} issueAppearance = {} ruleName = {}",
                diagnoseInfo.getIssueId(), diagnoseInfo.getIssueAppearance(), dataEvent.getRuleName());
        } else {
            handleDiagnoseResultService.handleFailedDiagnoseResult(diagnoseInfo, diagnoseHandler);
            LOGGER.error("===>Fail to handleDataEvent, ruleName = {} issueId = {} collect data failed",
                dataEvent.getRuleName(), diagnoseInfo.getIssueId());
        }
    }

    /**
     * Both lookups return Optional. The rule service maps the issue appearance to a handler entry,
     * and flatMap resolves that entry through the class mapping. An empty result at either step
     * becomes a DiagnoseException that names the appearance.
     */
    private DiagnoseHandler getDiagnoseHandler(String issueAppearance) {
        return diagnoseRuleQueryService.getHandlerByIssueType(issueAppearance)
            .flatMap(classMappingQueryService::getDiagnoseHandlerClass).orElseThrow(
                () -> new DiagnoseException("Failed to get diagnoseHandler class by " + issueAppearance));
    }

    /*
     * 功能描述： 通过DiagnoseHandler启动诊断任务并入库
     */
    private <T> void startHandleDiagnoseInput(DiagnoseHandler diagnoseHandler, T inputObject,
        DiagnoseTaskEntity taskEntity) {
        String handlerClassName = diagnoseHandler.getClass().getName();
        LOGGER.info("===>Begin to handle diagnose input by handler class = {}", handlerClassName);
        // The handler turns the input into a DiagnoseInfo whose status chooses the branch below.
        // It also receives taskEntity, whose failed message is read back in the FAIL branch.
        DiagnoseInfo diagnoseInfo = diagnoseHandler.handleDiagnoseInput(inputObject, taskEntity);
        taskEntity.setStatus(diagnoseInfo.getDiagnoseStatus().getStatus());
        // The task row is saved with the handler's status before any branch runs, so even an
        // unknown status is stored.
        diagnoseTaskDao.saveDiagnoseTask(taskEntity);
        // A PROCESSING status hands further work to the scheduler pool together with the relation
        // DAO. FAIL and SUCCESS are resolved at once by the result service on the current thread.
        if (diagnoseInfo.getDiagnoseStatus().equals(DiagnoseStatusEnum.PROCESSING)) {
            diagnoseSchedulerThreadPool
                .execute(new DiagnoseIssueSchedulerTask(diagnoseCore, diagnoseHandler, diagnoseInfo, relationDao));
        } else if (diagnoseInfo.getDiagnoseStatus().equals(DiagnoseStatusEnum.FAIL)) {
            LOGGER.error("===> Fail to handle diagnose input by handler class = {}", handlerClassName);
            String failedMsg = taskEntity.getFailedMessage();
            // A default message key is set only when the handler left the failed message null or
            // empty.
            if (StringUtils.isEmpty(failedMsg)) {
                taskEntity.setFailedMessage("PARSE_DIAGNOSE_INPUT_ERROR_MESSAGE");
            }
            handleDiagnoseResultService.handleFailedDiagnoseResult(diagnoseInfo, diagnoseHandler);
        } else if (diagnoseInfo.getDiagnoseStatus().equals(DiagnoseStatusEnum.SUCCESS)) {
            LOGGER.warn("===> Success to handle diagnose input by handler class = {}", handlerClassName);
            handleDiagnoseResultService.handleSuccessDiagnoseResult(diagnoseInfo, diagnoseHandler);
        } else {
            LOGGER.error("unknown diagnose status!");
        }
        LOGGER.info("===>End to handle diagnose input by handler class = {}", handlerClassName);
    }

    /**
     * Marks the request as running, removes a stale correction task and starts a new one under the
     * config_correct handler. MANUAL_PART tasks skip both the busy check and the status update, so
     * they can start even while a full correction runs.
     */
    @Override
    public void correctDeviceConfig(ConfigAnomalyAnalysisTaskInfo configAnomalyAnalysisTask) {
        List<String> deviceIds = configAnomalyAnalysisTask.getDeviceIds();
        LOGGER.info("start to correct device config, deviceIds size: {}", deviceIds.size());
        // The lock is static, so all calls in this process are serialized, and the busy check and
        // the PROCESSING update act as one step for concurrent requests.
        synchronized (CONFIG_CORRECT_LOCK) {
            // 除指定修复外（MANUAL_PART）以外，同时只能有一个配置修复任务在执行
            if (!ConfigAnomalyTaskTypeEnum.MANUAL_PART.equals(configAnomalyAnalysisTask.getTaskType())
                && configAnomalyTaskService.isFullAnomalyAnalysisTaskProcessing()) {
                // A rejected request is marked FAIL with a finish time and a failed result built
                // from the processing-message key, and no task row is created for it.
                LOGGER.warn("another full correct task is processing");
                configAnomalyTaskService.updateConfigAnomalyAnalysisTask(configAnomalyAnalysisTask.getId(),
                    ConfigAnomalyTaskStatusEnum.FAIL, System.currentTimeMillis(),
                    ConfigAnomalyUtil.generateFailedConfigAnomalyTaskResults("CONFIG.TASK.PROCESSING.RESULT"));
                return;
            }
            // 非指定修复时，修改任务状态为执行中
            if (!ConfigAnomalyTaskTypeEnum.MANUAL_PART.equals(configAnomalyAnalysisTask.getTaskType())) {
                // Sets the request to PROCESSING without a finish time.
                configAnomalyTaskService.updateConfigAnomalyAnalysisTask(configAnomalyAnalysisTask.getId(),
                    ConfigAnomalyTaskStatusEnum.PROCESSING, null, "");
            }
            // 删除旧的、不在执行中的矫正任务
            DiagnoseTaskEntity oldTaskEntity = diagnoseTaskDao.queryConfigCorrectTask();
            // A stored correction task that is still PROCESSING is left in place, and one in any
            // other status is deleted before the new one is added. For example, an old task in
            // FAIL is removed, while one in PROCESSING stays next to the new task.
            if (oldTaskEntity != null && oldTaskEntity.getStatus() != DiagnoseStatusEnum.PROCESSING.getStatus()) {
                diagnoseTaskDao.deleteTasksById(oldTaskEntity.getId());
            }
            // 添加新的矫正任务
            DiagnoseHandler diagnoseHandler = getDiagnoseHandler("config_correct");
            // Correction tasks are not tied to a network issue, so they use the default id and
            // issue-name constants.
            DiagnoseTaskEntity taskEntity =
                new DiagnoseTaskEntity(DEFAULT_ISSUE_ID, EMPTY_ISSUE_NAME, System.currentTimeMillis());
            startHandleDiagnoseInput(diagnoseHandler, configAnomalyAnalysisTask, taskEntity);
        }
        return;
    }
}

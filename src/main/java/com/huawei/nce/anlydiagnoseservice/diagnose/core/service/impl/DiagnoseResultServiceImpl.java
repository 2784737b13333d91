/*
 * Records the outcome of a finished diagnose task and, for portrait tasks, reports one result per
 * issue once its whole batch has settled. Both handlers work out the task type, drop the task's
 * collection relations, then branch on the type. Portrait types update the task row and run the
 * shared batch check. config_correct updates the linked anomaly analysis task. The batch check
 * reads counts from DiagnoseTaskDao under a lock, calls the callback service with FAIL or SUCCESS,
 * then deletes every task of the issue. portraitTypes is filled at startup by loadPortraitTypes,
 * and both handlers read it.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.service.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigCorrectDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.DiagnoseCallbackService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.DiagnoseInfoCleanService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.HandleDiagnoseResultService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigAnomalyAnalysisTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseCollectionTaskRelationDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseResultParam;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DiagnoseResultServiceImpl implements HandleDiagnoseResultService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseResultServiceImpl.class);

    /**
     * Issue appearance strings of every PortraitType except CONFIG_CHANGE and CONFIG; membership
     * selects the portrait branch, and its size is how many tasks a batch must hold before a
     * result is reported.
     */
    private List<String> portraitTypes;

    /**
     * Every injected clean service; each one is called in turn with the same issue ids.
     */
    private List<DiagnoseInfoCleanService> diagnoseInfoCleanServices;

    private DiagnoseTaskDao diagnoseTaskDao;

    private DiagnoseCollectionTaskRelationDao relationDao;

    /**
     * Serializes the batch-complete check with its callback and delete, only within this bean
     * instance.
     */
    private final Object lock = new Object();

    /**
     * Receives the single per-issue FAIL or SUCCESS result once a portrait batch has settled.
     */
    @Autowired
    private DiagnoseCallbackService callbackService;

    @Autowired
    private ConfigAnomalyAnalysisTaskDao configAnomalyAnalysisTaskDao;

    /**
     * set diagnose info clean services
     *
     * @param diagnoseInfoCleanServices diagnose info clean services
     */
    @Autowired
    public void setIssueDiagnoseServices(List<DiagnoseInfoCleanService> diagnoseInfoCleanServices) {
        this.diagnoseInfoCleanServices = diagnoseInfoCleanServices;
    }

    /**
     * set dao
     *
     * @param diagnoseTaskDao diagnoseTaskDao
     * @param relationDao relationDao
     */
    @Autowired
    public void setDiagnoseTaskDao(DiagnoseTaskDao diagnoseTaskDao,
                                   DiagnoseCollectionTaskRelationDao relationDao) {
        this.diagnoseTaskDao = diagnoseTaskDao;
        this.relationDao = relationDao;
    }

    /*
     * load portrait types except config_change and config
     * */
    @PostConstruct
    public void loadPortraitTypes() {
        LOGGER.info("start to load portrait types");
        // A new list is built on each call, so a repeat call cannot leave duplicates.
        portraitTypes = new ArrayList<>();
        for (PortraitType portraitType : PortraitType.values()) {
            if (!portraitType.equals(PortraitType.CONFIG_CHANGE) &&
                    !portraitType.equals(PortraitType.CONFIG)) {
                portraitTypes.add(portraitType.getIssueAppearance());
            }
        }
    }

    @Override
    public void cleanDiagnoseInfoByIssueIds(List<Long> issueIds) {
        // Services run in injection order; an exception from one leaves the later ones uncalled
        // and skips the success log.
        for (DiagnoseInfoCleanService issueDiagnoseService : diagnoseInfoCleanServices) {
            issueDiagnoseService.cleanDiagnoseInfosByIssueIds(issueIds);
        }
        LOGGER.info("[DiagnoseResultServiceImpl] Success to clean diagnoseInfos");
    }

    @Override
    public void handleSuccessDiagnoseResult(DiagnoseInfo diagnoseInfo, DiagnoseHandler diagnoseHandler) {
        // A null or empty task type falls back to the issue appearance, e.g. type "" with an
        // appearance listed in portraitTypes takes the portrait branch.
        String taskType = StringUtils.isEmpty(diagnoseInfo.getDiagnoseTask()
                .getType()) ? diagnoseInfo.getIssueAppearance() : diagnoseInfo.getDiagnoseTask().getType();
        // Relations are removed first and on every branch, including an unrecognised type that is
        // only logged.
        relationDao.deleteDiagnoseCollectionRelationByTaskId(diagnoseInfo.getDiagnoseTask().getId());

        if (portraitTypes.contains(taskType)) {
            // Output is handled before the row is marked SUCCESS with an empty error message; if
            // it throws, the status is not written and no batch check runs.
            diagnoseHandler.handleDiagnoseOutput(diagnoseInfo);
            diagnoseTaskDao.updateTaskResult(diagnoseInfo.getDiagnoseTask().getId(),
                    "",
                    System.currentTimeMillis(),
                    DiagnoseStatusEnum.SUCCESS.getStatus());

            // Runs after the status update so the batch counts see this task with its final
            // status.
            handlePortraitAndClearDiagnoseTasks(diagnoseInfo);
        } else if ("config_correct".equalsIgnoreCase(taskType)) {
            // Only a ConfigCorrectDiagnoseInfo carries the anomaly task to update; any other
            // subclass is just logged.
            if (diagnoseInfo instanceof ConfigCorrectDiagnoseInfo) {
                ConfigAnomalyAnalysisTaskInfo configCorrectTaskInfo =
                        ((ConfigCorrectDiagnoseInfo) diagnoseInfo).getConfigAnomalyAnalysisTask();
                configAnomalyAnalysisTaskDao.updateTaskInfo(configCorrectTaskInfo.getId(),
                        ConfigAnomalyTaskStatusEnum.SUCCESS.getStrValue(),
                        System.currentTimeMillis(),
                        configCorrectTaskInfo.getResultDescription());
                diagnoseHandler.handleDiagnoseOutput(diagnoseInfo);
                // Unlike the portrait branch, the diagnose task row is deleted here without its
                // result being written.
                diagnoseTaskDao.deleteTasksById(diagnoseInfo.getDiagnoseTask().getId());
            } else {
                LOGGER.warn("error diagnose type info, diagnose task type = {}.", taskType);
            }
        } else {
            LOGGER.error("Incorrect diagnose task type = {}", taskType);
        }
    }

    @Override
    public void handleFailedDiagnoseResult(DiagnoseInfo diagnoseInfo, DiagnoseHandler handler) {
        // update task error info
        relationDao.deleteDiagnoseCollectionRelationByTaskId(diagnoseInfo.getDiagnoseTask().getId());
        // Exception handling runs before the FAIL status and failed message are written, so the
        // batch check below counts this task as failed.
        handler.handleDiagnoseException(diagnoseInfo);
        diagnoseTaskDao.updateTaskResult(diagnoseInfo.getDiagnoseTask().getId(),
                diagnoseInfo.getDiagnoseTask().getFailedMessage(),
                System.currentTimeMillis(),
                DiagnoseStatusEnum.FAIL.getStatus());
        String taskType = StringUtils.isEmpty(diagnoseInfo.getDiagnoseTask()
                .getType()) ? diagnoseInfo.getIssueAppearance() : diagnoseInfo.getDiagnoseTask().getType();

        if (portraitTypes.contains(taskType)) {
            handlePortraitAndClearDiagnoseTasks(diagnoseInfo);
        } else if ("config_correct".equalsIgnoreCase(taskType)) {
            // The anomaly task gets FAIL with its own result description; the diagnose task row
            // written above is left in place.
            if (diagnoseInfo instanceof ConfigCorrectDiagnoseInfo) {
                ConfigAnomalyAnalysisTaskInfo configCorrectTaskInfo =
                        ((ConfigCorrectDiagnoseInfo) diagnoseInfo).getConfigAnomalyAnalysisTask();
                configAnomalyAnalysisTaskDao.updateTaskInfo(configCorrectTaskInfo.getId(),
                        ConfigAnomalyTaskStatusEnum.FAIL.getStrValue(),
                        System.currentTimeMillis(),
                        configCorrectTaskInfo.getResultDescription());
            } else {
                LOGGER.warn("error diagnose task, diagnose task type = {}", taskType);
            }
        } else {
            LOGGER.warn("do not send result, diagnose task type = {}", taskType);
        }
    }

    /**
     * Reports an issue's outcome only when the batch sharing this task's issue id and create time
     * has no PROCESSING task and at least as many tasks as portraitTypes.
     */
    private void handlePortraitAndClearDiagnoseTasks(DiagnoseInfo diagnoseInfo) {
        long issueId = diagnoseInfo.getIssueId();
        long createTime = diagnoseInfo.getDiagnoseTask().getCreateTime();
        // Holding the lock across count, callback and delete stops two tasks finishing together in
        // this instance from both seeing a complete batch and reporting twice.
        synchronized (lock) {
            // The last task is triggered and all tasks in current batch have a final result
            int runningTaskNumber = diagnoseTaskDao.countTaskByStatus(issueId, createTime,
                    DiagnoseStatusEnum.PROCESSING.getStatus());
            int totalTaskNumber = diagnoseTaskDao.countTaskPerIssue(issueId, createTime);
            // Example: with 5 portrait types, a batch of 5 tasks and 0 PROCESSING goes on; 4
            // tasks, or any task still PROCESSING, returns with nothing reported.
            if (runningTaskNumber > 0 || totalTaskNumber < portraitTypes.size()) {
                return;
            }
            // At least one task is failed
            int failedTaskNumber = diagnoseTaskDao.countTaskByStatus(issueId, createTime,
                    DiagnoseStatusEnum.FAIL.getStatus());
            // One FAIL is enough, e.g. 4 SUCCESS and 1 FAIL reports FAIL.
            if (failedTaskNumber > 0) {
                DiagnoseResultParam param = new DiagnoseResultParam(issueId, DiagnoseStatusEnum.FAIL.getStatus());
                callbackService.writeDiagnoseResult(param);
                // Deletion is by issue id alone, so tasks of that issue with any create time go,
                // and a later check for this batch then finds too few tasks to report again.
                diagnoseTaskDao.deleteTasksByIssueIds(Collections.singletonList(diagnoseInfo.getIssueId()));
                return;
            }

            // All tasks are successful
            DiagnoseResultParam param = new DiagnoseResultParam(issueId, DiagnoseStatusEnum.SUCCESS.getStatus());
            callbackService.writeDiagnoseResult(param);
            diagnoseTaskDao.deleteTasksByIssueIds(Collections.singletonList(diagnoseInfo.getIssueId()));
        }
    }
}

/*
 * A scheduled Runnable that starts a full automatic configuration-anomaly analysis over the device
 * ids returned by the node querier. Each run first requires the ConfigManagement module to be
 * enabled and an advanced license to exist. It then asks whether the anomaly-config training task
 * permits a run and whether no full analysis task is still unfinished. When both hold, it creates
 * an AUTO_FULL task and hands it to the analysis service. The readiness check also keeps AUTO_FULL
 * runs at least 24 hours apart, measured from the latest such task's start time.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.task;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyAnalysisService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyTaskService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.NeModuleEnableStatusDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigAnomalyAnalysisTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.NeModuleEnableStatusEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskTypeEnum;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.TrainTaskDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.TrainTaskEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeFeatureType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.TrainTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.ConfigDeviceCollectTaskService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Description: 配置纠错任务定时运行
 *
 */
public class ConfigCorrectTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigCorrectTask.class);
    private static final String CONFIG_MANAGEMENT = "ConfigManagement";
    private final ConfigAnomalyAnalysisService configAnomalyAnalysisService;

    private final NeModuleEnableStatusDao neModuleEnableStatusDao;

    private final NodeQuerier nodeQuerier;

    private final ConfigAnomalyTaskService configAnomalyTaskService;

    private final TrainTaskDao trainTaskDao;

    private final ConfigDeviceCollectTaskService configDeviceCollectTaskService;

    /**
     * constructor
     *
     * @param configAnomalyAnalysisService 配置分析分析
     * @param neModuleEnableStatusDao 模块信息
     * @param nodeQuerier 设备信息
     * @param configAnomalyTaskService 任务
     * @param trainTaskDao 模型训练dao
     */
    public ConfigCorrectTask(ConfigAnomalyAnalysisService configAnomalyAnalysisService, NeModuleEnableStatusDao neModuleEnableStatusDao,
                             NodeQuerier nodeQuerier, ConfigAnomalyTaskService configAnomalyTaskService, TrainTaskDao trainTaskDao) {
        this.configAnomalyAnalysisService = configAnomalyAnalysisService;
        this.neModuleEnableStatusDao = neModuleEnableStatusDao;
        this.nodeQuerier = nodeQuerier;
        this.configAnomalyTaskService = configAnomalyTaskService;
        this.trainTaskDao = trainTaskDao;
        // Unlike the other five dependencies, which arrive as constructor arguments, this service
        // is looked up through SpringBeanHelper.
        this.configDeviceCollectTaskService = SpringBeanHelper.getBean(ConfigDeviceCollectTaskService.class);
    }

    @Override
    public void run() {
        List<NeModuleEnableStatusEntity> status = neModuleEnableStatusDao.queryModuleStatus(CONFIG_MANAGEMENT);

        // Only the first status row is consulted. An empty result, a disabled first row or a
        // missing advanced license ends the run without creating a task.
        if (CollectionUtils.isEmpty(status) || !status.get(0).isEnableStatus() || !LicenseUtil.isAdvLicenseExist()) {
            return;
        }

        // The training-condition check runs first, so the unfinished-task query happens only when
        // training allows a run. An unfinished full task blocks a new one, which keeps two full
        // analyses from being started at the same time.
        if (isEnabledExecuteConfigTask() && !configAnomalyTaskService.isFullAnomalyAnalysisTaskUnfinished()) {
            List<String> deviceIds = nodeQuerier.queryDeviceIds();
            // The AUTO_FULL type given here is the type that isConfigAnomalyAnalysisTaskReady
            // looks up on later runs to space them apart.
            ConfigAnomalyAnalysisTaskInfo taskInfo = configAnomalyTaskService
                    .creatConfigAnomalyAnalysisTask(deviceIds, Collections.emptyList(), ConfigAnomalyTaskTypeEnum.AUTO_FULL);
            LOGGER.info("config anomaly task id is {}", taskInfo.getId());
            configAnomalyAnalysisService.executeConfigErrorCorrect(taskInfo);
        }
    }

    /**
     * Decides from the ANOMALY_CONFIG_ANALYSIS training task. If no such task exists, it returns
     * false. If scheduling is disabled and device collection succeeded, only the 24-hour spacing
     * matters. Otherwise, training must have ended successfully at or after today's midnight.
     */
    private boolean isEnabledExecuteConfigTask() {
        TrainTaskEntity trainTaskEntity = trainTaskDao.queryTrainTaskByFeatureName(
                KnowledgeFeatureType.ANOMALY_CONFIG_ANALYSIS.getType());
        if (Objects.isNull(trainTaskEntity)) {
            return false;
        }

        // If scheduling is off but collection did not succeed, control falls through to the
        // today-success check instead of returning false.
        if (!trainTaskEntity.getEnableSchedule() && configDeviceCollectTaskService.collectSuccess()) {
            return isConfigAnomalyAnalysisTaskReady();
        }

        // This is the start of today in the system time zone, as epoch milliseconds. For example,
        // a training end at 08:00 today passes the check below, while one at 23:00 yesterday does
        // not.
        long todayStartTimestamp = LocalDateTime.of(LocalDate.now(), LocalTime.MIN)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (trainTaskEntity.getLatestEndTime() >= todayStartTimestamp
                && StringUtils.equals(TrainTaskStatusEnum.SUCCESSFUL.name(), trainTaskEntity.getState())) {
            return isConfigAnomalyAnalysisTaskReady();
        }
        return false;
    }

    /**
     * Returns true when no AUTO_FULL task exists yet. Otherwise it returns true only if at least a
     * full day has passed since the latest one started.
     */
    private boolean isConfigAnomalyAnalysisTaskReady() {
        ConfigAnomalyAnalysisTaskEntity analysisTask = configAnomalyTaskService.
                queryLatestTaskByTaskType(ConfigAnomalyTaskTypeEnum.AUTO_FULL);
        if (Objects.isNull(analysisTask)) {
            LOGGER.info("not exist auto full task currently exists");
            return true;
        }
        // 上次执行的时间距离当前时间间隔24小时则运行任务
        final long gapDay = System.currentTimeMillis() - analysisTask.getStartTime();
        // 默认1天的毫秒数
        final long dayVal = 24 * 60 * 60 * 1000L;

        // dayVal is 86,400,000 ms. A task started 23 hours ago gives a gapDay of 82,800,000, which
        // is below that, so this run is skipped.
        return gapDay >= dayVal;
    }
}

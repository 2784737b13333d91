/*
 * Runs and reports knowledge-model training tasks stored through TrainTaskDao. The query methods
 * turn task rows into DTOs whose execute time is the next daily occurrence of the stored hour and
 * minute. Both scheduledTrain, on the caller's thread, and instantTrain, on a two-thread pool, end
 * in startTrainTask. That method takes a lock keyed on the feature id, marks the task RUNNING,
 * prepares an active model row, trains by feature type, zips the model folder back into that row,
 * reloads the model and records SUCCESSFUL or FAILED. Scheduled config-anomaly training first
 * waits for device collection to succeed.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.business.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.api.ConfigAnomalyAnly;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.TrainTaskService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.common.SegmentLock;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.KnowledgeFeatureDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.KnowledgeModelDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.TrainTaskDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeFeatureEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.TrainTaskEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeFeatureType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeModelType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.TrainTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.FileUploadUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.KnowledgeCheckUtil;
import com.huawei.nce.anlydiagnoseservice.model.TrainTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.ScheduledCollectTaskQueryService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.ConfigDeviceCollectTaskService;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * knowledge train task service
 *
 **/
@Component
public class TrainTaskServiceImpl implements TrainTaskService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TrainTaskServiceImpl.class);

    /**
     * 正在训练的临时模型默认名称
     */
    private static final String TEMP_MODEL_NAME_FOR_TRAIN = "temp_for_train";

    /**
     * 正在训练的临时模型默认描述信息
     */
    private static final String TEMP_MODEL_DESC_FOR_TRAIN = "temp_for_train";

    /**
     * 模型训练完成后写回数据库的模型名称前缀
     */
    private static final String MODEL_NAME_PREFIX_FOR_TRAIN = "train_model_";

    /**
     * 模型训练完成后写回数据库的模型描述信息后缀
     */
    private static final String MODEL_DESCRIPTION_SUFFIX_FOR_TRAIN = "_description";

    /**
     * Thread count of the fixed pool behind instantTrain, so at most two instant trainings run at
     * once and further submissions queue.
     */
    private static final int CORE_POOL_SIZE = 2;

    /**
     * Static, so every instance of this class shares it; startTrainTask locks and unlocks it with
     * the task's feature id as the key.
     */
    private static final SegmentLock<String> LOCK = new SegmentLock<>();

    // 等待采集成功的最大重试次数，超过此值放弃本次训练
    private static final int ANOMALY_CONFIG_TRAIN_RETRY_COUNT = 10;

    // 等待采集成功的重试间隔
    private static final int ANOMALY_CONFIG_TRAIN_RETRY_INTERVAL = 10 * 1000;
    @Autowired
    private TrainTaskDao trainTaskDao;

    @Autowired
    private KnowledgeModelDao knowledgeModelDao;

    @Autowired
    private KnowledgeProcessService eventClusterKnowledgeProcessor;

    @Autowired
    private ScheduledCollectTaskQueryService scheduledCollectTaskQueryService;

    @Autowired
    private AnlyKnowledgeManagementService knowledgeManagementService;

    @Autowired
    private ConfigAnomalyAnly configAnomalyAnly;

    @Autowired
    private KnowledgeFeatureDao knowledgeFeatureDao;

    @Autowired
    private ConfigDeviceCollectTaskService configDeviceCollectTaskService;

    /**
     * Only instantTrain submits work here; scheduledTrain trains on whatever thread calls it.
     */
    private final ExecutorService trainTaskPool =
        Executors.newFixedThreadPool(CORE_POOL_SIZE, new TrainTaskThreadFactory("train.task.process."));

    /**
     * DAO failures become a ServiceException with no HTTP code set, unlike the missing-task cases
     * below that set 400. Each DTO's execute time is computed at the moment of this call.
     */
    @Override
    public List<TrainTaskDto> queryAllTrainTasks() throws ServiceException {
        List<TrainTaskEntity> trainTaskEntities;
        try {
            trainTaskEntities = trainTaskDao.queryAllTrainTasks();
        } catch (DataAccessException e) {
            LOGGER.error("Query train tasks error.");
            throw new ServiceException("Query train tasks error.");
        }
        return trainTaskEntities.stream()
            .map(this::transferTrainTaskEntity2Dto)
            .collect(Collectors.toList());
    }

    @Override
    public TrainTaskDto queryTrainTask(String taskId) throws ServiceException {
        KnowledgeCheckUtil.checkUUID(taskId);
        TrainTaskEntity trainTaskEntity;
        try {
            trainTaskEntity = trainTaskDao.queryTrainTaskById(taskId);
        } catch (DataAccessException e) {
            LOGGER.error("Query train task by id error.");
            throw new ServiceException("Query train task by id error.");
        }
        // A lookup that succeeds but finds no row is reported as a client error with HTTP code
        // 400.
        if (Objects.isNull(trainTaskEntity)) {
            LOGGER.error("train task not exist when query by id");
            ServiceException ex = new ServiceException("train task not exist");
            ex.setHttpCode(400);
            throw ex;
        }
        return transferTrainTaskEntity2Dto(trainTaskEntity);
    }

    /**
     * Unlike queryTrainTask, the argument gets no format check before the lookup.
     */
    @Override
    public TrainTaskDto queryTrainTaskByFeatureName(String featureName) throws ServiceException {
        TrainTaskEntity trainTaskEntity;
        try {
            trainTaskEntity = trainTaskDao.queryTrainTaskByFeatureName(featureName);
        } catch (DataAccessException e) {
            LOGGER.error("Query train task by feature name error.");
            throw new ServiceException("Query train task by feature name error.");
        }
        if (Objects.isNull(trainTaskEntity)) {
            LOGGER.error("train task not exist when query by feature name");
            ServiceException ex = new ServiceException("train task not exist");
            ex.setHttpCode(400);
            throw ex;
        }
        return transferTrainTaskEntity2Dto(trainTaskEntity);
    }

    /**
     * Copies the entity fields one to one, except the execute time, which becomes an absolute
     * timestamp for the next run.
     */
    private TrainTaskDto transferTrainTaskEntity2Dto(TrainTaskEntity entity) {
        TrainTaskDto trainTaskDto = new TrainTaskDto();
        trainTaskDto.setTaskId(entity.getId());
        trainTaskDto.setName(entity.getName());
        trainTaskDto.setFeatureId(entity.getFeatureId());
        trainTaskDto.setFeatureName(entity.getFeatureName());
        trainTaskDto.setPeriod(entity.getPeriod());
        // Example: hour 2 and minute 30 add 7,200,000 + 1,800,000 = 9,000,000 ms to the value from
        // TimeUtil.getZeroPointOfDay.
        long executeTime = TimeUtil.getZeroPointOfDay()
            + TimeUnit.HOURS.toMillis(entity.getExecuteTimeHour())
            + TimeUnit.MINUTES.toMillis(entity.getExecuteTimeMinute());
        // The test is strict, so a time equal to now, or already past, moves forward by 86,400,000
        // ms to the following day.
        long nextExecuteTime =
            executeTime > System.currentTimeMillis() ? executeTime : executeTime + TimeUnit.DAYS.toMillis(1);
        trainTaskDto.setExecuteTime(nextExecuteTime);
        trainTaskDto.setEnableSchedule(entity.getEnableSchedule());
        trainTaskDto.setState(entity.getState());
        trainTaskDto.setLatestStartTime(entity.getLatestStartTime());
        trainTaskDto.setLatestEndTime(entity.getLatestEndTime());
        trainTaskDto.setCreateTime(entity.getCreateTime());
        return trainTaskDto;
    }

    /**
     * A missing task or one with scheduling disabled is logged and skipped, not thrown. A
     * DataAccessException from the lookup is not wrapped here.
     */
    @Override
    public void scheduledTrain(String taskId) throws ServiceException {
        KnowledgeCheckUtil.checkUUID(taskId);
        TrainTaskEntity trainTaskEntity = trainTaskDao.queryTrainTaskById(taskId);
        if (Objects.isNull(trainTaskEntity) || !trainTaskEntity.getEnableSchedule()) {
            LOGGER.error("not exist train task or disable schedule");
            return;
        }
        KnowledgeFeatureEntity knowledgeFeatureEntity =
            knowledgeFeatureDao.findByModelType(KnowledgeModelType.CONFIG_GRAPH.getType());
        // This check runs before the feature comparison, so without a CONFIG_GRAPH feature row no
        // scheduled task trains, whatever its feature.
        if (Objects.isNull(knowledgeFeatureEntity)) {
            LOGGER.error("not exist model, model type is {}", KnowledgeModelType.CONFIG_GRAPH.getType());
            return;
        }
        // Any task whose feature is not the CONFIG_GRAPH one trains at once, with no license check
        // or collection wait.
        if (!StringUtils.equals(trainTaskEntity.getFeatureId(), knowledgeFeatureEntity.getId())) {
            LOGGER.info("start to execute cluster task, task name is {}", trainTaskEntity.getName());
            startTrainTask(taskId, trainTaskEntity);
            return;
        }
        LOGGER.info("start to execute config anomaly analysis task, task name is {}", trainTaskEntity.getName());
        // Without the advanced license the config-anomaly task returns quietly, leaving its state
        // unchanged.
        if (!LicenseUtil.isAdvLicenseExist()) {
            return;
        }
        // Polls collection status before each attempt and trains on the first success. An
        // interrupted sleep is only logged, and the loop goes on to the next attempt.
        for (int count = 0; count < ANOMALY_CONFIG_TRAIN_RETRY_COUNT; ++count) {
            if (isEnableExecuteConfigTrainTask()) {
                startTrainTask(taskId, trainTaskEntity);
                return;
            }
            LOGGER.warn("scheduled collect task failed");
            try {
                Thread.sleep(ANOMALY_CONFIG_TRAIN_RETRY_INTERVAL);
            } catch (InterruptedException e) {
                LOGGER.error("anomaly config train interrupt");
            }
        }
    }

    private boolean isEnableExecuteConfigTrainTask() {
        return configDeviceCollectTaskService.collectSuccess();
    }

    /**
     * Looks the task up on the caller's thread, then returns at once while training runs on the
     * pool. Neither the schedule flag nor the id format is checked here.
     */
    @Override
    public void instantTrain(String taskId) {
        TrainTaskEntity trainTaskEntity = trainTaskDao.queryTrainTaskById(taskId);
        trainTaskPool.execute(() -> startTrainTask(taskId, trainTaskEntity));
    }

    @Override
    public void enableSchedule(String taskId, boolean isEnabled) throws ServiceException {
        // Checks that the task exists by loading every task and scanning its ids, so an unknown id
        // gets a 400 error before any update.
        List<TrainTaskEntity> allTasks = trainTaskDao.queryAllTrainTasks();
        List<String> taskIds = allTasks.stream().map(TrainTaskEntity::getId).collect(Collectors.toList());
        if (!taskIds.contains(taskId)) {
            LOGGER.error("not exist train task, task id is {}", taskId);
            ServiceException ex = new ServiceException("not exist train task");
            ex.setHttpCode(400);
            throw ex;
        }
        trainTaskDao.updateScheduleEnable(taskId, isEnabled);
    }

    /**
     * Step order matters. prepareForTrain makes sure an active model row exists,
     * writeBackKnowledgeModel stores the result in that row, and only then is the model reloaded
     * and the task marked successful.
     */
    private void startTrainTask(String taskId, TrainTaskEntity trainTaskEntity) {
        LOGGER.info("begin to train knowledge model.");
        // Unlocked in the finally block with the same feature id, so the lock is released on
        // success, on ServiceException, and when any other exception escapes.
        LOCK.lock(trainTaskEntity.getFeatureId());
        try {
            trainTaskDao.updateTrainTask(
                taskId, System.currentTimeMillis(), TrainTaskStatusEnum.RUNNING.name(), true);
            prepareForTrain(trainTaskEntity);
            trainKnowledgeModel(trainTaskEntity.getFeatureName());
            LOGGER.info("Start to write the model back to database.");
            writeBackKnowledgeModel(trainTaskEntity);
            knowledgeManagementService.reloadKnowledgeModel(trainTaskEntity.getFeatureId());
            trainTaskDao.updateTrainTask(
                taskId, System.currentTimeMillis(), TrainTaskStatusEnum.SUCCESSFUL.name(), false);
        } catch (ServiceException e) {
            LOGGER.error("train model error", e);
            // After a failure the feature's model rows are counted. Exactly one row is deleted;
            // with two or more, nothing is removed.
            List<KnowledgeModelExt> allModelList =
                    knowledgeModelDao.queryKnowledgeModelsByFeatureId(trainTaskEntity.getFeatureId());
            if (allModelList.size() == 1) {
                knowledgeModelDao.deleteKnowledgeModelById(allModelList.get(0).getId());
            }
            trainTaskDao.updateTrainTask(
                taskId, System.currentTimeMillis(), TrainTaskStatusEnum.FAILED.name(), false);
        } finally {
            LOCK.unlock(trainTaskEntity.getFeatureId());
        }
    }

    /**
     * Picks the training routine from the feature name. Any failure must surface as a
     * ServiceException so that startTrainTask records FAILED.
     */
    private void trainKnowledgeModel(String featureName) throws ServiceException {
        switch (KnowledgeFeatureType.parseByValue(featureName)) {
            case EVENT_CLUSTER:
                try {
                    // Checked load and write exceptions from the incremental update are wrapped in
                    // a ServiceException so that the failure path in startTrainTask runs.
                    eventClusterKnowledgeProcessor.increment();
                } catch (KnowledgeLoadException | KnowledgeWriteException e) {
                    LOGGER.error("Increment event cluster model failed.", e);
                    throw new ServiceException("Increment event cluster model failed.");
                }
                break;
            case ANOMALY_CONFIG_ANALYSIS:
                // Trains only on the devices reported by the scheduled collect service.
                List<String> allDeviceIds = scheduledCollectTaskQueryService.getSuccessDeviceIds();
                configAnomalyAnly.train(allDeviceIds);
                break;
            // A feature name that maps to no handled type fails the task instead of marking it
            // successful with nothing trained.
            default:
                LOGGER.error("Unknown knowledge feature.");
                throw new ServiceException("Unknown knowledge feature.");
        }
    }

    /**
     * When the feature has no active model, a placeholder row is inserted so that
     * writeBackKnowledgeModel has an active row to update. Otherwise the first active model is
     * passed to backupKnowledgeModel before training changes anything.
     */
    private void prepareForTrain(TrainTaskEntity trainTaskEntity) {
        List<KnowledgeModelExt> usedModelList =
            knowledgeModelDao.queryByFeatureIdAndActive(trainTaskEntity.getFeatureId(), true);

        if (usedModelList.isEmpty()) {
            LOGGER.info("Init temp model for train.");
            initTempModelForTrain(trainTaskEntity);
        } else {
            LOGGER.info("Start to backup current knowledge model.");
            knowledgeModelDao.backupKnowledgeModel(trainTaskEntity.getFeatureId(), usedModelList.get(0));
        }
    }

    /**
     * The row is inserted as active, with empty content and version 0, so the active-model query
     * in writeBackKnowledgeModel finds it. Its placeholder name and description are replaced there
     * after training.
     */
    private void initTempModelForTrain(TrainTaskEntity trainTaskEntity) {
        KnowledgeModelEntity entity = new KnowledgeModelEntity();
        entity.setModelContent("");
        entity.setId(UUID.randomUUID().toString());
        entity.setName(TEMP_MODEL_NAME_FOR_TRAIN);
        entity.setFeatureId(trainTaskEntity.getFeatureId());
        entity.setDescription(TEMP_MODEL_DESC_FOR_TRAIN);
        entity.setActive(true);
        entity.setVersion(0);
        long currentTime = System.currentTimeMillis();
        entity.setCreateTime(currentTime);
        entity.setLatestActivationTime(currentTime);
        knowledgeModelDao.insertKnowledgeModel(entity);
    }

    /**
     * Writes into the first active row returned for the feature, which is the row prepared before
     * training.
     */
    private void writeBackKnowledgeModel(TrainTaskEntity trainTaskEntity) throws ServiceException {
        List<KnowledgeModelExt> usedModelList =
            knowledgeModelDao.queryByFeatureIdAndActive(trainTaskEntity.getFeatureId(), true);

        String modelId = usedModelList.get(0).getId();
        long latestActivationTime = System.currentTimeMillis();
        // With t as the current epoch millis, the name becomes "train_model_" followed by t, and
        // the description appends "_description" to that name.
        String name = MODEL_NAME_PREFIX_FOR_TRAIN + latestActivationTime;
        String description = name + MODEL_DESCRIPTION_SUFFIX_FOR_TRAIN;
        String modelFolderPath = FileUploadUtil.getUploadModelFolderPath(trainTaskEntity.getFeatureId(), modelId);
        // The zip is built from the folder that FileUploadUtil gives for this feature and model
        // id. An IOException becomes a ServiceException, so a failed compression marks the task
        // FAILED.
        try {
            String binaryContent = FileUploadUtil.compressFolderContentsToZip(Paths.get(modelFolderPath));
            knowledgeModelDao.updateKnowledgeModel(modelId, name, description, latestActivationTime, binaryContent);
        } catch (IOException e) {
            LOGGER.error(
                "Failed to compress the knowledge model under {}, {}", modelFolderPath, e);
            throw new ServiceException("Compress the knowledge model failed.");
        }
    }

    /**
     * Names pool threads and installs a handler that logs any exception escaping a task run by the
     * pool.
     */
    static class TrainTaskThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        TrainTaskThreadFactory(String namePrefixIn) {
            namePrefix = namePrefixIn;
        }

        @Override
        public Thread newThread(@Nonnull Runnable runnable) {
            // Numbers start at 1 and come from a shared atomic counter, so names stay distinct
            // when threads are created concurrently, for example "train.task.process.-1" and then
            // "-2".
            Thread thread = new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement());
            thread.setUncaughtExceptionHandler((t, e) -> LOGGER
                .error("train task thread unexpected exceptions=", e));
            return thread;
        }

    }
}

/*
 * Resolves where the active knowledge model for a model type lives on disk, and brings models up
 * at startup. At startup, two background tasks run. One fills empty preset-model rows in the
 * database with zipped copies of classpath folders. The other unzips each feature's active model
 * into its upload folder, asks the management service to reload it, and then marks model loading
 * ready on the process service. The two lookup methods only query the feature and model DAOs and
 * join a folder path; they do not touch the executor.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.business.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.KnowledgeModelProducerService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.KnowledgeFeatureDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.KnowledgeModelDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeFeatureEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.PresetKnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeModelType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.FileUploadUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.RetryStartOperationUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * Provide knowledge model path
 *
 */
@Component
public class KnowledgeModelProducerServiceImpl implements KnowledgeModelProducerService {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeModelProducerServiceImpl.class);
    /**
     * Maps each preset model id to its classpath folder; filled once in the static block and only
     * read afterwards.
     */
    private static final Map<String, String> PRESET_MODEL_MAP = new HashMap<>();
    private static final String EMPTY_CLUSTER_MODEL = "EmptyClusterModel";
    private static final String IPRAN_CLUSTER_MODEL = "IPRANClusterModel";
    private static final String PTN_CLUSTER_MODEL = "PTNClusterModel";
    private static final String EMPTY_CONFIG_MODEL = "EmptyConfigModel";
    private static final String PRESET_MODEL_DIR = "/knowledge";
    private static final String CLUSTER_SEC_DIR = "preset_cluster_model";
    private static final String CONFIG_SEC_DIR = "preset_config_model";
    private static final String SEPARATOR = "/";
    /**
     * The pool has two core and two maximum threads, so the two startup tasks submitted in init
     * can run at the same time without queueing.
     */
    private static final int CORE_THREAD_COUNT = 2;
    private static final int MAX_THREAD_COUNT = 2;
    private static final long IDLE_ALIVE_TIME = 10;
    private static final int WORK_QUEUE_SIZE = 10;
    /**
     * Used only by init; after init calls shutdown, this executor accepts no new tasks.
     */
    private final ThreadPoolExecutor modelOperationExecutor = new ThreadPoolExecutor(
            CORE_THREAD_COUNT,
            MAX_THREAD_COUNT,
            IDLE_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
            new LogRejectedExecutionHandler()
    );

    @Autowired
    private KnowledgeModelDao modelDao;
    @Autowired
    private KnowledgeFeatureDao featureDao;
    /**
     * Called after each model is unzipped, so the running analysis uses the files just written.
     */
    @Autowired
    private AnlyKnowledgeManagementService anlyKnowledgeManagementService;
    @Autowired
    private KnowledgeProcessService knowledgeProcessService;

    static {
        // Each key is a name-based UUID of the model name's UTF-8 bytes, so the id is identical on
        // every start and can match stored rows. For example, IPRANClusterModel maps to
        // "/knowledge/preset_cluster_model/IPRANClusterModel".
        PRESET_MODEL_MAP.put(
                UUID.nameUUIDFromBytes(EMPTY_CLUSTER_MODEL.getBytes(StandardCharsets.UTF_8)).toString(),
                StringUtils.joinWith(SEPARATOR, PRESET_MODEL_DIR, CLUSTER_SEC_DIR, EMPTY_CLUSTER_MODEL));
        PRESET_MODEL_MAP.put(
                UUID.nameUUIDFromBytes(IPRAN_CLUSTER_MODEL.getBytes(StandardCharsets.UTF_8)).toString(),
                StringUtils.joinWith(SEPARATOR, PRESET_MODEL_DIR, CLUSTER_SEC_DIR, IPRAN_CLUSTER_MODEL));
        PRESET_MODEL_MAP.put(
                UUID.nameUUIDFromBytes(PTN_CLUSTER_MODEL.getBytes(StandardCharsets.UTF_8)).toString(),
                StringUtils.joinWith(SEPARATOR, PRESET_MODEL_DIR, CLUSTER_SEC_DIR, PTN_CLUSTER_MODEL));
        PRESET_MODEL_MAP.put(
                UUID.nameUUIDFromBytes(EMPTY_CONFIG_MODEL.getBytes(StandardCharsets.UTF_8)).toString(),
                StringUtils.joinWith(SEPARATOR, PRESET_MODEL_DIR, CONFIG_SEC_DIR, EMPTY_CONFIG_MODEL));
    }

    /**
     * 初始化加载
     */
    @PostConstruct
    public void init() {
        // The two tasks are independent submissions, and nothing here makes model loading wait for
        // preset seeding to finish.
        modelOperationExecutor.execute(this::retrySetPresetModelToDb);
        modelOperationExecutor.execute(this::retryInitModel);
        // shutdown still lets the already submitted tasks run; it only stops further submissions,
        // and the pool threads end once both tasks finish.
        modelOperationExecutor.shutdown();
    }

    private void retrySetPresetModelToDb() {
        // The lambda ignores its parameter; any retry timing or limits come from
        // RetryStartOperationUtil.
        RetryStartOperationUtil.retryOperation(param -> setPresetModelToDb());
    }

    private void retryInitModel() {
        RetryStartOperationUtil.retryOperation(param -> initLoadModel());
    }

    /**
     * A database row gets content only when it already exists and its content is empty. A missing
     * row or one that already holds content is only logged, so existing content is never
     * overwritten.
     */
    private void setPresetModelToDb() {
        for (Map.Entry<String, String> entry : PRESET_MODEL_MAP.entrySet()) {
            Resource modelResource = new ClassPathResource(entry.getValue());
            try {
                String modelId = entry.getKey();
                PresetKnowledgeModelEntity modelEntity = modelDao.queryPresetModelById(modelId);
                if (!Objects.isNull(modelEntity) && StringUtils.isEmpty(modelEntity.getModelContent())) {
                    // The classpath resource must resolve to a real directory path for Paths.get;
                    // an IOException here is logged and the loop moves on to the next preset.
                    String modelContent = FileUploadUtil.compressFolderContentsToZip(Paths.get(modelResource.getURI()));
                    modelDao.updatePresetModel(modelId, modelContent);
                } else {
                    LOGGER.info("empty model content, model id is {}.", modelId);
                }
            } catch (IOException e) {
                LOGGER.error("init load preset model error", e);
            }
        }
    }

    private void initLoadModel() {
        // distinct prevents the same feature from being unpacked and reloaded twice when the
        // feature query returns duplicate rows.
        List<String> featureIds = featureDao.queryAllKnowledgeFeatures().stream()
                .map(KnowledgeFeatureEntity::getId)
                .distinct()
                .collect(Collectors.toList());
        for (String featureId : featureIds) {
            List<KnowledgeModelExt> modelExts = modelDao.queryByFeatureIdAndActive(featureId, true);
            if (CollectionUtils.isNotEmpty(modelExts)) {
                // Only the first active model is used; any further active rows for the feature are
                // ignored.
                KnowledgeModelExt knowledgeModelExt = modelExts.get(0);
                // A model with no stored content gets its preset empty content generated and saved
                // first, so the row is filled for later starts.
                String modelContent = StringUtils.isEmpty(knowledgeModelExt.getModelContent())
                        ? genAndUpdatePresetModel(knowledgeModelExt)
                        : knowledgeModelExt.getModelContent();
                // Only ServiceException is caught here, so a failed unzip or reload for one
                // feature does not stop the loop over the others.
                try {
                    FileUploadUtil.unzipKnowledgeModelFile(
                            knowledgeModelExt.getFeatureId(),
                            knowledgeModelExt.getId(),
                            Base64.getDecoder().decode(modelContent));
                    anlyKnowledgeManagementService.reloadKnowledgeModel(featureId);
                } catch (ServiceException e) {
                    LOGGER.error("Init default knowledge model failed or knowledge model load error");
                }
            } else {
                LOGGER.error("Knowledge model do not exist, feature id is : {}", featureId);
            }
        }
        // Runs after every feature has been attempted, whether or not each one loaded.
        knowledgeProcessService.setModelLoadReady();
    }

    /**
     * Returns the new content and also persists it, passing the model's current name and
     * description through unchanged while setting a new timestamp. An empty model type or a failed
     * read or write returns an empty string and leaves the row as it was.
     */
    private String genAndUpdatePresetModel(KnowledgeModelExt model) {
        String modelType = model.getModelType();
        if (StringUtils.isEmpty(modelType)) {
            LOGGER.error("model type is null");
            return StringUtils.EMPTY;
        }
        try {
            String modelContent = FileUploadUtil.getPresetEmptyModelContent(modelType);
            modelDao.updateKnowledgeModel(model.getId(), model.getName(), model.getDescription(),
                    System.currentTimeMillis(), modelContent);
            return modelContent;
        } catch (IOException | DataAccessException e) {
            LOGGER.error("init load preset empty model error", e);
            return StringUtils.EMPTY;
        }
    }

    @Override
    public String getConfigGraph(String modelFileName) throws ServiceException {
        // The file name is appended to the active model's folder, giving the path of one file
        // inside it.
        return getKnowledgeModelPath(modelFileName, KnowledgeModelType.CONFIG_GRAPH);
    }

    @Override
    public String getFaultClusterModelPath() throws ServiceException {
        // An empty file name adds no path element, so the result is the active model's root folder
        // itself.
        return getKnowledgeModelPath(StringUtils.EMPTY, KnowledgeModelType.FAULT_PROPAGATION_DIAGRAM);
    }

    /**
     * A missing feature for the type, or a feature with no active model, raises ServiceException.
     * Otherwise the path is built from the first active model's feature id and model id.
     */
    private String getKnowledgeModelPath(String modelFileName, KnowledgeModelType modelType) throws ServiceException {
        LOGGER.info("start to get knowledge model path, model type is:{}", modelType.getType());
        KnowledgeFeatureEntity featureEntity = featureDao.findByModelType(modelType.getType());
        if (Objects.isNull(featureEntity)) {
            LOGGER.error("No matched feature.");
            throw new ServiceException("No matched feature.");
        }
        String featureId = featureEntity.getId();
        List<KnowledgeModelExt> modelExts = modelDao.queryByFeatureIdAndActive(featureId, true);
        if (CollectionUtils.isEmpty(modelExts)) {
            LOGGER.error("No matched model.");
            throw new ServiceException("No matched model.");
        }

        KnowledgeModelExt modelExt = modelExts.get(0);
        String modelId = modelExt.getId();
        String modelRootPath = FileUploadUtil.getUploadModelFolderPath(featureId, modelId);
        // Only a path string is built here; whether the file exists is never checked.
        String modelFilePath = Paths.get(modelRootPath, modelFileName).toString();

        LOGGER.info("Succeed to get knowledge model path, model file name is: {}", modelFileName);
        return modelFilePath;
    }

    /**
     * Replaces the default policy, which would throw RejectedExecutionException from execute; here
     * a rejected task is only logged and dropped, so init never fails because of a rejection.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}

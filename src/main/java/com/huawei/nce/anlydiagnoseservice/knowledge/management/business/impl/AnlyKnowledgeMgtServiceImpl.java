/*
 * Serves knowledge features and models. It reads and edits feature and model records through the
 * two DAOs, imports model zip archives sent as multipart slices, applies preset or backup models,
 * and reloads the runtime knowledge for the feature's model type. An import request is parsed into
 * a KnowledgeModelParam and its slice is saved. Once every slice index for the feature has
 * arrived, the slices are merged, checked, unzipped and written to the database, and then
 * reloadKnowledgeModel runs. When a feature already has an active model, that model is backed up
 * and its id is reused. Slice bookkeeping lives in fileSliceMap and is locked by feature id
 * through the static LOCK.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.business.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.KnowledgeModelPoolService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.common.SegmentLock;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.KnowledgeFeatureDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.KnowledgeModelDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeFeatureEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.PresetKnowledgeModelEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeModelParam;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeModelType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeResultInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeServiceStatusEnum;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.FileUploadUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.KnowledgeCheckUtil;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeFeatureDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeModelDto;
import com.huawei.nce.anlydiagnoseservice.model.PresetKnowledgeModelDto;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * Knowledge Management Service
 */
@Component
public class AnlyKnowledgeMgtServiceImpl implements AnlyKnowledgeManagementService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyKnowledgeMgtServiceImpl.class);

    /**
     * Static, so every instance of this component shares it. Imports for the same feature id run
     * one at a time, while imports for different features can proceed together.
     */
    private static final SegmentLock<String> LOCK = new SegmentLock<>();

    private static final String REQUEST_PARAM_INDEX = "index";
    /**
     * Both request parameters are read with Integer.parseInt, so they must be plain decimal
     * integers.
     */
    private static final String REQUEST_PARAM_TOTAL_SLICES = "totalSlices";
    /**
     * Stripped from the front of a backup model's name when it is restored in recoverBakModel.
     */
    private static final String BAK_PREFIX = "bak_";
    /**
     * Placeholder model type reported in results until the feature's real model type has been
     * looked up.
     */
    private static final String INVALID_MODEL_TYPE = "Invalid model type";
    /**
     * Together with the 2097152-byte (2 MiB) per-item limit, this caps an imported model at about
     * 10 × 2097152 = 20971520 bytes.
     */
    private static final int MAX_SLICES = 10;

    /**
     * Maps each feature id to the set of slice indices received so far for its current import. The
     * whole map is passed to FileUploadUtil.mergeSliceFiles, and it is updated only while LOCK is
     * held for that feature id.
     */
    private volatile ConcurrentHashMap<String, HashSet<Integer>> fileSliceMap = new ConcurrentHashMap<>();

    @Autowired
    private KnowledgeFeatureDao featureDao;

    @Autowired
    private KnowledgeModelDao modelDao;

    @Autowired
    private KnowledgeModelPoolService knowledgeModelPool;

    @Autowired
    private KnowledgeProcessService eventClusterKnowledgeProcessor;

    @Override
    public List<KnowledgeFeatureDto> getKnowledgeFeatures() throws ServiceException {
        // A null or empty result from the DAO both end in an empty list, because
        // CollectionUtils.isNotEmpty treats null as empty.
        List<KnowledgeFeatureEntity> featureEntities;
        try {
            featureEntities = featureDao.queryAllKnowledgeFeatures();
        } catch (DataAccessException e) {
            // Database failures become a ServiceException with HTTP 500, while bad input elsewhere
            // in this class uses 400.
            LOGGER.error("[getKnowledgeFeatures] Get knowledge features failed.");
            ServiceException ex = new ServiceException("query failed");
            ex.setHttpCode(500);
            throw ex;
        }
        if (CollectionUtils.isNotEmpty(featureEntities)) {
            return featureEntities.stream().map(this::transferToKnowledgeFeatureDto).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * get feature detail info
     *
     * @param featureId feature id
     * @return featureInfo
     */
    @Override
    public KnowledgeFeatureEntity getKnowledgeFeature(String featureId) throws ServiceException {
        // Validates the id format before any database access.
        KnowledgeCheckUtil.checkUUID(featureId);
        KnowledgeFeatureEntity modelFeatureInfo = featureDao.findById(featureId);
        // An unknown feature id is reported as a client error (400), not as a server error.
        if (modelFeatureInfo == null) {
            ServiceException ex = new ServiceException("Model not exist");
            LOGGER.error("Model not exist");
            ex.setHttpCode(400);
            throw ex;
        }
        return modelFeatureInfo;
    }

    /**
     * Maps the entity's id and name onto the DTO's featureId and featureName, and copies
     * createTime, description and modelType unchanged.
     */
    private KnowledgeFeatureDto transferToKnowledgeFeatureDto(KnowledgeFeatureEntity featureEntity) {
        KnowledgeFeatureDto featureDto = new KnowledgeFeatureDto();
        featureDto.setFeatureId(featureEntity.getId());
        featureDto.setFeatureName(featureEntity.getName());
        featureDto.setCreateTime(featureEntity.getCreateTime());
        featureDto.setDescription(featureEntity.getDescription());
        featureDto.setModelType(featureEntity.getModelType());
        return featureDto;
    }

    /**
     * If featureId is not empty, get the models according to featureId.
     * Otherwise, get all models.
     *
     * @param featureId featureId
     * @return models
     * @throws ServiceException validation or db failed
     */
    @Override
    public List<KnowledgeModelDto> getKnowledgeModels(String featureId) throws ServiceException {
        // A null or empty featureId is allowed and means "all models". Only a non-empty value has
        // to be a valid UUID.
        if (StringUtils.isNotEmpty(featureId) && !KnowledgeCheckUtil.checkValidUUID(featureId)) {
            LOGGER.error("[getKnowledgeModels] Invalid featureId {} param.", featureId);
            ServiceException ex = new ServiceException("invalid params");
            ex.setHttpCode(400);
            throw ex;
        }
        List<KnowledgeModelExt> modelEntities;
        try {
            if (StringUtils.isEmpty(featureId)) {
                modelEntities = modelDao.queryAllKnowledgeModels();
            } else {
                modelEntities = modelDao.queryKnowledgeModelsByFeatureId(featureId);
            }
        } catch (DataAccessException e) {
            LOGGER.error("[getKnowledgeModels] Get knowledge models failed.");
            ServiceException ex = new ServiceException("query failed");
            ex.setHttpCode(500);
            throw ex;
        }
        if (CollectionUtils.isNotEmpty(modelEntities)) {
            return modelEntities.stream().map(this::transferToKnowledgeModelDto).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * The entity's latestActivationTime is exposed as the DTO's latestActiveTime. The feature name
     * comes from the joined KnowledgeModelExt row, not from a separate lookup.
     */
    private KnowledgeModelDto transferToKnowledgeModelDto(KnowledgeModelExt modelEntityExt) {
        KnowledgeModelDto modelDto = new KnowledgeModelDto();
        modelDto.setModelId(modelEntityExt.getId());
        modelDto.setModelName(modelEntityExt.getName());
        modelDto.setFeatureId(modelEntityExt.getFeatureId());
        modelDto.setFeatureName(modelEntityExt.getFeatureName());
        modelDto.setModelType(modelEntityExt.getModelType());
        modelDto.setVersion(modelEntityExt.getVersion());
        modelDto.setDescription(modelEntityExt.getDescription());
        modelDto.setActive(modelEntityExt.isActive());
        modelDto.setLatestActiveTime(modelEntityExt.getLatestActivationTime());
        modelDto.setCreateTime(modelEntityExt.getCreateTime());
        return modelDto;
    }

    /**
     * update the feature
     *
     * @param id feature id
     * @param description description
     * @throws ServiceException update failed
     */
    @Override
    public void updateKnowledgeFeature(String id, String description) throws ServiceException {
        // Parameter checks run before the existence check, so malformed input is rejected without
        // touching the database.
        checkUpdateFeatureParams(id, description);
        try {
            // The "not exist" ServiceException is not a DataAccessException, so it passes through
            // the catch below with its 400 code.
            if (!featureDao.existFeatureById(id)) {
                LOGGER.error("[updateKnowledgeFeature] The knowledge feature not exist.");
                ServiceException ex = new ServiceException("feature not exist");
                ex.setHttpCode(400);
                throw ex;
            }
            featureDao.updateFeature(id, description);
        } catch (DataAccessException e) {
            LOGGER.error("[updateKnowledgeFeature] Update knowledge feature failed.");
            ServiceException ex = new ServiceException("db update failed");
            throw ex;
        }
    }

    /**
     * One exception instance with HTTP 400 is built up front and thrown for either failed check,
     * so both failures look the same to the caller.
     */
    private void checkUpdateFeatureParams(String id, String description) throws ServiceException {
        ServiceException ex = new ServiceException("invalid params");
        ex.setHttpCode(400);
        if (!KnowledgeCheckUtil.checkValidUUID(id)) {
            LOGGER.error("[updateKnowledgeFeature] Invalid id {} param.", id);
            throw ex;
        }
        if (!KnowledgeCheckUtil.checkDescription(description)) {
            LOGGER.error("[updateKnowledgeFeature] Invalid description {} param.", description);
            throw ex;
        }
    }

    /**
     * update the model
     *
     * @param id model id
     * @param name model name
     * @param description model description
     * @throws ServiceException update failed
     */
    @Override
    public void updateKnowledgeModel(String id, String name, String description) throws ServiceException {
        // Validation of id, name and description is delegated to KnowledgeCheckUtil before the
        // existence lookup.
        KnowledgeCheckUtil.checkUpdateModelParams(id, name, description);
        try {
            if (!modelDao.existModelById(id)) {
                LOGGER.error("[updateKnowledgeModel] The knowledge model not exist.");
                ServiceException ex = new ServiceException("model not exist");
                ex.setHttpCode(400);
                throw ex;
            }
            // Changes only the name and description. The model content, version and activation
            // time are left as they are.
            modelDao.updateNameAndDesc(id, name, description);
        } catch (DataAccessException e) {
            LOGGER.error("[updateKnowledgeModel] Update knowledge model failed.");
            ServiceException ex = new ServiceException("db update failed");
            throw ex;
        }
    }

    /**
     * upload knowledge model zip file
     *
     * @param request http request
     * @return knowledge result information
     */
    @Override
    public KnowledgeResultInfo importKnowledgeModel(HttpServletRequest request) {
        // init result info and validate request param
        String modelType = INVALID_MODEL_TYPE;
        // Starts as INVALID_PARAM with the placeholder type, so any failure while parsing the
        // request returns that status unchanged.
        KnowledgeResultInfo resultInfo = new KnowledgeResultInfo(modelType, KnowledgeServiceStatusEnum.INVALID_PARAM);
        KnowledgeModelParam knowledgeModel;
        try {
            // Sets up the multipart parser with its disk temp folder and its 2 MiB per-item limit
            // before the body is read.
            ServletFileUpload uploadHandler = initUploadHandler();
            knowledgeModel = initKnowledgeModel(request, uploadHandler);
            // The feature lookup checks that the featureId form field names an existing feature
            // and also supplies the model type reported in every later result.
            modelType = getKnowledgeFeature(knowledgeModel.getFeatureId()).getModelType();
        } catch (ServiceException e) {
            return resultInfo;
        }
        // Slice parameters come from the request query string, separate from the multipart form
        // fields parsed above.
        int totalSlices = Integer.parseInt(request.getParameter(REQUEST_PARAM_TOTAL_SLICES));
        // Checked before the range test. For example, totalSlices 11 returns INVALID_MODEL, while
        // totalSlices 0 or index 4 of 3 returns INVALID_PARAM.
        if (totalSlices > MAX_SLICES) {
            LOGGER.error("Knowledge zip model is too big, slices are too many.");
            resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.INVALID_MODEL);
            return resultInfo;
        }
        int sliceIndex = Integer.parseInt(request.getParameter(REQUEST_PARAM_INDEX));
        // Slice indices are 1-based. With totalSlices 3, only indices 1, 2 and 3 pass.
        if (totalSlices < 1 || sliceIndex < 1 || sliceIndex > totalSlices) {
            LOGGER.error("Knowledge zip model slice index {} or total slices {} is out of range.",
                    sliceIndex, totalSlices);
            resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.INVALID_PARAM);
            return resultInfo;
        }
        String featureId = knowledgeModel.getFeatureId();
        LOGGER.info("begin to import knowledge model." + "featureId is: {}, " + "sliceIndex is: {}, " + "totalSlices is: {}",
                featureId, sliceIndex, totalSlices);
        // Everything from recording the slice to reloading the model runs under the feature's
        // lock, so two requests for the same feature cannot both see the set reach its final size
        // and merge at once.
        LOCK.lock(featureId);
        try {
            // Slice indices go into a set, so a re-sent slice is counted once. Example:
            // totalSlices 3 and indices arriving 1, 2, 2, 3 give {1, 2, 3}, and the merge starts
            // on the fourth request, not the third.
            fileSliceMap.computeIfAbsent(featureId, id -> new HashSet<>()).add(sliceIndex);
            // The slice is written to disk before the count is checked, so the file for the
            // last-arriving slice already exists when the merge reads all slices.
            FileUploadUtil.saveSliceFile(sliceIndex, knowledgeModel.getFeatureId(), knowledgeModel.getModelContent());
            // The merge starts only when the number of distinct indices equals totalSlices. Each
            // earlier slice request just stores its part and falls through to SUCCESS.
            if (fileSliceMap.get(knowledgeModel.getFeatureId()).size() == totalSlices) {
                // Marked completed before validation, so a merged model that fails the structure
                // check is still reported as completed, with status INVALID_MODEL.
                resultInfo.setCompleted(true);
                byte[] modelContent = FileUploadUtil.mergeSliceFiles(totalSlices, featureId, fileSliceMap);
                LOGGER.info("Start to validate the model, model size is {}.", modelContent.length);
                // A merged archive that fails the structure check is returned before anything is
                // unzipped or written to the database.
                if (!KnowledgeCheckUtil.isModelStructureValid(featureId, modelContent)) {
                    resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.INVALID_MODEL);
                    resultInfo.setModelStructure(featureId);
                    return resultInfo;
                }
                // Replaces the last slice's bytes with the full merged archive, which is what
                // uploadKnowledgeModel unzips and stores.
                knowledgeModel.setModelContent(modelContent);
                // Upload must finish before reload, because reloadKnowledgeModel loads from the
                // model files and records this call produces.
                uploadKnowledgeModel(knowledgeModel);
                reloadKnowledgeModel(knowledgeModel.getFeatureId());
            }
        } catch (ServiceException e) {
            LOGGER.error("Knowledge model upload failed.", e);
            resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.SERVER_ERROR);
            return resultInfo;
        } finally {
            // Runs on every exit from the locked block, including the early INVALID_MODEL return
            // and exceptions, so the feature's lock is always released.
            LOCK.unlock(knowledgeModel.getFeatureId());
        }
        // Reached both for intermediate slices and after a completed import. The completed flag
        // tells the caller which of the two it was.
        resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.SUCCESS);
        return resultInfo;
    }

    /**
     * set preset models
     *
     * @param presetModelId preset model id
     * @return knowledge result information
     */
    @Override
    public KnowledgeResultInfo setPresetKnowledgeModel(String presetModelId) {
        // get preset knowledge from db with presetModelId
        PresetKnowledgeModelEntity presetKnowledgeModel = modelDao.queryPresetModelById(presetModelId);
        // An unknown preset id or empty stored content returns INVALID_PARAM with the placeholder
        // model type.
        String modelType = INVALID_MODEL_TYPE;
        KnowledgeResultInfo resultInfo = new KnowledgeResultInfo(modelType, KnowledgeServiceStatusEnum.INVALID_PARAM);
        // entity missing or content empty
        if (Objects.isNull(presetKnowledgeModel) || StringUtils.isEmpty(presetKnowledgeModel.getModelContent())) {
            LOGGER.error("preset model content not exist");
            resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.INVALID_PARAM);
            return resultInfo;
        }

        // Preset content is stored as a Base64 string and decoded back to the zip bytes before the
        // same upload path as a user import.
        byte[] modelContent = Base64.getDecoder().decode(presetKnowledgeModel.getModelContent());
        KnowledgeModelParam knowledgeModel = new KnowledgeModelParam();
        knowledgeModel.setModelContent(modelContent);
        knowledgeModel.setFeatureId(presetKnowledgeModel.getFeatureId());
        knowledgeModel.setModelName(presetKnowledgeModel.getName());
        knowledgeModel.setDescription(presetKnowledgeModel.getDescription());
        try {
            // Resolving the feature also confirms that the preset's feature still exists. If it
            // does not, the result stays INVALID_PARAM.
            modelType = getKnowledgeFeature(knowledgeModel.getFeatureId()).getModelType();
        } catch (ServiceException e) {
            return resultInfo;
        }
        // No slice handling is involved here, and the decoded preset content is not run through
        // the structure check that importKnowledgeModel applies.
        try {
            uploadKnowledgeModel(knowledgeModel);
            reloadKnowledgeModel(knowledgeModel.getFeatureId());
        } catch (ServiceException e) {
            LOGGER.error("preset knowledge model load failed.", e);
            resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.SERVER_ERROR);
            return resultInfo;
        }
        resultInfo.buildTypeAndStatusEnum(modelType, KnowledgeServiceStatusEnum.SUCCESS);
        return resultInfo;
    }

    /**
     * get knowledge model information
     *
     * @param modelId model id
     * @return knowledge model information
     * @throws ServiceException   general service exception
     */
    @Override
    public KnowledgeModelExt getKnowledgeModelInfo(String modelId) throws ServiceException {
        // A row without a feature id is rejected the same way as a missing row, because later
        // steps need the feature to find the active model.
        KnowledgeModelExt modelEntityExt = modelDao.queryKnowledgeModelById(modelId);
        if (modelEntityExt == null || StringUtils.isEmpty(modelEntityExt.getFeatureId())) {
            ServiceException ex = new ServiceException("invalid param");
            ex.setHttpCode(400);
            throw ex;
        }
        return modelEntityExt;
    }

    /**
     * get preset models by feature id
     *
     * @param featureId feature id
     * @return preset model dtos
     * @throws ServiceException db query failed
     */
    @Override
    public List<PresetKnowledgeModelDto> getPresetKnowledgeModels(String featureId) throws ServiceException {
        // Unlike getKnowledgeModels, an empty featureId is rejected here rather than treated as
        // "all".
        if (StringUtils.isEmpty(featureId) || !KnowledgeCheckUtil.checkValidUUID(featureId)) {
            LOGGER.error("[getPresetKnowledgeModels] Invalid featureId {} param.", featureId);
            ServiceException ex = new ServiceException("invalid params");
            ex.setHttpCode(400);
            throw ex;
        }
        List<PresetKnowledgeModelEntity> presetMode;
        try {
            presetMode = modelDao.queryPresetModelByFeatureId(featureId);
        } catch (DataAccessException e) {
            LOGGER.error("[getPresetKnowledgeModels] Get preset knowledge models failed.");
            ServiceException ex = new ServiceException("query failed");
            ex.setHttpCode(500);
            throw ex;
        }
        if (CollectionUtils.isNotEmpty(presetMode)) {
            return presetMode.stream().map(this::transferToPresetModelDto).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * Copies only id, name, feature id and description. The stored preset content is not part of
     * the DTO.
     */
    private PresetKnowledgeModelDto transferToPresetModelDto(PresetKnowledgeModelEntity presetModelEntity) {
        PresetKnowledgeModelDto dto = new PresetKnowledgeModelDto();
        dto.setModelId(presetModelEntity.getId());
        dto.setModelName(presetModelEntity.getName());
        dto.setFeatureId(presetModelEntity.getFeatureId());
        dto.setDescription(presetModelEntity.getDescription());
        return dto;
    }

    /**
     * replace current model with backup model
     *
     * @param bakModelId from request
     * @throws ServiceException operation failed
     */
    @Override
    public void recoverBakModel(String bakModelId) throws ServiceException {
        KnowledgeCheckUtil.checkUUID(bakModelId);
        // Query bak model with parameter modelId; an unknown model is rejected.
        KnowledgeModelExt bakModel = getKnowledgeModelInfo(bakModelId);
        // The active model is looked up for the backup's feature, so recovery always replaces the
        // model currently in use for that feature.
        List<KnowledgeModelExt> modelExtList = modelDao.queryByFeatureIdAndActive(bakModel.getFeatureId(), true);
        if (CollectionUtils.isEmpty(modelExtList)) {
            throw new ServiceException("Active model of feature not exist");
        }
        // Only the first active model returned is used. Its id stays the same, and the backup's
        // content is written into it.
        KnowledgeModelExt modelInUse = modelExtList.get(0);
        String featureId = modelInUse.getFeatureId();
        LOGGER.info("Backup current active model.");
        // The current active model is backed up before it is overwritten, so the model being
        // replaced can itself be recovered later.
        modelDao.backupKnowledgeModel(featureId, modelInUse);
        LOGGER.info("Unzip bak model to model directory.");
        LOGGER.info("Start to unzip the backup model and replace the current one.");
        byte[] modelBin;
        try {
            // Stored content is Base64 text. A malformed value raises IllegalArgumentException,
            // which is rethrown as a ServiceException.
            modelBin = Base64.getDecoder().decode(bakModel.getModelContent());
        } catch (IllegalArgumentException e) {
            throw new ServiceException("Error model data in database", e);
        }
        // Unzips into the directory of the active model's id, not the backup's id, so the loaders
        // find the recovered files where the active model lives.
        FileUploadUtil.unzipKnowledgeModelFile(featureId, modelInUse.getId(), modelBin);
        LOGGER.info("Recover current active model from backup.");
        // Writes the backup's data onto the active row and strips the prefix, so "bak_routeModel"
        // becomes "routeModel". A name without the prefix is kept unchanged. The backup's own
        // activation time is carried over.
        modelDao.updateKnowledgeModel(modelInUse.getId(),
                StringUtils.removeStart(bakModel.getName(), BAK_PREFIX), bakModel.getDescription(),
                bakModel.getLatestActivationTime(), bakModel.getModelContent());
        // Reloads the runtime knowledge so the recovered model takes effect without a restart.
        reloadKnowledgeModel(featureId);
    }

    /**
     * upload knowledge model
     *
     * @param knowledgeModel knowledgemodel
     * @throws ServiceException operation failed
     */
    private void uploadKnowledgeModel(KnowledgeModelParam knowledgeModel) throws ServiceException {
        // Branches on whether the feature already has an active model: if not, a new row is
        // inserted; if so, that row is backed up and overwritten.
        List<KnowledgeModelExt> modelExts = modelDao.queryByFeatureIdAndActive(knowledgeModel.getFeatureId(), true);
        if (CollectionUtils.isEmpty(modelExts)) {
            LOGGER.info("there is no model by feature id");
            // A brand-new id is generated only when no active model exists. That id names both the
            // unzip directory and the inserted row.
            knowledgeModel.setModelId(FileUploadUtil.buildNewId());
            FileUploadUtil.unzipKnowledgeModelFile(knowledgeModel.getFeatureId(),
                    knowledgeModel.getModelId(), knowledgeModel.getModelContent());
            saveKnowledgeModelToDb(knowledgeModel);
        } else {
            LOGGER.info("there is a model by feature id");
            // Backup happens before the unzip and the row update, so the previous content is saved
            // before it is overwritten.
            modelDao.backupKnowledgeModel(knowledgeModel.getFeatureId(), modelExts.get(0));
            // Reusing the existing id keeps the model's directory and row identity stable across
            // uploads.
            knowledgeModel.setModelId(modelExts.get(0).getId());
            FileUploadUtil.unzipKnowledgeModelFile(knowledgeModel.getFeatureId(),
                    knowledgeModel.getModelId(), knowledgeModel.getModelContent());
            updateKnowledgeModelToDb(knowledgeModel);
        }
    }

    private void updateKnowledgeModelToDb(KnowledgeModelParam knowledgeModel) {
        LOGGER.info("begin to update model to db");
        // The latest activation time is set to the current epoch millis, and the zip bytes are
        // stored as a Base64 string, the form recoverBakModel and setPresetKnowledgeModel decode.
        modelDao.updateKnowledgeModel(knowledgeModel.getModelId(),
                knowledgeModel.getModelName(),
                knowledgeModel.getDescription(),
                System.currentTimeMillis(),
                Base64.getEncoder().encodeToString(knowledgeModel.getModelContent()));
        LOGGER.info("end to update model to db");
    }

    /**
     * reload knowledge
     *
     * @throws ServiceException reload failed
     */
    @Override
    public void reloadKnowledgeModel(String featureId) throws ServiceException {
        LOGGER.info("begin to reload model");
        // featureId is used only to find the model type. Each branch reloads all knowledge of that
        // type, not just this feature's model.
        KnowledgeModelType modelType = KnowledgeModelType.parseByValue(featureDao.findById(featureId).getModelType());
        switch (modelType) {
            case CONFIG_GRAPH:
                // Configuration-graph models are reloaded through the model pool.
                knowledgeModelPool.loadConfigAnomalyKnowledge();
                break;
            case FAULT_PROPAGATION_DIAGRAM:
                try {
                    // KnowledgeLoadException is wrapped in a ServiceException so callers handle
                    // one exception type.
                    eventClusterKnowledgeProcessor.load();
                } catch (KnowledgeLoadException e) {
                    LOGGER.error("Load event cluster model from KnowledgeModelProducerService failed.");
                    throw new ServiceException("Load event cluster model failed.", e);
                }
                break;
            default:
                // Any type other than these two ends in a ServiceException, which
                // importKnowledgeModel reports as SERVER_ERROR.
                throw new ServiceException("Unknown knowledge model type.");
        }
        LOGGER.info("end to reload model");
    }

    /**
     * Builds the first row for a feature: it is active, starts at version 0, and uses the same
     * millisecond value for creation and latest activation time.
     */
    private void saveKnowledgeModelToDb(KnowledgeModelParam knowledgeModel) {
        LOGGER.info("begin to save model to db");
        KnowledgeModelEntity entity = new KnowledgeModelEntity();
        entity.setId(knowledgeModel.getModelId());
        entity.setName(knowledgeModel.getModelName());
        entity.setFeatureId(knowledgeModel.getFeatureId());
        entity.setDescription(knowledgeModel.getDescription());
        entity.setModelContent(Base64.getEncoder().encodeToString(knowledgeModel.getModelContent()));
        entity.setActive(true);
        entity.setVersion(0);
        long currentTime = System.currentTimeMillis();
        entity.setCreateTime(currentTime);
        entity.setLatestActivationTime(currentTime);
        modelDao.insertKnowledgeModel(entity);
        LOGGER.info("end to save model to db");
    }

    private ServletFileUpload initUploadHandler() throws ServiceException {
        KnowledgeCheckUtil.checkFolderExist(FileUploadUtil.getUploadTempFolderPath());
        File uploadDir = new File(FileUploadUtil.getUploadTempFolderPath());
        // With a 10-byte size threshold, almost every uploaded item is written to a temp file in
        // the upload folder rather than kept in memory.
        DiskFileItemFactory fileItemFactory = new DiskFileItemFactory(10, uploadDir);
        ServletFileUpload uploadHandler = new ServletFileUpload(fileItemFactory);
        // Limits each single item to 2097152 bytes (2 × 1024 × 1024). A larger slice fails during
        // parseRequest with a FileUploadException.
        uploadHandler.setFileSizeMax(2097152L);
        // Field names and file names in part headers are decoded as UTF-8, matching how field
        // values are read in processFields.
        uploadHandler.setHeaderEncoding(StandardCharsets.UTF_8.name());
        return uploadHandler;
    }

    private KnowledgeModelParam initKnowledgeModel(HttpServletRequest request,
                                                   ServletFileUpload uploadHandler) throws ServiceException {
        KnowledgeModelParam knowledgeModel = new KnowledgeModelParam();
        try {
            // File parts supply the model bytes and form fields supply the name, feature id and
            // description. If several file parts are sent, the last one read wins.
            List<FileItem> fileItems = uploadHandler.parseRequest(request);
            for (FileItem fileItem : fileItems) {
                if (!fileItem.isFormField()) {
                    processFile(knowledgeModel, fileItem);
                    continue;
                }
                processFields(knowledgeModel, fileItem);
            }
        } catch (FileUploadException | IOException e) {
            // Parse and read failures are wrapped in a ServiceException, which
            // importKnowledgeModel turns into an INVALID_PARAM result.
            throw new ServiceException(null, "error occurs when initializing knowledge model.", e);
        }
        LOGGER.debug("knowledge model input is :{}", knowledgeModel.toString());
        return knowledgeModel;
    }

    /**
     * Each recognised field is validated before it is stored, and a check failure throws
     * ServiceException. Unrecognised fields are only logged, and a repeated field overwrites the
     * earlier value.
     */
    private void processFields(KnowledgeModelParam knowledgeModel, FileItem fileItem)
            throws UnsupportedEncodingException, ServiceException {
        String fieldName = fileItem.getFieldName();
        if ("modelName".equals(fieldName)) {
            String modelName = fileItem.getString(StandardCharsets.UTF_8.name());
            KnowledgeCheckUtil.checkName(modelName);
            knowledgeModel.setModelName(modelName);
        } else if ("featureId".equals(fieldName)) {
            String featureId = fileItem.getString(StandardCharsets.UTF_8.name());
            // The feature id must be a valid UUID here, before importKnowledgeModel looks the
            // feature up.
            KnowledgeCheckUtil.checkUUID(featureId);
            knowledgeModel.setFeatureId(featureId);
        } else if ("description".equals(fieldName)) {
            String description = fileItem.getString(StandardCharsets.UTF_8.name());
            if (!KnowledgeCheckUtil.checkDescription(description)) {
                LOGGER.error("Invalid description param.");
                throw new ServiceException("invalid params");
            }
            knowledgeModel.setDescription(description);
        } else {
            LOGGER.info("unknown field");
        }
    }

    private void processFile(KnowledgeModelParam knowledgeModel, FileItem fileItem)
            throws ServiceException, IOException {
        long fileSize = fileItem.getSize();
        // Repeats the 2 MiB per-item limit at the point where the whole part is about to be read
        // into memory.
        if (fileSize > 2097152L) {
            LOGGER.error("Upload file size is too big to upload, fileSize: {}", fileItem.getSize());
            throw new ServiceException("Upload file size is too big to upload.");
        }
        // Reads the whole part into a byte array, which becomes this request's slice content.
        byte[] bytes = IOUtils.toByteArray(fileItem.getInputStream());
        if (bytes == null) {
            LOGGER.error("Can't copy inputstream to byte array.");
            throw new ServiceException("Can't copy inputstream to byte array.");
        }
        knowledgeModel.setModelContent(bytes);
    }
}

/*
 * Implements the knowledge northbound interface by delegating to AnlyKnowledgeManagementService,
 * wrapping list results in response objects with a total count, and writing a localised operation
 * log for each change. Without the advanced license, the feature named with the
 * anomaly-config-analysis type is hidden from the feature list and its models come back empty. The
 * update and recover methods first read the target's name or model type for the log and then make
 * the change; a ServiceException is logged as a failure and rethrown, and success is logged only
 * after the change completes. Preset import instead inspects the returned status and turns a
 * non-200 result into an exception carrying that code.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.AnlyKnowledgeServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeFeatureType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeResultInfo;
import com.huawei.nce.anlydiagnoseservice.model.ImportPresetModelReqDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeFeatureDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeFeatureResponse;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeModelDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeModelResponse;
import com.huawei.nce.anlydiagnoseservice.model.PresetKnowledgeModelDto;
import com.huawei.nce.anlydiagnoseservice.model.PresetKnowledgeModelResponse;
import com.huawei.nce.anlydiagnoseservice.model.RecoverModelReqDto;
import com.huawei.nce.anlydiagnoseservice.model.UpdateKnowledgeFeatureReqDto;
import com.huawei.nce.anlydiagnoseservice.model.UpdateKnowledgeModelReqDto;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *
 * knowledge北向接口层的具现化
 *
 */
@Component
public class AnlyKnowledgeServiceDelegateImpl implements AnlyKnowledgeServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyKnowledgeServiceDelegateImpl.class);

    /**
     * Message keys resolved through I18nUtil: the operation name, plus success and failure texts
     * that receive a one-element list holding the feature name or model type.
     */
    private static final String UPDATE_KNOWLEDGE_FEATURE_OPERATION = "incident.operation.type.001";
    private static final String UPDATE_KNOWLEDGE_FEATURE_SUCCEED_MSG = "succeed.operation.type.001";
    private static final String UPDATE_KNOWLEDGE_FEATURE_FAILED_MSG = "failed.operation.type.001";

    private static final String UPDATE_KNOWLEDGE_MODEL_OPERATION = "incident.operation.type.002";
    private static final String UPDATE_KNOWLEDGE_MODEL_SUCCEED_MSG = "succeed.operation.type.002";
    private static final String UPDATE_KNOWLEDGE_MODEL_FAILED_MSG = "failed.operation.type.002";

    private static final String RECOVER_BAK_MODEL_OPERATION = "incident.operation.type.003";
    private static final String RECOVER_BAK_MODEL_SUCCEED_MSG = "succeed.operation.type.003";
    private static final String RECOVER_BAK_MODEL_FAILED_MSG = "failed.operation.type.003";

    private static final String SET_PRESET_MODEL_SUCCEED_MSG = "succeed.operation.type.027";
    private static final String SET_PRESET_MODEL_FAILED_MSG = "failed.operation.type.027";
    private static final String SET_PRESET_MODEL_OPERATION = "incident.operation.type.025";

    /**
     * Injected by Spring; every endpoint delegates its data access and changes to this service.
     */
    @Autowired
    AnlyKnowledgeManagementService knowledgeManagementService;

    @Override
    public KnowledgeFeatureResponse getKnowledgeFeatures(HttpContext context) throws ServiceException {
        LOGGER.warn("[getKnowledgeFeatures] Get all knowledge features start.");
        List<KnowledgeFeatureDto> knowledgeFeatureDtos;
        knowledgeFeatureDtos = knowledgeManagementService.getKnowledgeFeatures();

        List<KnowledgeFeatureDto> validKnowledgeFeature;
        // The filter matches the feature name exactly against the enum's type string, so a feature
        // named "AnomalyConfigAnalysis" is dropped and all others pass.
        if (!LicenseUtil.isAdvLicenseExist()) {
            // 如果没有增值license，过滤掉异常配置分析特征
            validKnowledgeFeature = knowledgeFeatureDtos.stream()
                .filter(feature -> !StringUtils.equals(feature.getFeatureName(),
                    KnowledgeFeatureType.ANOMALY_CONFIG_ANALYSIS.getType()))
                .collect(Collectors.toList());
        } else {
            validKnowledgeFeature = knowledgeFeatureDtos;
        }

        KnowledgeFeatureResponse response = new KnowledgeFeatureResponse();
        response.setFeatures(validKnowledgeFeature);
        // totalNum counts the filtered list, so it matches the features actually returned, not
        // everything stored.
        response.setTotalNum((long) validKnowledgeFeature.size());
        return response;
    }

    @Override
    public void updateKnowledgeFeature(HttpContext context, UpdateKnowledgeFeatureReqDto updateKnowledgeFeatureReq)
        throws ServiceException {
        LOGGER.warn("[updateKnowledgeFeature] Update knowledge feature start. ID is {}, description is {}.",
            updateKnowledgeFeatureReq.getId(), updateKnowledgeFeatureReq.getDescription());

        String featureId = updateKnowledgeFeatureReq.getId();
        // Starts empty so the failure log still has an argument when the feature lookup itself
        // throws.
        String featureName = "";

        // The locale is fetched once, so the failure log and the success log use the same
        // language.
        Locale locale = I18nUtil.getLocale();
        try {
            // The name is read before the update so both logs can use it; if getKnowledgeFeature
            // throws, the update is never attempted.
            featureName = knowledgeManagementService.getKnowledgeFeature(featureId).getName();
            knowledgeManagementService.updateKnowledgeFeature(featureId, updateKnowledgeFeatureReq.getDescription());
        } catch (ServiceException ex) {
            // Only ServiceException is caught here. The failure is logged with whatever name was
            // resolved (empty if the lookup failed), and the exception is rethrown so the caller
            // still sees the error.
            OperLogUtils.writeLog(context, false,
                I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_FEATURE_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_FEATURE_FAILED_MSG,
                    Collections.singletonList(featureName), locale));
            throw ex;
        }

        // Reached only when both the lookup and the update succeeded.
        OperLogUtils.writeLog(context, true,
            I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_FEATURE_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_FEATURE_SUCCEED_MSG,
                Collections.singletonList(featureName), locale));
    }

    @Override
    public KnowledgeModelResponse getKnowledgeModels(HttpContext context, String featureId) throws ServiceException {
        LOGGER.warn("[getKnowledgeModels] Get knowledge models start, featureId is {}.", featureId);

        // Looked up before the license check so the name can be compared; nothing here catches a
        // lookup failure, so it propagates to the caller.
        String featureName = knowledgeManagementService.getKnowledgeFeature(featureId).getName();

        List<KnowledgeModelDto> knowledgeModelDtos;
        // Both conditions must hold for the empty result: with the license, or for any other
        // feature, models come from the service. Only the anomaly-config feature without the
        // license yields an empty list and totalNum 0.
        if (!LicenseUtil.isAdvLicenseExist() && StringUtils.equals(featureName,
            KnowledgeFeatureType.ANOMALY_CONFIG_ANALYSIS.getType())) {
            knowledgeModelDtos = Collections.emptyList();
        } else {
            knowledgeModelDtos = knowledgeManagementService.getKnowledgeModels(featureId);
        }

        KnowledgeModelResponse response = new KnowledgeModelResponse();
        response.setModels(knowledgeModelDtos);
        response.setTotalNum((long) knowledgeModelDtos.size());
        return response;
    }

    @Override
    public void updateKnowledgeModel(HttpContext context, UpdateKnowledgeModelReqDto updateModelReq)
        throws ServiceException {
        LOGGER.warn("[updateKnowledgeModel] Update knowledge model start. ID is {}, name is {}, description is {}.",
            updateModelReq.getId(), updateModelReq.getName(), updateModelReq.getDescription());

        // The empty default means a failed model lookup logs the failure with an empty model type.
        String modelType = "";
        Locale locale = I18nUtil.getLocale();
        try {
            // Both logs report the model type, not the requested name, and it is read before the
            // update so it is available on failure too.
            modelType = knowledgeManagementService.getKnowledgeModelInfo(updateModelReq.getId()).getModelType();
            knowledgeManagementService.updateKnowledgeModel(
                updateModelReq.getId(),
                updateModelReq.getName(),
                updateModelReq.getDescription());

        } catch (ServiceException ex) {
            OperLogUtils.writeLog(context, false,
                I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_MODEL_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_MODEL_FAILED_MSG, Collections.singletonList(modelType),
                    locale));
            throw ex;
        }

        OperLogUtils.writeLog(context, true,
            I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_MODEL_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(UPDATE_KNOWLEDGE_MODEL_SUCCEED_MSG, Collections.singletonList(modelType), locale));
    }

    @Override
    public void recoverBakModel(HttpContext context, RecoverModelReqDto recoverModelReqDto) throws ServiceException {
        LOGGER.warn("[recoverBakModel] Recover knowledge model start. ID is {}.",
            recoverModelReqDto.getId());

        String modelType = "";
        Locale locale = I18nUtil.getLocale();
        try {

            // Same pattern as the update: the type is read first for logging, then the backup is
            // restored for that id; a lookup failure skips the restore.
            modelType = knowledgeManagementService.getKnowledgeModelInfo(recoverModelReqDto.getId()).getModelType();
            knowledgeManagementService.recoverBakModel(recoverModelReqDto.getId());
        } catch (ServiceException ex) {
            OperLogUtils.writeLog(context, false,
                I18nUtil.getI18nValue(RECOVER_BAK_MODEL_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(RECOVER_BAK_MODEL_FAILED_MSG, Collections.singletonList(modelType), locale));
            throw ex;
        }

        OperLogUtils.writeLog(context, true,
            I18nUtil.getI18nValue(RECOVER_BAK_MODEL_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(RECOVER_BAK_MODEL_SUCCEED_MSG, Collections.singletonList(modelType), locale));

    }

    /**
     * No license filter and no operation log here; the preset list is wrapped as returned, with
     * totalNum equal to its size.
     */
    @Override
    public PresetKnowledgeModelResponse getPresetKnowledgeModels(HttpContext context, String featureId)
        throws ServiceException {
        List<PresetKnowledgeModelDto> presetModels = knowledgeManagementService.getPresetKnowledgeModels(featureId);

        PresetKnowledgeModelResponse response = new PresetKnowledgeModelResponse();
        response.setModels(presetModels);
        response.setTotalNum((long) presetModels.size());
        return response;
    }

    @Override
    public void importPresetKnowledgeModel(HttpContext context,
        ImportPresetModelReqDto importPresetModelReqDto) throws ServiceException {
        // Unlike the other change operations, failure is signalled by the returned status rather
        // than an exception; a ServiceException thrown by the service itself propagates without
        // any operation log.
        KnowledgeResultInfo resultInfo = knowledgeManagementService.setPresetKnowledgeModel(importPresetModelReqDto
            .getModelId());

        Locale locale = I18nUtil.getLocale();
        // Only exactly 200 counts as success. A result built from SUCCESS maps to 200 and logs
        // success, while INVALID_MODEL gives 400 and falls through to the failure path.
        if (resultInfo.getHttpStatus() == 200) {
            OperLogUtils.writeLog(context, true,
                I18nUtil.getI18nValue(SET_PRESET_MODEL_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(SET_PRESET_MODEL_SUCCEED_MSG,
                    Collections.singletonList(resultInfo.getModelType()), locale));
            return;
        }

        OperLogUtils.writeLog(context, false,
            I18nUtil.getI18nValue(SET_PRESET_MODEL_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(SET_PRESET_MODEL_FAILED_MSG,
                Collections.singletonList(resultInfo.getModelType()), locale));
        // The thrown exception carries the result's status, such as 400 or 500, as its HTTP code,
        // so the client receives the same code the result held.
        ServiceException ex = new ServiceException("import preset model failed");
        ex.setHttpCode(resultInfo.getHttpStatus());
        throw ex;
    }
}

package com.huawei.nce.anlydiagnoseservice.knowledge.management.business;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeFeatureEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeResultInfo;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeFeatureDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeModelDto;
import com.huawei.nce.anlydiagnoseservice.model.PresetKnowledgeModelDto;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Knowledge Management Service
 *
 */
public interface AnlyKnowledgeManagementService {
    /**
     * List knowledge features
     *
     * @return Object mapped as JSONObject
     * @throws ServiceException ServiceException
     */
    List<KnowledgeFeatureDto> getKnowledgeFeatures() throws ServiceException;

    /**
     * Get a knowledge feature info
     *
     * @param featureId feature id
     * @return Object mapped as JSONObject
     * @throws ServiceException ServiceException
     */
    KnowledgeFeatureEntity getKnowledgeFeature(String featureId) throws ServiceException;

    /**
     * List knowledge models
     *
     * @param featureId feature id
     * @return Object mapped as JSONObject
     * @throws ServiceException ServiceException
     */
    List<KnowledgeModelDto> getKnowledgeModels(String featureId) throws ServiceException;

    /**
     * Update feature info
     *
     * @param featureId   feature id
     * @param featureName feature name
     * @throws ServiceException ServiceException
     */
    void updateKnowledgeFeature(String featureId, String featureName) throws ServiceException;

    /**
     * Update model info
     *
     * @param modelId     model id
     * @param modelName   model name
     * @param description description
     * @throws ServiceException ServiceException
     */
    void updateKnowledgeModel(String modelId, String modelName, String description) throws ServiceException;

    /**
     * Import a knowledge model
     *
     * @param modelRequest http request
     * @return result info
     */
    KnowledgeResultInfo importKnowledgeModel(HttpServletRequest modelRequest);

    /**
     * Get the knowledge model info
     *
     * @param modelId model id
     * @return model info
     * @throws ServiceException ServiceException
     */
    KnowledgeModelExt getKnowledgeModelInfo(String modelId) throws ServiceException;

    /**
     * Recover to backed up model
     *
     * @param featureId feature id
     * @throws ServiceException ServiceException
     */
    void recoverBakModel(String featureId) throws ServiceException;

    /**
     * Reload knowledge model
     *
     * @param featureId feature id
     * @throws ServiceException ServiceException
     */
    void reloadKnowledgeModel(String featureId) throws ServiceException;

    /**
     * Set preset model
     *
     * @param modelType model type
     * @return  result info
     */
    KnowledgeResultInfo setPresetKnowledgeModel(String modelType);

    /**
     * preset model
     *
     * @param modelType model type
     * @return preset model
     * @throws ServiceException ServiceException
     */
    List<PresetKnowledgeModelDto> getPresetKnowledgeModels(String modelType) throws ServiceException;

}

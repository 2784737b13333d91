/*
 * Carries the outcome of a knowledge operation: an HTTP status and a localised message derived
 * from a KnowledgeServiceStatusEnum, the model type, a model-structure list loaded per feature,
 * and a completion flag. The constructor and buildTypeAndStatusEnum both go through one mapping,
 * so the status code and the message are set together. setModelStructure overwrites both with the
 * server-error pair if loading fails. The status is left out of JSON, while the message and the
 * structure are written under fixed names.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.KnowledgeCheckUtil;

import java.util.Collections;
import java.util.List;

/**
 * knowledge服务返回的数据对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KnowledgeResultInfo {
    /**
     * Kept out of JSON; callers read it to decide success, for example the delegate compares it
     * with 200.
     */
    @JsonIgnore
    private int httpStatus;
    @JsonProperty("resultMsg")
    private String resultMsg;
    /**
     * Starts as an empty list, so an instance that never loads a structure serialises [] instead
     * of null.
     */
    @JsonProperty("modelStructure")
    private List<String> modelStructure = Collections.emptyList();
    private String modelType;
    private boolean isCompleted;

    /**
     * isCompleted starts false on every new instance, whatever the status.
     */
    public KnowledgeResultInfo(String modelType, KnowledgeServiceStatusEnum serviceEnum) {
        this.modelType = modelType;
        buildByKnowledgeServiceStatusEnum(serviceEnum);
        this.isCompleted = false;
    }

    /**
     * INVALID_MODEL and INVALID_PARAM map to 400, SERVER_ERROR maps to 500, and anything else,
     * including SUCCESS, maps to 200. The message is read in the language in force at this moment,
     * and a null enum throws when its value is read.
     */
    private void buildByKnowledgeServiceStatusEnum(KnowledgeServiceStatusEnum serviceEnum) {
        if (serviceEnum == KnowledgeServiceStatusEnum.INVALID_MODEL
            || serviceEnum == KnowledgeServiceStatusEnum.INVALID_PARAM) {
            this.httpStatus = 400;
        } else if (serviceEnum == KnowledgeServiceStatusEnum.SERVER_ERROR) {
            this.httpStatus = 500;
        } else {
            this.httpStatus = 200;
        }
        this.resultMsg = serviceEnum.getValue();
    }

    public void buildTypeAndStatusEnum(String modelType, KnowledgeServiceStatusEnum serviceEnum) {
        this.modelType = modelType;
        buildByKnowledgeServiceStatusEnum(serviceEnum);
    }

    /**
     * Despite the setter name, it takes a feature id and loads the structure list. On
     * ServiceException it resets the list to empty and switches the status and message to the
     * server-error pair (500).
     */
    public void setModelStructure(String featureId) {
        try {
            this.modelStructure = KnowledgeCheckUtil.getModelStructureFromResource(featureId);
        } catch (ServiceException exception) {
            this.modelStructure = Collections.emptyList();
            this.httpStatus = 500;
            this.resultMsg = KnowledgeServiceStatusEnum.SERVER_ERROR.getValue();
        }
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<String> getModelStructure() {
        return modelStructure;
    }

    public String getModelType() {
        return modelType;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    @JsonProperty("resultMsg")
    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }
}

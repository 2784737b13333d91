package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.ImportPresetModelReqDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeFeatureResponse;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeModelResponse;
import com.huawei.nce.anlydiagnoseservice.model.PresetKnowledgeModelResponse;
import com.huawei.nce.anlydiagnoseservice.model.RecoverModelReqDto;
import com.huawei.nce.anlydiagnoseservice.model.UpdateKnowledgeFeatureReqDto;
import com.huawei.nce.anlydiagnoseservice.model.UpdateKnowledgeModelReqDto;

/**
 * 分析诊断知识服务接口
 *
 */
public interface AnlyKnowledgeServiceDelegate {
    /**
     * 查询业务特征列表
     *
     * @param context HttpContext
     * @return KnowledgeFeatureResponse 特征集全量列表
     * @throws ServiceException ServiceException
     */
    KnowledgeFeatureResponse getKnowledgeFeatures(HttpContext context)
        throws ServiceException;

    /**
     * 学习/禁用/启用业务特征
     *
     * @param context             HttpContext
     * @param reqParam UpdateKnowledgeFeatureReqDto
     * @throws ServiceException ServiceException
     */
    void updateKnowledgeFeature(HttpContext context, UpdateKnowledgeFeatureReqDto reqParam)
        throws ServiceException;

    /**
     * 知识模型列表查询
     *
     * @param context HttpContext
     * @param featureId feature id
     * @return KnowledgeModelResponse 知识模型列表
     * @throws ServiceException ServiceException
     */
    KnowledgeModelResponse getKnowledgeModels(HttpContext context, String featureId)
        throws ServiceException;

    /**
     * 知识模型应用、停用、恢复默认、备份
     *
     * @param context             HttpContext
     * @param reqParam UpdateKnowledgeModelReqDto
     * @throws ServiceException ServiceException
     */
    void updateKnowledgeModel(HttpContext context, UpdateKnowledgeModelReqDto reqParam)
        throws ServiceException;

    /**
     * 查询预置模型
     *
     * @param context HttpContext
     * @param featureId feature id
     * @return PresetKnowledgeModelResponse
     * @throws ServiceException ServiceException
     */
    PresetKnowledgeModelResponse getPresetKnowledgeModels(HttpContext context, String featureId)
        throws ServiceException;

    /**
     * 本地模型导入
     *
     * @param context             HttpContext
     * @param reqParam ImportPresetModelReqDto
     * @throws ServiceException ServiceException
     */
    void importPresetKnowledgeModel(HttpContext context, ImportPresetModelReqDto reqParam)
        throws ServiceException;

    /**
     * 备份恢复
     *
     * @param context             HttpContext
     * @param reqParam RecoverModelReqDto
     * @throws ServiceException ServiceException
     */
    void recoverBakModel(HttpContext context, RecoverModelReqDto reqParam)
        throws ServiceException;
}

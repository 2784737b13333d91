/*
 * Maps knowledge-base REST endpoints under /anlydiagnoseservice/v1 for features, models, preset
 * models, preset import and recovery, and forwards each call unchanged to one injected delegate.
 * The GET model endpoints take a featureId query parameter. The POST endpoints take a JSON body
 * bound to a request DTO that carries Bean Validation annotations. The class keeps no state and
 * catches nothing, so results and ServiceExceptions come straight from the delegate.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.AnlyKnowledgeServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.ImportPresetModelReqDto;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeFeatureResponse;
import com.huawei.nce.anlydiagnoseservice.model.KnowledgeModelResponse;
import com.huawei.nce.anlydiagnoseservice.model.PresetKnowledgeModelResponse;
import com.huawei.nce.anlydiagnoseservice.model.RecoverModelReqDto;
import com.huawei.nce.anlydiagnoseservice.model.UpdateKnowledgeFeatureReqDto;
import com.huawei.nce.anlydiagnoseservice.model.UpdateKnowledgeModelReqDto;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 知识库服务
 */
@Service
@Path("/anlydiagnoseservice/v1")
@Target("AnlyKnowledgeService")
public class AnlyKnowledgeService {
    /**
     * This single delegate is shared by every endpoint. Spring injects it by type, and because the
     * bean is a singleton by default, concurrent requests all go through this one instance.
     */
    @Autowired
    private AnlyKnowledgeServiceDelegate delegate;

    /**
     * 查询所有的特征
     *
     * @param context HttpContext
     * @return 返回所有的特征
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/feature")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public KnowledgeFeatureResponse getKnowledgeFeatures(HttpContext context) throws ServiceException {
        // Serves GET /anlydiagnoseservice/v1/feature, which takes no input beyond the context. The
        // delegate's response object is returned as the JSON body.
        return delegate.getKnowledgeFeatures(context);
    }

    /**
     * 更新知识库特征状态
     *
     * @param context HttpContext
     * @param updateKnowledgeFeatureReq 修改参数
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/feature")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void updateKnowledgeFeature(
            HttpContext context, @Valid @NotNull UpdateKnowledgeFeatureReqDto updateKnowledgeFeatureReq)
            throws ServiceException {
        // This handler shares the /feature path with the query above, and only the HTTP method
        // (POST) selects it. The body is declared @Valid and @NotNull, so its DTO constraints
        // apply before the delegate sees it.
        delegate.updateKnowledgeFeature(context, updateKnowledgeFeatureReq);
    }

    /**
     * 查询所有的模型
     *
     * @param context HttpContext
     * @param featureId 特征ID
     * @return 返回所有的模型列表
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/model")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public KnowledgeModelResponse getKnowledgeModels(
            HttpContext context, @QueryParam("featureId") String featureId) throws ServiceException {
        // Serves GET /anlydiagnoseservice/v1/model. featureId carries no constraint annotation, so
        // whatever the framework binds from ?featureId= is passed through for the delegate to
        // interpret.
        return delegate.getKnowledgeModels(context, featureId);
    }

    /**
     * 修改知识库模型
     *
     * @param context HttpContext
     * @param updateKnowledgeModelReq 修改参数
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/model")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void updateKnowledgeModel(
            HttpContext context, @Valid @NotNull UpdateKnowledgeModelReqDto updateKnowledgeModelReq)
            throws ServiceException {
        // Shares the /model path with the GET above and is distinguished by POST. The body is
        // declared non-null and valid.
        delegate.updateKnowledgeModel(context, updateKnowledgeModelReq);
    }

    /**
     * 获取该特征内置的模型
     *
     * @param context HttpContext
     * @param featureId 特征ID
     * @return 返回该特征内置的模型
     * @throws ServiceException 服务异常
     */
    @GET
    @Path("/model/preset")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public PresetKnowledgeModelResponse getPresetKnowledgeModels(
            HttpContext context, @QueryParam("featureId") String featureId) throws ServiceException {
        // Serves GET /anlydiagnoseservice/v1/model/preset. As in getKnowledgeModels, featureId is
        // unconstrained and is forwarded as bound.
        return delegate.getPresetKnowledgeModels(context, featureId);
    }

    /**
     * 导入内置知识库模型
     *
     * @param context HttpContext
     * @param importPresetModelReqDto 导入参数
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/model/preset-import")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void importPresetKnowledgeModel(
            HttpContext context, @Valid ImportPresetModelReqDto importPresetModelReqDto) throws ServiceException {
        // Unlike the other POST bodies here, importPresetModelReqDto is declared @Valid without
        // @NotNull. Bean Validation skips @Valid on null, so an absent body is not rejected by
        // these constraints and reaches the delegate as bound.
        delegate.importPresetKnowledgeModel(context, importPresetModelReqDto);
    }

    /**
     * 知识库回滚
     *
     * @param context HttpContext
     * @param recoverModelReqDto 回滚参数
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/model/recover")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void recoverBakModel(
            HttpContext context, @Valid @NotNull RecoverModelReqDto recoverModelReqDto) throws ServiceException {
        // Serves POST /anlydiagnoseservice/v1/model/recover. The body is required to be non-null
        // and valid, and the delegate carries out the call.
        delegate.recoverBakModel(context, recoverModelReqDto);
    }
}

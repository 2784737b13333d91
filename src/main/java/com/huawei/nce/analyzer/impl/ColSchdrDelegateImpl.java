package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.nce.analyzer.delegate.ColSchdrDelegate;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColCtrlTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColNeTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.resource.ColSchdrResource;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Forwards collector-scheduler REST calls to ColSchdrResource. Conversion between the API model
 * types and the resource's entity types goes through a JSON round trip.
 */
@Component
public class ColSchdrDelegateImpl implements ColSchdrDelegate {

    private static final Logger LOGGER = LoggerFactory.getLogger(ColSchdrDelegateImpl.class);

    /**
     * One mapper serves every conversion in this class. Before each read, fromJson turns off
     * FAIL_ON_UNKNOWN_PROPERTIES, so fields missing from the target type are dropped instead of
     * failing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    @Qualifier("colSchdrResource")
    private ColSchdrResource resource;

    /**
     * Register Controller Collector
     * @param context http context
     * @throws ServiceException
     */
    @Override
    public String registerConCollector(HttpContext context) throws ServiceException {
        // The request body is handed on unparsed. An IOException from opening it is rethrown as
        // ServiceException, so callers see only the declared exception.
        try {
            RequestInputStream requestInputStream = new RequestInputStream(
                context.getHttpServletRequest().getInputStream());
            return resource.registerConCollector(requestInputStream);
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Get controller Tasks
     * @param context http context
     * @param colId collector Id
     * @throws ServiceException
     */
    @Override
    public ColCtrlTaskResult getCtrlTasks(HttpContext context, String colId) throws ServiceException {
        // The resource result is read again as ColCtrlTaskResult, and any field that type lacks is
        // silently dropped.
        return transferObject(resource.getCtrlTasks(colId),new CtrlTaskReference());
    }

    /**
     * create mes tasks
     * @param context http context
     * @param collectInvObjTask Inv to Collect
     * @throws ServiceException
     */
    @Override
    public String createCntlTasks(HttpContext context, InvObjTask collectInvObjTask) throws ServiceException {
        // The incoming task is rebuilt as a new InvObjTask through JSON before it reaches the
        // resource, so the caller's instance is never passed on.
        return resource.createCntlTasks(fromInvObjTask(collectInvObjTask));
    }

    /**
     * Get task Progress
     * @param context http context
     * @param taskId task Id
     * @param position find progress pos
     * @throws ServiceException
     */
    @Override
    public InvTaskProgress getCntlTaskProgress(HttpContext context, String taskId, String position) throws ServiceException {
        // An empty position is passed on unchanged here, not turned into null as in
        // getNeTaskProgress.
        return toInvTaskProgress(resource.getCntlTaskProgress(taskId, position));
    }

    /**
     * Report task finish msg
     * @param context http context
     * @param taskId ctrl task Id
     * @param colId collector Id
     * @throws ServiceException
     */
    @Override
    public void reportCtrlTaskFinish(HttpContext context, String taskId, String colId, InvObjFinish invObjFinish)
        throws ServiceException {
        resource.reportCtrlTaskFinish(taskId, colId, fromInvObjFinish(invObjFinish));
    }

    /**
     * Report task progress
     * @param context http context
     * @param taskId ctrl task Id
     * @param colId collector Id
     * @throws ServiceException
     */
    @Override
    public void reportCtrlTaskProgress(HttpContext context, String taskId, String colId, InvObjProgress invObjProgress)
        throws ServiceException {
        resource.reportCtrlTaskProgress(taskId, colId, fromInvObjProgress(invObjProgress));
    }

    /**
     * Register NE Collector
     * @param context http context
     * @throws ServiceException
     */
    @Override
    public String registerNeCollector(HttpContext context) throws ServiceException {
        try {
            RequestInputStream requestInputStream = new RequestInputStream(
                context.getHttpServletRequest().getInputStream());
            return resource.registerNeCollector(requestInputStream);
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Get NE Tasks
     * @param context http context
     * @param colId collector Id
     * @throws ServiceException
     */
    @Override
    public ColNeTaskResult getNeTasks(HttpContext context, String colId) throws ServiceException {
        return transferObject(resource.getNeTasks(colId),new NeTaskReference());
    }

    /**
     * create mes tasks
     * @param context http context
     * @param collectInvObjTask Inv to Collect
     * @throws ServiceException
     */
    @Override
    public String createNeTasks(HttpContext context, InvObjTask collectInvObjTask) throws ServiceException {
        return resource.createNeTasks(fromInvObjTask(collectInvObjTask));
    }

    /**
     * Get task Progress
     * @param context http context
     * @param taskId task Id
     * @param position find progress pos
     * @throws ServiceException
     */
    @Override
    public InvTaskProgress getNeTaskProgress(HttpContext context, String taskId, String position)
        throws ServiceException {
        // An empty position is sent as null, so "" and a missing position reach the resource the
        // same way.
        position = (StringUtils.isEmpty(position)) ? null : position;
        return toInvTaskProgress(resource.getNeTaskProgress(taskId, position));
    }

    /**
     * Report task finish msg
     * @param context http context
     * @param taskId ctrl task Id
     * @param colId collector Id
     * @throws ServiceException
     */
    @Override
    public void reportNeTaskFinish(HttpContext context, String taskId, String colId, InvObjFinish invObjFinish)
        throws ServiceException {
        resource.reportNeTaskFinish(taskId, colId, fromInvObjFinish(invObjFinish));
    }

    /**
     * Report task progress
     * @param context http context
     * @param taskId ctrl task Id
     * @param colId collector Id
     * @throws ServiceException
     */
    @Override
    public void reportNeTaskProgress(HttpContext context, String taskId, String colId, InvObjProgress invObjProgress)
        throws ServiceException {
        resource.reportNeTaskProgress(taskId, colId, fromInvObjProgress(invObjProgress));
    }

    /**
     * Named subclasses keep the generic argument available at runtime, which Jackson needs to
     * build the target type.
     */
    static class CtrlTaskReference extends TypeReference<ColCtrlTaskResult> {
    }

    static class NeTaskReference extends TypeReference<ColNeTaskResult> {
    }

    /**
     * The parameter is Object, so a mismatched input shows up only as missing fields, or as
     * IllegalArgumentException if its JSON cannot be read.
     */
    private static com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress fromInvObjProgress(Object invObjProgress) {
        return transferObject(invObjProgress,new TypeReference<com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress>() {
        });
    }

    private static com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish fromInvObjFinish(Object invObjFinish) {
        return transferObject(invObjFinish,new TypeReference<com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish>() {
        });
    }

    private static InvTaskProgress toInvTaskProgress(Object invTaskProgress) {
        return transferObject(invTaskProgress,new TypeReference<InvTaskProgress>() {
        });
    }

    private static InvObjTask fromInvObjTask(Object invObjTask) {
        return transferObject(invObjTask, new TypeReference<InvObjTask>() {
        });
    }

    /**
     * 对象转换
     *
     * @param origin 原始元素对象
     * @param typeRef 目的类型
     * @param <T>  类型
     * @return 返回转换后的对象
     */
    private static <T> T transferObject(Object origin, TypeReference<T> typeRef) {
        // Every conversion serializes with JsonUtil and then reads the text with MAPPER into the
        // type captured by typeRef.
        final String content = JsonUtil.toJson(origin);
        return fromJson(content, typeRef);
    }

    private static <T> T fromJson(String strJson, TypeReference<T> typeReference) {
        try {
            // A null JSON text ends in IllegalArgumentException, never in a null result.
            if (null == strJson) {
                LOGGER.error("The jsonStr is empty");
                throw new IllegalArgumentException("Exception: the jsonStr is empty");
            }
            return MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(strJson, typeReference);
        } catch (IOException e) {
            // Parse failures also leave as IllegalArgumentException, not ServiceException, and the
            // message names the expected type.
            LOGGER.error("Parser to object error.", e);
            throw new IllegalArgumentException(
                "Parser json to object error, expect type = " + typeReference.getType(), e);
        }
    }
}

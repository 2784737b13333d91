/*
 * Entry point for batch create, delete, start, stop and update of PON collection instances, and
 * for listing them. Each batch call first reads and checks an optional eventID header. It then
 * parses the JSON body into a PonInstanceRequest and hands it, with the context and eventID, to
 * PonInstanceMgrService, and answers with an empty JSON object. The list call instead parses a
 * query request, skips the header check and returns the service result serialized to JSON. A
 * failed header check throws IllegalArgumentException before the service is reached.
 */
package com.misara.app.monitorinstance.pon.mgr.resource;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.misara.app.monitorinstance.pon.mgr.service.PonInstanceMgrService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.PonInstanceRequest;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Pon采集实例管理器ROA接口实现类
 */
@Component
public class PonInstanceMgrResource {

    @Autowired
    private PonInstanceMgrService service;

    /**
     * Exactly twelve characters, each a letter, digit or underscore.
     */
    public static final Pattern EVENTID_CHAR_REGEX = Pattern.compile("^[0-9a-zA-Z_]{12}$");
    /**
     * Exactly thirteen characters, each a digit or underscore. For example, "1234567890123" passes
     * and "123" fails.
     */
    public static final Pattern TIMESTAMP_REGEX = Pattern.compile("^[0-9_]{13}$");

    /**
     * 功能描述：批量创建实例
     *
     * @param context 标准roa接口
     * @param request 批量创建实例请求参数
     * @throws ServiceException 异常
     */
    public String batchCreateInstance(HttpContext context, String request)
        throws com.huawei.bsp.remoteservice.exception.ServiceException {
        // The headers are checked first, so an invalid eventID stops the request before the body
        // is parsed or the service is called.
        String eventID = getEventID(context.getHttpServletRequest());
        service.batchCreateInstance(context, JSON.parseObject(request, PonInstanceRequest.class), eventID);
        // The response body is always the empty object "{}". Failure shows only as an exception.
        return "{}";
    }

    /**
     * 功能描述：批量删除实例
     *
     * @param context 标准roa接口
     * @param request 批量删除实例请求参数
     * @throws ServiceException 异常
     */
    public String batchDeleteInstance(HttpContext context, String request) throws ServiceException {
        String eventID = getEventID(context.getHttpServletRequest());
        service.batchDeleteInstance(context, JSON.parseObject(request, PonInstanceRequest.class), eventID);
        return "{}";
    }

    /**
     * 功能描述：获取PON下发实例列表
     *
     * @param context 标准roa接口
     * @param request 批量查询实例请求参数
     * @return 实例列表
     * @throws ServiceException 异常
     */
    public String getInstanceList(HttpContext context, String request) throws ServiceException {
        // No eventID is read here, so this query is accepted whatever its headers hold.
        PonInstanceQueryReq req = JSON.parseObject(request, PonInstanceQueryReq.class);
        return JsonUtil.toJson(service.getInstanceList(req));
    }

    /**
     * 功能描述：批量恢复实例
     *
     * @param context 标准roa接口
     * @param request 批量恢复实例请求参数
     * @throws ServiceException 异常
     */
    public String batchStartInstance(HttpContext context, String request)
        throws com.huawei.bsp.remoteservice.exception.ServiceException {
        String eventID = getEventID(context.getHttpServletRequest());
        service.batchStartInstance(context, JSON.parseObject(request, PonInstanceRequest.class), eventID);
        return "{}";
    }

    /**
     * 功能描述：批量暂停实例
     *
     * @param context 标准roa接口
     * @param request 批量暂停实例请求参数
     * @throws ServiceException 异常
     */
    public String batchStopInstance(HttpContext context, String request)
        throws com.huawei.bsp.remoteservice.exception.ServiceException {
        String eventID = getEventID(context.getHttpServletRequest());
        service.batchStopInstance(context, JSON.parseObject(request, PonInstanceRequest.class), eventID);
        return "{}";
    }

    /**
     * 功能描述：批量修改采集实例
     *
     * @param context 标准roa接口
     * @param request 批量修改实例请求参数
     * @throws ServiceException 异常
     */
    public String batchUpdateInstance(HttpContext context, String request)
        throws com.huawei.bsp.remoteservice.exception.ServiceException {
        String eventID = getEventID(context.getHttpServletRequest());
        service.batchUpdateInstance(context, JSON.parseObject(request, PonInstanceRequest.class), eventID);
        return "{}";
    }

    /**
     * 功能描述：获取EventID
     *
     * @param request HttpServletRequest
     * @return EventID
     */
    private static String getEventID(HttpServletRequest request)
        throws com.huawei.bsp.remoteservice.exception.ServiceException {
        // A missing eventID header yields null, and the timeStamp header is then not checked at
        // all.
        String eventID = request.getHeader("eventID");
        if (null == eventID) {
            return null;
        }
        // When the value fails EVENTID_CHAR_REGEX, this throws IllegalArgumentException rather
        // than the declared ServiceException. For example, "abc" fails on length.
        checkEventID(eventID);

        String timeStamp = request.getHeader("timeStamp");
        // The timeStamp is optional: null, empty or whitespace-only values are skipped, and any
        // other value must match TIMESTAMP_REGEX.
        if (StringUtils.isNotBlank(timeStamp)) {
            checkTimeStamp(timeStamp);
        }
        // The timestamp is only checked, never returned or passed on.
        return eventID;
    }

    /**
     * 功能描述：校验EventID
     *
     * @param eventID eventID
     */
    private static void checkEventID(String eventID) {
        if (EVENTID_CHAR_REGEX.matcher(eventID).matches()) {
            return;
        }
        throw new IllegalArgumentException("Invalid input");
    }

    /**
     * 功能描述：校验TimeStamp
     *
     * @param timeStamp timeStamp
     */
    private static void checkTimeStamp(String timeStamp) {
        if (!TIMESTAMP_REGEX.matcher(timeStamp).matches()) {
            throw new IllegalArgumentException("Invalid input");
        }
    }
}

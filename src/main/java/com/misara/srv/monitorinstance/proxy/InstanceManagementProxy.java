/*
 * Calls the remote instance-management REST service to create monitor instances, delete them
 * (optionally forcibly) and read the status of a creation session. Each method builds its
 * RestfulParametes once, then loops, sending the request through HttpUtil's restful proxy and
 * parsing the response body into MonitorInstanceResponse. A ServiceException whose cause is a
 * TimeoutException is retried once. Any other ServiceException, or a second timeout, is logged and
 * rethrown, so each call makes at most two attempts.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.ForcibleDeleteK4InstanceRequest;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceRequest;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.model.MonitorInstanceResponse;
import com.misara.cbb.monitorinstance.util.RestUtils;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 监控实例管理接口连接类
 */
public class InstanceManagementProxy {
    /**
     * 日志工具类
     * */
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(InstanceManagementProxy.class);

    /**
     * 创建监控实例
     *
     * @param request 创建实例请求
     * @return 创建监控实例响应
     */
    public MonitorInstanceResponse createMonitorInstance(K4MonitorInstanceRequest request) throws ServiceException {
        RestfulParametes restParas;
        restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // The body is serialized once, before the loop, so a retry resends exactly the same JSON.
        restParas.setRawData(JsonUtil.toJson(request));
        boolean retried = false;
        while (true) {
            try {
                LOGGER.warn("Request Monitor Instance Management Service to create instances. {}",
                        LogUtil.reduceLogLength(JsonUtil.toJson(request)));
                RestfulResponse response = HttpUtil.getRestfulProxy()
                        .post("/rest/misara/svc-perfconfig/v1/instance/create", restParas);
                LOGGER.warn("The response for creating instance request is {}",
                        RestUtils.responseToString(response));
                String responseBody = response.getResponseContent();
                MonitorInstanceResponse result = JsonUtil.fromJson(responseBody,
                        MonitorInstanceResponse.class);
                LOGGER.debug("The session info for creating instance request is {}", result);
                return result;
            } catch (ServiceException e) {
                // Only a timeout carried as the cause qualifies. Example: the first post times
                // out, retried becomes true and the loop repeats; if that post also times out, the
                // flag is already set, so the exception is logged and thrown.
                if (e.getCause() instanceof TimeoutException) {
                    LOGGER.warn("Request creating monitor instances times out.");
                    if (!retried) {
                        LOGGER.warn("Try to request creating monitor instances once more.");
                        retried = true;
                        continue;
                    }
                }

                LOGGER.warn("Fail to request create instance", e);
                throw e;
            }
        }
    }

    /**
     * 删除监控实例
     *
     * @param request 删除实例请求
     * @return 删除实例响应
     */
    public MonitorInstanceResponse deleteMonitorInstance(K4MonitorInstanceRequest request,
            boolean isForcibleDeletionType) throws ServiceException {
        // Resource ids are converted before serialization so the body carries resLongID. A resId
        // that is not a decimal long makes parseLong throw NumberFormatException before any
        // request is sent. The caller's request object stays modified either way.
        updateResLongId(request);
        RestfulParametes restParas = new RestfulParametes();
        restParas.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        if (isForcibleDeletionType) {
            // Forcible deletion sends a ForcibleDeleteK4InstanceRequest built from the request,
            // with its flag set to 1, in place of the plain request.
            ForcibleDeleteK4InstanceRequest tmpRequest = new ForcibleDeleteK4InstanceRequest(request);
            tmpRequest.setIsForcibleDeletionType(1);
            restParas.setRawData(JsonUtil.toJson(tmpRequest));
        } else {
            restParas.setRawData(JsonUtil.toJson(request));
        }
        boolean retried = false;
        while (true) {
            try {
                LOGGER.debug("Request Monitor Instance Management Service to delete instances. {}", request);
                RestfulResponse response = HttpUtil.getRestfulProxy()
                        .post("/rest/misara/svc-perfconfig/v1/instance/delete", restParas);
                LOGGER.debug("The response for deleting instance request is {}",
                        RestUtils.responseToString(response));
                String responseBody = response.getResponseContent();
                return JsonUtil.fromJson(responseBody, MonitorInstanceResponse.class);
            } catch (ServiceException e) {
                // Same single-retry rule as creation: a second timeout falls through to the
                // rethrow.
                if (e.getCause() instanceof TimeoutException) {
                    LOGGER.warn("Request deleting monitor instances times out.");
                    if (!retried) {
                        LOGGER.warn("Try to request deleting monitor instances once more.");
                        retried = true;
                        continue;
                    }
                }

                LOGGER.warn("Fail to request deleting monitor instances", e);
                throw e;
            }
        }
    }

    /**
     * 将resID转为long类型
     *
     * @param request
     */
    public void updateResLongId(K4MonitorInstanceRequest request) {
        // Mutates the request in place and returns nothing: every resource of every instance gets
        // its resLongID parsed from its resId, e.g. "1024" becomes 1024L.
        List<K4MonitorInstance> resInfoList = request.getResInfoList();
        for (K4MonitorInstance instance : resInfoList) {
            List<K4MonitorInstanceResource> resourceList = instance.getResList();
            for (K4MonitorInstanceResource resource : resourceList) {
                String resId = resource.getResId();
                resource.setResLongID(Long.parseLong(resId));
            }
        }

    }

    /**
     * 查询实例状态
     *
     * @param sessionID 实例创建任务会话ID
     * @return 查询监控实例响应
     */
    public MonitorInstanceResponse getMonitorInstanceProgress(String sessionID) throws ServiceException {
        RestfulParametes restParas = new RestfulParametes();
        // The session id travels as a request parameter of the GET call, and no Content-Type
        // header is set here.
        restParas.put("sessionID", sessionID);
        boolean retried = false;
        while (true) {
            try {
                LOGGER.info("Get instance creating detail of session ");
                RestfulResponse response = HttpUtil.getRestfulProxy()
                        .get("/rest/misara/svc-perfconfig/v1/instance/status", restParas);
                LOGGER.info("The response for requesting instance creating detail is {}",
                        RestUtils.responseToString(response));
                String responseBody = response.getResponseContent();
                return JsonUtil.fromJson(responseBody, MonitorInstanceResponse.class);
            } catch (ServiceException e) {
                // Same single-retry rule as creation and deletion.
                if (e.getCause() instanceof TimeoutException) {
                    LOGGER.warn("Request querying monitor instances process status times out.");
                    if (!retried) {
                        LOGGER.warn("Try to request querying monitor instances process status once more.");
                        retried = true;
                        continue;
                    }
                }

                LOGGER.warn("Fail to request querying monitor instances process status", e);
                throw e;
            }
        }
    }
}

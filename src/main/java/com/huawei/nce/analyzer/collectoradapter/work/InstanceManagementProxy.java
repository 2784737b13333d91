/*
 * Wraps the REST calls to the collector management and configuration adapter services. Creating,
 * deleting and configuring each POST a request body, validate the HTTP status through
 * checkResponse, and parse the JSON body into a result object. Each of these three retries once
 * when the failure's cause is a TimeoutException and rethrows any other failure at once.
 * queryMonitorInstance reads a task's status with a single GET and no retry. checkResponse is
 * static and shared by all four calls, and it accepts only status 200 or 202.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.collectoradapter.model.CollectorDeleteTask;
import com.huawei.nce.analyzer.collectoradapter.model.CollectorInstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.TaskConfigResult;
import com.huawei.nce.analyzer.collectoradapter.model.TaskOperResult;
import com.huawei.nce.analyzer.collectoradapter.model.TaskStatus;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.springframework.util.StringUtils;

/**
 * 实例管理代理类
 */
public class InstanceManagementProxy {
    /**
     * HTTP_200 and HTTP_202 are the only statuses checkResponse lets through.
     */
    public static final int HTTP_200 = 200;
    public static final int HTTP_202 = 202;
    private static final String URL_CREATE_INSTANCE = "/rest/unicollectmanagerservice/v2/collector-instance";
    /**
     * The %s is filled with the task id, as in deleteMonitorInstance.
     */
    private static final String URL_DELETE_INSTANCE = "/rest/unicollectmanagerservice/v2/collector-instance/%s/unsubscription";
    /**
     * The %s is filled with the config feature, so each feature posts to its own path.
     */
    private static final String URL_CONFIG_INSTANCE = "/rest/uniconfigadapterservice/v1/configuration/%s";
    private static final String URL_QUERY_STATUS_BY_TASKID = "/rest/unicollectmanagerservice/v2/collector-instance/%s/status";
    private static final Logger RUNLOGGER = LoggerFactory.getLogger(InstanceManagementProxy.class);
    private static final int REST_TIMEOUT = 60000;

    /**
     * 创建监控实例
     *
     * @param request 请求参数
     * @return 操作结果
     * @throws AnlyServiceException 请求失败时抛出
     */
    public TaskOperResult createMonitorInstance(CollectorInstanceParam request) throws AnlyServiceException {
        // 请求是否重试的标识，只有第一次超时会去重试一次
        boolean retried = false;
        RUNLOGGER.warn("[MonitorInstance]: Request Monitor Instance Management. Service to create instances: {}",
                request);
        // The loop ends only by return or throw, so there are at most two attempts. A first
        // timeout sets retried and loops, and a second timeout is thrown.
        while (true) {
            try {
                RestfulResponse response = HttpRestClient.post(URL_CREATE_INSTANCE, request);
                checkResponse(URL_CREATE_INSTANCE, response);
                final String responseBody = response.getResponseContent();
                TaskOperResult result = JsonUtils.fromJson(responseBody, TaskOperResult.class);
                RUNLOGGER.warn("[MonitorInstance]: The session info for create instance result is {}",
                        JsonUtils.toJson(result));
                return result;
            } catch (AnlyServiceException e) {
                // Only a TimeoutException cause earns the retry. Every other AnlyServiceException
                // is logged and rethrown on the first attempt.
                if (e.getCause() instanceof TimeoutException) {
                    RUNLOGGER.warn("[MonitorInstance]: Request creating monitor instances times out.");
                    if (!retried) {
                        RUNLOGGER.warn("[MonitorInstance]: Try to request creating monitor instances once more.");
                        retried = true;
                    } else {
                        RUNLOGGER.warn("[MonitorInstance]: Fail to request create instance", e);
                        throw e;
                    }
                } else {
                    RUNLOGGER.warn("[MonitorInstance]: Fail to request create instance", e);
                    throw e;
                }
            }
        }
    }

    /**
     * 删除数据采集任务
     *
     * @param request 删除请求参数
     * @return 操作结果
     * @throws AnlyServiceException 请求失败时抛出
     */
    public TaskOperResult deleteMonitorInstance(CollectorDeleteTask request) throws AnlyServiceException {
        // 第一次超时重试的标识
        boolean retried = false;
        RUNLOGGER.warn("[MonitorInstance]: Task id is: {},  Service to delete instances: {}", request.getTaskId(),
                request.getInstanceDeleteParam());
        while (true) {
            try {
                // 调用指令全实例框架删除监控实例
                String url = String.format(URL_DELETE_INSTANCE, request.getTaskId());
                RestfulResponse response = HttpRestClient.post(url, request.getInstanceDeleteParam());
                checkResponse(url, response);
                final String responseBody = response.getResponseContent();
                TaskOperResult result = JsonUtils.fromJson(responseBody, TaskOperResult.class);
                RUNLOGGER.warn("[MonitorInstance]: The session info for deleting instance result is {}",
                        JsonUtils.toJson(result));
                return result;
            } catch (AnlyServiceException e) {
                // Same one-retry rule as creation: the first timeout loops once, and a second
                // timeout or any other failure is rethrown.
                if (e.getCause() instanceof TimeoutException) {
                    RUNLOGGER.warn("[MonitorInstance] : Request deleting monitor instances times out.");
                    if (!retried) {
                        RUNLOGGER.warn("[MonitorInstance] : Try to request deleting monitor instances once more.");
                        retried = true;
                    } else {
                        RUNLOGGER.warn("[MonitorInstance]: Fail to request delete monitor instances", e);
                        throw e;
                    }
                } else {
                    RUNLOGGER.warn("[MonitorInstance]: Fail to request delete monitor instances", e);
                    throw e;
                }
            }
        }
    }

    /**
     * 发送配置请求至配置中间件
     *
     * @param request       配置请求参数
     * @param configFeature configFeature
     * @return TaskConfigResult
     * @throws AnlyServiceException 内部调用连接服务发生的异常
     */
    public TaskConfigResult sendConfigRequestToUniConfig(ConfigRequest request,
                                                         String configFeature) throws AnlyServiceException {
        // 第一次超时标识
        boolean retried = false;

        RUNLOGGER.warn("[ConfigInstance]: configFeature: {}, configRequest: {}", configFeature,
                JsonUtils.toJson(request));

        while (true) {
            try {
                // The config feature selects the target path. A request for one feature always
                // goes to that feature's endpoint.
                String url = String.format(URL_CONFIG_INSTANCE, configFeature);
                RestfulResponse response = HttpRestClient.post(url, request);
                checkResponse(url, response);
                final String responseBody = response.getResponseContent();
                TaskConfigResult result = JsonUtils.fromJson(responseBody, TaskConfigResult.class);

                RUNLOGGER.warn("[ConfigInstance]: TaskConfigResult: {}", JsonUtils.toJson(result));

                return result;
            } catch (ServiceException e) {
                if (e.getCause() instanceof TimeoutException) {
                    RUNLOGGER.warn("[ConfigInstance]: sendConfigRequestToUniConfig time out.");
                    if (!retried) {
                        RUNLOGGER.warn("[ConfigInstance]: try one more time.");
                        retried = true;
                    } else {
                        RUNLOGGER.error("[ConfigInstance]: sendConfigRequestToUniConfig failed", e);
                        throw new AnlyServiceException(e);
                    }
                } else {
                    RUNLOGGER.error("[ConfigInstance]: sendConfigRequestToUniConfig failed", e);
                    throw new AnlyServiceException(e);
                }
            }
        }
    }

    /**
     * 查询采集任务的状态
     *
     * @param taskId 　采集任务的ID
     * @return 　任务的状态
     * @throws AnlyServiceException 请求失败时抛出
     */
    public static TaskStatus queryMonitorInstance(String taskId) throws AnlyServiceException {
        // A null or empty task id returns null without any request, so callers must handle a null
        // status.
        if (StringUtils.isEmpty(taskId)) {
            RUNLOGGER.error("task id cannot be null or empty");
            return null;
        }
        RUNLOGGER.warn("Task id is: {}", taskId);
        // The GET is sent with an empty parameter map; the task id travels only in the URL path.
        Map<String, String> restParameters = new HashMap<>();
        String url = String.format(URL_QUERY_STATUS_BY_TASKID, taskId);
        RestfulResponse response = HttpRestClient.get(url, restParameters);
        checkResponse(url, response);
        final String responseBody = response.getResponseContent();
        TaskStatus result = JsonUtils.fromJson(responseBody, TaskStatus.class);
        RUNLOGGER.warn("Task status: {}", JsonUtils.toJson(result));
        return result;
    }

    /**
     * 校验接口返回的结果
     *
     * @param url      请求的URL
     * @param response 响应结果
     * @throws AnlyServiceException 响应为空或状态码不是200/202时抛出
     */
    public static void checkResponse(String url, RestfulResponse response) throws AnlyServiceException {
        // A null response is treated as a failure and named with the URL.
        if (null == response) {
            throw new AnlyServiceException("response is null :" + url);
        }
        // Only 200 and 202 pass. For example, a 201 or a 204 is rejected: the body is logged at
        // error level and an AnlyServiceException is thrown.
        if (HTTP_200 != response.getStatus() && HTTP_202 != response.getStatus()) {
            RUNLOGGER.error("response content : {}", response.getResponseContent());
            throw new AnlyServiceException("response not 200 or 202 : {}" + url);
        }
    }

}

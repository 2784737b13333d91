/*
 * Each added request is checked and delivered with the message type and content
 * PipelineTaskBuilder builds. It is recorded in AgentRequests once delivery succeeds, and its
 * state is posted to the manager. Stopping removes the request and delivers an NE deletion built
 * from the request, or from the stored copy when it names no NEs. Both operations go through every
 * request even when some fail.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.CollectRequestServiceDelegate;
import com.huawei.nce.collector.agent.services.model.CollectRequests;
import com.huawei.nce.collector.agent.services.model.RequestOperResult;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Collect requests the manager hands to this agent: each goes to the collection pipeline as the task
 * instance of its protocol (PipelineTaskBuilder), is kept until stopped, and its state (RUNNING, or
 * FAILED with the reason) is reported back to the manager per request id. Deleting or stopping
 * requests asks the pipeline's receivers to drop their NEs and metric groups.
 */
@Component
public class CollectRequestServiceDelegateImpl implements CollectRequestServiceDelegate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectRequestServiceDelegateImpl.class);

    private static final String SUCCESS = "unicollectagent.request.success";

    private static final String FAILED = "unicollectagent.request.failed";

    @Autowired
    private AgentPipeline pipeline;

    @Autowired
    private AgentRequests requests;

    @Override
    public RequestOperResult addCollectRequests(HttpContext context, List<CollectRequests> collectRequests)
        throws ServiceException {
        RequestOperResult result = new RequestOperResult();
        StringBuilder errors = new StringBuilder();
        // A failing request does not stop the batch: its ids join the failed list and its reason
        // joins the error text.
        for (CollectRequests request : collectRequests) {
            String error = add(request);
            report(request, error == null ? "RUNNING" : "FAILED", error);
            if (error != null) {
                result.getFailedRequestIds().addAll(ids(request));
                errors.append(error).append(';');
            }
        }
        return finish(result, errors);
    }

    @Override
    public RequestOperResult deleteCollectRequests(HttpContext context, CollectRequests collectRequest)
        throws ServiceException {
        return stopTasks(context, Collections.singletonList(collectRequest));
    }

    @Override
    public RequestOperResult stopTasks(HttpContext context, List<CollectRequests> collectRequestList)
        throws ServiceException {
        RequestOperResult result = new RequestOperResult();
        StringBuilder errors = new StringBuilder();
        for (CollectRequests request : collectRequestList) {
            // Requests without an id are neither reported nor listed as failed, only named in the
            // error text.
            if (request == null || PipelineTaskBuilder.instanceId(request) == null) {
                errors.append("request without id;");
                continue;
            }
            // Removed first, so the request is no longer tracked even if delivering the deletion
            // then throws.
            CollectRequests known = requests.remove(request);
            // A request naming NEs is stopped as given, even if never stored. One without NEs uses
            // the stored copy, so a stop carrying only id r1 drops the NEs r1 was added with.
            CollectRequests stopped = request.getNeInfos() == null || request.getNeInfos().isEmpty()
                ? known : request;
            if (stopped == null) {
                result.getFailedRequestIds().addAll(ids(request));
                errors.append("request ").append(PipelineTaskBuilder.instanceId(request)).append(" is not running;");
                continue;
            }
            // Delivery requiring the receiver would throw without a running pipeline, so the
            // deletion is skipped then, yet the request is still reported STOPPED.
            if (pipeline.isRunning()) {
                pipeline.deliver(TaskMessageType.TASK_NE_DEL, PipelineTaskBuilder.deleteContent(stopped), true);
            }
            report(stopped, "STOPPED", null);
        }
        return finish(result, errors);
    }

    /**
     * Hands one request to the pipeline
     *
     * @return null when it was taken, else why not
     */
    private String add(CollectRequests request) {
        if (request == null || PipelineTaskBuilder.instanceId(request) == null) {
            return "request without id";
        }
        if (request.getNeInfos() == null || request.getNeInfos().isEmpty()) {
            return "request " + PipelineTaskBuilder.instanceId(request) + " has no NE";
        }
        // Push-pipeline requests are the only ones accepted without a collect protocol.
        if (request.getRequestType() != CollectRequests.RequestTypeEnum.PUSH_PIPELINE
            && request.getCollectProtocol() == null) {
            return "request " + PipelineTaskBuilder.instanceId(request) + " has no protocol";
        }
        // Runtime exceptions are caught too, so one faulty request becomes a FAILED report; a
        // message-less exception is reported by its class name.
        try {
            pipeline.deliver(PipelineTaskBuilder.addType(request),
                PipelineTaskBuilder.addContent(request, pipeline.getTaskId()), true);
        } catch (ServiceException | RuntimeException e) {
            LOGGER.error("request {} not taken by the pipeline: {}", PipelineTaskBuilder.instanceId(request),
                e.getMessage());
            return StringUtils.defaultIfEmpty(e.getMessage(), e.getClass().getName());
        }
        // Recorded only after delivery succeeded; a second add with the same key replaces the
        // stored request.
        requests.add(request);
        return null;
    }

    /**
     * Reports the state of a request's ids to the manager
     */
    private void report(CollectRequests request, String status, String error) {
        if (request == null) {
            return;
        }
        List<Map<String, Object>> infos = new ArrayList<>();
        for (String requestId : ids(request)) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("requestId", requestId);
            info.put("status", status);
            info.put("errorCode", error == null ? SUCCESS : FAILED);
            info.put("errorMsg", error == null ? "Successful." : error);
            infos.add(info);
        }
        // Nothing is posted for a request without ids, and a null answer from the post is only
        // logged, so reporting never fails the operation.
        if (!infos.isEmpty() && ManagerClient.post("/v3/monitor/request-status", infos) == null) {
            LOGGER.warn("status {} of request {} not reported to the manager", status,
                PipelineTaskBuilder.instanceId(request));
        }
    }

    private static List<String> ids(CollectRequests request) {
        if (request == null) {
            return new ArrayList<>();
        }
        // Returns the request's own non-empty id list as is, else the single instance id, else an
        // empty list.
        if (request.getRequestIds() != null && !request.getRequestIds().isEmpty()) {
            return request.getRequestIds();
        }
        String id = PipelineTaskBuilder.instanceId(request);
        return id == null ? new ArrayList<>() : Collections.singletonList(id);
    }

    private static RequestOperResult finish(RequestOperResult result, StringBuilder errors) {
        // For example, errors "a;b;" give status false and message "a;b".
        boolean ok = errors.length() == 0;
        result.setStatus(ok);
        result.setErrorCode(ok ? SUCCESS : FAILED);
        result.setErrorMsg(ok ? "Successful." : StringUtils.removeEnd(errors.toString(), ";"));
        return result;
    }
}

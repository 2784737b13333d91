/*
 * Answers HFS local-file requests by calling the agent service's hfs-local-file endpoint through
 * AgentClient, once per online agent listed by AgentRegistry. Both operations first require at
 * least one online agent and otherwise fail with a 503 ServiceException.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.HFSFileServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.HFSLocalFileQueryResult;
import com.huawei.nce.collector.manager.service.model.OperResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Files the agents' collections wrote to their local HFS copies: a file is there when an online
 * agent has it, and deleting it deletes it on every online agent (one call per agent address)
 * that has it.
 */
@Component
public class HFSFileServiceDelegateImpl implements HFSFileServiceDelegate {
    /**
     * Agent REST path; the status query appends /status to it.
     */
    private static final String AGENT_HFS = "/unicollectagentservice/v1/hfs-local-file";

    @Autowired
    private AgentRegistry registry;

    /**
     * Counts the answers whose status field is true; a null answer or a missing or non-boolean
     * status counts as not deleted. With zero successes the result is a failure.
     */
    @Override
    public OperResult deleteHFSLocalFile(HttpContext context, String fileRelativePath) throws ServiceException {
        int deleted = 0;
        for (AgentInfo agent : agents()) {
            JsonNode answer = AgentClient.call("delete", AGENT_HFS, query(fileRelativePath), null);
            deleted += answer != null && answer.path("status").asBoolean(false) ? 1 : 0;
        }
        return deleted > 0 ? NeServiceDelegateImpl.ok(fileRelativePath + " deleted on " + deleted + " agents")
            : NeServiceDelegateImpl.fail("no agent has " + fileRelativePath);
    }

    /**
     * Starts at NOT_EXIST and stops at the first answer saying EXIST. The operation itself is
     * reported as successful whichever way the file turned out.
     */
    @Override
    public HFSLocalFileQueryResult queryLocalFileStatus(HttpContext context, String fileRelativePath)
        throws ServiceException {
        HFSLocalFileQueryResult result = new HFSLocalFileQueryResult();
        result.setLocalFileStatus(HFSLocalFileQueryResult.LocalFileStatusEnum.NOT_EXIST);
        for (AgentInfo agent : agents()) {
            JsonNode answer = AgentClient.call("get", AGENT_HFS + "/status", query(fileRelativePath), null);
            if (answer != null && "EXIST".equals(answer.path("localFileStatus").asText())) {
                result.setLocalFileStatus(HFSLocalFileQueryResult.LocalFileStatusEnum.EXIST);
                break;
            }
        }
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectmgr.hfs.success");
        return result;
    }

    /**
     * Throws a 503 rather than returning an empty list, so neither operation ever reports on zero
     * agents.
     */
    private List<AgentInfo> agents() throws ServiceException {
        List<AgentInfo> agents = registry.onlineServices();
        if (agents.isEmpty()) {
            throw new ServiceException("no collection agent is online", 503);
        }
        return agents;
    }

    /**
     * Single query parameter naming the file; the returned map is immutable.
     */
    private static Map<String, String> query(String fileRelativePath) {
        return Collections.singletonMap("fileRelativePath", fileRelativePath);
    }
}

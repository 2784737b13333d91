/*
 * Takes one agent's batch of task states and stores each valid task as a "task" document, the type
 * TaskMonitorServiceDelegateImpl also writes, cleans and lists. The agent is checked against the
 * registry once, so an unknown or null agent id marks every task illegal and nothing is stored.
 * The error code then tells whether any task was rejected, and the message gives the count kept.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.TaskMonitorServiceV3Delegate;
import com.huawei.nce.collector.manager.service.model.AgentTaskStatusParam;
import com.huawei.nce.collector.manager.service.model.TaskNotify;
import com.huawei.nce.collector.manager.service.model.TaskStatusResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The states of all tasks of an agent at once: the tasks of a registered agent are kept; a task
 * without id, or reported by an agent the manager does not know, is answered as illegal.
 */
@Component
public class TaskMonitorServiceV3DelegateImpl implements TaskMonitorServiceV3Delegate {
    @Autowired
    private AgentRegistry registry;

    @Autowired
    private ManagerDao dao;

    @Override
    public TaskStatusResponse reportTaskStatus(HttpContext context, AgentTaskStatusParam param)
        throws ServiceException {
        TaskStatusResponse response = new TaskStatusResponse();
        // A null agent id short-circuits before the registry lookup, and the one verdict applies
        // to the whole batch.
        boolean knownAgent = param.getAgentId() != null && registry.getAgent(param.getAgentId()) != null;
        for (TaskNotify task : param.getTasks()) {
            // For an unknown agent every task ends up here, even tasks with valid ids.
            if (!knownAgent || task == null || StringUtils.isBlank(task.getTaskId())) {
                // A null entry adds null to the illegal list, and a blank id is added as it came.
                response.getIllegalTaskList().add(task == null ? null : task.getTaskId());
                continue;
            }
            // Replaces any agent id the task carried with the reporter's, so the stored content
            // matches the key it is filed under.
            task.setAgentId(param.getAgentId());
            dao.putDoc(TaskMonitorServiceDelegateImpl.TASK, task.getTaskId(), param.getAgentId(), task);
        }
        response.setErrorCode(response.getIllegalTaskList().isEmpty() ? "unicollectmgr.taskStatus.success"
            : "unicollectmgr.taskStatus.illegalTask");
        // Example: 5 tasks from a known agent, one with a blank id, gives "4 task states kept".
        response.setErrorMsg(knownAgent ? (param.getTasks().size() - response.getIllegalTaskList().size())
            + " task states kept" : "agent " + param.getAgentId() + " is not registered");
        return response;
    }
}

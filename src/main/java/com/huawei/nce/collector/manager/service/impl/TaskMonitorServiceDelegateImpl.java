/*
 * Stores the task states that agents report as documents of type "task", keyed by task id and
 * agent id, and periodically prunes old data. notifyTaskStatus rejects a blank task id before
 * anything is written. timeCleanTaskMetric reads the retention from configuration, turns it into a
 * cutoff timestamp, then deletes packet counts and stopped task documents older than that cutoff.
 * tasksOf reads back one agent's documents, and the V3 delegate writes to the same document type
 * through the same dao.putDoc call.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.TaskMonitorServiceDelegate;
import com.huawei.nce.collector.manager.service.model.RestResponse;
import com.huawei.nce.collector.manager.service.model.TaskNotify;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The agents' collection tasks (documents "task" by task id): an agent notifies a task's state, and
 * the periodic clean drops the packet counts older than the retention (system configuration
 * COMMON.statisticRetentionDays, default 7) and the tasks reported stopped before it.
 */
@Component
public class TaskMonitorServiceDelegateImpl implements TaskMonitorServiceDelegate {
    /**
     * Package-private so TaskMonitorServiceV3DelegateImpl writes to the same documents that this
     * class cleans and lists.
     */
    static final String TASK = "task";

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final int DEFAULT_RETENTION_DAYS = 7;

    @Autowired
    private ManagerDao dao;

    @Autowired
    private PacketStatistics statistics;

    @Override
    public RestResponse notifyTaskStatus(HttpContext context, TaskNotify taskNotify) throws ServiceException {
        RestResponse response = new RestResponse();
        // A null, empty or whitespace-only id returns the params-wrong code and leaves the store
        // untouched.
        if (StringUtils.isBlank(taskNotify.getTaskId())) {
            response.setErrorCode("unicollectmgr.notifyStatus.paramsWrong");
            response.setErrorMsg("no task id");
            return response;
        }
        dao.putDoc(TASK, taskNotify.getTaskId(), taskNotify.getAgentId(), taskNotify);
        response.setErrorCode("unicollectmgr.notifyStatus.success");
        response.setErrorMsg("task " + taskNotify.getTaskId() + " is " + taskNotify.getTaskStatus());
        return response;
    }

    @Override
    public RestResponse timeCleanTaskMetric(HttpContext context) throws ServiceException {
        // StringUtils.isNumeric is false for null, empty or signed text, so any such value falls
        // back to 7 days; for example "3" gives a cutoff of now minus 259,200,000 ms.
        String days = dao.getConfig(SystemServiceDelegateImpl.COMMON, "statisticRetentionDays");
        long before = System.currentTimeMillis() - DAY * (StringUtils.isNumeric(days) ? Long.parseLong(days)
            : DEFAULT_RETENTION_DAYS);
        int counts = statistics.deleteBefore(before);
        // The match is on the stored JSON text, so only task documents older than the cutoff whose
        // content holds "taskStatus":"STOPPED" are removed; old tasks in any other state stay.
        int tasks = dao.jdbc().update("DELETE FROM ucm_document WHERE doc_type = ? AND update_time < ?"
            + " AND content LIKE ?", TASK, before, "%\"taskStatus\":\"STOPPED\"%");
        RestResponse response = new RestResponse();
        response.setErrorCode("unicollectmgr.timeClean.success");
        response.setErrorMsg(counts + " packet counts and " + tasks + " stopped tasks removed");
        return response;
    }

    /**
     * The tasks an agent reported
     */
    List<TaskNotify> tasksOf(String agentId) throws ServiceException {
        // Deserializes each "task" document of the agent as a TaskNotify.
        return dao.listDocs(TASK, agentId, TaskNotify.class);
    }
}

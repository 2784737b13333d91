/*
 * Polls the database, once per Quartz firing, for sub-tasks whose node name and IP match this host
 * and whose status is READY or RESUME, then turns each into an executor. Each task's executor
 * comes from the factory that TaskExecutorFactoryRegister picks for that task. All matched rows
 * are switched to RUNNING in one batch update. The executors are handed to TaskController.start
 * only after that update reports success. Database connection and persistence failures end the
 * current poll with a warning, and the next firing polls again.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.SubTaskInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskController;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.ITaskExecutorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.TaskExecutor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.TaskExecutorFactoryRegister;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskInfoQueryVo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.ibatis.exceptions.PersistenceException;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

/**
 * Quartz job that polls the database for sub-tasks assigned to this node, creates an executor for
 * each one, marks them RUNNING, and then starts the executors.
 */
public class JobReceiverSelector implements Job {
    private static final Logger LOGGER = OssLogFactory.getLogger(JobReceiverSelector.class);

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        // A null context is only logged; the poll below never reads the context, so it runs
        // anyway.
        if (jobExecutionContext == null) {
            LOGGER.error("context is null.");
        }
        LOGGER.warn("[loop begin] loop to find if having new task...");
        // 轮询db查询狀态为ready及resume的数据.
        TaskInfoQueryVo queryVo = new TaskInfoQueryVo()
                .setNodeName(CommonUtils.getHostname())
                .setNodeIp(CommonUtils.getIpAddr())
                .setStatuses(Arrays.asList(TaskStatusEnum.READY.getValue(), TaskStatusEnum.RESUME.getValue()));
        SubTaskInfoDao subTaskInfoDao = SpringBeanHelper.getBean(SubTaskInfoDao.class);
        try {
            // The query object carries this host's name and IP together with the READY and RESUME
            // statuses, and the DAO receives it as the filter for its lookup.
            List<SubTaskInfo> taskList = subTaskInfoDao.findSubTaskInfo(queryVo);
            // A null or empty result ends this poll early, with no status update and no executor
            // created.
            if (CollectionUtils.isEmpty(taskList)) {
                LOGGER.warn("[warn] there are no new calculate work...");
                return;
            }
            LOGGER.warn("[TIPS] found new task..task info: {}", JSONObject.toJSONString(taskList));

            // 为每个任务创建执行器
            List<TaskExecutor> executors = taskList.parallelStream()
                    .map(task -> {
                        // Executors are built in parallel and before any status change, so an
                        // exception from a factory leaves every row in its queried status.
                        // Exception types other than the two caught below propagate out of
                        // execute.
                        ITaskExecutorFactory executorFactory =
                                TaskExecutorFactoryRegister.getInstance().getSpecifiedExecutorFactory(task);
                        return executorFactory.createExecutor(task);
                    }).collect(Collectors.toList());
            // 状态合为running
            List<String> subIds = taskList.stream()
                    .map(SubTaskInfo::getSubTaskId)
                    .collect(Collectors.toList());
            subTaskInfoDao = SpringBeanHelper.getBean(SubTaskInfoDao.class);
            // The statuses change before any executor starts. If the update fails, it is only
            // logged, no executor is started, and the rows keep READY/RESUME, so they still match
            // the next poll's query.
            boolean execRes = subTaskInfoDao.updateSubTaskStatusBatch(subIds, TaskStatusEnum.RUNNING.getValue());
            if (!execRes) {
                LOGGER.warn("updata status of subtask info  [{}] to running failed!", subIds);
            } else {
                LOGGER.warn("updata status of subtask info  [{}] to running successfully!", subIds);
                // Starting runs in parallel and only after the batch update succeeded, so no
                // executor is started while its row still reads READY or RESUME.
                executors.parallelStream().forEach(TaskController::start);
            }
        } catch (CannotGetJdbcConnectionException | PersistenceException e) {
            // Only the exception message is logged, not the stack trace, and the end-of-loop line
            // below still runs.
            LOGGER.warn("JobReceiverSelector error:{}", e.getMessage());
        }
        LOGGER.warn("[loop end] one period looping end...");
    }
}

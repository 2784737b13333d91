/*
 * Service layer for parent tasks of the scheduler: it adds, modifies, pages through, stops, starts
 * and deletes task records, and purges expired subtasks along with their entity data. Add and
 * modify share validateRequest and transRequestToTask, so both apply the same time-window rules
 * and the same fixed task type. Each request handler reports its outcome in a RestResponse, with
 * result OK or ERROR and a message, rather than throwing, and it catches and logs DAO exceptions.
 * Stop and start change status in the parent row and in its subtask rows, then remove or add the
 * task's cron job in IncrementCronTaskMonitor.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.SubTaskInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.TaskDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IncrementCronTaskMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskIdRequest;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskPageRequest;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskService {
    private static final Logger LOGGER = OssLogFactory.getLogger(TaskService.class);
    /**
     * Batch size passed to deleteExpireSubTask on each pass of the delete loop in
     * cleanExpireSubTaskInfo.
     */
    private static final long BATCH_DELETE_NUM = 500;
    @Autowired
    private TaskDao taskDao;
    @Autowired
    private SubTaskInfoDao subTaskInfoDao;
    @Autowired
    private EntityInfoDao entityInfoDao;
    @Autowired
    private EntityRelationDao entityRelationDao;

    /**
     * 增加任务: 校验入参、判断任务名不存在、讲taskRequest封装为Task入库
     *
     * @param request taskRequest
     * @return RestResponse
     */
    public RestResponse addTask(TaskRequest request) {
        LOGGER.info("Begin to add task.");
        // The response from validateRequest is reused: on success its result is still unset, and
        // the branches below fill it in.
        RestResponse response = validateRequest(request);
        if (RestResponse.ResultEnum.ERROR == response.getResult()) {
            return response;
        }
        // Duplicates are checked by name only; any count above zero rejects the request before an
        // id is generated or anything is written.
        int count = taskDao.isExistTask(request.getTaskName());
        if (count > 0) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to add task. The task name exists.");
            return response; // 任务名不能重复
        }
        // A fresh UUID replaces whatever taskId the caller sent; it must be set on the request
        // before transRequestToTask, which copies the id from there.
        request.setTaskId(UUID.randomUUID().toString());
        ParentTaskInfo task = transRequestToTask(request);
        // transRequestToTask leaves status unset, so a new task is marked RUNNING here, while its
        // offlineStatus is INIT from the conversion.
        task.setStatus(TaskStatusEnum.RUNNING.getValue());
        try {
            taskDao.addTask(task);
        } catch (Exception e) {
            LOGGER.error("Failed to insert task:{} to database. msg:{}", task.getTaskName(), e.getMessage());
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to insert task to database.");
            return response;
        }
        LOGGER.info("Success to add task:{}", task.getTaskName());
        response.setResult(RestResponse.ResultEnum.OK);
        response.setMessage("Succeed to insert task to database."); // 插入数据库成功
        return response;
    }

    /**
     * Rules: the request and taskName are non-empty, dataSourceType is set, beginTime is strictly
     * before endTime, and endTime is not in the past. For example, begin=1000 and end=1000 is
     * rejected. On success the
     * returned response has no result set.
     */
    private RestResponse validateRequest(TaskRequest request) {
        RestResponse response = new RestResponse();
        if (null == request || StringUtils.isEmpty(request.getTaskName())
                || null == request.getDataSourceType()) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Operation failed. The task info is empty");
            return response;
        }
        if (request.getBeginTime() >= request.getEndTime()) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Operation failed. Begin time is later than end time");
            return response;
        }
        // Compared with the wall clock at call time, so an endTime equal to now still passes;
        // modifyTask runs this too, so an edit cannot keep an end time that has already passed.
        if (request.getEndTime() < System.currentTimeMillis()) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Operation failed. End time is earlier than current time");
            return response;
        }
        return response;
    }

    /**
     * 讲taskRequest转为Task对象，任务类型固定为DATA_SYNC
     *
     * @param request TaskRequest
     * @return Task
     */
    private ParentTaskInfo transRequestToTask(TaskRequest request) {
        // Builds a new entity from the request alone and reads nothing from an existing row, so
        // modifyTask hands updateTask only the request's values. dataSourceType is stored as its
        // enum name, and calling name() relies on validateRequest having rejected a null type.
        // updateTime is stamped with the current time on every conversion.
        ParentTaskInfo task = new ParentTaskInfo();
        task.setTaskId(request.getTaskId());
        task.setTaskName(request.getTaskName());
        task.setTaskType(TaskTypeEnum.DATA_SYNC.getType()); // 任务类型只能是 数据感知同步方案
        task.setSpaceId(request.getSpaceId());
        task.setBeginTime(request.getBeginTime());
        task.setEndTime(request.getEndTime());
        task.setUpdateTime(System.currentTimeMillis());
        task.setDescription(request.getDescription());
        task.setOfflineStatus(TaskStatusEnum.INIT.getValue());
        task.setAlgorithm(request.getAlgorithm());
        task.setDataSource(request.getDataSource());
        task.setDataSourceType(request.getDataSourceType().name());
        task.setCron(request.getCron());
        task.setEntityType(request.getEntityType());
        task.setVersion(request.getVersion());
        return task;
    }

    /**
     * 删除任务及其子任务、实体信息和实体关系
     *
     * @param request taskId实体
     * @return RestResponse
     */
    public RestResponse deleteTask(TaskIdRequest request) {
        LOGGER.info("Begin to delete task.");
        RestResponse response = new RestResponse();
        // Only the id is checked here; it must then match an existing parent task, which is looked
        // up before anything is deleted.
        if (StringUtils.isEmpty(request.getTaskId())) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to delete task. The taskId is empty");
            return response;
        }
        String taskId = request.getTaskId();
        // 校验任务ID是否存在
        ParentTaskInfo existTask = taskDao.queryTaskById(taskId);
        if (null == existTask) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to delete task. The taskId do not exist");
            return response; // taskId不存在
        }
        try {
            // The parent row goes first, then subtasks, entity info and entity relations, all
            // keyed by the same taskId; if a later call throws, ERROR is returned after the
            // earlier deletes have already been issued.
            taskDao.deleteTask(taskId);
            subTaskInfoDao.deleteSubTask(taskId);
            entityInfoDao.deleteEntityInfo(taskId);
            entityRelationDao.deleteEntityRelation(taskId);
        } catch (Exception e) {
            LOGGER.error("Failed to delete task:{} from database.", taskId, e.getMessage());
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to delete task from database.");
            return response;
        }
        LOGGER.info("Success to delete task:{}", taskId);
        response.setResult(RestResponse.ResultEnum.OK);
        response.setMessage("Succeed to delete task.");
        return response;
    }

    /**
     * 修改任务: 校验入参、判断任务存在、讲taskRequest封装为Task入库
     *
     * @param request taskRequest
     * @return RestResponse
     */
    public RestResponse modifyTask(TaskRequest request) {
        LOGGER.info("Begin to modify task.");
        RestResponse response = validateRequest(request);
        if (RestResponse.ResultEnum.ERROR == response.getResult()) {
            return response;
        }
        // Unlike addTask, the task is found by the taskId carried in the request, and the name is
        // not checked for duplicates.
        ParentTaskInfo existTask = taskDao.queryTaskById(request.getTaskId());
        if (null == existTask) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to update task. The task do not exists.");
            return response; // 任务ID不存在
        }
        // This method sets no status on the converted entity; stopTask and startTask are the paths
        // here that change status.
        ParentTaskInfo task = transRequestToTask(request);
        try {
            taskDao.updateTask(task);
        } catch (Exception e) {
            LOGGER.error("Failed to update task to database.", e.getMessage());
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to update task to database.");
            return response;
        }
        LOGGER.info("Success to update task:{}", task.getTaskName());
        response.setResult(RestResponse.ResultEnum.OK);
        response.setMessage("Succeed to update task to database."); // 插入数据库成功
        return response;
    }

    /**
     * 查询任务: 按任务名分页查询任务
     *
     * @param request taskRequest
     * @return RestResponse
     */
    public RestResponse queryTask(TaskPageRequest request) {
        LOGGER.info("Begin to query task");
        String taskName = request.getTaskName();
        int page = request.getPage();
        int num = request.getNum();
        RestResponse response = new RestResponse();

        // Pages are 1-based: page 1 with num 20 gives offset 0, and page 3 gives offset 40.
        int offset = (page - 1) * num;
        List<ParentTaskInfo> tasks;
        int count;
        try {
            tasks = taskDao.queryTasks(taskName, num, offset);
            // The total is counted for the same taskName, so recordNumber is the number of matches
            // across all pages, not the size of this page.
            count = taskDao.countTasks(taskName);
        } catch (Exception e) {
            LOGGER.info("Failed to query task.", e.getMessage());
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to query task from database.");
            return response; // 查询数据库失败
        }
        LOGGER.info("Succeed to query task");
        response.setResult(RestResponse.ResultEnum.OK);
        response.setMessage("Secceed to query tasks."); // 查询数据库成功
        response.setRecordNumber(count);
        // A JSON failure is only logged: the response keeps result OK and the record count but has
        // no data set.
        try {
            response.setData(JsonUtil.marshal(tasks));
        } catch (IOException e) {
            LOGGER.error("Failed to transfer task to json.");
        }
        return response;
    }

    /**
     * 停止任务: 设置状态位为suspend即可。
     *
     * @param request taskRequest
     * @return RestResponse
     */
    public RestResponse stopTask(TaskIdRequest request) {
        LOGGER.info("Begin to stop task.");
        RestResponse response = new RestResponse();
        // Only an empty id is rejected; unlike deleteTask and modifyTask, no lookup confirms that
        // the task exists before the status updates run.
        if (null == request || StringUtils.isEmpty(request.getTaskId())) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to stop task. The taskId is empty");
            return response;
        }
        try {
            taskDao.updateStatusById(request.getTaskId(), TaskStatusEnum.SUSPEND.getValue());
            // Subtask status moves to SUSPEND, with READY and RESUME passed as the list of current
            // statuses to match.
            subTaskInfoDao.updateSubStatusById(request.getTaskId(),
                    TaskStatusEnum.SUSPEND.getValue(),
                    Arrays.asList(TaskStatusEnum.READY.getValue(),
                            TaskStatusEnum.RESUME.getValue()));
            // The cron job is removed only after both status updates return; if either one throws,
            // this call is skipped and ERROR is returned.
            IncrementCronTaskMonitor.removeCronJob(request.getTaskId());
        } catch (Exception e) {
            LOGGER.error("Failed to stop task.", e.getMessage());
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to stop task.");
            return response;
        }
        response.setResult(RestResponse.ResultEnum.OK);
        response.setMessage("Succeed to stop task.");
        return response;
    }


    /**
     * 开始任务: 设置状态位为resume即可。
     *
     * @param request taskRequest
     * @return RestResponse
     */
    public RestResponse startTask(TaskIdRequest request) {
        LOGGER.info("Begin to start task.");
        RestResponse response = new RestResponse();
        if (null == request || StringUtils.isEmpty(request.getTaskId())) {
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to start task. The taskId is empty");
            return response;
        }
        try {
            // Mirror of stopTask: the parent row goes to RESUME, subtasks matched on SUSPEND move
            // to RESUME, and then the cron job is registered again; a throw at any step skips the
            // later ones and returns ERROR.
            taskDao.updateStatusById(request.getTaskId(), TaskStatusEnum.RESUME.getValue());
            subTaskInfoDao.updateSubStatusById(
                    request.getTaskId(),
                    TaskStatusEnum.RESUME.getValue(),
                    Collections.singletonList(TaskStatusEnum.SUSPEND.getValue()));
            IncrementCronTaskMonitor.addCronJob(request.getTaskId());
        } catch (Exception e) {
            LOGGER.error("Failed to start task.", e.getMessage());
            response.setResult(RestResponse.ResultEnum.ERROR);
            response.setMessage("Failed to start task.");
            return response;
        }
        response.setResult(RestResponse.ResultEnum.OK);
        response.setMessage("Succeed to start task.");
        return response;
    }

    /**
     * 定时清理过期的subtask
     */
    public void cleanExpireSubTaskInfo() throws ServiceException {
        LOGGER.info("Begin to delete subtask by expire time.");
        // The cutoff comes from CommonUtils.caculateExpireTime, using the property
        // task.clean.subtaskinfo.interval with "21" as the default string; this one value is used
        // for the whole run.
        long beginTime = CommonUtils.caculateExpireTime("task.clean.subtaskinfo.interval",
                "21");
        // Nothing is caught in this method, so a DAO failure ends the cleanup part way through and
        // propagates to the caller.
        int count = subTaskInfoDao.queryCountByTime(beginTime);
        // Deletes in batches of BATCH_DELETE_NUM and recounts after each batch; for example, 1200
        // expired rows take three passes of 500, 500 and 200 before the count reaches zero.
        while (count > 0) {
            this.subTaskInfoDao.deleteExpireSubTask(beginTime, BATCH_DELETE_NUM);
            count = subTaskInfoDao.queryCountByTime(beginTime);
        }
        // Entity ids are collected from the relation table by the same cutoff, and their info is
        // deleted before the relations; both deletes are skipped when the list is null or empty.
        List<String> entityIds = entityRelationDao.queryExpireEntityID(beginTime);
        if (CollectionUtils.isNotEmpty(entityIds)) {
            entityInfoDao.deleteExpireEntity(entityIds);
            entityRelationDao.deleteExpireEntityRelation(entityIds);
        }

        LOGGER.info("End to delete subtask.");
    }
}

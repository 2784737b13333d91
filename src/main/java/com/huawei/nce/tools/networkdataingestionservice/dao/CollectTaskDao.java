package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * collect task dao
 **/
@Component
public class CollectTaskDao {
    /**
     * 获取所有实例列表
     *
     * @return 实例列表
     */
    public List<CollectTaskPO> select() {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).select();
    }

    /**
     * 获取实例
     *
     * @param uuid 任务uuid
     * @return 实例
     */
    public List<CollectTaskPO> selectByUuid(String uuid) {
        // Returns a list even though the lookup is by one uuid.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectByUuid(uuid);
    }

    /**
     * 根据场景查询任务
     *
     * @param scene 场景
     * @return list
     */
    public List<CollectTaskPO> selectByScene(String scene) {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectByScene(scene);
    }

    /**
     * 查询用户的对应的id的任务
     *
     * @param userId 用户id
     * @param uuid   任务id
     * @return 任务pos
     */
    public List<CollectTaskPO> selectByUserIdAndTaskId(String userId, String uuid) {
        // Both the user id and the task id are passed, so a task belonging to another user is not
        // returned.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectByUserIdAndTaskId(userId, uuid);
    }

    /**
     * 插入实例
     *
     * @param taskPo TaskPO
     * @return insertCount
     */
    public int insert(CollectTaskPO taskPo) {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).insert(taskPo);
    }

    /**
     * 修改状态
     *
     * @param id        id
     * @param newStatus newStatus
     * @return updateCount
     */
    public int updateStatusByTaskId(String id, String newStatus) {
        // The status is passed as a String. This method and update both change task rows.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).updateStatusByTaskId(id, newStatus);
    }

    /**
     * 更新采集任务
     *
     * @param collectTask 采集任务
     * @return int
     */
    public int update(CollectTaskPO collectTask) {
        // Passes the whole PO. The mapper statement decides which fields are written.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).update(collectTask);
    }

    /**
     * 删除实例
     *
     * @param taskId taskId
     * @return deleteCount
     */
    public int deleteByUuid(String taskId) {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).deleteByUuid(taskId);
    }

    /**
     * 查询任务数量
     *
     * @param statusEnum statusEnum
     * @return 任务数量
     */
    public long countTaskByStatus(CollectStatusEnum statusEnum) {
        // Takes the enum itself, whereas the other status queries in this class take status
        // Strings.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).countTaskByStatus(statusEnum);
    }

    /**
     * 查询指定模板的任务
     *
     * @param templateUuid templateUuid
     * @return 模板的任务
     */
    public int findTaskByTemplateUuid(String templateUuid) {
        // Returns the mapper's int result, not task records.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).findTaskByTemplateUuid(templateUuid);
    }

    /**
     * 查询当前任务数
     *
     * @param userId 用户uuid
     * @param scene  场景
     * @param name   任务名称
     * @return 当前用户任务数
     */
    public int countTaskNum(String userId, String scene, String name) {
        // All three filters are passed to one count query.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).countTaskNum(userId, scene, name);
    }

    /**
     * 查询实例状态数据
     *
     * @param uuid          任务uuid
     * @param neUuid        网元uuid
     * @param templateUuids templateUuids
     * @param currentPage   当前页
     * @param pageSize      每页大小
     * @return 实例状态数据列表
     */
    public List<CollectItemStatus> getCollectionNeInfoByUuid(String uuid, String neUuid,
                                                             List<String> templateUuids, Integer currentPage,
                                                             Integer pageSize) {
        // currentPage and pageSize are boxed Integers passed through unchanged, nulls included.
        // Their paging meaning is defined by the mapper statement.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).getCollectionNeInfoByUuid(uuid, neUuid,
            templateUuids, currentPage, pageSize);
    }

    /**
     * 根据状态查询可以调度的采集任务
     *
     * @param status 采集状态
     * @return 采集任务
     */
    public List<CollectTaskPO> getScheduleTasksByStatus(String status) {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).getScheduleTasksByStatus(status);
    }

    /**
     * 查询任务正在使用的模板的uuid
     *
     * @return 正在使用的模板的uuid列表
     */
    public List<String> selectTaskUsingTemplateUuids() {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectTaskUsingTemplateUuids();
    }

    /**
     * 查询除当前场景外，是否有正在运行中的任务
     *
     * @param currentScene 当前场景
     * @return TaskUuid
     */
    public String selectOtherSceneHasRunningTask(String currentScene) {
        // Returns a single String task uuid.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class)
                .selectOtherSceneHasRunningTask(currentScene);
    }

    /**
     * 查看处理中的任务数量
     *
     * @return 处理中的任务数量
     */
    public int countTaskByProcessingStatus() {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).countTaskByProcessingStatus();
    }

    /**
     * Returns every task whose strategy matches the given uuid.
     */
    public List<CollectTaskPO> selectByStrategyUuid(String uuid) {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectByStrategyUuid(uuid);
    }

    /**
     * 更新Task状态及进度
     *
     * @param status      task 状态
     * @param progress    task进度
     * @param collectTask task's primary key
     * @return 更新条数
     */
    public int updateTaskStatusAndProcess(String status, Long progress, String collectTask) {
        // The task key comes last, after status and progress. progress is a boxed Long and may be
        // null.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).updateTaskStatusAndProcess(status, progress,
            collectTask);
    }

    /**
     * 删除任务关联的数据源参数
     *
     * @param taskUuid 任务uuid
     */
    public void deleteItemParamByUuid(String taskUuid) {
        // Goes through CollectTaskMapper, not CollectItemParamMapper, and is keyed by task uuid.
        DaoHelper.getInstance().getMapper(CollectTaskMapper.class).deleteItemParamByUuid(taskUuid);
    }

    /**
     * 根据状态查询任务
     *
     * @param status 任务状态
     * @return 任务列表
     */
    public List<CollectTaskPO> selectByStatus(String status) {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectByStatus(status);
    }

    /**
     * 查询任务已经执行过的采集任务
     *
     * @return 已经执行过了的任务
     */
    public List<CollectTaskPO> selectExecutedTask() {
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectExecutedTask();
    }

    /**
     * 更新采集任务是否需要数据包装
     *
     * @param task 采集任务信息
     */
    public void updateTaskWrap(CollectTaskPO task) {
        // Only isWrap() and getUuid() are sent, and all other task fields are ignored. A null task
        // throws NullPointerException here.
        DaoHelper.getInstance().getMapper(CollectTaskMapper.class).updateTaskWrap(task.isWrap(), task.getUuid());
    }

    /**
     * 获取所有正在执行指定网元的采集任务
     *
     * @param neUuid 网元uuid
     * @return CollectInstancePOS
     */
    public List<CollectTaskPO> selectRunningTaskByNeUuid(String neUuid) {
        // Queries by ne uuid and returns the full task POs.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).selectRunningTaskByNeUuid(neUuid);
    }

    /**
     * 根据任务状态查询网元uuid
     *
     * @param status 任务状态
     * @return neUuids 网元uuids
     */
    public List<String> findNeUuidsByStatus(String status) {
        // Returns ne uuids, not tasks, for the given status String.
        return DaoHelper.getInstance().getMapper(CollectTaskMapper.class).findNeUuidsByStatus(status);
    }
}

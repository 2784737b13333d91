/*
 * Declares a MyBatis mapper for collection task records. It covers lookups by uuid, status, scene,
 * user, template and strategy, plus counts, status and progress updates, inserts and deletes.
 * Every method without @Param takes at most one argument. By default, enum arguments are bound by
 * their constant name unless another type handler applies.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectTaskMapper {

    List<CollectTaskPO> select();

    List<CollectTaskPO> selectByUuid(String uuid);

    List<CollectTaskPO> selectByStatus(String status);

    List<CollectTaskPO> selectByScene(@Param("scene") String scene);

    List<CollectTaskPO> selectByUserIdAndTaskId(@Param("userId") String userId, @Param("taskId") String taskId);

    int insert(CollectTaskPO collectTaskPO);

    int updateStatusByTaskId(@Param("collectTaskUuid") String collectTaskUuid, @Param("status") String status);

    int update(CollectTaskPO collectTaskPO);

    int updateStatusByStatusAndUserId(@Param("oldStatus") String oldStatus,
            @Param("newStatus") String newStatus, @Param("userId") String userId);

    int deleteByUuid(String uuid);

    /**
     * The return type is a primitive long. If this is mapped as a select that yields no row,
     * MyBatis throws instead of returning zero.
     */
    long countTaskByStatus(@Param("status") CollectStatusEnum status);

    /**
     * status is passed as a CollectStatusEnum constant, not as a String, unlike most status
     * arguments in this mapper.
     */
    long countTaskByStatusAndUserId(@Param("status") CollectStatusEnum status, @Param("userId") String userId);

    /**
     * 通过模板Uuid查询关联的采集任务
     *
     * @param templateUuid 模板Uuid
     * @return 采集任务数量
     */
    int findTaskByTemplateUuid(String templateUuid);

    /**
     * 通过模板Uuid查询正在处理中的任务
     *
     * @param templateUuid 模板Uuid
     * @return 采集任务数量
     */
    int findTaskByTemplateUuidAndStatus(String templateUuid);

    List<CollectTaskPO> selectByStatusAndCollectItemName(@Param("status") String status,
            @Param("collectItemName") String collectItemName);

    /**
     * status is an enum constant here, while selectByStatus takes a plain String.
     */
    List<CollectTaskPO> selectByStatusAndUserId(@Param("status") CollectStatusEnum status, @Param("userId") String userId);

    /**
     * 获取采集任务的数量
     *
     * @param userId 用户id
     * @param scene  场景
     * @param name   名称
     * @return 数量
     */
    int countTaskNum(@Param("userId") String userId, @Param("scene") String scene, @Param("name") String name);

    /**
     * currentPage and pageSize are Integer objects, so either one may be bound as null.
     */
    List<CollectItemStatus> getCollectionNeInfoByUuid(@Param("taskId") String taskId, @Param("neUuid") String neUuid,
            @Param("templateUuids") List<String> templateUuids, @Param("currentPage") Integer currentPage,
            @Param("pageSize") Integer pageSize);

    List<CollectTaskPO> getScheduleTasksByStatus(String status);


    List<String> selectTaskUsingTemplateUuids();

    /**
     * This returns a single String. A query with no match yields null, and one matching several
     * rows makes MyBatis throw TooManyResultsException.
     */
    String selectOtherSceneHasRunningTask(String scene);

    /**
     * 获取当前任务执行中的数目
     *
     * @return 数目
     */
    int countTaskByProcessingStatus();

    /**
     * 根据调度策略查询任务记录
     *
     * @param strategyUuid 策略id
     */
    List<CollectTaskPO> selectByStrategyUuid(@Param("strategyUuid") String strategyUuid);

    /**
     * 更新采集任务状态和采集进度
     *
     * @param status      采集任务状态
     * @param process     采集进度
     * @param taskId 任务uuid
     */
    int updateTaskStatusAndProcess(@Param("status") String status, @Param("collectProcess") Long process,
            @Param("collectTaskUuid") String taskId);


    void deleteItemParamByUuid(@Param("taskId") String taskId);

    List<CollectTaskPO> selectExecutedTask();

    /**
     * wrap is a primitive boolean, so it is always bound as true or false.
     */
    void updateTaskWrap(@Param("wrap") boolean wrap, @Param("taskId") String taskId);

    List<CollectTaskPO> selectRunningTaskByNeUuid(@Param("neUuid") String neUuid);

    List<String> findNeUuidsByStatus(String status);
}

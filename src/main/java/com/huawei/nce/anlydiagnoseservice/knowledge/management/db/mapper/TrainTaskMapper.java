package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.mapper;

import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.TrainTaskEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * knowledge训练任务数据库表：nad_trainTask的DAO层
 *
 */
public interface TrainTaskMapper {

    /**
     * 查询所有训练任务
     *
     * @return 训练任务实体列表{@linkplain TrainTaskEntity}
     */
    List<TrainTaskEntity> queryAllTrainTasks();

    /**
     * 根据特征向量名称查询训练任务
     *
     * @param featureName 特征向量名称
     * @return 训练任务实体{@linkplain TrainTaskEntity}
     */
    TrainTaskEntity queryTrainTaskByFeatureName(@Param("featureName") String featureName);

    /**
     * 根据训练任务id查询训练任务
     *
     * @param id 训练任务id
     * @return 训练任务实体{@linkplain TrainTaskEntity}
     */
    TrainTaskEntity queryTrainTaskById(@Param("id") String id);

    /**
     * 根据训练任务id更新定时任务开启标志位
     *
     * @param id 训练任务id
     * @param enableSchedule 定时任务开启标志位
     */
    void updateScheduleEnable(@Param("id") String id, @Param("enableSchedule") boolean enableSchedule);

    /**
     * 根据任务id更新任务信息
     *
     * @param id 任务id
     * @param latestTime 最新时间
     * @param state 状态
     * @param isUpdateLatestStartTime 是否更新任务启动时间
     */
    void updateTrainTask(@Param("id") String id, @Param("latestTime") Long latestTime, @Param("state") String state,
        @Param("isUpdateLatestStartTime") boolean isUpdateLatestStartTime);
}

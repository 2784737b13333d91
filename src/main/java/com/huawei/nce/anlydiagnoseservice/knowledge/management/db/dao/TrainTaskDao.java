package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.TrainTaskEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.mapper.TrainTaskMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * KPI异常与问题根因推荐知识管理训练任务Dao类
 **/
@Repository
public class TrainTaskDao extends ServiceCommonDao {
    /**
     * 查询服务训练数据
     *
     * @return List<TrainTaskEntity> 服务训练任务
     */
    public List<TrainTaskEntity> queryAllTrainTasks() {
        return getMapper(TrainTaskMapper.class).queryAllTrainTasks();
    }
    
    /**
     * 查询服务训练数据
     *
     * @param featureName 特征名
     * @return TrainTaskEntity 服务训练任务
     */
    public TrainTaskEntity queryTrainTaskByFeatureName(String featureName) {
        // ScheduledTrainTaskManager treats a null result as no task for that feature and schedules
        // nothing.
        return getMapper(TrainTaskMapper.class).queryTrainTaskByFeatureName(featureName);
    }
    
    /**
     * 查询服务训练数据
     *
     * @param id 任务id
     * @return TrainTaskEntity 服务训练任务
     */
    public TrainTaskEntity queryTrainTaskById(String id) {
        return getMapper(TrainTaskMapper.class).queryTrainTaskById(id);
    }
    
    /**
     * 更新任务
     *
     * @param id 任务id
     * @param enableSchedule 是否定时
     */
    public void updateScheduleEnable(String id, boolean enableSchedule) {
        getMapper(TrainTaskMapper.class).updateScheduleEnable(id, enableSchedule);
    }
    
    /**
     * 更新任务
     *
     * @param id 任务id
     * @param latestTime 最新训练时间
     * @param state 训练状态
     * @param isUpdateLatestStartTime 是否更新最新开始时间
     */
    public void updateTrainTask(String id, Long latestTime, String state,
                                boolean isUpdateLatestStartTime) {
        // isUpdateLatestStartTime is passed through unchanged; this method does not decide whether
        // the start time is written.
        getMapper(TrainTaskMapper.class)
            .updateTrainTask(id, latestTime, state, isUpdateLatestStartTime);
    }
}

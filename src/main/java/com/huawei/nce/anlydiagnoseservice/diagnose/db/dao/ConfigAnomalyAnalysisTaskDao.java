package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigAnomalyAnalysisTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.ConfigAnomalyAnalysisTaskMapper;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 异常配置全量分析及修正操作库层
 */
@Repository
public class ConfigAnomalyAnalysisTaskDao extends ServiceCommonDao {
    /**
     * 单次批量删除最大数量
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * 插入全量分析任务
     *
     * @param configAnomalyAnalysisTaskEntity 全量分析或点点分析任务
     */
    public void insertConfigAnomalyAnalysisTask(ConfigAnomalyAnalysisTaskEntity configAnomalyAnalysisTaskEntity) {
        // Every method looks up the mapper on each call and passes its arguments through.
        getMapper(ConfigAnomalyAnalysisTaskMapper.class).insertConfigAnomalyAnalysisTask(
                configAnomalyAnalysisTaskEntity);
    }

    /**
     * 查询未完成的task
     *
     * @return long
     */
    public long countUnfinishedFullCorrectTask() {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).countUnfinishedFullCorrectTask();
    }

    /**
     * 查询执行中的task
     *
     * @return long
     */
    public long countProcessingFullCorrectTask() {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).countProcessingFullCorrectTask();
    }

    /**
     * 更新任务信息
     *
     * @param id 任务id
     * @param status 任务状态
     * @param endTime 任务结束时间
     * @param result 任务结果
     */
    public void updateTaskInfo(Long id, String status, Long endTime, String result) {
        // Callers in this service pass System.currentTimeMillis() as endTime.
        getMapper(ConfigAnomalyAnalysisTaskMapper.class).updateTaskInfo(id, status, endTime, result);
    }

    /**
     * queryAllConfigAnomalyAnalysisTasks
     *
     * @param offset offset
     * @param limit limit
     * @return ConfigAnomalyAnalysisTaskEntity
     */
    public List<ConfigAnomalyAnalysisTaskEntity> queryAllConfigAnomalyAnalysisTasks(int offset, int limit) {
        // offset and limit go to the mapper unchanged.
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).queryAllConfigAnomalyAnalysisTasks(offset, limit);
    }

    /**
     * countAllConfigAnomalyAnalysisTasks
     *
     * @return long
     */
    public long countAllConfigAnomalyAnalysisTasks() {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).countAllConfigAnomalyAnalysisTasks();
    }

    /**
     * 根据Id删除异常配置全量分析任务
     *
     * @param id 异常配置全量分析任务id
     */
    public void deleteConfigAnomalyAnalysisTaskById(Long id) {
        getMapper(ConfigAnomalyAnalysisTaskMapper.class).deleteConfigAnomalyAnalysisTaskById(id);
    }

    /**
     * queryConfigAnomalyAnalysisTaskById
     *
     * @param id id
     * @return ConfigAnomalyAnalysisTaskEntity
     */
    public ConfigAnomalyAnalysisTaskEntity queryConfigAnomalyAnalysisTaskById(Long id) {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).queryConfigAnomalyAnalysisTaskById(id);
    }

    /**
     * 查询最新一条相关任务信息
     *
     * @param taskType taskType
     * @return ConfigAnomalyAnalysisTaskEntity
     */
    public ConfigAnomalyAnalysisTaskEntity queryLatestTaskByTaskType(String taskType) {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).queryLatestTaskByTaskType(taskType);
    }

    /**
     * query unfinished task
     *
     * @return unfinished task list
     */
    public List<ConfigAnomalyAnalysisTaskEntity> queryUnfinishedTask() {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).queryUnfinishedTask();
    }

    /**
     * query task id by expire time
     *
     * @param startTime expire time
     * @return task id list
     */
    public List<Long> queryTaskIdsByExpireTime(@Param("startTime") Long startTime) {
        return getMapper(ConfigAnomalyAnalysisTaskMapper.class).queryTaskIdsByExpireTime(startTime);
    }

    /**
     * delete task by Ids
     *
     * @param ids task id list
     */
    public void deleteTaskByIds(@Param("ids") List<Long> ids) {
        // Null or empty ids return before any mapper lookup, so no delete runs.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        ConfigAnomalyAnalysisTaskMapper mapper = getMapper(ConfigAnomalyAnalysisTaskMapper.class);
        // Hands the ids, the mapper's delete and BATCH_DELETE_SIZE to DbOperationUtils. Going by
        // the constant's limit of 500 ids per delete, 1200 ids would take deletes of 500, 500 and
        // 200.
        DbOperationUtils.insertBatch(ids, mapper::deleteTaskByIds, BATCH_DELETE_SIZE);
    }
}

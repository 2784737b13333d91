package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.DiagnoseTaskMapper;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 诊断任务dao
 *
 */
@Repository
public class DiagnoseTaskDao extends ServiceCommonDao {
    /**
     * 保存诊断任务
     *
     * @param diagnoseTaskEntity 诊断任务信息
     */
    public void saveDiagnoseTask(DiagnoseTaskEntity diagnoseTaskEntity) {
        // The entity is passed to the mapper without validation.
        getMapper(DiagnoseTaskMapper.class).saveDiagnoseTask(diagnoseTaskEntity);
    }

    /**
     * Looks up one task by id; the id is not checked before the mapper call.
     */
    public DiagnoseTaskEntity findDiagnoseTaskById(String taskId) {
        return getMapper(DiagnoseTaskMapper.class).findDiagnoseTaskById(taskId);
    }

    /**
     * Takes a primitive long issue id, so a null Long from a caller fails on unboxing.
     */
    public List<DiagnoseTaskEntity> findDiagnoseTasksByIssueId(long issueID) {
        return getMapper(DiagnoseTaskMapper.class).findDiagnoseTasksByIssueId(issueID);
    }

    /**
     * 更新状态
     *
     * @param taskId       任务id
     * @param failedReason 错误原因
     * @param endTime      结束时间
     * @param taskStatus   任务状态
     */
    public void updateTaskResult(String taskId, String failedReason, long endTime, int taskStatus) {
        // endTime and taskStatus are primitives and are always sent; only failedReason can be
        // null.
        getMapper(DiagnoseTaskMapper.class).updateTaskResult(taskId, failedReason, endTime, taskStatus);
    }

    /**
     * 根据issue id删除
     *
     * @param issueIds issue id集合
     */
    public void deleteTasksByIssueIds(List<Long> issueIds) {
        // Null or empty lists skip the delete.
        if (!CollectionUtils.isEmpty(issueIds)) {
            getMapper(DiagnoseTaskMapper.class).deleteTasksByIssueIds(issueIds);
        }
    }

    /**
     * 根据id删除
     *
     * @param id id
     */
    public void deleteTasksById(String id) {
        // Spring's isEmpty treats null and "" alike, so neither reaches the mapper.
        if (!StringUtils.isEmpty(id)) {
            getMapper(DiagnoseTaskMapper.class).deleteTasksById(id);
        }
    }

    /**
     * 查询过期的issueID列表
     *
     * @param expireAt 过期时间
     * @return issueID列表
     */
    public List<Long> queryIssueIdsByExpireTime(long expireAt) {
        return getMapper(DiagnoseTaskMapper.class).queryIssueIdsByExpireTime(expireAt);
    }

    /**
     * 更新任务类型
     *
     * @param taskId   任务id
     * @param taskType 任务类型
     */
    void updateTaskType(String taskId, String taskType) {
        // Package-private, so only classes in this dao package can change a task's type.
        getMapper(DiagnoseTaskMapper.class).updateTaskType(taskId, taskType);
    }

    /**
     * 按条件查询个数
     *
     * @param issueName issueName
     * @param status    状态
     * @param type      类型
     * @return 个数
     */
    public Integer queryTasktTotalNumByFilters(String type, String status, String issueName) {
        // The mapper receives type, status, issueName in that order, which is not the order the
        // parameter comment lists them.
        return getMapper(DiagnoseTaskMapper.class).queryTasktTotalNumByFilters(type, status, issueName);
    }

    /**
     * 统计状态为status的任务数
     *
     * @param issueId    issue id
     * @param createTime 创建时间
     * @param status     状态
     * @return 统计条数
     */
    public int countTaskByStatus(long issueId, long createTime, int status) {
        return getMapper(DiagnoseTaskMapper.class).countTaskByStatus(issueId, createTime, status);
    }

    /**
     * 查询未完成的任务
     *
     * @return 任务列表
     */
    public List<DiagnoseTaskEntity> queryUnfinishedTask() {
        return getMapper(DiagnoseTaskMapper.class).queryUnfinishedTask();
    }

    /**
     * 获取issue下的任务数
     *
     * @param issueId    issueId
     * @param createTime 创建时间
     * @return 统计条数
     */
    public int countTaskPerIssue(long issueId, long createTime) {
        return getMapper(DiagnoseTaskMapper.class).countTaskPerIssue(issueId, createTime);
    }

    /**
     * 获取配置诊断任务
     *
     * @return 任务
     */
    public DiagnoseTaskEntity queryConfigCorrectTask() {
        return getMapper(DiagnoseTaskMapper.class).queryConfigCorrectTask();
    }

    /**
     * 批量查询
     *
     * @param diagnoseTaskIds 任务id集合
     * @return 查询结果
     */
    public List<DiagnoseTaskEntity> queryDiagnoseTaskByIds(List<String> diagnoseTaskIds) {
        // There is no empty check; the id list goes to the mapper as given.
        return getMapper(DiagnoseTaskMapper.class).queryDiagnoseTaskByIds(diagnoseTaskIds);
    }

    /**
     * 查询诊断任务，按指定的起始记录和返回总数范围进行分段查询
     *
     * @param startRecordNum    起始记录位置
     * @param queryTasksMaxNums 返回总数
     * @return 查询结果
     */
    public List<DiagnoseTaskEntity> queryDiagnoseTasksBySegment(int startRecordNum, int queryTasksMaxNums) {
        // startRecordNum is the offset and queryTasksMaxNums is the segment size. Reading in
        // segments of 100, the third call passes 200 and 100.
        return getMapper(DiagnoseTaskMapper.class).queryDiagnoseTasksBySegment(startRecordNum, queryTasksMaxNums);
    }

    /**
     * 统计诊断任务总数
     *
     * @return 总数
     */
    public int queryAllDiagnoseTasksCount() {
        return getMapper(DiagnoseTaskMapper.class).queryAllDiagnoseTasksCount();
    }
}

/*
 * Repository for device collection-task rows, bound to PortraitDeviceTaskMapper through
 * PortraitCommonDao's generic argument. The list-based save, delete-by-issue and batch update
 * return early on a null or empty list, so the mapper never receives an empty batch. The
 * single-entity update and the delete by diagnose task ids forward their argument to the mapper as
 * given.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.PortraitDeviceTaskMapper;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 问题对应的设备采集任务操作dao
 */
@Repository
public class PortraitDeviceTaskDao extends PortraitCommonDao<PortraitDeviceTaskMapper> {
    /**
     * 保存设备采集任务
     *
     * @param entities 设备采集任务列表
     */
    public void saveDeviceTasks(List<PortraitDeviceTaskEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        getMapper().saveDeviceTasks(entities);
    }

    /**
     * 根据诊断任务id查询设备采集任务
     *
     * @param taskId 任务id
     * @return 设备采集任务列表
     */
    public List<PortraitDeviceTaskEntity> findByTaskId(String taskId) {
        return getMapper().findByTaskId(taskId);
    }

    /**
     * 根据问题id删除设备采集任务
     *
     * @param issueIds 问题id
     */
    public void deleteByIssueIds(List<Long> issueIds) {
        if (CollectionUtils.isEmpty(issueIds)) {
            return;
        }
        getMapper().deleteByIssueIds(issueIds);
    }

    /**
     * 更新数据库的采集时间点
     *
     * @param deviceTasks 设备采集任务
     */
    public void updateCollectTime(List<PortraitDeviceTaskEntity> deviceTasks) {
        if (CollectionUtils.isEmpty(deviceTasks)) {
            return;
        }
        // The list overload calls updateCollectTimeForDeviceTasks, while the single-entity
        // overload below calls updateCollectTimeForDeviceTask; Java chooses between them by the
        // static argument type.
        getMapper().updateCollectTimeForDeviceTasks(deviceTasks);
    }

    /**
     * 更新单个设备采集任务的采集时间点
     *
     * @param deviceTask 设备采集任务
     */
    public void updateCollectTime(PortraitDeviceTaskEntity deviceTask) {
        getMapper().updateCollectTimeForDeviceTask(deviceTask);
    }

    /**
     * 根据taskId删除
     *
     * @param taskIds 诊断任务taskIds
     */
    public void deleteByDiagnoseTaskId(List<String> taskIds) {
        // The taskIds list is passed on without an emptiness check, so a null or empty list is
        // handled however the mapper handles it.
        getMapper().deleteByDiagnoseTaskId(taskIds);
    }
}

package com.huawei.nce.anlydiagnoseservice.necollect.db.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.db.mapper.CollectTaskMapper;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Repository;

/**
 * Collector Task Dao
 */
@Repository
public class CollectTaskDao extends ServiceCommonDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(CollectTaskDao.class);

    /**
     * Batch size handed to DbOperationUtils.insertBatch when deleting task data by id.
     */
    private static final int BATCH_DELETE_SIZE = 500;

    /**
     * create new collect task
     *
     * @param entity new collect task
     */
    public void createCollectTask(CollectTaskEntity entity) {
        getMapper(CollectTaskMapper.class).createCollectTask(entity);
    }

    /**
     * get collect task information by task id
     *
     * @param taskId task id
     * @return collect task entity
     */
    public CollectTaskEntity getCollectTaskInfoById(String taskId) {
        return getMapper(CollectTaskMapper.class).getCollectTaskInfoById(taskId);
    }

    /**
     * update collect task status
     *
     * @param status task status
     * @param taskId task id
     */
    public void updateCollectTaskStatus(String taskId, String status) {
        getMapper(CollectTaskMapper.class).updateCollectTaskStatus(taskId, status);
    }

    /**
     * update collect task result
     *
     * @param taskId collect task id
     * @param status task status
     * @param endTime task end time
     * @param result task result
     */
    public void updateCollectTaskResult(String taskId, String status, long endTime, String result) {
        getMapper(CollectTaskMapper.class).updateCollectTaskResult(taskId, status, endTime, result);
    }

    /**
     * get latest task time by task type
     *
     * @param taskType task type
     * @return latest task time
     */
    public long getLatestTaskTime(String taskType) {
        return getMapper(CollectTaskMapper.class).getLatestTaskTime(taskType);
    }

    /**
     * get task count by task type
     *
     * @param taskType task type
     * @return count of task type
     */
    public int getTaskCountByTaskType(String taskType) {
        return getMapper(CollectTaskMapper.class).getTaskCountByTaskType(taskType);
    }

    /**
     * query task ids by expire time(for clean expire timeout task)
     *
     * @param startTime start timestamp haven been expired
     * @return task id list
     */
    public List<String> queryTaskIdsByExpireTime(Long startTime) {
        // startTime is boxed and passed unchanged, including null, to the mapper query.
        return getMapper(CollectTaskMapper.class).queryTaskIdsByExpireTime(startTime);
    }

    /**
     * delete data by task ids
     *
     * @param taskids id list
     */
    public void deleteDataByTaskids(List<String> taskids) {
        // A null or empty list only logs and returns, without touching the database, so callers
        // can pass an empty query result directly.
        if (CollectionUtils.isEmpty(taskids)) {
            LOGGER.error("taskids can no be empty.");
            return;
        }
        CollectTaskMapper mapper = getMapper(CollectTaskMapper.class);
        // Deletion goes through the batch helper, with deleteDataByTaskids as the operation for
        // each batch.
        DbOperationUtils.insertBatch(taskids, mapper::deleteDataByTaskids, BATCH_DELETE_SIZE);
    }

    /**
     * update aging tasks to specified status and result
     *
     * @param statuses list of status
     * @param status new task status
     * @param endTime end time
     * @param result result
     */
    public void updateAgingTasks(List<String> statuses, String status, Long endTime, String result) {
        // statuses selects which tasks to age. Every matching row gets the same status, end time
        // and result in one call.
        getMapper(CollectTaskMapper.class).updateAgingTasks(statuses, status, endTime, result);
    }

    /**
     * query task ids by status and start time
     *
     * @param status task status
     * @param startTime start time
     * @return task ids
     */
    public List<String> queryTaskIdsByStatusAndStartTime(String status, Long startTime) {
        return getMapper(CollectTaskMapper.class).queryTaskIdsByStatusAndStartTime(status, startTime);
    }

    /**
     * Save connectionId with deviceId.
     *
     * @param deviceId device id
     * @param connectionId connection id
     * @param createTime create time
     */
    public void saveConnectionId(String deviceId, String connectionId, long createTime) {
        // Always inserts; this class does not look for an existing row for deviceId before saving.
        getMapper(CollectTaskMapper.class).saveConnectionId(deviceId, connectionId, createTime);
    }

    /**
     * get connectionId by deviceId.
     *
     * @param deviceId device id
     * @return connection id
     */
    public String queryConnectionIdByDeviceId(String deviceId) {
        return getMapper(CollectTaskMapper.class).queryConnectionIdByDeviceId(deviceId);
    }

    /**
     * update connectionId by deviceId.
     *
     * @param deviceId device id
     * @param connectionId connection id
     * @param updateTime update time
     */
    public void updateConnectionIdByDeviceId(String deviceId, String connectionId, long updateTime) {
        // Changes only the row already stored for deviceId; use saveConnectionId when no row
        // exists yet.
        getMapper(CollectTaskMapper.class).updateConnectionIdByDeviceId(deviceId, connectionId, updateTime);
    }

    /**
     * delete connection data by deviceId.
     *
     * @param deviceId device id
     */
    public void deleteConnectionDataByDeviceId(String deviceId) {
        getMapper(CollectTaskMapper.class).deleteConnectionDataByDeviceId(deviceId);
    }

    /**
     * query all connected deviceIds.
     *
     * @return deviceIds
     */
    public List<String> queryAllConnectDeviceIds() {
        return getMapper(CollectTaskMapper.class).queryAllConnectDeviceIds();
    }

    /**
     * query latest task record.
     *
     * @param taskType task type
     * @param dataType data type
     * @return latest collect task
     */
    public CollectTaskEntity queryLatestTaskByType(String taskType, String dataType) {
        // The mapper query decides which task counts as latest for this task type and data type.
        return getMapper(CollectTaskMapper.class).queryLatestTaskByType(taskType, dataType);
    }

    /**
     * deleteDataByIssueId.
     *
     * @param issueId Issue Warning id
     */
    public void deleteDataByIssueId(long issueId) {
        // issueId is primitive, so it cannot be null.
        getMapper(CollectTaskMapper.class).deleteDataByIssueId(issueId);
    }
}

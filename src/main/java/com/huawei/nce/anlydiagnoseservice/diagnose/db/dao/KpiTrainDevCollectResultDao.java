package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.mapper.KpiTrainDevCollectResultMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 收集器的采集任务的Dao层
 */
@Repository
public class KpiTrainDevCollectResultDao extends ServiceCommonDao {
    /**
     * 日志文件
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiTrainDevCollectResultDao.class);

    /**
     * 查找所有的采集任务
     *
     * @return {@code List<KpiTrainDevCollectResultEntity>}  所有的采集任务
     */
    public List<KpiTrainDevCollectResultEntity> getAll() {
        // Every method resolves the mapper through getMapper on each call. No mapper instance is
        // kept in this DAO.
        return getMapper(KpiTrainDevCollectResultMapper.class).getAll();
    }

    /**
     * 统计采集任务的数量
     *
     * @return 采集任务的数量
     */
    public int count() {
        return getMapper(KpiTrainDevCollectResultMapper.class).count();
    }

    /**
     * 根据实例id查找采集任务
     * @param instanceId  实例的id
     * @return {@code List<KpiTrainDevCollectResultEntity>}  采集任务
     */
    public List<KpiTrainDevCollectResultEntity> getByInstanceId(String instanceId) {
        return getMapper(KpiTrainDevCollectResultMapper.class).getByInstanceId(instanceId);
    }

    /**
     * 更新采集任务结束时间
     * @param deviceIdList   设备id值
     * @param endtime        采集任务结束时间
     */
    public void updateEndTime(List<String> deviceIdList, long endtime) {
        // An empty id list returns here, so the mapper never runs an update with an empty id set.
        if (CollectionUtil.isEmpty(deviceIdList)) {
            return;
        }
        getMapper(KpiTrainDevCollectResultMapper.class).updateEndTime(deviceIdList, endtime);
    }

    /**
     * 更新多个采集任务的状态
     *
     * @param deviceIdList 多个设备的id值
     * @param status       采集任务状态
     */
    public void updateStatus(List<String> deviceIdList, int status) {
        // The id list goes to the mapper as given, with no empty check.
        getMapper(KpiTrainDevCollectResultMapper.class).updateStatus(deviceIdList, status);
    }

    /**
     * 根据设备状态查找采集任务
     * @param status  设备状态
     * @return {@code List<KpiTrainDevCollectResultEntity> }     设备状态所在的采集任务
     */
    public List<KpiTrainDevCollectResultEntity> getByStatus(int status) {
        return getMapper(KpiTrainDevCollectResultMapper.class).getByStatus(status);
    }

    /**
     * 根据多个设备的id值删除多个采集任务
     * @param deviceIdList 多个设备的id值
     */
    public void delByIds(List<String> deviceIdList) {
        // An empty id list returns here, so the mapper never runs a delete with an empty id set.
        if (CollectionUtil.isEmpty(deviceIdList)) {
            return;
        }
        getMapper(KpiTrainDevCollectResultMapper.class).delByIds(deviceIdList);
    }

    /**
     * 根据设备的id值修改设备的采集时间
     *
     * @param deviceIdList 多个设备的id值
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param status       采集任务状态码值
     */
    public void updateCollectTime(List<String> deviceIdList, long startTime, long endTime, int status) {
        // One mapper call sets the start time, end time and status together for every listed
        // device. The list is passed unchecked.
        getMapper(KpiTrainDevCollectResultMapper.class).updateCollectTime(deviceIdList, startTime, endTime, status);
    }

    /**
     * 根据多个设备的id值修改实例的id
     *
     * @param deviceIdList 多个设备的id值
     * @param instanceId   实例的id
     */
    public void updateInstanceId(List<String> deviceIdList, String instanceId) {
        // The id list is passed unchecked. Every listed device is moved to the given instance id
        // in one call.
        getMapper(KpiTrainDevCollectResultMapper.class).updateInstanceId(deviceIdList, instanceId);
    }

    /**
     * 插入数据
     * @param deviceIdList      多个设备的id
     * @param instanceId        实例的id值
     * @param startMilliSeconds 开始时间
     * @param endMilliSeconds   结束时间
     * @param status            状态
     */
    public void insert(List<String> deviceIdList, String instanceId, long startMilliSeconds, long endMilliSeconds,
        int status) {
        // This is the only method here that logs when the list is empty. Nothing is inserted in
        // that case.
        if (CollectionUtil.isEmpty(deviceIdList)) {
            LOGGER.warn("empty deviceIdList for insert");
            return;
        }
        getMapper(KpiTrainDevCollectResultMapper.class)
                .insert(deviceIdList, instanceId, startMilliSeconds, endMilliSeconds, status);
    }

    /**
     * 获取所有的的id值
     *
     * @return {@code List<String>}  所有的的id值
     */
    public List<String> getAllIdList() {
        return getMapper(KpiTrainDevCollectResultMapper.class).getAllIdList();
    }

    /**
     * 根据设备的id查找采集任务
     *
     * @param deviceIdList 多个设备的id值
     * @return {@code List<KpiTrainDevCollectResultEntity> }  设备id所在的所有采集任务
     */
    public List<KpiTrainDevCollectResultEntity> getByDeviceIdList(List<String> deviceIdList) {
        // The id list is passed to the mapper as given, including when it is empty.
        return getMapper(KpiTrainDevCollectResultMapper.class).getByDeviceIdList(deviceIdList);
    }
}

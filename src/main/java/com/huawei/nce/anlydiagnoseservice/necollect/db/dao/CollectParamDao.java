package com.huawei.nce.anlydiagnoseservice.necollect.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectParamEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.ConfigCollectRecord;
import com.huawei.nce.anlydiagnoseservice.necollect.db.mapper.CollectParamMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Config Collect Param dao
 *
 */
@Repository
public class CollectParamDao extends ServiceCommonDao {
    /**
     * 根据数据类型获取采集参数信息
     *
     * @param dataType 数据类型
     * @return 参数信息
     */
    public CollectParamEntity getParamConfig(String dataType) {
        // Every method here fetches CollectParamMapper on each call and passes its arguments
        // straight through, with no checks or defaults added.
        return getMapper(CollectParamMapper.class).getParamConfig(dataType);
    }

    /**
     * 查询已采集的设备编号
     *
     * @return 编号列表
     */
    public List<String> queryCollectDeviceIds() {
        return getMapper(CollectParamMapper.class).queryCollectDeviceIds();
    }

    /**
     * 按过期时间查询设备编号
     *
     * @param expireTime 过期时间戳
     * @return 编号列表
     */
    public List<String> queryDeviceIdsWithTime(long expireTime) {
        // expireTime is a timestamp; the mapper's query decides which devices count as expired.
        return getMapper(CollectParamMapper.class).queryDeviceIdsWithTime(expireTime);
    }

    /**
     * 查询所有的设备编号
     *
     * @return 编号列表
     */
    public List<String> queryAllDeviceIds() {
        return getMapper(CollectParamMapper.class).queryAllDeviceIds();
    }

    /**
     * Check if the table is empty.
     *
     * @return true if the table is empty, otherwise false.
     */
    public Boolean isRecordEmpty() {
        return !getMapper(CollectParamMapper.class).isRecordEmpty();
    }

    /**
     * save collect record.
     *
     * @param record collect record
     */
    public void saveRecord(ConfigCollectRecord record) {
        getMapper(CollectParamMapper.class).saveRecord(record);
    }

    /**
     * Query collect record by device id.
     *
     * @param deviceId device id
     * @return collect record
     */
    public ConfigCollectRecord queryRecordByDeviceId(String deviceId) {
        return getMapper(CollectParamMapper.class).queryRecordByDeviceId(deviceId);
    }

    /**
     * Clear expired collection records.
     *
     * @param expireTime 过期时间戳
     */
    public void cleanExpireRecord(long expireTime) {
        // The whole cleanup is a single mapper call, with no batching, unlike the task data
        // deletion in CollectTaskDao.
        getMapper(CollectParamMapper.class).cleanExpireRecord(expireTime);
    }

    /**
     * 查询已采集的设备
     *
     * @param maxTime 最大时间戳
     * @return 设备编号列表
     */
    public List<String> queryCollectedDevice(long maxTime) {
        // maxTime is passed unchanged as the upper time bound for the query.
        return getMapper(CollectParamMapper.class).queryCollectedDevice(maxTime);
    }

    /**
     * 初始化采集参数定时任务
     */
    public void initScheduledTask() {
        // Writes the initial scheduled task state through the mapper; it does not check whether
        // that state already exists.
        getMapper(CollectParamMapper.class).initScheduledTask();
    }

    /**
     * 判断定时任务是否初始化
     *
     * @return true采过集false未采集
     */
    public Boolean isCollectSuccess() {
        return getMapper(CollectParamMapper.class).isCollectSuccess();
    }
}

package com.huawei.nce.pm.statistics.dao.mapper;

import com.huawei.nce.pm.statistics.dao.MonitorCountRecord;
import com.huawei.nce.pm.statistics.dao.MonitorStatusRecord;

import java.util.List;

/**
 * 监控状态记录数据库操作类
 */
public interface MonitorStatisticsMapper {

    /**
     * 批量插入
     *
     * @param records 批量记录
     * @return 插入的成功数量
     */
    int insert(List<MonitorStatusRecord> records);

    /**
     * 按主键批量查询
     *
     * @param resIds 资源id
     * @return 查询的结果
     */
    List<MonitorStatusRecord> selectByPrimaryKeys(List<String> resIds);

    /**
     * 批量更新记录
     *
     * @param records 批量更新记录
     * @return 批量更新的结果
     */
    int updateByPrimaryKey(List<MonitorStatusRecord> records);

    /**
     * 递增监控数量
     *
     * @param records 增量表
     * @return 批量更新成功的结果
     */
    int incrementMonitorCount(List<MonitorCountRecord> records);

    /**
     * 递减监控数量
     *
     * @param records 减量表
     * @return 批量更新成功的结果
     */
    int decrementMonitorCount(List<MonitorCountRecord> records);
}

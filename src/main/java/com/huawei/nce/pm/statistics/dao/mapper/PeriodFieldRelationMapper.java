package com.huawei.nce.pm.statistics.dao.mapper;

import com.huawei.nce.pm.statistics.dao.PeriodFiledCountRecord;
import com.huawei.nce.pm.statistics.dao.PeriodFiledRelationRecord;

import java.util.List;

/**
 * period映射表类
 */
public interface PeriodFieldRelationMapper {
    /**
     * 分页查询
     *
     * @param startIndex 分页开始
     * @param pageSize 页面大小
     * @return 查询结果
     */
    List<PeriodFiledRelationRecord> queryAll(int startIndex, int pageSize);

    /**
     * 分页查询统计信息
     *
     * @param startIndex 分页开始数目
     * @param pageSize 页面大小
     * @return 查询结果
     */
    List<PeriodFiledCountRecord> queryAllFieldCount(int startIndex, int pageSize);

    /**
     * 插入字段记录
     *
     * @param periodFiledRelationRecord 待插入的记录
     * @return 插入成功的个数
     */
    int insert(PeriodFiledRelationRecord periodFiledRelationRecord);
}

package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchDetail;

import java.util.List;

/**
 * 搜索接口
 *
 */
public interface ISearchDetailDao {

    /**
     * 根据搜索id统计详情信息数
     *
     * @param recordId 搜索id
     * @return 详情信息数
     */
    public int countBySearchRd(long recordId);

    /**
     * 根据搜索id统计有结果的数量
     *
     * @param recordId 搜索id
     * @return 搜索结果数量
     */
    public int countBySearchRdWithResult(long recordId);

    /**
     * 保存一条搜索详情
     *
     * @param detail 搜索详情对象
     */
    public void save(MOSearchDetail detail);

    /**
     * 根据搜索id获取详情信息
     *
     * @param recordId 搜索id
     * @return 搜索详情列表
     */
    public List<MOSearchDetail> getByRecordid(long recordId);

    /**
     * 根据搜索id列表删除搜索详情
     *
     * @param recordId_list 搜索id列表
     */
    public void deleteByRecordIds(List<Long> recordId_list);


}

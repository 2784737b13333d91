package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchIpPair;

import java.util.List;

/**
 * 自动搜索ip接口
 *
 */
public interface ISearchIpPairDao {
    /**
     * 保存ipList
     *
     * @param mOSearchIpPairList ipList
     */
    public void saveIpList(List<MOSearchIpPair> mOSearchIpPairList);

    /**
     * 根据搜索id获取ip列表
     *
     * @param searchID 搜索id
     * @return ip列表
     */
    public List<MOSearchIpPair> getByRecordID(long searchID);

    /**
     * 根据搜索id列表删除ip列表
     *
     * @param recordId_list 搜索id列表
     */
    public void deleteByRecordIds(List<Long> recordId_list);
}

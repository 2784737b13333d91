package com.huawei.nce.analyzer.app.dao.inf;

import com.huawei.nce.analyzer.app.nescan.model.SearchIpPair;

import java.util.List;

/**
 * Interface of DAO of SearchIpPair.
 * 
 */
public interface ISearchIpPairDao {

    /**
     * 保存一组ip-推出.
     * 
     * @param IpList a record
     */
    void saveIpList(List<SearchIpPair> IpList);

    /**
     * 根据记录id查询所有的Ip推出信息.
     * 
     * @param recordId ID
     * @return List of SearchIpPair
     */
    List<SearchIpPair> getByRecordId(long recordId);

    /**
     * 根据record id删除相关的Ip Pair信息.
     * 
     * @param recordIdList search record id
     */
    void deleteByRecordIds(List<Long> recordIdList);

}

package com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorinfoKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetObj;

import java.util.List;

/**
 * Collector info and whole-network device queries.
 */
public interface ICollectorInfoDao {
    
    /**
     * 注册采集器
     * @param collectorinfoKey 采集器
     * @return 返回影响行数
     */
    public int registerCollector(CollectorinfoKey collectorinfoKey);
    
    /**
     * 根据采集器id查询数据
     * @param collectorId 采集器id
     * @return 返回CollectorinfoKey对象列表
     */
    public List<CollectorinfoKey> getCollectorInfoByColId(String collectorId);
    
    /**
     * 查询所有采集器id
     * @return 返回采集器id列表
     */
    public List<String> getAllCollectorIds();
    
    /**
     * 查询全网设备数据
     * @param wholeNetKey 全网设备查询条件
     * @return 返回WholeNetObj对象列表
     */
    public List<WholeNetObj> getWholeNetList(WholeNetKey wholeNetKey);
    
    /**
     * Returns every collector info row, where getAllCollectorIds returns only the ids.
     */
    public List<CollectorinfoKey> getAllCollectorInfo();
}

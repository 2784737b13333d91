package com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * tunnel_hop表操作
 *
 */
public interface TunnelHopMapper {
    /**
     * 增量订阅的数据入库
     *
     * @param resultList
     */
    void insertTunnelHop(List<TunnelHopEntity> resultList);

    /**
     * 全量订阅老化时更新老化标志
     *
     * @param fullCollectionTime
     * @param resIdsList
     */
    void updateFullTunnelHopOld(@Param("endTime") long fullCollectionTime, @Param("resIdList") List<String> resIdsList);

    /**
     * 刷新老化标记
     *
     * @param fullCollectionTime
     * @param maxCount           最大查询条数
     * @return 分页后的resIdList
     */
    List<String> queryPartIdTunnelHopOld(@Param("endTime") long fullCollectionTime, @Param("maxCount") long maxCount);

    /**
     * 全局刷屏使用
     *
     * @param time
     * @return
     */
    Map<String, Integer> selectCount(long time);

    /**
     * 全局刷屏使用
     *
     * @param successPollTime
     * @param skipCount
     * @param maxResultCount
     * @return
     */
    List<Map<String, Object>> selectResUuId(@Param("endTime") long successPollTime,
                                            @Param("offset") int skipCount, @Param("pageSize") int maxResultCount);
}

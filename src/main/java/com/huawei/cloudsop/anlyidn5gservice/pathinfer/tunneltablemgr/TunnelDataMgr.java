package com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr;

import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPathInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.PathAndHopLink;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelIdQueryVo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;

import java.util.List;

/**
 * 隧道表相关操作
 */
public interface TunnelDataMgr {
    /**
     * 在切换全量表前，从数据库获取RES INS ID；
     *
     * @return List<String> 现存隧道RES ID
     */
    List<String> selectResInsId();

    /**
     * 增量更新上报时查询tunnel_hop表，获取经过该接口的隧道id
     *
     * @param tunnelIdQueryVo 查询VO
     * @return 经过该接口的隧道id
     */
    List<String> selectTunnelIdsByNodeIdAndIfIndex(TunnelIdQueryVo tunnelIdQueryVo);

    /**
     * 批量插入路径表数据；
     *
     * @param tunnelPathEntityList 想要插入的隧道路径表数据
     */
    void insertTunnelPathData(List<TunnelPathEntity> tunnelPathEntityList);

    /**
     * 删除路径表旧
     *
     * @param expiredTime 数据更新时间
     */
    void updateFullTunnelPathOld(long expiredTime);

    /**
     * 删除经过段链路表旧
     *
     * @param expiredTime 数据更新时间
     */
    void updateFullTunnelHopOld(long expiredTime);

    /**
     * 更新指定的路径表数据；
     *
     * @param tunnelInfoSrcDto 待更新数据
     * @return 成功返回true，否则为false
     */
    boolean updatePartTunnelPathOld(List<TunnelInfoSrcDto> tunnelInfoSrcDto);

    /**
     * 批量插入经过段链路表数据；
     *
     * @param tunnelHopEntityList 待插入数据
     */
    void insertTunnelHopData(List<TunnelHopEntity> tunnelHopEntityList);

    /**
     * 清理过期的TUNNEL表；
     *
     * @param expiredTime 过期时间
     */
    void cleanTunnelTable(long expiredTime);

    /**
     * 根据隧道表id查询隧道路径链路；
     *
     * @param tunnelResIds 隧道表对应id集合
     * @return 隧道路径链路
     */
    List<PathAndHopLink> queryTableLinks(List<String> tunnelResIds);

    /**
     * 根据隧道id和时间查询真实路径（由于在隧道表 黑/绿 切换时，只会更新隧道表涉及的网元和接口，
     *      所以查询路径时，有可能接口编号没变，所以需要做校验:
     *      从start到end遇到device和interface则需要与传入的链路进行比较，如果相同，则直接返回；
     *
     * @param queryTunnelPathParam
     *      使用直连链路，存放传入的隧道的链路信息（隧道可能由多条链路组成）
     * @return 隧道路径
     */
    TunnelPathInfo queryTunnelPathByIdAndTime(QueryTunnelPathParam queryTunnelPathParam);

    /**
     * 查询隧道路径，返回拼接好的完整路径
     *
     * @param param 查询的参数
     * @return 拼接好的完整路径
     */
    List<TunnelPathEntity> selectByTunnelResId(QueryTunnelPathParam param);
}

/*
 * Shared TunnelDataMgr that writes the tunnel path and hop tables through InvSyncAssist and passes
 * lookups and table cleanup straight to a TunnelTableMgr delegate. Inserts turn each entity into a
 * column map with a newly generated rssUuid and hand the whole list to InvSyncAssist.add under a
 * resource type of "tunnelPath" or "tunnelHop". Full refresh deletes first read a row count from
 * the matching mapper, then fetch resource UUIDs page by page and delete each page. Partial
 * deletes look up UUIDs for batches of up to 100 tunnel records. Callers reach the single instance
 * through getInstance.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr;

import com.google.common.collect.Lists;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPathInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.DbProxyManager;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelHopMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelPathMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.PathAndHopLink;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelIdQueryVo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.assist.InvSyncAssist;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.assist.Query;
import com.huawei.cloudsop.invidgenerator.sdk.IDGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 隧道表相关操作
 */
public final class TunnelSyncMgr implements TunnelDataMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(TunnelSyncMgr.class);

    /**
     * Rows fetched per page, and so the most UUIDs passed to one delete call during a full
     * refresh.
     */
    private static final int PAGE_SIZE = 5000;
    /**
     * Key under which the mapper's selectCount result holds the row count.
     */
    private static final String COUNT = "COUNT";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final TunnelDataMgr INSTANCE = new TunnelSyncMgr();

    /**
     * Handles every read, the resource ID lookup and cleanTunnelTable, while this class handles
     * inserts and deletes.
     */
    private final TunnelDataMgr delegate = new TunnelTableMgr();

    private TunnelSyncMgr() {
    }

    /**
     * 获取对象
     *
     * @return 隧道表mgr
     */
    public static TunnelDataMgr getInstance() {
        return INSTANCE;
    }

    @Override
    public List<String> selectResInsId() {
        return delegate.selectResInsId();
    }

    @Override
    public List<String> selectTunnelIdsByNodeIdAndIfIndex(TunnelIdQueryVo tunnelIdQueryVo) {
        return delegate.selectTunnelIdsByNodeIdAndIfIndex(tunnelIdQueryVo);
    }

    /**
     * 插入路径表
     *
     * @param tunnelPathEntityList 待插入数据
     */
    @Override
    public void insertTunnelPathData(List<TunnelPathEntity> tunnelPathEntityList) {
        // A null or empty list returns before InvSyncAssist is called, so nothing is sent.
        if (CollectionUtils.isEmpty(tunnelPathEntityList)) {
            LOGGER.warn("the size of tunnelPath is 0, no need to insert");
            return;
        }

        List<Map<String, Object>> tunnelPathList = new ArrayList<>();
        tunnelPathEntityList.forEach(tunnelPathEntity -> {
            Map<String, Object> path = new HashMap<>();
            path.put("res_ins_id", tunnelPathEntity.getResInsId());
            // Each row gets a new ID, so inserting the same entity twice yields two different
            // rssUuid values.
            path.put("rssUuid", IDGenerator.getInstance().createID());
            path.put("role", tunnelPathEntity.getRole());
            path.put("tunnelId", tunnelPathEntity.getTunnelId());
            path.put("tunnelResId", tunnelPathEntity.getTunnelResId());
            tunnelPathList.add(path);
        });
        // The whole list goes in one add call, without paging, unlike the deletes.
        InvSyncAssist.instance().add(tunnelPathList, "tunnelPath");
    }

    /**
     * 删除路径表旧
     *
     * @param endTime 数据更新时间
     */
    @Override
    public void updateFullTunnelPathOld(long endTime) {
        LOGGER.warn("begin to update full tunnelPath, the endTime is {}", endTime);
        TunnelPathMapper mapper = DbProxyManager.getDbProxy().getMapper(TunnelPathMapper.class);
        Map<String, Integer> pathCount = mapper.selectCount(endTime);

        // If the count key is missing, String.valueOf(null) gives "null", toInt falls back to 0,
        // and no page is deleted.
        int count = NumberUtils.toInt(String.valueOf(pathCount.get(COUNT)), 0);
        // mapper::selectResUuId matches Query as (endTime, offset, pageSize) and returns one page
        // of UUID rows.
        deleteData("tunnelPath", endTime, count, mapper::selectResUuId);
    }

    /**
     * 删除经过段链路表旧
     *
     * @param endTime 数据更新时间
     */
    @Override
    public void updateFullTunnelHopOld(long endTime) {
        LOGGER.warn("begin to update full tunnelHop, the endTime is {}", endTime);
        TunnelHopMapper mapper = DbProxyManager.getDbProxy().getMapper(TunnelHopMapper.class);
        Map<String, Integer> hopCount = mapper.selectCount(endTime);

        int count = NumberUtils.toInt(String.valueOf(hopCount.get(COUNT)), 0);
        deleteData("tunnelHop", endTime, count, mapper::selectResUuId);
    }

    private void deleteData(String resType, long endTime, int totalSize, Query<List<Map<String, Object>>> query) {
        LOGGER.warn("the total size of {} is {}", resType, totalSize);
        // Ceiling division: 12001 rows gives 2 full pages plus 1 for the remainder, so 3 pages;
        // 10000 gives 2, and 0 gives 0, which skips the loop.
        int totalPages = (totalSize % PAGE_SIZE == 0) ? totalSize / PAGE_SIZE : (totalSize / PAGE_SIZE) + 1;

        // The page count is fixed from the count read before the loop, and pages are numbered from
        // 1.
        for (int i = 1; i <= totalPages; i++) {
            // Offsets run 0, 5000, 10000 for pages 1, 2 and 3.
            int offset = (i - 1) * PAGE_SIZE;
            List<Map<String, Object>> resUuIds = query.query(endTime, offset, PAGE_SIZE);

            LOGGER.warn("success to query {}, offset: {}, data is {}", resType, offset, resUuIds);
            InvSyncAssist.instance().delete(resUuIds, resType);
        }
    }

    /**
     * 更新指定的路径表数据；
     *
     * @param tunnelInfoSrcDto 待更新数据
     * @return 成功返回true，否则为false
     */
    @Override
    public boolean updatePartTunnelPathOld(List<TunnelInfoSrcDto> tunnelInfoSrcDto) {
        LOGGER.warn("updatePartTunnelPathOld the size is {}", tunnelInfoSrcDto.size());
        if (CollectionUtils.isEmpty(tunnelInfoSrcDto)) {
            return true;
        }

        TunnelPathMapper mapper = DbProxyManager.getDbProxy().getMapper(TunnelPathMapper.class);
        // Lists.partition splits the list into consecutive runs of at most 100; for example, 250
        // records give 100, 100 and 50, each with its own UUID query and delete call.
        List<List<TunnelInfoSrcDto>> lists = Lists.partition(tunnelInfoSrcDto, 100);

        lists.forEach(list -> InvSyncAssist.instance().delete(mapper.selectResUuIdByTunnelId(list),
            "tunnelPath"));
        // Every path shown returns true; a failure in the mapper or InvSyncAssist can surface only
        // as an exception.
        return true;
    }

    /**
     * 批量插入经过段链路表数据；
     *
     * @param tunnelHopEntityList 待插入数据
     */
    @Override
    public void insertTunnelHopData(List<TunnelHopEntity> tunnelHopEntityList) {
        if (CollectionUtils.isEmpty(tunnelHopEntityList)) {
            LOGGER.warn("the size of tunnelHop is 0");
            return;
        }

        List<Map<String, Object>> tunnelHopList = new ArrayList<>();
        tunnelHopEntityList.forEach(tunnelHop -> {
            Map<String, Object> hop = new HashMap<>(16);
            hop.put("res_ins_id", tunnelHop.getResInsId());
            // As with path rows, each hop row gets a fresh rssUuid from IDGenerator.
            hop.put("rssUuid", IDGenerator.getInstance().createID());
            hop.put("tunnelPathId", tunnelHop.getTunnelPathId());
            hop.put("nodeId", tunnelHop.getNodeId());
            hop.put("neResId", tunnelHop.getNeResId());
            hop.put("lsrId", tunnelHop.getLsrId());
            hop.put("hopIndex", tunnelHop.getHopIndex());
            hop.put("inIfcId", tunnelHop.getInIfcId());
            hop.put("inIfcResId", tunnelHop.getInIfcResId());
            hop.put("inIfcIp", tunnelHop.getInIfcIp());
            hop.put("outIfcId", tunnelHop.getOutIfcId());
            hop.put("outIfcResId", tunnelHop.getOutIfcResId());
            hop.put("outIfcIp", tunnelHop.getOutIfcIp());
            tunnelHopList.add(hop);
        });
        InvSyncAssist.instance().add(tunnelHopList, "tunnelHop");
    }


    /**
     * Cleanup of expired rows goes to the delegate and does not pass through InvSyncAssist.
     */
    @Override
    public void cleanTunnelTable(long expiredTime) {
        delegate.cleanTunnelTable(expiredTime);
    }

    @Override
    public List<PathAndHopLink> queryTableLinks(List<String> tunnelResIds) {
        return delegate.queryTableLinks(tunnelResIds);
    }

    @Override
    public TunnelPathInfo queryTunnelPathByIdAndTime(QueryTunnelPathParam queryTunnelPathParam) {
        return delegate.queryTunnelPathByIdAndTime(queryTunnelPathParam);
    }

    @Override
    public List<TunnelPathEntity> selectByTunnelResId(QueryTunnelPathParam param) {
        return delegate.selectByTunnelResId(param);
    }
}

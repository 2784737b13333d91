/*
 * Reads and writes tunnel path and tunnel hop rows through mappers. Every method fetches a fresh
 * proxy from DbProxyManager.getDbProxy() and holds no state between calls apart from two
 * batch-size constants. Hop inserts and tunnel ID updates are sent in chunks of 50. Old hop rows
 * are marked in recursive pages of up to 3000 ids. Two update methods turn a failed JDBC
 * connection into a false return instead of an exception.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelHop;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPath;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPathInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.DbProxyManager;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.TrafficInvColdbDbMapperProxy;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelHopMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelInfoQueryMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelLifeCycleCleanMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.TunnelPathMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.PathAndHopLink;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelIdQueryVo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

/**
 * 类功能说明 : 读写TunnelPath表和TunnelHop表数据的通用类
 */
public final class TunnelTableMgr implements TunnelDataMgr {
    private static final Logger LOGGER = OssLogFactory.getLogger(TunnelTableMgr.class);

    /**
     * Chunk size for insertTunnelHopData and updateTunnelIDByTunnelResId; for example, 120
     * entities go out as 50, 50 and then 20.
     */
    private static final int MAX_BATCH_SIZE = 50;

    /**
     * Page size for updateFullTunnelHopOld; it is passed to the id query as a long and also
     * compared with the returned count.
     */
    private static final int MAX_BATCH_UPDATE_SIZE = 3000;

    @Override
    public List<String> selectResInsId() {
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelPathMapper mapper = proxy.getMapper(TunnelPathMapper.class);
        return mapper.selectResInsId();
    }

    @Override
    public List<String> selectTunnelIdsByNodeIdAndIfIndex(TunnelIdQueryVo queryVo) {
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelMapper mapper = proxy.getMapper(TunnelMapper.class);
        List<String> resultList = mapper.selectTunnelIdsByNodeIdAndIfIndex(queryVo);
        LOGGER.warn("===> Query tunnelids completely...resultList size:{}", resultList.size());
        return resultList;
    }

    @Override
    public void insertTunnelPathData(List<TunnelPathEntity> tunnelPathEntityList) {
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelPathMapper mapper = proxy.getMapper(TunnelPathMapper.class);
        mapper.insertTunnelPath(tunnelPathEntityList);
    }

    @Override
    public void updateFullTunnelPathOld(long endTime) {
        LOGGER.warn("begin to update all datas old in tunnelPath table.");
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelPathMapper mapper = proxy.getMapper(TunnelPathMapper.class);
        mapper.updateFullTunnelPathOld(endTime);
    }

    @Override
    public void updateFullTunnelHopOld(long endTime) {
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelHopMapper hopMapper = proxy.getMapper(TunnelHopMapper.class);
        // Each call handles one page of at most 3000 ids, found by endTime and the cap.
        List<String> resIdList = hopMapper.queryPartIdTunnelHopOld(endTime, (long) MAX_BATCH_UPDATE_SIZE);
        if (!CollectionUtil.isEmpty(resIdList)) {
            hopMapper.updateFullTunnelHopOld(endTime, resIdList);
            // A full page means more ids may remain, so the method calls itself and queries again.
            // A short page ends the recursion. For example, 7000 matching ids run as 3000, 3000
            // and 1000, three calls deep.
            if (resIdList.size() == MAX_BATCH_UPDATE_SIZE) {
                updateFullTunnelHopOld(endTime);
            }
        }
    }

    @Override
    public boolean updatePartTunnelPathOld(List<TunnelInfoSrcDto> tunnelInfoSrcDtos) {
        LOGGER.warn("begin to update specific datas old in tunnelPath table.");
        boolean exec = true;
        // Only CannotGetJdbcConnectionException becomes a false return; any other exception from
        // the mapper still reaches the caller.
        try {
            TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
            TunnelPathMapper mapper = proxy.getMapper(TunnelPathMapper.class);
            mapper.updatePartTunnelPathOld(tunnelInfoSrcDtos);
        } catch (CannotGetJdbcConnectionException e) {
            LOGGER.error("===>Failed To Update Part Tunnel Path Old..");
            exec = false;
        }
        return exec;
    }

    @Override
    public void insertTunnelHopData(List<TunnelHopEntity> tunnelHopEntityList) {
        LOGGER.warn("begin to insert datas to tunnelPath table.");
        // A null or empty list returns before any proxy or mapper is fetched.
        if (CollectionUtils.isEmpty(tunnelHopEntityList)) {
            return;
        }

        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelHopMapper mapper = proxy.getMapper(TunnelHopMapper.class);
        int size = tunnelHopEntityList.size();
        List<TunnelHopEntity> batchEntities = new ArrayList<>(MAX_BATCH_SIZE);
        // -1 means no element was seen; the remainder check below relies on it to skip an empty
        // input.
        int index = -1;

        for (int i = 0; i < size; i++) {
            index = i % MAX_BATCH_SIZE;
            // Inserting at position index works because the batch is cleared after every full
            // chunk, so index always equals the list's current size.
            batchEntities.add(index, tunnelHopEntityList.get(i));
            if (index == MAX_BATCH_SIZE - 1) {
                mapper.insertTunnelHop(batchEntities);
                batchEntities.clear();
            }
        }

        // Flushes the last partial chunk. With 120 entities, the last index is 119 % 50 = 19, so
        // subList(0, 20) sends 20. With exactly 100, the last index is 49, so nothing is left to
        // send.
        if (index != MAX_BATCH_SIZE - 1 && index != -1) {
            mapper.insertTunnelHop(batchEntities.subList(0, index + 1));
        }

        LOGGER.info("Complete Insert Datas To Tunnel Path... record size: {}", tunnelHopEntityList.size());
    }

    @Override
    public void cleanTunnelTable(long expiredTime) {
        LOGGER.warn("begin to clean expired data,expiredTime:{}", expiredTime);
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelLifeCycleCleanMapper mapper = proxy.getMapper(TunnelLifeCycleCleanMapper.class);
        // The expired ids are read before anything is deleted. Paths are then deleted by
        // expiredTime and hops by these ids. When no ids come back, neither delete runs, not even
        // the path delete.
        List<String> resInsIds = mapper.selectExpiredTunnelData(expiredTime);

        if (resInsIds != null && !resInsIds.isEmpty()) {
            mapper.deleteExpiredTunnelPathData(expiredTime);
            mapper.deleteExpiredTunnelHopData(resInsIds);
            LOGGER.warn("End to clean expired tunnel data.");
        } else {
            LOGGER.error("The TunnelPath table don't have expired tunneldata.");
        }
    }

    @Override
    public List<PathAndHopLink> queryTableLinks(List<String> tunnelResIds) {
        LOGGER.warn("begin to query path and hop link");
        // A null or empty input gives null rather than an empty list, so callers must check for
        // null.
        if (CollectionUtil.isEmpty(tunnelResIds)) {
            LOGGER.error("tunnelResIds list is null, return.");
            return null;
        }
        TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
        TunnelInfoQueryMapper mapper = proxy.getMapper(TunnelInfoQueryMapper.class);
        return mapper.queryTableLinks(tunnelResIds);
    }

    @Override
    public TunnelPathInfo queryTunnelPathByIdAndTime(QueryTunnelPathParam queryTunnelPathParam) {
        LOGGER.warn("begin to query tunnelpath and tunnelhop by tunnelId and time.");

        TunnelInfoQueryMapper mapper = DbProxyManager.getDbProxy().getMapper(TunnelInfoQueryMapper.class);
        // Path ids come from one query, then hops are fetched with one query per path id, so cost
        // grows with the number of matching paths.
        List<String> tunnelPathIds = mapper.queryTunnelPathIdByIdAndTime(queryTunnelPathParam);
        if (tunnelPathIds.isEmpty()) {
            LOGGER.error("[queryTunnelPathIdByIdAndTime]tunnelPathIds size = 0, cannot find tunnelPath with query param");
            return null;
        }
        List<TunnelPath> tunnelPaths = new ArrayList<>(tunnelPathIds.size());
        for (String tunnelPathId : tunnelPathIds) {
            List<TunnelHop> tunnelHopList = mapper.queryTunnelHopById(tunnelPathId);
            // Paths with no hops are left out. If every path is left out, the method returns null
            // instead of an empty TunnelPathInfo.
            if (tunnelHopList.isEmpty()) {
                LOGGER.error("[queryTunnelHopById]size is 0 when tunnelPathId:{}", tunnelPathId);
                continue;
            }
            TunnelPath tunnelPath = new TunnelPath();
            tunnelPath.setTunnelPathId(tunnelPathId);
            tunnelPath.setTunnelhops(tunnelHopList);
            tunnelPaths.add(tunnelPath);
        }
        if (tunnelPaths.isEmpty()) {
            LOGGER.error("cannot find hop info,return null.");
            return null;
        }
        TunnelPathInfo tunnelPathInfo = new TunnelPathInfo();
        tunnelPathInfo.setTunnelPaths(tunnelPaths);
        return tunnelPathInfo;
    }

    @Override
    public List<TunnelPathEntity> selectByTunnelResId(QueryTunnelPathParam param) {
        TunnelPathMapper mapper = DbProxyManager.getDbProxy().getMapper(TunnelPathMapper.class);
        return mapper.selectByAcTunnelResId(param);
    }

    /**
     * Public but not an interface override; it only passes the parameter to the mapper.
     */
    public List<TunnelPathEntity> getTunnelResIdIsNull(QueryTunnelPathParam param) {
        TunnelPathMapper mapper = DbProxyManager.getDbProxy().getMapper(TunnelPathMapper.class);
        return mapper.getTunnelResIdIsNull(param);
    }

    public boolean updateTunnelIDByTunnelResId(List<TunnelPathEntity> tunnelPathEntityList) {
        boolean exec = true;
        try {
            TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
            TunnelPathMapper mapper = proxy.getMapper(TunnelPathMapper.class);
            // Same chunking as insertTunnelHopData but without an empty check. An empty list sends
            // nothing and returns true.
            int size = tunnelPathEntityList.size();
            int index = -1;
            List<TunnelPathEntity> batchEntities = new ArrayList<>(MAX_BATCH_SIZE);
            for (int i = 0; i < size; i++) {
                index = i % MAX_BATCH_SIZE;
                batchEntities.add(index, tunnelPathEntityList.get(i));
                if (index == MAX_BATCH_SIZE - 1) {
                    mapper.updateTunnelIDByTunnelResId(batchEntities);
                    batchEntities.clear();
                }
            }
            if (index != MAX_BATCH_SIZE - 1 && index != -1) {
                mapper.updateTunnelIDByTunnelResId(batchEntities.subList(0, index + 1));
            }
        } catch (CannotGetJdbcConnectionException e) {
            // Any connection failure, on any chunk, makes the method return false; chunks sent
            // before the failure are not undone here.
            LOGGER.error("===>Failed To Update Part Tunnel Path Old..");
            exec = false;
        }
        return exec;
    }

}

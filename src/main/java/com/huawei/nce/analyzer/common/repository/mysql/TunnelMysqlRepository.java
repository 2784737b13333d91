/*
 * Loads the nested value objects of tunnels in two levels: paths are read for the given tunnels,
 * then hops for those paths, and each child is attached to its parent by id. initMembers takes the
 * path and hop metadata from the first relation entry at each level, then passes the paths built
 * by initTunnelPaths into initTunnelHops. Both levels follow the same steps: map the metadata to
 * persistence metadata, resolve the parent-id column, query rows by parent ids at the timestamp,
 * build value objects and link them to their parents.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.base.tunnel.Tunnel;
import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelHop;
import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelPath;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.IPmMetaInfo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * tunnel实体的mysql数据库操作
 */
@Component
public class TunnelMysqlRepository extends AbstractMysqlRepository<Tunnel> {

    private static final Logger LOGGER = LoggerFactory.getLogger(TunnelMysqlRepository.class);

    @Override
    public void initMembers(String solution, List<Tunnel> tunnelEntities,
        EntityMetaInfo tunnelMetaInfo, Long timestamp) {
        Map<RelationMetaInfo, ValueObjectMetaInfo> relation2TunnelPathMetaInfos
            = tunnelMetaInfo.getRelationValueObject(TunnelPath.class);
        // Only the first relation to TunnelPath is used; an empty map would make next() throw
        // NoSuchElementException.
        ValueObjectMetaInfo tunnelPathMetaInfo = relation2TunnelPathMetaInfos.entrySet().iterator().next().getValue();

        List<TunnelPath> tunnelPaths = initTunnelPaths(solution, tunnelEntities, tunnelPathMetaInfo, timestamp);

        Map<RelationMetaInfo, ValueObjectMetaInfo> relation2TunnelHopMetaInfos
            = tunnelPathMetaInfo.getRelationValueObject(TunnelHop.class);
        ValueObjectMetaInfo tunnelHopMetaInfo = relation2TunnelHopMetaInfos.entrySet().iterator().next().getValue();

        // Hops are loaded only after paths, since their query keys are the ids of the built paths.
        initTunnelHops(solution, tunnelPaths, tunnelHopMetaInfo, timestamp);
    }

    private void initTunnelHops(String solution, List<TunnelPath> tunnelPaths,
        ValueObjectMetaInfo tunnelHopMetaInfo, Long timestamp) {
        if (CollectionUtils.isEmpty(tunnelPaths)) {
            return;
        }

        // The tunnelPathId field is translated to its column name so that hop rows can be selected
        // by path id.
        IPmMetaInfo tunnelHopPmMetaInfo = getPmConverter().toPmMetaInfo(solution, tunnelHopMetaInfo);
        Map<String, String> fieldName2ColumnNames = tunnelHopPmMetaInfo.getFieldName2ColumnNames();
        String tunnePathIdColumnName = fieldName2ColumnNames.get("tunnelPathId");

        // The id index both supplies the query keys and lets each hop find its path; duplicate ids
        // keep the last path.
        Map<String, TunnelPath> id2TunnelPaths = new HashMap<>();
        for (TunnelPath tunnelPath : tunnelPaths) {
            id2TunnelPaths.put(tunnelPath.getId(), tunnelPath);
        }
        List<Map<String, Object>> tunnelHopKeyValues
            = findPropertyByIds(id2TunnelPaths.keySet(), tunnePathIdColumnName,
            timestamp, tunnelHopPmMetaInfo);

        List<TunnelHop> tunnelHops = buildValueObjects(solution, tunnelHopKeyValues,
            tunnelHopMetaInfo, tunnelPaths);
        if (CollectionUtils.isEmpty(tunnelHops)) {
            return;
        }

        // A hop whose path id matches no loaded path is logged and left unattached, and the load
        // goes on.
        for (TunnelHop tunnelHop : tunnelHops) {
            String tunnelPathId = tunnelHop.getTunnelPathId();
            TunnelPath tunnelPath = id2TunnelPaths.get(tunnelPathId);
            if (null == tunnelPath) {
                LOGGER.error("can not find TunnelPath by tunnelHop's tunnelPathId. tunnelPathId={}.",
                    tunnelPathId);
                continue;
            }

            tunnelPath.addHop(tunnelHop);
        }
    }

    private List<TunnelPath> initTunnelPaths(String solution, List<Tunnel> tunnelEntities,
        ValueObjectMetaInfo tunnelPathMetaInfo, Long timestamp) {
        if (CollectionUtils.isEmpty(tunnelEntities)) {
            return Collections.emptyList();
        }

        IPmMetaInfo tunnelPathPmMetaInfo = getPmConverter().toPmMetaInfo(solution, tunnelPathMetaInfo);
        Map<String, String> fieldName2ColumnNames = tunnelPathPmMetaInfo.getFieldName2ColumnNames();
        // The tunnelId field gives the column used to select path rows for the given tunnels.
        String tunneIdColumnName = fieldName2ColumnNames.get("tunnelId");

        // Tunnels are indexed by id; the key set drives the query and the map links each path back
        // to its tunnel.
        Map<String, Tunnel> id2Tunnels = new HashMap<>();
        for (Tunnel tunnel : tunnelEntities) {
            id2Tunnels.put(tunnel.getId(), tunnel);
        }
        List<Map<String, Object>> tunnelPathKeyValues
            = findPropertyByIds(id2Tunnels.keySet(), tunneIdColumnName,
            timestamp, tunnelPathPmMetaInfo);

        List<TunnelPath> tunnelPaths = buildValueObjects(solution, tunnelPathKeyValues,
            tunnelPathMetaInfo, tunnelEntities);
        if (CollectionUtils.isEmpty(tunnelPaths)) {
            return Collections.emptyList();
        }

        // Each path is added to its tunnel. Paths with no matching tunnel are logged and skipped
        // here but still returned, so their hops are loaded as well.
        for (TunnelPath tunnelPath : tunnelPaths) {
            String tunnelId = tunnelPath.getTunnelId();
            Tunnel tunnel = id2Tunnels.get(tunnelId);
            if (null == tunnel) {
                LOGGER.error("can not find Tunnel by tunnelPath's tunnelId. tunnelId={}.", tunnelId);
                continue;
            }

            tunnel.addPath(tunnelPath);
        }
        return tunnelPaths;
    }
}

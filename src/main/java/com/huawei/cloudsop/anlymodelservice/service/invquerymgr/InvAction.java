/*
 * Looks up node, interface and link inventory for a solution by building TinyF filter expressions
 * from IDs. Each public method builds a filter string, parses it with the TinyF parser for one
 * object type, and runs it through queryInv with a fixed or caller-given property list. Most
 * methods then index the rows by a key. queryInv skips the database call whenever the parsed where
 * clause is empty. Results differ in shape: the link lookup can return null, an empty map or a
 * keyed map, while the node lookups log empty results and go on.
 */
package com.huawei.cloudsop.anlymodelservice.service.invquerymgr;

import com.google.common.collect.Maps;
import com.huawei.baize.base.math.DigitUtils;
import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;
import com.huawei.bsp.as.util.Pair;
import com.huawei.cloudsop.anlymodelservice.mobilecarrier.AbstractFlowAction;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFInvQuery;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.InvQueryResult;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  查询节点、端口、链路的清单数据
 *
 **/
@Service
public class InvAction  {
    /**
     * Separator used to OR clauses together in every filter built here.
     */
    public static final String TYINF_OR = " || ";

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractFlowAction.class);

    @Autowired
    private ITinyFInvQuery tinyFInvQueryImpl;

    @Autowired
    private QueryDomainService queryDomainService;

    @Autowired
    private PmMysqlConverter pmMysqlConverter;

    /**
     * Gives an empty list without querying when the parsed where clause is empty, and also when
     * the service returns null. This means a filter that parses to nothing never becomes an
     * unfiltered query.
     */
    private List<Map<String, Object>> queryInv(String solution, String queryObj,
                                               List<String> queryPpyNameList, TinyFQuerySQL querySql, Long time) {
        String where = querySql.getWhereClause();
        if (AnlyStringUtils.isEmpty(where)) {
            return Collections.emptyList();
        }

        InvQueryCondition invQueryCondition = new InvQueryCondition(solution, queryObj,
            queryPpyNameList, pmMysqlConverter);
        invQueryCondition.setTimestamp(time);
        invQueryCondition.setTinyFQuerySql(querySql);

        InvQueryResult queryResult = queryDomainService.queryInvData(invQueryCondition);
        if (queryResult == null) {
            return Collections.emptyList();
        }
        return queryResult.getInvs();
    }

    /**
     * 根据srcIfcId, dstIfcId查询link
     *
     * @param srcIfcId2DstIfcIds    List<Pair<String, String>>
     * @param time                  Long
     * @return Map<String, Map<String, Object>>
     */
    public Map<String, Map<String, Object>> getLinksInvMap(String solution,
                                                           List<Pair<String, String>> srcIfcId2DstIfcIds,
                                                           Long time) {
        // Null or empty input gives an immutable empty map. Note that an empty query result
        // further down returns null instead.
        if (AnlyCollectionUtils.isEmpty(srcIfcId2DstIfcIds)) {
            return Collections.emptyMap();
        }

        StringJoiner joiner = new StringJoiner(TYINF_OR);
        // Each pair adds two clauses, one per direction, so a link is found whichever end is
        // stored as source. For the pair (A, B) the filter holds both A→B and B→A.
        srcIfcId2DstIfcIds.forEach(srcIfcId2DstIfcId -> {
            joiner.add(String.format(Locale.ENGLISH,
                    "(Link.srcIfcId == \"%s\" && Link.dstIfcId == \"%s\")",
                    srcIfcId2DstIfcId.first(),
                    srcIfcId2DstIfcId.second()));
            joiner.add(String.format(Locale.ENGLISH,
                    " (Link.srcIfcId == \"%s\" && Link.dstIfcId == \"%s\")",
                    srcIfcId2DstIfcId.second(),
                    srcIfcId2DstIfcId.first()));
        });
        List<String> queryPpyNameList = Arrays.asList("res_ins_id", "name", "srcIfcId", "dstIfcId");
        TinyFQuerySQL querySql = tinyFInvQueryImpl
            .parseQuerySql(solution, "Point2PointLink", joiner.toString());
        List<Map<String, Object>> invs = queryInv(solution, "Point2PointLink",
            queryPpyNameList, querySql, time);
        // Here null is returned, not an empty map, so callers must handle null as well as empty.
        if (AnlyCollectionUtils.isEmpty(invs)) {
            LOGGER.error("getLinkInv empty,whereClause empty?{}",
                    AnlyStringUtils.isEmpty(querySql.getWhereClause()));
            return null;
        }

        // Keys use srcIfcId and dstIfcId as stored in the row, so a link found through the
        // reversed clause is keyed in stored order. Rows with the same key overwrite earlier ones.
        Map<String, Map<String, Object>> key2Inv = Maps.newHashMapWithExpectedSize(invs.size());
        invs.forEach(inv -> {
            String key = KeyManager.getKey(MapUtils.getString(inv, "srcIfcId", ""),
                MapUtils.getString(inv, "dstIfcId", ""));
            key2Inv.put(key, inv);
        });
        return key2Inv;
    }

    private String buildNodeFilter(Set<String> nodeIds) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String nodeId : nodeIds) {
            if (Objects.isNull(nodeId)
                    || AddressCheckUtils.checkIpv4(nodeId)
                    || nodeId.contains(":")
                    || !DigitUtils.isDigit(nodeId)) {
                continue;
            }
            // The first flag keeps the separator from appearing before the first clause.
            if (!first) {
                builder.append(TYINF_OR);
            }
            first = false;
            builder.append("Node.id == \"").append(nodeId).append('"');
        }
        return builder.toString();
    }

    /**
     * 获取一批nodeId对应配置
     *
     * @param nodeIds Set<String>
     * @param time    Long
     * @return List<Map < String, Object>>
     */
    public List<Map<String, Object>> getNodeInv(String solution, Set<String> nodeIds, Long time) {
        // When no node ID qualifies, the parsed where clause can end up empty, and queryInv then
        // returns an empty list without a query.
        String filter = buildNodeFilter(nodeIds);
        List<String> queryPpyNameList = Arrays
            .asList("res_ins_id", "name", "deviceType", "vendor", "managementIp");
        TinyFQuerySQL querySql = tinyFInvQueryImpl
            .parseQuerySql(solution, "Node", filter);
        List<Map<String, Object>> nodeInvList = queryInv(solution, "Node", queryPpyNameList,
            querySql, time);
        // An empty result is only logged, and the list is returned unchanged to the caller.
        if (AnlyCollectionUtils.isEmpty(nodeInvList)) {
            LOGGER.error("getNodeInv empty,whereClause empty?{},nodeIds:{}",
                    AnlyStringUtils.isEmpty(querySql.getWhereClause()), nodeIds);
        }
        return nodeInvList;
    }

    /**
     * 获取设备是否支持E2E相关能力
     *
     * @param nodeIds Set<String>
     * @return Map<String, Map<String, Object>>
     */
    public Map<String, Map<String, Object>> getNodeFeatures(String solution,
                                                            Set<String> nodeIds) {
        // Uses the same node ID filtering as getNodeInv, but asks for capability properties and
        // passes no timestamp.
        String filter = buildNodeFilter(nodeIds);
        List<String> queryPpyNameList = Arrays
            .asList("res_ins_id", "isSupportIpranE2EIfit", "isSupportIpranTraceIfit");
        TinyFQuerySQL querySql = tinyFInvQueryImpl.parseQuerySql(solution, "Node", filter);
        List<Map<String, Object>> nodeInvList = queryInv(solution, "Node",
            queryPpyNameList, querySql, null);
        if (AnlyCollectionUtils.isEmpty(nodeInvList)) {
            LOGGER.error("getNodeInv empty,whereClause empty?{},nodeIds:{}",
                    AnlyStringUtils.isEmpty(querySql.getWhereClause()), nodeIds);
        }
        // Rows are indexed by res_ins_id. A row without one goes under the empty-string key, and
        // duplicate IDs overwrite earlier rows.
        Map<String, Map<String, Object>> nodeId2Node = Maps
            .newHashMapWithExpectedSize(nodeInvList.size());
        for (Map<String, Object> node : nodeInvList) {
            nodeId2Node.put(AnlyMapUtils.getStr("res_ins_id", node, ""), node);
        }
        return nodeId2Node;
    }

    /**
     * 获取一批ifcId对应配置
     *
     * @param infIds   Collection<String>
     * @param nodeId2IfIndexs Collection<Pair<String, String>>
     * @param time     Long
     * @return Map<String, Map<String, Object>>
     */
    public Map<String, Map<String, Object>> getIfcInvMap(String solution,
                                                         Collection<String> infIds,
                                                         Collection<Pair<String, String>> nodeId2IfIndexs,
                                                         Long time,
                                                         List<String> queryPpyNameList) {
        // Filters interfaces by numeric interface ID or by a node and ifIndex pair. The caller
        // chooses which properties come back, so nodeId and ifIndex must be in the list for the
        // second key to be useful.
        String filter = buildIfcFilter(infIds, nodeId2IfIndexs);
        TinyFQuerySQL querySql = tinyFInvQueryImpl.parseQuerySql(solution, "Interface", filter);
        List<Map<String, Object>> ifcInvList = queryInv(solution, "Interface", queryPpyNameList,
            querySql, time);
        if (AnlyCollectionUtils.isEmpty(ifcInvList)) {
            LOGGER.error("getIfcInv empty,whereClause empty?{}",
                    AnlyStringUtils.isEmpty(querySql.getWhereClause()));
        }
        // Each row is stored twice, once under its res_ins_id and once under the nodeId/ifIndex
        // key, so lookups can use either. The map can hold up to twice as many entries as rows.
        Map<String, Map<String, Object>> key2Ifc = Maps.newHashMapWithExpectedSize(16);
        ifcInvList.forEach(ifc -> {
            String ifcId = MapUtils.getString(ifc, "res_ins_id", "");
            String key = KeyManager.getKey(MapUtils.getString(ifc, "nodeId", ""),
                MapUtils.getString(ifc, "ifIndex", ""));
            key2Ifc.put(ifcId, ifc);
            key2Ifc.put(key, ifc);
        });
        return key2Ifc;
    }

    private String buildIfcFilter(Collection<String> ifcIds,
                                   Collection<Pair<String, String>> nodeId2IfIndexs) {
        StringJoiner joiner = new StringJoiner(TYINF_OR);
        for (String ifcId : ifcIds) {
            // Interface IDs that are not all digits are dropped. Node and ifIndex pairs below are
            // added without any check.
            if (DigitUtils.isDigit(ifcId)) {
                joiner.add(String.format(Locale.ENGLISH,
                        "(Interface.id == \"%s\")",
                        ifcId));
            }
        }
        for (Pair<String, String> nodeId2IfIndex : nodeId2IfIndexs) {
            joiner.add(String.format(Locale.ENGLISH,
                    "(Interface.nodeId == \"%s\" && Interface.ifIndex == \"%s\")",
                    nodeId2IfIndex.first(),
                    nodeId2IfIndex.second()));
        }
        // The OR list is wrapped in parentheses. With no usable IDs or pairs, the result is just
        // "()".
        return "(" + joiner.toString() + ")";
    }
}

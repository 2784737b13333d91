/*
 * Turns iFIT path rows, each a map describing one link from ne_id to dst_ne_id, into one IfitHop
 * per distinct node. initHops drops invalid rows, sorts the rest by hop_index, and rejects the
 * whole input when an index repeats. It then numbers nodes in order of first appearance through
 * addIfitHop and fills the interface indexes from each row. initHopsByPtnTtl instead hands parsing
 * of a path string to PtnTtlPathHelper.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.common.model.loader.PtnTtlPathHelper;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

import org.apache.commons.collections4.MapUtils;
import org.springframework.util.StringUtils;

@EqualsAndHashCode(callSuper = true)
public class IfitHop extends StraightHop {

    private static final Logger LOGGER = LoggerFactory.getLogger(IfitHop.class);

    public IfitHop(String name, String uniqueId) {
        super(name, uniqueId);
    }

    public static List<? extends Hop> initHopsByPtnTtl(String pathStr) {
        PtnTtlPathHelper ptnTtlPathHelper = new PtnTtlPathHelper();
        return new ArrayList<>(ptnTtlPathHelper.createTllPathHops(pathStr));
    }

    /**
     * 以下字段，都是从出向角度设置，可以直接使用
     * ne_id
     * dst_ne_id
     * ifit_inif_index
     * ifit_outif_index
     * hop_index
     */
    public static List<? extends Hop> initHops(List<Map<String, Object>> hops) {
        // A row passes only with distinct non-empty ne_id and dst_ne_id and a hop_index that
        // MapUtils can read as an integer; the sort then puts the rows in path order.
        List<Map<String, Object>> sortedHops = hops.stream().filter(IfitHop::isValidChannelHop).filter(
            map -> Objects.nonNull(MapUtils.getInteger(map, "hop_index"))).sorted(
            Comparator.comparingInt(map -> MapUtils.getInteger(map, "hop_index"))).collect(Collectors.toList());

        // Grouping by hop_index counts the distinct values; indexes 1, 1, 2 give 2 groups for 3
        // rows, so the input list is cleared and an empty result is returned.
        int disctinctHopSize = sortedHops.stream().collect(
            Collectors.groupingBy(hop -> MapUtils.getInteger(hop, "hop_index")))
            .size();
        if (disctinctHopSize < sortedHops.size()) {
            LOGGER.error("has same hopIndex");
            hops.clear();
            return Collections.emptyList();
        }

        Map<String, IfitHop> id2IfitHops = Maps.newHashMapWithExpectedSize(hops.size() + 1);
        int index = 0;
        // Rows 1: A to B and 2: B to C give A index 0, B index 1 and C index 2, because B is
        // already present when row 2 is read.
        for (Map<String, Object> hop : sortedHops) {
            index = addIfitHop(id2IfitHops, index, hop, "ne_id");
            index = addIfitHop(id2IfitHops, index, hop, "dst_ne_id");
        }

        // Both lookups find a hop because the loop above added every ne_id and dst_ne_id of the
        // sorted rows; a middle node takes its out index from its outgoing row and its in index
        // from its incoming row.
        sortedHops.forEach(hop -> {
            String srcNodeId = MapUtils.getString(hop, "ne_id", "");
            String dstNodeId = MapUtils.getString(hop, "dst_ne_id", "");
            id2IfitHops.get(srcNodeId).setOutIfcIndex(MapUtils.getString(hop, "ifit_inif_index", ""));
            id2IfitHops.get(dstNodeId).setInIfcIndex(MapUtils.getString(hop, "ifit_outif_index", ""));
        });
        return id2IfitHops.values().stream().collect(Collectors.toList());
    }

    private static boolean isValidChannelHop(Map<String, Object> pathChannelHop) {
        Object srcNodeId = pathChannelHop.get("ne_id");
        if (StringUtils.isEmpty(srcNodeId)) {
            LOGGER.error("srcNodeId is empty,pathChannelHop:{}", pathChannelHop);
            return false;
        }
        Object dstNodeId = pathChannelHop.get("dst_ne_id");
        if (StringUtils.isEmpty(dstNodeId)) {
            LOGGER.error("dstNodeId is empty,pathChannelHop:{}", pathChannelHop);
            return false;
        }
        if (Objects.equals(srcNodeId.toString(), dstNodeId.toString())) {
            LOGGER.error("srcNodeId and dstNodeId is same,pathChannelHop:{}", pathChannelHop);
            return false;
        }
        if (StringUtils.isEmpty(pathChannelHop.get("hop_index"))) {
            LOGGER.error("hopIndex is empty,pathChannelHop:{}", pathChannelHop);
            return false;
        }
        return true;
    }

    /**
     * Creates a hop only for a node not seen yet and advances the counter only then, returning the
     * counter for the next call.
     */
    private static int addIfitHop(Map<String, IfitHop> id2IfitHops, int index, Map<String, Object> hop,
        String columnNameNeId) {
        String nodeId = MapUtils.getString(hop, columnNameNeId, "");
        if (!id2IfitHops.containsKey(nodeId)) {
            IfitHop ifitHop = new IfitHop(nodeId, nodeId);
            ifitHop.setHopIndex(index);
            ifitHop.setNodeId(nodeId);
            index++;
            id2IfitHops.put(nodeId, ifitHop);
        }
        return index;
    }

    @Override
    public EnumLinkType getLinkType() {
        return EnumLinkType.SRBE;
    }

}

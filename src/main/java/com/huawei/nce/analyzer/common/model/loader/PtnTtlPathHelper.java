/*
 * Turns a PTN TTL path string into an ordered list of IfitHop objects. createTllPathHops parses
 * interfaces, groups consecutive ones by node ID and keeps at most two per group, then builds one
 * hop per group. setHopIfcInfo fills in the in and out interfaces by direction. Both methods share
 * a counter that counts down, so placeholder IDs stay unique across the whole path.
 */
package com.huawei.nce.analyzer.common.model.loader;

import com.huawei.nce.analyzer.common.model.base.path.IfitHop;
import com.huawei.nce.analyzer.common.model.loader.consts.EnumPtnDirection;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.PtnTtlIfc;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 封装Ptn LTN获取到的TTL判级中获取的路径串，构造成业务路径
 *
 */
public class PtnTtlPathHelper {
    /**
     * 一个节点最多有两个接口，一个进一个出
     */
    private static final int IFC_SIZE = 2;

    /**
     * 根据路径生成流路径信息
     *
     * @param pathStr 路径串
     * @return List 路径Hops
     */
    public List<IfitHop> createTllPathHops(String pathStr) {
        // An empty parse result returns an immutable empty list, which also keeps ifcs.get(0)
        // below from failing.
        List<PtnTtlIfc> ifcs = Ifc.buildIfcs(pathStr, PtnTtlIfc.class);
        if (AnlyCollectionUtils.isEmpty(ifcs)) {
            return Collections.emptyList();
        }
        List<List<PtnTtlIfc>> nodeIfcsList = new ArrayList<>();
        String lastNodeId = ifcs.get(0).getNodeId();
        List<PtnTtlIfc> nodeIfc = new ArrayList<>(IFC_SIZE);
        // 按照节点分组
        for (PtnTtlIfc ifc : ifcs) {
            String nodeId = ifc.getNodeId();
            // Only consecutive equal node IDs are grouped: nodes A, A, B, A give groups [A,A],
            // [B], [A], so a node that is visited again gets a second hop.
            if (!Objects.equals(nodeId, lastNodeId)) {
                nodeIfcsList.add(new ArrayList<>(nodeIfc));
                nodeIfc.clear();
            }
            if (nodeIfc.size() < IFC_SIZE) {
                nodeIfc.add(ifc);
            }
            lastNodeId = nodeId;
        }
        // Adds the last group, which the loop never adds because no change of node follows it.
        nodeIfcsList.add(new ArrayList<>(nodeIfc));
        List<IfitHop> pathHops = new ArrayList<>(16);
        int invalidIndex = -1;
        int hopIndex = 0;
        for (List<PtnTtlIfc> nodeIfcs : nodeIfcsList) {
            String nodeId = nodeIfcs.get(0).getNodeId();
            // Node ID "0" becomes a negative placeholder, and the first placeholder in a path is
            // "-1".
            if (Objects.equals(nodeId, "0")) {
                nodeId = String.valueOf(invalidIndex--);
            }
            IfitHop hop = new IfitHop(nodeId, nodeId);
            hop.setHopIndex(hopIndex++);
            hop.setNodeId(nodeId);
            // Takes the counter back so interface placeholders continue the same sequence.
            invalidIndex = setHopIfcInfo(invalidIndex, nodeIfcs, hop);
            pathHops.add(hop);
        }
        return pathHops;
    }

    /**
     * Returns the counter after its own decrements; for example, called with -1 for a hop whose
     * only interface is ingress, it sets the out ID to "-1" and returns -2.
     */
    private int setHopIfcInfo(int invalidIndexPara, List<PtnTtlIfc> nodeIfcs, IfitHop hop) {
        int invalidIndex = invalidIndexPara;
        for (PtnTtlIfc ifc : nodeIfcs) {
            String ifcId = ifc.getIfcId();
            if (Objects.equals(ifcId, "0")) {
                ifcId = String.valueOf(invalidIndex--);
            }
            String ifIndex = ifc.getIfIndex();
            String direction = ifc.getDirection();
            if (Objects.equals(direction, EnumPtnDirection.INGRESS.getDirection())
                    || Objects.equals(direction, EnumPtnDirection.TRANSITINPUT.getDirection())) {
                hop.setInIfcId(ifcId);
                hop.setInIfcIndex(ifIndex);
            } else if (Objects.equals(direction, EnumPtnDirection.EGRESS.getDirection())
                    || Objects.equals(direction, EnumPtnDirection.TRANSITOUTPUT.getDirection())) {
                hop.setOutIfcId(ifcId);
                hop.setOutIfcIndex(ifIndex);
            }
        }
        // A missing in-interface, including one whose direction matched none of the four values,
        // still gets a placeholder ID.
        if (StringUtils.isEmpty(hop.getInIfcId())) {
            hop.setInIfcId(String.valueOf(invalidIndex--));
        }
        if (StringUtils.isEmpty(hop.getOutIfcId())) {
            hop.setOutIfcId(String.valueOf(invalidIndex--));
        }
        return invalidIndex;
    }
}

/*
 * Turns a list of point-to-point links into an L2TopoGraph. build() first adds one node per
 * distinct device id found at either end of any link. Each node is tagged with the role looked up
 * by device id and with that role's position in the role order list. It then adds the edges. Nodes
 * must exist before edges, because buildEdges looks up both end nodes by id and skips links whose
 * ends are absent.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.DeviceRole;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.PointToPointLink;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: Build topo from links.
 */
public class L2linkTopoFactoryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2linkTopoFactoryService.class);
    private static final String TRY_TO_CONNECT_UNKNOWN_DEVICE_IGNORED = "try to connect unknown device, ignored. "
            + "aEndDeviceId: {}, aEndDeviceName: {}, zEndDeviceId: {}, zEndDeviceName: {}";

    private final List<PointToPointLink> l2links;
    /**
     * Device id to role name, filled from the DeviceRole list; if two entries share a resInsId,
     * the later one wins because HashMap.put overwrites.
     */
    private final Map<String, String> deviceIdToDeviceRoles;
    private final List<String> deviceRoleOrders;

    /**
     * 构造方法
     * @param l2links     l2link
     * @param deviceRoles 所有deviceRole
     * @param deviceRoleOrders 所有deviceRole排序
     */
    public L2linkTopoFactoryService(List<PointToPointLink> l2links, List<DeviceRole> deviceRoles,
                                    List<String> deviceRoleOrders) {
        this.l2links = l2links;
        this.deviceIdToDeviceRoles = new HashMap<>(deviceRoles.size());
        deviceRoles.forEach(deviceRole -> this.deviceIdToDeviceRoles.put(deviceRole.getResInsId(), deviceRole.getRole()));
        this.deviceRoleOrders = deviceRoleOrders;
    }

    /**
     * build topology from l2Link
     * @return l2 link info topo
     */
    L2TopoGraph build() {
        LOGGER.info("Begin to build L2TopoGraph");
        L2TopoGraph topo = new L2TopoGraph();
        buildNodes(topo);
        buildEdges(topo);
        LOGGER.info("End to build L2TopoGraph");
        return topo;
    }

    private void buildNodes(L2TopoGraph topo) {
        Set<String> nodeIds = new HashSet<>();
        for (PointToPointLink l2link : l2links) {
            String fromDevId = l2link.getAEndDeviceId();
            // The set stops a device that appears on many links from being added twice; its name
            // comes from the first link that mentions it.
            if (!nodeIds.contains(fromDevId)) {
                // A device with no role gives null here, and indexOf then returns -1, as it does
                // for a role missing from the order list; with order [a, b, c], role "b" gives 1.
                final String nodeRoleName = deviceIdToDeviceRoles.get(fromDevId);
                topo.addNode(fromDevId, l2link.getAEndDeviceName(), nodeRoleName, deviceRoleOrders.indexOf(nodeRoleName));
                nodeIds.add(fromDevId);
            }
            String toDevId = l2link.getZEndDeviceId();
            if (!nodeIds.contains(toDevId)) {
                final String nodeRoleName = deviceIdToDeviceRoles.get(toDevId);
                topo.addNode(toDevId, l2link.getZEndDeviceName(), nodeRoleName, deviceRoleOrders.indexOf(nodeRoleName));
                nodeIds.add(toDevId);
            }
        }
    }

    private void buildEdges(L2TopoGraph topo) {
        for (PointToPointLink l2link : l2links) {
            // A link whose end is not in the graph is logged and skipped instead of failing the
            // whole build.
            if (topo.notContainsByNodeId(l2link.getAEndDeviceId()) || topo.notContainsByNodeId(l2link.getZEndDeviceId())) {
                LOGGER.warn(TRY_TO_CONNECT_UNKNOWN_DEVICE_IGNORED,
                    l2link.getAEndDeviceId(), l2link.getAEndDeviceName(), l2link.getZEndDeviceId(),
                        l2link.getZEndDeviceName());
                continue;
            }
            TopoNodeInfo fromNode = topo.getNodeById(l2link.getAEndDeviceId());
            TopoNodeIfcInfo fromIfc = new TopoNodeIfcInfo();
            fromIfc.setIfcId(l2link.getSrcIfcId());
            fromIfc.setIfcName(l2link.getAEndInterfaceName());
            fromIfc.setDeviceId(fromNode.getNodeId());

            TopoNodeInfo toNode = topo.getNodeById(l2link.getZEndDeviceId());
            TopoNodeIfcInfo toIfc = new TopoNodeIfcInfo();
            toIfc.setIfcId(l2link.getDstIfcId());
            toIfc.setIfcName(l2link.getZEndInterfaceName());
            toIfc.setDeviceId(toNode.getNodeId());

            // Each link becomes two directed edges, A to Z and Z to A, sharing the same node and
            // interface objects, so the graph holds the link in both directions.
            topo.addEdge(fromNode, fromIfc, toNode, toIfc);
            topo.addEdge(toNode, toIfc, fromNode, fromIfc);
        }
    }
}

/*
 * Relates a root device to a child when a root port that has both IP and mask lies in the child's
 * IP segment as judged by DiscoveryUtils.inSameIpSegment. The reversed flag is not used.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.HasIpMaskMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;

import java.util.Collection;

/**
 * 网段关系
 */
public class IpSegmentRelation implements Relation {
    @Override
    public boolean isRelated(NetworkElement root, NetworkElement child, boolean reversed) {
        Collection<Port> portTable = root.getPortTable();
        // A missing or empty port table, or a child without an IP, gives false and leaves the
        // master port untouched.
        if (portTable == null || portTable.isEmpty() || child.getIp() == null) { return false; }

        for (HasIpMaskMac port : portTable) {
            if (port.getIp() != null && port.getMask() != null && DiscoveryUtils.inSameIpSegment(port, child)) {
                // The first matching port in table order becomes root's master port, so this check
                // mutates root.
                root.setMasterPort(port);
                return true;
            }
        }

        return false;
    }

    @Override
    public RelationItem getRelatedKey() {
        // Always null here.
        return null;
    }

}

/*
 * Describes one up/down-link relationship: a parent and a child port, the sets of all up-link and
 * down-link ports, an integer id, a port-to-id cache and a merged flag. equals and hashCode use
 * only the four port fields, so the id, the cache and the flag never affect whether two trees
 * count as the same. The port sets start as HashSets, which makes equality independent of order.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * <p>
 * Description: 上下连关系树.
 * </p >
 **/
public class VirtualNodeTree {

    /**
     * 树的ID,用来区分多个相同上下连关系的树.
     */
    private Integer id = 0;

    /**
     * 父端口.
     */
    private OriginPort parentPort;

    /**
     * 所有父端口列表.
     */
    private Collection<OriginPort> upPorts = new HashSet<>(10);

    /**
     * 所有下连端口列表.
     */
    private Collection<OriginPort> downPorts = new HashSet<>(10);

    /**
     * 子端口.
     */
    private OriginPort childPort;

    /**
     * 端口到实体Id的缓存对象.
     */
    private Map<OriginPort, String> portUuid2Meids;

    /**
     * 是否已经被合并.
     */
    private boolean merged;

    /**
     * Returns the live set. Changing it alters the hash code, so a tree held in a hash-based
     * collection must not have its ports changed while it is stored there.
     */
    public Collection<OriginPort> getDownPorts() {
        return downPorts;
    }

    public void setDownPorts(Collection<OriginPort> downPorts) {
        this.downPorts = downPorts;
    }

    /**
     * Combines childPort, downPorts, parentPort and upPorts with prime 31 from a start of 1, using
     * 0 for each null field. With all four null the steps are 31, 961, 29791, 923521.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((childPort == null) ? 0 : childPort.hashCode());
        result = prime * result + ((downPorts == null) ? 0 : downPorts.hashCode());
        result = prime * result + ((parentPort == null) ? 0 : parentPort.hashCode());
        result = prime * result + ((upPorts == null) ? 0 : upPorts.hashCode());
        return result;
    }

    /**
     * Uses the same four fields in the same order as hashCode, each compared null-safely. An exact
     * class match is required, so a subclass never equals this type.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        VirtualNodeTree other = (VirtualNodeTree) obj;
        // Null on this side matches only null on the other side; otherwise the field's own equals
        // decides.
        if (childPort == null) {
            if (other.childPort != null) {
                return false;
            }
        } else if (!childPort.equals(other.childPort)) {
            return false;
        }
        if (downPorts == null) {
            if (other.downPorts != null) {
                return false;
            }
        } else if (!downPorts.equals(other.downPorts)) {
            return false;
        }
        if (parentPort == null) {
            if (other.parentPort != null) {
                return false;
            }
        } else if (!parentPort.equals(other.parentPort)) {
            return false;
        }
        if (upPorts == null) {
            if (other.upPorts != null) {
                return false;
            }
        } else if (!upPorts.equals(other.upPorts)) {
            return false;
        }
        return true;
    }


    /**
     * Prints the id and the four port fields, leaving out the cache and the merged flag.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VirtualNodeTree{")
                .append("id=").append(id)
                .append(", parentPort=").append(parentPort)
                .append(", upPorts=").append(upPorts)
                .append(", downPorts=").append(downPorts)
                .append(", childPort=").append(childPort)
                .append('}');
        return sb.toString();
    }

    /**
     * Starts at 0 and changes only through setId.
     */
    public Integer getId() {
        return id;
    }

    public OriginPort getParentPort() {
        return parentPort;
    }

    public Collection<OriginPort> getUpPorts() {
        return upPorts;
    }

    public OriginPort getChildPort() {
        return childPort;
    }

    /**
     * Null until setPortUuid2Meids is called, because no map is created for it.
     */
    public Map<OriginPort, String> getPortUuid2Meids() {
        return portUuid2Meids;
    }

    /**
     * Defaults to false until setMerged is called.
     */
    public boolean isMerged() {
        return merged;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setParentPort(OriginPort parentPort) {
        this.parentPort = parentPort;
    }

    public void setUpPorts(Collection<OriginPort> upPorts) {
        this.upPorts = upPorts;
    }

    public void setChildPort(OriginPort childPort) {
        this.childPort = childPort;
    }

    public void setPortUuid2Meids(Map<OriginPort, String> portUuid2Meids) {
        this.portUuid2Meids = portUuid2Meids;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }
}

/*
 * Wraps a network element that has a single up-link port. Role, name, addresses and uuid are read
 * straight from the wrapped element, and up-link and down-link port lists are kept beside it.
 * Setting the single up-link port also rebuilds the up-link list, so the two fields agree after
 * that call.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SingleUpLinkNe implements HasUuid {

    private L2NetworkElement ne;

    private MultiVlanPort theUpLinkPort;

    private Collection<MultiVlanPort> upLinkPorts;

    private Collection<MultiVlanPort> downLinkPorts = new ArrayList<>(0);

    /**
     * 单上联构造方法.
     */
    public SingleUpLinkNe(L2NetworkElement ne) {
        // The element is required here because every getter delegates to it.
        if (null == ne) {
            throw new IllegalArgumentException("ne is null");
        }
        this.ne = ne;
    }

    public String getRoleName() {
        return ne.getOsRoleName();
    }

    public String getName() {
        return ne.getShowName();
    }

    public String getIp() {
        return ne.getIpAddress();
    }

    public String getMac() {
        return ne.getMacAddress();
    }

    /**
     * Replaces upLinkPorts with a new one-element list holding the given port, even when that port
     * is null.
     */
    public void setTheUpLinkPort(MultiVlanPort theUpLinkPort) {
        this.theUpLinkPort = theUpLinkPort;
        List<MultiVlanPort> upLinkPorts = new ArrayList<>(1);
        upLinkPorts.add(theUpLinkPort);
        this.setUpLinkPorts(upLinkPorts);
    }

    @Override
    public String getUuid() {
        return ne.getUuid();
    }

    /**
     * The uuid lives on the wrapped element, so setting it here changes that element for every
     * holder of it.
     */
    @Override
    public void setUuid(String uuid) {
        this.ne.setUuid(uuid);
    }

    @Override
    public boolean equals(Object o) {
        // Equality looks at the element and the single up-link port only; the port lists play no
        // part.
        if (this == o) return true;
        if (!(o instanceof SingleUpLinkNe)) return false;

        SingleUpLinkNe that = (SingleUpLinkNe) o;

        if (!ne.equals(that.getNe())) return false;
        // With no single up-link port set, only the same reference compares equal.
        if (theUpLinkPort == null) return false;
        return theUpLinkPort.equals(that.getTheUpLinkPort());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 when upLinkPorts is null, so the hash is then just the
        // element's hash.
        return ne.hashCode() + Objects.hashCode(upLinkPorts);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getNe().toString()).append(this.upLinkPorts);
        return builder.toString();
    }

    public L2NetworkElement getNe() {
        return ne;
    }

    public MultiVlanPort getTheUpLinkPort() {
        return theUpLinkPort;
    }

    public Collection<MultiVlanPort> getUpLinkPorts() {
        return upLinkPorts;
    }

    public Collection<MultiVlanPort> getDownLinkPorts() {
        return downLinkPorts;
    }

    public void setNe(L2NetworkElement ne) {
        this.ne = ne;
    }


    /**
     * Sets the list alone and leaves theUpLinkPort as it was.
     */
    public void setUpLinkPorts(Collection<MultiVlanPort> upLinkPorts) {
        this.upLinkPorts = upLinkPorts;
    }


    public void setDownLinkPorts(Collection<MultiVlanPort> downLinkPorts) {
        this.downLinkPorts = downLinkPorts;
    }
}

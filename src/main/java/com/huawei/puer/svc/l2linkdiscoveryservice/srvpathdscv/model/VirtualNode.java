/*
 * Holds one list of physical ports, starting empty. The getter returns that live list, and the
 * setter swaps in another reference.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 虚端口互联的物理层端口集合.
 * </p >
 **/
public class VirtualNode {

    /**
     * 端口合集.
     */
    private List<OriginPort> ports = new ArrayList<>(0);

    public List<OriginPort> getPorts() {
        return ports;
    }

    public void setPorts(
            List<OriginPort> ports) {
        this.ports = ports;
    }
}

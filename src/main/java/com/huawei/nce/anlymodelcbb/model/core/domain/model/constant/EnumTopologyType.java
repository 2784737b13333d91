package com.huawei.nce.anlymodelcbb.model.core.domain.model.constant;

/**
 * Topology type enum.
 */
public enum EnumTopologyType {
    /** Physical topology. */
    PHYSICAL_TOPO,

    /** L3VPN topology. */
    L3VPN_TOPO,

    /** L2VPN topology. */
    L2VPN_TOPO;
}

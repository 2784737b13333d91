/*
 * Holds REST paths for the resource-model service; each resource path is REST_HEAD_PMERES followed
 * by a resource type and /objects, so MAC_FORWARDING_TABLE_PTN, for example, is the shared head
 * plus PTNVSI/objects.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.common;

/**
 * puer资源模型URI
 *
 */
public final class UriConstants {

    public static final String REST_HEAD_PMERES = "/rest/pmeresmgmt/v1/resources/";

    public static final String STATISTICS = "/statistics";

    public static final String MAC_FORWARDING_TABLE_LSW =
            REST_HEAD_PMERES + "LSWVlanAndMac/objects";

    public static final String MAC_FORWARDING_TABLE_OLT = REST_HEAD_PMERES + "OltInfMac/objects";

    public static final String MAC_FORWARDING_TABLE_BRAS_SR =
            REST_HEAD_PMERES + "InfUser/objects";

    public static final String MAC_FORWARDING_TABLE_PTN = REST_HEAD_PMERES + "PTNVSI/objects";

    public static final String VRRP_AND_RPF = REST_HEAD_PMERES + "BrasSubInfRpf/objects";

    public static final String VRRP = REST_HEAD_PMERES + "VRRP/objects";

    private UriConstants() {
    }
}

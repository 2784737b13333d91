/*
 * Byte lengths of IPv4 (4) and IPv6 (16) addresses.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address;

class AddressIpBytes {
    public static final int V4 = AddressIp.NUM_4;

    public static final int V6 = AddressIp.NUM_16;

}

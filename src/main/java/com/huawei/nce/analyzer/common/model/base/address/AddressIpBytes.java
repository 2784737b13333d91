/*
 * Holds the byte lengths of IPv4 and IPv6 addresses for sizing arrays.
 */
package com.huawei.nce.analyzer.common.model.base.address;

public class AddressIpBytes {
    public static final int V4 = 4;
    public static final int V6 = 16;

    public AddressIpBytes() {
    }
}

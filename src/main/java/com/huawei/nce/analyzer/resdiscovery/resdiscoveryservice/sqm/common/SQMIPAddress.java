package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

/**
 * An IP address as text with its mask given as a prefix length (for example 24), as stored in the
 * search tables' address and mask columns.
 */
public class SQMIPAddress {
    private static final int IPV4_BITS = 32;

    private static final long IPV4_ALL = 0xFFFFFFFFL;

    private String ip;

    private Integer mask;

    public SQMIPAddress() {
    }

    public SQMIPAddress(String ip, Integer mask) {
        this.ip = ip;
        this.mask = mask;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getMask() {
        return mask;
    }

    public void setMask(Integer mask) {
        this.mask = mask;
    }

    /**
     * The network address of an IPv4 address under its mask, as an unsigned 32-bit value; a
     * missing mask counts as a host address (/32). -1 when the address is not dotted IPv4.
     */
    @JsonIgnore
    public long getIPv4NetAddr() {
        if (ip == null) {
            return -1L;
        }
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            return -1L;
        }
        long value = 0;
        for (String part : parts) {
            int octet;
            try {
                octet = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                return -1L;
            }
            if (octet < 0 || octet > 255) {
                return -1L;
            }
            value = (value << 8) | octet;
        }
        int prefix = mask == null ? IPV4_BITS : Math.max(0, Math.min(IPV4_BITS, mask));
        long netMask = prefix == 0 ? 0L : (IPV4_ALL << (IPV4_BITS - prefix)) & IPV4_ALL;
        return value & netMask;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SQMIPAddress)) {
            return false;
        }
        SQMIPAddress other = (SQMIPAddress) obj;
        return Objects.equals(ip, other.ip) && Objects.equals(mask, other.mask);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, mask);
    }

    @Override
    public String toString() {
        return mask == null ? String.valueOf(ip) : ip + "/" + mask;
    }
}

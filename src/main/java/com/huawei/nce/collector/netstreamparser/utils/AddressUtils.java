/*
 * Helpers that turn raw bytes into IPv4 addresses and compare addresses null-safely.
 * NetStreamV5Parser.parseRecord calls readInetAddress three times per record to read consecutive
 * 4-byte address fields, and NetStreamV5Record.equals relies on equals.
 */
package com.huawei.nce.collector.netstreamparser.utils;

import com.google.common.net.InetAddresses;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import io.netty.buffer.ByteBuf;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Utils for IP addresses
 */
public final class AddressUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AddressUtils.class);

    private static final InetAddress DEFAULT_INET_ADDRESS = InetAddresses.forString("0.0.0.0");

    private static final int ARRAY_SIZE = 4;

    private AddressUtils() {
    }

    public static InetAddress readInetAddress(ByteBuf byteBuf) {
        byte[] ipByteArray = new byte[ARRAY_SIZE];
        byteBuf.readBytes(ipByteArray);
        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByAddress(ipByteArray);
        } catch (UnknownHostException e) {
            LOGGER.error("UnknownHostException happens when getInetAddress.");
            inetAddress = DEFAULT_INET_ADDRESS;
        }
        return inetAddress;
    }

    /**
     * Null-safe equality: two nulls match, a single null never matches, and otherwise
     * InetAddress.equals decides.
     */
    public static boolean equals(InetAddress srcAddr, InetAddress dstAddr) {
        if (srcAddr == null && dstAddr == null) {
            return true;
        }
        if (srcAddr != null && dstAddr != null) {
            return srcAddr.equals(dstAddr);
        }
        return false;
    }
}

package com.huawei.puer.svc.iplinkdiscoveryservice.util;

import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

/**
 * NWCalculate Utility<br/>
 */
public final class NWCalculateUtil {
    /**
     * ip addr first<br/>
     **/
    private static final int IP_FIRST = 0;
    
    /**
     * ip addr second<br/>
     **/
    private static final int IP_SECOND = 1;
    
    /**
     * ip addr third<br/>
     **/
    private static final int IP_THIRD = 2;
    
    /**
     * ip addr four<br/>
     **/
    private static final int IP_FOUR = 3;
    
    /**
     * the separator of ip addr<br/>
     **/
    private static final String IP_SPLITOR = "\\.";
    
    /**
     * the format of ip addr<br/>
     **/
    private static final String IP_FORMAT = "%s.%s.%s.%s";

    private NWCalculateUtil() {
    }
    /**
     * Return ipNet address<br>
     * 
     * @param ipAddr via ipAddr
     * @param ipMask the ipmask
     * @return String
     */
    public static String getNwAddress(String ipAddr, String ipMask) {
        // An empty string is the result for every rejected input.
        String calMaskAddr = "";
        if (ipAddr == null || ipAddr.isEmpty() ) {
            return calMaskAddr;
        }
        // The mask is only checked as an IPv4 address, not for contiguous bits.
        if (!isValidIp(ipAddr) || !isValidIp(ipMask)) {
            return calMaskAddr;
        }

        String[] hostArray = ipAddr.split(IP_SPLITOR);
        String[] maskArray = ipMask.split(IP_SPLITOR);
        int[] values = new int[hostArray.length];
        for (int i = 0; i < hostArray.length; i++) {
            values[i] = Integer.parseInt(hostArray[i]) & Integer.parseInt(maskArray[i]);
        }
        // Exactly four octets are read, so this relies on both inputs having passed the IPv4
        // check.
        calMaskAddr =
            String.format(IP_FORMAT, values[IP_FIRST], values[IP_SECOND], values[IP_THIRD], values[IP_FOUR]);
        return calMaskAddr;
    }

    /**
     * is valid ip<br>
     * 
     * @param ip ipAddr
     * @return boolean
     */
    public static boolean isValidIp(String ip) {
        return AddressCheckUtils.checkIpv4(ip);
    }
    
    /**
     * Determine valid IPmask<br>
     * 
     * @param ipMask IP mask
     * @return valid result
     */
    public static boolean isValidThirtyIPMask(String ipMask) {
        // Only this exact text matches; this is the same value as Constants.MASK_30BIT.
        return "255.255.255.252".equals(ipMask);
    }
    
    /**
     * Generate unique key for IPLink exid<br>
     * 
     * @param srcMEIP srcMEIP source ME IP
     * @param srcPortShowname srcPortShowname source port name
     * @param dstMEIP dstMEIP destination ME IP
     * @param dstPortShowname dstPortShowname destinaiton ME port name
     * @return String, unique key: exid, base64(MEIP1$PORTNAME1$MEIP2$PORTNAME2)
     */
    public static String generateLinkExId(String srcMEIP, String srcPortShowname,
                                          String dstMEIP, String dstPortShowname) {
        // The order of the ends matters, so swapping source and destination gives a different id.
        // Null arguments become "null" through concatenation. The URL-safe form uses '-' and '_'
        // and has no padding.
        return Base64.encodeBase64URLSafeString((srcMEIP + "$" + srcPortShowname
                + "$" + dstMEIP + "$" + dstPortShowname)
                .getBytes(Charset.forName("UTF-8")));
    }
}

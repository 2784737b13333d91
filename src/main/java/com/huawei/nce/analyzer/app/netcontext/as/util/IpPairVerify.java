/*
 * Accepts a string of the form "start-end" only when both sides pass IPVerify, split into four
 * dotted parts and the start does not sort after the end. The octets are compared numerically from
 * left to right.
 */
package com.huawei.nce.analyzer.app.netcontext.as.util;

import com.misara.cbb.common.validator.IPVerify;

public class IpPairVerify {
    private static final String IP_SPLITOR = "\\.";

    private static final String IP_CONNECTOR = "-";

    private static final int IP_PAIR_LENGTH = 2;

    private static final int IP_LENGTH = 4;

    public boolean isValidIpPair(String ipPair) {
        if (ipPair == null) {
            return false;
        }
        String[] ipPairs = ipPair.split(IP_CONNECTOR);
        // A single address with no hyphen splits into one part and is rejected.
        if (ipPairs.length != IP_PAIR_LENGTH) {
            return false;
        }
        IPVerify ipverify = new IPVerify();
        if (!ipverify.verify(ipPairs[0]) || !ipverify.verify(ipPairs[1])) {
            return false;
        }
        return isValidStartAndEnd(ipPairs[0], ipPairs[1]);
    }

    private boolean isValidStartAndEnd(String startIp, String endIp) {
        // The dot is escaped because split takes a regular expression.
        String[] startIpStrs = startIp.split(IP_SPLITOR);
        String[] endIpStrs = endIp.split(IP_SPLITOR);
        // Requiring four parts keeps the loop and parseInt within bounds whatever form IPVerify
        // accepts.
        if (startIpStrs.length != IP_LENGTH || endIpStrs.length != IP_LENGTH) {
            return false;
        }
        for (int i = 0; i < IP_LENGTH; i++) {
            if (Integer.parseInt(startIpStrs[i]) > Integer.parseInt(endIpStrs[i])) {
                return false;
            }
            if (Integer.parseInt(startIpStrs[i]) < Integer.parseInt(endIpStrs[i])) {
                return true;
            }
        }
        // Identical addresses count as a valid one-address range.
        return true;
    }
}

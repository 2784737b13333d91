/*
 * Represents an ONU node whose parent PON port and name are parsed from a string in the shape
 * buildPortAndAlias produces. The constructor sets the node type and resource id, then derives
 * refParentLTP and the name from that string. getOnuId later relies on refParentLTP to strip the
 * port prefix from the native id.
 */
package com.huawei.nce.fan.odn.mode;

import java.util.StringTokenizer;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

/**
 * 光猫对象
 */
@EqualsAndHashCode(callSuper = true)
public class Onu extends Node {
    public static final String ONU_NATIVEID_PREFIX = "ONU=";
    private static final long serialVersionUID = 7691824471263097666L;
    private static final int SLASH_VALUE_NUM = 5;

    @Getter
    private String refParentLTP = "";

    public Onu(String resId, String portAndAlias) {
        super(NodeType.ONU);
        setResId(resId);
        parsePortAndAlias(portAndAlias);
    }

    public static String buildPortAndAlias(String onuRes, String onuAlias) {
        return ONU_NATIVEID_PREFIX + ResId.buildResId(onuRes).getPonRes() + "/" + onuAlias;
    }

    private void parsePortAndAlias(String portAndAlias) {
        String portAndAliasTmp = portAndAlias.replaceAll(ONU_NATIVEID_PREFIX, "");
        StringTokenizer st = new StringTokenizer(portAndAliasTmp, "/");
        if (st.countTokens() >= SLASH_VALUE_NUM) {
            String ip = st.nextToken();
            String frame = st.nextToken();
            String slot = st.nextToken();
            String port = st.nextToken();
            ResId ponPortRes = new ResId(ip, frame, slot, port);
            refParentLTP = ponPortRes.toString();
            String ltpPrefix = refParentLTP + "/";
            int index = portAndAliasTmp.indexOf(ltpPrefix);
            if (index < 0) {
                return;
            }
            this.name = portAndAliasTmp.substring(index + ltpPrefix.length());
        }
    }

    public String getOnuId() {
        // A null or empty nativeId gives "". A nativeId that lacks the parent prefix is returned
        // unchanged.
        return StringUtils.isNotEmpty(nativeId) ? nativeId.replace(refParentLTP + "/", "") : "";
    }
}

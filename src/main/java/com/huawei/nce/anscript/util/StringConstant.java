/*
 * Shared string constants. OID_DOT_SPLITOR and OID_SPLITOR are regular expressions for
 * String.split, while OID_SPLITOR_DOT and FULLSTOP are a literal dot for joining or for
 * StringUtils.split.
 */
package com.huawei.nce.anscript.util;

/**
 * 字符串常量
 */
public final class StringConstant {

    /**
     * 点分隔oid所使用的分隔符
     */
    public static final String OID_DOT_SPLITOR = "\\.";

    /**
     * 分隔oid所使用的分隔符
     */
    public static final String OID_SPLITOR = "\\.";

    /**
     * 分隔oid所使用的分隔符
     */
    public static final String OID_SPLITOR_DOT = ".";

    /**
     * 分隔fsp所使用的分隔符
     */
    public static final String FSP_SPLITOR_SLASH = "/";

    /**
     * Separator between the hex bytes of colon-separated values.
     */
    public static final String OID_HEX_SPLITOR = ":";

    public static final String PORT_SPLIT = "/";
    public static final String MAC_SPLIT = "-";
    /** 逗号 **/
    public static final String COMMA = ",";
    /**点号**/
    public static final String FULLSTOP = ".";
    /**半角引号""**/
    public static final String QUOTATIONMARKS = "\"";
    /**分号**/
    public static final String SEMICOLON = ";";
    /**空**/
    public static final String EMPTY = "";

    /** 中线 '-' **/
    public static final String VLANID_CENTERLINE = "-";

    /** 逗号 ',' **/
    public static final String VLANID_COMMA = ",";

    /**
     * Sixteen uppercase FF groups, so an equals test against it is case-sensitive.
     */
    public static final String NOTNORMAL = "FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF:FF";

    private StringConstant() {

    }
}

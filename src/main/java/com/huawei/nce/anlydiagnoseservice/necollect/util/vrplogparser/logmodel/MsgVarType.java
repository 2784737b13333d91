/*
 * Lists the types a log message variable can have, each pairing a text name with a numeric code. A
 * static map built once at class load turns a numeric code back into its constant, with
 * VAR_TYPE_MAX as the fallback for unknown codes. A separate list picks out the types chosen for
 * parsing.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum MsgVarType {
    /**
     * 长整型
     */
    VAR_TYPE_LONG("LONG", 0),
    /**
     * 无符号长整型
     */
    VAR_TYPE_ULONG("ULONG", 1),
    /**
     * 短整型
     */
    VAR_TYPE_SHORT("SHORT", 2),
    /**
     * 无符号短整型
     */
    VAR_TYPE_USHORT("USHORT", 3),
    /**
     * 无符号字符型
     */
    VAR_TYPE_UCHAR("UCHAR", 4),
    /**
     * 字符串
     */
    VAR_TYPE_STRING("STRING", 5),
    /**
     * IPADDR
     */
    VAR_TYPE_IPADDR("IPADDR", 6),
    /**
     * 日期
     */
    VAR_TYPE_DATE_S("DATE", 7),
    /**
     * 定时器时间
     */
    VAR_TYPE_TIMETICK("TIMETICK", 8),
    /**
     * 时间
     */
    VAR_TYPE_TIME_S("TIME", 9),
    /**
     * 整型
     */
    VAR_TYPE_INTEGER("INTEGER", 10),
    /**
     * 计量值
     */
    VAR_TYPE_GAUGE("GAIGE", 11),
    /**
     * 八组字节码
     */
    VAR_TYPE_OCTET("OCTET", 12),
    /**
     * 系列字符
     */
    VAR_TYPE_OPAQUE("OPAQUE", 13),
    /**
     * Object ID
     */
    VAR_TYPE_OID("OID", 14),
    /**
     * 计数64
     */
    VAR_TYPE_COUNTER64("COUNTER64", 15),
    /**
     * 计数
     */
    VAR_TYPE_COUNTER("COUNTER", 16),
    /**
     * 二进制
     */
    VAR_TYPE_BINARY("BINARY", 17),
    /**
     * IPV6
     */
    VAR_TYPE_IPV6("IPV6ADDR", 18),
    /**
     * 关键字
     */
    VAR_TYPE_KEYPARA("KEYPARA", 19),
    /**
     * 隐藏
     */
    VAR_TYPE_HIDDEN("HIDDEN", 20),
    /**
     * 时间日期
     */
    VAR_TYPE_DATEANDTIME("VAR_TYPE_DATEANDTIME", 21),
    /**
     * 未知类型
     */
    VAR_TYPE_MAX("", 22);

    /**
     * Keyed by numValue and filled only by the static block below. Codes 0 to 22 are all distinct,
     * so each constant gets its own entry.
     */
    private static final Map<Integer, MsgVarType> INT_VALUE_MAP = new HashMap<>();

    static {
        for (MsgVarType msgVarType : MsgVarType.values()) {
            INT_VALUE_MAP.put(msgVarType.getNumValue(), msgVarType);
        }
    }

    private final String strValue;

    private final int numValue;

    MsgVarType(String strValue, int numValue) {
        this.strValue = strValue;
        this.numValue = numValue;
    }

    public static MsgVarType getByNumValue(int numValue) {
        // A code with no entry, such as -1 or 23, returns VAR_TYPE_MAX, whose own code is 22. The
        // caller therefore cannot tell an unknown code from 22 by the result alone.
        return INT_VALUE_MAP.getOrDefault(numValue, VAR_TYPE_MAX);
    }

    /**
     * 需要解析的参数类型
     *
     * @return 类型s
     */
    public static List<MsgVarType> getMsgVarTypeList() {
        // Holds every constant except VAR_TYPE_KEYPARA and VAR_TYPE_MAX, 21 in all, with
        // VAR_TYPE_DATEANDTIME moved up after VAR_TYPE_IPADDR. Each call builds a new fixed-size
        // list, so adding or removing elements throws.
        return Arrays.asList(VAR_TYPE_LONG, VAR_TYPE_ULONG, VAR_TYPE_SHORT, VAR_TYPE_USHORT, VAR_TYPE_UCHAR,
            VAR_TYPE_STRING, VAR_TYPE_IPADDR, VAR_TYPE_DATEANDTIME, VAR_TYPE_DATE_S, VAR_TYPE_TIMETICK, VAR_TYPE_TIME_S,
            VAR_TYPE_INTEGER, VAR_TYPE_GAUGE, VAR_TYPE_OCTET, VAR_TYPE_OPAQUE, VAR_TYPE_OID, VAR_TYPE_COUNTER64,
            VAR_TYPE_COUNTER, VAR_TYPE_BINARY, VAR_TYPE_IPV6, VAR_TYPE_HIDDEN);
    }

    public String getStrValue() {
        return strValue;
    }

    public int getNumValue() {
        return numValue;
    }
}

/*
 * A constants-only class of string prefixes for module commands: one for PTP modules, plus a read,
 * a write and a switch prefix for each of the STRICT and GENERIC module types. Each prefix is a
 * fixed string wrapped in colons.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

public final class ModuleCmdHead {
    /**
     * PTP模块发送指令需要增加的前缀
     */
    public static final String PTP_CMD_HEAD = ":woptp:";

    /**
     * STRICT类型模块读指令前缀
     */
    public static final String STRICT_CFG_GET_CMD_HEAD = ":cfg-get-omodchipreg:";

    /**
     * STRICT类型模块写指令前缀
     */
    public static final String STRICT_CFG_SET_CMD_HEAD = ":cfg-set-omodchipreg:";

    /**
     * STRICT类型模块切换指令前缀
     */
    public static final String STRICT_CFG_SWITCH_CMD_HEAD = ":cfg-switch-omodchipreg:";

    /**
     * GENERIC类型模块读指令前缀
     */
    public static final String GENERIC_CFG_GET_CMD_HEAD = ":cfg-get-omodinfo:";

    /**
     * GENERIC类型模块写指令前缀
     */
    public static final String GENERIC_CFG_SET_CMD_HEAD = ":cfg-set-omodmonstate:";

    /**
     * GENERIC类型模块切换指令前缀
     */
    public static final String GENERIC_CFG_SWITCH_CMD_HEAD = ":cfg-monitor-omodinfo:";

    /**
     * Blocks instantiation. These String constants are compile-time constants inlined into the
     * classes that use them, so after changing a value, those classes must be recompiled.
     */
    private ModuleCmdHead(){}
}

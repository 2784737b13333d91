package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 命令行标识
 *
 */
public enum EnumModCmdWRFlag {
    /**
     * 标识为WriteKey命令
     */
    FLAG_WRITE,
    /**
     * 标识为ReadKey命令
     */
    FLAG_READ,
    /**
     * 标识为SwitchKey命令
     */
    FLAG_SWITCH,

    /**
     * 其它类型
     */
    UNKNOW
}

/*
 * Lists the command channel types, each identified by a lower-case name.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 命令类型枚举
 *
 *
 */
public enum CmdTypeEnum {

    MML("mml"),
    SSH("ssh"),
    EQX("eqx"),
    HFCP("hfcp"),
    ERROR_TYPE("error type");

    private String cmdType;

    CmdTypeEnum(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getCmdType() {
        return cmdType;
    }

    /**
     * An exact, case-sensitive match, so "MML" returns ERROR_TYPE. A null argument throws
     * NullPointerException.
     */
    public static CmdTypeEnum getEnumByCmdType(String cmdType) {
        for (CmdTypeEnum cmdTypeEnum : values()) {
            if (cmdType.equals(cmdTypeEnum.getCmdType())) {
                return cmdTypeEnum;
            }
        }
        return ERROR_TYPE;
    }
    
}

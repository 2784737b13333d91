/*
 * Holds the MML command strings for board, shelf, control and version queries. Only PHYBOARD
 * carries an argument (:0); the others are bare command names.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 单板信息命令枚举类
 *
 */
public enum BoardCmdEnum {

    /**
     * 综合版本信息
     */
    PHYBD(":cfg-get-phybd"),

    /**
     * 单板信息
     */
    PHYBOARD(":cfg-get-phyboard:0"),

    /**
     * 逻辑单板
     */
    LOGIC(":cfg-get-board"),

    /**
     * 逻辑单板信息
     */
    BDINFO(":cfg-get-bdinfo"),

    /**
     * 备板状态 主控信息
     */
    CONTROL(":hsc-get-work"),

    /**
     * 单板版本信息
     */
    BDLIST(":swdl-rtrv-bdlist"),

    /**
     * 刀箱信息（逻辑）
     */
    SHELF(":cfg-get-shelf"),
    /**
     * 物理刀箱信息
     */
    PHYSHELF(":cfg-get-physhelf");

    private String cmdType;

    BoardCmdEnum(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getCmdType() {
        return cmdType;
    }
}

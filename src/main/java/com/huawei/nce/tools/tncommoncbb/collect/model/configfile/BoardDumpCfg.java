package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of a BOARDDUMP rule file: the dump class id to collect for a board type under a condition.
 */
public class BoardDumpCfg {
    private String boardType;

    private String condition;

    private String dumpClassId;

    public String getBoardType() {
        return boardType;
    }

    public String getCondition() {
        return condition;
    }

    public String getDumpClassId() {
        return dumpClassId;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDumpClassId(String dumpClassId) {
        this.dumpClassId = dumpClassId;
    }
}

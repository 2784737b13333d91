package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of a BOARD rule file: the static parameter value of a command for a board (alias, type)
 * under a condition.
 */
public class BoardParamCfg {
    private String mmlCmd;

    private String boardAlias;

    private String boardType;

    private String condition;

    private String params;

    public String getMmlCmd() {
        return mmlCmd;
    }

    public String getBoardAlias() {
        return boardAlias;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getCondition() {
        return condition;
    }

    public String getParams() {
        return params;
    }

    public void setMmlCmd(String mmlCmd) {
        this.mmlCmd = mmlCmd;
    }

    public void setBoardAlias(String boardAlias) {
        this.boardAlias = boardAlias;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setParams(String params) {
        this.params = params;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/SafePhysicBoardConfig.csv: whether risky commands are safe (Y) on a physical
 * board type.
 */
public class SafePhyBoardCfg {
    private String physicBoardType;

    private String safeBoardFlag;

    public String getPhysicBoardType() {
        return physicBoardType;
    }

    public String getSafeBoardFlag() {
        return safeBoardFlag;
    }

    public void setPhysicBoardType(String physicBoardType) {
        this.physicBoardType = physicBoardType;
    }

    public void setSafeBoardFlag(String safeBoardFlag) {
        this.safeBoardFlag = safeBoardFlag;
    }
}

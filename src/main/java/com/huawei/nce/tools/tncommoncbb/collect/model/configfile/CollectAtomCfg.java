package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of a collect atom file: an MML command (or EQX operation in params) of a collect item,
 * its pre-check condition, and whether it is supported ("yes"). The duplicate and depend flags are
 * set while the atoms are sorted.
 */
public class CollectAtomCfg {
    private String collectAtomId;

    private String mmlCmd;

    private String params;

    private String preCheck;

    private String whetherSupport;

    private boolean duplicateFlag;

    private boolean dependState;

    public String getCollectAtomId() {
        return collectAtomId;
    }

    public String getMmlCmd() {
        return mmlCmd;
    }

    public String getParams() {
        return params;
    }

    public String getPreCheck() {
        return preCheck;
    }

    public String getWhetherSupport() {
        return whetherSupport;
    }

    public boolean isDuplicateFlag() {
        return duplicateFlag;
    }

    public boolean isDependState() {
        return dependState;
    }

    public void setCollectAtomId(String collectAtomId) {
        this.collectAtomId = collectAtomId;
    }

    public void setMmlCmd(String mmlCmd) {
        this.mmlCmd = mmlCmd;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPreCheck(String preCheck) {
        this.preCheck = preCheck;
    }

    public void setWhetherSupport(String whetherSupport) {
        this.whetherSupport = whetherSupport;
    }

    public void setDuplicateFlag(boolean duplicateFlag) {
        this.duplicateFlag = duplicateFlag;
    }

    public void setDependState(boolean dependState) {
        this.dependState = dependState;
    }
}

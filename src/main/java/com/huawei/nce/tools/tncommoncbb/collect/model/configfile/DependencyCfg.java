/*
 * Holds one dependency row as eight independent strings, each with a getter and setter and no
 * logic between them. The dependent atom or command is what must run first, and its output is
 * filtered by the match rules and cut down by the extract rules. Nothing is parsed, checked or
 * defaulted here, so an absent CSV column simply reads back as null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of a CMDDEPENDENCY rule file: the command (atom) a parameter of a command depends on, how
 * its result is matched and extracted, and what it returns.
 */
public class DependencyCfg {
    private String mmlCmd;

    private String params;

    private String dependentAtomId;

    private String dependentCmd;

    /**
     * Stored as one unparsed string. Splitting it into conditions, such as CmdDepMatchRuleCfg
     * entries, is not done in this class.
     */
    private String matchRules;

    /**
     * Also kept as raw text; this class neither reads nor checks the extraction syntax.
     */
    private String extractRules;

    /**
     * Kept as text next to returnInfo. Neither value is checked against the other here.
     */
    private String returnInfoType;

    private String returnInfo;

    public String getMmlCmd() {
        return mmlCmd;
    }

    public String getParams() {
        return params;
    }

    public String getDependentAtomId() {
        return dependentAtomId;
    }

    public String getDependentCmd() {
        return dependentCmd;
    }

    public String getMatchRules() {
        return matchRules;
    }

    public String getExtractRules() {
        return extractRules;
    }

    public String getReturnInfoType() {
        return returnInfoType;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setMmlCmd(String mmlCmd) {
        this.mmlCmd = mmlCmd;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setDependentAtomId(String dependentAtomId) {
        this.dependentAtomId = dependentAtomId;
    }

    public void setDependentCmd(String dependentCmd) {
        this.dependentCmd = dependentCmd;
    }

    public void setMatchRules(String matchRules) {
        this.matchRules = matchRules;
    }

    public void setExtractRules(String extractRules) {
        this.extractRules = extractRules;
    }

    public void setReturnInfoType(String returnInfoType) {
        this.returnInfoType = returnInfoType;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }
}

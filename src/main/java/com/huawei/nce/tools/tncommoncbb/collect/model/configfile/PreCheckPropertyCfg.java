/*
 * Holds one pre-check row as five mutable strings. The keyword selects the row, the dependent
 * command name and params say what to run, and the property and return info say what to read from
 * its output. Nothing is parsed or validated here, so a missing column reads back as null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/PreCheckPropertyConfig.csv: a pre-check keyword, the command (and params) that
 * answers it, and the property and return info checked in its result.
 */
public class PreCheckPropertyCfg {
    private String preCheckKeyword;

    private String dependentCmdName;

    /**
     * Stored as one raw string. The parameter format is not split or checked here.
     */
    private String dependentCmdParams;

    /**
     * The property and returnInfo are independent strings. This class does not enforce that either
     * one is present.
     */
    private String preCheckProperty;

    private String returnInfo;

    public String getPreCheckKeyword() {
        return preCheckKeyword;
    }

    public String getDependentCmdName() {
        return dependentCmdName;
    }

    public String getDependentCmdParams() {
        return dependentCmdParams;
    }

    public String getPreCheckProperty() {
        return preCheckProperty;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setPreCheckKeyword(String preCheckKeyword) {
        this.preCheckKeyword = preCheckKeyword;
    }

    public void setDependentCmdName(String dependentCmdName) {
        this.dependentCmdName = dependentCmdName;
    }

    public void setDependentCmdParams(String dependentCmdParams) {
        this.dependentCmdParams = dependentCmdParams;
    }

    public void setPreCheckProperty(String preCheckProperty) {
        this.preCheckProperty = preCheckProperty;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }
}

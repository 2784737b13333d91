package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/RiskyCmdConfig.csv: a command that is only sent when its risk check condition
 * (on the dependent params) passes.
 */
public class RiskyCmdCfg {
    private String mmlCmd;

    private String params;

    private String dependentParams;

    private String riskCheckCondition;

    public String getMmlCmd() {
        return mmlCmd;
    }

    public String getParams() {
        return params;
    }

    public String getDependentParams() {
        return dependentParams;
    }

    public String getRiskCheckCondition() {
        return riskCheckCondition;
    }

    public void setMmlCmd(String mmlCmd) {
        this.mmlCmd = mmlCmd;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setDependentParams(String dependentParams) {
        this.dependentParams = dependentParams;
    }

    public void setRiskCheckCondition(String riskCheckCondition) {
        this.riskCheckCondition = riskCheckCondition;
    }
}

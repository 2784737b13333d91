package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/RiskCheckPropertyConfig.csv: a risk check keyword.
 */
public class RiskCheckPropertyCfg {
    private String riskCheckKeyword;

    public String getRiskCheckKeyword() {
        return riskCheckKeyword;
    }

    public void setRiskCheckKeyword(String riskCheckKeyword) {
        this.riskCheckKeyword = riskCheckKeyword;
    }
}

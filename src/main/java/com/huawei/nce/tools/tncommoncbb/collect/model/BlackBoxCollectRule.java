/*
 * Names a collection rule, with an int rule type and the device types it covers. ruleType is 0
 * until set, and the other fields are null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import java.util.List;

public class BlackBoxCollectRule {
    private int ruleType;

    private String ruleName;

    private List<String> deviceTypeList;

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setDeviceTypeList(List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getRuleName() {
        return ruleName;
    }

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }
}

/*
 * Immutable configuration of one collect item. CollectEntrance runs the command config file first,
 * then the personalised Java class, skipping either one when its name is empty.
 */
package com.huawei.nce.ptnuspfault.collect.bean;

public class ScriptItemBean {

    /**
     * 采集脚本的名称
     */
    private final String scriptName;

    /**
     * 采集脚本配置文件的名称
     */
    private final String scriptConfigFile;

    /**
     * 个性化采集Java类的名称
     */
    private final String personaliseCollect;

    /**
     * Either name may be null or empty to turn that step off.
     */
    public ScriptItemBean(String scriptName, String scriptConfigFile, String personaliseCollect) {
        this.scriptName = scriptName;
        this.scriptConfigFile = scriptConfigFile;
        this.personaliseCollect = personaliseCollect;
    }

    public String getScriptName() {
        return scriptName;
    }

    public String getScriptConfigFile() {
        return scriptConfigFile;
    }

    public String getPersonaliseCollect() {
        return personaliseCollect;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/RepeatableCmdConfig.csv: a command that may be sent more than once, with its
 * params.
 */
public class RepeatableCmdCfg {
    private String cmdName;

    private String params;

    public String getCmdName() {
        return cmdName;
    }

    public String getParams() {
        return params;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public void setParams(String params) {
        this.params = params;
    }
}

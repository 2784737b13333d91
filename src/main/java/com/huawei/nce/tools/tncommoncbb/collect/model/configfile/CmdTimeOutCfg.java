/*
 * Pairs a command name with its timeout interval, both as strings. The interval is neither parsed
 * into a number nor range-checked here, and an unset field reads as null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/CmdTimeOutConfig.csv: the timeout interval of a command.
 */
public class CmdTimeOutCfg {
    private String cmdName;

    private String timeOutInterval;

    public String getCmdName() {
        return cmdName;
    }

    public String getTimeOutInterval() {
        return timeOutInterval;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public void setTimeOutInterval(String timeOutInterval) {
        this.timeOutInterval = timeOutInterval;
    }
}

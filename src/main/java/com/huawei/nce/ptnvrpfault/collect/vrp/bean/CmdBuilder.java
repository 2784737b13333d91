/*
 * Builds a command string by appending pipe filters to a base command. It changes one field and
 * returns itself so calls chain, and reBuildCmd restores the base so the builder can be reused.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:构建级联命令类
 *
 */
public class CmdBuilder {
    private final String baseCmd;

    private String cmd;

    public CmdBuilder(String cmd) {
        this.cmd = cmd;
        this.baseCmd = cmd;
    }

    public CmdBuilder includeRegx(String params) {
        this.cmd = this.cmd + " | include " + params;
        return this;
    }

    public CmdBuilder excludeRegx(String params) {
        this.cmd = this.cmd + " | exclude " + params;
        return this;
    }

    public CmdBuilder count() {
        // Leaves a trailing space: new CmdBuilder("display x").count().getCmd() gives "display x |
        // count ".
        this.cmd = this.cmd + " | count ";
        return this;
    }

    public CmdBuilder reBuildCmd() {
        this.cmd = baseCmd;
        return this;
    }

    public String getCmd() {
        return cmd;
    }
}

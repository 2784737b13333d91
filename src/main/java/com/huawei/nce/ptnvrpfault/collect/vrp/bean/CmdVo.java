/*
 * Holds one command string and its cmdView value; both stay null until their setters run, because
 * no constructor sets them.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

/**
 * Description:采集指令信息
 *
 */
public class CmdVo {
    private String cmdView;

    private String cmd;

    public void setCmdView(String cmdView) {
        this.cmdView = cmdView;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmdView() {
        return this.cmdView;
    }

    public String getCmd() {
        return this.cmd;
    }
}

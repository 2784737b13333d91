/*
 * Describes one command entry. It holds its order, original command text, parameter string,
 * dependency command with the name of its handler, command type, and a list of command strings. It
 * is a plain bean: cmdOrder is 0 until set, and every other field is null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;

import java.util.List;

/**
 * CmdModel
 *
 */
public class CmdModel {
    /**
     * 0 when never set, so models left unset share the same order value.
     */
    private int cmdOrder;

    private String originalCmd;

    private String cmdParam;

    private String dependencyCmd;

    private String dependencyCmdHandler;

    private CmdTypeEnum cmdTypeEnum;

    /**
     * Stored and returned by reference, with no copy.
     */
    private List<String> cmds;

    public void setCmdOrder(int cmdOrder) {
        this.cmdOrder = cmdOrder;
    }

    public void setOriginalCmd(String originalCmd) {
        this.originalCmd = originalCmd;
    }

    public void setCmdParam(String cmdParam) {
        this.cmdParam = cmdParam;
    }

    public void setDependencyCmd(String dependencyCmd) {
        this.dependencyCmd = dependencyCmd;
    }

    public void setDependencyCmdHandler(String dependencyCmdHandler) {
        this.dependencyCmdHandler = dependencyCmdHandler;
    }

    public void setCmdTypeEnum(CmdTypeEnum cmdTypeEnum) {
        this.cmdTypeEnum = cmdTypeEnum;
    }

    public void setCmds(List<String> cmds) {
        this.cmds = cmds;
    }

    public int getCmdOrder() {
        return cmdOrder;
    }

    public String getOriginalCmd() {
        return originalCmd;
    }

    public String getCmdParam() {
        return cmdParam;
    }

    public String getDependencyCmd() {
        return dependencyCmd;
    }

    public String getDependencyCmdHandler() {
        return dependencyCmdHandler;
    }

    public CmdTypeEnum getCmdTypeEnum() {
        return cmdTypeEnum;
    }

    public List<String> getCmds() {
        return cmds;
    }
}

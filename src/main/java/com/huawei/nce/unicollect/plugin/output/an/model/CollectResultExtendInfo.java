/*
 * Carries the context around a collection result: script language and domain, the collect and
 * script items, command and MIB lists, network element details, task id and time, and an HFS path.
 * Lombok @Data skips any accessor that already exists, so the hand-written getters and setters
 * below are the ones that are used. Lombok still generates equals, hashCode and toString over all
 * fields. Nothing is validated, and every field stays null until it is set.
 */
package com.huawei.nce.unicollect.plugin.output.an.model;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;

import lombok.Data;

import java.util.List;

/**
 * define the extend information
 */
@Data
public class CollectResultExtendInfo {
    private String language;
    private String domain;
    private CollectItem collectItem;
    private ScriptItem scriptItem;
    /**
     * Both lists are stored and returned by reference, so a caller's changes to a list returned by
     * getCommands or getMibList show up in this object.
     */
    private List<Command> commands;
    private List<Mib> mibList;

    private NetElementInfo netElementInfo;
    private String taskId;
    private String taskTime;
    /**
     * The path is kept exactly as given; nothing checks it against the HFS root directories in
     * Constant.
     */
    private String hfsPath;

    public CollectResultExtendInfo() {
    }

    public String getLanguage() {
        return this.language;
    }

    public String getDomain() {
        return this.domain;
    }

    public CollectItem getCollectItem() {
        return this.collectItem;
    }

    public ScriptItem getScriptItem() {
        return this.scriptItem;
    }

    public List<Command> getCommands() {
        return this.commands;
    }

    public List<Mib> getMibList() {
        return this.mibList;
    }

    public NetElementInfo getNetElementInfo() {
        return this.netElementInfo;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getTaskTime() {
        return this.taskTime;
    }

    public String getHfsPath() {
        return this.hfsPath;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setDomain(final String domain) {
        this.domain = domain;
    }

    public void setCollectItem(final CollectItem collectItem) {
        this.collectItem = collectItem;
    }

    public void setScriptItem(final ScriptItem scriptItem) {
        this.scriptItem = scriptItem;
    }

    public void setCommands(final List<Command> commands) {
        this.commands = commands;
    }

    public void setMibList(final List<Mib> mibList) {
        this.mibList = mibList;
    }

    public void setNetElementInfo(final NetElementInfo netElementInfo) {
        this.netElementInfo = netElementInfo;
    }

    public void setTaskId(final String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTime(final String taskTime) {
        this.taskTime = taskTime;
    }

    public void setHfsPath(final String hfsPath) {
        this.hfsPath = hfsPath;
    }

}

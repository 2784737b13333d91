/*
 * Carries the inputs for one script run: the ScriptItem read by run and cacheResult, plus optional
 * collect items and a collect type.
 */
package com.huawei.nce.script.param;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理逻辑脚本参数类<br>
 *
 */
public class ScriptParameter {
    private ScriptItem script;
    /**
     * Starts as an empty list, so the one-argument constructor never leaves it null. The longer
     * constructors replace it with the caller's list as given.
     */
    private List<CollectItem> collectItems = new ArrayList<CollectItem>();
    private String collectType;

    /**
     * collectType stays null with this constructor and with the two-argument one.
     */
    public ScriptParameter(ScriptItem script) {
        this.script = script;
    }

    public ScriptParameter(ScriptItem script, List<CollectItem> collectItems) {
        this.script = script;
        this.collectItems = collectItems;
    }

    public ScriptParameter(ScriptItem script, List<CollectItem> collectItems, String collectType) {
        this.script = script;
        this.collectItems = collectItems;
        this.collectType = collectType;
    }

    public ScriptItem getScript() {
        return this.script;
    }

    public void setScript(ScriptItem script) {
        this.script = script;
    }

    /**
     * Returns the stored list itself, so any changes a caller makes are seen by every holder of
     * this parameter.
     */
    public List<CollectItem> getCollectItems() {
        return this.collectItems;
    }

    public String getCollectType() {
        return this.collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }
}

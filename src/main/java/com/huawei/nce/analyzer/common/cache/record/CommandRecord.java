/*
 * Mutable description of one command definition: its solution, group model name, command ID,
 * command type, key property names and template string. Every field is stored as given through a
 * setter, except the key property list, which is wrapped read-only when stored and left unchanged
 * when null is passed.
 */
package com.huawei.nce.analyzer.common.cache.record;

import com.huawei.nce.analyzer.common.constant.EnumCommandType;

import java.util.Collections;
import java.util.List;

/**
 * Command定义
 */
public class CommandRecord {
    /**
     * 方案名称
     */
    private String solution;

    /**
     * 群组模型名称
     */
    private String measurableType;

    /**
     * 指令名称
     */
    private String commandId;

    /**
     * 指令类型，ACTION实例行为指令，INSTANCE实例允许指令
     */
    private EnumCommandType commandType;

    /**
     * 指令关键属性，设置后不可修改
     */
    private List<String> commandKeyPropertyNames;

    /**
     * Has no initial value, so it is null until setCommandTemplat is called.
     */
    private String commandTemplat;


    public List<String> getCommandKeyPropertyNames() {
        return commandKeyPropertyNames;
    }

    public void setCommandKeyPropertyNames(List<String> commandKeyPropertyNames) {
        // A null argument is ignored, so the earlier list (initially null) is kept rather than
        // cleared.
        if (commandKeyPropertyNames == null) {
            return;
        }
        // Stores a read-only view, so callers of the getter cannot add or remove names, though
        // later changes to the caller's original list still show through the view.
        this.commandKeyPropertyNames = Collections.unmodifiableList(commandKeyPropertyNames);
    }

    public String getSolution() {
        return solution;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public String getCommandId() {
        return commandId;
    }

    public EnumCommandType getCommandType() {
        return commandType;
    }

    public String getCommandTemplat() {
        return commandTemplat;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setMeasurableType(String measurableType) {
        this.measurableType = measurableType;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public void setCommandType(EnumCommandType commandType) {
        this.commandType = commandType;
    }

    public void setCommandTemplat(String commandTemplat) {
        this.commandTemplat = commandTemplat;
    }
}

/*
 * A mutable holder for one command definition, filled through setters: module, command text,
 * comma-joined column and condition lists, a parameter string and two flags. The two list getters
 * split on demand rather than storing arrays.
 */
package com.huawei.nce.collector.rtn.util.bean;

public class InvolvedCmdBean {

    private String module; // 模块

    private String cmd; // 命令

    /**
     * Defaults to empty so getFields never splits null; an unset value yields a one-element array
     * holding the empty string.
     */
    private String fields = ""; // 列名域中的所有列名

    private String conditions = ""; // 过滤条件域中的所有条件

    private String params; // 参数域，命令获取数据的方式等

    private boolean paralleled; // 是否并行

    private boolean hasInvolved; // 是否直接调用新增调用字段

    /**
     * Splits on each comma without trimming, so "a, b" gives "a" and " b"; String.split drops
     * trailing empty entries, so "a,b," gives two items.
     */
    public String[] getFields() {
        return fields.split(",");
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    /**
     * Same splitting rules as getFields, on the condition list.
     */
    public String[] getConditions() {
        return conditions.split(",");
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getModule() {
        return module;
    }

    public String getCmd() {
        return cmd;
    }

    public String getParams() {
        return params;
    }

    public boolean isParalleled() {
        return paralleled;
    }

    public boolean isHasInvolved() {
        return hasInvolved;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParalleled(boolean paralleled) {
        this.paralleled = paralleled;
    }

    public void setHasInvolved(boolean hasInvolved) {
        this.hasInvolved = hasInvolved;
    }

}

/*
 * One configuration-item row. Subsystem, file name and item name are fixed at construction and
 * must be non-empty; value, default value, description, restart process list and the integer
 * upgrade policy and edit type can be changed. toString and toDBString both render the fields as a
 * comma-separated list of SQL literals in the column order of CfgConst.CfgTable.ALL_COL_NAMES,
 * with integers unquoted and null strings written as empty text. Only toDBString doubles single
 * quotes, which lets its result be embedded in a statement.
 */
package com.huawei.nce.common.database.init.staticdata.conf.confmgr;

/**
 * 配置项实体
 */
public class Cfgitem {
    private String subsystem;

    private String fileName;

    private String itemName;

    private String value;

    private String defaultValue;

    private String description;

    private String restartProcessList;

    /**
     * Meant to hold one of CfgTable's POLICY_ codes, but the setter accepts any int.
     */
    private int upgradePolicy;

    private int editType;

    /**
     * Not part of either string rendering; callers reach it only through its getter and setter.
     */
    private String newDefaultValue;

    /**
     * 构造函数
     */
    public Cfgitem(String subsystem, String fileName, String itemName) {
        // Null and "" are both rejected for each of the three keys; a whitespace-only name such as
        // " " passes.
        if (null == subsystem || "".equals(subsystem) || null == fileName || "".equals(fileName) || null == itemName
                || "".equals(itemName)) {
            throw new IllegalArgumentException("All of the params should not be empty:"
                    + subsystem + "," + fileName + "," + itemName);
        }
        this.subsystem = subsystem;
        this.fileName = fileName;
        this.itemName = itemName;
        // Zero equals CfgTable.EDIT_HIDE; upgradePolicy stays 0 until set, and 0 is not in
        // CfgConst.getPolicySet().
        this.editType = 0;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // Quotes inside values are copied unchanged here, unlike in toDBString; a value of O'Neil
        // renders as 'O'Neil'.
        sb.append("'")
                .append(subsystem)
                .append("','")
                .append(fileName)
                .append("','")
                .append(itemName)
                .append("','")
                .append(value == null ? "" : value)
                .append("','")
                .append(defaultValue == null ? "" : defaultValue)
                .append("',")
                .append(upgradePolicy)
                .append(",")
                .append(editType)
                .append(",'")
                .append(description == null ? "" : description)
                .append("','")
                .append(restartProcessList == null ? "" : restartProcessList)
                .append("'");
        return sb.toString();
    }

    /**
     * toDBString
     *
     * @return String
     */
    public String toDBString() {
        final StringBuilder sb = new StringBuilder();
        // replaceAll takes a regex, but a lone quote has no special meaning in one, so each '
        // becomes ''; for example item a'b renders as 'a''b'. The three key fields need no null
        // check because the constructor rejects null.
        sb.append("'")
                .append(subsystem.replaceAll("\'", "\'\'"))
                .append("','")
                .append(fileName.replaceAll("\'", "\'\'"))
                .append("','")
                .append(itemName.replaceAll("\'", "\'\'"))
                .append("','")
                .append(value == null ? "" : value.replaceAll("\'", "\'\'"))
                .append("','")
                .append(defaultValue == null ? "" : defaultValue.replaceAll("\'", "\'\'"))
                .append("',")
                .append(upgradePolicy)
                .append(",")
                .append(editType)
                .append(",'")
                .append(description == null ? "" : description.replaceAll("\'", "\'\'"))
                .append("','")
                .append(restartProcessList == null ? "" : restartProcessList.replaceAll("\'", "\'\'"))
                .append("'");
        return sb.toString();
    }

    /**
     * 获取子系统
     *
     * @return String
     */
    public String getSubsystem() {
        return subsystem;
    }

    /**
     * 获取文件名
     *
     * @return String
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 获取项名
     *
     * @return String
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * 获取值
     *
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * 获取默认值
     *
     * @return String
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * 获取描述
     *
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取重启进程列表
     *
     * @return String
     */
    public String getRestartProcessList() {
        return restartProcessList;
    }

    /**
     * 获取升级策略
     *
     * @return int 升级策略
     */
    public int getUpgradePolicy() {
        return upgradePolicy;
    }

    /**
     * 获取编辑类型
     *
     * @return int 编辑类型
     */
    public int getEditType() {
        return editType;
    }

    /**
     * 获取新默认值
     *
     * @return String
     */
    public String getNewDefaultValue() {
        return newDefaultValue;
    }

    /**
     * 设置值
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 设置默认值
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * 设置描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 设置重启进程列表
     */
    public void setRestartProcessList(String restartProcessList) {
        this.restartProcessList = restartProcessList;
    }

    /**
     * 设置升级策略
     */
    public void setUpgradePolicy(int upgradePolicy) {
        this.upgradePolicy = upgradePolicy;
    }

    /**
     * 设置编辑类型
     */
    public void setEditType(int editType) {
        this.editType = editType;
    }

    /**
     * 设置新默认值
     */
    public void setNewDefaultValue(String newDefaultValue) {
        this.newDefaultValue = newDefaultValue;
    }
}

/*
 * Holds one product CSV row: command, title, title relation and command object. All four are plain
 * strings, null until set, and nothing here parses or checks them.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * CsvModel 产品CSV格式
 *
 */
public class CmdCsvModel {
    private String cmd;

    private String title;

    private String titleRelation;

    private String cmdObject;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRelation(String titleRelation) {
        this.titleRelation = titleRelation;
    }

    public void setCmdObject(String cmdObject) {
        this.cmdObject = cmdObject;
    }

    public String getCmd() {
        return cmd;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleRelation() {
        return titleRelation;
    }

    public String getCmdObject() {
        return cmdObject;
    }

}

/*
 * Holds six string values, each with a setter and getter that store and return it unchanged, so
 * any parsing, conversion or validation has to happen in the code that fills or reads it.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.table;

/**
 * CFCard文件信息（dir命令回显的一行）
 *
 */
public class CFCardInfo {
    private String idx;

    private String attr;

    /**
     * Kept as text, so a caller must parse it before comparing or summing sizes as numbers.
     */
    private String size;

    /**
     * Date and time are kept apart as raw strings; nothing here joins or checks them.
     */
    private String date;

    private String time;

    private String fileName;

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIdx() {
        return idx;
    }

    public String getAttr() {
        return attr;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getFileName() {
        return fileName;
    }
}

/*
 * Holds a record count and a list of rows, each a map of string keys to any values. Nothing ties
 * the count to the list size.
 */
package com.huawei.nce.analyzer.app.vo;

import java.util.List;
import java.util.Map;

/**
 * 端口响应
 */
public class PTPResp {

    private int records;
    private List<Map<String, Object>> ptplist;

    public int getRecords() {
        return records;
    }

    public List<Map<String, Object>> getPtplist() {
        return ptplist;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public void setPtplist(List<Map<String, Object>> ptplist) {
        this.ptplist = ptplist;
    }
}

/*
 * Bundles a row count, starting at 0, with a list of string-to-string maps, starting empty.
 */
package com.huawei.nce.analyzer.app.nescan.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvRsp {
    private int row = 0;
    /**
     * getData hands out this same list, so callers can fill it in place, and setData swaps the
     * reference without copying.
     */
    private List<Map<String,String>> data = new ArrayList<Map<String,String>>();
    
    public int getRow() {
        return row;
    }
    public List<Map<String, String>> getData() {
        return data;
    }
    public void setRow(int row) {
        this.row = row;
    }
    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }
    
    
}

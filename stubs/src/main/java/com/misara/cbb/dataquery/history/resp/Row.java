/*
 * Stand-in for the history data query model Row (outside code): one resource's values: its id, its
 * indicator values and its inventory properties.
 */
package com.misara.cbb.dataquery.history.resp;

import java.util.Map;

public class Row {
    private String resId;

    private Map<String, Double> data;

    private Map<String, String> inventory;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public Map<String, Double> getData() {
        return data;
    }

    public void setData(Map<String, Double> data) {
        this.data = data;
    }

    public Map<String, String> getInventory() {
        return inventory;
    }

    public void setInventory(Map<String, String> inventory) {
        this.inventory = inventory;
    }
}

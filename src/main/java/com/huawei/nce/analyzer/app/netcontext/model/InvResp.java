/*
 * Generic wrapper pairing a row count with a payload of type T. Jackson reads both fields through
 * their JsonProperty annotations, and toString shows only the row count.
 */
package com.huawei.nce.analyzer.app.netcontext.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class InvResp<T> {
    /**
     * 数量
     */
    @JsonProperty
    protected int row;

    @JsonProperty
    protected T data;

    @JsonIgnore
    public T getData() {
        return data;
    }

    @JsonIgnore
    public int getRow() {
        return row;
    }

    @Override
    public String toString() {
        return "InvResp row = " + row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}

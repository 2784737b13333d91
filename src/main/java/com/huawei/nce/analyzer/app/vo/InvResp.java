/*
 * Wraps a payload of type T with a row count. Jackson reads and writes both through the annotated
 * fields, while the getters are ignored, so each value appears once.
 */
package com.huawei.nce.analyzer.app.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 资源响应
 */
public class InvResp<T> {

    @JsonProperty
    protected int row;

    @JsonProperty
    protected T data;

    public InvResp() {
    }

    public InvResp(T rsp) {
        this.data = rsp;
    }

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
        // Shows only the row count, never the payload.
        return "InvResp row = " + row;
    }

    public void setRow(int row) {
        this.row = row;
    }

}

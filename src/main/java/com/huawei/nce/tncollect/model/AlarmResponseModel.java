/*
 * Holds one page of an alarm query result: the hits as a list of maps with Object keys and String
 * values, an iterator string, and a response code and message, all set and read through plain
 * accessors.
 */
package com.huawei.nce.tncollect.model;

import java.util.List;
import java.util.Map;

public class AlarmResponseModel {

    /**
     * 告警数据
     */
    private List<Map<Object, String>> hits;

    /**
     * 滚动频标
     */
    private String iterator;

    /**
     * 响应消息
     */
    private String resMsg;

    /**
     * 响应结果
     */
    private int resCode;

    public List<Map<Object, String>> getHits() {
        return hits;
    }

    public String getIterator() {
        return iterator;
    }

    public String getResMsg() {
        return resMsg;
    }

    public int getResCode() {
        return resCode;
    }

    public void setHits(List<Map<Object, String>> hits) {
        this.hits = hits;
    }

    public void setIterator(String iterator) {
        this.iterator = iterator;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    /**
     * Because resCode is a primitive int, it reads back as 0 when never set.
     */
    public void setResCode(int resCode) {
        this.resCode = resCode;
    }
}

/*
 * Response bean for an alarm query: each hit is a map from field name to string value, returned
 * with a result code, a message and an iterator string. Values are stored as given, and the class
 * neither interprets the code nor checks the hits.
 */
package com.huawei.nce.model.http;

import java.util.List;
import java.util.Map;

public class AlarmResponseModel {
    private List<Map<String, String>> hits;

    private String resMsg;

    private String iterator;

    /**
     * A primitive, so an instance never given a code reports 0 rather than null.
     */
    private int resCode;

    public List<Map<String, String>> getHits() {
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

    public void setHits(final List<Map<String, String>> hits) {
        this.hits = hits;
    }

    public void setIterator(final String iterator) {
        this.iterator = iterator;
    }

    public void setResMsg(final String resMsg) {
        this.resMsg = resMsg;
    }

    public void setResCode(final int resCode) {
        this.resCode = resCode;
    }
}

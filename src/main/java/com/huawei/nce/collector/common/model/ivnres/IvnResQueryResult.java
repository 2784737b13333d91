/*
 * Holds one query response: rows as string-to-string maps, plus a flag that is false until set,
 * telling whether the result was truncated.
 */
package com.huawei.nce.collector.common.model.ivnres;

import java.util.List;
import java.util.Map;

public class IvnResQueryResult {
    private boolean isTruncated;
    private List<Map<String, String>> objList;

    public boolean isTruncated() {
        return isTruncated;
    }

    public List<Map<String, String>> getObjList() {
        return objList;
    }

    public void setTruncated(boolean truncated) {
        isTruncated = truncated;
    }

    public void setObjList(List<Map<String, String>> objList) {
        this.objList = objList;
    }
}

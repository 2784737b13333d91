/*
 * Holds one cached command result: the response text, its collect time and a temp file path. The
 * caches skip an entry whose response text is empty, and the memory-bound cache sizes entries by
 * the text's length.
 */
package com.huawei.nce.collector.common.connector.cache;

public class CmdResponse {

    private String reponse;

    private long collectTime;

    private String tempFilePath;

    public String getReponse() {
        return reponse;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public void setReponse(String reponse) {
        this.reponse = reponse;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    public CmdResponse(String reponse, long collectTime, String tempFilePath) {
        this.reponse = reponse;
        this.collectTime = collectTime;
        this.tempFilePath = tempFilePath;
    }
}

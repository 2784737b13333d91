package com.huawei.nce.analyzer.odae.query.hdfs;

import java.util.List;

/**
 * ODAEHDFSRespResult structure: return code and info of the storage query, with the storage
 * entries of the dataset as data
 */
public class ODAEHDFSRespResult {
    private int retCode;

    private String retInfo;

    private List<ODAEHDFSRespData> data;

    public int getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public List<ODAEHDFSRespData> getData() {
        return data;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public void setData(List<ODAEHDFSRespData> data) {
        this.data = data;
    }
}

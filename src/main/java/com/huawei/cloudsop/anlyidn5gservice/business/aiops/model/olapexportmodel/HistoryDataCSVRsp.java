/*
 * Lombok data holder for a query result: total, header names, byte-array row cells and status
 * text.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel;

import java.util.List;

import lombok.Data;

@Data
public class HistoryDataCSVRsp {
    private long total;
    private List<String> header;
    private List<List<byte[]>> datas;
    private String statusinfo;
}

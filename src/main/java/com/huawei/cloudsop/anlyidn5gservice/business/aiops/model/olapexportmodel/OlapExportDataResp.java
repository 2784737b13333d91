/*
 * Lombok data holder for a select query result: total count, header names, rows of string cells
 * and status text.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel;

import java.util.List;

import lombok.Data;

/**
 * select查询接口返回数据
 *
 */
@Data
public class OlapExportDataResp {
    private long total;
    private List<String> header;
    private List<List<String>> datas;
    private String statusinfo;

}

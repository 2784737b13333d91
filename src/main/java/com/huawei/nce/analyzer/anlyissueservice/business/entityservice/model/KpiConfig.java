/*
 * Holds three interface constants, implicitly public static final, that other classes read
 * directly by name.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model;

public interface KpiConfig {
    /**
     * 指标数据存储时间
     */
    int DAYS = 21;

    /**
     * 指标数据拆解文件存储路径
     */
    String SAVEDFILEPATH = "/home/cmp/csv/";

    /**
     * 指标数据的编码格式
     */
    String ENCODE = "GBK";
}

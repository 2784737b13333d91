/*
 * Column-name constants shared by several table types: a primary id, an rss uuid and a name.
 */
package com.huawei.nce.analyzer.inventory.table;

/**
 * gauss表 eth、pw、internal_afg等公用字段
 */
public class GaussCommon {
    public static final String PRIMARY_ID = "res_ins_id";
    public static final String RSS_UUID = "rssUuid";
    public static final String NAME = "name";
}

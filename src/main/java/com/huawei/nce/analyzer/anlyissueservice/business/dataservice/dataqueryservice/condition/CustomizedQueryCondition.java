package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.condition;

/**
 * 自定义数据查询条件. Nothing builds a condition yet; it only types the mapper's query.
 */
public class CustomizedQueryCondition {
}

package com.huawei.nce.analyzer.inventory.query;

/**
 * 纳管对象查询条件项
 *
 */
public interface IQueryCondition {

}

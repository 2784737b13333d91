package com.huawei.nce.anlymodellib.support.query;

/**
 * 查询表达式定义
 *
  */
public interface QueryExpression {

}

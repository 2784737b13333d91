package com.huawei.nce.anlymodellib.support.query;

/**
 * 查询过滤器
 *
  */
public interface QueryFilter {
}

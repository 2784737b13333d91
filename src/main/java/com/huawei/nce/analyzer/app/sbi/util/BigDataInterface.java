/*
 * Minimal sink contract: records are handed over one at a time.
 */
package com.huawei.nce.analyzer.app.sbi.util;

public interface BigDataInterface<T> {

  void append(T obj);
}

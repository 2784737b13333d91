/*
 * Decides by class name whether a class should be accepted.
 */
package com.huawei.nce.pure.sdk.tool.reflect;

/**
 * 补充属性接口
 *
 */
public interface CompleteFilter {
    boolean accept(String className);
}

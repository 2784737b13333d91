/*
 * Supplies the property vocabulary that the filter and sort checkers validate against.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

public interface PropertyUtil {

    boolean hasPropertyName(String propertyName);

    boolean isComparableProperty(String propertyName);
}

/*
 * Contract for rewriting log arguments of specific classes before formatting.
 */
package com.huawei.nce.analyzer.util;

import java.util.List;

interface ILoggerFilter {
    List<Class<?>> supportClazzes();

    Object getLogContent(Object object);
}

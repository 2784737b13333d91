/*
 * Reads one rule XML element and applies its settings to an interceptor manager; ParseHelperMap
 * picks the implementation by element name.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;

import org.dom4j.Element;

public interface ElementParser {
    void parseElementAttribute(Element element, InterceptorManager interceptorManager);
}

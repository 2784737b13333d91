/*
 * Placeholder patterns for generic type names, filled in order; for example, Map, String, List and
 * Integer in {0}<{1},{2}<{3}>> give Map<String,List<Integer>>.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

public interface JsonConstant {
    String TYPEREFERENCE_LIST_LIKE = "{0}<{1}>";

    String TYPEREFERENCE_MAP_LIKE = "{0}<{1},{2}>";

    String TYPEREFERENCE_MAP_LIST_LIKE = "{0}<{1},{2}<{3}>>";

    String TYPEREFERENCE_MAP_MAP_LIKE = "{0}<{1},{2}<{3},{4}>>";

    String TYPEREFERENCE_LIST_LIST_LIKE = "{0}<{1}<{2}>>";

    String TYPEREFERENCE_MAP_LIST_MAP_LIKE = "{0}<{1},{2}<{3}<{4},{5}>>>";
}

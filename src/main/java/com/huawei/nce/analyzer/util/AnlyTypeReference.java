package com.huawei.nce.analyzer.util;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 *
 * 功能简述<br>
 * 类型引用
 *
 */
public class AnlyTypeReference<T> extends TypeReference<T> {
}

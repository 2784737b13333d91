/*
 * Holds a reusable fastjson type token for deserializing JSON into a Map<String, Object>.
 */
package com.huawei.nce.util;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class TypeTokenRef {
    // 定义JSON反序列化转成map
    public static class StrToMapStrAndObject extends TypeReference<Map<String, Object>> {

    }
}

/*
 * Languages a stored collect script can declare, of which JAVA is the only one.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script;

/**
 * 采集脚本语言类型
 */
public enum ScriptLangTypeEnum {
    JAVA
}

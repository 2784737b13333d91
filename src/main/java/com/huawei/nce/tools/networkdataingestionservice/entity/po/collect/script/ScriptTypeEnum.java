/*
 * Kinds of stored collect script, of which COLLECT is the only one.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script;

/**
 * 采集脚本类型
 */
public enum ScriptTypeEnum {
    COLLECT
}

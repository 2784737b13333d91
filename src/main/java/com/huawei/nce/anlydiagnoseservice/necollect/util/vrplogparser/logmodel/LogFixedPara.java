/*
 * The map starts empty rather than null, so a description can be added for each language name
 * without a null check.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志字典中一条日志的固定参数：id、级别、别名、所属模块，以及各语言的描述
 */
@Data
public class LogFixedPara {
    private String id;

    private int level;

    private String alias;

    private String module;

    /**
     * 语言名到该语言描述的映射
     */
    private Map<String, LogLangPara> locale2Detail = new HashMap<>();
}

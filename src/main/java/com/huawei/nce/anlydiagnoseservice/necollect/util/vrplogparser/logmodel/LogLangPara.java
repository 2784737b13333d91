/*
 * Plain holder; order stays a raw string and is not interpreted here.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

/**
 * 日志字典中一条日志在一种语言下的描述：语言名、格式串与参数顺序
 */
@Data
public class LogLangPara {
    private String name;

    /**
     * 描述的格式串，动态参数按它展开
     */
    private String value;

    private String order;
}

/*
 * One name and its string value in an algorithm row's parameter list.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo;

import lombok.Data;

/**
 * 初始化任务的算法参数
 */
@Data
public class Params {
    private String paramName;

    private String paramValue;
}

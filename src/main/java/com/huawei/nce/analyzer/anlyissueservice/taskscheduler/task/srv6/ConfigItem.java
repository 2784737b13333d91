package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6;

import java.util.Map;

import lombok.Data;

/**
 * 配置项: one iFIT instance to configure, its id and its parameters.
 */
@Data
public class ConfigItem {
    private String id;

    private Map<String, String> itemParams;
}

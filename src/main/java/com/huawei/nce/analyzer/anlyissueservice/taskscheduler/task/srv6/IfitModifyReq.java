package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6;

import java.util.List;

import lombok.Data;

/**
 * iFIT实例配置请求: the instances to create or delete.
 */
@Data
public class IfitModifyReq {
    private List<ConfigItem> configItems;
}

package com.huawei.nce.analyzer.common.repository.pm;

import lombok.Data;

/**
 * 采集命令的ORM对象: a command run on an object for an app of a solution, with its parameter.
 */
@Data
public class CommandPm {
    // 关联对象的ID
    private String objectId;

    // 解决方案名称
    private String solution;

    // 命令ID
    private String commandId;

    // 命令参数
    private String param;

    // 分析程序
    private String app;
}

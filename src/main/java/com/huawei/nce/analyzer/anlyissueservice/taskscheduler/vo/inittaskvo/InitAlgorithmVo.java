package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo;

import java.util.List;

import lombok.Data;

/**
 * 初始化任务的算法行: its group name, its handlers separated by commas, and its parameters.
 */
@Data
public class InitAlgorithmVo {
    private String groupName;

    private String algorithms;

    private List<Params> params;
}

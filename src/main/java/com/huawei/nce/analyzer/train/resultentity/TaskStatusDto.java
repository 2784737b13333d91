package com.huawei.nce.analyzer.train.resultentity;

import lombok.Data;

@Data
public class TaskStatusDto {
    private long timeId; //time id
    private String neId;  //ne id
    private int status;  //task status
}

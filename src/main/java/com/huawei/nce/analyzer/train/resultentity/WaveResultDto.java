package com.huawei.nce.analyzer.train.resultentity;

import lombok.Data;

@Data
public class WaveResultDto {
    private long timeId; //time id
    private String neId;  //ne id
    private String moduleName; //module name
    private int moduleId; //module id
    private int kpiId; //kpi id
    private String objectId; //object id
    private String chassis; //chassis id
    private String slot;  //slot id
    private int algorithmId; //alg id
}

/*
 * Same shape as InputPlugin: an output plugin id and its JSON settings string.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

/**
 * 统一采集的输出插件：插件id与JSON参数
 */
@Data
public class OutputPlugin {
    private String id;

    private String params;
}

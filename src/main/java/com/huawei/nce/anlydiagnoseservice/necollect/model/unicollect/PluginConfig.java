/*
 * Pairs the input and output plugin settings of a collection request; Lombok @Data generates the
 * accessors.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

@Data
public class PluginConfig {
    /**
     * 设备信息上传数据URL
     */
    private InputPlugin inputPlugin;

    /**
     * 采集服务上传数据URL
     */
    private OutputPlugin outputPlugin;
}

/*
 * Lombok @Data generates the getters, setters, equals, hashCode and toString for this context of
 * one collection result. CrystalFileInterceptor reads the upload dir, task id, device info and
 * collect item from it to build paths.
 */
package com.huawei.nce.unic.output.model;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.Command;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;

import java.util.List;

import lombok.Data;

/**
 * CollectResultExtendInfo
 *
 */
@Data
public class CollectResultExtendInfo {
    private String domain;
    private CollectItem collectItem;
    private ScriptItem scriptItem;
    private List<Command> commands;
    private List<Mib> mibList;
    private DeviceInfo deviceInfo;
    private String taskId;
    private String taskTime;
    /**
     * Root directory that begins every path built by CrystalFileInterceptor.
     */
    private String ftpUploadDir;
}

/*
 * Groups four enum settings that describe how module logs are collected and uploaded, each with
 * its own getter and setter and no checks between them.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogUploadType;

/**
 * Nothing ties the four values together, so a caller may set any combination or leave some null.
 */
public class ModuleLogInfo {
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly and bypass the setters. All of them start null.
     */
    EnumCollectModLogModel collectModLogModel;
    EnumCollectModLogType collectModLogType;
    EnumModLogType modLogType;
    EnumModLogUploadType uploadType;

    public EnumCollectModLogModel getCollectModLogModel() {
        return collectModLogModel;
    }

    public EnumCollectModLogType getCollectModLogType() {
        return collectModLogType;
    }

    public EnumModLogType getModLogType() {
        return modLogType;
    }

    public EnumModLogUploadType getUploadType() {
        return uploadType;
    }

    public void setCollectModLogModel(EnumCollectModLogModel collectModLogModel) {
        this.collectModLogModel = collectModLogModel;
    }

    public void setCollectModLogType(EnumCollectModLogType collectModLogType) {
        this.collectModLogType = collectModLogType;
    }

    public void setModLogType(EnumModLogType modLogType) {
        this.modLogType = modLogType;
    }

    public void setUploadType(EnumModLogUploadType uploadType) {
        this.uploadType = uploadType;
    }
}

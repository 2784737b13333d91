/*
 * Plain mutable holder that pairs a module name with its enabled flag; NeModuleEnableStatusMapper
 * returns lists of these from queryModuleStatus.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

public class NeModuleEnableStatusEntity {
    /**
     * module name
     */
    private String moduleName;

    /**
     * whether the module is enabled
     */
    private boolean enableStatus;

    public String getModuleName() {
        return moduleName;
    }

    public boolean isEnableStatus() {
        return enableStatus;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setEnableStatus(boolean enableStatus) {
        this.enableStatus = enableStatus;
    }
}

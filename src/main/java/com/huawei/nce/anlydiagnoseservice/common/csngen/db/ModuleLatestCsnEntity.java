/*
 * Holds one module's last issued sequence number and the epoch-millisecond time it was written, as
 * read and written through the sequence DAO.
 */
package com.huawei.nce.anlydiagnoseservice.common.csngen.db;

/**
 * module csn
 *
 */
public class ModuleLatestCsnEntity {
    private String moduleName;
    /**
     * Last number handed out for the module; the next block starts one above it unless numbering
     * restarts.
     */
    private long currentCsn;
    private long updateTime;

    @Override
    public String toString() {
        // The text names the updateTime field latestTime.
        return "ModuleLatestCsnEntity{" +
                "moduleName='" + moduleName + '\'' +
                ", currentCsn=" + currentCsn +
                ", latestTime=" + updateTime +
                '}';
    }

    public String getModuleName() {
        return moduleName;
    }

    public long getCurrentCsn() {
        return currentCsn;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setCurrentCsn(long currentCsn) {
        this.currentCsn = currentCsn;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

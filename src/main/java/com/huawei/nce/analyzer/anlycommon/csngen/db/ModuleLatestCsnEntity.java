/*
 * Carries one module's row: its name, the last sequence number handed out and the time of the last
 * write in epoch milliseconds, as ModuleCsnGenerator sets them.
 */
package com.huawei.nce.analyzer.anlycommon.csngen.db;

/**
 * ModuleLatestCsnEntity 模块最新的CSN表。
 *
 */
public class ModuleLatestCsnEntity {
    private String moduleName;
    private long currentCsn;
    private long updateTime;

    @Override
    public String toString() {
        // updateTime is labelled latestTime here, so log output shows that name for the field.
        return "ModuleLatestCsnEntity{"
                + "moduleName='" + moduleName + '\''
                + ", currentCsn=" + currentCsn
                + ", latestTime=" + updateTime
                + '}';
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

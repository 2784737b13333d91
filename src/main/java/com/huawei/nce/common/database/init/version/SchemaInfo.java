/*
 * Carries one schema's identity (schema, service and module names and versions), fixed at
 * construction, and three mutable lists of SQL file names, one each for pre-upgrade,
 * pre-static-data and post-upgrade scripts. The same class holds three kinds of list: scripts
 * found on disk, scripts read back from the change-log table, and the increment computed between
 * those two.
 */
package com.huawei.nce.common.database.init.version;

import java.util.List;

/**
 * Schema其他必须项.
 */
public class SchemaInfo {
    // 以下为基本项
    private final String schemaName;

    private final String serviceName;

    private final String serviceVersion;

    private final String moduleName;

    private final String moduleVersion;
    // 以下为可选项，需要从db或文件中获取相关数据
    private List<String> preUpgradeSqlList;

    /**
     * Each list stays null until its setter runs. The shown readers treat null and empty alike as
     * having no scripts, except that getIncrementSqlList passes a null target list straight
     * through.
     */
    private List<String> preStaticDataSqlList;

    private List<String> postUpgradeSqlList;

    public SchemaInfo(String inSchemaName, String inServiceName, String inServiceVersion,
        String inModuleName, String inModuleVersion) {
        this.schemaName = inSchemaName;
        this.serviceName = inServiceName;
        this.serviceVersion = inServiceVersion;
        this.moduleName = inModuleName;
        this.moduleVersion = inModuleVersion;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public List<String> getPreUpgradeSqlList() {
        return preUpgradeSqlList;
    }

    public List<String> getPreStaticDataSqlList() {
        return preStaticDataSqlList;
    }

    public List<String> getPostUpgradeSqlList() {
        return postUpgradeSqlList;
    }

    /**
     * Setters store the caller's list itself. getIncrementSqlList later sorts the target lists in
     * place, which reorders the list held here.
     */
    public void setPreUpgradeSqlList(List<String> preUpgradeSqlList) {
        this.preUpgradeSqlList = preUpgradeSqlList;
    }

    public void setPreStaticDataSqlList(List<String> preStaticDataSqlList) {
        this.preStaticDataSqlList = preStaticDataSqlList;
    }

    public void setPostUpgradeSqlList(List<String> postUpgradeSqlList) {
        this.postUpgradeSqlList = postUpgradeSqlList;
    }
}

package com.huawei.nce.analyzer.odae.optimizer.model.odae;

/**
 * 类Application的简述.
 * 类Application的详细描述.
 *
 */

public class Application {
    private String pkgId;
    private String name;

    /**
     * 构造函数
     *
     * @param pkgId pkgId
     * @param name  name
     */
    public Application(String pkgId, String name) {
        // Both values are stored as given with no null check, and the setters can replace them
        // later.
        this.pkgId = pkgId;
        this.name = name;
    }

    /**
     * get方式获得pkgId
     */
    public String getPkgId() {
        return pkgId;
    }

    /**
     * get方式获得name
     */
    public String getName() {
        return name;
    }

    /**
     * set方式设置pkgId
     *
     * @param pkgId pkgId
     */
    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    /**
     * set方式设置name
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }
}

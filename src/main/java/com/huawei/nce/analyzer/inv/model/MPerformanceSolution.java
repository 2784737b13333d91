/*
 * Plain mutable bean mirroring one stored performance solution row. It has getters and setters
 * only, with no validation or derived values.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 性能方案（数据库模型）
 */
public class MPerformanceSolution {
    /**
     * An int, so it reads 0 until setId is called.
     */
    private int id;
    private String name;
    /**
     * The publish and customized versions are two independent strings, and nothing compares or
     * orders them.
     */
    private String publishVersion;
    private String customizedVersion;
    private String description;
    private String provider;
    /**
     * Stored as a raw int with no check against a fixed set of values; it defaults to 0.
     */
    private int type;
    /**
     * Kept as one string, and nothing here splits or parses it into separate dependencies.
     */
    private String dependencies;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublishVersion() {
        return publishVersion;
    }

    public void setPublishVersion(String publishVersion) {
        this.publishVersion = publishVersion;
    }

    public String getCustomizedVersion() {
        return customizedVersion;
    }

    public void setCustomizedVersion(String customizedVersion) {
        this.customizedVersion = customizedVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDependencies() {
        return dependencies;
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }
}

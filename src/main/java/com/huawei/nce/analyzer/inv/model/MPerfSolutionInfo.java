/*
 * Mutable bean describing one solution: a numeric id and type, plus name, publish and customized
 * version strings, a description, a provider and a dependencies string. Each field has a getter
 * and setter with no checks, so ints default to 0 and strings to null until set.
 */
package com.huawei.nce.analyzer.inv.model;

public class MPerfSolutionInfo {
    /**
     * The fields have package-private access, so classes in this package can read and write them
     * directly without the setters.
     */
    int id;
    String name;
    String publishVersion;
    String customizedVersion ;
    String description;
    String provider;
    int type ;
    String dependencies ;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPublishVersion() {
        return publishVersion;
    }

    public String getCustomizedVersion() {
        return customizedVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getProvider() {
        return provider;
    }

    public int getType() {
        return type;
    }

    public String getDependencies() {
        return dependencies;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishVersion(String publishVersion) {
        this.publishVersion = publishVersion;
    }

    public void setCustomizedVersion(String customizedVersion) {
        this.customizedVersion = customizedVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }
}

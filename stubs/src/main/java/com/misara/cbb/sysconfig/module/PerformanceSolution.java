/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): a performance solution of the module model.
 */
package com.misara.cbb.sysconfig.module;

import java.util.ArrayList;
import java.util.List;

public class PerformanceSolution {
    protected int ID;
    protected String name;
    protected String description;
    protected String publishVersion;
    protected String customizedVersion;
    protected String provider;
    protected int type;
    protected String dependencies;
    protected List<ResourceSpecification> resourceSpecificationList = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getPublishVersion() {
        return publishVersion;
    }

    public void setPublishVersion(String value) {
        this.publishVersion = value;
    }

    public String getCustomizedVersion() {
        return customizedVersion;
    }

    public void setCustomizedVersion(String value) {
        this.customizedVersion = value;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String value) {
        this.provider = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }

    public String getDependencies() {
        return dependencies;
    }

    public void setDependencies(String value) {
        this.dependencies = value;
    }

    public List<ResourceSpecification> getResourceSpecificationList() {
        return resourceSpecificationList;
    }

    public void setResourceSpecificationList(List<ResourceSpecification> value) {
        this.resourceSpecificationList = value;
    }
}

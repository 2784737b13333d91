/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): the short description of a performance solution.
 */
package com.misara.cbb.sysconfig.model.sdk;

public class PerfSolutionInfo {
    protected int ID;
    protected String Name;
    protected String PublishVersion;
    protected String CustomizedVersion;
    protected String Description;
    protected String Provider;
    protected int Type;
    protected String Dependencies;

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPublishVersion() {
        return PublishVersion;
    }

    public void setPublishVersion(String publishVersion) {
        this.PublishVersion = publishVersion;
    }

    public String getCustomizedVersion() {
        return CustomizedVersion;
    }

    public void setCustomizedVersion(String customizedVersion) {
        this.CustomizedVersion = customizedVersion;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        this.Provider = provider;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getDependencies() {
        return Dependencies;
    }

    public void setDependencies(String dependencies) {
        this.Dependencies = dependencies;
    }
}

/*
 * Represents a performance solution as an NBI message and converts it to and from the
 * PerformanceSolution model. toObject copies the scalar fields onto a new model object and
 * converts each nested resource specification message through its own toObject. That call in turn
 * converts the spec's properties and indicators, so one call produces the whole model tree.
 * fromObject reverses the mapping: it reads the model's resource specification list and appends
 * one new message per entry.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sysconfig.module.PerformanceSolution;
import com.misara.cbb.sysconfig.module.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * 性能方案_解决方案定义
 */
public class MSG_NBI_DAT_SOLUTION_PREF {
    private int id;//唯一标识

    /**
     * The String fields have no initializer and stay null until set, unlike the resource spec
     * message, whose strings start empty. id and Type start at 0.
     */
    private String Name;//性能解决方案名称

    private String PublishVersion;//发布版本

    private String CustomizedVersion;//定制版本

    private String Description;//描述

    private String Provider;//提供者

    private int Type;//性能方案类型

    private String Dependencies;//依赖关系

    private List<MSG_NBI_DAT_RESOURCE_SPEC> resSpecifications = new ArrayList<>();//资源规格

    //将NBI对象转为模型对象
    public PerformanceSolution toObject() {
        PerformanceSolution obj = new PerformanceSolution();
        obj.setID(this.id);
        obj.setName(this.Name);
        obj.setDescription(this.Description);
        obj.setPublishVersion(this.PublishVersion);
        obj.setCustomizedVersion(this.CustomizedVersion);
        obj.setProvider(this.Provider);
        obj.setType(this.Type);
        obj.setDependencies(this.Dependencies);
        // If resSpecifications is null, which setResSpecifications allows, this throws
        // NullPointerException after the scalar fields have already been set on obj.
        for (MSG_NBI_DAT_RESOURCE_SPEC dat : resSpecifications) {
            obj.getResourceSpecificationList().add(dat.toObject());
        }
        return obj;
    }
    
    //从模型对象转NBI对象
    public void fromObject(PerformanceSolution obj) {
        this.id = obj.getID();
        this.Name = obj.getName();
        this.Description = obj.getDescription();
        this.PublishVersion = obj.getPublishVersion();
        this.CustomizedVersion = obj.getCustomizedVersion();
        this.Provider = obj.getProvider();
        this.Type = obj.getType();
        this.Dependencies = obj.getDependencies();
        
        // Appends to resSpecifications without clearing it first, so reusing one message for a
        // second model mixes the resource specs of both solutions.
        for (ResourceSpecification resSpec : obj.getResourceSpecificationList()) {
            MSG_NBI_DAT_RESOURCE_SPEC dat = new MSG_NBI_DAT_RESOURCE_SPEC();
            dat.fromObject(resSpec);
            resSpecifications.add(dat);
        }
    }
    
    public int getId() {
        return id;
    }
    
    public String getName() {
        return Name;
    }
    
    public String getPublishVersion() {
        return PublishVersion;
    }
    
    public String getCustomizedVersion() {
        return CustomizedVersion;
    }
    
    public String getDescription() {
        return Description;
    }
    
    public String getProvider() {
        return Provider;
    }
    
    public int getType() {
        return Type;
    }
    
    public String getDependencies() {
        return Dependencies;
    }
    
    /**
     * Returns the live list, so changes made through it are what the next toObject call converts.
     */
    public List<MSG_NBI_DAT_RESOURCE_SPEC> getResSpecifications() {
        return resSpecifications;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setName(String name) {
        Name = name;
    }
    
    public void setPublishVersion(String publishVersion) {
        PublishVersion = publishVersion;
    }
    
    public void setCustomizedVersion(String customizedVersion) {
        CustomizedVersion = customizedVersion;
    }
    
    public void setDescription(String description) {
        Description = description;
    }
    
    public void setProvider(String provider) {
        Provider = provider;
    }
    
    public void setType(int type) {
        Type = type;
    }
    
    public void setDependencies(String dependencies) {
        Dependencies = dependencies;
    }
    
    public void setResSpecifications(List<MSG_NBI_DAT_RESOURCE_SPEC> resSpecifications) {
        this.resSpecifications = resSpecifications;
    }
}

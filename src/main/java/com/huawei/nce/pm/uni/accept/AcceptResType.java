/*
 * Holds the settings for one resource type in the accepted-resource-type configuration: its id, a
 * simple or complex classification with an explanatory comment, the parent relations it abstracts,
 * and per-module priorities. An instance is filled either by the five-argument constructor or by
 * the no-argument constructor plus setters, which is how the configuration builder fills it. The
 * finished instances are gathered into the resource type list of the configuration object.
 */
package com.huawei.nce.pm.uni.accept;

import com.huawei.nce.pure.sdk.tool.MainConst;

import java.util.List;

/**
 * 监控支持的资源类型
 *
 */
public class AcceptResType {
    //资源类型
    private String id;
    //分类说明
    private String classificationComment = MainConst.CLASSIFICATION_COMMENT;
    //分类，简单或复杂
    private String classification;
    //被抽象的父级ResType
    private List<RelationResource> relationResources;
    //复杂分类下，要否配置module优先级的说明
    private String modelPrioritiesComment;
    //资源类型对应的归属模块优先级
    private List<ModulePriority> modelPriorities;
    //构造函数
    public AcceptResType(String id, String classificationComment, String classification, List<ModulePriority> modelPriorities, List<RelationResource> relationResources) {
        // The passed classification comment replaces the field's default value, even when it is
        // null; modelPrioritiesComment is not a parameter, so it stays null until its setter is
        // called.
        this.id = id;
        this.classificationComment = classificationComment;
        this.classification = classification;
        this.modelPriorities = modelPriorities;
        this.relationResources = relationResources;
    }

    //获取id
    public String getId() {
        return id;
    }
    //设置id
    public void setId(String id) {
        this.id = id;
    }
    //获取分类说明
    public String getClassificationComment() {
        return classificationComment;
    }
    //设置分类说明
    public void setClassificationComment(String classificationComment) {
        this.classificationComment = classificationComment;
    }
    //获取分类
    public String getClassification() {
        return classification;
    }
    //设置分类
    public void setClassification(String classification) {
        this.classification = classification;
    }
    //获取模块优先级
    public List<ModulePriority> getModelPriorities() {
        // Returns the stored list itself and not a copy, so a change made through it reaches this
        // object and every other holder of that list.
        return modelPriorities;
    }
    //设置模块优先级
    public void setModelPriorities(List<ModulePriority> modelPriorities) {
        this.modelPriorities = modelPriorities;
    }
    //获取抽象父级关系
    public List<RelationResource> getRelationResources() {
        return relationResources;
    }
    //设置抽象父级关系
    public void setRelationResources(List<RelationResource> relationResources) {
        this.relationResources = relationResources;
    }
    //获取模块优先级说明
    public String getModelPrioritiesComment() {
        return modelPrioritiesComment;
    }
    //设置模块优先级说明
    public void setModelPrioritiesComment(String modelPrioritiesComment) {
        this.modelPrioritiesComment = modelPrioritiesComment;
    }
    //构造函数
    public AcceptResType() {
    }
}

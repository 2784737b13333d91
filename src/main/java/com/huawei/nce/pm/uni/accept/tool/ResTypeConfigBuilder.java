/*
 * Builds a sample accepted-resource-type configuration once and exposes it through an eagerly
 * created singleton. The build assembles a global configuration with the default module priorities
 * and three resource types whose contents alternate with the parity of their index. Odd types are
 * complex, with priorities and relation resources; the even type is simple, with empty lists.
 * Every caller of getResTypeConfig receives the same mutable object.
 */
package com.huawei.nce.pm.uni.accept.tool;

import com.huawei.nce.pm.uni.accept.AcceptResType;
import com.huawei.nce.pm.uni.accept.AcceptResTypeConfig;
import com.huawei.nce.pm.uni.accept.AcceptResTypeGlobalConfig;
import com.huawei.nce.pm.uni.accept.DefaultModelPriority;
import com.huawei.nce.pm.uni.accept.ModulePriority;
import com.huawei.nce.pm.uni.accept.RelationResource;
import com.huawei.nce.pure.sdk.tool.MainConst;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 构造类
 *
 */
public final class ResTypeConfigBuilder {
    private static final ResTypeConfigBuilder INST = new ResTypeConfigBuilder();
    /**
     * Number of sample resource types, and also the number of child relations that each complex
     * type gets.
     */
    private static final int EXAMPLE_RES_TYPE_SIZE = 3;
    /**
     * Divisor for the parity test; an index with remainder 0, which is only 2 here, yields the
     * simple variant.
     */
    private static final int CONTROL_STEP = 2;
    private AcceptResTypeConfig resTypeConfig;

    //构造函数
    private ResTypeConfigBuilder() {
        this.initResTypeConfig();
    }

    //获取单例
    public static ResTypeConfigBuilder instance() {
        return INST;
    }

    //获取配置
    public AcceptResTypeConfig getResTypeConfig() {
        return this.resTypeConfig;
    }

    //初始化配置
    private void initResTypeConfig() {
        this.resTypeConfig = new AcceptResTypeConfig();
        this.resTypeConfig.setGlobalConfig(this.builderGlobalConfig());
        this.resTypeConfig.setResTypes(this.builderResTypes());
    }

    // 构造资源类型
    private List<AcceptResType> builderResTypes() {
        List<AcceptResType> resTypes = new LinkedList<>();

        // Indexes start at 1, so getResType yields resType-1 to resType-3. For i = 1 the entry is
        // legacy.complex with three relations; for i = 2 it is legacy.simple with empty lists.
        for (int i = 1; i <= EXAMPLE_RES_TYPE_SIZE; ++i) {
            AcceptResType acceptResType = new AcceptResType();
            acceptResType.setId(this.getResType(i));
            acceptResType.setClassification(this.getClassification(i));
            acceptResType.setModelPrioritiesComment(this.getModelPrioritiesComment(i));
            acceptResType.setModelPriorities(this.getModelPriorities(i));
            acceptResType.setRelationResources(this.getRelationResources(i));
            resTypes.add(acceptResType);
        }

        return resTypes;
    }

    // 获取模块优先级说明
    private String getModelPrioritiesComment(int i) {
        return i % CONTROL_STEP == 0 ? "" : MainConst.MODEL_PRIORITIES_COMMENT;
    }

    // 获取关系资源
    private List<RelationResource> getRelationResources(int i) {
        // Collections.emptyList is immutable, so adding to the simple type's relation or priority
        // list throws UnsupportedOperationException.
        return i % CONTROL_STEP == 0 ? Collections.emptyList() : this.getComplexRelationResources(i);
    }

    // 获取复杂分类的关系资源
    private List<RelationResource> getComplexRelationResources(int i) {
        List<RelationResource> relationResources = new LinkedList<>();

        // For i = 1 this yields child_resType-0, child_resType-1 and child_resType-2, each with
        // parent resType-1 and parent field child_field.
        for (int j = 0; j < EXAMPLE_RES_TYPE_SIZE; ++j) {
            RelationResource relationResource = new RelationResource();
            relationResource.setServiceType("保留");
            relationResource.setResTypeId("child_resType-" + j);
            relationResource.setFatherTypeField("child_field");
            relationResource.setFatherResTypeId(this.getResType(i));
            relationResources.add(relationResource);
        }

        return relationResources;
    }

    // 获取资源类型
    private String getResType(int i) {
        return "resType-" + i;
    }

    // 获取优先级
    private List<ModulePriority> getModelPriorities(int i) {
        // Complex types get the shared default list itself, the same object that the global
        // configuration holds.
        return i % CONTROL_STEP == 0 ? Collections.emptyList() : DefaultModelPriority.getModelPriorities();
    }

    // 获取分类
    private String getClassification(int i) {
        return i % CONTROL_STEP == 0 ? "legacy.simple" : "legacy.complex";
    }

    // 构造全局配置
    private AcceptResTypeGlobalConfig builderGlobalConfig() {
        AcceptResTypeGlobalConfig config = new AcceptResTypeGlobalConfig();
        config.setModelPriorities(this.buildModelPriorities());
        return config;
    }

    // 构造优先级
    private List<ModulePriority> buildModelPriorities() {
        return DefaultModelPriority.getModelPriorities();
    }
}

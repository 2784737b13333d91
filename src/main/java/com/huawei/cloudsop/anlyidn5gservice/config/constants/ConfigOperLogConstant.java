/*
 * Holds the message keys for the operation logs of the ifit basic configuration, split into a Do
 * set for deploying and an Undo set for removing. Each set has a start key, a success key and one
 * failure key for each of four steps: ifit, NodeId, esqm and subscription. Callers pick the
 * failure key that matches the step that failed. All values are compile-time string constants, so
 * Java copies them into the classes that use them, and changing a value needs those classes
 * recompiled before they see it.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.constants;

/**
 * 节点配置日志相关常量定义
 */
public final class ConfigOperLogConstant {
    /**
     * ifit基本配置 - 源端
     */
    public static final String IFIT_BASIC_CONFIG_SOURCE = "com.sqm.app.idn5g.ifitBasicConfigSource";
    /**
     * ifit基本配置 - Do
     */
    public static final String IFIT_BASIC_CONFIG_DO = "com.sqm.app.idn5g.ifitBasicConfigDo";
    /**
     * ifit基本配置 - Do成功
     */
    public static final String IFIT_BASIC_CONFIG_DO_SUCCESS = "com.sqm.app.idn5g.ifitBasicConfigDoSuccess";
    /**
     * ifit基本配置 - Do部署ifit失败
     */
    public static final String IFIT_BASIC_CONFIG_DO_DEPLOY_IFIT_FAILED = "com.sqm.app.idn5g.ifitBasicConfigDoDeployIfitFailed";
    /**
     * ifit基本配置 - Do下发NodeId失败
     */
    public static final String IFIT_BASIC_CONFIG_DO_DEPLOY_IFIT_NODEID_FAILED = "com.sqm.app.idn5g.ifitBasicConfigDoDeployIfitNodeIdFailed";
    /**
     * ifit基本配置 - Do部署esqm失败
     */
    public static final String IFIT_BASIC_CONFIG_DO_DEPLOY_ESQM_FAILED = "com.sqm.app.idn5g.ifitBasicConfigDoDeployEsqmFailed";
    /**
     * ifit基本配置 - Do业务订阅失败
     */
    public static final String IFIT_BASIC_CONFIG_DO_DEPLOY_SUBSCRIPTION_FAILED = "com.sqm.app.idn5g.ifitBasicConfigDoDeploySubscriptionFailed";
    /**
     * ifit基本配置 - Undo
     */
    public static final String IFIT_BASIC_CONFIG_UNDO = "com.sqm.app.idn5g.ifitBasicConfigUndo";
    /**
     * ifit基本配置 - Undo 成功
     */
    public static final String IFIT_BASIC_CONFIG_UNDO_SUCCESS = "com.sqm.app.idn5g.ifitBasicConfigUndoSuccess";
    /**
     * ifit基本配置 - Undo去部署ifit失败
     */
    public static final String IFIT_BASIC_CONFIG_UNDO_DEPLOY_IFIT_FAILED = "com.sqm.app.idn5g.ifitBasicConfigUndoDeployIfitFailed";
    /**
     * ifit基本配置 - Undo去部署NodeId失败
     */
    public static final String IFIT_BASIC_CONFIG_UNDO_DEPLOY_IFIT_NODEID_FAILED = "com.sqm.app.idn5g.ifitBasicConfigUndoDeployIfitNodeIdFailed";
    /**
     * ifit基本配置 - Undo去部署esqm失败
     */
    public static final String IFIT_BASIC_CONFIG_UNDO_DEPLOY_ESQM_FAILED = "com.sqm.app.idn5g.ifitBasicConfigUndoDeployEsqmFailed";
    /**
     * ifit基本配置 - Undo去业务订阅失败
     */
    public static final String IFIT_BASIC_CONFIG_UNDO_DEPLOY_SUBSCRIPTION_FAILED = "com.sqm.app.idn5g.ifitBasicConfigUndoDeploySubscriptionFailed";

    /**
     * The private constructor stops instances from being made, because the class only carries
     * constants.
     */
    private ConfigOperLogConstant() {
    }
}

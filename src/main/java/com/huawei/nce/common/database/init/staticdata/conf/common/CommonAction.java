/*
 * Abstract base for ActionItem implementations that holds one ConfigInfo, which the public
 * constructor sets and getConfiginfo returns; the protected no-argument constructor leaves it
 * null.
 */
package com.huawei.nce.common.database.init.staticdata.conf.common;

/**
 * 数据交互抽象基类
 */
public abstract class CommonAction implements ActionItem {
    /**
     * 子系统配置类
     */
    protected ConfigInfo configinfo;

    protected CommonAction() {
    }

    /**
     * 构造函数
     *
     * @param configinfo 配置信息类
     */
    public CommonAction(ConfigInfo configinfo) {
        this.configinfo = configinfo;
    }

    /**
     * 获取配置信息类
     *
     * @return ConfigInfo 配置信息类
     */
    public ConfigInfo getConfiginfo() {
        return this.configinfo;
    }
}

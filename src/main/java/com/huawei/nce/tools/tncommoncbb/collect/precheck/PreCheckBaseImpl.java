/*
 * Holds the PreCheckItem configuration for the check implementations. initPreCheckItem must be
 * called before getSendCmdList or executePreCheck, because subclasses read the item through
 * getPreCheckItemInfo without checking for null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;

/**
 * 预检查方法实现基类
 * <br>
 *
 */
public abstract class PreCheckBaseImpl implements IPreCheckInf {

    private PreCheckItem precheckItem;

    /**
     * 实例化时，PreCheckInfo 信息设置为当前预检查方法配置参数
     *
     * @param paramPreCheckItem 当前预检查方法配置参数
     */
    @Override
    public void initPreCheckItem(PreCheckItem paramPreCheckItem) {
        this.precheckItem = paramPreCheckItem;
    }

    /**
     * 获取预检查方法配置参数
     *
     * @return 预检查方法配置参数
     */
    @Override
    public PreCheckItem getPreCheckItemInfo() {
        return this.precheckItem;
    }
}

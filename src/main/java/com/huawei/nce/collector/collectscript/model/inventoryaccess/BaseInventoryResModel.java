/*
 * Redeclares getResType as abstract, so every concrete inventory model must implement it and
 * return an EnumInvResType.
 */
package com.huawei.nce.collector.collectscript.model.inventoryaccess;

import com.huawei.nce.collector.collectscript.api.inventoryaccess.InventoryResModel;

/**
 * 各级存量资源模型的基类，每个子类以 getResType 给出自己的资源层级
 */
public abstract class BaseInventoryResModel implements InventoryResModel {
    @Override
    public abstract EnumInvResType getResType();
}

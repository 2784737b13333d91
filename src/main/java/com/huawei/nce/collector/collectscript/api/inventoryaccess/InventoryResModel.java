/*
 * Common supertype of the NE, slot, card and LTP inventory models; getResType reports the level.
 */
package com.huawei.nce.collector.collectscript.api.inventoryaccess;

import com.huawei.nce.collector.collectscript.api.ICollectModel;
import com.huawei.nce.collector.collectscript.model.inventoryaccess.EnumInvResType;

/**
 * 各级资源抽象接口
 */
public interface InventoryResModel extends ICollectModel {

    EnumInvResType getResType();

}

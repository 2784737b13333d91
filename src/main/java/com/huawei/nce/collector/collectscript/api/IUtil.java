/*
 * Inventory lookups for scripts plus one output method. Each of the four levels (NE, slot, card,
 * LTP) has an unfiltered getter and one taking an InventoryResFilter, both returning a list of
 * that level's model. printCustomInfo2Result takes a key and value pair and returns nothing.
 */
package com.huawei.nce.collector.collectscript.api;

import com.huawei.nce.collector.collectscript.api.inventoryaccess.InventoryResFilter;
import com.huawei.nce.collector.collectscript.model.inventoryaccess.CardInvResModel;
import com.huawei.nce.collector.collectscript.model.inventoryaccess.LtpInvResModel;
import com.huawei.nce.collector.collectscript.model.inventoryaccess.NeInvResModel;
import com.huawei.nce.collector.collectscript.model.inventoryaccess.SlotInvResModel;

import java.util.List;

public interface IUtil {

    List<NeInvResModel> getNeInvRes();

    List<NeInvResModel> getNeInvRes(InventoryResFilter filter);

    List<SlotInvResModel> getSlotInvRes();

    List<SlotInvResModel> getSlotInvRes(InventoryResFilter filter);

    List<CardInvResModel> getCardInvRes();

    List<CardInvResModel> getCardInvRes(InventoryResFilter filter);

    List<LtpInvResModel> getLtpInvRes();

    List<LtpInvResModel> getLtpInvRes(InventoryResFilter filter);

    void printCustomInfo2Result(String key, String value);

}

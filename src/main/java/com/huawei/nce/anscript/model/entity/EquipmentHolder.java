/*
 * Hardware that can contain one Equipment item, which a Slot uses to hold, for example, a Board.
 */
package com.huawei.nce.anscript.model.entity;

public class EquipmentHolder extends Hardware {
    private Equipment holdEquipment;

    public Equipment getHoldEquipment() {
        return holdEquipment;
    }

    public void setHoldEquipment(final Equipment holdEquipment) {
        this.holdEquipment = holdEquipment;
    }
}

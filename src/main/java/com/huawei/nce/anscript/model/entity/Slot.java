/*
 * Describes one slot in a frame: its id, index, type, work mode, network role, status, sub-slot
 * count and owning device. As an EquipmentHolder it can also hold the equipment installed in it,
 * and getIndex keys the slot by slotIndex. Its status reuses the BoardStatus codes.
 */
package com.huawei.nce.anscript.model.entity;

import com.huawei.nce.anscript.model.IModelIndex;

import java.beans.Transient;

public class Slot extends EquipmentHolder implements IModelIndex {
    private Integer slotId;

    private String neID;

    /**
     * Read and written through getFrame and setFrame, which are the only accessors for this field.
     */
    private Integer frameID;

    private Integer slotIndex;

    private Integer slotType;

    private SlotWorkMode slotWorkMode;

    private Integer subSlotCount;


    /**
     * Holds a BoardStatus constant directly, unlike Board, which keeps only the constant's name as
     * a String.
     */
    private BoardStatus slotStatus;

    private String deviceIP;

    private String deviceName;

    /**
     * Both enum fields start null; SlotNetworkRole's lookup falls back to UNSUPPORT but
     * SlotWorkMode's returns null.
     */
    private SlotNetworkRole slotNetworkRole;

    private String taskID;

    public String getTaskID()
    {
        return taskID;
    }

    public void setTaskID(final String taskID)
    {
        this.taskID = taskID;
    }

    public Integer getSlotId()
    {
        return slotId;
    }

    public void setSlotId(final Integer slotId)
    {
        this.slotId = slotId;
    }

    public String getNeID() {
        return neID;
    }

    public void setNeID(final String neID) {
        this.neID = neID;
    }

    public Integer getFrame() {
        return frameID;
    }

    public void setFrame(final Integer frame) {
        this.frameID = frame;
    }

    public Integer getSlotIndex() {
        return slotIndex;
    }

    public void setSlotIndex(final Integer slotIndex) {
        this.slotIndex = slotIndex;
    }

    public Integer getSlotType() {
        return slotType;
    }

    public void setSlotType(final Integer slotType) {
        this.slotType = slotType;
    }

    public SlotWorkMode getSlotWorkMode() {
        return slotWorkMode;
    }

    public void setSlotWorkMode(final SlotWorkMode slotWorkMode) {
        this.slotWorkMode = slotWorkMode;
    }


    public BoardStatus getSlotStatus() {
        return slotStatus;
    }

    public void setSlotStatus(final BoardStatus slotStatus) {
        this.slotStatus = slotStatus;
    }

    public Integer getSubSlotCount() {
        return subSlotCount;
    }

    public void setSubSlotCount(final Integer subSlotCount) {
        this.subSlotCount = subSlotCount;
    }

    /**
     * java.beans.Transient marks this as a derived bean property; String.valueOf turns slotIndex 4
     * into "4" and an unset index into "null".
     */
    @Transient
    @Override
    public String getIndex() {
        return String.valueOf(slotIndex);
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(final String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public SlotNetworkRole getSlotNetworkRole() {
        return slotNetworkRole;
    }

    public void setSlotNetworkRole(final SlotNetworkRole slotNetworkRole) {
        this.slotNetworkRole = slotNetworkRole;
    }
}

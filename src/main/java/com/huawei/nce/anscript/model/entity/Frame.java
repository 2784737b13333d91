/*
 * Describes one frame of a device: its identity, slot and fan-tray counts, backplane, owning
 * device and the list of its slots. The slot list starts as an empty ArrayList, and setLstSlots
 * replaces it with the caller's list by reference, so later changes by either side are shared.
 * getIndex keys the frame by frameIndex, not frameId.
 */
package com.huawei.nce.anscript.model.entity;

import com.huawei.nce.anscript.model.IModelIndex;

import java.beans.Transient;
import java.util.ArrayList;
import java.util.List;

public class Frame extends Hardware implements IModelIndex {
    private Integer frameId;
    private Integer frameIndex;
    private Integer frameType;
    /**
     * Stored as given; nothing here checks it against the size of lstSlots.
     */
    private Integer slotCount;
    private Integer numFanTrays;
    private Integer numMainSlots;
    private Integer numBusinessSlots;
    private Integer powerslotcount;
    private String neID;
    private String deviceIP;
    private String deviceName;
    private String backPlane;
    /**
     * Non-null by default so callers can add slots directly through getLstSlots; passing null to
     * setLstSlots removes that guarantee.
     */
    private List<Slot> lstSlots = new ArrayList<Slot>();

    private String taskID;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(final String taskID) {
        this.taskID = taskID;
    }

    public Integer getFrameId() {
        return frameId;
    }

    public void setFrameId(final Integer frameId) {
        this.frameId = frameId;
    }

    public Integer getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(final Integer frameIndex) {
        this.frameIndex = frameIndex;
    }

    public Integer getFrameType() {
        return frameType;
    }

    public void setFrameType(final Integer frameType) {
        this.frameType = frameType;
    }

    public Integer getSlotCount() {
        return slotCount;
    }

    public void setSlotCount(final Integer slotCount) {
        this.slotCount = slotCount;
    }

    public Integer getNumFanTrays() {
        return numFanTrays;
    }

    public void setNumFanTrays(final Integer numFanTrays) {
        this.numFanTrays = numFanTrays;
    }

    public Integer getNumMainSlots() {
        return numMainSlots;
    }

    public void setNumMainSlots(final Integer numMainSlots) {
        this.numMainSlots = numMainSlots;
    }

    public Integer getNumBusinessSlots() {
        return numBusinessSlots;
    }

    public void setNumBusinessSlots(final Integer numBusinessSlots) {
        this.numBusinessSlots = numBusinessSlots;
    }

    public String getNeID() {
        return neID;
    }

    public void setNeID(final String neID) {
        this.neID = neID;
    }

    public List<Slot> getLstSlots() {
        return lstSlots;
    }

    public void setLstSlots(final List<Slot> lstSlots) {
        this.lstSlots = lstSlots;
    }

    /**
     * java.beans.Transient keeps this derived value out of bean encoding, since it is computed
     * from frameIndex rather than stored.
     */
    @Transient
    @Override
    public String getIndex() {
        // String.valueOf turns an unset frameIndex into the text "null", and 2 into "2".
        return String.valueOf(frameIndex);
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

    public Integer getPowerslotcount() {
        return powerslotcount;
    }

    public void setPowerslotcount(final Integer powerslotcount) {
        this.powerslotcount = powerslotcount;
    }

    public String getBackPlane() {
        return backPlane;
    }

    public void setBackPlane(final String backPlane) {
        this.backPlane = backPlane;
    }
}

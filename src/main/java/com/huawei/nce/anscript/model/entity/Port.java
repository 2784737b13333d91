/*
 * Holds the data for one port read from a device: its id, OID key, position by network element,
 * frame and board, type, speed, operational and administrative status, owning device and
 * description. Values arrive through setters, and getIndex exposes portIndex as the port's key for
 * IModelIndex.
 */
package com.huawei.nce.anscript.model.entity;

import com.huawei.nce.anscript.model.IModelIndex;
import com.huawei.nce.cimgr.PortStatus;

import java.io.Serializable;

public class Port extends Hardware implements Serializable, IModelIndex {
    /**
     * Fixed so serialized ports stay readable while the class layout remains compatible.
     */
    private static final long serialVersionUID = 2827440782862624211L;

    private Integer portId;

    private String oidKey;

    private String neID;

    /**
     * frameId and boardId start at -1 until set, matching the -1 defaults Board uses for its ids.
     */
    private Integer frameId = -1;

    private Integer boardId = -1;

    private String portIndex;

    private String portType;

    /**
     * Held as a boxed Double, so an unknown speed stays null rather than 0.
     */
    private Double portSpeed;

    /**
     * operStatus and status share the PortStatus type but are separate fields, set and read
     * independently.
     */
    private PortStatus operStatus;

    /**
     * Null until set; note that PortAdminStatus.getAdminStatus returns null for unknown codes.
     */
    private PortAdminStatus adminStatus;

    private PortStatus status;

    private String deviceIP;

    private String deviceName;

    private String portDesc;

    private String taskID;

    public Integer getPortId()
    {
        return portId;
    }

    public void setPortId(final Integer portId)
    {
        this.portId = portId;
    }

    public String getOidKey()
    {
        return oidKey;
    }

    public void setOidKey(final String oidKey)
    {
        this.oidKey = oidKey;
    }

    public String getNeID() {
        return neID;
    }

    public void setNeID(final String neID) {
        this.neID = neID;
    }

    public Integer getFrameId() {
        return frameId;
    }

    public void setFrameId(final Integer frameId) {
        this.frameId = frameId;
    }

    public Integer getBoardId() {
        return boardId;
    }

    public void setBoardId(final Integer boardId) {
        this.boardId = boardId;
    }

    public String getPortIndex() {
        return portIndex;
    }

    public void setPortIndex(final String portIndex) {
        this.portIndex = portIndex;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(final String portType) {
        this.portType = portType;
    }

    public Double getPortSpeed() {
        return portSpeed;
    }

    public void setPortSpeed(final Double portSpeed) {
        this.portSpeed = portSpeed;
    }

    public PortStatus getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(final PortStatus operStatus) {
        this.operStatus = operStatus;
    }

    public PortAdminStatus getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(final PortAdminStatus adminStatus) {
        this.adminStatus = adminStatus;
    }

    public PortStatus getStatus() {
        return status;
    }

    public void setStatus(final PortStatus status) {
        this.status = status;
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

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(final String taskID) {
        this.taskID = taskID;
    }

    public String getPortDesc() {
        return portDesc;
    }

    public void setPortDesc(final String portDesc) {
        this.portDesc = portDesc;
    }

    /**
     * Returns portIndex unchanged, so a port without one indexes as null; unlike Frame and Slot,
     * no String.valueOf conversion is applied.
     */
    @Override
    public String getIndex() {
        return portIndex;
    }

}

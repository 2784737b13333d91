/*
 * Holds the inventory data for one board read from a device: its position by frame, slot and board
 * id, its versions, status, codes and attached ports. Values are filled through setters, and the
 * status is stored as the name of whichever IBoardStatus constant is passed in. Identity for
 * equals and hashCode rests on neID, frameId and boardId, while getIndex builds a frame/slot key,
 * so two boards can be equal yet index differently if their slots differ.
 */
package com.huawei.nce.anscript.model.entity;

import com.huawei.nce.anscript.model.IModelIndex;

import java.io.Serializable;
import java.util.List;

public class Board extends Equipment implements Serializable, IModelIndex {
    private static final long serialVersionUID = 2540857285296599109L;

    /**
     * Both ids start at -1 until set; boardId takes part in equality and hashing, slotId only in
     * getIndex.
     */
    private Integer boardId = -1;
    private Integer slotId = -1;

    /**
     * Starts empty rather than null, so getIndex yields a leading slash, such as "/-1", when
     * neither frameId nor slotId was set.
     */
    private String frameId = "";

    private String neID;

    private String boardName = "";
    private Integer boardType;
    private String hwVersion;
    private String version;
    private String patchVersion;
    private String status;
    private List<Port> lstPorts;
    private BoardRoleType roleType;
    private String deviceIP;
    private String deviceName;
    private SlotWorkMode slotWorkMode;
    private SlotNetworkRole slotNetworkRole;

    /**
     * Both codes default to the text "unsupport" until a setter supplies a value.
     */
    private String barCode = "unsupport";
    private String bomCode = "unsupport";
    private String boardFullType;
    private String boardSoftVer;
    /**
     * Defaults to -1048578, the same number the UNSUPPORT constants of the status enums carry.
     */
    private Integer runningtime = -1048578;

    private String taskID;

    public Integer getBoardType() {
        return boardType;
    }

    public void setBoardType(final Integer boardType) {
        this.boardType = boardType;
    }

    /**
     * Board keeps its own hwVersion field and overrides both accessors, so values set through a
     * Board never reach the private field declared in Equipment.
     */
    @Override
    public String getHwVersion() {
        return hwVersion;
    }

    @Override
    public void setHwVersion(final String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(final String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores only the constant's name, for example "ONLINE" from BoardStatus.ONLINE, so getStatus
     * returns a String and any IBoardStatus implementation can be passed; a null argument fails on
     * getName.
     */
    public void setStatus(final IBoardStatus iBoardStatus) {
        this.status = iBoardStatus.getName();
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(final String boardName) {
        this.boardName = boardName;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(final String frameId) {
        this.frameId = frameId;
    }

    /**
     * Combines boardId, frameId and neID, the same three fields equals compares, with multiplier
     * 31 so equal boards hash alike; a null frameId contributes 0, while boardId is unboxed and
     * neID dereferenced, so both must be set before hashing.
     */
    @Override
    public int hashCode() {
        final Integer prime = 31;
        int result = 1;
        result = prime * result + boardId;
        result = prime * result + ((frameId == null) ? 0 : frameId.hashCode());
        result = prime * result + neID.hashCode();
        return result;
    }

    /**
     * Two boards are equal only when both are exactly Board, so subclasses never match, and their
     * neID, frameId and boardId agree; boardId is compared by int value because comparing boxed
     * Integer references would not match outside the small cached range.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Board other = (Board) obj;
        if (!neID.equals(other.neID)) {
            return false;
        }
        if (!frameId.equals(other.frameId)) {
            return false;
        }
        return boardId.intValue() == other.boardId.intValue();
    }

    /**
     * Joins frame and slot with a slash, e.g. frameId "1" and slotId 5 give "1/5"; a null frameId
     * gives "null/5".
     */
    @Override
    public String getIndex() {
        return frameId + "/" + slotId;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(final Integer slotId) {
        this.slotId = slotId;
    }

    public BoardRoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(final BoardRoleType roleType) {
        this.roleType = roleType;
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

    public SlotWorkMode getSlotWorkMode() {
        return slotWorkMode;
    }

    public void setSlotWorkMode(final SlotWorkMode slotWorkMode) {
        this.slotWorkMode = slotWorkMode;
    }

    public SlotNetworkRole getSlotNetworkRole() {
        return slotNetworkRole;
    }

    public void setSlotNetworkRole(final SlotNetworkRole slotNetworkRole) {
        this.slotNetworkRole = slotNetworkRole;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(final String barCode) {
        this.barCode = barCode;
    }

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(final String bomCode) {
        this.bomCode = bomCode;
    }

    public String getBoardFullType() {
        return boardFullType;
    }

    public void setBoardFullType(final String boardFullType) {
        this.boardFullType = boardFullType;
    }

    public String getBoardSoftVer() {
        return boardSoftVer;
    }

    public void setBoardSoftVer(final String boardSoftVer) {
        this.boardSoftVer = boardSoftVer;
    }

    public Integer getRunningtime() {
        return runningtime;
    }

    public void setRunningtime(final Integer runningtime) {
        this.runningtime = runningtime;
    }
    public void setBoardId(final Integer boardId) {
        this.boardId = boardId;
    }

    public Integer getBoardId() {
        return boardId;
    }

    public void setNeID(final String neID) {
        this.neID = neID;
    }

    public String getNeID() {
        return neID;
    }

    public void setLstPorts(final List<Port> lstPorts) {
        this.lstPorts = lstPorts;
    }

    public List<Port> getLstPorts() {
        return lstPorts;
    }

    public void setTaskID(final String taskID) {
        this.taskID = taskID;
    }

    public String getTaskID() {
        return taskID;
    }
}

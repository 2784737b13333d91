/*
 * Mutable holder for one port's frame, slot, port and sub-board numbers. Fields default to 0, and
 * the setters store values without checks.
 */
package com.huawei.nce.anscript.collectitem.portindex;

public class PortInfo {

    private int frameID;
    private int slotID;
    private int portID;
    private int subBoard;

    public int getFrameID() {
        return frameID;
    }

    public void setFrameID(int frameID) {
        this.frameID = frameID;
    }

    public int getSlotID() {
        return slotID;
    }

    public void setSlotID(int slotID) {
        this.slotID = slotID;
    }

    public int getPortID() {
        return portID;
    }

    public void setPortID(int portID) {
        this.portID = portID;
    }


    public int getSubBoard() {
        return subBoard;
    }

    public void setSubBoard(int subBoard) {
        this.subBoard = subBoard;
    }

}

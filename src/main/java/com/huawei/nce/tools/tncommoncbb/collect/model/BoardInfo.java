/*
 * Holds identity, state, manufacturing, version and port data for one board, all filled through
 * setters. Every String field starts as an empty string. control starts as NA, portIdList as an
 * empty ArrayList and boardState as false. Readers therefore need no null checks unless a caller
 * stores null, except for boardVerInfo, which has no default. Setters keep the given references,
 * and getters return them directly.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 单板信息，具体单板信息通过执行命令获取
 *
 */
public class BoardInfo {
    private String slotId = "";

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    private String typeHexId = "";

    public void setTypeHexId(String typeHexId) {
        this.typeHexId = typeHexId;
    }

    public String getTypeHexId() {
        return typeHexId;
    }

    private String logicBoardName = "";

    public void setLogicBoardName(String logicBoardName) {
        this.logicBoardName = logicBoardName;
    }

    public String getLogicBoardName() {
        return logicBoardName;
    }

    private String physicalBoardName = "";

    public void setPhysicalBoardName(String physicalBoardName) {
        this.physicalBoardName = physicalBoardName;
    }

    public String getPhysicalBoardName() {
        return physicalBoardName;
    }

    private String fullName = "";

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * False until set; the getter uses the boolean "is" form.
     */
    private boolean boardState;

    public void setBoardState(boolean boardState) {
        this.boardState = boardState;
    }

    public boolean isBoardState() {
        return boardState;
    }

    private String realBoardName = "";

    public void setRealBoardName(String realBoardName) {
        this.realBoardName = realBoardName;
    }

    public String getRealBoardName() {
        return realBoardName;
    }

    /**
     * Starts as NA so that it is never null unless set to null.
     */
    private MasterControlEnum control = MasterControlEnum.NA;

    public void setControl(MasterControlEnum control) {
        this.control = control;
    }

    public MasterControlEnum getControl() {
        return control;
    }

    private String barCode = "";

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return barCode;
    }

    private String manufactured = "";

    public void setManufactured(String manufactured) {
        this.manufactured = manufactured;
    }

    public String getManufactured() {
        return manufactured;
    }

    private String bom = "";

    public void setBom(String bom) {
        this.bom = bom;
    }

    public String getBom() {
        return bom;
    }

    private String vendor = "";

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * The only field with no default, so it stays null until set.
     */
    private BoardVerInfo boardVerInfo;

    public void setBoardVerInfo(BoardVerInfo boardVerInfo) {
        this.boardVerInfo = boardVerInfo;
    }

    public BoardVerInfo getBoardVerInfo() {
        return boardVerInfo;
    }

    /**
     * After setPortIdList, this object and the caller share the list, and changes made through
     * getPortIdList reach this board.
     */
    private List<String> portIdList = new ArrayList<>();

    public void setPortIdList(List<String> portIdList) {
        this.portIdList = portIdList;
    }

    public List<String> getPortIdList() {
        return portIdList;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/ne_board.csv: the board name (electric label) of a physical/logical board id
 * on a device type.
 */
public class BoardIdCfg {
    private String deviceType;

    private String physicalId;

    private String logicalId;

    private String boardName;

    public String getDeviceType() {
        return deviceType;
    }

    public String getPhysicalId() {
        return physicalId;
    }

    public String getLogicalId() {
        return logicalId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPhysicalId(String physicalId) {
        this.physicalId = physicalId;
    }

    public void setLogicalId(String logicalId) {
        this.logicalId = logicalId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }
}

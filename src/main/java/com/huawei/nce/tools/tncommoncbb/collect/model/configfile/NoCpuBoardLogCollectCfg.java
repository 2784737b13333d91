/*
 * Mutable holder of five strings that maps a device and board match to a log file name. Every
 * value is stored and returned exactly as given, and unset fields read as null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/NoCpuBoardLogCollectConfig.csv: the log file collected for boards without a
 * CPU (device type, board type, category and sub class as regexes).
 */
public class NoCpuBoardLogCollectCfg {
    /**
     * The four match fields stay uncompiled text. Turning them into patterns, and handling an
     * invalid one, is not done in this class.
     */
    private String deviceType;

    private String boardType;

    private String boardCategory;

    private String boardSubClass;

    /**
     * Kept as given, with no path or name checks.
     */
    private String collectLogFileName;

    public String getDeviceType() {
        return deviceType;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getBoardCategory() {
        return boardCategory;
    }

    public String getBoardSubClass() {
        return boardSubClass;
    }

    public String getCollectLogFileName() {
        return collectLogFileName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setBoardCategory(String boardCategory) {
        this.boardCategory = boardCategory;
    }

    public void setBoardSubClass(String boardSubClass) {
        this.boardSubClass = boardSubClass;
    }

    public void setCollectLogFileName(String collectLogFileName) {
        this.collectLogFileName = collectLogFileName;
    }
}

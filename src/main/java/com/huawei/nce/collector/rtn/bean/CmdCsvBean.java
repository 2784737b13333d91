/*
 * Maps one parsed CSV row of a command table onto named string fields. These hold a command type,
 * command and parameter, a device and board type, and start and end versions each split into V, R,
 * C, SPC and SPH parts. They also hold an execute count, a delay time, an involved command with
 * its list head, and an optional file name. Every value stays a string; nothing here parses
 * numbers or compares versions.
 */
package com.huawei.nce.collector.rtn.bean;

public class CmdCsvBean {
    private String commandType;

    private String command;

    private String parameter;

    private String deviceType;

    private String boardType;

    /**
     * The start version is held as five separate parts, V through SPH, read from columns 5 to 9.
     */
    private String startVersionV;

    private String startVersionR;

    private String startVersionC;

    private String startVersionSPC;

    private String startVersionSPH;

    /**
     * The end version mirrors the start version in columns 10 to 14.
     */
    private String endVersionV;

    private String endVersionR;

    private String endVersionC;

    private String endVersionSPC;

    private String endVersionSPH;

    /**
     * Kept as text; turning it into a number is left to callers.
     */
    private String executeCount;

    private String delayTime;

    private String involvedCommand;

    private String listHeadOfInvolvedCommand;

    /**
     * Stays null unless the row had exactly 20 columns.
     */
    private String fileName;

    /**
     * Needs a non-null array of at least 19 elements, or an ArrayIndexOutOfBoundsException is
     * thrown. Element 18 must also be non-null because it is trimmed. Values map by position, so a
     * column order change in the CSV silently shifts every field.
     */
    public CmdCsvBean(String[] rowValueArray) {
        this.commandType = rowValueArray[0];
        this.command = rowValueArray[1];
        this.parameter = rowValueArray[2];
        this.deviceType = rowValueArray[3];
        this.boardType = rowValueArray[4];
        this.startVersionV = rowValueArray[5];
        this.startVersionR = rowValueArray[6];
        this.startVersionC = rowValueArray[7];
        this.startVersionSPC = rowValueArray[8];
        this.startVersionSPH = rowValueArray[9];
        this.endVersionV = rowValueArray[10];
        this.endVersionR = rowValueArray[11];
        this.endVersionC = rowValueArray[12];
        this.endVersionSPC = rowValueArray[13];
        this.endVersionSPH = rowValueArray[14];
        this.executeCount = rowValueArray[15];
        this.delayTime = rowValueArray[16];
        this.involvedCommand = rowValueArray[17];
        // Only the last one or two columns are trimmed; earlier values keep any surrounding
        // spaces. For example, " A " in column 18 becomes "A", while " A " in column 1 stays " A
        // ".
        this.listHeadOfInvolvedCommand = rowValueArray[18].trim();
        // A 19-element row leaves fileName null, and so does a row of 21 or more elements, because
        // only the length of exactly 20 is accepted.
        if (rowValueArray.length == 20) {
            this.fileName = rowValueArray[19].trim();
        }
    }

    public String getCommandType() {
        return commandType;
    }

    public String getCommand() {
        return command;
    }

    public String getParameter() {
        return parameter;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getStartVersionV() {
        return startVersionV;
    }

    public String getStartVersionR() {
        return startVersionR;
    }

    public String getStartVersionC() {
        return startVersionC;
    }

    public String getStartVersionSPC() {
        return startVersionSPC;
    }

    public String getStartVersionSPH() {
        return startVersionSPH;
    }

    public String getEndVersionV() {
        return endVersionV;
    }

    public String getEndVersionR() {
        return endVersionR;
    }

    public String getEndVersionC() {
        return endVersionC;
    }

    public String getEndVersionSPC() {
        return endVersionSPC;
    }

    public String getEndVersionSPH() {
        return endVersionSPH;
    }

    public String getExecuteCount() {
        return executeCount;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getInvolvedCommand() {
        return involvedCommand;
    }

    public String getListHeadOfInvolvedCommand() {
        return listHeadOfInvolvedCommand;
    }

    /**
     * May return null, as described for the field.
     */
    public String getFileName() {
        return fileName;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setStartVersionV(String startVersionV) {
        this.startVersionV = startVersionV;
    }

    public void setStartVersionR(String startVersionR) {
        this.startVersionR = startVersionR;
    }

    public void setStartVersionC(String startVersionC) {
        this.startVersionC = startVersionC;
    }

    public void setStartVersionSPC(String startVersionSPC) {
        this.startVersionSPC = startVersionSPC;
    }

    public void setStartVersionSPH(String startVersionSPH) {
        this.startVersionSPH = startVersionSPH;
    }

    public void setEndVersionV(String endVersionV) {
        this.endVersionV = endVersionV;
    }

    public void setEndVersionR(String endVersionR) {
        this.endVersionR = endVersionR;
    }

    public void setEndVersionC(String endVersionC) {
        this.endVersionC = endVersionC;
    }

    public void setEndVersionSPC(String endVersionSPC) {
        this.endVersionSPC = endVersionSPC;
    }

    public void setEndVersionSPH(String endVersionSPH) {
        this.endVersionSPH = endVersionSPH;
    }

    public void setExecuteCount(String executeCount) {
        this.executeCount = executeCount;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setInvolvedCommand(String involvedCommand) {
        this.involvedCommand = involvedCommand;
    }

    /**
     * Unlike the constructor, this setter does not trim the value.
     */
    public void setListHeadOfInvolvedCommand(
        String listHeadOfInvolvedCommand) {
        this.listHeadOfInvolvedCommand = listHeadOfInvolvedCommand;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

/**
 * Mutable holder of check package details. Every field is a String that is stored exactly as
 * given, with no checks.
 */
public class CheckPkg {

    /**
     * All fields stay null until set, so any getter may return null.
     */
    private String checkPkgId;
    private String devType;
    private String matchingSoftwareVersion;
    private String checkPkgVersion;
    /**
     * fileName and extractFilePath are set separately, and neither is derived from the other here.
     */
    private String fileName;

    private String extractFilePath;
    private String series;
    private String subSeries;
    /**
     * Kept as plain text; no format is enforced and nothing parses it here.
     */
    private String time;

    /**
     * set checkPkgId
     *
     * @param checkPkgId String checkPkgId
     */
    public void setCheckPkgId(String checkPkgId) {
        this.checkPkgId = checkPkgId;
    }

    /**
     * set devType
     *
     * @param devType String devType
     */
    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * set matchingSoftwareVersion
     *
     * @param matchingSoftwareVersion String matchingSoftwareVersion
     */

    public void setMatchingSoftwareVersion(String matchingSoftwareVersion) {
        this.matchingSoftwareVersion = matchingSoftwareVersion;
    }


    /**
     * set checkPkgVersion
     *
     * @param checkPkgVersion String checkPkgVersion
     */
    public void setCheckPkgVersion(String checkPkgVersion) {
        this.checkPkgVersion = checkPkgVersion;
    }


    /**
     * set fileName
     *
     * @param fileName file name
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * set extractFilePath
     *
     * @param extractFilePath the path of check package
     */
    public void setExtractFilePath(String extractFilePath) {
        this.extractFilePath = extractFilePath;
    }

    /**
     * set series
     *
     * @param series series type
     */
    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * set subSeries
     *
     * @param subSeries subSeries type
     */
    public void setSubSeries(String subSeries) {
        this.subSeries = subSeries;
    }

    /**
     * set time
     *
     * @param time time
     */
    public void setTime(String time) {
        this.time = time;
    }


    /**
     * get checkPkgId
     *
     * @return checkPkgId
     */
    public String getCheckPkgId() {
        return checkPkgId;
    }

    /**
     * @return get devType
     */
    public String getDevType() {
        return devType;
    }

    /**
     * @return get matchingSoftwareVersion
     */
    public String getMatchingSoftwareVersion() {
        return matchingSoftwareVersion;
    }

    /**
     * @return get checkPkgVersion
     */
    public String getCheckPkgVersion() {
        return checkPkgVersion;
    }

    /**
     * @return get file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return get extract file path
     */
    public String getExtractFilePath() {
        return extractFilePath;
    }

    /**
     * @return get series type
     */
    public String getSeries() {
        return series;
    }

    /**
     * @return get subSeries type
     */
    public String getSubSeries() {
        return subSeries;
    }

    /**
     * @return get time
     */
    public String getTime() {
        return time;
    }


}

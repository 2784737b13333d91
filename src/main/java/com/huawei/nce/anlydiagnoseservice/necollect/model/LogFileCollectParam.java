/*
 * Gathers the settings for one log file collection. The constructor sets only the file type and
 * the dataset name; the prefix, the slave-board time string and both board pairs stay null until
 * their setters are called, so readers must handle null for those fields.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class LogFileCollectParam {
    private FileType fileType;
    private String datasetName;
    private String prefix;
    private String slaveBoardTimeStr;
    /**
     * Each board pair combines a Boolean on the left with a string map on the right, using
     * commons-lang3 Pair. The pair itself can be null as well as its contents.
     */
    private Pair<Boolean, Map<String, String>> mainBoardPair;
    private Pair<Boolean, Map<String, String>> slaveBoardPair;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public LogFileCollectParam(FileType fileType, String datasetName) {
        this.fileType = fileType;
        this.datasetName = datasetName;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getDatasetName() {
        return datasetName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSlaveBoardTimeStr() {
        return slaveBoardTimeStr;
    }

    public Pair<Boolean, Map<String, String>> getMainBoardPair() {
        return mainBoardPair;
    }

    public Pair<Boolean, Map<String, String>> getSlaveBoardPair() {
        return slaveBoardPair;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setDatasetName(String datasetName) {
        this.datasetName = datasetName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSlaveBoardTimeStr(String slaveBoardTimeStr) {
        this.slaveBoardTimeStr = slaveBoardTimeStr;
    }

    public void setMainBoardPair(Pair<Boolean, Map<String, String>> mainBoardPair) {
        this.mainBoardPair = mainBoardPair;
    }

    public void setSlaveBoardPair(Pair<Boolean, Map<String, String>> slaveBoardPair) {
        this.slaveBoardPair = slaveBoardPair;
    }
}

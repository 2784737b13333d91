/*
 * Pairs one board-name regular expression and one log directory with the list of file names in
 * that directory, as a mutable bean with no checks; the list getter and setter pass the same
 * reference through, so edits to it are shared.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import java.util.List;

/**
 * 目录和目录下文件名的关联关系
 */
public class LogDirFileNameRelation {
    /**
     * 板件名正则
     */
    private String boardNameRegex;
    /**
     * 日志在CBB的目录
     */
    private String logDir;
    /**
     * 文件名列表
     */
    private List<String> fileNameList;

    public String getBoardNameRegex() {
        return boardNameRegex;
    }

    public String getLogDir() {
        return logDir;
    }

    public List<String> getFileNameList() {
        return fileNameList;
    }

    public void setBoardNameRegex(String boardNameRegex) {
        this.boardNameRegex = boardNameRegex;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public void setFileNameList(List<String> fileNameList) {
        this.fileNameList = fileNameList;
    }
}

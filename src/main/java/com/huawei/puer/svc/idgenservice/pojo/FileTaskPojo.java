/*
 * Holds the state of one file-based task: its id, its input and output folders, a creation
 * timestamp, and two flags for whether it has finished and whether it succeeded. The constructor
 * sets the four descriptive fields. Both flags start false until a caller sets them.
 */
package com.huawei.puer.svc.idgenservice.pojo;

/**
 * FileTask Info Pojo
 *
 */
public class FileTaskPojo {
    private String taskid;
    private String inputFolderPath;
    private String outputFolderPath;
    private long fileCreateTime;

    private boolean isSucceeded;
    private boolean isFinished;

    /**
     * No no-arg constructor is declared, so instances exist only through this constructor with all
     * four values supplied.
     */
    public FileTaskPojo(String taskid, String inputFolderPath, String outputFolderPath, long fileCreateTime) {
        this.taskid = taskid;
        this.inputFolderPath = inputFolderPath;
        this.outputFolderPath = outputFolderPath;
        this.fileCreateTime = fileCreateTime;
    }

    /**
     * The getter and setter follow the bean convention for a boolean property named succeeded, not
     * isSucceeded.
     */
    public boolean isSucceeded() {
        return isSucceeded;
    }

    public void setSucceeded(boolean succeeded) {
        isSucceeded = succeeded;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getInputFolderPath() {
        return inputFolderPath;
    }

    public void setInputFolderPath(String inputFolderPath) {
        this.inputFolderPath = inputFolderPath;
    }

    public String getOutputFolderPath() {
        return outputFolderPath;
    }

    public void setOutputFolderPath(String outputFolderPath) {
        this.outputFolderPath = outputFolderPath;
    }

    public long getFileCreateTime() {
        return fileCreateTime;
    }

    public void setFileCreateTime(long fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }
}

/*
 * Plain bean for a job's status, creation date, result and identifier, all kept as strings. It is
 * the value type that JobInfoHolder stores by job identifier.
 */
package com.huawei.nce.analyzer.app.sbi.model;

public class JobInfo {

    private String status;
    private String creationDate;
    private String result;
    /**
     * Stays null until setJobID is called.
     */
    private String jobID;


    public String getStatus() {
        return status;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getResult() {
        return result;
    }

    public String getJobID() {
        return jobID;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }
}

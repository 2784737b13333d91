package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common;

/**
 * The states of a discovery task as they appear in its status ("waiting" until started, then
 * "running", and "finished" or "error" at the end; "deleting" while a delete waits for the run to
 * stop). The values are the status strings the discovery scheduler reads.
 */
public enum TaskStatusEnum {
    WAITING("waiting"),
    RUNNING("running"),
    FINISHED("finished"),
    ERROR("error"),
    DELETING("deleting");

    private final String value;

    TaskStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

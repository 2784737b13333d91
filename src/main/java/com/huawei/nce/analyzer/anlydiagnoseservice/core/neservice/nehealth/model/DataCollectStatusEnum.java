/*
 * Data collection states, each tied to a fixed int code from 0 to 3 that getStatus returns.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

public enum DataCollectStatusEnum {

    NOT_COLLECTED(0),

    COLLECTING(1),

    COMPLETED(2),

    FAILED(3);

    private int status;

    DataCollectStatusEnum(int status) {

        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds a JSON reply that pairs a list of per-device communication settings, each a DeviceComm,
 * with an ErrorResult carrying the outcome code and any per-object errors.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CommunicationsParaResponse {
    @JsonProperty("devCommList")
    private List<DeviceComm> devCommList;

    @JsonProperty("errResult")
    private ErrorResult errResult;

    public List<DeviceComm> getDevCommList() {
        return devCommList;
    }

    public ErrorResult getErrResult() {
        return errResult;
    }

    /**
     * The JSON key is repeated on the setter, so Jackson binds incoming "devCommList" through it;
     * a missing key leaves the field null.
     */
    @JsonProperty("devCommList")
    public void setDevCommList(List<DeviceComm> devCommList) {
        this.devCommList = devCommList;
    }

    @JsonProperty("errResult")
    public void setErrResult(ErrorResult errResult) {
        this.errResult = errResult;
    }

}

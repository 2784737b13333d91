// Stand-in for the call-chain extension's operation status (outside platform code).
package com.huawei.u2020.callchain.extinfo;

public enum OpsStatus {
    ERROR,
    FAILURE
}

/*
 * Maps only the collection-service codes 4001 and 4002 to the status string "NA". getStatus scans
 * the constants and returns null for any other code, such as 4003 or 200.
 */
package com.huawei.nce.tools.networkdataingestionservice.common.errorcode;

public enum EnumTaskUniCollectStatusRelation {

    INVALID_METRIC(4001, "NA"),

    UNADAPTED_VENDOR(4002, "NA");

    private int uniCollectServiceErrorCode;

    private String status;

    EnumTaskUniCollectStatusRelation(int uniCollectServiceErrorCode, String status) {
        this.uniCollectServiceErrorCode = uniCollectServiceErrorCode;
        this.status = status;
    }

    public static String getStatus(int errorCode) {
        for (EnumTaskUniCollectStatusRelation item : EnumTaskUniCollectStatusRelation.values()) {
            if (item.getUniCollectServiceErrorCode() == errorCode) {
                return item.getStatus();
            }
        }
        return null;
    }

    public int getUniCollectServiceErrorCode() {
        return uniCollectServiceErrorCode;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Read-only view of one command's outcome: payload, status flag, error details, collection time
 * and an HFS file path.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

public interface ICmdResponse {

    String getResult();

    String getErrorCode();

    String getErrorMsg();

    boolean isStatus();

    long getCollectTime();

    String getHfsFilePath();
}

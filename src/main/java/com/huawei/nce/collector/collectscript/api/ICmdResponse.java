/*
 * Outcome of one sent command: status, result, time, file path, errors.
 */
package com.huawei.nce.collector.collectscript.api;

public interface ICmdResponse {

    boolean isStatus();

    String getResult();

    long getCollectTime();

    String getHFSFilePath();

    String getErrorCode();

    String getErrorMsg();
}

/*
 * Script-side helper that writes a custom key-value pair into the collection result.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

public interface IUtil {

    void printCustomInfo2Result(String key, String value);
}

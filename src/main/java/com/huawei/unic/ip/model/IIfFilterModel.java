/*
 * Exposes an interface's name and status as strings so interface filtering can read them.
 */
package com.huawei.unic.ip.model;

public interface IIfFilterModel {
    public String getIfName();

    public String getIfStatus();
}

/*
 * Describes where black-box logs are collected for a set of device types. It holds an SCC regex
 * string and two log path lists, one for SCC and one for non-SCC. Each field is null until set,
 * and lists are stored and returned by reference.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import java.util.List;

public class BlackBoxCollectDir {
    private List<String> deviceTypeList;

    private String sccRegex;

    private List<String> sccLogPathList;

    private List<String> nonSccLogPathList;

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    public String getSccRegex() {
        return sccRegex;
    }

    public List<String> getSccLogPathList() {
        return sccLogPathList;
    }

    public List<String> getNonSccLogPathList() {
        return nonSccLogPathList;
    }

    public void setDeviceTypeList(List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public void setSccRegex(String sccRegex) {
        this.sccRegex = sccRegex;
    }

    public void setSccLogPathList(List<String> sccLogPathList) {
        this.sccLogPathList = sccLogPathList;
    }

    public void setNonSccLogPathList(List<String> nonSccLogPathList) {
        this.nonSccLogPathList = nonSccLogPathList;
    }
}

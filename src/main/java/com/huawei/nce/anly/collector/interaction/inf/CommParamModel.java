/*
 * Plain holder for a communication parameter record: host name, system id, protocol, class name
 * and id, CI class, a parameter info string, last-modified text, native id and id.
 */
package com.huawei.nce.anly.collector.interaction.inf;

public class CommParamModel {
    private String hostName;
    private String systemId;
    private String protocol;
    private String className;
    /**
     * As a primitive, classId reads 0 when never set, which cannot be told apart from an explicit
     * 0; every other field is null until set.
     */
    private int classId;
    private String ciClass;
    /**
     * paramInfo and lastModified are stored as given; nothing here parses or checks their format.
     */
    private String paramInfo;
    private String lastModified;
    private String nativeId;
    private String id;

    public String getHostName() {
        return hostName;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getClassName() {
        return className;
    }

    public int getClassId() {
        return classId;
    }

    public String getCiClass() {
        return ciClass;
    }

    public String getParamInfo() {
        return paramInfo;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getId() {
        return id;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setCiClass(String ciClass) {
        this.ciClass = ciClass;
    }

    public void setParamInfo(String paramInfo) {
        this.paramInfo = paramInfo;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setId(String id) {
        this.id = id;
    }

}

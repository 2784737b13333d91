/*
 * Row linking a tunnel's resource id to one path and one hop resource instance id; queryTableLinks
 * returns these and ModelNotifyResult keeps them for deletion.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

public class PathAndHopLink {
    private String tunnelResId;
    private String pathResInsId;
    private String hopResInsId;

    public String getTunnelResId() {
        return tunnelResId;
    }

    public String getPathResInsId() {
        return pathResInsId;
    }

    public String getHopResInsId() {
        return hopResInsId;
    }


    public void setTunnelResId(String tunnelResId) {
        this.tunnelResId = tunnelResId;
    }

    public void setPathResInsId(String pathResInsId) {
        this.pathResInsId = pathResInsId;
    }

    public void setHopResInsId(String hopResInsId) {
        this.hopResInsId = hopResInsId;
    }
}

/*
 * Bundles the outcome of handling tunnel data: the hop and path entities produced, the source
 * records split into old and added lists, and a success flag. Callers fill it through the setters
 * and read it back.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import java.util.List;

public class HandleResult {
    /**
     * Each list starts as null, not empty, so a reader must check it before iterating.
     */
    private List<TunnelHopEntity> hopList;

    private List<TunnelPathEntity> pathList;

    private List<TunnelInfoSrcDto> oldDataList;

    private List<TunnelInfoSrcDto> addDataList;

    /**
     * Has no access modifier, so code in the same package can use it without the accessors; it is
     * false until set.
     */
    boolean handleSucc;
    public List<TunnelHopEntity> getHopList() {
        return hopList;
    }

    public List<TunnelPathEntity> getPathList() {
        return pathList;
    }

    public List<TunnelInfoSrcDto> getOldDataList() {
        return oldDataList;
    }

    public List<TunnelInfoSrcDto> getAddDataList() {
        return addDataList;
    }

    public boolean isHandleSucc() {
        return handleSucc;
    }

    public void setHopList(List<TunnelHopEntity> hopList) {
        this.hopList = hopList;
    }

    public void setPathList(List<TunnelPathEntity> pathList) {
        this.pathList = pathList;
    }

    public void setOldDataList(List<TunnelInfoSrcDto> oldDataList) {
        this.oldDataList = oldDataList;
    }

    public void setAddDataList(List<TunnelInfoSrcDto> addDataList) {
        this.addDataList = addDataList;
    }

    public void setHandleSucc(boolean handleSucc) {
        this.handleSucc = handleSucc;
    }
}

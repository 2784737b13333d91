package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

/**
 * 分类后元素
 *
 */
public class DownLinkElement {

    /**
     * Plain holder: every field is null until its setter runs, and nothing here ties objType to
     * whichever of port, virtualNode or pwKey is filled.
     */
    private String objType;

    private OriginPort port;

    private VirtualNode virtualNode;

    private PwKey pwKey;

    /**
     * 获取<p>objType</p>
     *
     * @return String objType
     */
    public String getObjType() {
        return objType;
    }

    /**
     * 获取<p>port</p>
     *
     * @return OriginPort port
     */
    public OriginPort getPort() {
        return port;
    }

    /**
     * 获取<p>virtualNode</p>
     *
     * @return VirtualNode virtualNode
     */
    public VirtualNode getVirtualNode() {
        return virtualNode;
    }

    /**
     * 获取<p>pwKey</p>
     *
     * @return PwKey pwKey
     */
    public PwKey getPwKey() {
        return pwKey;
    }

    /**
     * 设置<p>objType</p>
     *
     * @param objType objType
     */
    public void setObjType(String objType) {
        // Stores the value unchecked; any string, including null, is kept.
        this.objType = objType;
    }

    /**
     * 设置<p>port</p>
     *
     * @param port port
     */
    public void setPort(OriginPort port) {
        this.port = port;
    }

    /**
     * 设置<p>virtualNode</p>
     *
     * @param virtualNode virtualNode
     */
    public void setVirtualNode(VirtualNode virtualNode) {
        this.virtualNode = virtualNode;
    }

    /**
     * 设置<p>pwKey</p>
     *
     * @param pwKey pwKey
     */
    public void setPwKey(PwKey pwKey) {
        this.pwKey = pwKey;
    }
}

package com.huawei.nce.anlymodellib.model.base;

import com.huawei.nce.anlymodellib.model.factory.ObjectFactoryMgr;

import java.util.Objects;

/**
 * 业务
 */
public class Flow extends Entity {
    /**
     * serviceId
     */
    public static final String PROP_NAME_SERVICE_ID = "serviceId";
    /**
     * Property name keys that match the fields below.
     */
    public static final String PROP_NAME_SRC_NODE_IP = "srcNodeIp";
    public static final String PROP_NAME_DST_NODE_IP = "dstNodeIp";
    public static final String PROP_NAME_SRC_PORT = "srcPort";
    public static final String PROP_NAME_PROTOCOL = "protocol";
    public static final String PROP_NAME_DST_PORT = "dstPort";
    public static final String PROP_NAME_NODEB_ID = "nodebId";
    public static final String PROP_NAME_NODEB_IP = "nodebIp";
    public static final String PROP_NAME_NODEB_NAME = "nodebName";
    private String serviceId;
    private String srcNodeIp;
    private String dstNodeIp;
    private String srcPort;
    private String dstPort;
    private String protocol;
    private String nodebId;
    private String nodebIp;
    private String nodebName;
    /**
     * 引用值对象, 延迟加载
     */
    private volatile FlowPath flowPath;

    /**
     * 是否是从基站发出
     */
    public boolean isUpstream() {
        // Upstream when the source IP equals the NodeB IP; by Objects.equals, two null IPs also
        // count as upstream.
        return Objects.equals(this.srcNodeIp, nodebIp);
    }

    /**
     * Instantiates a new Flow.
     *
     * @param timestamp        the timestamp
     * @param id               the id
     * @param name             the name
     * @param type             the type
     * @param objectFactoryMgr the object factory mgr
     */
    public Flow(Long timestamp, String id, String name, ObjectType type, ObjectFactoryMgr objectFactoryMgr) {
        super(timestamp, id, name, type, objectFactoryMgr);
    }

    /**
     * 获取值对象
     * 如果flowPath为 FlowPath.EMPTY_FLOW_PATH, 则返回null
     *
     * @return FlowPath
     */
    public FlowPath getFlowPath() {
        // Only null starts a load. EMPTY_FLOW_PATH counts as loaded, so a flow known to have no
        // path is not loaded again on every call.
        if (flowPath == null) {
            initValueObject(FlowPath.class, Flow.class, this);
        }
        // EMPTY_FLOW_PATH is returned as null. Callers that must tell an empty path from one that
        // is not loaded use getOriginalFlowPath.
        return FlowPath.EMPTY_FLOW_PATH.equals(this.flowPath) ? null : flowPath;
    }

    /**
     * 获取原始值对象, 不做加载, 可能为 FlowPath.EMPTY_FLOW_PATH 或 null
     *
     * @return FlowPath
     */
    public FlowPath getOriginalFlowPath() {
        // Never starts a load; may return null or EMPTY_FLOW_PATH.
        return this.flowPath;
    }

    /**
     * 获取 业务id
     *
     * @return String string
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Gets src node ip.
     *
     * @return the src node ip
     */
    public String getSrcNodeIp() {
        return srcNodeIp;
    }

    /**
     * Gets dst node ip.
     *
     * @return the dst node ip
     */
    public String getDstNodeIp() {
        return dstNodeIp;
    }

    /**
     * Gets src port.
     *
     * @return the src port
     */
    public String getSrcPort() {
        return srcPort;
    }

    /**
     * Gets dst port.
     *
     * @return the dst port
     */
    public String getDstPort() {
        return dstPort;
    }

    /**
     * Gets protocol.
     *
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Gets nodeb id.
     *
     * @return the nodeb id
     */
    public String getNodebId() {
        return nodebId;
    }

    /**
     * Gets nodeb ip.
     *
     * @return the nodeb ip
     */
    public String getNodebIp() {
        return nodebIp;
    }

    /**
     * Gets nodeb name.
     *
     * @return the nodeb name
     */
    public String getNodebName() {
        return nodebName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSrcNodeIp(String srcNodeIp) {
        this.srcNodeIp = srcNodeIp;
    }

    public void setDstNodeIp(String dstNodeIp) {
        this.dstNodeIp = dstNodeIp;
    }

    public void setSrcPort(String srcPort) {
        this.srcPort = srcPort;
    }

    public void setDstPort(String dstPort) {
        this.dstPort = dstPort;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setNodebId(String nodebId) {
        this.nodebId = nodebId;
    }

    public void setNodebIp(String nodebIp) {
        this.nodebIp = nodebIp;
    }

    public void setNodebName(String nodebName) {
        this.nodebName = nodebName;
    }

    /**
     * Called from the FlowPath constructor, so building a FlowPath for this flow replaces any
     * earlier path.
     */
    public void setFlowPath(FlowPath flowPath) {
        this.flowPath = flowPath;
    }
}

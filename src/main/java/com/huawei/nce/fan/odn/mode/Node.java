/*
 * Base ODN topology node carrying resId, name, node type and native id. Identity rests on resId
 * plus node type alone, which is what lets nodes serve as HashMap keys in NodeTree. Static helpers
 * build a placeholder node with empty id and type OTHER and mask strings before they are logged.
 */
package com.huawei.nce.fan.odn.mode;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * ODN物理拓扑中节点的基础类
 */
public class Node implements Serializable {
    private static final long serialVersionUID = 7929665533110655177L;

    /**
     * Number of trailing characters that buildLogSecurityString hides, and the length at or below
     * which the whole string is hidden.
     */
    private static final int STRING_MIN_SIZE = 3;

    private static final String SECURITY_ICON = "***";

    protected String resId;

    protected String name;

    protected NodeType nodeType;

    /**
     * Starts empty rather than null, so the isNotEmpty check in CableSegment.getName falls back to
     * name until a real native id is set.
     */
    protected String nativeId = "";

    /**
     * 构造函数
     *
     * @param nodeType 节点类型
     */
    public Node(NodeType nodeType) {
        this(null, null, nodeType);
    }

    /**
     * 构造函数
     *
     * @param resId   资源ID
     * @param name    名称
     * @param nodeType 类型
     */
    public Node(String resId, String name, NodeType nodeType) {
        this.resId = resId;
        this.name = name;
        this.nodeType = nodeType;
    }

    /**
     * 构建为非法节点
     *
     * @return Invalid 节点对象
     */
    public static Node buildInvalidNode() {
        // Any two nodes built this way are equal, since they share the empty id and type OTHER.
        return new Node("", "", NodeType.OTHER);
    }

    /**
     * 对日志敏感信息进行*号替换
     *
     * @param nodeInfo 敏感信息
     * @return 替换后的信息
     */
    public static String buildLogSecurityString(String nodeInfo) {
        // 为空时直接返回
        if (StringUtils.isEmpty(nodeInfo)) {
            return nodeInfo;
        }
        // 长度不超过3时只返回***
        if (nodeInfo.length() <= STRING_MIN_SIZE) {
            return SECURITY_ICON;
        }
        // Keeps all but the last three characters: "ONU-0001" (8 chars) gives "ONU-0***", "abcd"
        // gives "a***", and "abc" already returned "***".
        return nodeInfo.substring(0, nodeInfo.length() - STRING_MIN_SIZE) + SECURITY_ICON;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Node)) {
            return false;
        }
        Node rObj = (Node) obj;
        // name and nativeId are ignored. Two nodes with null resId and the same type are equal,
        // because Objects.equals treats two nulls as equal.
        return Objects.equals(this.resId, rObj.resId) && this.nodeType == rObj.nodeType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.resId, this.nodeType);
    }

    public Node() {
    }

    public String getResId() {
        return this.resId;
    }

    /**
     * resId feeds equals and hashCode, so changing it (or calling setNodeType) on a node already
     * used as a HashMap key, as NodeTree does, leaves that entry unreachable.
     */
    public void setResId(String resId) {
        this.resId = resId;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public NodeType getNodeType() {
        return this.nodeType;
    }

    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    public String getNativeId() {
        return this.nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }
}

/*
 * Fiber-core link between two ODN attachment points, each end carrying an id, a native id and a
 * type string. FiberLink exposes these through Link so the shared Link helpers can pull node ids
 * by type; the static getters here are thin wrappers for the ONU, ODN device, splitter and cable
 * segment types. Instances come either from the constructors or from Jackson, which maps fixed
 * JSON keys onto the fields and skips unknown keys. getResId derives its value from the two end
 * ids.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 纤芯连接信息，内部包含两端的ID与端的类型，为ODN路径计算的最小单位
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FiberLink implements Link, Serializable {
    /**
     * Fixed so that serialized links keep loading while the field layout stays compatible.
     */
    private static final long serialVersionUID = -126376916234526742L;

    // 纤芯ID
    private String resId;

    // A端挂载ODN类型 Onu PON SPL
    @JsonProperty("aODNType")
    private String aODNType;

    // A端挂载ODN的nativeId
    @JsonProperty("aODNNativeId")
    private String aODNNativeId;

    // A端挂载ODN ID
    @JsonProperty("aODNId")
    private String aODNId;

    // Z端挂载ODN类型 ONU PON SPL
    @JsonProperty("zODNType")
    private String zODNType;

    // Z端挂载ODN的nativeId
    @JsonProperty("zODNNativeId")
    private String zODNNativeId;

    // Z端挂载ODN ID
    @JsonProperty("zODNId")
    private String zODNId;

    // 纤芯树ID
    @JsonProperty("cableTree")
    private String refOpticalCableId;

    private int confidence;

    /**
     * 构造函数
     *
     * @param resId 纤芯ID
     */
    public FiberLink(String resId) {
        // Sets only the fiber id; types and end ids are null until a setter or Jackson fills them.
        this(resId, null, null, null, null);
    }

    /**
     * 构造函数
     *
     * @param resId     纤芯的ID
     * @param aOdnType  A端ODN类型
     * @param aOdnResId A端ODN的ID
     * @param zOdnType  Z端ODN类型
     * @param zOdnResId Z端ODN的ID
     */
    public FiberLink(String resId, String aOdnType, String aOdnResId, String zOdnType, String zOdnResId) {
        // Native ids and the cable-tree id stay null and confidence stays 0.
        this.resId = resId;
        this.aODNType = aOdnType;
        this.aODNId = aOdnResId;
        this.zODNType = zOdnType;
        this.zODNId = zOdnResId;
    }

    /**
     * 将纤芯的AZ端中ID满足类型的挂载在onu
     *
     * @param fiberLinks 纤芯链路
     * @return 连接的onu
     */
    public static List<String> getOnus(Collection<FiberLink> fiberLinks) {
        // Because getNodeIds checks both ends, an ONU id is collected whether it sits at the A or
        // the Z end, and repeats collapse to one id in no fixed order.
        return Link.getNodeIds(fiberLinks, NodeType.ONU);
    }

    /**
     * 将ODN所有设备集合
     *
     * @param fiberLinks 纤芯链路
     * @return 链路上所有的ODN设备
     */
    public static List<String> getOdnDevices(Collection<FiberLink> fiberLinks) {
        return Link.getNodeIds(fiberLinks, NodeType.ODN_DEV);
    }

    /**
     * 将纤芯的AZ端中ID满足类型的挂载在分光器上
     *
     * @param fiberLinks 纤芯列表
     * @return 分光器列表
     */
    public static List<String> getSplitters(Collection<FiberLink> fiberLinks) {
        return Link.getNodeIds(fiberLinks, NodeType.SPL);
    }

    /**
     * 将纤芯的AZ端中ID满足类型的挂在在缆段上
     *
     * @param fiberLinks 纤芯列表
     * @return 缆段列表
     */
    public static List<String> getCableSegments(Collection<FiberLink> fiberLinks) {
        return Link.getNodeIds(fiberLinks, NodeType.CABLE_SEGMENT);
    }

    /**
     * Reads the same field that JSON carries under the key cableTree.
     */
    public String getCableTreeId() {
        return this.refOpticalCableId;
    }

    public void setCableTreeId(String cableTreeId) {
        this.refOpticalCableId = cableTreeId;
    }

    @Override
    public String getAEndId() {
        return this.aODNId;
    }

    @Override
    public String getZEndId() {
        return this.zODNId;
    }

    @Override
    public String getAEndNativeId() {
        return this.aODNNativeId;
    }

    @Override
    public String getZEndNativeId() {
        return this.zODNNativeId;
    }

    @Override
    public String getAEndType() {
        return this.aODNType;
    }

    @Override
    public String getZEndType() {
        return this.zODNType;
    }

    // 将两个端点ID进行拼接可以作为链路唯一标识
    public String getResId() {
        // A null end id appears as the text null: an A end "S1" with no Z end gives "S1_null". Two
        // links with the same end pair yield the same value.
        return aODNId + "_" + zODNId;
    }

    /**
     * No-arg form that Jackson uses to create an instance from JSON; every field starts null or
     * zero.
     */
    public FiberLink() {
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * The explicit name keeps the key aODNType; the bean name derived from this setter would not
     * keep that mixed case.
     */
    @JsonProperty("aODNType")
    public void setAODNType(String aODNType) {
        this.aODNType = aODNType;
    }

    public String getAODNType() {
        return this.aODNType;
    }

    @JsonProperty("aODNNativeId")
    public void setAODNNativeId(String aODNNativeId) {
        this.aODNNativeId = aODNNativeId;
    }

    public String getAODNNativeId() {
        return this.aODNNativeId;
    }

    @JsonProperty("aODNId")
    public void setAODNId(String aODNId) {
        this.aODNId = aODNId;
    }

    public String getAODNId() {
        return this.aODNId;
    }

    @JsonProperty("zODNType")
    public void setZODNType(String zODNType) {
        this.zODNType = zODNType;
    }

    public String getZODNType() {
        return this.zODNType;
    }

    @JsonProperty("zODNNativeId")
    public void setZODNNativeId(String zODNNativeId) {
        this.zODNNativeId = zODNNativeId;
    }

    public String getZODNNativeId() {
        return this.zODNNativeId;
    }

    @JsonProperty("zODNId")
    public void setZODNId(String zODNId) {
        this.zODNId = zODNId;
    }

    public String getZODNId() {
        return this.zODNId;
    }

    /**
     * Target of the JSON key cableTree; setCableTreeId writes the same field.
     */
    @JsonProperty("cableTree")
    public void setRefOpticalCableId(String refOpticalCableId) {
        this.refOpticalCableId = refOpticalCableId;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public int getConfidence() {
        return this.confidence;
    }
}

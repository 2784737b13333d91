/*
 * LTP inventory record that Jackson fills from JSON and that serves as the element type of
 * IUtil.getLtpInvRes lists. It follows the same binding scheme as CardInvResModel: each key is
 * named on the private field and on its setter, unknown keys are skipped, and getResType pins the
 * level to LTP. Unlike the card model, several keys are dotted names that map onto short Java
 * field names.
 */
package com.huawei.nce.collector.collectscript.model.inventoryaccess;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * 端口NCE存量资源模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LtpInvResModel extends BaseInventoryResModel {
    @JsonSetter ("remark")
    private String remark;
    /**
     * bandwidth is a double, and mtu and portType are ints, so a record missing these keys reads
     * back as 0.0 or 0, the same as a real zero.
     */
    @JsonSetter ("bandwidth")
    private double bandwidth;
    @JsonSetter ("ltpTypeName")
    private String ltpTypeName;
    @JsonSetter ("adminState")
    private String adminState;
    /**
     * Dotted keys match literal flat names, not paths. {"Eth.mtu": 1500} sets mtu to 1500, whereas
     * a nested {"Eth": {"mtu": 1500}} matches no property and is ignored, leaving mtu at 0.
     */
    @JsonSetter ("Eth.mtu")
    private int mtu;
    @JsonSetter ("operateState")
    private String operateState;
    /**
     * refParentNE is the name EnumInvResType.LTP returns from getQueryIdentification.
     */
    @JsonSetter ("refParentNE")
    private String refParentNE;
    /**
     * The same flat-key rule applies here: the key Eth.mac fills mac, and IP.addrv4 below fills
     * addrv4.
     */
    @JsonSetter ("Eth.mac")
    private String mac;
    @JsonSetter ("IP.addrv4")
    private String addrv4;
    @JsonSetter ("description")
    private String description;
    @JsonSetter ("name")
    private String name;
    @JsonSetter ("alias")
    private String alias;
    @JsonSetter ("slotId")
    private String slotId;
    @JsonSetter ("daughterSlotId")
    private String daughterSlotId;
    @JsonSetter ("refParentCard")
    private String refParentCard;
    @JsonSetter ("portType")
    private int portType;

    /**
     * Returns LTP for every instance, independent of ltpTypeName, portType or any other
     * deserialized value.
     */
    @Override
    public EnumInvResType getResType() {
        return EnumInvResType.LTP;
    }

    /**
     * Plain reads for script code; Jackson ignores them because getter detection is NONE.
     */
    public String getRemark() {
        return this.remark;
    }

    public double getBandwidth() {
        return this.bandwidth;
    }

    public String getLtpTypeName() {
        return this.ltpTypeName;
    }

    public String getAdminState() {
        return this.adminState;
    }

    public int getMtu() {
        return this.mtu;
    }

    public String getOperateState() {
        return this.operateState;
    }

    public String getRefParentNE() {
        return this.refParentNE;
    }

    public String getMac() {
        return this.mac;
    }

    public String getAddrv4() {
        return this.addrv4;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public String getDaughterSlotId() {
        return this.daughterSlotId;
    }

    public String getRefParentCard() {
        return this.refParentCard;
    }

    public int getPortType() {
        return this.portType;
    }
    @JsonSetter ("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
    @JsonSetter ("bandwidth")
    public void setBandwidth(double bandwidth) {
        this.bandwidth = bandwidth;
    }
    @JsonSetter ("ltpTypeName")
    public void setLtpTypeName(String ltpTypeName) {
        this.ltpTypeName = ltpTypeName;
    }
    @JsonSetter ("adminState")
    public void setAdminState(String adminState) {
        this.adminState = adminState;
    }
    /**
     * Must carry the same dotted key as the mtu field; a plain "mtu" here would create a second
     * property bound only to this setter.
     */
    @JsonSetter ("Eth.mtu")
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }
    @JsonSetter ("operateState")
    public void setOperateState(String operateState) {
        this.operateState = operateState;
    }
    @JsonSetter ("refParentNE")
    public void setRefParentNE(String refParentNE) {
        this.refParentNE = refParentNE;
    }
    @JsonSetter ("Eth.mac")
    public void setMac(String mac) {
        this.mac = mac;
    }
    @JsonSetter ("IP.addrv4")
    public void setAddrv4(String addrv4) {
        this.addrv4 = addrv4;
    }
    @JsonSetter ("description")
    public void setDescription(String description) {
        this.description = description;
    }
    @JsonSetter ("name")
    public void setName(String name) {
        this.name = name;
    }
    @JsonSetter ("alias")
    public void setAlias(String alias) {
        this.alias = alias;
    }
    @JsonSetter ("slotId")
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
    @JsonSetter ("daughterSlotId")
    public void setDaughterSlotId(String daughterSlotId) {
        this.daughterSlotId = daughterSlotId;
    }
    @JsonSetter ("refParentCard")
    public void setRefParentCard(String refParentCard) {
        this.refParentCard = refParentCard;
    }
    @JsonSetter ("portType")
    public void setPortType(int portType) {
        this.portType = portType;
    }
}

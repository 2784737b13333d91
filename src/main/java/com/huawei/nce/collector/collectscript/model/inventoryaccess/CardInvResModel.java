/*
 * Card inventory record that Jackson fills from JSON and that serves as the element type of
 * IUtil.getCardInvRes lists. Each JSON key is named by @JsonSetter twice, on the private field and
 * on its setter. Because setter auto-detection is off, these explicit annotations are what let the
 * setters take part, and ignoreUnknown drops any key not listed. getResType fixes the level to
 * CARD, whose query identification in EnumInvResType is refParentNE, matching this class's own
 * refParentNE field.
 */
package com.huawei.nce.collector.collectscript.model.inventoryaccess;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * 板卡NCE存量资源模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CardInvResModel extends BaseInventoryResModel {
    @JsonSetter ("createTime")
    private long createTime;
    @JsonSetter ("remark")
    private String remark;
    @JsonSetter ("softVersion")
    private String softVersion;
    @JsonSetter ("frameId")
    private String frameId;
    @JsonSetter ("productName")
    private String productName;
    @JsonSetter ("hardVersion")
    private String hardVersion;
    @JsonSetter ("alias")
    private String alias;
    @JsonSetter ("manufactureDate")
    private String manufactureDate;
    @JsonSetter ("slotId")
    private String slotId;
    @JsonSetter ("sn")
    private String sn;
    @JsonSetter ("firmVersion")
    private String firmVersion;
    @JsonSetter ("bom")
    private String bom;
    /**
     * cardType is an int, so a missing key leaves 0, which cannot be told apart from a real type
     * code 0; the same holds for daughterCardType.
     */
    @JsonSetter ("cardType")
    private int cardType;
    @JsonSetter ("description")
    private String description;
    @JsonSetter ("refHolderSlot")
    private String refHolderSlot;
    /**
     * refParentNE is also the name EnumInvResType.CARD returns from getQueryIdentification.
     */
    @JsonSetter ("refParentNE")
    private String refParentNE;
    @JsonSetter ("resourceFulfillmentState")
    private String resourceFulfillmentState;
    @JsonSetter ("adminState")
    private String adminState;
    @JsonSetter ("barcode")
    private String barcode;
    @JsonSetter ("fpgaVersion")
    private String fpgaVersion;
    @JsonSetter ("daughterSlotId")
    private String daughterSlotId;
    @JsonSetter ("userLabel")
    private String userLabel;
    @JsonSetter ("daughterCardType")
    private int daughterCardType;
    /**
     * The key keeps the is prefix, while the setter is named setDaughterCard. For example,
     * {"isDaughterCard": true} sets it, but {"daughterCard": true} matches no property and is
     * dropped.
     */
    @JsonSetter ("isDaughterCard")
    private boolean isDaughterCard;

    /**
     * Returns the constant CARD for every instance, whatever was deserialized.
     */
    @Override
    public EnumInvResType getResType() {
        return EnumInvResType.CARD;
    }

    /**
     * Plain getters that do no copying and apply no defaults; String getters return null for any
     * key the JSON lacked.
     */
    public long getCreateTime() {
        return this.createTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSoftVersion() {
        return this.softVersion;
    }

    public String getFrameId() {
        return this.frameId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getHardVersion() {
        return this.hardVersion;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getManufactureDate() {
        return this.manufactureDate;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public String getSn() {
        return this.sn;
    }

    public String getFirmVersion() {
        return this.firmVersion;
    }

    public String getBom() {
        return this.bom;
    }

    public int getCardType() {
        return this.cardType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getRefHolderSlot() {
        return this.refHolderSlot;
    }

    public String getRefParentNE() {
        return this.refParentNE;
    }

    public String getResourceFulfillmentState() {
        return this.resourceFulfillmentState;
    }

    public String getAdminState() {
        return this.adminState;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public String getFpgaVersion() {
        return this.fpgaVersion;
    }

    public String getDaughterSlotId() {
        return this.daughterSlotId;
    }

    public String getUserLabel() {
        return this.userLabel;
    }

    public int getDaughterCardType() {
        return this.daughterCardType;
    }

    /**
     * The is-style name does not affect which JSON key is read, because getter detection is off.
     */
    public boolean isDaughterCard() {
        return this.isDaughterCard;
    }
    @JsonSetter ("createTime")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    @JsonSetter ("remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
    @JsonSetter ("softVersion")
    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }
    @JsonSetter ("frameId")
    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }
    @JsonSetter ("productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }
    @JsonSetter ("hardVersion")
    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }
    @JsonSetter ("alias")
    public void setAlias(String alias) {
        this.alias = alias;
    }
    @JsonSetter ("manufactureDate")
    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }
    @JsonSetter ("slotId")
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
    @JsonSetter ("sn")
    public void setSn(String sn) {
        this.sn = sn;
    }
    @JsonSetter ("firmVersion")
    public void setFirmVersion(String firmVersion) {
        this.firmVersion = firmVersion;
    }
    @JsonSetter ("bom")
    public void setBom(String bom) {
        this.bom = bom;
    }
    @JsonSetter ("cardType")
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
    @JsonSetter ("description")
    public void setDescription(String description) {
        this.description = description;
    }
    @JsonSetter ("refHolderSlot")
    public void setRefHolderSlot(String refHolderSlot) {
        this.refHolderSlot = refHolderSlot;
    }
    @JsonSetter ("refParentNE")
    public void setRefParentNE(String refParentNE) {
        this.refParentNE = refParentNE;
    }
    @JsonSetter ("resourceFulfillmentState")
    public void setResourceFulfillmentState(String resourceFulfillmentState) {
        this.resourceFulfillmentState = resourceFulfillmentState;
    }
    @JsonSetter ("adminState")
    public void setAdminState(String adminState) {
        this.adminState = adminState;
    }
    @JsonSetter ("barcode")
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    @JsonSetter ("fpgaVersion")
    public void setFpgaVersion(String fpgaVersion) {
        this.fpgaVersion = fpgaVersion;
    }
    @JsonSetter ("daughterSlotId")
    public void setDaughterSlotId(String daughterSlotId) {
        this.daughterSlotId = daughterSlotId;
    }
    @JsonSetter ("userLabel")
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }
    @JsonSetter ("daughterCardType")
    public void setDaughterCardType(int daughterCardType) {
        this.daughterCardType = daughterCardType;
    }
    @JsonSetter ("isDaughterCard")
    public void setDaughterCard(boolean isDaughterCard) {
        this.isDaughterCard = isDaughterCard;
    }
}

/*
 * Holds the inventory attributes of one slot as Jackson reads them from JSON, and reports the SLOT
 * resource type to code that uses the base inventory model. It records references to the parent
 * NE, frame and slot, in some cases both as a plain reference and as a native id, plus a
 * daughter-slot flag and id. Binding works as in the NE model. Unknown keys are skipped, and with
 * getter and setter auto-detection switched off, each key is named by @JsonSetter on both the
 * field and the setter.
 */
package com.huawei.nce.collector.collectscript.model.inventoryaccess;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * 槽位层次的ResModel数据对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class SlotInvResModel extends BaseInventoryResModel {

    @JsonSetter("userLabel")
    private String userLabel;

    @JsonSetter("refParentSlot")
    private String refParentSlot;

    @JsonSetter("expectedEquipmentType")
    private String expectedEquipmentType;

    @JsonSetter("refParentFrame")
    private String refParentFrame;

    @JsonSetter("frameNativeId")
    private String frameNativeId;

    /**
     * This is a primitive boolean, so a missing isDaughterSlot key reads as false.
     */
    @JsonSetter("isDaughterSlot")
    private boolean isDaughterSlot;

    @JsonSetter("slotId")
    private String slotId;

    @JsonSetter("daughterSlotId")
    private String daughterSlotId;

    /**
     * Parent references come in pairs, such as refParentSlot with refParentSlotNativeId and
     * refParentNE with refParentNENativeId. Each is bound from its own key, and nothing here
     * checks that a pair agrees or that either one is set.
     */
    @JsonSetter("refParentSlotNativeId")
    private String refParentSlotNativeId;

    @JsonSetter("refParentNENativeId")
    private String refParentNENativeId;

    @JsonSetter("refParentNE")
    private String refParentNE;

    @JsonSetter("holderState")
    private String holderState;

    /**
     * This always returns SLOT, which lets code holding the base type branch on the result.
     */
    @Override
    public EnumInvResType getResType() {
        return EnumInvResType.SLOT;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public String getRefParentSlot() {
        return refParentSlot;
    }

    public String getExpectedEquipmentType() {
        return expectedEquipmentType;
    }

    public String getRefParentFrame() {
        return refParentFrame;
    }

    public String getFrameNativeId() {
        return frameNativeId;
    }

    /**
     * Getter auto-detection is off, so Jackson does not use this accessor; it exists for Java
     * callers.
     */
    public boolean isDaughterSlot() {
        return isDaughterSlot;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getDaughterSlotId() {
        return daughterSlotId;
    }

    public String getRefParentSlotNativeId() {
        return refParentSlotNativeId;
    }

    public String getRefParentNENativeId() {
        return refParentNENativeId;
    }

    public String getRefParentNE() {
        return refParentNE;
    }

    public String getHolderState() {
        return holderState;
    }

    @JsonSetter("userLabel")
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    @JsonSetter("refParentSlot")
    public void setRefParentSlot(String refParentSlot) {
        this.refParentSlot = refParentSlot;
    }

    @JsonSetter("expectedEquipmentType")
    public void setExpectedEquipmentType(String expectedEquipmentType) {
        this.expectedEquipmentType = expectedEquipmentType;
    }

    @JsonSetter("refParentFrame")
    public void setRefParentFrame(String refParentFrame) {
        this.refParentFrame = refParentFrame;
    }

    @JsonSetter("frameNativeId")
    public void setFrameNativeId(String frameNativeId) {
        this.frameNativeId = frameNativeId;
    }

    /**
     * Bean naming would call this property daughterSlot. The annotation binds it to the
     * isDaughterSlot key so it matches the field, and it also makes Jackson use the setter while
     * setter auto-detection is off.
     */
    @JsonSetter("isDaughterSlot")
    public void setDaughterSlot(boolean daughterSlot) {
        isDaughterSlot = daughterSlot;
    }

    @JsonSetter("slotId")
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @JsonSetter("daughterSlotId")
    public void setDaughterSlotId(String daughterSlotId) {
        this.daughterSlotId = daughterSlotId;
    }

    @JsonSetter("refParentSlotNativeId")
    public void setRefParentSlotNativeId(String refParentSlotNativeId) {
        this.refParentSlotNativeId = refParentSlotNativeId;
    }

    @JsonSetter("refParentNENativeId")
    public void setRefParentNENativeId(String refParentNENativeId) {
        this.refParentNENativeId = refParentNENativeId;
    }

    @JsonSetter("refParentNE")
    public void setRefParentNE(String refParentNE) {
        this.refParentNE = refParentNE;
    }

    /**
     * A new attribute needs a field and a setter annotated with the same key, plus a getter for
     * readers.
     */
    @JsonSetter("holderState")
    public void setHolderState(String holderState) {
        this.holderState = holderState;
    }
}

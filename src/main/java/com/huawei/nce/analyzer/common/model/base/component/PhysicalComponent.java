/*
 * Holds the inventory attributes of a physical part of a node: vendor type, relative position
 * under its parent, serial number, manufacturer name and asset id. They sit on top of the name,
 * unique id and node handled by Component. Any class can read the attributes, but only subclasses
 * or classes in the same package can set them. Lombok generates equals and hashCode from these
 * fields together with the superclass result.
 */
package com.huawei.nce.analyzer.common.model.base.component;

import com.huawei.nce.analyzer.common.model.base.node.Node;

import lombok.EqualsAndHashCode;

/**
 * 物理组件对象模型
 */
@EqualsAndHashCode(callSuper = true)
public class PhysicalComponent extends Component {
    // 厂商类型
    private String vendorType;

    /**
     * Defaults to 0 until setParentRelPos is called.
     */
    private int parentRelPos;

    // 序列号
    private String serialNum;

    // 生产厂商名称
    private String manufacturerName;

    // 固定资产id
    private String assetID;

    /**
     * 构造函数
     * @param name name
     * @param uniqueId uniqueId
     * @param node node
     */
    public PhysicalComponent(String name, String uniqueId, Node node) {
        super(name, uniqueId, node);
    }

    public String getVendorType() {
        return vendorType;
    }

    public int getParentRelPos() {
        return parentRelPos;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getAssetID() {
        return assetID;
    }

    /**
     * Any setter here changes what the Lombok-generated equals and hashCode return. Set the fields
     * before putting the component into a hash-based collection.
     */
    protected void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    protected void setParentRelPos(int parentRelPos) {
        this.parentRelPos = parentRelPos;
    }

    protected void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    protected void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    protected void setAssetID(String assetID) {
        this.assetID = assetID;
    }
}

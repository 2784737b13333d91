/*
 * Turns the numeric product type reported by the NMS side into a constant with a display name. The
 * number 0 means WDM and 1 means MSTP; every other number resolves to UNKNOWN.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 文件描述 产品类型枚举(NMS侧返回的数字转换)
 *
 */
public enum ProductTypeEnum {
    WDM(0, "WDM"),
    MSTP(1, "MSTP"),
    UNKNOWN(-1, "UNKNOWN");

    /**
     * The numeric code compared in valueOfType; UNKNOWN holds -1.
     */
    private int productType;

    private String productTypeName;

    /**
     * 构造函数
     *
     * @param productType 产品类型
     * @param productTypeName 产品类型名称
     */
    ProductTypeEnum(int productType, String productTypeName) {
        this.productType = productType;
        this.productTypeName = productTypeName;
    }

    /**
     * 根据产品类型的值获取枚举
     *
     * @param productType 产品类型的值
     * @return ProductTypeEnum
     */
    public static ProductTypeEnum valueOfType(int productType) {
        // A linear scan over the codes: 1 gives MSTP, and both -1 and an unlisted value such as 7
        // give UNKNOWN.
        for (ProductTypeEnum productTypeEnum : ProductTypeEnum.values()) {
            if (productTypeEnum.productType == productType) {
                return productTypeEnum;
            }
        }
        return UNKNOWN;
    }

    /**
     * 获取产品类型的值
     *
     * @return int
     */
    public int getProductType() {
        return this.productType;
    }

    /**
     * 获取产品类型名称
     *
     * @return String
     */
    public String getProductTypeName() {
        return this.productTypeName;
    }
}

/*
 * Resolves a product family name to a constant, ignoring case, with ERROR_TYPE for names that
 * match nothing.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 *
 * 产品族枚举类
 *
 */
public enum ProductFamilyEnum {
    /**
     *产品族类型
     */
    MSTP("mstp"),
    WDM("wdm"),
    ALL("all"),
    ERROR_TYPE("error type");

    private String productFamily;

    /**
     * 构造方法
     *
     */
    ProductFamilyEnum(String productFamily) {
        this.productFamily = productFamily;
    }

    public String getProductFamily() {
        return productFamily;
    }

    /**
     * The argument must not be null, since equalsIgnoreCase is called on it. "WDM" gives WDM and
     * "Mstp" gives MSTP, while any other text gives ERROR_TYPE.
     */
    public static ProductFamilyEnum getProductFamilyEnum(String productFamily) {
        for (ProductFamilyEnum productFamilyEnum : ProductFamilyEnum.values()) {
            if (productFamily.equalsIgnoreCase(productFamilyEnum.getProductFamily())) {
                return productFamilyEnum;
            }
        }
        return ProductFamilyEnum.ERROR_TYPE;
    }
}

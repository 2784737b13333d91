/*
 * Identifies a collect item by name plus the products and VRP version series it supports, for use
 * as a lookup key. Equality needs an exact name match and treats the product and version lists as
 * subsets. Hashing uses the name alone, so keys with the same name land in the same bucket and
 * equals decides the rest.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

/**
 * Description:采集项key
 *
 */
public class CollectItemKey {
    private String collectItemName;
    private List<ProductType> supportProduct;
    private List<VrpVersionSeries> vrpVersionSeries;

    /**
     * Leaves all three fields null; set both lists before the key is compared or printed, since
     * equals and toString dereference them.
     */
    public CollectItemKey() {
        this(null, null, null);
    }

    public CollectItemKey(String collectItemName, List<ProductType> supportProduct,
                          List<VrpVersionSeries> vrpVersionSeries) {
        this.collectItemName = collectItemName;
        this.supportProduct = supportProduct;
        this.vrpVersionSeries = vrpVersionSeries;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectItemKey)) {
            return false;
        }
        CollectItemKey collectItemKey = (CollectItemKey) obj;
        // Containment is one-way: a key with [PTN970] equals a key with the same name and [PTN970,
        // PTN980], but not the reverse, so a match needs the argument's lists to cover this key's.
        // Once the names match, both keys need non-null lists.
        return Objects.equals(this.collectItemName, collectItemKey.collectItemName)
                && collectItemKey.supportProduct.containsAll(this.supportProduct)
                && collectItemKey.vrpVersionSeries.containsAll(this.vrpVersionSeries);
    }

    @Override
    public int hashCode() {
        // Only the name is hashed because equals accepts keys whose lists differ; hashing the
        // lists too would put equal keys in different buckets.
        return Objects.hash(collectItemName);
    }

    @Override
    public String toString() {
        // Prints only the first product and the first version; both lists must be non-empty, or
        // get(0) throws IndexOutOfBoundsException.
        return MessageFormat.format("collectName:{0},supportProduct:{1},versions:{2}", getCollectItemName(),
                getSupportProduct().get(0), getVrpVersionSeries().get(0));
    }

    public String getCollectItemName() {
        return collectItemName;
    }

    public List<ProductType> getSupportProduct() {
        return supportProduct;
    }

    public List<VrpVersionSeries> getVrpVersionSeries() {
        return vrpVersionSeries;
    }

    public void setCollectItemName(String collectItemName) {
        this.collectItemName = collectItemName;
    }

    public void setSupportProduct(List<ProductType> supportProduct) {
        this.supportProduct = supportProduct;
    }

    public void setVrpVersionSeries(List<VrpVersionSeries> vrpVersionSeries) {
        this.vrpVersionSeries = vrpVersionSeries;
    }
}

/*
 * Read-only contract exposing a vendor, a product type and a version string.
 */
package com.huawei.nce.collector.common.model.collectitem;

import com.huawei.nce.collector.common.model.EnumVendor;

public interface INeAdaptParam {

    EnumVendor getVendor();

    String getProductType();

    String getVersion();
}

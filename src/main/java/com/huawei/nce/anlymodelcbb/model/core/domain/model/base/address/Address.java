/*
 * Root address type with a string form and an IP flag that defaults to false.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base.address;

abstract class Address {

    public boolean isIp() {
        return false;
    }

    public abstract String str();
}

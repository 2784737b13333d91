/*
 * A mutable bean holding a single optical module bar code string, which stays null until
 * setModBarCode is called.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

public class ModuleBarCodeConfInfo {

    /**
     * 光模块条码
     */
    private String modBarCode;

    public String getModBarCode() {
        return modBarCode;
    }

    public void setModBarCode(String modBarCode) {
        this.modBarCode = modBarCode;
    }
}

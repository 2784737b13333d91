/*
 * Groups a license report's function items and resource items as two lists; the getters return the
 * held lists themselves.
 */
package com.huawei.cloudsop.anlyidn5gservice.license.model;

import java.util.List;

/**
 * license信息类<br>
 *
 */
public class LicenseBbomVO {
    private List<LicenseBbomFun> bbomFun;

    private List<LicenseBbomRes> bbomRes;

    public List<LicenseBbomFun> getBbomFun() {
        return this.bbomFun;
    }

    public List<LicenseBbomRes> getBbomRes() {
        return this.bbomRes;
    }
}

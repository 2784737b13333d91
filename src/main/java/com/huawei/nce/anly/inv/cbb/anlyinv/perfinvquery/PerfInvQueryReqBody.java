/*
 * Pairs a PerfInvQueryRequest with a URL string; a plain holder with no checks, so both are null
 * until set.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

public class PerfInvQueryReqBody {
    private PerfInvQueryRequest request;
    private String url;

    public void setRequest(PerfInvQueryRequest request) {
        this.request = request;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PerfInvQueryRequest getRequest() {
        return request;
    }

    public String getUrl() {
        return url;
    }
}

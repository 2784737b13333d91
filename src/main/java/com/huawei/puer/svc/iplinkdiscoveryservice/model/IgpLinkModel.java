/*
 * Holds the A and Z ends of a link as four strings, each end paired with an Me value. The
 * accessors prefix the field names with Igp, so tools that derive property names from getters see
 * names such as igpaEnd.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.model;

public class IgpLinkModel {
    private String aEndMe;
    private String zEndMe;
    private String aEnd;
    private String zEnd;

    public String getIgpaEndMe() {
        return aEndMe;
    }

    public void setIgpaEndMe(String aEndMe) {
        this.aEndMe = aEndMe;
    }

    public String getIgpzEndMe() {
        return zEndMe;
    }

    public void setIgpzEndMe(String zEndMe) {
        this.zEndMe = zEndMe;
    }

    public String getIgpaEnd() {
        return aEnd;
    }

    public void setIgpaEnd(String aEnd) {
        this.aEnd = aEnd;
    }

    public String getIgpzEnd() {
        return zEnd;
    }

    public void setIgpzEnd(String zEnd) {
        this.zEnd = zEnd;
    }
}

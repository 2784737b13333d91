package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

/**
 * A topology link kept apart as abnormal (for example one that conflicts with another), with the
 * error code that says why.
 */
public class AbnormalTopologyLink extends TopologyLink {
    private static final long serialVersionUID = 1L;

    private int errorcode;

    public AbnormalTopologyLink() {
        super();
    }

    public AbnormalTopologyLink(int errorcode) {
        super();
        this.errorcode = errorcode;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }
}

/*
 * Carries the interfaces of one diagnosis together with an event time and an error enum. The
 * values are set once in the constructor and there are no setters; the list is stored as passed.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseErrEnum;

import java.util.List;

public class InterfacesDiagInfo {
    private List<IpInterfaceInv> ipInterfaceInvs;
    private DiagnoseErrEnum errEnum;
    private long eventTime;


    /**
     * The arguments come in the order list, event time, error enum, which differs from the field
     * order.
     */
    public InterfacesDiagInfo(List<IpInterfaceInv> ipInterfaceInvs, long eventTime, DiagnoseErrEnum errEnum) {
        this.ipInterfaceInvs = ipInterfaceInvs;
        this.eventTime = eventTime;
        this.errEnum = errEnum;
    }

    public List<IpInterfaceInv> getIpInterfaceInvs() {
        return ipInterfaceInvs;
    }


    public DiagnoseErrEnum getErrEnum() {
        return errEnum;
    }

    public long getEventTime() {
        return eventTime;
    }
}

/*
 * Groups four enum-typed settings: the protocol used to subscribe, plus the protocol, encoding and
 * authentication type used for data reports. All four start null, with no defaults or
 * cross-checks, so callers must set each one they later read.
 */
package com.huawei.nce.collector.common.model.ne;

import com.huawei.nce.collector.common.model.EnumDataEncoding;
import com.huawei.nce.collector.common.model.EnumDataReportAuthType;
import com.huawei.nce.collector.common.model.EnumDataReportProtocol;
import com.huawei.nce.collector.common.model.EnumProtocol;

public class NeAbility {

    /**
     * This uses the shared EnumProtocol type, while the report protocol below has its own separate
     * enum type.
     */
    private EnumProtocol subscribeProtocol;

    private EnumDataReportProtocol dataReportProtocol;

    private EnumDataEncoding dataEncoding;

    private EnumDataReportAuthType dataReportAuthType;

    public EnumProtocol getSubscribeProtocol() {
        return subscribeProtocol;
    }

    public EnumDataReportProtocol getDataReportProtocol() {
        return dataReportProtocol;
    }

    public EnumDataEncoding getDataEncoding() {
        return dataEncoding;
    }

    public EnumDataReportAuthType getDataReportAuthType() {
        return dataReportAuthType;
    }

    public void setSubscribeProtocol(EnumProtocol subscribeProtocol) {
        this.subscribeProtocol = subscribeProtocol;
    }

    public void setDataReportProtocol(EnumDataReportProtocol dataReportProtocol) {
        this.dataReportProtocol = dataReportProtocol;
    }

    public void setDataEncoding(EnumDataEncoding dataEncoding) {
        this.dataEncoding = dataEncoding;
    }

    public void setDataReportAuthType(EnumDataReportAuthType dataReportAuthType) {
        this.dataReportAuthType = dataReportAuthType;
    }
}

/*
 * Builds a get-config operation from a source datastore and an optional filter, and checks the
 * capability mask for both. capable adds to the base bit the 0x100 bit for XPATH filters, bit 4
 * for a CDB source and bit 0x40 for a STARTUP source, e.g. mask 0x5 with STARTUP returns false.
 * toCommand writes the source element first and then the filter built from the inherited content.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TargetSetTypeEnum;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * get-config 命令参数
 *
 */
public class GetConfigArg extends OperationArg {
    private FilterType filter;
    private TargetSetTypeEnum sourceType;

    public GetConfigArg(FilterType filter, TargetSetTypeEnum target) throws NetconfException {
        this.filter = filter;
        this.sourceType = target;
    }

    public FilterType getFilterType() {
        return this.filter;
    }

    public void setFilterType(FilterType filterType) {
        this.filter = filterType;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }
        if (filter == FilterType.XPATH && (deviceCapability & 0x100) == 0) {
            return false;
        }
        // candidate 需要设备支持 candidate 能力
        if (sourceType == TargetSetTypeEnum.CDB && (deviceCapability & 4) == 0) {
            return false;
        }
        // startup
        if (sourceType == TargetSetTypeEnum.STARTUP && (deviceCapability & 0x40) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder("<get-config>");

        // Only RDB, CDB and STARTUP produce a source element; any other source type, or null,
        // leaves it out.
        if (TargetSetTypeEnum.RDB == this.sourceType) {
            buf.append("<source><running/></source>");
        } else if (TargetSetTypeEnum.CDB == this.sourceType) {
            buf.append("<source><candidate/></source>");
        } else if (TargetSetTypeEnum.STARTUP == this.sourceType) {
            buf.append("<source><startup/></source>");
        }
        // Same filter rules as GetArg: subtree content goes between the filter tags as is, xpath
        // content becomes the select attribute, and other types add nothing.
        if (filter == FilterType.SUBTREE) {
            buf.append("<filter type=\"subtree\">");
            buf.append(getContent());
            buf.append("</filter>");
        } else if (filter == FilterType.XPATH) {
            buf.append("<filter type=\"xpath\" select=\"");
            buf.append(getContent());
            buf.append("\"/>");
        }

        buf.append("</get-config>");
        return buf.toString();

    }

    public TargetSetTypeEnum getSourceType() {
        return sourceType;
    }

    public void setSourceType(TargetSetTypeEnum sourceType) {
        this.sourceType = sourceType;
    }
}

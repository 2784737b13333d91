/*
 * Builds a get operation with an optional filter and checks device support for it. The filter type
 * decides both parts: XPATH needs capability bit 0x100 besides the base bit, and toCommand puts
 * the inherited content inside a subtree filter element or into the select attribute of an xpath
 * filter.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * get 命令参数
 *
 */
public class GetArg extends OperationArg {
    private FilterType filter;

    public GetArg(FilterType filter) throws NetconfException {
        this.filter = filter;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }

        // xpath 过滤需要设备支持 xpath 能力
        if (filter == FilterType.XPATH && (deviceCapability & 0x100) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf = new StringBuilder("<get>");
        // OTHERS or a null filter writes no filter element at all, giving <get></get>, an
        // unfiltered get.
        if (filter == FilterType.SUBTREE) {
            buf.append("<filter type=\"subtree\">");
            buf.append(getContent());
            buf.append("</filter>");
        } else if (filter == FilterType.XPATH) {
            buf.append("<filter type=\"xpath\" select=\"");
            buf.append(getContent());
            buf.append("\"/>");
        }

        buf.append("</get>");
        return buf.toString();
    }

    public FilterType getFilter() {
        return filter;
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }
}

/*
 * Builds a get-next request that fetches or drops the next part of the result set named by setID.
 * capable requires bit 0x1000 on top of the base bit.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * get-next 命令参数
 *
 */
public class GetNextArg extends OperationArg {
    private boolean discard;
    private int setID;

    public GetNextArg(boolean discard, int setId) {
        this.discard = discard;
        this.setID = setId;
    }

    public void setSetID(int setId) {
        this.setID = setId;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }
        return (deviceCapability & 0x1000) != 0;
    }

    @Override
    public String toCommand() throws NetconfException {
        // E.g. discard true and set-id 3 gives <get-next xmlns=NS
        // set-id="3"><discard/></get-next>; with discard false the element has no child.
        StringBuilder buf = new StringBuilder("<get-next xmlns=\"");
        buf.append(NS).append("\" set-id=\"").append(setID).append("\">");

        if (discard) {
            buf.append("<discard/>");
        }
        buf.append("</get-next>");
        return buf.toString();
    }

    public boolean isDiscard() {
        return discard;
    }

    public int getSetID() {
        return setID;
    }

    public void setDiscard(boolean discard) {
        this.discard = discard;
    }
}

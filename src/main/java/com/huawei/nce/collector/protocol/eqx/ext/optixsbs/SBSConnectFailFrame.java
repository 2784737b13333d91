/*
 * Frame carrying a gateway address, NE id and detail text for a failed connection, with its
 * command fixed at 0.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import java.net.SocketAddress;

/**
 * sbs连接异常失败
 */
public class SBSConnectFailFrame extends SBSFrame {
    /**
     * 远程地址
     */
    private final SocketAddress gateWayAddress;

    /**
     * 远程neid
     */
    private final long gateWayNeid;

    private final String detail;

    public SBSConnectFailFrame(SocketAddress gateWayAddress, long gateWayNeid, String detail) {
        super();
        this.gateWayAddress = gateWayAddress;
        this.gateWayNeid = gateWayNeid;
        this.detail = detail;
        super.setCmd(0);
    }

    @Override
    public String toString() {
        // The parts are joined with no separator, so neid 5 and detail "x" end the text as "5x".
        return gateWayAddress + "" + gateWayNeid + detail;
    }
}

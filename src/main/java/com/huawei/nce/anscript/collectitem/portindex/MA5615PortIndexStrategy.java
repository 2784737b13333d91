/*
 * Converts between interface indexes and frame/slot/port strings with a flat layout: frame is
 * everything from bit 28 up, slot is bits 24 to 27 and port is bits 8 to 23.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.cimgr.PortType;

public class MA5615PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;
        frame = (int) (ifIndex >> 28);
        slot = (int) (0x0f & (ifIndex >> 24));
        port = (int) (0xffff & (ifIndex >> 8));
        // A true result means the port is out of range and the index is dropped, for example slot
        // 0 port 3, or any port above 63.
        if (isCorrectPort(slot, port)) {
            return null;
        }
        return this.composeFsp(frame, slot, port);
    }

    public boolean isCorrectPort(int slot, int port) {
        return port > 63 || (slot == 0 && port > 2);
    }

    @Override
    public long fspToIfIndex(String fsp, PortType portType) {
        String[] fspArray = fsp.split("/");
        int frame = Integer.parseInt(fspArray[0]);
        int slot = Integer.parseInt(fspArray[1]);
        int port = Integer.parseInt(fspArray[2]);
        long chanIfIdex = 0;

        // Inverse of execute: "1/2/3" gives (1 << 28) + (2 << 24) + (3 << 8) plus the inherited
        // port type code.
        chanIfIdex = (frame << 28) + (slot << 24) + (port << 8)
                + getPortType(portType);
        return chanIfIdex;
    }
}

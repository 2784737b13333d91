/*
 * Maps ifIndex to frame/slot/port with frame from bit 28 upward, slot in 4 bits at 24 and port in
 * 16 bits at 8, and packs them back with the inherited getPortType code in the low byte.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.cimgr.PortType;

public class MA5105PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;

        // Frame is unmasked, so every bit from 28 up is included.
        frame = (int) (ifIndex>>28);
        slot = (int) (0xF & (ifIndex>>24));
        port = (int) (0xFFFF & (ifIndex>>8));
        if (port > 63) {                        // 端口号大于63不处理
            return null;
        }

        return composeFsp(frame, slot, port);
    }

    @Override
    public long fspToIfIndex(String fspStr, PortType portType) {
        // A null fsp encodes to 0; getPortInfo takes three or four parts and turns non-numeric
        // parts into 0.
        if (fspStr == null) {
            return 0L;
        }

        PortInfo portInfo = getPortInfo(fspStr);

        long chanIfIdex = 0L;
        // "1/2/3" with ADSL: 0x10000000 + 0x2000000 + 0x300 + 0x5E = 0x1200035E.
        chanIfIdex = (portInfo.getFrameID() << 28) + (portInfo.getSlotID() << 24) + (portInfo.getPortID() << 8)
                + getPortType(portType);
        return chanIfIdex;
    }
}

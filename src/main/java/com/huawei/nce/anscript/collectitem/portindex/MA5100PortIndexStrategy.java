/*
 * Decodes and encodes ifIndex values with frame from bit 20 upward, slot in 4 bits at bit 16 and
 * port in 8 bits at bit 8, with the inherited getPortType code in the low byte.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.cimgr.PortType;

public class MA5100PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;

        // Frame is unmasked, so every bit from 20 up counts toward it.
        frame = (int) (ifIndex>>20);
        slot = (int) (0xFL & (ifIndex>>16));
        port = (int) (0xFFL & (ifIndex>>8));
        if (port > 63) {                        // 端口号大于63不处理
            return null;
        }

        return composeFsp(frame, slot, port);
    }

    @Override
    public long fspToIfIndex(String fsp, PortType portType) {
        String[] portInfo = fsp.split("/");
        int frame = Integer.parseInt(portInfo[0]);
        int slot = Integer.parseInt(portInfo[1]);
        int port = Integer.parseInt(portInfo[2]);
        long chanIfIdex = 0L;

        // Needs three numeric parts. "1/3/10" with ADSL gives 0x100000 + 0x30000 + 0xA00 + 0x5E =
        // 0x130A5E, and execute returns 1/3/10 from it because the type byte sits below bit 8.
        chanIfIdex= (frame << 20) + (slot << 16) + (port << 8) + getPortType(portType);
        return chanIfIdex;
    }
}

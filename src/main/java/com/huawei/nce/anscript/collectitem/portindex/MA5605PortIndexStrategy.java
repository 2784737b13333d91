/*
 * Uses the same layout as the frame-at-bit-28 strategy, with slot in 4 bits at 24 and port in 16
 * bits at 8. It rejects any ifIndex whose low byte is 0x87 before decoding and packs the inherited
 * getPortType code into the low byte when encoding.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.cimgr.PortType;

public class MA5605PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        // 判断portType，用于排除特定的ifIndex
        int portType = (int) (0xFFL & ifIndex);
        if (portType == 0x87) {
            return null;
        }

        int frame = 0;
        int slot = 0;
        int port = 0;
        // Frame is unmasked, so all bits from 28 up count; ports above 63 give null.
        frame = (int) (ifIndex>>28);
        slot = (int) (0xF & (ifIndex>>24));
        port = (int) (0xFFFF & (ifIndex>>8));
        if (port > 63) {
            return null;
        }
        return composeFsp(frame, slot, port);
    }

    @Override
    public long fspToIfIndex(String fsp, PortType portType) {
        String[] fspArray = fsp.split("/");
        int frame = Integer.parseInt(fspArray[0]);
        int slot = Integer.parseInt(fspArray[1]);
        int port = Integer.parseInt(fspArray[2]);
        long chanIfIdex = 0;
        // Needs three numeric parts. None of the inherited getPortType codes is 0x87, so values
        // built here pass execute's check; "1/2/3" with ADSL gives 0x1200035E.
        chanIfIdex = (frame << 28) + (slot << 24) + (port << 8) + getPortType(portType);
        return chanIfIdex;

    }
}

/*
 * Decodes every ifIndex with a 6/6/7-bit frame/slot/port layout at bits 19, 13 and 6, and encodes
 * with a small port-type code at bit 25.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.cimgr.PortType;

public class MA5100V2PortIndexStrategy extends GeneralPortIndexStrategy {


    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;
        // Bits from 25 upward are ignored, so the type code that fspToIfIndex adds doesn't affect
        // decoding; ports 64 to 127 give null.
        frame = (int) (0x3FL & (ifIndex >> 19));
        slot = (int) (0x3FL & (ifIndex >> 13));
        port = (int) (0x7FL & (ifIndex >> 6));
        if (port > 63) {
            return null;
        }

        return composeFsp(frame, slot, port);
    }

    @Override
    public long fspToIfIndex(String fsp, PortType portType) {
        String[] portInfo = fsp.split("/");
        int frame = Integer.parseInt(portInfo[0]);
        int slot = Integer.parseInt(portInfo[1]);
        // Port comes from the last part, so "0/2/5" and "0/2/1/5" both give port 5.
        int port = Integer.parseInt(portInfo[portInfo.length - 1]);
        long chanIfIdex = 0L;
        // "0/2/5" with ADSL: 16384 + 320 + (6 << 25) = 0xC004140.
        chanIfIdex = (frame << 19) + (slot << 13) + (port << 6) + (getPortType(portType) << 25);
        return chanIfIdex;

    }

    @Override
    public long getPortType(PortType portType) {
        switch (portType) {
            case ADSL:
                return 6;
            case LANC:
                return 7L;
            case E3:
            case SHDSL:
                return 44L;

            default:
                return 0L;
        }
    }
}

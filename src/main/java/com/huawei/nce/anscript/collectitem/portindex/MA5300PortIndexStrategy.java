/*
 * Decodes and encodes ifIndex values with a type code from bit 25 up, frame in 3 bits at 22, slot
 * in 6 bits at 16 and port in 10 bits at 6. For type codes 14 and 15 the low 6 bits hold a subcard
 * number, and the port is stored with a per-subcard offset. execute removes that offset and
 * fspToIfIndex adds it, so the two methods round-trip.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortType;

public class MA5300PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;
        // ifIndex >> 25 is compared below without a mask, so bits above the type field also affect
        // those checks.
        frame = (int) (0x7L & (ifIndex>>22));
        slot = (int) (0x3FL & (ifIndex>>16));
        port = (int) (0x3FFL & (ifIndex>>6));

        // 端口类型为0x30时直接返回null
        if (ifIndex>>25 == 0x30L) {
            return null;
        }

        //口子转换，MA5300需要根据端口类型进行区分
        int subSlot = 0;
        // 14 and 15 are the codes getPortType returns for EPON and GPON.
        if (ifIndex>>25 == 14 || ifIndex>>25 == 15) {
            subSlot = (int) (0x3F & (ifIndex));      //如果是GPON或EPON类型的口，最后一个0x3F是子卡号
            // Subcard 2 stores port + 4 and subcard 1 stores port + 8; any other subcard number
            // leaves port unchanged.
            if (subSlot == 2) {
                port = port - 4;
            }
            if (subSlot == 1) {
                port = port - 8;
            }
            return PortUtil.getFsp(frame, slot, port, subSlot);

        } else {
            return composeFsp(frame, slot, port);
        }

    }


    @Override
    public long fspToIfIndex(String fspStr, PortType portType) {
        if (fspStr == null) {
            return 0L;
        }
        PortInfo portinfo = getPortInfo(fspStr);

        long chanIfIdex = 0L;
        // "0/3/1/2" with GPON has subcard 1, so port becomes 10, and the result is (15<<25) +
        // (3<<16) + (10<<6) + 1 = 0x1E030281; execute reads type 15, subcard 1 and port 10 - 8 = 2
        // from it.
        if (portinfo.getSubBoard() == 1) {
            portinfo.setPortID(portinfo.getPortID() + 8);
        } else if (portinfo.getSubBoard() == 2) {
            portinfo.setPortID(portinfo.getPortID() + 4);
        }
        // A three-part fsp has subboard 0, so the low bits stay clear.
        chanIfIdex = (getPortType(portType) << 25) + (portinfo.getFrameID() << 22) + (portinfo.getSlotID() << 16)
                + (portinfo.getPortID() << 6) + portinfo.getSubBoard();

        return chanIfIdex;
    }

    @Override
    public long getPortType(PortType portType) {
        switch (portType) {
            case ADSL:
                return 6;
            case EPON:
                return 14;
            case GPON:
                return 15;
            case VDSL:
                return 55;

            default:
                return 0;
        }
    }
}

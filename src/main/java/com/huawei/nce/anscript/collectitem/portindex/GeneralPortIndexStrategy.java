/*
 * Converts between a numeric ifIndex and a frame/slot/port string using bit fields. execute tests
 * high-order marker bits in a fixed order, decodes with the first matching layout and returns null
 * when none match. fspToIfIndex packs frame at bit 19, slot at bit 13 and port at bit 6, then ORs
 * in a constant chosen by PortType. Subclasses replace execute, fspToIfIndex and getPortType with
 * their own layouts and reuse getPortInfo and composeFsp.
 */
package com.huawei.nce.anscript.collectitem.portindex;

import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.script.util.IPortIndexStrategy;

public class GeneralPortIndexStrategy implements IPortIndexStrategy {
    /**
     * Four parts fill frame, slot, subboard and port ("0/2/1/7" gives subboard 1, port 7); three
     * parts fill frame, slot and port; any other count leaves the PortInfo as constructed.
     */
    public static PortInfo getPortInfo(String fsp) {
        PortInfo portInfo = new PortInfo();
        String[] temp = fsp.split("/");
        if (temp.length == 4) {
            portInfo.setFrameID(toInt(temp[0]));
            portInfo.setSlotID(toInt(temp[1]));
            portInfo.setSubBoard(toInt(temp[2]));
            portInfo.setPortID(toInt(temp[3]));
        }

        if (temp.length == 3) {
            portInfo.setFrameID(toInt(temp[0]));
            portInfo.setSlotID(toInt(temp[1]));
            portInfo.setPortID(toInt(temp[2]));
        }
        return portInfo;
    }

    /**
     * A non-numeric part becomes 0 instead of throwing, so "0/x/3" yields slot 0.
     */
    private static Integer toInt(String temp) {
        try {
            return Integer.parseInt(temp);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 按ifIndex的高位类型标识选择位布局，解析出帧/槽/端口
    @Override
    public String execute(long ifIndex) {
        // Tests run top to bottom and the first match wins. The masks overlap: any value passing
        // isCondition1 (all of 0xFA000000 set) also passes the first test in isCondition2, so
        // reordering the branches changes which layout decodes it.
        int frame = 0;
        int slot = 0;
        int port = 0;

        if (isCondition1(ifIndex)) {
            // This layout takes a 5-bit port from bit 8 rather than a 7-bit port from bit 6:
            // 0xFA000000 | (1<<19) | (2<<13) | (3<<8) decodes to frame 1, slot 2, port 3.
            frame = (int) (0x3FL & (ifIndex>>19));
            slot = (int) (0x3FL & (ifIndex>>13));
            port = (int) (0x1FL & (ifIndex>>8));
        } else if (isCondition2(ifIndex)) {
            port = (int) ((ifIndex>>6) & 0x7FL);
            slot = (int) ((ifIndex>>13) & 0x3FL);
            // Frame is only 5 bits wide in this layout.
            frame = (int) ((ifIndex>>19) & 0x1FL);
        } else if ((ifIndex & 0xF4000000L) == 0xF4000000L) {
            frame = (int) (0x3FL &(ifIndex>>19));
            slot = (int) (0x3FL &(ifIndex>>13));
            port = (int) (0x1FL &(ifIndex>>8));
        } else if ((ifIndex & 0xE000000L) == 0xE000000L) {
            // Port is 6 bits and frame 4 bits here.
            port = (int) ((ifIndex>>6) & 0x3FL);
            slot = (int) ((ifIndex>>13) & 0x3FL);
            frame = (int) ((ifIndex>>19) & 0xFL);
        } else if ((ifIndex & 0x58000000L) == 0x58000000L) {
            port = (int) ((ifIndex>>6) & 0x7FL);
            slot = (int) ((ifIndex>>13) & 0x3FL);
            frame = (int) ((ifIndex>>19) & 0x3FL);
        } else if (isCondition3(ifIndex)) {
            port = (int) ((ifIndex>>6) & 0x7FL);
            slot = (int) ((ifIndex>>13) & 0x3FL);
            frame = (int) ((ifIndex>>19) & 0x3FL);
        } else if (isCondition4(ifIndex)) {
            // All three fields sit two bits lower than elsewhere: port at bit 4, slot at 11, frame
            // at 17.
            port = (int) ((ifIndex>>4) & 0x7FL);
            slot = (int) ((ifIndex>>11) & 0x3FL);
            frame = (int) ((ifIndex>>17) & 0x3FL);
        } else if ((ifIndex & 0xff000000L) == 0x50000000L) {
            port = (int) ((ifIndex>>6) & 0x7FL);
            slot = (int) ((ifIndex>>13) & 0x3FL);
            frame = (int) ((ifIndex>>19) & 0x3FL);
        } else {
            // An ifIndex matching no marker has no frame/slot/port form.
            return null;
        }

        // Routed through composeFsp so subclasses share the same fsp text format.
        return composeFsp(frame, slot, port);

    }

    @Override
    public long fspToIfIndex(String fsp, PortType portType) {
        // Only the first three parts are read and each must be numeric. Types outside the switch
        // return 0. "0/2/5" with ADSL gives 0xC000000 | 0x4000 | 0x140 = 0xC004140, which execute
        // matches by isCondition3 and decodes back to frame 0, slot 2, port 5.
        long ifIndex = 0;
        String[] portInfo = fsp.split("/");
        int frame = Integer.parseInt(portInfo[0]);
        int slot = Integer.parseInt(portInfo[1]);
        int port = Integer.parseInt(portInfo[2]);
        long number = getNumber(frame, slot, port);
        switch (portType) {
            case ADSL:
                ifIndex = 0xC000000L | number;
                break;
            case VDSL:
                ifIndex = 0xF8000000L | number;
                break;
            case LANC:
                ifIndex = 0xE000000L | number;
                break;
            case XDSL_CHANNEL_1:
                ifIndex = 0xF6000001L | number;
                break;
            case XDSL_CHANNEL_2:
                ifIndex = 0xF6000002L | number;
                break;

            default:
                break;
        }
        return ifIndex;
    }

    protected String composeFsp(int frame, int slot, int port) {
        // The subboard argument is null, so the general fsp carries only frame, slot and port.
        return PortUtil.getFsp(frame, slot, port, null);
    }

    /**
     * The base fspToIfIndex doesn't use these codes; subclasses add them into the values they
     * pack. Types other than the three listed give 0.
     */
    public long getPortType(PortType portType) {
        switch (portType) {
            case ADSL:
                return 0x5eL;
            case ADSL_INTERLEAVED:
                return 0x7cL;
            case ADSL_FAST:
                return 0x7dL;
            default:
                return 0L;
        }
    }


    private long getNumber(int frame, int slot, int port) {
        long number = 0;
        // The shifts are done in int and the result is widened to long afterwards.
        number = (frame << 19) | (slot << 13) | (port << 6);

        return number;
    }

    private boolean isCondition1 (long ifIndex) {
        return (ifIndex & 0xfa000000L) == 0xfa000000L;
    }

    private boolean isCondition2 (long ifIndex) {
        // Either of two masks qualifies.
        return ((ifIndex & 0xf8000000L) == 0xf8000000L) || ((ifIndex & 0xf6000000L) == 0xf6000000L);
    }

    private boolean isCondition3 (long ifIndex) {
        return (ifIndex & 0xc000000L) == 0xc000000L;
    }

    private boolean isCondition4 (long ifIndex) {
        return (ifIndex & 0x30000000L) == 0x30000000L;
    }
}

/*
 * Decodes ifIndex values by a 7-bit port-type code at bit 25, choosing a bit layout per code;
 * encoding is inherited from the general strategy. Type 0 gives null. The three isPortType helpers
 * list the codes that use the common 6/6/7-bit layout at bits 19, 13 and 6.
 */
package com.huawei.nce.anscript.collectitem.portindex;

public class MA5600TPortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int portType = (int) (0x7FL & (ifIndex>>25));
        if (portType == 0) {
            return null;
        }

        int frame = 0;
        int slot = 0;
        int port = 0;
        boolean isPortType =  isPortType(portType) || isPortType1(portType) || isPortType2(portType);
        if (portType == 48) {
            frame = (int) (0x3FL & (ifIndex>>19));
            slot = (int) (0x3FL & (ifIndex>>13));
            // For type 48 the port is the whole low 13 bits rather than a field at bit 6.
            port = (int) (0x1FFFL & ifIndex);
        } else if (portType == 125 || portType == 126 || portType == 97) {
            frame = (int) (0x3FL & (ifIndex>>19));
            slot = (int) (0x3FL & (ifIndex>>13));
            port = (int) (0x1FL & (ifIndex>>8));
        } else if (portType == 85 || portType == 86) {
            // Types 85 and 86 put frame in 8 bits at bit 17, slot in 6 bits at 11 and a 3-bit port
            // at 8.
            frame = (int) (0xFFL & (ifIndex>>17));
            slot = (int) (0x3FL & (ifIndex>>11));
            port = (int) (0x7 & (ifIndex>>8));
        } else if (isPortType) {
            frame = (int) (0x3FL & (ifIndex>>19));
            slot = (int) (0x3FL & (ifIndex>>13));
            port = (int) (0x7FL & (ifIndex>>6));
            if (port == 127 && portType == 7) {      // 对于端口号为0x7F的Lanc口处理一下
                PortInfo portInfo = new PortInfo();
                portInfo.setFrameID(frame);
                portInfo.setSlotID(slot);
                // Only "frame/slot" is returned, e.g. "0/2", bypassing composeFsp.
                return portInfo.getFrameID() + "/" + portInfo.getSlotID();
            }
        }

        // Nonzero types no branch matches arrive here with frame, slot and port all 0. 0xC004140
        // has type 6 and decodes to frame 0, slot 2, port 5.
        return composeFsp(frame, slot, port);
    }

    public Boolean isPortType(int portType) {
        return (portType == 4 || portType == 6 || portType == 7 || portType == 39);
    }

    public Boolean isPortType1(int portType) {
        return (portType == 44 || portType == 51 || portType == 54 || portType == 96);
    }

    public Boolean isPortType2(int portType) {
        return (portType == 119 || portType == 120 || portType == 123 || portType == 124);
    }
}

/*
 * Decodes an interface index by first reading a 7-bit port type from bits 25 to 31, which selects
 * the field layout; type 0 yields null.
 */
package com.huawei.nce.anscript.collectitem.portindex;

public class MA5620PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;

        int portType = (int) (0x7f & (ifIndex >> 25));
        if (portType == 0) {
            return null;
        }

        // Types 127 and 122 use a 5-bit port at bit 8. Type 24 uses a layout shifted lower with an
        // 8-bit frame. All other types use a 7-bit port at bit 6.
        if (portType == 127 || portType == 122) {
            frame = (int) (0x3f & (ifIndex >> 19));
            slot = (int) (0x3f & (ifIndex >> 13));
            port = (int) (0x1f & (ifIndex >> 8));
        } else if (portType == 24) {
            frame = (int) (0xff & (ifIndex >> 17));
            slot = (int) (0x3f & (ifIndex >> 11));
            port = (int) (0x7f & (ifIndex >> 4));
        } else {
            frame = (int) (0x3f & (ifIndex >> 19));
            slot = (int) (0x3f & (ifIndex >> 13));
            port = (int) (0x7f & (ifIndex >> 6));
        }
        return this.composeFsp(frame, slot, port);
    }
}

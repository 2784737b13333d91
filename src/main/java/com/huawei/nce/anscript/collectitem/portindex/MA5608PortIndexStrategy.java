/*
 * Decodes a numeric interface index into frame, slot and port for one device family, then hands
 * the three numbers to the inherited composeFsp. The index is tested against seven high-bit masks
 * in a fixed order. The first mask whose bits are all set picks the shift amounts and field widths
 * used for extraction. An index that matches none of them yields null instead of a frame/slot/port
 * string.
 */
package com.huawei.nce.anscript.collectitem.portindex;

public class MA5608PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;

        // Order matters here. Every bit of 0xf4000000 is also set in 0xf6000000, and every bit of
        // 0x0c000000 is set in 0x0e000000. So indexes carrying the wider pattern are caught
        // earlier and never reach the later branch. Example: 0xf6000000 | (1 << 19) | (2 << 13) |
        // (3 << 6) gives frame 1, slot 2, port 3.
        if ((ifIndex & 0xf6000000L) == 0xf6000000L) {
            frame = (int) (0x1f & (ifIndex >> 19));
            slot = (int) (0x3f & (ifIndex >> 13));
            port = (int) (0x7f & (ifIndex >> 6));
        } else {
            if ((ifIndex & 0xfa000000L) == 0xfa000000L) {
                frame = (int) (0x3f & (ifIndex >> 19));
                slot = (int) (0x3f & (ifIndex >> 13));
                port = (int) (0x1f & (ifIndex >> 8));
            } else {
                if ((ifIndex & 0xf4000000L) == 0xf4000000L) {
                    frame = (int) (0x3f & (ifIndex >> 19));
                    slot = (int) (0x3f & (ifIndex >> 13));
                    port = (int) (0x1f & (ifIndex >> 8));
                } else {
                    if ((ifIndex & 0x0e000000L) == 0x0e000000L) {
                        frame = (int) (0xf & (ifIndex >> 19));
                        slot = (int) (0x3f & (ifIndex >> 13));
                        port = (int) (0x3f & (ifIndex >> 6));
                    } else {
                        if ((ifIndex & 0x58000000L) == 0x58000000L) {
                            frame = (int) (0x3f & (ifIndex >> 19));
                            slot = (int) (0x3f & (ifIndex >> 13));
                            port = (int) (0x7f & (ifIndex >> 6));
                        } else {
                            if ((ifIndex & 0x0c000000L) == 0x0c000000L) {
                                frame = (int) (0x3f & (ifIndex >> 19));
                                slot = (int) (0x3f & (ifIndex >> 13));
                                port = (int) (0x7f & (ifIndex >> 6));
                            } else {
                                if ((ifIndex & 0x30000000L) == 0x30000000L) {
                                    // This last pattern uses a layout two bits lower than the
                                    // others, with fields starting at bits 17, 11 and 4.
                                    frame = (int) (0x3f & (ifIndex >> 17));
                                    slot = (int) (0x3f & (ifIndex >> 11));
                                    port = (int) (0x7f & (ifIndex >> 4));
                                } else {/*
                             不是预期内的盘位就不需要转换
                             */
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return composeFsp(frame, slot, port);
    }
}

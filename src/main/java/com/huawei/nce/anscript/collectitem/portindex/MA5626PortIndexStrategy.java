/*
 * Decodes an interface index with two high-bit masks and one low-bit pattern, each with its own
 * field layout, and otherwise defers to the inherited general decoder.
 */
package com.huawei.nce.anscript.collectitem.portindex;

public class MA5626PortIndexStrategy extends GeneralPortIndexStrategy {
    @Override
    public String execute(long ifIndex) {
        int frame = 0;
        int slot = 0;
        int port = 0;

        if ((ifIndex & 0xfc000000L) == 0xfc000000L) {
            frame = (int) (0x3f & (ifIndex >> 19));
            slot = (int) (0x3f & (ifIndex >> 13));
            port = (int) (0x1f & (ifIndex >> 8));
        } else {
            if ((ifIndex & 0xfa000000L) == 0xfa000000L) {
                frame = (int) (0x3f & (ifIndex >> 19));
                slot = (int) (0x3f & (ifIndex >> 13));
                port = (int) (0x1f & (ifIndex >> 8));
            } else {
                // Unlike the masks above, 0x5e tests bits in the lowest byte. Frame and slot then
                // come from the top two nibbles, and port from bits 8 to 23.
                if ((ifIndex & 0x5eL) == 0x5eL) {
                    port = (int) (0xffff & (ifIndex >> 8));
                    slot = (int) (0xf & (ifIndex >> 24));
                    frame = (int) (0xf & (ifIndex >> 28));
                }
            }
        }
        String fsp = "";
        // A decode of 0/0/0 falls back to the parent, whether it comes from no match or from zero
        // fields. A null from the parent becomes composeFsp(0, 0, 0).
        if (port + slot + frame > 0) {
            fsp = composeFsp(frame, slot, port);

        } else {
            // fall back to the general strategy, defaulting to 0/0/0
            fsp = super.execute(ifIndex);
            if (fsp != null ) {
                return fsp;
            }
            fsp = composeFsp(0, 0, 0);
        }
        return fsp;
    }
}

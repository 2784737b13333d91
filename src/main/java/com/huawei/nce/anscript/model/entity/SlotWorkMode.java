/*
 * Maps slot work mode codes to constants, looked up from their decimal text.
 */
package com.huawei.nce.anscript.model.entity;

public enum SlotWorkMode {
    UNSUPPORT(-1048578),
    EMPTY(-1048579),
    MAIN(1),
    STANDBY(2),
    LOAD_SHARE(3),
    NULL_BACKUP(4),
    VOICE(5),
    SATOP(6),
    POST(7),
    ISDN(8),
    BONDING(9),
    RETRANSMISSION(10),
    OTHER(255);
    private Integer mode;

    private SlotWorkMode(final Integer mode) {
        this.mode = mode;
    }

    /**
     * Exact string match on each code, so "255" gives OTHER; anything unmatched, including null,
     * returns null rather than UNSUPPORT.
     */
    public static SlotWorkMode getSwitchStatus(final String workMode) {
        for (SlotWorkMode sw : values()) {
            if (String.valueOf(sw.getValue()).equals(workMode)) {
                return sw;
            }
        }
        return null;
    }

    public Integer getValue() {
        return mode;
    }

}

/*
 * Maps numeric port administrative codes, including loopback and test modes, to named constants.
 */
package com.huawei.nce.anscript.model.entity;

public enum PortAdminStatus {
    UNSUPPORT(-1048578),
    EMPTY(-1048579),
    ACTIVE(1),
    DEACTIVE(2),
    BLOCK(3),
    UNBLOCK(4),
    CONFIRM(5),
    DELETE(6),

    RESET(7),
    LOCALLOOPBACK(8),
    REMOTELOOPBACK(9),
    STOPLOOPBACK(11),
    INNERLOCALLOOPBACK(12),
    INNERREMOTELOOPBACK(13),
    RTULOCALLOOPBACK(14),
    RTUREMOTELOOPBACK(15),
    UTOPIALOCALLOOPBACK(16),
    AFELOCALLOOPBACK(17),
    HYBIRDLOCALLOOPBACK(18),
    NOLOOPBACKNOTEST(50),
    NOLOOPBACKTEST(51),
    LOACALLOOPBACKNOTEST(52),
    LOCALLOOPBACKTEST(53),
    REMOTELOOPBACKNOTEST(54),
    REMOTELOOPBACKTEST(55),
    LOCALLOOPBACKPTM(56);

    /**
     * Cached once because values() copies the array on every call.
     */
    private static final PortAdminStatus[] VALUES = values();
    private Integer status;

    private PortAdminStatus(final Integer status) {
        this.status = status;
    }

    /**
     * Returns null, not a fallback constant, when no constant matches: 8 gives LOCALLOOPBACK, but
     * 10 and 49 give null, so callers must check the result.
     */
    public static PortAdminStatus getAdminStatus(final Integer statusNumber) {
        for (PortAdminStatus status : VALUES) {
            if (status.getValue().equals(statusNumber)) {
                return status;
            }
        }
        return null;
    }

    public Integer getValue() {
        return status;
    }
}

/*
 * Maps numeric board status codes to named constants; getBoardStatus scans the cached values and
 * falls back to UNKNOWM, so 3 gives FAULT while 99 or null give UNKNOWM.
 */
package com.huawei.nce.anscript.model.entity;

public enum BoardStatus implements IBoardStatus {
    UNSUPPORT(-1048578),
    EMPTY(-1048579),
    ONLINE(1),
    NORMAL(2),
    FAULT(3),
    FORBIDDEN(4),
    DISCOVERY(5),
    CONFIG(6),
    OFFLINE(7),
    ABNORMAL(8),
    VERSIONERR(9),
    AUTOLOAD(10),
    OUTOFSERVICE(11),
    GRACEFUL(12),
    SHUTDOWN(13),
    AUTOSHUTDOWN(14),
    HIGHTEMPSHUTDOWN(15),
    MANUALSHUTDOWN(16),
    MISMATCH(17),
    UNINSTALL(18),
    UNKNOWM(-10);
    /**
     * Cached once because values() returns a fresh array on every call.
     */
    private static final BoardStatus[] VALUES = values();
    private Integer status;

    private BoardStatus(final Integer status) {
        this.status = status;
    }

    public static BoardStatus getBoardStatus(final Integer statusNumber) {
        for (BoardStatus status : VALUES) {
            if (status.getValue().equals(statusNumber)) {
                return status;
            }
        }
        return UNKNOWM;
    }

    public Integer getValue() {
        return status;
    }

    @Override
    public String getName() {
        return name();
    }
}

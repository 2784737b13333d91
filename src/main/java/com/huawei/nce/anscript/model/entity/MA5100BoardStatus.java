/*
 * Maps another set of numeric board status codes to named constants, logging any code that matches
 * none before returning UNKNOWN.
 */
package com.huawei.nce.anscript.model.entity;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Locale;

public enum MA5100BoardStatus implements IBoardStatus {
    NOINSTALL(0),
    NORMAL(1),
    FAULT(2),
    MAINNORMAL(3),
    MAINFAULT(4),
    BAKNORMAL(5),
    BAKFAULT(6),
    FORBID(7),
    CONFIG(8),
    ONLINE(10),
    NONE(11),
    COMMOK(12),
    COMMFAIL(13),
    UNKNOWN(-10);
    private static final MA5100BoardStatus[] VALUES = values();
    /**
     * Logger used only when getBoardStatus meets an unknown code.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MA5100BoardStatus.class);

    private Integer status;

    private MA5100BoardStatus(final Integer status) {
        this.status = status;
    }

    /**
     * Linear scan of the cached values; code 9, which no constant uses, or null falls through, is
     * logged at error level and yields UNKNOWN, while 12 gives COMMOK.
     */
    public static MA5100BoardStatus getBoardStatus(final Integer statusNumber) {
        for (MA5100BoardStatus status : VALUES) {
            if (status.getValue().equals(statusNumber)) {
                return status;
            }
        }
        LOGGER.error(String.format(Locale.ENGLISH, "PortStatus: %s %s", statusNumber, "is not in enum %s"));
        return UNKNOWN;
    }

    public Integer getValue() {
        return status;
    }

    @Override
    public String getName() {
        return name();
    }
}

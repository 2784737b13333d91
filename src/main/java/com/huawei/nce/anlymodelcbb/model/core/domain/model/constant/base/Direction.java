/*
 * Two traffic directions, each holding a lowercase label; toString returns that label rather than
 * the constant name.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.constant.base;

/**
 * Direction
 */
public enum Direction {
    /** INBOUND. */
    INBOUND("inbound"),

    /** OUTBOUND. */
    OUTBOUND("outbound");

    private final String text;

    /**
     * to String
     *
     * @return text
     */
    @Override
    public String toString() {
        // For example, INBOUND prints as inbound.
        return text;
    }

    Direction(String text) {
        this.text = text;
    }

}

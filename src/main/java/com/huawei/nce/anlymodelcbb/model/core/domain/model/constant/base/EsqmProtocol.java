/*
 * Three protocol constants, each holding a lowercase label; toString returns that label, so TCP
 * prints as tcp.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.constant.base;

/**
 * EsqmProtocol
 */
public enum EsqmProtocol {
    /** TCP. */
    TCP("tcp"),

    /** SCTP. */
    SCTP("sctp"),

    /** GTP. */
    GTP("gtp");

    private final String text;

    /**
     * to string
     *
     * @return text
     */
    @Override
    public String toString() {
        return text;
    }

    /**
     * Called once per constant with its label.
     */
    EsqmProtocol(String text) {
        this.text = text;
    }
}

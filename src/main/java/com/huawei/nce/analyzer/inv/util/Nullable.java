/*
 * Wraps a possibly null value: of returns the shared EMPTY instance for null and a new holder
 * otherwise, and getOrDefault, orElse and getOrThrow each branch on whether a value is present.
 */
package com.huawei.nce.analyzer.inv.util;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * 可空类型，作用同Optional
 *
 */
public final class Nullable<T> {
    private static final Nullable EMPTY = new Nullable();
    private final T value;

    private Nullable() {
        value = null;
    }

    private Nullable(T value) {
        this.value = Objects.requireNonNull(value);
    }

    public static <T> Nullable<T> of(T value) {
        return null == value ? EMPTY : new Nullable<>(value);
    }

    public T getOrDefault(T defaultValue) {
        if (null == value) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Runs the consumer only when a value is present, then returns this so calls can be chained.
     */
    public Nullable<T> orElse(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
        return this;
    }

    public <X extends Throwable> T getOrThrow(X exception) throws X {
        if (value != null) {
            return value;
        }
        throw exception;
    }


}

/*
 * Stand-in for the platform SDK's CheckedConsumer (com.misara.cbb.sdk.check, outside code): a
 * consumer that may throw a checked exception.
 */
package com.misara.cbb.sdk.check;

@FunctionalInterface
public interface CheckedConsumer<T> {
    void accept(T t) throws Exception;
}

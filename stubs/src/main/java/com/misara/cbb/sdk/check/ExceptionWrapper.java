/*
 * Stand-in for the platform SDK's ExceptionWrapper (com.misara.cbb.sdk.check, outside code): turns a
 * CheckedConsumer into a java.util.function.Consumer. accept logs a failure with the message made
 * for that element and goes on; acceptChecked rethrows it unchecked with the message.
 */
package com.misara.cbb.sdk.check;

import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExceptionWrapper {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionWrapper.class);

    private ExceptionWrapper() {
    }

    public static <T> Consumer<T> accept(CheckedConsumer<T> consumer, Function<T, String> message) {
        return t -> {
            try {
                consumer.accept(t);
            } catch (Exception e) {
                LOGGER.error(message.apply(t), e);
            }
        };
    }

    public static <T> Consumer<T> acceptChecked(CheckedConsumer<T> consumer, String message) {
        return t -> {
            try {
                consumer.accept(t);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(message, e);
            }
        };
    }
}

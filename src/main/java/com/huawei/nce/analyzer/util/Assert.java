package com.huawei.nce.analyzer.util;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

/**
 *
 * 功能简述<br>
 * 断言工具
 *
 */
public final class Assert {
    private static final Logger LOGGER = LoggerFactory.getLogger(Assert.class);

    private Assert() {
    }

    /**
     * is True
     *
     * @param expression 判断变量
     * @param errMsg is True
     * @param errArgs is True
     */
    public static void isTrue(boolean expression, String errMsg, Object... errArgs) {
        // Throws an unchecked IllegalArgumentException, logged before it is thrown.
        if (!expression) {
            throw createLogEx(errMsg, errArgs);
        }
    }

    /**
     * not Null
     *
     * @param o not Null
     * @param errMsg not Null
     * @param errArgs not Null
     */
    public static void notNull(Object o, String errMsg, Object... errArgs) {
        isTrue(o != null, errMsg, errArgs);
    }

    /**
     * is Null
     *
     * @param o is Null
     * @param errMsg is Null
     * @param errArgs is Null
     */
    public static void isNull(Object o, String errMsg, Object... errArgs) {
        // Fails when o is non-null. AnlyStringUtils uses this to reject duplicate filter
        // registrations.
        isTrue(o == null, errMsg, errArgs);
    }

    /**
     * not Empty
     *
     * @param collection not Empty
     * @param errMsg not Empty
     * @param errArgs not Empty
     */
    public static void notEmpty(Collection<?> collection, String errMsg, Object... errArgs) {
        // Null and empty collections both fail.
        isTrue(!CollectionUtils.isEmpty(collection), errMsg, errArgs);
    }

    /**
     * not Empty
     *
     * @param map not Empty
     * @param errMsg not Empty
     * @param errArgs not Empty
     */
    public static void notEmpty(Map<?, ?> map, String errMsg, Object... errArgs) {
        isTrue(!MapUtils.isEmpty(map), errMsg, errArgs);
    }

    /**
     * not Empty
     *
     * @param array not Empty
     * @param errMsg not Empty
     * @param errArgs not Empty
     * @param <T> not Empty
     * @param <ArgType> not Empty
     */
    @SafeVarargs
    public static <T, ArgType> void notEmpty(T[] array, String errMsg, ArgType... errArgs) {
        isTrue(!ArrayUtils.isEmpty(array), errMsg, errArgs);
    }

    /**
     * not Empty
     *
     * @param str not Empty
     * @param errMsg not Empty
     * @param errArgs not Empty
     */
    public static void notEmpty(String str, String errMsg, Object... errArgs) {
        // Whitespace-only strings fail too, following AnlyStringUtils.isEmpty.
        isTrue(!AnlyStringUtils.isEmpty(str), errMsg, errArgs);
    }

    /**
     * create Ex
     *
     * @param errMsg create Ex
     * @param errArgs create Ex
     * @return RuntimeException
     */
    public static RuntimeException createEx(String errMsg, Object... errArgs) {
        // Builds the exception without logging; createLogEx logs as well.
        return createEx(null, errMsg, errArgs);
    }

    /**
     * create Ex
     *
     * @param cause create Ex
     * @param errMsg create Ex
     * @param errArgs create Ex
     * @return RuntimeException
     */
    public static RuntimeException createEx(Throwable cause, String errMsg, Object... errArgs) {
        // "{}" placeholders are filled in order: ("id={}", 5) gives "id=5". Extra arguments are
        // ignored.
        return new IllegalArgumentException(MessageFormatter.arrayFormat(errMsg, errArgs).getMessage(), cause);
    }
    /**
     * create LogEx
     *
     * @param errMsg create LogEx
     * @param errArgs create LogEx
     * @return IllegalArgumentException
     */
    public static IllegalArgumentException createLogEx(String errMsg, Object... errArgs) {
        IllegalArgumentException illegalArgumentException =
                new IllegalArgumentException(MessageFormatter.arrayFormat(errMsg, errArgs).getMessage());

        // Logging the same pattern with the exception appended puts its stack trace in the log.
        // The caller must still throw the returned exception.
        LOGGER.error(errMsg, ArrayUtils.addAll(ArrayUtils.addAll(new Object[0], errArgs), illegalArgumentException));

        return illegalArgumentException;
    }
}

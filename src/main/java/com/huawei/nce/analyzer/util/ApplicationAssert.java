package com.huawei.nce.analyzer.util;

import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 功能简述<br>
 * 断言工具
 *
 */
public final class ApplicationAssert {
    private static final Logger LOGGER = LoggerFactory.getLogger(ApplicationAssert.class);

    private ApplicationAssert() {
    }

    /**
     * is True
     *
     * @param expression 判断变量
     * @param errCode is True
     * @param errMsg is True
     * @param errArgs is True
     * @throws AnlyServiceException commented exception
     */
    public static void isTrue(boolean expression, Enum<?> errCode, String errMsg,
                              Object... errArgs) throws AnlyServiceException {
        if (!expression) {
            // Throws the checked AnlyServiceException, unlike Assert, which throws
            // IllegalArgumentException.
            throw createLogEx(null, errCode, errMsg, errArgs);
        }
    }

    /**
     * not Null
     *
     * @param o not Null
     * @param errCode not Null
     * @param errMsg not Null
     * @param errArgs not Null
     * @throws AnlyServiceException commented exception
     */
    public static void notNull(Object o, Enum<?> errCode, String errMsg,
                               Object... errArgs) throws AnlyServiceException {
        isTrue(o != null, errCode, errMsg, errArgs);
    }

    /**
     * Create and Log Service Exception
     *
     * @param cause Create and Log Service Exception
     * @param errCode Create and Log Service Exception
     * @param errMsg Create and Log Service Exception
     * @param errArgs Create and Log Service Exception
     * @return AnlyServiceException
     */
    public static AnlyServiceException createLogEx(Throwable cause, Enum<?> errCode, String errMsg,
                                                   Object... errArgs) {
        // A null errCode yields a null code string instead of failing.
        String errCodeStr = Optional.ofNullable(errCode).map(it -> it.toString()).orElse(null);
        // errMsg uses SLF4J "{}" placeholders, which the exception's constructor renumbers to
        // "{0}", "{1}" and so on.
        AnlyServiceException anlyServiceException = new AnlyServiceException(errCodeStr, errMsg, cause, errArgs);

        // The exception is appended as the last argument so SLF4J logs it as the stack trace after
        // filling the placeholders.
        LOGGER.error(errMsg, ArrayUtils.addAll(ArrayUtils.addAll(new Object[0], errArgs), anlyServiceException));

        return anlyServiceException;
    }
}

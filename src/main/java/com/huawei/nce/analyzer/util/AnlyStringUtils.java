package com.huawei.nce.analyzer.util;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * 功能简述<br>
 * 字符工具类
 *
 */
public final class AnlyStringUtils extends StringUtils {

    /**
     map Class To ILoggerFilter
     */
    private static Map<Class<?>, ILoggerFilter> class2LoggerFilters =
            new ConcurrentHashMap<Class<?>, ILoggerFilter>(AnlyCollectionUtils.MAP_DEFAULT_CAPACITY);

    static {
        // This runs after class2LoggerFilters is initialized only because the field is declared
        // above. Moving the field below would leave the map null here.
        registerLoggerFilter(new FileLoggerFilter());
        registerLoggerFilter(new ExceptionLoggerFilter());
    }

    /**
     * register LoggerFilter
     *
     * @param loggerFilter The parameter is used to assign class2LoggerFilters
     */
    private static void registerLoggerFilter(ILoggerFilter loggerFilter) {
        List<Class<?>> supportClazzes = loggerFilter.supportClazzes();
        // A filter with no supported classes, or two filters claiming the same class, throws
        // IllegalArgumentException during class initialization, which makes this class unusable.
        Assert.notEmpty(supportClazzes, "loggerFilter supportClasses can not be empty. {}", loggerFilter);

        for (Class<?> supportClazz : supportClazzes) {
            ILoggerFilter old = class2LoggerFilters.put(supportClazz, loggerFilter);
            Assert.isNull(old, "repeated LoggerFilter. supportClazz={}, old={}, new={}",
                    supportClazz, old, loggerFilter);
        }
    }

    /**
     * Class name to lowercase
     *
     * @param clazz the class
     * @return String
     */
    @SuppressWarnings("checkstyle:MethodReturnTypeCheck")
    public static String lowerCaseSimpleName(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }

        // Locale.ENGLISH keeps case mapping independent of the default locale, for example of the
        // Turkish dotless i.
        return lowerCase(clazz.getSimpleName(), Locale.ENGLISH);
    }

    /**
     * default String to lowercase
     *
     * @param str default String to lowercase
     * @return String
     */
    public static String lowerCaseDefault(String str) {
        return lowerCase(str, Locale.ENGLISH);
    }

    /**
     * default String to uppercase
     *
     * @param str default String to uppercase
     * @return String
     */
    public static String upperCaseDefault(String str) {
        return upperCase(str, Locale.ENGLISH);
    }

    /**
     * All toString methods Do not use
     *
     * @param object Object to string
     * @return String value
     */
    @Deprecated
    public static String toString(Object object) {
        return toString(object, null);
    }

    /**
     * toString return with default
     *
     * @param object Object to string
     * @param defaultValue Object to string default value
     * @return String
     */
    @Deprecated
    public static String toString(Object object, String defaultValue) {
        // Null returns defaultValue. No logger filter is applied here, unlike valueOf.
        return object == null ? defaultValue : String.valueOf(object);
    }

    /**
     * valueOf
     *
     * @param object valueOf
     * @return String valueOf
     */
    public static String valueOf(Object object) {
        return valueOf(object, null);
    }

    /**
     * valueOf with default
     *
     * @param object valueOf
     * @param defaultValue  default
     * @return String valueOf with default
     */
    public static String valueOf(Object object, String defaultValue) {
        if (object == null) {
            return defaultValue;
        }

        // Lookup is by exact runtime class, so subclasses of a registered class are not filtered.
        ILoggerFilter loggerFilter = class2LoggerFilters.get(object.getClass());
        if (loggerFilter == null) {
            return String.valueOf(object);
        }

        return String.valueOf(loggerFilter.getLogContent(object));
    }

    /**
     * is Empty
     *
     * @param str is Empty value
     * @return if value is blank ,return true
     */
    public static boolean isEmpty(String str) {
        // Unlike StringUtils.isEmpty, whitespace-only strings count as empty: " " returns true.
        return str == null || StringUtils.isWhitespace(str);
    }
}

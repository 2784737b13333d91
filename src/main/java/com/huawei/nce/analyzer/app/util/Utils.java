package com.huawei.nce.analyzer.app.util;

import com.huawei.baize.base.math.DecimalUtils;
import com.huawei.baize.base.reflect.BeanReflectUtils;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.util.logging.Logger;
import com.huawei.nce.analyzer.app.util.logging.LoggerFactory;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.SqmException;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ObjectUtil;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.PrivilegedActionException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanInstantiationException;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.io.ResourceLoader;

/**
 * 工具类<br>
 * Utils class
 *
 */
public final class Utils {
    private static final Object LOCK = new byte[0];

    public static final String ERRORCODE_PARA_ERR = "1032004";

    /**
     * The whole string must match: one or more characters, none of which is CR, LF, a quote, %, /,
     * ;, ^, |, &, $, <, >, a bracket, a parenthesis or a dot.
     */
    public static final String REGEX = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)\\.]+";

    private static final Logger LOGGER = LoggerFactory.getLog(Utils.class);

    private static final String DF1_PATTERN = "#0.000000";

    private static final String DF2_PATTERN = "#0.00##";

    private static ServiceAware services;

    private static boolean contextInitFinished;

    private static final Map<Character, String> ESMAP = new ConcurrentHashMap<Character, String>();

    // 禁用默认构造器，防止被外部调用
    private Utils() {
    }

    static {
        // These nine characters are the only ones encode and decode can translate.
        ESMAP.put('"', "&quot;");
        ESMAP.put('&', "&amp;");
        ESMAP.put('<', "&lt;");
        ESMAP.put('>', "&gt;");
        ESMAP.put('%', "&#37;");
        ESMAP.put('(', "&#40;");
        ESMAP.put(')', "&#41;");
        ESMAP.put('+', "&#43;");
        ESMAP.put(';', "&#59;");
    }

    /**
     * 注入 applicationContext,resourceLoader,messageSource<br>
     * inject applicationContext,resourceLoader,messageSource
     *
     */
    public static class ServiceAware implements ApplicationContextAware, ResourceLoaderAware,
            MessageSourceAware, InitializingBean {
        /**
         * Static, unlike the other two fields, so getBeansOfType and getApplicationContext can
         * reach it without an instance.
         */
        private static ApplicationContext applicationContext;

        private ResourceLoader resourceLoader;

        private MessageSource messageSource;

        /**
         * 注入applicationContext<br>
         * inject applicationContext
         *
         * @param context applicationContext
         */
        @Override
        public void setApplicationContext(ApplicationContext context) {
            setApplicationContextValue(context);
        }

        private static void setApplicationContextValue(ApplicationContext context) {
            applicationContext = context;
        }

        /**
         * 获取applicationContext中指定类型的bean<br>
         * get beans of the given type from the applicationContext
         *
         * @param cls bean class
         * @param <T> bean type
         * @return Collection<T>
         */
        public static <T> Collection<T> getBeansOfType(Class<T> cls) {
            return applicationContext.getBeansOfType(cls).values();
        }

        /**
         * 注入resourceLoader<br>
         * inject resourceLoader
         *
         * @param loader ResourceLoader
         */
        @Override
        public void setResourceLoader(ResourceLoader loader) {
            this.resourceLoader = loader;
        }

        /**
         * 注入messageSource<br>
         * inject messageSource
         *
         * @param messages MessageSource
         */
        @Override
        public void setMessageSource(MessageSource messages) {
            this.messageSource = messages;
        }

        /**
         * service AfterPropertiesSet<br>
         * service properties set
         */
        @Override
        public void afterPropertiesSet() {
            LOGGER.info("serviceAware init...");
            // services is assigned before the checks, so it stays set even when a check below
            // throws.
            services = this;
            if (applicationContext == null) {
                throw new BeanInstantiationException(this.getClass(),
                        "applicationContext is null");
            }

            if (resourceLoader == null) {
                throw new BeanInstantiationException(this.getClass(), "resourceLoader is null");
            }

            if (messageSource == null) {
                throw new BeanInstantiationException(this.getClass(), "messageSource is null");
            }
        }
    }

    /**
     * 判断上下文是否初始化完成<br>
     * Whether the context is initialized
     *
     * @return 是否初始化<br> whether it is initialized
     */
    public static boolean isContextInitFinished() {
        synchronized (LOCK) {
            return contextInitFinished;
        }
    }

    /**
     * set contextInitFinished
     * @param initFinished initFinished
     */
    static void setContextInitFinished(boolean initFinished) {
        synchronized (LOCK) {
            contextInitFinished = initFinished;
            // Waiters are woken only when the flag becomes true. Setting it to false leaves them
            // waiting.
            if (contextInitFinished) {
                LOCK.notifyAll();
            }
        }
    }

    /**
     * 等待上下文初始化完<br>
     * Wait for the context initialization to complete
     */
    public static void waitContextInitFinished() {
        synchronized (LOCK) {
            // The flag is re-checked after every wakeup. An interrupt does not end the wait: it is
            // logged and waiting resumes.
            while (true) {
                if (contextInitFinished) {
                    return;
                }
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    LOGGER.error(e, "error");
                }
            }
        }
    }

    /**
     * 获取applicationContext<br>
     * get applicationContext
     *
     * @return ApplicationContext applicationContext
     */
    public static ApplicationContext getApplicationContext() {
        return ServiceAware.applicationContext;
    }

    /**
     * 获取resourceLoader<br>
     * get resourceLoader
     *
     * @return ResourceLoader resourceLoader
     */
    public static ResourceLoader getResourceLoader() {
        // Throws NullPointerException if afterPropertiesSet has not run yet.
        return services.resourceLoader;
    }

    /**
     * 获取文件的绝对路径<br>
     * get absolute path of the file
     *
     * @param filePath 文件相对路径 File path
     * @return 文件绝对路径，失败时为空字符串<br> absolute path, or empty string on failure
     */
    public static String getFileAbsolutePath(String filePath) {
        try {
            return services.resourceLoader.getResource(filePath).getFile().getPath();
        } catch (IOException e) {
            LOGGER.error("get absolute path error");
            return "";
        }
    }

    /**
     * 获取messageSource<br>
     * get messageSource
     *
     * @return MessageSource messageSource
     */
    public static MessageSource getMessageSource() {
        // services is null until afterPropertiesSet has run, and this line then throws
        // NullPointerException. The null checks in callers only cover a null messageSource.
        return services.messageSource;
    }

    /**
     * 解析国际化消息<br>
     * resolve the international messages
     *
     * @param code   code
     * @param params params
     * @return 指定的国际化信息<br> The specified internationalization information
     */
    public static String resolveMessage(String code, Object... params) {
        // A missing messageSource or an unknown code gives back the code itself.
        try {
            MessageSource messageSource = getMessageSource();
            if (messageSource == null) {
                LOGGER.error("cannot get messageSource");
                return code;
            }
            Locale locale = getClientLocale();
            return messageSource.getMessage(code, params, locale);

        } catch (NoSuchMessageException e) {
            LOGGER.error(e, "Weifanzhe:");
            return code;
        }
    }

    /**
     * 解析国际化消息<br>
     * resolve the international messages
     *
     * @param code   code
     * @param locale locale, default locale if null
     * @param params params
     * @return 指定的国际化信息<br> The specified internationalization information
     */
    public static String resolveMessage(String code, Locale locale, Object... params) {
        // Unlike the overload without a locale, an unknown code is not caught here, and
        // NoSuchMessageException reaches the caller.
        MessageSource messageSource = getMessageSource();
        if (messageSource == null) {
            LOGGER.error("cannot get messageSource");
            return code;
        }

        // A null locale falls back to the JVM default, not the client locale.
        Locale targetLocale = (locale == null) ? Locale.getDefault() : locale;
        return messageSource.getMessage(code, params, targetLocale);
    }

    /**
     * 获取客户端语言环境<br>
     * get client locale
     *
     * @return 客户端语言环境<br> client locale
     */
    public static Locale getClientLocale() {
        return LocaleContextHolder.getLocale();
    }

    /**
     * 首字符改大写<br>
     * first character to capital
     *
     * @param str str
     * @return 首字符改大写<br> first character to capital
     */
    public static String firstChar2Upper(String str) {
        // Locale.US keeps the casing independent of the default locale. An empty string throws
        // StringIndexOutOfBoundsException.
        return str.substring(0, 1).toUpperCase(Locale.US) + str.substring(1);
    }

    /**
     * 首字符改小写<br>
     * first character to lower
     *
     * @param str str
     * @return 首字符改小写<br> first character to lower
     */
    public static String firstChar2Lower(String str) {
        // Locale.US keeps the casing independent of the default locale. An empty string throws
        // StringIndexOutOfBoundsException.
        return str.substring(0, 1).toLowerCase(Locale.US) + str.substring(1);
    }

    /**
     * 解析URL<br>
     * parse URL
     *
     * @param url url
     * @return url
     */
    public static URL parseUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            LOGGER.error("parseUrl failed url:{} e:{}", url, e);
        }

        // null is returned for a malformed URL.
        return null;
    }

    /**
     * resolve the international messages
     *
     * @param key key
     * @return resource message
     */
    public static String msg(String key) {
        return resolveMessage(key);
    }

    /**
     * 根据属性名获取属性<br>
     * get attribute according attribute name
     *
     * @param targetObj targetObj
     * @param propName  propName
     * @return 返回属性值<br> return attribute value
     */
    public static Object getPropertyValueByName(Object targetObj, String propName) {
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(targetObj.getClass(), propName);
        Object value = null;
        // null is returned alike for a missing property, a missing getter, a failed call, or a
        // getter that returns null.
        if (pd == null) {
            ServiceException e
                    = new ServiceException("property not found, prop=" + propName + " in " + targetObj);
            LOGGER.info("Utils::getPropertyValueByName is failed! e:{}", e);
            return value;
        }
        try {
            Method getter = pd.getReadMethod();
            if (getter != null) {
                value = getter.invoke(targetObj);
            } else {
                LOGGER.error("getter not found for property[{}] in {}", propName, targetObj);
            }
        } catch (ReflectiveOperationException e) {
            LOGGER.error(e, "failed to get property[{}] from {}", propName, targetObj);
        }

        return value;
    }

    /**
     * 根据属性名获取属性值列表<br>
     * Gets the list of attribute values based on the attribute name
     *
     * @param targetObj targetObj
     * @param propName  propName
     * @return 返回属性值列表<br> Return the list of attribute values
     */
    public static List<Object> getPropertyValuesByName(Object targetObj, String propName) {

        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(targetObj.getClass(), propName);
        List<Object> value = null;

        if (pd == null) {
            LOGGER.error("property not found, prop={} in {}", propName, targetObj);
            return value;
        }

        try {
            Method getter = pd.getReadMethod();
            if (getter != null) {
                // The getter result must be a List. Otherwise ClassCastException escapes, because
                // only reflective errors are caught.
                value = (List<Object>) getter.invoke(targetObj);
            } else {
                LOGGER.error("getter not found for property[{}] in {}", propName, targetObj);
            }
        } catch (ReflectiveOperationException e) {
            LOGGER.error(e, "failed to get property[{}] from {}", propName, targetObj);
        }

        return value;
    }

    /**
     * description: 小数转化
     *
     * @param value        value
     * @param scale        scale
     * @param roundingMode roundingMode
     * @return 小数转化后的值 The rounded value
     */
    public static float round(double value, int scale, int roundingMode) {

        // roundingMode must be one of the BigDecimal rounding constants 0 to 7. Any other value
        // makes RoundingMode.valueOf throw IllegalArgumentException.
        String strRes = DecimalUtils.formatDecimal(value, scale, RoundingMode.valueOf(roundingMode));
        // The result is narrowed to float, so digits beyond float precision are lost.
        return Float.valueOf(strRes);
    }

    /**
     * 格式化字符串<br>
     * format string
     *
     * @param str str
     * @return 格式化后的字符串<br> format string
     */
    public static String formatString(String str) {
        String ret = null;
        ret = str.toUpperCase(Locale.US);
        ret = ret.trim();
        int aSite = ret.indexOf('V');

        if (-1 == aSite) {
            throw new IllegalArgumentException("Error: Version Name of " + ret);
        }
        // After upper-casing and trimming, everything before the first 'V' is dropped.
        ret = ret.substring(aSite);
        String format = "VXXXRXXXCXXSPCXXX";
        // A name without an SPC part gets "SPC000" before the checks, so an 11-character name such
        // as "V100R002C10" still passes.
        if (-1 == ret.indexOf("SPC")) {
            ret += "SPC000";
        }

        // Positions must match the template: R at 4, C at 8, SPC at 11, and the length must be 17.
        // For example "v100r002c10" becomes "V100R002C10SPC000".
        if (format.indexOf('R') != ret.indexOf('R') || format.indexOf('C') != ret.indexOf('C')
                || format.indexOf("SPC") != ret.indexOf("SPC")) {
            throw new IllegalArgumentException("Error: Version Name of " + ret);
        }

        if (ret.length() != format.length()) {
            throw new IllegalArgumentException(
                    "compare function: length of version name  is wrong.");
        }
        return ret;
    }

    /**
     * 转化类型<br>
     * transform the type
     *
     * @param className className
     * @param typeName  typeName
     * @param <T>       class type
     * @return T class
     * @throws ServiceException ServiceException
     */
    public static <T> Class<T> getClassType(String className, Class<T> typeName)
            throws ServiceException {
        try {
            return (Class<T>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is wrapped, so callers only handle ServiceException.
            throw new ServiceException(e);
        }
    }

    /**
     * 获取国际化内容的默认值<br>
     * get the default value of resource message
     *
     * @param code         code
     * @param defaultValue defaultValue
     * @param params       params
     * @return 国际化内容的默认值<br> the default value of resource message
     */
    public static String resolveMessageWithDefault(String code, String defaultValue,
                                                   Object... params) {
        MessageSource messageSource = getMessageSource();
        if (messageSource == null) {
            LOGGER.error("cannot get messageSource",
                    new ServiceException("cannot get messageSource"));
            return defaultValue;
        }

        Locale locale = getClientLocale();
        // Spring returns defaultValue when the code has no message.
        return messageSource.getMessage(code, params, defaultValue, locale);
    }

    /**
     * 获取属性的值<br>
     * get the value of property
     *
     * @param targetObj targetObj
     * @param propName  propName
     * @return 属性的值<br> the value of property
     */
    public static Object getPropertyValue(Object targetObj, String propName) {
        Object value = null;

        try {
            value = BeanReflectUtils.getFieldValue(targetObj, propName);
        } catch (IllegalAccessException e) {
            // An access failure is rethrown as SqmException, while a PrivilegedActionException is
            // only logged and yields null.
            throw new SqmException("getter not found for property[" + propName + "] in "
                    + targetObj);
        } catch (PrivilegedActionException e) {
            LOGGER.error(e, "failed to get property[{}] from {}", propName, targetObj);
        }

        return value;
    }

    /**
     * 获取目标值<br>
     * get the target value
     *
     * @param testResult testResult
     * @param paramName  paramName
     * @param pattern    pattern
     * @return 获取的目标值<br> The target value obtained
     */
    public static Object getResultValue(Object testResult, String paramName, String pattern) {
        Object value = ObjectUtil.getPropertyValue(testResult, paramName);
        // Collections are returned as they are and skip both formatting and the "NA" mapping.
        if (value instanceof Collection) {
            return value;
        }

        // A null property becomes "-1" only so that checkValue turns it into "NA".
        String resultValue = (value == null) ? "-1" : value.toString();

        // 判断如果是浮点数的话,那么采取DecimalFormat的方式处理
        if (value instanceof Float || value instanceof Double) {
            // Float and Double go through decimalFormat, so a negative one already becomes "NA"
            // there. Other numbers keep their toString form.
            resultValue = decimalFormat((Number) value, pattern);
        }
        return checkValue(resultValue, value);
    }

    /**
     * 格式化数字<br>
     * format number
     *
     * @param value   数值 value
     * @param pattern 格式 pattern
     * @return 格式化后的数字<br> formatted number
     */
    public static String decimalFormat(Number value, String pattern) {
        String resultValue = (value == null) ? "-1" : value.toString();
        if (value != null) {
            // Null and any negative number both give "NA", so callers cannot tell them apart.
            if (value.doubleValue() < 0) {
                return "NA";
            }

            DecimalFormat df2 = new DecimalFormat(StringUtils.isEmpty(pattern) ? DF2_PATTERN
                    : pattern);
            df2.setRoundingMode(RoundingMode.HALF_UP);// 处理进位的问题

            try {

                // The value is first fixed to six decimals and split at the dot. A zero fraction
                // keeps only the integer part, which df2 then pads: 3.0 gives "3.000000", then
                // "3", then "3.00" with the default pattern.
                resultValue = new DecimalFormat(DF1_PATTERN, DecimalFormatSymbols.getInstance(Locale.US))
                        .format(Double.parseDouble(resultValue));
                String[] numArray = resultValue.split("\\.");
                double digitNum = Double.parseDouble("0." + numArray[1]);
                if (digitNum == 0) {
                    resultValue = numArray[0];
                }
                // With the default "#0.00##" and HALF_UP, 1.23456789 becomes "1.234568" in the
                // first step and "1.2346" here. At least two and at most four decimals are kept.
                resultValue = df2.format(Double.parseDouble(resultValue));
            } catch (NumberFormatException e) {

                LOGGER.error(e, "Number Format Error");
                return "NA";
            }
        } else {
            return "NA";
        }
        return resultValue;
    }

    /**
     * 获取结果<br>
     * get result
     *
     * @param testResult testResult
     * @param paramName  paramName
     * @return 结果<br> result
     */
    public static Object getResultValue(Object testResult, String paramName) {
        return getResultValue(testResult, paramName, null);
    }

    /**
     * 处理-1的情况 Deal with the situation of -1
     *
     * @param resultValue resultValue
     * @param value       value
     * @return 返回值<br> return value
     */
    public static String checkValue(String resultValue, Object value) {
        String resultValue1 = resultValue;
        // Null and these exact sentinel strings map to "NA". Other negatives, such as "-2", pass
        // through unchanged. Matching is on the text, so "-1.0000" is not caught.
        if (null == value || resultValue1.equals("-1") || resultValue1.equals("-1.0")
                || resultValue1.equals("-0.5") || resultValue1.equals("-0.01")
                || resultValue1.equals("-1.00") || resultValue1.equals("-1.000")) {
            resultValue1 = "NA";
        }
        return resultValue1;
    }

    /**
     * Collection类型转化为sql查询语句可执行的字符串<br>
     * Convert Collection type to sql query executable string
     *
     * @param collection collection
     * @return sql查询语句可执行的字符串 Sql query statement executable string
     */
    public static String collection2InSql(Collection<?> collection) {

        // The collection must not be empty, or next() throws NoSuchElementException. Only the
        // first element decides the format used for all elements.
        Object obj = collection.iterator().next();
        if (obj instanceof Number) {
            // This relies on the collection's own text form, e.g. [1, 2] gives "(1, 2)".
            return collection.toString().replace("[", "(").replace("]", ")");
        } else {
            StringBuilder strb = new StringBuilder("(");

            // Each element is quoted and inner single quotes are doubled, e.g. a and o'b give
            // "('a','o''b')".
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                // 单引号转义，防止SQL注入
                strb.append("'").append(String.valueOf(it.next()).replace("'", "''")).append("'");
                if (it.hasNext()) {
                    strb.append(",");
                }
            }
            strb.append(")");
            return strb.toString();
        }

    }

    /**
     * encode string
     * @param str string
     * @param args args
     * @return encode str
     */
    public static String encode(String str, char... args) {
        if (str == null) {
            return null;
        }
        Map<Character, String> map = new HashMap<Character, String>();
        // Only characters that are both passed in args and present in ESMAP are encoded. Other
        // characters in args are ignored.
        for (char c : args) {
            String value = ESMAP.get(c);
            if (value != null) {
                map.put(c, value);
            }
        }
        StringBuilder result = new StringBuilder(str.length());
        // A single pass over the input means entities just written are not encoded again, e.g.
        // encode("a&<", '&', '<') gives "a&amp;&lt;".
        for (int i = 0; i < str.length(); i++) {
            String value = map.get(str.charAt(i));
            if (value != null) {
                result.append(value);
            } else {
                result.append(str.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * decode string
     * @param str string
     * @param args args
     * @return decode string
     */
    public static String decode(String str, char... args) {
        String temp = str;
        for (char c : args) {
            String value = ESMAP.get(c);
            if (value != null) {
                // Each replace runs over the result of the previous one, so the order of args
                // changes the output.
                temp = temp.replace(value, String.valueOf(c));
            }
        }
        return temp;
    }

    /**
     * 将转义字符解析成普通字符
     * @param str str
     * @return 返回解析成普通字符
     */
    public static String decode(String str) {
        // '&' is decoded after '<', '>', '(', ')', '%', '+' and ';', so "&amp;lt;" comes back as
        // "&lt;" rather than "<".
        return decode(str, ';', '+', ')', '(', '%', '>', '<', '&', '"');
    }

    /**
     * 验证字符串参数是否为非法字符<br>
     * verify the string format is ilegal
     *
     * @param value value
     * @throws ServiceException ServiceException
     */
    public static void verifyForbiddenchar(String value) throws ServiceException {
        // Null and empty values pass without any check.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // NFKC folding runs first, so compatibility forms such as a full-width '<' are checked as
        // their ASCII counterparts.
        String reqValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        if (!reqValue.matches(Utils.REGEX)) {
            ServiceException e = new ServiceException(ERRORCODE_PARA_ERR,
                    "string format is not right");
            e.setHttpCode(400);
            throw e;
        }

    }

    /**
     * 验证字符串
     *
     * @param value value
     * @throws ServiceException ServiceException
     */
    public static void verifyEmptyChar(String value) throws ServiceException {
        // Only null and "" are rejected. Whitespace-only text passes.
        if (StringUtils.isEmpty(value)) {
            ServiceException e = new ServiceException(ERRORCODE_PARA_ERR, "string value is empty");
            e.setHttpCode(400);
            throw e;
        }
    }

}

package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.misara.cbb.common.util.SysEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.ResourceBundleMessageSource;

public final class I18nUtil {

    private static final Logger LOGGER = OssLogFactory.getLog(I18nUtil.class.getName());

    /**
     * Read once at class initialization, so the overloads without a locale do not see later locale
     * changes.
     */
    private static final Locale LOCALE = SysEnvironment.getLocale();

    /**
     * Fetched once when the class is first used. If this lookup or the encoding setup below
     * throws, class initialization fails and later uses of I18nUtil throw NoClassDefFoundError.
     */
    private static final ResourceBundleMessageSource MSG_RESOURCE
            = (ResourceBundleMessageSource) SpringBeanHelper.getBean("messageResource");

    static {
        // 国际化文件编码格式
        MSG_RESOURCE.setDefaultEncoding(StandardCharsets.UTF_8.name());
    }

    private I18nUtil() { }

    /**
     * @Description 通过属性文件key获取字符串，使用当前区域语言
     * @param key 属性key
     * @return String 属性文件中配置的value
     */
    public static String getMessage(String key) {
        return getMessage(key, null, LOCALE);
    }

    /**
     * @Description 通过属性文件key获取字符串，使用指定区域语言
     * @param key  属性key
     * @param locale 指定区域语言
     * @return String 属性文件中配置的value
     */
    public static String getMessage(String key, Locale locale) {
        // A call with a key and a Locale picks this overload over the varargs one, so the Locale
        // is never taken as a placeholder argument.
        return getMessage(key, null, locale);
    }

    /**
     * 带占位符的属性文件
     * @param key 属性key
     * @param args 占位符对应的实际值
     * @return String 属性文件中配置的value
     */
    public static String getMessage(String key, Object... args) {
        return getMessage(key, args, LOCALE);
    }

    /**
     * 带占位符的属性文件
     * @param key 属性key
     * @param args 占位符对应的实际值
     * @param locale 指定区域语言
     * @return  String属性文件中配置的value
     */
    public static String getMessage(String key, Object[] args, Locale locale) {
        String msg;
        try {
            msg = MSG_RESOURCE.getMessage(key, args, locale);
        } catch (NoSuchMessageException e) {
            LOGGER.error("Get i18n message failed, key: {}", key);
            // A missing key returns the key itself, never null.
            msg = key;
        }
        return msg;
    }

}

/*
 * Looks up localized messages from Spring message sources and works out the user's locale. The
 * first two getI18nValue overloads fetch the bean named "messageResource" through SpringBeanHelper
 * on each call, while the third uses a source passed in. getLocale maps the SysEnvironment
 * language to US English or Simplified Chinese.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.MessageSource;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * 获取国际化内容工具类
 */
public final class I18nUtil {
    private static final String EMPTY_VALUE = "";

    private I18nUtil() {
    }

    /**
     * @param key    msg key
     * @param locale 当前性能区域值
     * @return 国际化msg内容
     */
    public static String getI18nValue(String key, Locale locale) {
        // Delegates with no placeholder arguments.
        return getI18nValue(key, Collections.emptyList(), locale);
    }

    /**
     * 返回国际化内容
     *
     * @param key    msg key
     * @param args   参数列表
     * @param locale 当前性能区域值
     * @return 国际化msg内容
     */
    public static String getI18nValue(String key, List<String> args, Locale locale) {
        Object defaultMessageSource = SpringBeanHelper.getBean("messageResource");
        // If the bean is missing or is another MessageSource type, the empty string is returned
        // and no lookup is made.
        if (defaultMessageSource instanceof ResourceBundleMessageSource) {
            ResourceBundleMessageSource messageResource = (ResourceBundleMessageSource) defaultMessageSource;
            // args fill the message's numbered placeholders in order; for example, args ["5"] with
            // "{0} items" gives "5 items".
            return messageResource.getMessage(key, args.toArray(), locale);
        }
        return EMPTY_VALUE;
    }

    /**
     * 返回国际化内容
     *
     * @param messageSource messageSource
     * @param key           msg key
     * @param locale        当前性能区域值
     * @return 国际化msg内容
     */
    public static String getI18nValue(MessageSource messageSource, String key, Locale locale) {
        // Passes null arguments, so any placeholders in the message stay as written.
        return messageSource.getMessage(key, null, locale);
    }

    /**
     * 获取性能区域
     *
     * @return 语言
     */
    public static Locale getLocale() {
        // Any language other than English maps to Simplified Chinese.
        return isEnglish()
                ? Locale.US
                : Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * 判断当前登录用户语言是否为英文
     *
     * @return true/false
     */
    public static boolean isEnglish() {
        Locale locale;
        try {
            locale = SysEnvironment.getLocale();
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from SysEnvironment is treated as not English.
            return false;
        }
        if (StringUtils.isNotEmpty(locale.getLanguage())) {
            return locale.getLanguage().contains(Locale.ENGLISH.getLanguage());
        }
        return false;
    }
}

package com.huawei.nce.analyzer.anlycommon;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * 国际化资源: the message source that I18nUtil looks up by the bean name "messageResource", over
 * the bundle i18n/anlyissueservice (classpath, one file per locale, English as the fallback).
 */
@Configuration
public class I18nMessageConfiguration {
    /**
     * 国际化消息源
     *
     * @return message source
     */
    @Bean(name = "messageResource")
    public ResourceBundleMessageSource messageResource() {
        ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
        messageSource.setBasename("i18n/anlyissueservice");
        messageSource.setFallbackToSystemLocale(false);
        return messageSource;
    }
}

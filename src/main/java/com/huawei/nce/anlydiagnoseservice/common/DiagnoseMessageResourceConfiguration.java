package com.huawei.nce.anlydiagnoseservice.common;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * The diagnose service reads its messages (operation log texts, group names, config anomaly details)
 * from the message source bean "messageResource" (see I18nUtil). Other services of the program read
 * theirs from the same bean, so the bundle i18n/anlydiagnoseservice is added to that bean; when no
 * other service defines it, the bean is created over this bundle alone.
 */
@Configuration
public class DiagnoseMessageResourceConfiguration {
    static final String BEAN_NAME = "messageResource";

    static final String BASENAME = "i18n/anlydiagnoseservice";

    /**
     * Registers the message source when it is missing and adds this service's bundle to it.
     *
     * @return the registrar
     */
    @Bean
    public static BeanDefinitionRegistryPostProcessor diagnoseMessageResourceRegistrar() {
        return new BeanDefinitionRegistryPostProcessor() {
            @Override
            public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
                if (!registry.containsBeanDefinition(BEAN_NAME)) {
                    RootBeanDefinition definition = new RootBeanDefinition(ResourceBundleMessageSource.class);
                    definition.getPropertyValues().add("fallbackToSystemLocale", false);
                    registry.registerBeanDefinition(BEAN_NAME, definition);
                }
            }

            @Override
            public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
                beanFactory.addBeanPostProcessor(new BeanPostProcessor() {
                    @Override
                    public Object postProcessBeforeInitialization(Object bean, String beanName) {
                        if (BEAN_NAME.equals(beanName) && bean instanceof ResourceBundleMessageSource) {
                            ResourceBundleMessageSource source = (ResourceBundleMessageSource) bean;
                            if (!source.getBasenameSet().contains(BASENAME)) {
                                source.addBasenames(BASENAME);
                            }
                        }
                        return bean;
                    }
                });
            }
        };
    }
}

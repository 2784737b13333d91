/*
 * Resolves configured mapping keys to Spring beans implementing the diagnose handler,
 * rule-execute, data-collect-config and data-collect interfaces. At startup Spring passes in the
 * ApplicationContext, and afterPropertiesSet then indexes every bean of each interface by its
 * runtime class name. Each lookup turns a mapping key into a class name through
 * ClassNameMappingConfig and then reads the matching index. Data-collect keys map to a
 * "configClass,collectClass" pair that is split on the comma and read by position. A lookup that
 * fails at any step is logged and returns an empty Optional.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollect;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping.ClassNameMappingConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Class mapping service implement
 */
@Component
public class ClassMappingServiceImpl implements ClassMappingQueryService, ApplicationContextAware, InitializingBean {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClassMappingServiceImpl.class);

    /**
     * isNoopClass treats a data mapping value as a pair only when it splits into exactly this many
     * parts: position 0 names the data-collect-config class and position 1 the data-collect class.
     */
    private static final int DATA_MAPPING_VALID_CONFIG_NUM = 2;

    private static final int DATA_MAPPING_COLLECT_CONFIG_INDEX = 0;

    private static final int DATA_MAPPING_COLLECT_INDEX = 1;

    private static final String DATA_MAPPING_SPLIT_SIGN = ",";

    /**
     * Class name written at a position of a data mapping pair to mean that no class is configured
     * there.
     */
    private static final String NOOP_CLASS_NAME = "NOOP";

    /**
     * Static and set through setApplicationContext. afterPropertiesSet reads it, so it must be set
     * before that call, which Spring's lifecycle does for an ApplicationContextAware bean.
     */
    private static ApplicationContext applicationContext;

    /**
     * The four maps are keyed by getClass().getName() of each bean, so configured class names must
     * match that name exactly. They are filled once in afterPropertiesSet and only read
     * afterwards.
     */
    private final Map<String, DiagnoseHandler> diagnoseHandlerMappings;

    private final Map<String, DiagnoseRuleExecute> diagnoseRuleMappings;

    private final Map<String, DiagnoseDataCollectConfig> diagnoseDataCollectConfigMappings;

    private final Map<String, DiagnoseDataCollect> diagnoseDataCollectMappings;

    private final ClassNameMappingConfig classNameMappingConfig;

    /**
     * The Class mapping service impl construct function
     *
     * @param classNameMappingConfig config class
     */
    @Autowired
    public ClassMappingServiceImpl(ClassNameMappingConfig classNameMappingConfig) {
        diagnoseHandlerMappings = new HashMap<>();
        diagnoseRuleMappings = new HashMap<>();
        diagnoseDataCollectConfigMappings = new HashMap<>();
        diagnoseDataCollectMappings = new HashMap<>();
        this.classNameMappingConfig = classNameMappingConfig;
    }

    private static void setApplication(ApplicationContext newApplicationContext) {
        ClassMappingServiceImpl.applicationContext = newApplicationContext;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        ClassMappingServiceImpl.setApplication(applicationContext);
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // With no context nothing is indexed and only an error is logged, so every later lookup
        // finds no class and returns an empty Optional.
        if (Objects.nonNull(applicationContext)) {
            // getBeansOfType returns all beans assignable to the interface. Two beans of the same
            // class share a key, and the later one put replaces the earlier.
            Map<String, DiagnoseHandler> diagnoseHandlerBeans = applicationContext.getBeansOfType(DiagnoseHandler.class);
            for (DiagnoseHandler diagnoseHandler : diagnoseHandlerBeans.values()) {
                String handlerClassName = diagnoseHandler.getClass().getName();
                diagnoseHandlerMappings.put(handlerClassName, diagnoseHandler);
                LOGGER.info("===>Diagnose Handler class name = {}", handlerClassName);
            }

            Map<String, DiagnoseRuleExecute> diagnoseRuleExecuteBeans = applicationContext.getBeansOfType(DiagnoseRuleExecute.class);
            for (DiagnoseRuleExecute diagnoseRuleExecute : diagnoseRuleExecuteBeans.values()) {
                String ruleClassName = diagnoseRuleExecute.getClass().getName();
                diagnoseRuleMappings.put(ruleClassName, diagnoseRuleExecute);
                LOGGER.info("===>Diagnose ruleExecute class name = {}", ruleClassName);
            }

            Map<String, DiagnoseDataCollectConfig> diagnoseDataCollectConfigBeans = applicationContext.getBeansOfType(DiagnoseDataCollectConfig.class);
            for (DiagnoseDataCollectConfig diagnoseDataCollectConfig : diagnoseDataCollectConfigBeans.values()) {
                String collectConfigClassName = diagnoseDataCollectConfig.getClass().getName();
                diagnoseDataCollectConfigMappings.put(collectConfigClassName, diagnoseDataCollectConfig);
                LOGGER.info("===>Diagnose data collect config class name = {}", collectConfigClassName);
            }

            Map<String, DiagnoseDataCollect> diagnoseDataCollectBeans = applicationContext.getBeansOfType(DiagnoseDataCollect.class);
            for (DiagnoseDataCollect diagnoseDataCollect : diagnoseDataCollectBeans.values()) {
                String collectClassName = diagnoseDataCollect.getClass().getName();
                diagnoseDataCollectMappings.put(collectClassName, diagnoseDataCollect);
                LOGGER.info("===>Diagnose data collect class name = {}", collectClassName);
            }
        } else {
            LOGGER.error("Class mapping load failed applicationContext is null");
        }
    }

    @Override
    public Optional<DiagnoseHandler> getDiagnoseHandlerClass(@Nonnull String handlerMappingKey) {
        // Every failure ends in the empty Optional below: a null or empty key, a key missing from
        // the mapping config, or a class name with no indexed bean.
        try {
            checkInputValid(handlerMappingKey);
            String className = classNameMappingConfig.getMappingClassName(handlerMappingKey);
            if (diagnoseHandlerMappings.containsKey(className)) {
                LOGGER.info("Success to get diagnose handlerClass = {} by handlerMappingKey = {}", className, handlerMappingKey);
                return Optional.ofNullable(diagnoseHandlerMappings.get(className));
            }
            LOGGER.error("===>Fail to get diagnose handlerClass by not exist handlerMappingKey = {}", handlerMappingKey);
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose handlerClass error message = ", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Optional<DiagnoseRuleExecute> getDiagnoseRuleExecuteClass(@Nonnull String ruleMappingKey) {
        try {
            checkInputValid(ruleMappingKey);
            String className = classNameMappingConfig.getMappingClassName(ruleMappingKey);
            if (diagnoseRuleMappings.containsKey(className)) {
                LOGGER.info("Success to get diagnose ruleExecuteClass = {} by ruleMappingKey = {}", className, ruleMappingKey);
                return Optional.ofNullable(diagnoseRuleMappings.get(className));
            }
            LOGGER.error("===>Fail to get diagnose ruleExecuteClass by not exist ruleMappingKey = {}", ruleMappingKey);
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose ruleExecuteClass error message = ", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Optional<DiagnoseDataCollect> getDiagnoseDataCollectClass(@Nonnull String dataMappingKey) {
        try {
            checkInputValid(dataMappingKey);
            String className = classNameMappingConfig.getMappingClassName(dataMappingKey);
            // The mapping value is split and position 1 is kept. For "a.Cfg,a.Col" this gives
            // "a.Col"; for "a.Cfg,NOOP" getClassNameWithIndex throws, so the result is empty.
            // Parts are not trimmed, so "a.Cfg, a.Col" yields " a.Col", which matches no bean.
            className = getClassNameWithIndex(className, DATA_MAPPING_COLLECT_INDEX);

            if (diagnoseDataCollectMappings.containsKey(className)) {
                LOGGER.info("Success to get diagnose dataCollectClass = {} by dataMappingKey = {}", className, dataMappingKey);
                return Optional.ofNullable(diagnoseDataCollectMappings.get(className));
            }
            LOGGER.error("===>Fail to get diagnose dataCollectClass by not exist dataMappingKey = {}", dataMappingKey);
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose dataCollectClass error message = ", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Optional<DiagnoseDataCollectConfig> getDiagnoseDataCollectConfigClass(@Nonnull String dataMappingKey) {
        try {
            checkInputValid(dataMappingKey);
            String className = classNameMappingConfig.getMappingClassName(dataMappingKey);
            // Same split as the data-collect lookup but at position 0: "a.Cfg,a.Col" gives
            // "a.Cfg", and "NOOP,a.Col" gives an empty result.
            className = getClassNameWithIndex(className, DATA_MAPPING_COLLECT_CONFIG_INDEX);
            if (diagnoseDataCollectConfigMappings.containsKey(className)) {
                LOGGER.info("Success to get diagnose dataCollectConfigClass = {} by dataMappingKey = {}", className, dataMappingKey);
                return Optional.ofNullable(diagnoseDataCollectConfigMappings.get(className));
            }
            LOGGER.error("===>Fail to get diagnose dataCollectConfigClass by not exist dataMappingKey = {}", dataMappingKey);
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose dataCollectConfigClass error message = ", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Boolean hasDiagnoseDataCollectConfig(String dependency) {
        // True unless position 0 of the mapping value is exactly "NOOP"; see isNoopClass for
        // values that are not pairs.
        return !isNoopClass(dependency, DATA_MAPPING_COLLECT_CONFIG_INDEX);
    }

    @Override
    public Boolean hasDiagnoseDataCollect(String dependency) {
        return !isNoopClass(dependency, DATA_MAPPING_COLLECT_INDEX);
    }

    /**
     * Only a value that splits into exactly two parts with "NOOP" at the index counts as no-op. A
     * value with any other number of parts, or a key the config cannot resolve, returns false, so
     * the has methods above then return true. For "a.Cfg,NOOP", index 1 gives true and index 0
     * gives false.
     */
    private Boolean isNoopClass(String dependency, int index) {
        try {
            String classNameKey = classNameMappingConfig.getMappingClassName(dependency);
            String[] classNames = classNameKey.split(DATA_MAPPING_SPLIT_SIGN);
            if (classNames.length != DATA_MAPPING_VALID_CONFIG_NUM) {
                return Boolean.FALSE;
            }
            String className = classNames[index];
            return className.equals(NOOP_CLASS_NAME);
        } catch (DiagnoseException e) {
            LOGGER.error("Failed to get className exception = ", e);
            return Boolean.FALSE;
        }
    }

    /**
     * A null or empty key is rejected before the config is queried, and the lookups catch the
     * exception and return an empty Optional.
     */
    private void checkInputValid(String inputKey) throws DiagnoseException {
        if (Objects.isNull(inputKey) || inputKey.isEmpty()) {
            throw new DiagnoseException("Input key is empty");
        }
    }

    /**
     * Throws when the index is past the end or the part is "NOOP". String.split drops trailing
     * empty strings, so "a.Cfg," splits into one part and index 1 throws. A value with no comma
     * also gives one part, usable only at index 0.
     */
    private String getClassNameWithIndex(String inputKey, int index) throws DiagnoseException {
        String[] classNames = inputKey.split(DATA_MAPPING_SPLIT_SIGN);
        if (index < classNames.length && !classNames[index].equals(NOOP_CLASS_NAME)) {
            return classNames[index];
        }
        throw new DiagnoseException("DataCollectConfig does not config");
    }
}

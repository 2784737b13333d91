/*
 * Resolves a configured mapping key to a Spring bean that fills one of four diagnosis roles:
 * handler, rule executor, data collect config or data collector. Spring first hands over the
 * application context, which is held in a static field. afterPropertiesSet then fills four maps
 * keyed by each bean's runtime class name. Each lookup checks the key, asks ClassNameMappingConfig
 * for the class name text, takes one part of a comma-separated pair where needed, and returns the
 * matching bean from the right map. Failures are logged and come back as an empty Optional or
 * FALSE instead of an exception.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollect;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassNameMappingConfig;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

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
 * 类名映射URI接口实现
 *
 */
@Component
public class ClassMappingServiceImpl implements ClassMappingQueryService, ApplicationContextAware, InitializingBean {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClassMappingServiceImpl.class);

    // 默认的规则执行器
    private static final String DROOLS_CLASS_IMPL =
            "com.huawei.nce.analyzer.anlydiagnoseservice.core.drools.impl.DroolsEngineServiceImpl";

    //数据采集class + 收集配置
    private static final int DATA_MAPPING_VALID_CONFIG_NUM = 2;
    /**
     * For a data mapping value such as "ConfigX,CollectorY", splitting on the comma puts the
     * collect config class "ConfigX" at index 0 and the collector class "CollectorY" at index 1.
     * The pair counts as valid only when exactly DATA_MAPPING_VALID_CONFIG_NUM parts come back.
     */
    private static final int DATA_MAPPING_COLLECT_CONFIG_INDEX = 0;
    private static final int DATA_MAPPING_COLLECT_INDEX = 1;
    private static final String DATA_MAPPING_SPLIT_SIGN = ",";

    /**
     * ApplicationContext 懒加载设置
     */
    private static ApplicationContext applicationContext;

    // 获取诊断HANDLER信息
    private final Map<String, DiagnoseHandler> diagnoseHandlerMappings = new HashMap<>();

    // 获取规则执行类
    private final Map<String, DiagnoseRuleExecute> diagnoseRuleMappings = new HashMap<>();

    // 获取diagnose数据收集类
    private final Map<String, DiagnoseDataCollectConfig> diagnoseDataCollectConfigMappings = new HashMap<>();

    /**
     * Collector beans keyed by class name. The map is filled with the other three in
     * afterPropertiesSet and is only read afterwards, by getDiagnoseDataCollectClass.
     */
    private final Map<String, DiagnoseDataCollect> diagnoseDataCollectMappings = new HashMap<>();

    // 商务类名配置文件依赖
    private final ClassNameMappingConfig classNameMappingConfig;

    /**
     * 构造函数
     *
     * @param classNameMappingConfig 商务映射配置文件
     */
    @Autowired
    public ClassMappingServiceImpl(ClassNameMappingConfig classNameMappingConfig) {
        this.classNameMappingConfig = classNameMappingConfig;
    }

    /**
     * 设置ApplicationContext用于类的加载
     *
     * @param newApplicationContext ApplicationContext
     */
    private static void setApplication(ApplicationContext newApplicationContext) {
        // The context is held in a static field, so it is shared per class rather than per
        // instance; the instance callback below delegates here.
        applicationContext = newApplicationContext;
    }

    /**
     * Spring calls this aware callback before afterPropertiesSet, so the maps built there can use
     * the context stored here.
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setApplication(applicationContext);
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Without a context all four maps stay empty, so every later lookup logs a missing key and
        // returns an empty result.
        if (Objects.nonNull(applicationContext)) {
            Map<String, DiagnoseHandler> diagnoseHandlerBeans =
                    applicationContext.getBeansOfType(DiagnoseHandler.class);
            for (DiagnoseHandler diagnoseHandler : diagnoseHandlerBeans.values()) {
                // Keys are the bean's runtime class name, to match the fully qualified class names
                // stored as mapping values. Two beans of the same class collapse into one entry,
                // and the last put wins.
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

            Map<String, DiagnoseDataCollect> diagnoseDataCollectBeans =
                    applicationContext.getBeansOfType(DiagnoseDataCollect.class);
            for (DiagnoseDataCollect diagnoseDataCollect : diagnoseDataCollectBeans.values()) {
                String collectClassName = diagnoseDataCollect.getClass().getName();
                diagnoseDataCollectMappings.put(collectClassName, diagnoseDataCollect);
                LOGGER.info("===>Diagnose data collect class name = {}", collectClassName);
            }
        } else {
            LOGGER.error("Class mapping load failed applicationContext is null");
        }
    }

    /**
     * 获取诊断执行类名
     *
     * @param handlerMappingKey 输入
     * @return 类名
     */
    @Override
    public Optional<DiagnoseHandler> getDiagnoseHandlerClass(@Nonnull String handlerMappingKey) {
        // Any DiagnoseException from key checking or from the config lookup lands in the catch, so
        // callers only ever see an empty Optional.
        try {
            checkInputValid(handlerMappingKey);
            String className = classNameMappingConfig.getMappingClassName(handlerMappingKey);
            // The configured name must exactly match the class name of a registered handler bean;
            // a misspelled or unregistered class gives an empty result.
            if (diagnoseHandlerMappings.containsKey(className)) {
                LOGGER.debug("Success to get diagnose handlerClass = {} by handlerMappingKey = {}"
                        , className, handlerMappingKey);
                return Optional.ofNullable(diagnoseHandlerMappings.get(className));
            } else {
                LOGGER.error("===>Fail to get diagnose handlerClass by not exist handlerMappingKey = {}", handlerMappingKey);
            }
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose handlerClass error message = {}", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Optional<DiagnoseRuleExecute> getDiagnoseRuleExecuteClass(@Nonnull String ruleMappingKey) {
        try {
            checkInputValid(ruleMappingKey);
            String className = "";
            // The literal key DROOLS skips the properties file and uses the built-in executor
            // class name. It still returns empty unless that class is registered as a
            // DiagnoseRuleExecute bean.
            if ("DROOLS".equals(ruleMappingKey)) {
                className = DROOLS_CLASS_IMPL;
            } else {
                className = classNameMappingConfig.getMappingClassName(ruleMappingKey);
            }
            if (diagnoseRuleMappings.containsKey(className)) {
                LOGGER.debug("Success to get diagnose ruleExecuteClass = {} by ruleMappingKey = {}",
                        className, ruleMappingKey);
                return Optional.ofNullable(diagnoseRuleMappings.get(className));
            } else {
                LOGGER.error("===>Fail to get diagnose ruleExecuteClass by not exist ruleMappingKey = {}",
                        ruleMappingKey);
            }
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose ruleExecuteClass error message = {}", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Optional<DiagnoseDataCollect> getDiagnoseDataCollectClass(@Nonnull String dataMappingKey) {
        try {
            checkInputValid(dataMappingKey);
            String className = classNameMappingConfig.getMappingClassName(dataMappingKey);
            // For "ConfigX,CollectorY" this yields "CollectorY". A value with no comma is used
            // whole as the collector class name, and a value with three or more parts throws,
            // which ends as an empty result.
            className = getDataCollectClassName(className);
            if (diagnoseDataCollectMappings.containsKey(className)) {
                LOGGER.debug("Success to get diagnose dataCollectClass = {} by dataMappingKey = {}",
                        className, dataMappingKey);
                return Optional.ofNullable(diagnoseDataCollectMappings.get(className));
            } else {
                LOGGER.error("===>Fail to get diagnose dataCollectClass by not exist dataMappingKey = {}", dataMappingKey);
            }
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose dataCollectClass error message = {}", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Optional<DiagnoseDataCollectConfig> getDiagnoseDataCollectConfigClass(@Nonnull String dataMappingKey) {
        try {
            checkInputValid(dataMappingKey);
            String className = classNameMappingConfig.getMappingClassName(dataMappingKey);
            // Unlike the collector lookup, a value without a comma throws here. So "CollectorY"
            // alone gives empty, while "ConfigX,CollectorY" resolves to "ConfigX".
            className = getDataCollectConfigClassName(className);
            if (diagnoseDataCollectConfigMappings.containsKey(className)) {
                LOGGER.debug("Success to get diagnose dataCollectConfigClass = {} by dataMappingKey = {}",
                        className, dataMappingKey);
                return Optional.ofNullable(diagnoseDataCollectConfigMappings.get(className));
            } else {
                LOGGER.error("===>Fail to get diagnose dataCollectConfigClass by not exist dataMappingKey = {}",
                        dataMappingKey);
            }
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to get diagnose dataCollectConfigClass error message = {}", e.getMessage());
        }
        return Optional.empty();
    }

    @Override
    public Boolean hasDiagnoseDataCollectConfig(String dependency) {
        try{
            // A null or empty dependency makes getMappingClassName throw, so the call ends in the
            // catch and yields FALSE.
            String className = classNameMappingConfig.getMappingClassName(dependency);
            // String.split drops trailing empty parts, so "ConfigX," gives one part and counts as
            // having no config, while "ConfigX,CollectorY" gives two parts and yields TRUE.
            // Whether those beans exist is not checked here.
            String[] classNames = className.split(DATA_MAPPING_SPLIT_SIGN);
            if(classNames.length == DATA_MAPPING_VALID_CONFIG_NUM){
                return Boolean.TRUE;
            }
        }catch (DiagnoseException e){
            LOGGER.error("diagnose exception = ", e);
            return Boolean.FALSE;
        }

        return Boolean.FALSE;
    }

    private void checkInputValid(String inputKey) throws DiagnoseException {
        // @Nonnull on the public methods is not enforced at runtime, so this check is what rejects
        // null or empty keys before the config is read.
        if (Objects.isNull(inputKey) || inputKey.isEmpty()) {
            throw new DiagnoseException("Input key is empty");
        }
    }

    private String getDataCollectConfigClassName(String inputKey) throws DiagnoseException {
        // The value must split into exactly two parts; "A" or "A,B,C" both throw, and the caller
        // turns that into an empty Optional.
        String[] classNames = inputKey.split(DATA_MAPPING_SPLIT_SIGN);
        if(classNames.length == DATA_MAPPING_VALID_CONFIG_NUM){
            return classNames[DATA_MAPPING_COLLECT_CONFIG_INDEX];
        }
        else{
            throw new DiagnoseException("DataCollectConfig does not config");
        }
    }

    private String getDataCollectClassName(String inputKey) throws DiagnoseException {
        String[] classNames = inputKey.split(DATA_MAPPING_SPLIT_SIGN);
        if(classNames.length == DATA_MAPPING_VALID_CONFIG_NUM){
            return classNames[DATA_MAPPING_COLLECT_INDEX];
        }
        else if (classNames.length > DATA_MAPPING_VALID_CONFIG_NUM){
            throw new DiagnoseException("DataCollect does not config");
        }
        // Fewer than two parts means a single plain class name, which is returned unchanged so
        // collectors mapped without a config still resolve.
        return inputKey;
    }
}

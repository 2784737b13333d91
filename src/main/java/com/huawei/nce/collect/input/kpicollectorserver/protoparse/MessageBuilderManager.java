/*
 * Keeps a map from record id to a protobuf message builder, filled once when the singleton is
 * created. Each entry comes from a properties file whose keys are record ids and whose values are
 * fully qualified message class names. The named class is looked up and its static newBuilder() is
 * called reflectively. Callers then fetch a builder by record id.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.google.protobuf.Message;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ValidUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Message builder manager
 */
public final class MessageBuilderManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBuilderManager.class);
    /**
     * Declared after LOGGER so the logger is already initialized when this constructor runs and
     * loads the builders.
     */
    private static final MessageBuilderManager INSTANCE = new MessageBuilderManager();
    private static final String OPTIONAL_BUILDER_FILE = "optionalBuilder.properties";
    private static final String NEW_BUILDER_METHOD = "newBuilder";

    private final Map<String, Message.Builder> messageBuilderMap = new ConcurrentHashMap<>();

    private MessageBuilderManager() {
        loadOptionalMessageBuilder();
    }

    /**
     * get message builder instance
     *
     * @return MessageBuilderManager
     */
    public static MessageBuilderManager getInstance() {
        return INSTANCE;
    }

    /**
     * get message builder by record id
     *
     * @param recordId input
     * @return Builder
     */
    public Message.Builder getMessageBuilder(String recordId) {
        // Returns the cached builder object itself, so every caller asking for the same record id
        // receives the same instance; an unknown id gives null.
        return messageBuilderMap.get(recordId);
    }

    /**
     * 预先加载所属类的新建builder方法
     */
    private void loadOptionalMessageBuilder() {
        LOGGER.info("Load optional message builder...");
        Map<String, String> builders = OptionalParseHelper.readProperties(OPTIONAL_BUILDER_FILE);
        for (Map.Entry<String, String> entry : builders.entrySet()) {
            // 生成对应的报文解析对象，同时缓存起来，默认解析recordId指定的类型
            String recordId = entry.getKey();
            String builderClass = entry.getValue();
            Class<?> builderClazz = OptionalParseHelper.getClassByName(builderClass);
            // A blank name or a class not on the classpath yields null; the entry is skipped with
            // a warning so one bad line does not stop the remaining entries from loading.
            if (builderClazz == null) {
                LOGGER.warn("Cannot find builder class, class path is: {}", ValidUtil.replaceBlank(builderClass));
                continue;
            }
            try {
                Method buildMethod = builderClazz.getMethod(NEW_BUILDER_METHOD);
                // newBuilder is static, so it is invoked with a null target.
                Message.Builder messageBuilder = (Message.Builder) buildMethod.invoke(null);
                messageBuilderMap.put(recordId, messageBuilder);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                LOGGER.error("Get message builder error:", e);
            }
        }
    }
}

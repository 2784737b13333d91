/*
 * Works out which device domain library is deployed and reads that domain's sensor builder table.
 * For each sensor path it keeps a protobuf Message.Builder and a fields getter instance, both
 * created by reflection. The lazy holder builds the single instance on the first getInstance call,
 * and the constructor does all the loading, so both maps are full before any caller can reach
 * them. To find the domain, it checks the names of jars in the directory that holds this class's
 * jar or class folder, then falls back to the class path. Later calls only read the maps by sensor
 * path.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.util;

import com.google.protobuf.Message;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.yang.getter.IHuaweiFieldsGetter;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageBuilderManager {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MessageBuilderManager.class);

    /**
     * Keyed by sensor path. getMessageBuilder hands the same builder object to every caller for
     * that path.
     */
    private final Map<String, Message.Builder> messageBuilderMap = new ConcurrentHashMap<>();

    /**
     * Keyed by sensor path. Getter class names are derived from the builder class names. A path
     * can have a getter whose builder failed to load, and the reverse.
     */
    private final Map<String, IHuaweiFieldsGetter> fieldsGetterMap = new ConcurrentHashMap<>();

    private MessageBuilderManager() {
        loadDefaultMessageBuilder();
    }

    public static MessageBuilderManager getInstance() {
        return MessageBuilderManagerHolder.instance;
    }

    public Map<String, Message.Builder> getMessageBuilderMap() {
        return messageBuilderMap;
    }

    public Map<String, IHuaweiFieldsGetter> getFieldsGetterMap() {
        return fieldsGetterMap;
    }

    /**
     * Returns null for a sensor path that is not in the table, or whose builder could not be
     * created.
     */
    public Message.Builder getMessageBuilder(String builderName) {
        return messageBuilderMap.get(builderName);
    }

    /**
     * Properties entries map a sensor path to a builder class name. If no domain is found (no
     * library jar, no sensor builder table), builders stays empty and so do both maps.
     */
    private void loadDefaultMessageBuilder() {
        LOGGER.info("Load default message builder...");

        Map<String, String> builders = new HashMap<>();
        String curBusinessDomainType = getCurBusinessDomainType();
        if (TelemetryParserConstants.YANG_LIBRARY_ROUTER.equals(curBusinessDomainType)) {
            builders = TelemetryHelper.readProperties(TelemetryParserConstants.SENSOR_BUILDER_PROPERTIES_ROUTER);
        }
        if (TelemetryParserConstants.YANG_LIBRARY_SWITCH.equals(curBusinessDomainType)) {
            builders = TelemetryHelper.readProperties(TelemetryParserConstants.SENSOR_BUILDER_PROPERTIES_SWITCH);
        }
        for (Map.Entry<String, String> entry : builders.entrySet()) {
            // The getter is registered before the builder class is checked, so a missing builder
            // class does not stop its getter from loading.
            fillFieldsGetterMapWithPropertyItem(entry);
            String sensorPath = entry.getKey();
            String builderClass = entry.getValue();
            // Null also covers any name outside the package prefixes that getClassByName accepts,
            // as well as an empty name.
            Class<?> builderClazz = TelemetryHelper.getClassByName(builderClass);
            if (builderClazz == null) {
                LOGGER.warn("Cannot find builder class, class path is : {}", builderClass);
                continue;
            }

            try {
                Method buildMethod = builderClazz.getMethod(TelemetryParserConstants.NEW_BUILDER_METHOD);

                // 这里实际执行Message的newBuilder()方法，返回Builder
                Message.Builder messageBuilder = (Message.Builder) buildMethod.invoke(null);
                // Each path gets its own builder from its own newBuilder call, even when two paths
                // name the same message class.
                messageBuilderMap.put(sensorPath, messageBuilder);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                // A failing entry is logged and skipped, and the remaining entries still load.
                LOGGER.error("Get message builder error, message builder {}, error message {}", builderClass, e);
            }
        }
    }

    private void fillFieldsGetterMapWithPropertyItem(Map.Entry<String, String> propertyEntry) {
        String sensorPath = propertyEntry.getKey();
        String builderClass = propertyEntry.getValue();
        String[] builderClassSet = builderClass.split(TelemetryParserConstants.CLASS_PACKAGE_SPLIT_REGEX);
        String classPrefix = builderClassSet[builderClassSet.length - 1];
        // Keeps the text before the first '$', so that an inner Builder class maps to its outer
        // message class. The last name segment is expected to contain '$'.
        classPrefix = classPrefix.substring(0, classPrefix.indexOf(TelemetryParserConstants.INNER_CLASS_SPLITER));
        // Example: a.b.Foo$Builder splits into three segments. Three is more than two, so the
        // prefix becomes b.Foo, and the getter class is FIELDS_GETTER_PACKAGE_NAME +
        // ".b.FooFieldsGetter". A plain Foo$Builder gives FIELDS_GETTER_PACKAGE_NAME +
        // ".FooFieldsGetter".
        if (builderClassSet.length > TelemetryParserConstants.GETTER_CLASS_PKG_MAX_LENGTH) {
            classPrefix = builderClassSet[builderClassSet.length - 2] + TelemetryParserConstants.CLASS_PACKAGE_SPLITTER + classPrefix;
        }
        builderClass = TelemetryParserConstants.FIELDS_GETTER_PACKAGE_NAME + TelemetryParserConstants.CLASS_PACKAGE_SPLITTER
                + classPrefix + TelemetryParserConstants.FIELDS_GETTER_FILE_SUFFIX;
        try {
            // newInstance needs a no-argument constructor the caller can reach. A failure is
            // logged and leaves no getter for the path.
            fieldsGetterMap.put(sensorPath, (IHuaweiFieldsGetter) Class.forName(builderClass).newInstance());
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            LOGGER.error("Cannot find parse class, class path is : {}-{}", builderClass, e);
        }
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so runs the constructor, only when
     * getInstance first reads the field.
     */
    private static class MessageBuilderManagerHolder {
        private static MessageBuilderManager instance = new MessageBuilderManager();
    }

    private String getCurBusinessDomainType() {
        // Takes the jar file or class folder this class was loaded from, and scans the directory
        // that contains it.
        File file = new File(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
        File jarFileDir = new File(file.getParent());
        File[] jarFileList = jarFileDir.listFiles();
        if (jarFileList == null || jarFileList.length == 0) {
            // When the directory is empty or cannot be listed, null is returned right away and the
            // class path fallback is never tried.
            return null;
        }

        String bizDomainType = null;
        // Stops at the first file whose name contains either library name. If both are present,
        // the unspecified order of listFiles decides which domain wins.
        for (File jarFile : jarFileList) {
            if (jarFile.getName().contains(TelemetryParserConstants.YANG_LIBRARY_ROUTER)) {
                bizDomainType = TelemetryParserConstants.YANG_LIBRARY_ROUTER;
                break;
            }

            if (jarFile.getName().contains(TelemetryParserConstants.YANG_LIBRARY_SWITCH)) {
                bizDomainType = TelemetryParserConstants.YANG_LIBRARY_SWITCH;
                break;
            }
        }
        // Run from a class folder, with no domain library jar beside it, the domain is the one
        // whose sensor builder table is on the class path.
        if (bizDomainType == null && getClass().getClassLoader()
            .getResource(TelemetryParserConstants.SENSOR_BUILDER_PROPERTIES_ROUTER) != null) {
            bizDomainType = TelemetryParserConstants.YANG_LIBRARY_ROUTER;
        }
        // The router table is checked first, so the router domain is chosen when both tables are
        // on the class path.
        if (bizDomainType == null && getClass().getClassLoader()
            .getResource(TelemetryParserConstants.SENSOR_BUILDER_PROPERTIES_SWITCH) != null) {
            bizDomainType = TelemetryParserConstants.YANG_LIBRARY_SWITCH;
        }

        return bizDomainType;
    }
}

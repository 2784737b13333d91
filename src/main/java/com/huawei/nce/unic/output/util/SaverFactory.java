/*
 * Chooses and caches the saver for a collection result. getPersistenceSaver dispatches on the
 * script item's type (Python, XML or Java). The per-type helpers pick a class name from the
 * collect mode or from the persistence script name. instanceSaver then loads that class through
 * reflection and keeps one instance per normalized class name in a static map. Savers are
 * therefore shared by every later request for the same class. An unsupported type or mode, or a
 * class that cannot be created, yields null.
 */
package com.huawei.nce.unic.output.util;

import static java.util.Locale.ENGLISH;

import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.output.IPersistenceSaver;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.saver.python.PythonCliSaver;
import com.huawei.nce.unic.output.saver.xml.XMLCliSaver;
import com.huawei.nce.unic.output.saver.xml.XMLSnmpSaver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 产生各种脚本类型及采集模式对应的结果数据落盘实例类
 *
 */
public final class SaverFactory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SaverFactory.class);

    /**
     * Keyed by NFKC-normalized, fully qualified class name; every access happens under the class
     * lock in instanceSaver, since HashMap is not thread-safe.
     */
    private static final Map<String, IPersistenceSaver> SAVER_CACHE = new HashMap<>();

    private SaverFactory() {
    }

    /**
     * 根据脚本类型及采集模式动态创建数据落盘方式
     *
     * @param collectResultExtendInfo 包含系统时间、网元IP、网元UUID、网元版本信息等额外信息 envSystemTime 系统时间 neIp 相关设备IP neUuid
     *                         设备相关UUID modelName 网元版本信息
     * @return IPersistenceSaver 返回的接口类
     */
    public static IPersistenceSaver getPersistenceSaver(CollectResultExtendInfo collectResultExtendInfo) {
        ScriptItem scriptItem = collectResultExtendInfo.getScriptItem();
        // Upper-casing and then comparing ignoring case makes the match case-insensitive; any
        // other type returns null instead of failing.
        String scriptType = scriptItem.getType().toUpperCase(ENGLISH);
        if (scriptType.equalsIgnoreCase(Constant.PYTHON_SCRIPT)) {
            return createPythonSaver(collectResultExtendInfo);
        }
        else if (scriptType.equalsIgnoreCase(Constant.XML_SCRIPT)) {
            return createXMLSaver(collectResultExtendInfo);
        }
        else if (scriptType.equalsIgnoreCase(Constant.JAVA_SCRIPT)) {
            return createJAVASaver(collectResultExtendInfo);
        }
        else {
            return null;
        }
    }

    private static IPersistenceSaver createJAVASaver(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} To create java type saver, collect mode {}.", Constant.LOG_TAG,
                collectResultExtendInfo.getScriptItem()
                        .getCollectMode());
        // The class comes from the persistence script name, e.g. a.b.MySaver becomes
        // JAVA_SAVER_PACKAGE followed by MySaver.
        String className = getJavaSaverClassName(collectResultExtendInfo.getScriptItem()
                .getPersistenceScript());
        // An empty persistence script gives an empty class name, which is rejected here before any
        // reflection.
        if (StringUtils.isEmpty(className)) {
            LOGGER.warn("{} no saver className can not create java saver, collectItem: {}", Constant.LOG_TAG,
                    collectResultExtendInfo.getCollectItem()
                            .getName());
            return null;
        }
        return instanceSaver(className);
    }

    private static String getJavaSaverClassName(String persistenceScriptName) {
        StringBuilder className = new StringBuilder();
        if (StringUtils.isNotEmpty(persistenceScriptName)) {
            // Only the part after the last dot is kept; with no dot, lastIndexOf returns -1 and
            // the whole name is used.
            className.append(Constant.JAVA_SAVER_PACKAGE)
                    .append(persistenceScriptName.substring(persistenceScriptName.lastIndexOf(Constant.DOT) + 1));
        }
        return className.toString();
    }

    private static IPersistenceSaver createXMLSaver(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} To create XML type saver, collect mode {}.", Constant.LOG_TAG,
                collectResultExtendInfo.getScriptItem()
                        .getCollectMode());
        String collectMode = collectResultExtendInfo.getScriptItem()
                .getCollectMode()
                .toUpperCase(ENGLISH);
        // Only the CLI and SNMP modes have XML savers; any other mode returns null.
        if (collectMode.equalsIgnoreCase(Constant.CLI_COLLECT_MODE)) {
            return instanceSaver(XMLCliSaver.class.getCanonicalName());
        }
        else if (collectMode.equalsIgnoreCase(Constant.SNMP_COLLECT_MODE)) {
            return instanceSaver(XMLSnmpSaver.class.getCanonicalName());
        }
        else {
            return null;
        }
    }

    private static IPersistenceSaver createPythonSaver(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} To create Python type saver, collect mode {}.", Constant.LOG_TAG,
                collectResultExtendInfo.getScriptItem()
                        .getCollectMode());
        IPersistenceSaver persistenceSaver = null;
        // A Python saver is created only when a persistence type is set and the collect mode is
        // CLI; otherwise the result stays null.
        if (StringUtils.isNotEmpty(collectResultExtendInfo.getScriptItem()
                .getPersistenceType())) {
            String collectMode = collectResultExtendInfo.getScriptItem()
                    .getCollectMode()
                    .toUpperCase(ENGLISH);
            if (collectMode.equalsIgnoreCase(Constant.CLI_COLLECT_MODE)) {
                persistenceSaver = instanceSaver(PythonCliSaver.class.getCanonicalName());
            }
        }
        return persistenceSaver;
    }

    private static IPersistenceSaver instanceSaver(String className) {
        // The whole lookup-or-create step runs under the class lock, so two threads cannot both
        // miss the cache and store different instances.
        synchronized (SaverFactory.class) {
            Class<?> saverCls = null;
            // Normalizing first makes the cache key and the name passed to Class.forName the same
            // string.
            String classNormalize = StringNormalizer.normalize(className);
            IPersistenceSaver persistenceSaver = SAVER_CACHE.get(classNormalize);
            if (persistenceSaver != null) {
                return persistenceSaver;
            }
            try {
                saverCls = Class.forName(classNormalize);
                Constructor<?> constructor = saverCls.getConstructor();
                // Only classes implementing IPersistenceSaver are stored; any other class leaves
                // the result null.
                if (constructor.newInstance() instanceof IPersistenceSaver) {
                    persistenceSaver = (IPersistenceSaver) constructor.newInstance();
                    SAVER_CACHE.put(classNormalize, persistenceSaver);
                }
            } catch (ClassNotFoundException e) {
                LOGGER.info("{} ClassNotFoundException {}", Constant.LOG_TAG, e.getMessage());
            } catch (NoSuchMethodException e) {
                LOGGER.info("{} NoSuchMethodException {}", Constant.LOG_TAG, e.getMessage());
            } catch (IllegalAccessException e) {
                LOGGER.info("{} IllegalAccessException {}", Constant.LOG_TAG, e.getMessage());
            } catch (InstantiationException e) {
                LOGGER.info("{} InstantiationException {}", Constant.LOG_TAG, e.getMessage());
            } catch (InvocationTargetException e) {
                LOGGER.info("{} InvocationTargetException {}", Constant.LOG_TAG, e.getMessage());
            }
            return persistenceSaver;
        }
    }
}

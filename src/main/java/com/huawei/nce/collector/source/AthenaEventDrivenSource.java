/*
 * Flume event-driven source that loads an input plugin by class name, gives it a handler wired to
 * this source's channel processor, and lets the plugin push events through that handler. configure
 * stores whitelist and plugin identifiers in FlumeConfUtil, works out a plugins directory beside
 * the source's jar, and loads the plugin class from the classpath or, failing that, from the files
 * in that directory. start then initializes and starts the plugin, and stop stops it. A plugin
 * that also implements IBusiness is kept in a static field for getBusinessObject. Setup failures
 * surface as FlumeException, several of them also reported as faults through HeartBeatAgent.
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.IBusiness;
import com.huawei.nce.collector.constants.input.IEventDrivenInput;
import com.huawei.nce.collector.heartbeat.HeartBeatAgent;
import com.huawei.nce.collector.utils.ClassLoaderUtils;
import com.huawei.nce.collector.utils.CollectorVersion;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.whitekist.WhitelistCheckManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.flume.Context;
import org.apache.flume.EventDrivenSource;
import org.apache.flume.FlumeException;
import org.apache.flume.conf.Configurable;
import org.apache.flume.conf.Configurables;
import org.apache.flume.instrumentation.SourceCounter;
import org.apache.flume.source.AbstractSource;

/**
 * 自定义source实现类
 *
 */
public class AthenaEventDrivenSource extends AbstractSource implements
    EventDrivenSource, Configurable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AthenaEventDrivenSource.class);

    /**
     * Static and shared by every instance, so the last configured plugin that implements IBusiness
     * is the one returned.
     */
    private static IBusiness businessObject = null;


    /**
     * Also used as the name of the subdirectory under plugins searched when the class is not on
     * the classpath.
     */
    private String pluginClassStr; // 包名+类名

    /**
     * The whole context parameter map, passed unchanged to the plugin's initialize.
     */
    private Map<String, String> paraMap;

    private IEventDrivenInput drivenPluginObject;

    private SourceCounter sourceCounter;

    /**
       插件jar包目录
     */
    private String classDir;

    public static IBusiness getBusinessObject() {
        return businessObject;
    }

    private static void setBusinessObject(IBusiness businessObject) {
        AthenaEventDrivenSource.businessObject = businessObject;
    }


    @Override
    public void start() {
        LOGGER.info("STEP 1:sourceCounter start!");
        // The counter starts before the plugin, because the handler built in initialPluginObject
        // shares it.
        sourceCounter.start();

        try {
            LOGGER.info("STEP 2:initialPluginObject start!");
            initialPluginObject();
            LOGGER.info("STEP 3:{} instantiation start!",pluginClassStr);
            drivenPluginObject.start();
        } catch (TaskRunException e) {
            LOGGER.error("task source start exception: {}", e.getMessage());
            // Rethrowing skips super.start, so the source is not marked started when the plugin
            // fails to initialize or start.
            throw new FlumeException(e.getMessage());
        }

        super.start();
        LOGGER.info("STEP 4: all component start success!");
    }

    public void initialPluginObject() throws TaskRunException {
        // A new handler is built on every start, bound to the current channel processor and
        // counter; configure must already have set drivenPluginObject.
        AthenaEventDrivenHandler eventHandler = new AthenaEventDrivenHandler(
            getChannelProcessor(), sourceCounter);
        drivenPluginObject.initialize(paraMap, eventHandler);
    }

    @Override
    public void stop() {
        try {
            // A stop failure is reported to the heartbeat agent, but the counter and lifecycle
            // state are still stopped.
            drivenPluginObject.stop();
        } catch (TaskRunException e) {
            LOGGER.error("task source stop exception", e);
            HeartBeatAgent.getInstance().reportFault(e.getMessage());
        }
        sourceCounter.stop();
        super.stop();
        LOGGER.info("AthenaEventSource stop succ");
    }

    @Override
    public void configure(Context context) {
        assembleWhiteListParam(context);

        Class<?> pluginClass = null;
        // Configuration fails here when the plugin parameter is absent.
        Configurables.ensureRequiredNonNull(context, new String[]{"plugin"});


        pluginClassStr = context.getString("plugin");
        paraMap = context.getParameters();

        LOGGER.info("AthenaEventSource configure");

        if (null == sourceCounter) {
            sourceCounter = new SourceCounter(getName());
        }

        try {
            boolean whitelist = Boolean.parseBoolean(context.getString("whitelist", "false"));
            WhitelistCheckManager.getInstance().setWhitelistSwitch(whitelist);
            FlumeConfUtil.getInstance().setTaskPeriod(1);
            // classDir must be worked out before the lookup, because the ClassNotFoundException
            // path below loads from it.
            joinClassPath();
            // The classpath is tried first; ClassNotFoundException falls back to the plugin
            // directory, while any other exception, including an IOException from joinClassPath,
            // is reported as a fault and rethrown.
            pluginClass = Class.forName(pluginClassStr);
        } catch (ClassNotFoundException e) {
            LOGGER.warn("Cannot find class in ClassPath,will search in classDir!");
            pluginClass = getFileList();
        }catch (Exception e){
            LOGGER.error("pluginClass create error",e);
            HeartBeatAgent.getInstance().reportFault("AthenaEventSource Configure Error:"+e.getMessage());
            throw new FlumeException(e);
        } finally {
            // The finally runs on every path; when the lookup threw, pluginClass is still null, so
            // only a warning is logged before the exception propagates.
            if (null != pluginClass) {
                try {
                    Object plugin = pluginClass.newInstance();
                    drivenPluginObject = (IEventDrivenInput) plugin;
                    FlumePluginIns.getInstance().setInputPlugin(drivenPluginObject);
                    FlumePluginIns.getInstance().setVersion(CollectorVersion.C00);
                    if (plugin instanceof IBusiness) {
                        setBusinessObject((IBusiness) plugin);
                    }
                } catch (Exception e) {
                    // Instantiation or cast failures are logged here and not rethrown.
                    LOGGER.error("setInputPlugin Exception:", e);
                }
            }else {
                LOGGER.warn("pluginClass is null!");
            }
        }
    }

    private void joinClassPath() throws IOException {
        URL classUrl = null;

        // The resource is resolved through AthenaScheduledSource's class loader. When the class
        // file is not inside a jar, or the root is unreadable, classDir stays unset.
        ClassLoader classLoader = AthenaScheduledSource.class.getClassLoader();
        if (null != classLoader) {
            classUrl = classLoader.getResource(AthenaEventDrivenCfgConstants.DEFAULT_CLASS);
        }

        if (classUrl != null) {
            String classPath = classUrl.getPath();
            if (classPath.contains(".jar!")) {
                // getPath of a jar URL has the form file:/dir/lib/a.jar!/entry; the file: prefix
                // and everything from the first '!' are removed, and two getParentFile calls climb
                // from the jar to its grandparent. Example: /dir/lib/a.jar gives root /dir and
                // classDir /dir/plugins/<pluginClassStr>.
                File root = new File(classPath.substring("file:".length(),
                    classPath.indexOf('!'))).getParentFile()
                    .getParentFile();
                if (root.canRead()) {
                    classDir = root.getCanonicalPath() + File.separator
                        + "plugins" + File.separator + pluginClassStr;
                }
            }
        }
    }

    private void assembleWhiteListParam(Context context) {
        FlumeConfUtil flumeConfUtil = FlumeConfUtil.getInstance();
        flumeConfUtil.setAgentGroupId(context.getString("agentGroupId"));
        // The source type decides which parameter supplies the plugin id: pluginId when the type
        // is this class's own name, dataReceiver otherwise.
        if ("com.huawei.nce.collector.source.AthenaEventDrivenSource".equals(context.getString("type"))) {
            flumeConfUtil.setPluginId(context.getString("pluginId"));
        } else {
            flumeConfUtil.setPluginId(context.getString("dataReceiver"));
        }
    }

    @SuppressWarnings("unchecked")
    private Class<IEventDrivenInput> getFileList() {
        // Every entry in classDir becomes a class loader URL, without filtering by file type, and
        // ClassLoaderUtils resolves pluginClassStr from them. A missing or empty directory is
        // reported as a fault, and every failure here ends as a FlumeException after a fault
        // report.
        try {
            File file = new File(classDir);
            List<URL> list = new ArrayList<URL>();
            if (!file.exists()) {
                HeartBeatAgent.getInstance().reportFault("AthenaEventSource JAR Not Found");
                throw new FlumeException("There are no Plugin JAR we can find,Please check your Jar Path!");
            } else {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    HeartBeatAgent.getInstance().reportFault("AthenaEventSource JAR Is Empty");
                    throw new FlumeException("There are no Plugin JAR we can find,Please check your Jar!");
                }
                for (File f : files) {
                    list.add(f.toURI().toURL());
                }
                Class<IEventDrivenInput> pluginClass = ClassLoaderUtils.getInstance().createPluginClass(list,
                    pluginClassStr);
                LOGGER.warn("Load Class From classDir!");
                return pluginClass;
            }
        } catch (Exception e1) {
            LOGGER.error("LoadClass From classDir Exception:",e1);
            HeartBeatAgent.getInstance().reportFault("AthenaEventSource Configure Error:" + e1.getMessage());
            throw new FlumeException(e1);
        }
    }
}

/*
 * Starts and stops the whole program. start builds one Spring context from PlatformConfiguration
 * plus a scan of BASE_PACKAGES, then creates each entry of MODULES through that context and calls
 * its init reflectively. It then opens the REST host over the same context and starts the Flume
 * collector agent last. The resulting Main keeps all three, and stop shuts them down in the
 * reverse order. Every setting is read by setting(): system property first, then environment
 * variable, then a default.
 */
package com.huawei.nce.start;

import com.huawei.bsp.roa.web.RestServer;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.task.PathInferAllSyncModule;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.task.TunnelCleanTask;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.task.TunnelPathFixTunnelIdTask;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.task.WholeTunnelMsgNotifier;
import com.huawei.nce.analyzer.app.netcontext.NetContextModule;
import com.huawei.nce.analyzer.resdiscovery.schdr.ColSchdrModule;
import com.huawei.nce.collector.snmp.core.SnmpCoreModule;
import com.huawei.nce.collector.source.EventDrivenSourceManager;
import com.huawei.puer.col.nerescollectorservice.NECollectModule;
import com.huawei.puer.svc.idgenservice.IDGenModule;
import com.huawei.puer.svc.iplinkdiscoveryservice.impl.IPLinkDscvModule;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.L2LinkDscvModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.flume.node.Application;
import org.apache.flume.node.MaterializedConfiguration;
import org.apache.flume.node.PropertiesFileConfigurationProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The program's start: creates the Spring context over the parts in the build and the platform
 * beans (whose data source applies the parts' table schemas, classpath schema/*.sql, before any
 * bean reads a table), calls init() of each service module, serves every @Path bean through the
 * REST host (settings nce.rest.host, nce.rest.port) and starts the collector agent.
 */
public final class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    /**
     * The base packages of the parts in the build, scanned for beans.
     */
    static final String[] BASE_PACKAGES = {
        "com.huawei.puer.svc.idgenservice",
        "com.huawei.nce.anlymodelcbb",
        "com.huawei.nce.anlymodellib",
        "com.huawei.nce.analyzer.anlycommon",
        "com.huawei.nce.analyzer.anlydiagnoseservice",
        "com.huawei.nce.analyzer.anlyissueservice",
        "com.huawei.clouddragon.anlyissueservice",
        "com.huawei.cloudsop.anlymodelservice",
        "com.huawei.nce.analyzer.alarmmgmt",
        "com.huawei.nce.analyzer.collectoradapter",
        "com.huawei.nce.analyzer.common",
        "com.huawei.nce.analyzer.commoninterface",
        "com.huawei.nce.analyzer.config",
        "com.huawei.nce.analyzer.inventory",
        "com.huawei.nce.analyzer.pipeline",
        "com.huawei.nce.analyzer.plugin",
        "com.huawei.nce.analyzer.task",
        "com.huawei.nce.analyzer.tinyf",
        "com.huawei.nce.analyzer.inv",
        "com.huawei.nce.anly",
        "com.huawei.nce.anlydiagnoseservice",
        "com.huawei.fault.standin",
        "com.huawei.ring.standin",
        "com.huawei.nce.collector.snmpconnector",
        "com.huawei.nce.collector.snmp",
        "com.huawei.nce.analyzer.service",
        "com.huawei.nce.analyzer.impl",
        "com.huawei.nce.analyzer.app",
        "com.huawei.nce.analyzer.resdiscovery",
        "com.huawei.bsp.deploy.standin",
        "com.huawei.invdc.standin",
        "com.huawei.bsp.cron.standin",
        "com.huawei.cloudsop.anlyidn5gservice",
        "com.huawei.cloudsop.anlyidn5gwebsite",
        "com.puer.framework.report",
        "com.huawei.license.standin",
        "com.huawei.pce.standin",
        "com.huawei.nbi.standin",
        "com.huawei.bsp.audit.standin",
        "com.huawei.puer.svc.l2linkdiscoveryservice",
        "com.huawei.puer.svc.iplinkdiscoveryservice",
        "com.huawei.cloudsop.l2linkdiscoveryservice",
        "com.huawei.puer.col.nerescollectorservice",
        "com.huawei.bsp.roa.filter.operationlog",
        "com.huawei.bsp.commonlib.hofs",
        "com.huawei.odae.standin",
        "com.huawei.snbcertmgmt.standin",
        "com.huawei.cloudsop.basicprotocol",
        "com.huawei.cloudsop.performancemonitorservice",
        "com.huawei.cloudsop.performancemonitorwebsite",
        "com.huawei.nce.odae",
        "com.huawei.nce.pm",
        "com.huawei.nce.pon",
        "com.huawei.nce.proxy",
        "com.huawei.nce.pure",
        "com.misara.app.monitorinstance",
        "com.misara.srv.historydataquery",
        "com.misara.srv.monitorinstance",
        "com.huawei.pmeresmgmt.standin",
        "com.misara.perfconfig.standin",
        "com.huawei.perfselfoam.standin",
        "com.huawei.neresmgmt.standin",
        "com.huawei.nce.unicollectdataservice",
        "com.huawei.nce.unicollectopsmaintservice",
        "com.huawei.nce.uniconnectorhwtransservice",
        "com.huawei.nce.collector.agent",
        "com.huawei.nce.collector.manager",
        "com.huawei.nce.tools.networkdataingestionservice",
        "com.huawei.resource.standin",
        "com.huawei.provision.standin",
        "com.huawei.agentintegrate.standin",
        "com.huawei.eml.standin",
    };

    /**
     * The service modules whose init() runs at start, in this order.
     */
    static final List<Class<?>> MODULES = Arrays.asList(
        IDGenModule.class,
        NetContextModule.class,
        ColSchdrModule.class,
        SnmpCoreModule.class,
        PathInferAllSyncModule.class,
        TunnelCleanTask.class,
        TunnelPathFixTunnelIdTask.class,
        WholeTunnelMsgNotifier.class,
        IPLinkDscvModule.class,
        L2LinkDscvModule.class,
        NECollectModule.class,
        com.misara.srv.monitorinstance.MonitorInstanceModule.class,
        com.misara.app.monitorinstance.MonitorInstanceModule.class,
        com.misara.app.monitorinstance.MonitorInstanceSrvModule.class,
        com.huawei.nce.collector.agent.services.impl.AgentModule.class,
        com.huawei.nce.analyzer.odae.optimizer.PipelineOptimizerModule.class
    );

    /**
     * Owned by this object and closed in stop after the other two parts, since both were built on
     * it.
     */
    private final AnnotationConfigApplicationContext context;

    private final RestServer restServer;

    /**
     * The Flume agent returned by startCollector; stop halts it before the REST host and the
     * context.
     */
    private final Application collector;

    private Main(AnnotationConfigApplicationContext context, RestServer restServer, Application collector) {
        this.context = context;
        this.restServer = restServer;
        this.collector = collector;
    }

    public static void main(String[] args) throws Exception {
        Main program = start();
        // The shutdown hook runs stop when the JVM exits, so the agent, REST host and context are
        // torn down.
        Runtime.getRuntime().addShutdownHook(new Thread(program::stop, "program-stop"));
    }

    /**
     * Brings the program up and returns it running.
     */
    public static Main start() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Beans are named by fully qualified class name, so equal simple names scanned from
        // different packages do not clash as duplicate bean definitions.
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        // Registered next to the scan so the data source, MyBatis and cache beans can be injected
        // into scanned beans.
        context.register(PlatformConfiguration.class);
        context.scan(BASE_PACKAGES);
        // Refresh creates the singletons; creating the data source bean runs applySchemas before
        // any other bean can use it.
        context.refresh();
        for (Class<?> moduleClass : MODULES) {
            // createBean builds a fresh instance that is not registered in the context and fills
            // its properties by type; with dependency checking off, a property with no matching
            // bean is left unset rather than failing.
            Object module = context.getAutowireCapableBeanFactory()
                    .createBean(moduleClass, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
            // findInit also looks in superclasses, and setAccessible lets a private or protected
            // init be called.
            Method init = findInit(moduleClass);
            init.setAccessible(true);
            // The call runs in MODULES order; an exception thrown by init arrives wrapped in
            // InvocationTargetException, ends start and leaves the modules after it uninitialised.
            init.invoke(module);
        }
        // The REST host opens only after every module's init has run, so no request reaches a
        // module before it is set up.
        RestServer restServer = new RestServer(context);
        restServer.start(RestServer.hostSetting(), RestServer.portSetting());
        LOGGER.info("started on port {}", restServer.getPort());
        return new Main(context, restServer, startCollector());
    }

    /**
     * The collector agent: the Flume agent "collector" with the collector's monitor, over the
     * pipeline configuration file from the setting nce.collector.conf (default: the shipped
     * collector/flume.conf). The monitor follows the source manager that a source of the
     * configuration registers, so it is loaded only when one is there.
     */
    static Application startCollector() throws IOException {
        // An empty default marks an unset setting and selects the configuration shipped on the
        // classpath.
        String confSetting = setting("nce.collector.conf", "NCE_COLLECTOR_CONF", "");
        File conf;
        if (confSetting.isEmpty()) {
            // The provider reads a File, so the classpath resource is copied to a temp file that
            // is deleted when the JVM exits.
            conf = File.createTempFile("collector", ".conf");
            conf.deleteOnExit();
            // If the resource is missing, in is null and Files.copy fails with a
            // NullPointerException.
            try (InputStream in = Main.class.getClassLoader().getResourceAsStream("collector/flume.conf")) {
                // REPLACE_EXISTING is needed because createTempFile has already created the empty
                // file; without it the copy throws FileAlreadyExistsException.
                Files.copy(in, conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } else {
            conf = new File(confSetting);
        }
        // The agent name "collector" selects the properties prefixed "collector." in the file.
        MaterializedConfiguration configuration =
                new PropertiesFileConfigurationProvider("collector", conf).getConfiguration();
        // Checks only the source objects themselves; a source of any other type leaves the monitor
        // unset.
        if (configuration.getSourceRunners().values().stream()
                .anyMatch(runner -> runner.getSource() instanceof EventDrivenSourceManager)) {
            // A JVM-wide system property that Flume reads when it starts its components, so it is
            // set before the configuration reaches the agent.
            System.setProperty("flume.monitoring.type", "com.huawei.nce.collector.flume.monitor.PipelineMonitorService");
        }
        Application agent = new Application();
        // The agent was built without a configuration provider, so the configuration is handed in
        // directly; this starts its channels, sinks and sources.
        agent.handleConfigurationEvent(configuration);
        agent.start();
        LOGGER.info("collector agent started over {}", conf);
        return agent;
    }

    static void applySchemas(DataSource dataSource) throws Exception {
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(
                new PathMatchingResourcePatternResolver().getResources("classpath*:schema/*.sql"));
        DatabasePopulatorUtils.execute(populator, dataSource);
    }

    /**
     * getDeclaredMethod finds a no-argument init of any visibility declared in that class only, so
     * the loop climbs superclasses and a subclass's init wins. Interfaces are not searched. Once
     * Object is passed, c becomes null and the lookup fails.
     */
    private static Method findInit(Class<?> type) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("init");
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(type.getName() + ".init()");
    }

    /**
     * Read from the REST host, so it gives the port the host reports, not the setting.
     */
    public int getPort() {
        return restServer.getPort();
    }

    public AnnotationConfigApplicationContext getContext() {
        return context;
    }

    /**
     * The collector stops first so no more events enter. A REST stop failure is only logged, so
     * the context is still closed, which also closes the data source through its destroy method.
     */
    public void stop() {
        collector.stop();
        try {
            restServer.stop();
        } catch (Exception e) {
            LOGGER.warn("stopping the REST host failed", e);
        }
        context.close();
    }

    /**
     * A setting: the system property, else the environment variable, else the default.
     */
    static String setting(String property, String env, String def) {
        String value = System.getProperty(property);
        // A blank property counts as unset, so the environment variable is tried.
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        // The chosen value is returned trimmed; the default is returned as given. Example:
        // property "  " and env " x " gives "x".
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }
}

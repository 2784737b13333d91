/*
 * Tracks whether the collector database can be reached, and hands out the shared mapper proxy only
 * while it can. Spring first stores the application context. Then afterPropertiesSet looks up the
 * proxy, probes one connection to set the first status flag, and submits this object to the shared
 * thread pool, where run keeps re-probing. Each pass sets the static flag that getDbProxy reads
 * and records when an outage began. On the first good probe after an outage, it sends a
 * whole-tunnel notification if the outage lasted longer than the configured threshold. Timings
 * come from a properties file read once when the class loads.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.task.WholeTunnelMsgNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.exceptions.PersistenceException;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.stereotype.Component;

@Component
public class DbProxyManager implements ApplicationContextAware, InitializingBean, Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(DbProxyManager.class);

    /**
     * Set once from the Spring context and never replaced; read by getDbProxy, checkConnection and
     * the monitor loop.
     */
    private static TrafficInvColdbDbMapperProxy trafficInvDbProxy;

    private static ApplicationContext context;

    /**
     * Outage length in milliseconds beyond which recovery sends the full notification. It stays 0
     * when the property is missing or not numeric, so an outage of even one millisecond exceeds
     * it.
     */
    private static long incrementThreshold;

    /**
     * Written by the monitor thread and read by getDbProxy callers on other threads. It starts
     * false, so no proxy is handed out before the first probe.
     */
    private static AtomicBoolean dbNormalFlag = new AtomicBoolean(false);

    /**
     * Seconds to sleep between probes when the last known status was healthy; replaced by the
     * config value if one is valid.
     */
    private static Integer normalDelayTimeSeconds = 30;

    /**
     * Seconds to sleep between probes when the last known status was failing, so a down database
     * is re-probed sooner.
     */
    private static Integer abnormalDelayTimeSeconds = 10;

    private final static Properties CONFIG_PROPERTIES;

    private static final String CONFIG_FILE_PATH =
            DefaultEnvUtil.getAppRoot() +
            "/etc/conf/pathinfer/dbexception.properties";


    static {
        CONFIG_PROPERTIES = new Properties();
        LOGGER.error("===>Starting read dbexception.properties,{}", CONFIG_FILE_PATH);
        // A missing or unreadable file is only logged, which leaves the properties empty so every
        // tunable keeps its default.
        try (InputStream inputStream = Files.newInputStream(Paths.get(CONFIG_FILE_PATH))) {
            CONFIG_PROPERTIES.load(inputStream);
        } catch (IOException e) {
            LOGGER.error("read dbexception properties failed...");
        }
        initNumberTypeVariable();
    }

    private static void initNumberTypeVariable() {
        String syncAllExcepPeriod = CONFIG_PROPERTIES.getProperty("sync.all.exception.period");
        // isNumeric accepts digits only, so values such as "-5" or "2.5" are ignored and the
        // default stays; e.g. "5" gives 5 * 60 * 1000 = 300000 ms.
        if (!StringUtils.isEmpty(syncAllExcepPeriod) && StringUtils.isNumeric(syncAllExcepPeriod)) {
            //换算为毫秒
            incrementThreshold = Long.parseLong(syncAllExcepPeriod) * 60 * 1000;
        }
        String normalPeriod = CONFIG_PROPERTIES.getProperty("thread.monitor.normal.period");
        if (!StringUtils.isEmpty(normalPeriod) && StringUtils.isNumeric(normalPeriod)) {
            normalDelayTimeSeconds = Integer.parseInt(normalPeriod);
        }
        String abnormalPeriod = CONFIG_PROPERTIES.getProperty("thread.monitor.abnormal.period");
        if (!StringUtils.isEmpty(abnormalPeriod) && StringUtils.isNumeric(abnormalPeriod)) {
            abnormalDelayTimeSeconds = Integer.parseInt(abnormalPeriod);
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setContext(applicationContext);

    }

    public static synchronized void setContext(ApplicationContext applicationContext) {
        // Only the first context is kept; later calls are ignored.
        if (context == null) {
            context = applicationContext;
        }
    }

    @Override
    public void afterPropertiesSet() {
        // Relies on Spring calling setApplicationContext before this, as it does for
        // ApplicationContextAware beans, so context is set here.
        synchronized (DbProxyManager.class) {
            LOGGER.error("==>Set TrafficInvColdbDbMapperProxy");
            setTrafficInvDbProxy(context.getBean(TrafficInvColdbDbMapperProxy.class));
            // Seeds the flag before the monitor starts, so getDbProxy works at once if the
            // database is already up.
            dbNormalFlag.set(checkConnection());
            LOGGER.error("==>Starting database monitor daemon thread");
            // Hands this object's run loop to the pool; the loop has no exit condition, so it
            // holds one pool thread from then on.
            PathInferenceThreadPool.getInstance().execute(this);
            LOGGER.error("==>Complete Submit Database Monitor Daemon Thread Task...");
        }

    }

    private synchronized static void setTrafficInvDbProxy(TrafficInvColdbDbMapperProxy proxy) {
        if (trafficInvDbProxy == null) {
            trafficInvDbProxy = proxy;
        }
    }

    public static TrafficInvColdbDbMapperProxy getDbProxy() throws CannotGetJdbcConnectionException {
        // While the last probe failed, callers get CannotGetJdbcConnectionException instead of the
        // proxy, so they must handle it.
        if (!dbNormalFlag.get()) {
            throw new CannotGetJdbcConnectionException("Can't Get Database Connection...", (SQLException) null);
        }
        return trafficInvDbProxy;
    }

    private static boolean checkConnection() {
        if (trafficInvDbProxy == null) {
            return false;
        }
        boolean flag = false;
        // Try-with-resources closes the connection right after the check; only whether one could
        // be obtained matters.
        try (Connection conn = trafficInvDbProxy.getMapperMgr().getSqlSession().getConnection()) {
            if (!Objects.isNull(conn)) {
                flag = true;
            }
        } catch (CannotGetJdbcConnectionException | PersistenceException | SQLException e) {
            LOGGER.error("Can't Get DB Connections ...");
        }
        return flag;
    }


    @Override
    public void run() {
        while (true) {
            //A variable used to receive the specified thread suspend duration, which will be changed according to the DB communication status
            int delayTime;
            // The delay is chosen from the status before this probe, so the sleep after a recovery
            // still uses the failing period. With defaults, the first success is followed by a 10
            // s sleep and later ones by 30 s.
            if (dbNormalFlag.get()) {
                delayTime = normalDelayTimeSeconds;
            } else {
                delayTime = abnormalDelayTimeSeconds;
            }

            try (Connection dbConnect = trafficInvDbProxy.getMapperMgr().getSqlSession().getConnection()) {
                if (dbConnect != null) {
                    dbNormalFlag.set(true);
                    // Runs on every successful probe; unless an outage was recorded, it only
                    // resets the start time.
                    handleAfterDBRecover();
                } else {
                    dbNormalFlag.set(false);
                    updateExceptionStartTime();
                }
            } catch (CannotGetJdbcConnectionException | PersistenceException | SQLException ignore) {
                dbNormalFlag.set(false);
                updateExceptionStartTime();
            }
            try {
                TimeUnit.SECONDS.sleep(delayTime);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop goes on with the next probe.
                LOGGER.error("sleep is error");
            }
        }
    }

    /**
     * Epoch milliseconds of the first failed probe in the current outage, or -1 when no outage is
     * recorded.
     */
    private static long exceptionStartTime = -1;

    private static void updateExceptionStartTime() {
        // Only the first failure sets it, so repeated failures measure the outage from its start.
        if (exceptionStartTime < 0) {
            exceptionStartTime = System.currentTimeMillis();
            LOGGER.warn("connection obtain failed,exception start time : {}", exceptionStartTime);
        }
    }

    private static void handleAfterDBRecover() {
        if (exceptionStartTime > 0) {
            long exceptionPeriod = (System.currentTimeMillis() - exceptionStartTime);
            LOGGER.error("Exception periods: {}ms", exceptionPeriod);
            // e.g. with a threshold of 300000 ms, an outage of 420000 ms sends the whole-tunnel
            // notification, while one of 120000 ms only logs.
            if (exceptionPeriod > incrementThreshold) {
                //sync all data
                LOGGER.error("===> all increment");
                WholeTunnelMsgNotifier notifier = new WholeTunnelMsgNotifier();
                notifier.notifyWholeTunnelMsg();
            } else {
                //sync part of data
                LOGGER.error("===> part increment");
            }
        }
        // Clearing it ends the outage, so the next failure starts a new measurement.
        exceptionStartTime = -1;
    }
}

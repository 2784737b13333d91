/*
 * Sets up the message bus connection on a lazily created singleton. Each attempt loads
 * mrbconfig.properties from the conf directory under the application root and feeds it to the
 * communication Configuration. It then turns off the IR service flag, loads the REST group, and
 * asks for a proxy service and an event utility for the default process. The loop repeats every
 * three seconds until both come back non-null, and gives up without configuring anything if the
 * properties are empty.
 */
package com.huawei.nce.tools.networkdataingestionservice.mrb;

import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.commextend.eventmgr.EventUtil;
import com.huawei.communicate.core.Configuration;
import com.huawei.communicate.proxy.IProxyService;
import com.huawei.communicate.proxy.MsgProxy;
import com.huawei.communicate.util.CommonUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * 初始化mrb连接
 *
 */
public final class InitMsgProxy {
    private static final Logger LOGGER = NICLogFactory.getLogger(InitMsgProxy.class);

    /**
     * 重试间隔
     */
    private static final int RETRY_INTERVAL_SECOND = 3;

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and
     * class-initialization locking makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final InitMsgProxy INSTANCE = new InitMsgProxy();
    }

    private InitMsgProxy() {
    }

    public static InitMsgProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化总线连接
     *
     */
    public void initMrbBus() {
        LOGGER.info("Init mrb connector begin...");
        boolean isInitOk;
        do {
            // Reloaded on every attempt, so each retry reconfigures from the file's current
            // contents.
            Properties properties = loadPropertiesWithoutException();
            // An empty result covers both a read failure and an empty file; the loop exits here,
            // no connection is set up, and the end message is still logged.
            if (properties.isEmpty()) {
                break;
            }
            Configuration.getInstance().configure(properties, new boolean[] {
                true
            });
            Configuration.getInstance().setEnableMrbIRService(false);
            CommonUtil.loadMRBRestGroup();

            // 注册ProxyService
            IProxyService proxyService = MsgProxy.getProxyService(Configuration.getInstance().getDefaultProcessInfo());

            // 初始化eventServce
            EventUtil eventUtil = EventUtil.getEventUtil(Configuration.getInstance().getDefaultProcessInfo(),
                    new boolean[0]);
            // Success needs both handles; if either is null, the whole pass runs again, including
            // configure and the REST group load.
            isInitOk = proxyService != null && eventUtil != null;
            if (!isInitOk) {
                LOGGER.error("Init msg proxy failed, and try it again!");
                try {
                    TimeUnit.SECONDS.sleep(RETRY_INTERVAL_SECOND);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on to the next attempt.
                    LOGGER.warn("InterruptedException while sleeping");
                }
            }
        } while (!isInitOk);
        LOGGER.info("Init mrb connector end.");
    }

    /**
     * 不抛异常的读取 mrbconfig.properties
     *
     * @return mrbconfig
     */
    private Properties loadPropertiesWithoutException() {
        // 读取mrbconfig
        try {
            // The path is the application root, then conf, then mrbconfig.properties, joined with
            // the platform separator; an IOException becomes an empty Properties so the caller can
            // test isEmpty instead of catching.
            return PropertiesUtils.load(FileUtils.createFile(
                    Paths.get(EnvsUtil.getInstance().getAppRoot() + File.separator + "conf" + File.separator
                            + "mrbconfig.properties")));
        } catch (IOException e) {
            LOGGER.error("load mrbconfig properties error", e);
            return new Properties();
        }
    }
}

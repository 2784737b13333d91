/*
 * Processes a published configuration package, given as a base path plus a map of files, and hands
 * it to two injected handlers. The strategy handler runs first and the i18n handler second.
 * Entries whose value is the empty string are removed before either handler sees the map.
 * pubHandler does this for a package supplied by the caller. initProactiveGetPub runs once after
 * bean construction: it fetches the package from deployment using environment-based filters on a
 * one-thread background executor, and it retries the two handlers every 30 seconds while no
 * database connection or transaction can be obtained.
 */
package com.huawei.nce.pm.auto.strategy.pub;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.PubResult;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.stereotype.Component;
import org.springframework.transaction.CannotCreateTransactionException;

@Component
public class TemplatePubHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplatePubHandler.class);

    /**
     * Wait, in seconds, between retries of the handlers in initProactiveGetPub after a JDBC
     * connection or transaction failure.
     */
    private static final int THIRTY_SECOND = 30;

    @Autowired
    private StrategyHandle strategyHandle;

    @Autowired
    private I18NHandle i18NHandle;

    /**
     * 处理配置平面来的数据。
     *
     * @param pubResult 资源包含的文件列表和基本路径
     * @return 空字符串
     * @throws ServiceException 服务操作异常
     */
    public String pubHandler(PubResult pubResult) throws ServiceException {
        LOGGER.warn("pubHandler");
        String basePath = pubResult.getBasePath();
        // Only entries whose value is not the empty string are kept. Keys come from a map, so the
        // collector never sees a duplicate key.
        Map<String, String> fileList = pubResult.getFiles().entrySet().stream()
                .filter(x -> !"".equals(x.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        // If the strategy handler throws, the exception propagates and the i18n handler is not
        // called.
        strategyHandle.strategyHandle(fileList, basePath);
        i18NHandle.i18NHandle(fileList, basePath);
        // The return value carries no data; it is always the empty string.
        return "";
    }

    /**
     * The filter is built from the TENANT_NAME, STAGE_NAME and PROCESS_NAME environment variables
     * plus the application name. They are passed to PubFileUtil in the order tenant, stage,
     * service, process.
     */
    private PubResult getFilesByFilterFromDeploy() {
        String filterTenant = SystemUtil.getenv("TENANT_NAME");
        String filterEnv = SystemUtil.getenv("STAGE_NAME");
        String filterProcess = SystemUtil.getenv("PROCESS_NAME");
        String filterService = DefaultEnvUtil.getAppName();
        return PubFileUtil.getFilesByFilterFromDeploy(filterTenant, filterEnv, filterService, filterProcess);
    }

    /**
     * 初始化主动获取配置包。
     */
    @PostConstruct
    public void initProactiveGetPub() {
        LOGGER.warn("initProactiveGetPub");
        // One thread and a queue of one are enough because only one task is submitted. The work
        // runs off the startup thread, so bean initialisation waits neither for the deployment
        // agent nor for the database.
        ExecutorService exec = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>(1));
        // The fetch and the filtering run inside the task, so the deployment lookup also happens
        // off the startup thread.
        exec.execute(() -> {
            PubResult pubResult = getFilesByFilterFromDeploy();
            String basePath = pubResult.getBasePath();
            Map<String, String> fileList = pubResult.getFiles().entrySet().stream()
                    .filter(x -> !"".equals(x.getValue()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
            // retry while the database is not reachable yet
            while (true) {
                try {
                    strategyHandle.strategyHandle(fileList, basePath);
                    i18NHandle.i18NHandle(fileList, basePath);
                } catch (CannotCreateTransactionException | CannotGetJdbcConnectionException e) {
                    LOGGER.error("initProactiveGetPub jdbc error, {}", e.getMessage());
                    try {
                        TimeUnit.SECONDS.sleep(THIRTY_SECOND);
                        continue;
                    } catch (InterruptedException interruptedException) {
                        // An interrupted sleep falls through to the return below, which ends the
                        // retries.
                        LOGGER.error("sleep interrupt, {}", e.getMessage());
                    }
                }
                return;
            }
        });
        // shutdown does not wait and does not cancel the submitted task. It only stops new
        // submissions, and the worker thread ends once the task finishes.
        exec.shutdown();
    }
}

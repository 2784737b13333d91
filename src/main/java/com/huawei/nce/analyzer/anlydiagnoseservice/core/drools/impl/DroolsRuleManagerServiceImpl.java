/*
 * Builds one stateless Drools session per rule name at startup and hands them out by name.
 * loadDrools runs once after construction and fills a synchronized map from the classpath
 * container on a single background thread. getKieSessionByName only reads that map, so callers
 * share it with the loader thread. A name is found only after the loader has put it. Entries are
 * never removed, and a duplicate name overwrites the earlier session.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.drools.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.drools.DroolsRuleManagerService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;

import org.kie.api.KieServices;
import org.kie.api.runtime.KieContainer;
import org.kie.api.runtime.StatelessKieSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取Drool规则管理器服务类
 *
 */
@Component
public class DroolsRuleManagerServiceImpl implements DroolsRuleManagerService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DroolsRuleManagerServiceImpl.class);
    /**
     * 诊断规则名称查询服务类
     */
    private final DiagnoseRuleQueryService diagnoseRuleQueryService;
    /**
     * 无状态诊断规则
     */
    private final Map<String, StatelessKieSession> kieSessions = Collections.synchronizedMap(new HashMap<>(16));

    /**
     * 构造方法
     *
     * @param diagnoseRuleQueryService 诊断规则名称查询服务类
     */
    @Autowired
    public DroolsRuleManagerServiceImpl(DiagnoseRuleQueryService diagnoseRuleQueryService) {
        this.diagnoseRuleQueryService = diagnoseRuleQueryService;
    }

    /**
     * 加载Drool规则
     */
    @PostConstruct
    void loadDrools() {
        // Loading runs on a separate thread, so startup does not wait for the classpath container.
        // Until the thread finishes, lookups find no session and return null.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            LOGGER.info("Begin to load drools");
            KieServices kieServices = KieServices.Factory.get();
            // 从类路径加载KieContainer
            KieContainer kieContainer = kieServices.getKieClasspathContainer();
            // 获取所有kieSession名称
            List<String> kieSessionsName = diagnoseRuleQueryService.getAllKieSessionsName();
            for (String kieSessionName : kieSessionsName) {
                // One stateless session per name reported by the query service, stored under that
                // same name as the lookup key.
                StatelessKieSession kieSession = kieContainer.newStatelessKieSession(kieSessionName);
                // Each put shows up in getKieSessionByName as soon as it completes, so sessions
                // become usable one at a time while the loop is still running.
                kieSessions.put(kieSessionName, kieSession);
            }
            // The logged names are the container's knowledge base names, not the session names
            // used as keys above.
            LOGGER.info("Success to load drools names = {}", kieContainer.getKieBaseNames().toString());
        });
    }

    /**
     * 根据诊断规则名称获取StatelessKieSession会话执行器
     *
     * @param sessionName 诊断规则名称
     * @return StatelessKieSession会话执行器
     */
    @Override
    public StatelessKieSession getKieSessionByName(String sessionName) {
        LOGGER.info("Begin to get kie session by sessionName = {}", sessionName);
        // Null stays the result for any name not loaded yet or never reported, and the caller must
        // check for it.
        StatelessKieSession kieSession = null;
        // 根据诊断规则名称，返回对应kieSession
        if (kieSessions.containsKey(sessionName)) {
            LOGGER.info("Success to get kie session by sessionName = {}", sessionName);
            // containsKey and get are two separate synchronized calls, but entries are only ever
            // added, so a key found by containsKey is still there for get.
            kieSession = kieSessions.get(sessionName);
        } else {
            LOGGER.error("Fail to get kie session by sessionName = {}", sessionName);
        }

        return kieSession;
    }
}

/*
 * Starts the inventory message consumers and keeps a static increment switch refreshed from the
 * system configuration service. run first schedules setEnableIncrement to run every QUERY_INTERVAL
 * minutes. It then starts one consumer for NCE_Anly_Inv_Raw on its own thread. Last, it reads the
 * comma-separated msgTopic setting and submits one InvMsgConsumer per topic to a fixed pool. Other
 * code reads the switch through isEnableIncrement: it starts as true and changes only when a query
 * returns a usable record.
 */
package com.huawei.nce.analyzer.inv.subscribe;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.pubbean.para.SysCfgPara;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.mutable.MutableInt;
import org.springframework.util.CollectionUtils;

/**
 * topic管理器
 *
 */
public class MsgConsumerManager implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(MsgConsumerManager.class);

    /**
     * 资产消费者最大并发数
     */
    private static final int MAX_CONCURRENT_CONSUMER_TASK_CNT = 5;

    /**
     * 消费者线程池名称
     */
    private static final String ANLY_CONSUMER_THREADPOOL = "Anly-Consumer-ThreadPool";

    /**
     * 资产消费者线程池名称
     */
    private static final String RSS_CONSUMER_THREADPOOL = "RSS-Consumer-ThreadPool-";

    /**
     * 增量配置查询间隔，单位分钟
     */
    private static final int QUERY_INTERVAL = 5;

    /**
     * 默认值为true
     */
    private static boolean enableIncrement = true;

    /**
     * 获取当前标识的状态
     *
     * @return 返回当前结果
     */
    public static boolean isEnableIncrement() {
        // Written by the scheduler thread in setEnableIncrement and read here by callers on other
        // threads.
        return enableIncrement;
    }

    /**
     * Inv 消费者
     */
    private final InvMsgConsumer anlyInvMsgConsumer = new InvMsgConsumer("NCE_Anly_Inv_Raw");

    /**
     * A new pool is created on each call to run. At most MAX_CONCURRENT_CONSUMER_TASK_CNT (5)
     * topic consumers run at once, and any further ones wait in the pool's queue.
     */
    private volatile ExecutorService rssExecutor;

    /**
     * Created only on the first call to run and reused afterwards, so the raw-topic consumer
     * always runs on the single thread named Anly-Consumer-ThreadPool.
     */
    private volatile ExecutorService executor;

    @Override
    public void run() {
        ScheduledExecutorService timelyService = Executors.newScheduledThreadPool(1);
        // The initial delay is 0, so the switch is queried once right away and then every 5
        // minutes on the scheduler's single thread.
        timelyService.scheduleAtFixedRate(() -> {
            Thread.currentThread().setName("get-increment-config-scheduler");
            setEnableIncrement();
        }, 0, QUERY_INTERVAL, TimeUnit.MINUTES);

        //启动Inv消费topic
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, ANLY_CONSUMER_THREADPOOL));
        }
        executor.execute(anlyInvMsgConsumer);

        //动态获取配置的Topic
        ConfigMgr configMgr = InvCxtAware.getBean(ConfigMgr.class);
        // Entries are not trimmed, so "a, b" yields the topics "a" and " b".
        List<String> msgTopics = Arrays.asList(configMgr.getConfig("msgTopic").split(","));

        if (CollectionUtils.isEmpty(msgTopics)) {
            LOGGER.warn("the msgTopic is empty !");
            return;
        }
        //开始消费Topic
        LOGGER.info("[Consumer]Start consume RSS message.");

        MutableInt count = new MutableInt();
        // The factory increments the shared counter for each new thread, so the pool's threads are
        // named RSS-Consumer-ThreadPool-1 through -5.
        rssExecutor = Executors.newFixedThreadPool(MAX_CONCURRENT_CONSUMER_TASK_CNT, runnable -> new Thread(runnable, RSS_CONSUMER_THREADPOOL + count.incrementAndGet()));

        msgTopics.forEach(msgTopic -> rssExecutor.submit(new InvMsgConsumer(msgTopic)));
    }

    /**
     * Queries the paraconfig REST endpoint for the "isincrement" parameter and stores the first
     * returned value in enableIncrement.
     */
    private static void setEnableIncrement() {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("fun", "isincrement");
        restfulParametes.put("name", "isincrement");
        RestfulResponse response;

        List<SysCfgPara> params;
        try {
            RestAdapter client = new RestAdapter(RestfulBackendProxy.getRestful());
            response = client.get("/rest/misara/svc-sysconfig/v1/paraconfig", restfulParametes);
            // "[]" means no record was found, and the switch is set to true. Parsing "[]" then
            // gives an empty list, so the later check does not change that value.
            if ("[]".equals(response.getResponseContent())) {
                enableIncrement = true;
            }

            params = JSON.parseArray(response.getResponseContent(), SysCfgPara.class);
        } catch (Exception e) {
            // On any request or parse failure the method returns early, and the switch keeps its
            // previous value.
            LOGGER.error("query increment config error, {}", e);
            return;
        }

        // Only the first record counts. "true" in any letter case enables the switch, and any
        // other value disables it.
        if (!CollectionUtils.isEmpty(params) && params.get(0) != null) {
            enableIncrement = params.get(0).getValue().equalsIgnoreCase("true");
        }
    }
}

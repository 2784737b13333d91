/*
 * Fills the local NE base-info, CLI-protocol and SNMP-protocol tables from the manager service
 * once, at startup, on a background thread. That thread first polls the manager until it answers,
 * then runs the three table syncs at the same time. Each sync skips its table if the table already
 * holds data. Otherwise it fetches the first page of 1000 rows itself and spreads the remaining
 * offsets over a pool of its own. When all three syncs have ended, whether or not they succeeded,
 * the static IS_SYNC_FINISHED flag is set. validNeAndSyncProtocolParam blocks its callers until
 * then before it delegates to the ops service.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.tools.networkdataingestionservice.dao.NeBaseDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoWithProtocolStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfosResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfosResult;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

/**
 * 同步NE基础信息、协议配置信息
 */
@Service
@DependsOn("dataserviceDaoHelper")
public class SyncNeBaseService {

    private static final Logger LOGGER = NICLogFactory.getLogger(SyncNeBaseService.class);

    /**
     * 接口查询最大条数
     */
    private static final Integer MAX_PAGE_SIZE = 1000;

    /**
     * CPU可用核数*2
     */
    private static final int THREAD_NUM = Runtime.getRuntime().availableProcessors() * 2;

    /**
     * 线程数
     */
    private static final int MAINTASK_THREAD_NUM = 3;

    /**
     * 同步结果
     */
    private static final AtomicBoolean IS_SYNC_FINISHED = new AtomicBoolean(false);

    /**
     * 查询休息时间
     */
    private static final int THREAD_WAIT_TIME = 2;

    /**
     * 重试间隔秒数
     */
    private static final int RETRY_INTERVAL_SECOND = 5;

    /**
     * 交互最大尝试次数
     */
    private static final int RETRY_TIMES = 360;

    /**
     * 异常的日志
     */
    private static final String EXCEPTION_LOG_MSG = "unexpected exceptions: ";

    /**
     * 接口的偏移量字段
     */
    private static final String OFFSET = "offset";

    /**
     * 接口的限制条数
     */
    private static final String LIMIT = "limit";

    /**
     * Local store for NE and protocol rows; it also reports whether each table already has data,
     * which decides whether that table's sync runs.
     */
    @Autowired
    private NeBaseDao neBaseDao;

    /**
     * Receives the validation call only after the startup sync flag is set.
     */
    @Autowired
    private OpsNeBaseService opsNeService;

    /**
     * 初始化时同步 NE 基础信息数据 项目启动时创建线程进行同步
     */
    @PostConstruct
    public void syncNeAndProtocol() {
        LOGGER.info("create sync ne and protocol thread start.");
        // A separate single thread keeps bean initialisation from waiting on the manager, a wait
        // that can last up to 360 retries of 5 seconds, about 30 minutes; uncaught errors on it
        // are only logged.
        ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, ex) -> LOGGER.error(EXCEPTION_LOG_MSG, ex))
                .setNameFormat("SyncExecutorService-%d")
                .build());
        executor.execute(this::processSyncNeAndProtocol);
        LOGGER.info("create sync ne and protocol thread end.");
    }

    /**
     * 同步 NE 基础信息、协议配置信息
     */
    private void processSyncNeAndProtocol() {
        // Returns once the manager answers or the retries run out; the three syncs below start in
        // either case.
        verifyManagerServiceAvailable();
        // Three threads, one for each table sync, so all three run concurrently.
        ExecutorService executor = new ScheduledThreadPoolExecutor(MAINTASK_THREAD_NUM,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                        (thread, ex) -> LOGGER.error(EXCEPTION_LOG_MSG, ex)).setNameFormat("SyncNeAndProtocol-%d")
                        .build());
        CompletableFuture<Void> neBase = CompletableFuture.runAsync(this::syncNeBaseInfoFromManager, executor);
        CompletableFuture<Void> neCli = CompletableFuture.runAsync(this::syncNeCliProtocolFromManager, executor);
        CompletableFuture<Void> neSnmp = CompletableFuture.runAsync(this::syncNeSnmpProtocolFromManager, executor);
        // If any of the three throws, join rethrows it once all three have ended, and the finished
        // flag is still set.
        try {
            CompletableFuture.allOf(neBase, neCli, neSnmp).join();
        } finally {
            executor.shutdown();
            // The flag only ever moves from false to true and is never reset, so once it is set,
            // validNeAndSyncProtocolParam no longer waits.
            IS_SYNC_FINISHED.compareAndSet(false, true);
        }
    }

    /**
     * 循环校验 manager 服务是否可用，超过最大重试次数后停止
     */
    private void verifyManagerServiceAvailable() {
        // A one-row page keeps the probe small; any non-blank response that parses to a result
        // counts as available.
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(OFFSET, "0");
        reqParams.put(LIMIT, "1");
        Optional<NeBaseInfosResult> result = invokeManagerNeBaseInterface(reqParams);
        int retryTimes = RETRY_TIMES;
        // Worst case is one first call plus 360 retries, each after a 5-second sleep. An interrupt
        // is logged and the loop goes on, so it only cuts a single wait short.
        while (!result.isPresent() && retryTimes > 0) {
            LOGGER.error("invoke manager interface failed, and try it again!");
            retryTimes--;
            try {
                TimeUnit.SECONDS.sleep(RETRY_INTERVAL_SECOND);
            } catch (InterruptedException e) {
                LOGGER.warn("InterruptedException while sleeping");
            }
            result = invokeManagerNeBaseInterface(reqParams);
        }
        LOGGER.info("verify manager service available result: {}", result.isPresent());
    }

    /**
     * 驱动校验 NE 配置和同步协议信息
     * 
     * @param neBaseList NE配置信息
     */
    public void validNeAndSyncProtocolParam(List<NeBaseInfoWithProtocolStatus> neBaseList) {
        // Polls every 2 seconds until the startup sync has ended. A call made before the flag is
        // set blocks its thread for the whole sync, including the manager wait. Interrupts are
        // logged and polling continues.
        while (!IS_SYNC_FINISHED.get()) {
            try {
                TimeUnit.SECONDS.sleep(THREAD_WAIT_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("InterruptedException while sleeping", e);
            }
        }
        opsNeService.validNeAndSyncProtocolParam(neBaseList);
    }

    /**
     * 协议配置信息入库
     * 
     * @param typePos typePos
     */
    public void batchMergeNeProtoclConfigs(List<NeProtocolConfigTypePO> typePos) {
        // This method and the two DAO pass-throughs below do not wait on the startup flag.
        neBaseDao.batchMergeNeProtoclConfigs(typePos);
    }

    /**
     * NE配置信息入库
     * 
     * @param pos pos
     */
    public void batchMergeNeBaseInfos(List<NePO> pos) {
        neBaseDao.batchMergeNeBaseInfos(pos);
    }

    /**
     * 删除不需要同步的配置信息
     * 
     * @param uuidList uuidList
     */
    public void deleteConfigByUuidInList(List<String> uuidList) {
        neBaseDao.deleteConfigByUuidInList(uuidList);
    }

    /**
     * 调用 manager 接口查询 NE 基础配置信息入库
     */
    private void syncNeBaseInfoFromManager() {
        // A sync only fills an empty table; when rows already exist, for example after a restart,
        // nothing is fetched for this table.
        boolean isHasData = neBaseDao.isNeBaseInfoHasData();
        if (isHasData) {
            return;
        }
        LOGGER.info("sync ne base info from manager start.");
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(OFFSET, "0");
        reqParams.put(LIMIT, MAX_PAGE_SIZE.toString());
        // The first page is fetched on the current thread; a blank or unparsable response ends
        // this table's sync without an error.
        Optional<NeBaseInfosResult> result = invokeManagerNeBaseInterface(reqParams);
        result.ifPresent(rst -> {
            if (CollectionUtils.isEmpty(rst.getList())) {
                return;
            }
            List<NePO> baseInfos = rst.getList();
            batchSaveNeBaseInfos(rst.getList());
            LOGGER.info("The 0 page has been imported.");

            // 当查询总数大于首页查询个数时开始批量拉取剩余基础数据
            int neTotal = rst.getTotal();
            // Example: a total of 2500 with 1000 rows on the first page gives pageSum = (2500 +
            // 999) / 1000 = 3 and offsets 1000 and 2000. A total of exactly 1000 fetches no
            // further pages.
            if (neTotal > baseInfos.size()) {
                int pageSum = (neTotal + MAX_PAGE_SIZE - 1) / MAX_PAGE_SIZE;
                List<Integer> pageList = new ArrayList<>();
                // Starts at 1 because offset 0 was imported above.
                for (int i = 1; i < pageSum; i++) {
                    pageList.add(MAX_PAGE_SIZE * i);
                }
                LOGGER.info("The total number of pages is: {}", pageList.toString());
                // Blocks until every remaining page task has ended.
                multiThreadSyncNeBaseInfos(pageList);
            }
        });
        LOGGER.info("sync ne base info from manager end.");
    }

    /**
     * 调用 manager 接口
     * 
     * @param reqParams reqParams
     * @return NeBaseInfosResult
     */
    private Optional<NeBaseInfosResult> invokeManagerNeBaseInterface(RestfulParametes reqParams) {
        // A blank body gives an empty Optional, and ofNullable also turns a null parse result into
        // empty, so callers treat both as no data.
        String responseContent = RestfulUtil.getResponseContent("/rest/unicollectmanagerservice/v3/ne/baseinfo/all",
                reqParams, new RestfulOptions(), "get");
        if (StringUtils.isBlank(responseContent)) {
            LOGGER.info("sync ne base info from manager response is empty.");
            return Optional.empty();
        }
        return Optional.ofNullable(JsonFormatParser.parse(responseContent, NeBaseInfosResult.class));
    }

    /**
     * 调用 manager 接口
     * 
     * @param reqParams reqParams
     * @param uri uri
     * @return NeProtocolInfosResult
     */
    private Optional<NeProtocolInfosResult> invokeManagerNeProtocolInterface(RestfulParametes reqParams, String uri) {
        // Shared by the CLI and SNMP syncs, which differ only in uri; the log text says base info
        // for both.
        String responseContent = RestfulUtil.getResponseContent(uri, reqParams, new RestfulOptions(), "get");
        if (StringUtils.isBlank(responseContent)) {
            LOGGER.info("sync ne base info from manager response is empty.");
            return Optional.empty();
        }
        return Optional.ofNullable(JsonFormatParser.parse(responseContent, NeProtocolInfosResult.class));
    }

    /**
     * 多线程分页查询 NE 的其余配置信息
     * 
     * @param pageList pageList
     */
    private void multiThreadSyncNeBaseInfos(List<Integer> pageList) {
        // A new pool per call, with twice the available processors as its core size, runs one task
        // per offset. join waits for all of them and rethrows as a CompletionException if any page
        // task failed; the pool is shut down either way.
        ExecutorService executor = new ScheduledThreadPoolExecutor(THREAD_NUM,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                        (thread, ex) -> LOGGER.error(EXCEPTION_LOG_MSG, ex)).setNameFormat("SyncNeBaseInfos-%d")
                        .build());
        CompletableFuture<?>[] pageArrays = pageList.stream()
                .map(offset -> CompletableFuture.runAsync(() -> processPaginationBaseRequestData(offset), executor))
                .toArray(CompletableFuture[]::new);
        try {
            CompletableFuture.allOf(pageArrays).join();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * 分页接口查询 NE 的基础信息数据
     * 
     * @param offset offset
     */
    private void processPaginationBaseRequestData(int offset) {
        // Each offset is fetched on its own, so pages complete in no fixed order.
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(LIMIT, MAX_PAGE_SIZE.toString());
        reqParams.put(OFFSET, Integer.toString(offset));
        Optional<NeBaseInfosResult> result = invokeManagerNeBaseInterface(reqParams);
        result.ifPresent(rst -> {
            if (CollectionUtils.isEmpty(rst.getList())) {
                return;
            }
            batchSaveNeBaseInfos(rst.getList());
            LOGGER.info("The {} page has been imported.", offset);
        });
    }

    /**
     * 批量入库 NE 基础配置信息
     * 
     * @param baseInfos baseInfos
     */
    private void batchSaveNeBaseInfos(List<NePO> baseInfos) {
        // Empty pages are skipped without calling the DAO.
        if (CollectionUtils.isEmpty(baseInfos)) {
            LOGGER.info("sync ne base info from manager NePO is empty.");
            return;
        }

        // DataAccessException is logged and swallowed, so a failed batch loses only that page's
        // rows and does not fail its page task or the sibling pages. Any other exception
        // propagates to the join in the caller.
        try {
            int saveSize = neBaseDao.batchMergeNeBaseInfos(baseInfos);
            LOGGER.info("{} records have been stored in the database.", saveSize);
        } catch (DataAccessException e) {
            LOGGER.error("batch merge ne base infos error. {}", e.getMessage());
        }
    }

    /**
     * 调用 manager 接口查询 CLI 配置信息入库
     */
    private void syncNeCliProtocolFromManager() {
        // Same skip rule as for base info, based on whether the local CLI table holds data.
        boolean isHasData = neBaseDao.isCliProtocolConfigHasData();
        if (isHasData) {
            return;
        }
        LOGGER.info("sync ne cli protocol from manager start.");
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(OFFSET, "0");
        reqParams.put(LIMIT, MAX_PAGE_SIZE.toString());
        Optional<NeProtocolInfosResult> result = invokeManagerNeProtocolInterface(reqParams,
                "/rest/unicollectmanagerservice/v3/ne/cliprotocol/all");
        result.ifPresent(rst -> {
            List<NeProtocolConfigTypePO> protocolInfos = rst.getList();
            if (CollectionUtils.isEmpty(protocolInfos)) {
                return;
            }
            // Rows from the manager are flagged as manual configuration before they are stored;
            // later pages get the same flag.
            protocolInfos.forEach(config -> config.setManualConfig(true));
            batchSaveProtocolInfos(protocolInfos);
            LOGGER.info("CLI: The 0 page has been imported.");

            int neTotal = rst.getTotal();
            // Same page arithmetic as the base-info sync: offsets 1000, 2000 and so on, up to the
            // last page the total implies.
            if (neTotal > protocolInfos.size()) {
                int pageSum = (neTotal + MAX_PAGE_SIZE - 1) / MAX_PAGE_SIZE;
                List<Integer> pageList = new ArrayList<>();
                for (int i = 1; i < pageSum; i++) {
                    pageList.add(MAX_PAGE_SIZE * i);
                }
                LOGGER.info("CLI: The total number of pages is: {}", pageList.toString());
                multiThreadSyncNeCliInfos(pageList);
            }
        });
        LOGGER.info("sync ne cli protocol from manager end.");
    }

    /**
     * 多线程分页查询 NE 的 CLI 配置信息
     * 
     * @param pageList pageList
     */
    private void multiThreadSyncNeCliInfos(List<Integer> pageList) {
        // A pool of its own, separate from the base-info and SNMP pools, so each table can run up
        // to twice-the-processors page fetches at once.
        ExecutorService executor = new ScheduledThreadPoolExecutor(THREAD_NUM,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                        (thread, ex) -> LOGGER.error(EXCEPTION_LOG_MSG, ex)).setNameFormat("SyncNeCliInfos-%d")
                        .build());
        CompletableFuture<?>[] pageArrays = pageList.stream()
                .map(offset -> CompletableFuture.runAsync(() -> processPaginationCliRequestData(offset), executor))
                .toArray(CompletableFuture[]::new);
        try {
            CompletableFuture.allOf(pageArrays).join();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * 分页接口查询 NE 的 CLI 配置信息
     * 
     * @param offset offset
     */
    private void processPaginationCliRequestData(int offset) {
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(LIMIT, MAX_PAGE_SIZE.toString());
        reqParams.put(OFFSET, Integer.toString(offset));
        Optional<NeProtocolInfosResult> result = invokeManagerNeProtocolInterface(reqParams,
                "/rest/unicollectmanagerservice/v3/ne/cliprotocol/all");
        result.ifPresent(rst -> {
            // Only non-empty pages are flagged and stored; empty or missing responses are dropped
            // without a log line.
            if (CollectionUtils.isNotEmpty(rst.getList())) {
                rst.getList().forEach(config -> config.setManualConfig(true));
                batchSaveProtocolInfos(rst.getList());
                LOGGER.info("The {} page has been imported.", offset);
            }
        });
    }

    /**
     * 批量入库 CLI 配置信息和SNMP配置信息
     * 
     * @param protocolInfos protocolInfos
     */
    private void batchSaveProtocolInfos(List<NeProtocolConfigTypePO> protocolInfos) {
        // Stores both CLI and SNMP rows; DAO errors are handled the same way as for base info.
        if (CollectionUtils.isEmpty(protocolInfos)) {
            LOGGER.info("sync ne protocol from manager NePO is empty.");
            return;
        }
        try {
            int saveSize = neBaseDao.batchMergeNeProtoclConfigs(protocolInfos);
            LOGGER.info("{} records have been stored in the database.", saveSize);
        } catch (DataAccessException e) {
            LOGGER.error("batch merge ne protocol infos error. {}", e.getMessage());
        }
    }

    /**
     * 查询 SNMP 协议配置信息入库
     */
    private void syncNeSnmpProtocolFromManager() {
        // The SNMP sync mirrors the CLI sync, with its own emptiness check and endpoint.
        boolean isHasData = neBaseDao.isSnmpProtocolConfigHasData();
        if (isHasData) {
            return;
        }
        LOGGER.info("sync ne snmp protocol from manager start.");
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(OFFSET, "0");
        reqParams.put(LIMIT, MAX_PAGE_SIZE.toString());
        Optional<NeProtocolInfosResult> result = invokeManagerNeProtocolInterface(reqParams,
                "/rest/unicollectmanagerservice/v3/ne/snmpprotocol/all");
        result.ifPresent(rst -> {
            if (CollectionUtils.isEmpty(rst.getList())) {
                return;
            }
            List<NeProtocolConfigTypePO> protocolInfos = rst.getList();
            // All SNMP rows get the manual-config flag, as the CLI rows do.
            protocolInfos.forEach(config -> config.setManualConfig(true));
            batchSaveProtocolInfos(protocolInfos);
            LOGGER.info("SNMP: The 0 page has been imported.");

            int neTotal = rst.getTotal();
            // E.g. a total of 1001 gives pageSum 2 and one more offset, 1000.
            if (neTotal > protocolInfos.size()) {
                int pageSum = (neTotal + MAX_PAGE_SIZE - 1) / MAX_PAGE_SIZE;
                List<Integer> pageList = new ArrayList<>();
                for (int i = 1; i < pageSum; i++) {
                    pageList.add(MAX_PAGE_SIZE * i);
                }
                LOGGER.info("SNMP: The total number of pages is: {}", pageList.toString());
                multiThreadSyncNeSnmpInfos(pageList);
            }
        });
        LOGGER.info("sync ne SNMP protocol from manager end.");
    }

    /**
     * 多线程分页查询 SNMP 协议配置信息
     * 
     * @param pageList 页码列表
     */
    private void multiThreadSyncNeSnmpInfos(List<Integer> pageList) {
        // join waits for every SNMP page. A failure here leaves this method and fails this table's
        // future, which the outer join in processSyncNeAndProtocol then rethrows.
        ExecutorService executor = new ScheduledThreadPoolExecutor(THREAD_NUM,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                        (thread, ex) -> LOGGER.error(EXCEPTION_LOG_MSG, ex)).setNameFormat("SyncNeSnmpInfos-%d")
                        .build());
        CompletableFuture<?>[] pageArrays = pageList.stream()
                .map(offset -> CompletableFuture.runAsync(() -> processPaginationSnmpRequestData(offset), executor))
                .toArray(CompletableFuture[]::new);
        try {
            CompletableFuture.allOf(pageArrays).join();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * 分页接口查询 SNMP 协议配置信息
     * 
     * @param offset offset
     */
    private void processPaginationSnmpRequestData(int offset) {
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.put(LIMIT, MAX_PAGE_SIZE.toString());
        // The offset is sent as given (1000, 2000, …), with the same 1000-row limit as the first
        // page.
        reqParams.put(OFFSET, Integer.toString(offset));
        Optional<NeProtocolInfosResult> result = invokeManagerNeProtocolInterface(reqParams,
                "/rest/unicollectmanagerservice/v3/ne/snmpprotocol/all");
        result.ifPresent(rst -> {
            List<NeProtocolConfigTypePO> datas = rst.getList();
            if (CollectionUtils.isEmpty(datas)) {
                return;
            }
            datas.forEach(config -> config.setManualConfig(true));
            batchSaveProtocolInfos(datas);
            LOGGER.info("The {} page has been imported.", offset);
        });
    }
}

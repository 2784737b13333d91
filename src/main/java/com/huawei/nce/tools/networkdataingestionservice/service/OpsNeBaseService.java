/*
 * Finds network elements that have no stored CLI or SNMP protocol configuration and hands their
 * physical IDs to the protocol handler. Only elements that are not Optix and have a numeric
 * physical ID are kept. Each batch looks up existing protocol rows by UUID, splits them into SNMP
 * and non-SNMP, and runs the telnet step before the SNMP step. One public entry point takes NE
 * objects; the other takes UUIDs and loads the NE rows from the database first. Inputs above the
 * page size are split into chunks and run in parallel on a pool created for that call, which is
 * joined and then shut down.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.dao.NeBaseDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoWithProtocolStatus;
import com.huawei.nce.tools.networkdataingestionservice.mrb.SyncDeviceProtocolHandler;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.ne.NeTypeUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The service of NeBase
 *
 */

@Service
public class OpsNeBaseService {
    private static final Logger LOGGER = NICLogFactory.getLogger(OpsNeBaseService.class);

    /**
     * Serves both as the size limit for a single synchronous run and as the chunk size; for
     * example, 2500 NEs become chunks of 1000, 1000 and 500, each run as its own task.
     */
    private static final Integer MAX_PAGE_SIZE = 1000;

    /**
     * Read once when the class loads; it sets the core thread count of each per-call pool.
     */
    private static final int THREAD_NUM = Runtime.getRuntime().availableProcessors();

    @Autowired
    private NeBaseDao neBaseDao;

    @Autowired
    private SyncDeviceProtocolHandler protocolHandler;

    /**
     * Valid NE and sync protocol parameters
     *
     * @param neBaseList NE list
     */
    public void validNeAndSyncProtocolParam(List<NeBaseInfoWithProtocolStatus> neBaseList) {
        // The numeric check keeps Integer.parseInt in the process methods from failing on
        // non-digit text; StringUtils.isNumeric returns false for null and empty strings.
        List<NeBaseInfoWithProtocolStatus> neList = neBaseList.stream()
                .filter(ne -> !NeTypeUtil.isOptixNe(ne.getProductType(), ne.getGateWayUuid())
                        && StringUtils.isNumeric(ne.getPhyNeId()))
                .collect(Collectors.toList());

        // An empty result, including an empty input list, ends the call before any database query.
        if (CollectionUtils.isEmpty(neList)) {
            LOGGER.info("No non-transport NE exists and the physical NE ID is a number.");
            return;
        }

        // Up to the page size, the work runs on the caller's thread with no pool.
        if (neList.size() <= MAX_PAGE_SIZE) {
            syncProtocolParam(neList);
            return;
        }

        // Thread pool
        ExecutorService executor = new ScheduledThreadPoolExecutor(THREAD_NUM,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler((thread, ex) -> {
                    // This handler only sees exceptions that escape a pool thread; a failure
                    // inside runAsync is captured in its future instead.
                    LOGGER.error("unexpected exceptions: ", ex);
                })
                        .setNameFormat("SyncNeCliParamFromMrb-%d").build());
        // Query the NE list in pages
        List<List<NeBaseInfoWithProtocolStatus>> partition = Lists.partition(neList, MAX_PAGE_SIZE);
        try {
            // join blocks until every chunk finishes and rethrows any chunk's failure as a
            // CompletionException.
            CompletableFuture.allOf(partition.stream().
                            map(neBase -> CompletableFuture.runAsync(() -> syncProtocolParam(neBase),
                                    executor))
                    .toArray(CompletableFuture[]::new)).join();
        } finally {
            // The pool is local to this call, so shutting it down in finally releases its threads
            // even when join throws.
            executor.shutdown();
        }
    }

    private void syncProtocolParam(List<NeBaseInfoWithProtocolStatus> neList) {
        LOGGER.info("sync protocol params begin.");

        List<String> uuidList = neList.stream().map(NeBaseInfo::getUuid).collect(Collectors.toList());
        // Ne protocol of base sync
        List<NeProtocolConfigTypePO> syncProtocols = neBaseDao.selectProtocolByUuidInList(uuidList);
        // Starts as an empty map so that entrySet and get below still work when no protocol rows
        // exist.
        Map<NeProtocolConfigTypePO.TypeEnum, List<NeProtocolConfigTypePO>> protocolGroup = new HashMap<>();
        if (CollectionUtils.isNotEmpty(syncProtocols)) {
            protocolGroup = syncProtocols.stream().collect(Collectors.groupingBy(NeProtocolConfigTypePO::getType));
        }
        // Protocol of cli
        List<NeProtocolConfigTypePO> cliProtocols = protocolGroup.entrySet().stream()
                .filter(entry -> entry.getKey() != NeProtocolConfigTypePO.TypeEnum.SNMP)
                .map(Map.Entry::getValue)
                .reduce(new ArrayList<>(), (all, item) -> {
                    // Concatenates every non-SNMP group into one list, so an NE with any non-SNMP
                    // row counts as already having CLI configuration.
                    all.addAll(item);
                    return all;
                });
        // Process telnet protocol
        processTelnetProtocol(neList, cliProtocols);

        // Process snmp protocol
        List<NeProtocolConfigTypePO> snmpProtocols = protocolGroup.get(NeProtocolConfigTypePO.TypeEnum.SNMP);
        // snmpProtocols is null when no SNMP rows were found; processSnmpProtocol treats null like
        // an empty list and sends every NE.
        processSnmpProtocol(neList, snmpProtocols);

        LOGGER.info("sync protocol params end.");
    }

    private void processSnmpProtocol(List<NeBaseInfoWithProtocolStatus> neList,
                                     List<NeProtocolConfigTypePO> snmpProtocols) {
        List<NeBaseInfoWithProtocolStatus> realNeList = neList;
        if (CollectionUtils.isNotEmpty(snmpProtocols)) {
            // Keeps only NEs whose UUID matches no SNMP row; for example, with NEs A, B and C and
            // an SNMP row for B, only A and C are sent.
            realNeList = neList.stream()
                    .filter(ne -> snmpProtocols.stream().noneMatch(pro -> pro.getUuid().equals(ne.getUuid())))
                    .collect(Collectors.toList());
            // Returns without calling the handler when every NE already has an SNMP row.
            if (CollectionUtils.isEmpty(realNeList)) {
                LOGGER.info("No NE snmp protocol parameters need to be synchronized.");
                return;
            }
        }

        // The SNMP handler takes BigInteger IDs, while the telnet path passes plain Integer IDs.
        List<BigInteger> phyNeIds = realNeList.stream()
                .map(NeBaseInfo::getPhyNeId)
                .map(Integer::parseInt)
                .map(BigInteger::valueOf)
                .collect(Collectors.toList());
        // The merge function keeps the later UUID when two NEs share a physical ID; without it,
        // toMap would throw IllegalStateException. The ID list above still contains the duplicate.
        Map<String, String> neIdAndUuidMap = realNeList.stream().collect(Collectors.toMap(NeBaseInfo::getPhyNeId,
                NeBaseInfo::getUuid, (prev, next) -> next));
        protocolHandler.processDeviceSnmpParams(phyNeIds, neIdAndUuidMap);
    }

    private void processTelnetProtocol(List<NeBaseInfoWithProtocolStatus> neList,
                                       List<NeProtocolConfigTypePO> cliProtocols) {
        List<NeBaseInfoWithProtocolStatus> realNeList = neList;
        if (CollectionUtils.isNotEmpty(cliProtocols)) {
            // Same rule as the SNMP step, but matched against the combined non-SNMP rows.
            realNeList = neList.stream()
                    .filter(ne -> cliProtocols.stream().noneMatch(pro -> pro.getUuid().equals(ne.getUuid())))
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(realNeList)) {
                LOGGER.info("No NE telnet protocol parameters need to be synchronized.");
                return;
            }
        }

        // Parsing relies on the numeric filter in the caller.
        List<Integer> phyNeIds = realNeList.stream()
                .map(NeBaseInfo::getPhyNeId)
                .map(Integer::parseInt)
                .collect(Collectors.toList());
        Map<String, String> neIdAndUuidMap = realNeList.stream().collect(Collectors.toMap(NeBaseInfo::getPhyNeId,
                NeBaseInfo::getUuid, (prev, next) -> next));
        protocolHandler.processDeviceTelnetParams(phyNeIds, neIdAndUuidMap);
    }

    /**
     * System time task - Valid NE and sync protocol parameters
     *
     * @param neUuidList NE list
     */
    public void taskValidNeAndSyncProtocolParam(List<String> neUuidList) {
        // Unlike the other entry point, no filtering happens here; filtering occurs in
        // taskSyncProtocolParam after the NE rows are loaded.
        if (neUuidList.size() <= MAX_PAGE_SIZE) {
            taskSyncProtocolParam(neUuidList);
            return;
        }

        // Thread pool
        ExecutorService executor = new ScheduledThreadPoolExecutor(THREAD_NUM,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler((thread, ex) -> {
                    LOGGER.error("unexpected exceptions: ", ex);
                })
                        .setNameFormat("SyncNeCliParamFromMrb-%d").build());
        // Query the NE list in pages
        List<List<String>> partition = Lists.partition(neUuidList, MAX_PAGE_SIZE);
        try {
            // Each chunk loads and processes its own UUIDs independently, and join waits for all
            // of them before the pool is shut down.
            CompletableFuture.allOf(partition.stream().
                            map(ids -> CompletableFuture.runAsync(() -> taskSyncProtocolParam(ids), executor))
                    .toArray(CompletableFuture[]::new)).join();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Does the same as syncProtocolParam, but first resolves the UUIDs to NE rows and filters on
     * their type column.
     */
    private void taskSyncProtocolParam(List<String> neUuids) {
        List<NePO> nes = neBaseDao.selectNeBaseByUuidInList(neUuids);
        // Stops when none of the UUIDs match a stored NE.
        if (CollectionUtils.isEmpty(nes)) {
            LOGGER.info("The NE base info from db is empty.");
            return;
        }

        // Applies the same Optix and numeric-ID filter as validNeAndSyncProtocolParam, using the
        // database type field.
        List<NePO> neList = nes.stream()
                .filter(ne -> !NeTypeUtil.isOptixNe(ne.getType(), ne.getGateWayUuid())
                        && StringUtils.isNumeric(ne.getPhyNeId()))
                .collect(Collectors.toList());

        if (CollectionUtils.isEmpty(neList)) {
            LOGGER.info("No non-transport NE exists and the physical NE ID is a number.");
            return;
        }

        // Ne protocol of base sync
        List<String> neUuidList = neList.stream().map(NePO::getUuid).collect(Collectors.toList());
        // Queries only the UUIDs that passed the filter, not the full input list.
        List<NeProtocolConfigTypePO> syncProtocols = neBaseDao.selectProtocolByUuidInList(neUuidList);
        Map<NeProtocolConfigTypePO.TypeEnum, List<NeProtocolConfigTypePO>> protocolGroup = new HashMap<>();
        if (CollectionUtils.isNotEmpty(syncProtocols)) {
            protocolGroup = syncProtocols.stream().collect(Collectors.groupingBy(NeProtocolConfigTypePO::getType));
        }
        // Protocol of cli
        List<NeProtocolConfigTypePO> cliProtocols = protocolGroup.entrySet().stream()
                .filter(entry -> entry.getKey() != NeProtocolConfigTypePO.TypeEnum.SNMP)
                .map(Map.Entry::getValue)
                .reduce(new ArrayList<>(), (all, item) -> {
                    all.addAll(item);
                    return all;
                });
        // Process telnet protocol
        taskProcessTelnetProtocol(neList, cliProtocols);

        // Process snmp protocol
        List<NeProtocolConfigTypePO> snmpProtocols = protocolGroup.get(NeProtocolConfigTypePO.TypeEnum.SNMP);
        // A null SNMP group means no NE has an SNMP row, so all filtered NEs are sent.
        taskProcessSnmpProtocol(neList, snmpProtocols);
    }

    private void taskProcessSnmpProtocol(List<NePO> neList,
                                         List<NeProtocolConfigTypePO> snmpProtocols) {
        List<NePO> realNeList = neList;
        if (CollectionUtils.isNotEmpty(snmpProtocols)) {
            // Drops NEs that already have an SNMP row; the map and list below are built from the
            // remaining NEs.
            realNeList = neList.stream()
                    .filter(ne -> snmpProtocols.stream().noneMatch(pro -> pro.getUuid().equals(ne.getUuid())))
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(realNeList)) {
                LOGGER.info("No NE snmp protocol params need to be synchronized.");
                return;
            }
        }

        // The later UUID wins for a duplicate physical ID, which prevents a duplicate-key
        // exception.
        Map<String, String> neIdAndUuidMap = realNeList.stream().collect(Collectors.toMap(NePO::getPhyNeId,
                NePO::getUuid, (prev, next) -> next));
        List<BigInteger> phyNeIds = realNeList.stream()
                .map(NePO::getPhyNeId)
                .map(Integer::parseInt)
                .map(BigInteger::valueOf)
                .collect(Collectors.toList());
        protocolHandler.processDeviceSnmpParams(phyNeIds, neIdAndUuidMap);
    }

    private void taskProcessTelnetProtocol(List<NePO> neList,
                                           List<NeProtocolConfigTypePO> cliProtocols) {
        List<NePO> realNeList = neList;
        if (CollectionUtils.isNotEmpty(cliProtocols)) {
            // Drops NEs that already have any non-SNMP protocol row.
            realNeList = neList.stream()
                    .filter(ne -> cliProtocols.stream().noneMatch(pro -> pro.getUuid().equals(ne.getUuid())))
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(realNeList)) {
                LOGGER.info("No NE telnet protocol params need to be synchronized.");
                return;
            }
        }

        // Same duplicate rule as the SNMP step: the later NE's UUID is kept.
        Map<String, String> neIdAndUuidMap = realNeList.stream().collect(Collectors.toMap(NePO::getPhyNeId,
                NePO::getUuid, (prev, next) -> next));
        List<Integer> phyNeIdList = realNeList.stream()
                .map(NePO::getPhyNeId)
                .map(Integer::parseInt)
                .collect(Collectors.toList());
        protocolHandler.processDeviceTelnetParams(phyNeIdList, neIdAndUuidMap);
    }
}

/*
 * Synchronizes one inventory resource type and, when asked, the types the graph reports through
 * getDependOnResources, visiting each type at most once per call tree. For each model resource of
 * the type, the data of its dependent types and relations is read in batches. Each batch goes to
 * the plugin handlers registered for the type and app, and their add and update results are
 * written through one ResDataWriter per type. The writer's files are then merged or moved to the
 * formal directory and compared against the database. After a type finishes without an exception,
 * a CSV overwrite is triggered if its type ID appears in the OVERWRITE_AFTER_SYNC configuration.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.comparator.after.DataComp;
import com.huawei.nce.analyzer.inv.comparator.after.IDataComp;
import com.huawei.nce.analyzer.inv.faultcentor.FaultCenter;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.PluginManager;
import com.huawei.nce.analyzer.inv.model.AnlyModelResource;
import com.huawei.nce.analyzer.inv.model.IAnlyModelGraph;
import com.huawei.nce.analyzer.inv.model.SyncException;
import com.huawei.nce.analyzer.inv.odae.CarbonOverwriteMgr;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.misara.cbb.sdk.check.CheckedConsumer;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.mutable.MutableInt;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * resource synchronizer
 *
 */
@Component
public class ResSynchronizer {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ResSynchronizer.class);

    /**
     * Largest batch size handed to plugins by parse; for example, 7000 records arrive as batches
     * of 3000, 3000 and 1000.
     */
    private static final int BATCH_PROCESS_DATA_NUM = 3000;

    // after synchronization resource uses CSV data for overwritten storage
    private static final Set<String> CSV_OVERWRITE_SET = Arrays.stream(
        InvCxtAware.getBean(ConfigMgr.class).getConfig("OVERWRITE_AFTER_SYNC").split(",")).map(String::trim).collect(
        Collectors.toSet());

    /**
     * Supplies the resource models per type plus the dependency and relation lookups, both for the
     * recursion and for choosing what data to read.
     */
    @Autowired
    private IAnlyModelGraph graph;

    /**
     * Receives plugin results that report failure; those results are not written and do not stop
     * the sync.
     */
    @Autowired
    private FaultCenter faultCenter;

    /**
     * Looks up the handlers for a resource type and app name; every batch is passed to each of
     * them in turn.
     */
    @Autowired
    private PluginManager pluginMgr;

    /**
     * resource synchronization
     *
     * @param resType resource type
     * @param syncDepend synchronize dependent resources
     * @throws Exception Abnormal
     */
    public void syncResType(InvResType resType, boolean syncDepend) throws Exception {
        // Each public call starts with an empty visited set, so types synced by an earlier call
        // are synced again.
        syncResType(resType, syncDepend, new HashSet<>());
    }

    /**
     * synchronize the resources of a specified type, dependence resources or not synchronize depends
     *
     * @param resType resource type
     * @param syncDepend synchronize dependent resources
     * @param alreadySyncResTypes resource types that have been synchronized
     * @throws Exception Abnormal
     */
    private void syncResType(
        InvResType resType, boolean syncDepend, Set<InvResType> alreadySyncResTypes) throws Exception {
        LOGGER.info("[Sync]Begin sync res: {}, recur sync: {}", resType, syncDepend);
        long curTime = System.nanoTime();
        try {
            // The type's own data is synced and compared before any dependent type is touched.
            doSync(resType);
            if (syncDepend) {
                // The type is marked before recursing so that a dependency chain leading back to
                // it is filtered out instead of looping.
                alreadySyncResTypes.add(resType);
                recurSync(resType, alreadySyncResTypes);
            }
        } finally {
            // Duration is truncated to whole seconds, so a 900 ms sync logs as 0.
            long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - curTime);
            LOGGER.info("End sync resType: {}, use time(s): {}", resType, useTime);
        }
        // Sync CSV data for overwrite storage
        String resTypeId = String.valueOf(ModelMgrUtil.INSTANCE.getResTypeID(resType.getResType()));
        // This check sits after the finally block, so an exception from the sync or recursion
        // skips the CSV overwrite. The numeric type ID is compared as a string with the trimmed
        // configured entries.
        if (CSV_OVERWRITE_SET.contains(resTypeId)) {
            LOGGER.info("start to trigger csv overwrite for {}", resType);
            CarbonOverwriteMgr.triggerCsvOverwrite(resTypeId);
        }
    }

    /**
     * resource synchronization dependent nodes, recursive call
     *
     * @param resType resource type
     * @param alreadySyncResTypes resource types that have been synchronized
     */
    private void recurSync(InvResType resType, Set<InvResType> alreadySyncResTypes) {
        // No dependent types means the recursion ends here for this branch.
        Collection<AnlyModelResource> dependResources = graph.getDependOnResources(resType);
        if (dependResources.isEmpty()) {
            return;
        }
        // The filter is checked lazily per element, so a type synced deeper inside an earlier
        // element's recursion is skipped when it comes up later in this stream.
        dependResources.stream()
            .filter(dependRes -> !alreadySyncResTypes.contains(dependRes.getResType()))
            .forEach(dependRes -> {
                try {
                    syncResType(dependRes.getResType(), true, alreadySyncResTypes);
                } catch (Throwable ex) {
                    // The lambda cannot throw checked exceptions, so failures are wrapped with
                    // both the parent and dependent type. The first failure ends the stream and
                    // skips the remaining dependents.
                    throw new ResSyncException(resType, dependRes.getResType(), ex);
                }
            });
    }

    /**
     * resource synchronization
     *
     * @param resType resource type
     * @throws Exception Abnormal
     */
    private void doSync(InvResType resType) throws Exception {
        // A missing or empty model set only logs a warning; the writer, merge and compare steps
        // still run, now with no written data.
        Collection<AnlyModelResource> resources = graph.getResModelMap().get(resType);
        if (CollectionUtils.isEmpty(resources)) {
            LOGGER.warn("there is no satified model for {}", resType);
        }

        // Millisecond timestamp handed to the writer, so each sync run of a type gets its own time
        // value.
        String curTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
        ResDataWriter dataWriter = new ResDataWriter(resType, curTime);
        // The writer must be initialised before any plugin result is written to it.
        dataWriter.init();
        try {
            for (AnlyModelResource resource : CollectionUtils.emptyIfNull(resources)) {
                // The unique name depends only on the type, so it is the same for every resource
                // in this loop; it is used as the ID field name for the dependency lookup.
                String uniqueModelName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
                doSyncByAppName(resType, resource, uniqueModelName, dataWriter);
            }
        } finally {
            // Closing in finally ensures the writer is closed even when a plugin or parse step
            // fails, and always before merging or moving its files.
            dataWriter.close();
        }

        // Inventory files are finalised before relation files, and both lists feed the database
        // comparison.
        List<File> invFiles = mergeInvFiles(resType, dataWriter);

        List<File> relFiles = dataWriter.moveRelToFormalDir(false);

        compare(resType, invFiles, relFiles);
    }

    /**
     * Inventory data is converted first, then relation data, both into the same writer.
     */
    private void doSync(
        AnlyModelResource resource, List<InvResType> dependResTypes, ResDataWriter dataWriter) throws IOException,
        SyncException {
        convertInvData(resource, dependResTypes, dataWriter);
        convertRelData(resource, dataWriter);
    }

    private void doSyncByAppName(
        InvResType resType, AnlyModelResource resource, String resIdFieldName, ResDataWriter dataWriter)
        throws IOException, SyncException {
        String appName = resource.getAppName();
        Collection<AnlyModelResource> dependReses =
            graph.getDependResourcesByApp(resType, resIdFieldName, appName);
        // Without app-specific dependencies the resource reads its own type's data; otherwise it
        // reads each dependent type's data instead.
        if (dependReses.isEmpty()) {
            doSync(resource, Collections.singletonList(resType), dataWriter);
        } else {
            doSync(
                resource,
                dependReses.stream().map(AnlyModelResource::getResType).collect(Collectors.toList()),
                dataWriter);
        }
    }

    private List<File> mergeInvFiles(
        InvResType resType, ResDataWriter resWriter) throws Exception {
        ResDataMerger merge = new ResDataMerger(resType, resWriter);
        // When merging is needed, the merged files are returned and leftover temporary files are
        // cleared; otherwise the written files are moved as they are.
        if (merge.needMerge()) {
            List<File> files = merge.merge();
            // delete the temporary file
            resWriter.clearInvOverdueFiles();
            return files;
        } else {
            return resWriter.moveInvToFormalDir(false);
        }
    }

    private void convertInvData(
        AnlyModelResource resource, List<InvResType> dependResTypes, ResDataWriter dataWriter)
        throws IOException, SyncException {
        InvResType resType = resource.getResType();
        String appName = resource.getAppName();
        // One counter spans all dependent types, batches and handlers of this resource, so each
        // handler call writes under a distinct postfix.
        MutableInt resFileIndex = new MutableInt(0);
        for (InvResType dependResType : dependResTypes) {
            try (ResDataReader dataReader = new ResDataReader(dependResType)) {
                dataReader.init();
                Iterator<Map<String, Object>> iter = dataReader.readInvDatas();
                parse(iter, datas -> {
                    // Thread.interrupted clears the flag; the InterruptedException is caught by
                    // parse and turned into a SyncException, which ends the sync of this type.
                    if (Thread.interrupted()) {
                        LOGGER.error("The current thread has been terminated, the sync task will be stopped.");
                        throw new InterruptedException();
                    }
                    this.callbackInvPlugins(Pair.of(resType, dependResType), datas, dataWriter, resFileIndex, appName);
                });
            }
        }
    }

    private void callbackInvPlugins(Pair<InvResType, InvResType> resTypePair, List<Map<String, Object>> datas,
        ResDataWriter dataWriter, MutableInt fileIndex, String appName) throws SyncException {
        InvResType resType = resTypePair.getLeft();
        InvResType dependResType = resTypePair.getRight();
        Collection<IResChgHandler> handlers = pluginMgr.getHandlers(resType, appName);
        for (IResChgHandler handler : handlers) {
            // The postfix advances per handler call; with two handlers and two batches the
            // postfixes are "", "1", "2" and "3".
            String filePostfix = getFilePostfix(fileIndex.getAndIncrement());
            try {
                LOGGER.info("Callback plugin to sync inv, resType: {}, dependResType: {}, handler: {}",
                    resType, dependResType, handler.toStringEx());
                ResChgResult result = handler.handleResAdd(dependResType, datas);
                processResult(resType, result, dataWriter, filePostfix);
            } catch (Exception ex) {
                LOGGER.error("Callback plugin failed: {}", handler.toStringEx());
                LOGGER.error("exception: ", ex);
                throw new SyncException("call back plugin failed");
            } finally {
                LOGGER.info("End callback plugin to do res add, resType: {}, dependResType: {}, handler: {}",
                    resType, dependResType, handler.toStringEx());
            }
        }
    }

    /**
     * Index 0 maps to an empty postfix and any other index to its decimal digits, for example 3 to
     * "3".
     */
    private String getFilePostfix(int index) {
        return index == 0 ? "" : String.valueOf(index);
    }

    private void convertRelData(AnlyModelResource resource, ResDataWriter dataWriter)
        throws IOException, SyncException {
        InvResType resType = resource.getResType();
        String appName = resource.getAppName();
        // Resources without relations for this app write no relation files.
        Collection<InvRelationType> dependRels = graph.getDependRelationsByApp(resType, appName);
        if (dependRels.isEmpty()) {
            return;
        }

        // Relation postfixes use their own counter starting at 0, separate from the inventory
        // counter.
        MutableInt relFileIndex = new MutableInt(0);
        for (InvRelationType dependRelType : dependRels) {
            // The relation's data is read as a resource type built from its owner and relation
            // name.
            InvResType dependResType = new InvResType(dependRelType.getOwner(), dependRelType.getRelationName());
            try (ResDataReader dataReader = new ResDataReader(dependResType)) {
                dataReader.init();
                Iterator<InvRelationModel> iter = dataReader.readRelDatas();
                parse(iter, datas -> {
                    if (Thread.interrupted()) {
                        LOGGER.error("The current thread has been terminated, the sync task will be stopped.");
                        throw new InterruptedException();
                    }
                    this.callbackRelPlugins(Pair.of(resType, dependRelType), datas, dataWriter, relFileIndex, appName);
                });
            }
        }
    }

    private void callbackRelPlugins(Pair<InvResType, InvRelationType> resTypePair,
        List<InvRelationModel> datas, ResDataWriter dataWriter, MutableInt fileIndex,
        String appName) throws SyncException {
        InvResType resType = resTypePair.getLeft();
        InvRelationType dependRelType = resTypePair.getRight();
        Collection<IResChgHandler> handlers = pluginMgr.getHandlers(resType, appName);
        for (IResChgHandler handler : handlers) {
            String filePostfix = getFilePostfix(fileIndex.getAndIncrement());
            try {
                LOGGER.info("Callback plugin to sync relation, resType: {}, dependRelType: {}, handler: {}",
                    resType, dependRelType, handler.toStringEx());
                ResChgResult result = handler.handleRelationAdd(dependRelType, datas);
                processResult(resType, result, dataWriter, filePostfix);
            } catch (Exception ex) {
                LOGGER.error("Callback plugin failed: {}", handler.toStringEx(), ex);
                throw new SyncException("call back rel plugin failed");
            } finally {
                LOGGER.info("End callback plugin sync relation, resType: {}, dependRelType: {}, handler: {}",
                    resType, dependRelType, handler.toStringEx());
            }
        }
    }

    private void processResult(InvResType resType, ResChgResult result, ResDataWriter dataWriter, String filePostfix)
        throws IOException {
        // A null result writes nothing and is not reported as a fault.
        if (result == null) {
            LOGGER.info("Receive callback plugin result and it is null, resType: {}", resType);
            return;
        }
        // Writes run in a fixed order: inventory adds, inventory updates, relation adds, relation
        // updates. Relation adds and updates are written the same way, with no action marker.
        if (result.success()) {
            LOGGER.info("Receive callback plugin result, resType: {}", resType);
            writeInvDatas(dataWriter, filePostfix, Constants.Action.ADD, result.getAddDatas());
            writeInvDatas(dataWriter, filePostfix, Constants.Action.UPDATE, result.getUpdateDatas());
            writeRelDatas(dataWriter, filePostfix, result.getAddRelDatas());
            writeRelDatas(dataWriter, filePostfix, result.getUpdateRelDatas());
        } else {
            // A failed result is passed to the fault center and logged, but no exception is
            // thrown, so the next handler still runs.
            faultCenter.handleError(resType, result);
            LOGGER.error("Fail to callback plugins to sync data, resType = {}", resType);
        }
    }

    private void writeInvDatas(ResDataWriter dataWriter, String filePostfix, Constants.Action fileAction,
        List<Map<String, Object>> datas) throws IOException {
        // Empty or null lists are skipped so no empty files are written.
        if (datas != null && !datas.isEmpty()) {
            dataWriter.writeInvDatas(filePostfix, fileAction, datas);
        }
    }

    private void writeRelDatas(
        ResDataWriter dataWriter, String filePostfix, List<InvRelationModel> datas) throws IOException {
        if (datas != null && !datas.isEmpty()) {
            dataWriter.writeRelDatas(filePostfix, datas);
        }
    }

    /**
     * Groups iterator elements into lists of at most BATCH_PROCESS_DATA_NUM and passes each to the
     * consumer in order.
     */
    private <T> void parse(Iterator<T> iter, CheckedConsumer<List<T>> resultConsumer) throws SyncException {
        List<T> datas = new ArrayList<>(BATCH_PROCESS_DATA_NUM);
        try {
            while (iter.hasNext()) {
                T data = iter.next();
                // A null element ends reading; any elements after it are never consumed.
                if (data == null) {
                    break;
                }
                datas.add(data);
                if (datas.size() == BATCH_PROCESS_DATA_NUM) {
                    // The same list instance is reused and cleared after each call, so a consumer
                    // must not keep a reference to it.
                    resultConsumer.accept(datas);
                    datas.clear();
                }
            }
            // Determine whether the last parse results need callback to Plugins
            if (!datas.isEmpty()) {
                // The final partial batch is sent here; when the count is an exact multiple of the
                // batch size, nothing is left to send.
                resultConsumer.accept(datas);
            }
        } catch (Exception e) {
            // Errors from the iterator or the consumer are logged with their cause and rethrown as
            // SyncException without the cause attached.
            LOGGER.error("parse data failed.", e);
            throw new SyncException("parse data failed");
        }
    }

    private void compare(
        InvResType resType, List<File> invFiles, List<File> relFiles) throws CompException {
        LOGGER.info("Begin compare res: {}", resType);
        try {
            IDataComp compare = new DataComp();
            // Each comparison runs only when files exist, so a type with no output data touches
            // the database compare for neither resources nor relations.
            if (!invFiles.isEmpty()) {
                String uniqueModelName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
                compare.compareResourceToDB(resType, uniqueModelName, invFiles, Collections.emptyList());
            }
            if (!relFiles.isEmpty()) {
                // Relation rows are compared using SRCRESID and DSTRESID as their endpoint fields.
                compare.compareRelationToDB(resType, "SRCRESID", "DSTRESID", relFiles, Collections.emptyList());
            }
        } finally {
            LOGGER.info("End compare res: {}", resType);
        }
    }
}

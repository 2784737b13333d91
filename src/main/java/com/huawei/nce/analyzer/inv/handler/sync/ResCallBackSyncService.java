/*
 * Reads the comparison output files for one resource type and passes their rows, in batches, to
 * the plugin change handlers that depend on that type. Files sit under a directory split into
 * "res" and "link", then into add, delete and update. Resource add/delete rows come from CSV,
 * resource update rows from JSON lines, and relation add/delete rows from CSV. For each batch it
 * finds the affected handlers through the model graph, keeps those whose plugin lists the changed
 * type as a pre-order type, calls the handler method matching the action, and stores each result
 * through the DAO. The input files are deleted once their batches have been handed on.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.alibaba.fastjson.JSONObject;
import com.huawei.baize.base.io.FileListUtils;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.ResChgDao;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.PluginManager;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtResource;
import com.huawei.nce.analyzer.inv.model.AnlyModelProperty;
import com.huawei.nce.analyzer.inv.model.AnlyModelResource;
import com.huawei.nce.analyzer.inv.model.IAnlyModelGraph;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.check.CheckedConsumer;
import com.misara.cbb.sdk.check.ExceptionWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResCallBackSyncService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ResCallBackSyncService.class);

    /**
     * Batch size for both readers. For example, 2500 rows are passed on as batches of 1000, 1000
     * and 500.
     */
    private static final int BATCH_PROCESS_DATA_NUM = 1000;

    /**
     * Root of the comparison output. A full directory is this root plus the resource type name,
     * then "res" or "link", then "add", "delete" or "update".
     */
    private static final String OUTPUT_DIR = DefaultEnvUtil.getAppTmpDir()
            + "/resource/comparation/result" + File.separator;

    @Autowired
    private IAnlyModelGraph graph;

    @Autowired
    private PluginManager pluginMgr;

    @Autowired
    private ResChgDao dao;

    /**
     * Call back plugin for add/delete/update compare res
     *
     * @param resType resType
     * @throws Exception Exception
     */
    public void callBackSyncTask(InvResType resType) throws Exception {
        // Resource changes are sent before relation changes. An exception from the resource step
        // stops the relation step from running.
        callBackResSyncTask(resType);
        callBackRelSyncTask(resType);
    }

    /**
     * Directories are handled in the order add, delete, update, and an empty listing is skipped.
     * Add and delete files are CSV, while update files are read as JSON lines.
     */
    public void callBackResSyncTask(InvResType resType) throws Exception {
        // add delete update
        List<Path> addFiles = FileListUtils.listFiles(
                Paths.get(OUTPUT_DIR + resType.getResType() + File.separator + "res" + File.separator + "add"));
        List<Path> delFiles = FileListUtils.listFiles(
                Paths.get(OUTPUT_DIR + resType.getResType() + File.separator + "res" + File.separator + "delete"));
        List<Path> updateFiles = FileListUtils.listFiles(
                Paths.get(OUTPUT_DIR + resType.getResType() + File.separator + "res" + File.separator + "update"));
        LOGGER.info("get compare result,addFiles: {}, delFiles: {}, updateFiles: {}", addFiles, delFiles, updateFiles);
        if (!addFiles.isEmpty()) {
            readInvCsvDatas("add", resType, addFiles);
        }
        if (!delFiles.isEmpty()) {
            readInvCsvDatas("delete", resType, delFiles);
        }
        if (!updateFiles.isEmpty()) {
            // The handler carries both the current batch and the task. readJsonDatas stores each
            // batch on the handler and then runs the task, so the task reads the batch from the
            // handler rather than taking a parameter.
            BatchJsonHandler handler = new BatchJsonHandler();
            RunTask task = () -> {
                List<Map<String, Object>> datas = handler.getDatas();
                if (!datas.isEmpty()) {
                    callBackDependRes("update", resType, datas);
                }
            };
            handler.setTask(task);
            readJsonDatas(handler, updateFiles);
            // Update files are deleted only after every file in the list has been read without an
            // exception.
            clearOverdueFiles(updateFiles);
        }
    }

    /**
     * Relation changes have no update directory, and callbackRelation accepts only "add" and
     * "delete".
     */
    public void callBackRelSyncTask(InvResType resType) throws Exception {
        // relation add delete
        List<Path> addFiles = FileListUtils.listFiles(
                Paths.get(OUTPUT_DIR + resType.getResType() + File.separator + "link" + File.separator + "add"));
        List<Path> delFiles = FileListUtils.listFiles(
                Paths.get(OUTPUT_DIR + resType.getResType() + File.separator + "link" + File.separator + "delete"));
        LOGGER.info("get compare result,addFiles: {}, delFiles: {}", addFiles, delFiles);
        if (!addFiles.isEmpty()) {
            readRelCsvDatas("add", resType, addFiles);
        }
        if (!delFiles.isEmpty()) {
            readRelCsvDatas("delete", resType, delFiles);
        }
    }

    /**
     * Read data from inv csv file
     *
     * @param action action
     * @param resType resType
     * @param dstFileList files
     * @throws Exception Exception
     */
    public void readInvCsvDatas(String action, InvResType resType, List<Path> dstFileList) throws Exception {
        // The reader is closed by try-with-resources. Because clearOverdueFiles runs inside the
        // block, files are deleted only if every batch was processed without an exception.
        try (ResDataReader dataReader = new ResDataReader(resType)) {
            Iterator<Map<String, Object>> iter = dataReader.readResCsvDatas(dstFileList);
            parse(iter, batch -> callBackDependRes(action, resType, batch));
            clearOverdueFiles(dstFileList);
        }
    }

    /**
     * Read data from relation csv file
     *
     * @param action action
     * @param resType resType
     * @param dstFileList files
     * @throws Exception Exception
     */
    public void readRelCsvDatas(String action, InvResType resType, List<Path> dstFileList) throws Exception {
        try (ResDataReader dataReader = new ResDataReader(resType)) {
            Iterator<InvRelationModel> iter = dataReader.readRelCsvDatas(dstFileList);
            // The relation type is built from the resource type's owner and its type name, so
            // relations are looked up under the same name as the resource.
            parse(iter, batch -> callBackDependRelation(action,
                    new InvRelationType(resType.getOwner(), resType.getResType()), batch));
            clearOverdueFiles(dstFileList);
        }
    }

    /**
     * Each line must hold a JSON array, and elements that are not maps are skipped. A batch is
     * flushed whenever it reaches 1000 entries and again at the end of each file, so no batch
     * spans two files. The task receives the same list object each time, and that list is cleared
     * after the task returns.
     */
    public void readJsonDatas(BatchJsonHandler handler, List<Path> dstFileList) throws Exception {
        List<Map<String, Object>> rowData = new ArrayList<>(0);
        for (Path jsonFile : dstFileList) {
            String jsonFilePath = jsonFile.toFile().getCanonicalPath();
            try (BufferedReader reader = Files.newBufferedReader(Paths.get(jsonFilePath), StandardCharsets.UTF_8)) {
                String row;
                while ((row = reader.readLine()) != null) {
                    List<?> data = JSONObject.parseObject(row, List.class);
                    for (Object obj : data) {
                        if (!(obj instanceof Map<?, ?>)) {
                            continue;
                        }
                        final Map<String, Object> tempData = (Map<String, Object>) obj;
                        rowData.add(tempData);
                        if (rowData.size() >= BATCH_PROCESS_DATA_NUM) {
                            handler.setDatas(rowData);
                            if (handler.getTask() != null) {
                                handler.getTask().run();
                            }
                            rowData.clear();
                        }
                    }
                }
                // Flushes the remainder of this file. For example, a file with 1200 entries gives
                // one batch of 1000 here in the loop and one of 200 at this point.
                if (!rowData.isEmpty()) {
                    handler.setDatas(rowData);
                    if (handler.getTask() != null) {
                        handler.getTask().run();
                    }
                    rowData.clear();
                }
            }
        }
    }

    /**
     * Call back depend resource
     *
     * @param resType resource type
     * @param action action
     * @param datas data
     */
    public void callBackDependRes(String action, InvResType resType, List<Map<String, Object>> datas) {
        LOGGER.info("[ResCallBackSync] resType: {}, data size: {}", resType.getResType(), datas.size());
        processDependRes(action, resType, datas);
        LOGGER.info("[ResCallBackSync] process DependRes finish");
    }

    /**
     * Call back depend relation
     *
     * @param relType relation type
     * @param action action
     * @param relations data
     */
    public void callBackDependRelation(String action, InvRelationType relType, List<InvRelationModel> relations) {
        LOGGER.info("[ResCallBackSync] resType: {}, data size: {}", relType.getRelationName(), relations.size());
        processDependRelation(action, relType, relations);
        LOGGER.info("[ResCallBackSync] process DependRelation finish");
    }

    /**
     * Groups iterator items into batches and hands each batch to the consumer. The first null item
     * ends reading, even if the iterator has more. The same list object is reused and cleared
     * after each call. With exactly 1000 items, one batch is sent and no trailing call follows,
     * because the list is empty afterwards.
     */
    private <T> void parse(Iterator<T> iter, CheckedConsumer<List<T>> resultConsumer) throws Exception {
        List<T> datas = new ArrayList<>(BATCH_PROCESS_DATA_NUM);
        while (iter.hasNext()) {
            T data = iter.next();
            if (data == null) {
                break;
            }
            datas.add(data);
            if (datas.size() == BATCH_PROCESS_DATA_NUM) {
                resultConsumer.accept(datas);
                datas.clear();
            }
        }
        if (!datas.isEmpty()) {
            resultConsumer.accept(datas);
        }
    }

    /**
     * When no handler is affected, the method returns after logging. Otherwise each handler call
     * is wrapped by ExceptionWrapper.accept, with a message naming that handler's resource type.
     */
    private void processDependRes(String action, InvResType srcResType, List<Map<String, Object>> datas) {
        Collection<IResChgHandler> handlers = getAffectHandlers(srcResType, datas);
        List<String> handlerInfos = handlers.stream()
                .map(IResChgHandler::toStringEx)
                .collect(Collectors.toList());
        LOGGER.info("[ResCallBackSync] resType：{} affect handlers: {}", srcResType, handlerInfos.toString());
        if (handlers.isEmpty()) {
            return;
        }
        handlers.forEach(ExceptionWrapper.accept(
                handler -> callbackRes(action, srcResType, handler, datas),
                handler -> "Depend plugin add data failed, resType = " + handler.getResType()));
    }

    /**
     * Find out the plugins affected by this resource change
     *
     * @param resType resource that changed
     * @param datas   datas
     * @return plugins who is effect by this resource change
     */
    private Collection<IResChgHandler> getAffectHandlers(InvResType resType, List<Map<String, Object>> datas) {
        // The unique-key column is left out, so only the other changed properties decide which
        // dependents are affected.
        String uuidName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);

        // The property names are the union of keys across the whole batch. A column present in any
        // row counts for the batch.
        Collection<String> propTypes = datas.stream()
                .flatMap(data -> data.keySet().stream())
                .filter(resName -> !uuidName.equals(resName))
                .collect(Collectors.toSet());

        // From the properties that depend on the changed ones, a property is kept only when its
        // plugin resource, looked up by the source type and the property's app name, lists the
        // property's owner type among its pre-order types. Each surviving owner resource is
        // collected once.
        Set<AnlyModelResource> relatedResTypes = graph.getDependOnProperties(resType, propTypes)
                .stream()
                .filter(prop -> {
                    InvResType res = prop.getParent().getResType();
                    String appName = prop.getParent().getAppName();
                    Optional<ExtResource> optional = PluginAssistant.getInstance().getResource(
                            resType.toString(), appName);
                    return optional.isPresent() && optional.get()
                            .getPreOrderResTypes()
                            .contains(res);
                })
                .map(AnlyModelProperty::getParent)
                .collect(Collectors.toSet());

        // Handlers are collected into a set, so a handler reached through several resources is
        // called once per batch.
        return relatedResTypes.stream()
                .map(res -> pluginMgr.getHandlers(res.getResType(), res.getAppName()))
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
    }

    private void callbackRes(String action, InvResType dependResType, IResChgHandler handler,
            List<Map<String, Object>> datas) {
        LOGGER.info("[ResCallBackSync] resType：{}, action:{}, before calback plugin:{} data :{}",
                dependResType.getResType(), action, handler.toStringEx(), JsonUtil.toJson(datas));
        ResChgResult result;
        // The action string chooses the handler method. Any value other than "add", "delete" or
        // "update" throws IllegalArgumentException.
        switch (action) {
            case "add":
                result = handler.handleResAdd(dependResType, datas);
                break;
            case "delete":
                result = handler.handleResDelete(dependResType, datas);
                break;
            case "update":
                result = handler.handleResUpdate(dependResType, datas);
                break;
            default:
                throw new IllegalArgumentException("Not support action: " + action);
        }
        LOGGER.info("[ResCallBackSync] resType：{}, action:{}, after calback plugin:{} data :{}",
                dependResType.getResType(), action, handler.toStringEx(), JsonUtil.toJson(result));
        // The result is stored under the handler's own resource type, not under the source type
        // that changed.
        dao.handle(handler.getResType(), result);
    }

    private void processDependRelation(String action, InvRelationType srcRelType, List<InvRelationModel> datas) {
        // A set is used so that a handler found through several dependent resources is called only
        // once.
        Collection<IResChgHandler> handlers = new HashSet<>();
        graph.getDependOnResources(srcRelType)
                .stream()
                .filter(anlyModelResource -> {
                    InvResType res = anlyModelResource.getResType();
                    // This lookup uses only the relation name as a type string and may return
                    // several plugin resources. A dependent resource is kept when any of them
                    // lists its type as a pre-order type.
                    Collection<ExtResource> resources = PluginAssistant.getInstance()
                            .getResource(new InvResType(srcRelType.getOwner(), srcRelType.getRelationName())
                                    .toString());
                    return resources.stream()
                            .anyMatch(resource -> resource.getPreOrderResTypes().contains(res));
                })
                .forEach(resource -> handlers.addAll(pluginMgr.getHandlers(resource.getResType(),
                        resource.getAppName())));
        List<String> handlerInfos = handlers.stream()
                .map(IResChgHandler::toStringEx)
                .collect(Collectors.toList());
        LOGGER.info("[ResCallBackSync] relationType：{} affect handlers: {}", srcRelType, handlerInfos.toString());
        if (handlers.isEmpty()) {
            return;
        }
        handlers.forEach(ExceptionWrapper.accept(
                handler -> callbackRelation(handler, action, srcRelType, datas),
                handler -> "Depend plugin add relation data failed, resType = " + handler.getResType()));
    }

    private void callbackRelation(IResChgHandler handler, String action, InvRelationType relType,
            List<InvRelationModel> relationModels) {
        LOGGER.info("[ResCallBackSync] relType：{}, action:{}, brefore calback plugin:{} data :{}",
                relType.getRelationName(), action, handler.toStringEx(), relationModels);
        ResChgResult result;
        // Relations support only add and delete, so an "update" action here throws
        // IllegalArgumentException.
        switch (action) {
            case "add":
                result = handler.handleRelationAdd(relType, relationModels);
                break;
            case "delete":
                result = handler.handleRelationDelete(relType, relationModels);
                break;
            default:
                throw new IllegalArgumentException("Not support action: " + action);
        }
        LOGGER.info("[ResCallBackSync] relType：{}, action:{}, after calback plugin:{} data :{}",
                relType.getRelationName(), action, handler.toStringEx(), JsonUtil.toJson(result));
        // The result is stored under the relation expressed as a resource type (owner plus
        // relation name).
        dao.handle(new InvResType(relType.getOwner(), relType.getRelationName()), result);
    }

    /**
     * A failed delete is only logged, so that file remains and would be listed again on the next
     * run.
     */
    private void clearOverdueFiles(List<Path> files) {
        for (Path file : files) {
            boolean success = file.toFile().delete();
            LOGGER.info("Delete file: {}, {}", file.getFileName(), success);
        }
    }
}

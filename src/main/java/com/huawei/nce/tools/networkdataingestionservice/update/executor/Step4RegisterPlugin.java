/*
 * Installs the plugin contents of an unpacked update package in two branches that share the step's
 * context. The webnic branch copies jars into the local plugin directory and reloads plugins from
 * pipeline.json. The unicollect branch copies each zip plugin, with its .cms and .crl companions,
 * into local HFS, pushes them to the HFS server, and then posts the zip path to a manager REST
 * service. Each branch builds a PluginPO from package.json and inserts or updates it. Only when
 * both branches succeed are the collect data rows owned by the new plugin id deleted; sync
 * failures are kept as one PLUGIN_SYNC_DATA system task.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemGroupDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.PluginDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SuccessRsp;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.plugin.PluginMgr;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.IngestionHfsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.event.Level;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 安装包处理插件
 *
 **/
public class Step4RegisterPlugin extends AbsUpdateStep {
    private static final Logger LOGGER = NICLogFactory.getLogger(Step4RegisterPlugin.class);

    /**
     * Each DAO below is looked up through SpringBeanUtil when the step object is constructed, so
     * the field has a value even when the step is created with new rather than injected.
     */
    @Autowired
    private final PluginDao pluginDao = SpringBeanUtil.getInstance().getBean(PluginDao.class);

    @Autowired
    private final CollectItemDao collectItemDao = SpringBeanUtil.getInstance().getBean(CollectItemDao.class);

    @Autowired
    private final CollectTemplateItemDao itemDao = SpringBeanUtil.getInstance().getBean(CollectTemplateItemDao.class);

    @Autowired
    private final CollectItemGroupDao ciGroupDao = SpringBeanUtil.getInstance().getBean(CollectItemGroupDao.class);

    @Autowired
    private final SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);

    /**
     * 执行包处理插件逻辑
     *
     * @return 返回是否执行正常
     **/
    @Override
    public UpdateResult execute() {
        // The first permission set is applied before the webnic jars are copied in; the second is
        // applied after that copy, so it also covers the jars just copied, and only then does the
        // unicollect branch run.
        modifyPermission(GlobalConstant.getPermission750());
        UpdateResult webnicResult = handlePluginToWebNic();
        modifyPermission(GlobalConstant.getPermission550());
        UpdateResult unicollectResult = handlePluginToUnicollect();

        // The unicollect branch runs even when the webnic branch failed. A unicollect failure is
        // reported first, and if both branches fail it wins. Old collect data is removed only when
        // both branches succeed.
        if (webnicResult.getStatus() && unicollectResult.getStatus()) {
            deleteBySource(context.getNewPluginInfo().getId());
            return unicollectResult;
        } else if (!unicollectResult.getStatus()) {
            return unicollectResult;
        }
        return webnicResult;
    }

    /**
     * Only top-level entries of the plugin directory are changed, and nothing is done on hosts
     * whose os.name contains "Windows". A null listing (missing or unreadable directory) returns
     * silently. The first failing file stops the loop and is the one logged, so files later in the
     * array keep their old permissions.
     */
    private void modifyPermission(Set<PosixFilePermission> permission) {
        String os = System.getProperty("os.name");
        if (!os.contains("Windows")) {

            // 获取目录下所有文件对象数组
            File[] pluginFiles = Paths.get(GlobalConstant.PLUGIN_PATH).toFile().listFiles();
            if (pluginFiles == null) {
                return;
            }
            // 遍历数组
            String fileName = "";
            try {
                for (File file : pluginFiles) {
                    fileName = file.getName();
                    Files.setPosixFilePermissions(file.toPath(), permission);
                }
                // 遍历数组结束
            } catch (IOException | UnsupportedOperationException e) {
                LOGGER.error("modify plugin jar {} permission fail.", fileName);
            }
        }
    }

    /**
     * The uuid maps of the plugin's items and groups are read and stored on the shared context
     * before any delete, because once the rows below are gone they can no longer be looked up by
     * source.
     */
    private void deleteBySource(String pluginId) {
        context.setOldUuidMap(collectItemDao.getCollectItemMapBySource(pluginId));
        context.setOldGroupUuidMap(ciGroupDao.getGroupMapBySource(pluginId));

        collectItemDao.deleteCollectScriptsBySource(pluginId);
        collectItemDao.delCollectItemBySource(pluginId);
        ciGroupDao.delCollect2GroupRelationBySource(pluginId);
        ciGroupDao.delCollectGroupBySource(pluginId);
        itemDao.deleteTemplateItemBySource(pluginId);
    }

    /**
     * 处理webNic 目录下jar包
     *
     * @return 处理结果
     */
    private UpdateResult handlePluginToWebNic() {
        // A package without plugin/webnic counts as success. A webnic directory without
        // pipeline.json is reported as a missing file.
        String webnicPath = "plugin" + File.separator + "webnic";
        File pluginDir = new File(context.getUpdateFilePath() + File.separator + webnicPath);
        if (!pluginDir.exists()) {
            return new UpdateResult(true);
        }
        File jsonFile = new File(
            context.getUpdateFilePath() + File.separator + webnicPath + File.separator + "pipeline.json");
        if (!jsonFile.exists()) {
            LOGGER.error("handleWebNic file error. pipeline.json not exists");
            return new UpdateResult(false, EnumUpdateErrorType.FILE_NOT_EXIST_OR_NOT_ZIP, Level.ERROR);
        }
        // Only *.jar files directly inside the webnic directory are taken; subdirectories are not
        // searched.
        Collection<File> pluginFiles = FileUtils.listFiles(pluginDir, new String[] {"jar"}, false);
        OperResult operResult = updateWebNicPlugin(pluginFiles);
        if (!operResult.getStatus()) {
            return new UpdateResult(false, EnumUpdateErrorType.INVALID_PKG_DESC_FILE, Level.ERROR);
        }
        try {
            String jsonContent = FileUtils.readFileToString(jsonFile, StandardCharsets.UTF_8);
            // pipeline.json must be a flat object of string to string. The parsed map is handed to
            // PluginMgr only after the jars were copied into the plugin directory, so the reload
            // sees the new files.
            Map<String, String> pluginRelationMap = JacksonUtils.unMarshal(jsonContent,
                new MapResultReference());
            PluginMgr.getInstance().loadPlugins(pluginRelationMap);
        } catch (IOException e) {
            LOGGER.error("reload plugin error.", e);
            return new UpdateResult(false, EnumUpdateErrorType.INVALID_PKG_DESC_FILE, Level.ERROR);
        }
        // 获取package.json文件内容
        File packageJson = new File(context.getUpdateFilePath() + File.separator + "package.json");
        // package.json sits at the package root and is read again by the unicollect branch, so
        // both branches write the same plugin row.
        JSONObject obj = getFileJson(packageJson);
        // 获取package信息
        PluginPO packageInfo = getPackageInfo(obj);
        // 安装包描述信息添加到数据库中
        if (!addOrUpdatePluginInfo(packageInfo)) {
            return new UpdateResult(false, EnumUpdateErrorType.FILE_NOT_EXIST_OR_NOT_ZIP, Level.ERROR);
        }
        return new UpdateResult(true);
    }

    /**
     * An empty jar list is a success. Each jar is copied into the canonical form of PLUGIN_PATH,
     * replacing a file of the same name. The first copy error returns failure, and jars copied
     * before it stay in place.
     */
    private OperResult updateWebNicPlugin(Collection<File> pluginFiles) {
        OperResult operResult = new OperResult();
        if (CollectionUtil.isEmpty(pluginFiles)) {
            operResult.setStatus(true);
            return operResult;
        }
        for (File pluginFile : pluginFiles) {
            String fileName = pluginFile.getName();
            if (!fileName.endsWith("jar")) {
                continue;
            }
            try {
                LOGGER.info("copy webnic jar to local: fileName = {}", fileName);
                FileUtils.copyFileToDirectory(pluginFile,
                    new File(new File(GlobalConstant.PLUGIN_PATH).getCanonicalPath()));
            } catch (IOException e) {
                LOGGER.error("copyFileToDirectory IOException ", e);
                operResult.setStatus(false);
                return operResult;
            }
        }
        operResult.setStatus(true);
        return operResult;
    }

    /**
     * 处理unicollect 目录下插件包同步更新
     *
     * @return 处理结果
     */
    private UpdateResult handlePluginToUnicollect() {
        // The unicollect directory is searched non-recursively for zip, cms and crl files, and a
        // package without it counts as success.
        File pluginDir = new File(context.getUpdateFilePath() + File.separator + "plugin/unicollect");
        if (!pluginDir.exists()) {
            return new UpdateResult(true);
        }
        Collection<File> pluginFiles = FileUtils.listFiles(pluginDir, new String[] {"zip", "cms", "crl"}, false);
        File jsonFile = new File(context.getUpdateFilePath() + File.separator + "package.json");
        // 获取package.json文件内容
        JSONObject obj = getFileJson(jsonFile);
        // 获取package信息
        PluginPO packageInfo = getPackageInfo(obj);
        OperResult operResult = updatePlugin(pluginFiles, packageInfo);
        if (!operResult.getStatus()) {
            return new UpdateResult(false, EnumUpdateErrorType.INVALID_PKG_DESC_FILE, Level.ERROR);
        }
        // resource_query.json is optional; when present its JSON text is stored as the extended
        // parameter. This happens only after the plugin sync succeeded, and because this branch
        // runs second, its write is the one that remains in the plugin row.
        File resourceQueryFile = new File(context.getUpdateFilePath() + File.separator + "conf" + File.separator
            + "resource_query.json");
        if (resourceQueryFile.exists()) {
            packageInfo.setExtendedParam(getFileJson(resourceQueryFile).toJSONString());
        }

        // 安装包描述信息添加到数据库中
        if (!addOrUpdatePluginInfo(packageInfo)) {
            return new UpdateResult(false, EnumUpdateErrorType.FILE_NOT_EXIST_OR_NOT_ZIP, Level.ERROR);
        }
        return new UpdateResult(true);
    }

    /**
     * 安装包描述信息添加到数据库中
     *
     * @param packageInfo 入参
     * @return boolean
     */
    private boolean addOrUpdatePluginInfo(PluginPO packageInfo) {
        // 新增或更新package信息
        PluginPO currentPackage = pluginDao.selectByPluginID(packageInfo.getPluginId());
        if (currentPackage == null) {
            pluginDao.insert(packageInfo);
        } else {
            pluginDao.update(currentPackage.getId(), packageInfo);
        }
        return true;
    }

    /**
     * 获取json文件内容
     *
     * @param file 入参
     * @return com.alibaba.fastjson.JSONObject
     */
    private JSONObject getFileJson(File file) {
        // A read error is only logged; the content then stays null and that null is passed to the
        // parser.
        String jsonContent = null;
        try {
            jsonContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("readFileToString IOException");
        }
        return JSONObject.parseObject(jsonContent);
    }

    /**
     * 处理plugin下的文件
     *
     * @param pluginFiles 入参
     * @return 处理结果
     */
    private OperResult updatePlugin(Collection<File> pluginFiles, PluginPO packageInfo) {
        // Only .zip files drive the loop; .cms and .crl files are skipped here and picked up as
        // companions of their zip in verifyAndSyncPluginFile. Every zip of the package goes under
        // one HFS directory named after the plugin id.
        OperResult operResult = new OperResult();
        if (CollectionUtil.isEmpty(pluginFiles)) {
            operResult.setStatus(true);
            return operResult;
        }
        for (File pluginFile : pluginFiles) {
            String fileName = pluginFile.getName();
            String path = "/unicollect/nwdata/plugin" + File.separator + packageInfo.getPluginId();
            if (!fileName.endsWith(".zip")) {
                continue;
            }
            // The plugin id must resolve strictly below the base directory. For example, id "../x"
            // normalizes to /unicollect/nwdata/x and is rejected, and an empty id normalizes to
            // the base itself and is rejected too.
            if (!isInsideDir("/unicollect/nwdata/plugin", path)) {
                LOGGER.error("invalid plugin id, fileName: {}", fileName);
                operResult.setStatus(false);
                return operResult;
            }
            try {
                // Only failures that carry an error code (an HFS server sync error) are recorded
                // as a system task. A wrong companion count or a local copy error returns failure
                // without a record.
                operResult = verifyAndSyncPluginFile(pluginFiles, fileName, path);
                if (!operResult.getStatus()) {
                    if (StringUtils.isNotEmpty(operResult.getErrorCode())) {
                        LOGGER.error("syn plugin file to hfs failed. fileName: {}", fileName);
                        recordPluginSync(operResult.getErrorCode());
                    }
                    return operResult;
                }

                String zipPath = path + File.separator + pluginFile.getName();
                RestfulParametes requestParams = new RestfulParametes();
                // The request body is the zip's HFS path marshalled as a JSON string, e.g.
                // "/unicollect/nwdata/plugin/p1/a.zip" for plugin id p1 and file a.zip.
                requestParams.setRawData(JsonUtil.marshal(zipPath));
                // plugin插件更新处理
                SuccessRsp successRsp = RestfulUtil.getResponseObject("/rest/unicollectmanagerservice/v1/mdt/ocd/",
                    requestParams, null, "post", SuccessRsp.class);
                if (null == successRsp) {
                    LOGGER.error("Update plugin file failed. SuccessRsp is null.");
                    operResult.setStatus(false);
                    // A null response is recorded with a fixed text in place of a numeric code.
                    recordPluginSync("manager service unavailable");
                    return operResult;
                }
                if (successRsp.getErrorCode().equals("200")) {
                    // A successful update removes the PLUGIN_SYNC_DATA task, clearing a failure
                    // left by an earlier run.
                    systemTaskDao.deleteByTaskId(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA.name());
                    operResult.setStatus(true);
                } else {
                    LOGGER.error("Update plugin file failed, successRsp errorCode is {}.", successRsp.getErrorCode());
                    recordPluginSync(successRsp.getErrorCode());
                    operResult.setStatus(false);
                    return operResult;
                }
            } catch (IOException e) {
                LOGGER.error("updatePlugin IOException ");
                operResult.setStatus(false);
                return operResult;
            }
        }
        operResult.setStatus(true);
        return operResult;
    }

    /**
     * Both paths are normalized before comparing, so ".." segments cannot move the target outside.
     * Path.startsWith compares whole name elements: "/a/bc" is not inside "/a/b".
     */
    private static boolean isInsideDir(String baseDir, String targetPath) {
        Path base = Paths.get(baseDir).normalize();
        Path target = Paths.get(targetPath).normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    private OperResult verifyAndSyncPluginFile(Collection<File> pluginFiles, String fileName, String path) {
        OperResult operResult = new OperResult();

        // Companions are matched by name prefix: for "a.zip" the files "a.zip", "a.zip.cms" and
        // "a.zip.crl" give exactly three. Any other count, e.g. a missing .crl or an extra file
        // such as "a.zip.old.zip", fails with no error code.
        List<File> pluginFileList = pluginFiles.stream().filter(item -> item.getName().startsWith(fileName)).collect(Collectors.toList());
        // 校验
        if (pluginFileList.size() != 3) {
            operResult.setStatus(false);
            return operResult;
        }

        // 将升级包插件文件同步到本地hfs
        if (!copyFileToLocalHFS(path, pluginFileList, operResult)) {
            return operResult;
        }

        LOGGER.info("start to syn plugin file to hfs sever. fileName: {}", fileName);
        String pluginFilePath = path + File.separator + fileName;
        // The signature and revocation files are pushed before the zip, so if either fails to sync
        // the zip is never sent to the server.
        operResult = syncPluginFileToServer(fileName + ".cms", path, pluginFileList, pluginFilePath + ".cms");
        if (!operResult.getStatus()) {
            return operResult;
        }
        operResult = syncPluginFileToServer(fileName + ".crl", path, pluginFileList, pluginFilePath + ".crl");
        if (!operResult.getStatus()) {
            return operResult;
        }
        operResult = syncPluginFileToServer(fileName, path, pluginFileList, pluginFilePath);
        if (!operResult.getStatus()) {
            return operResult;
        }

        operResult.setStatus(true);
        return operResult;
    }

    /**
     * HFSUtil.syncToServer signals success with 0. Any other code makes this method pass the whole
     * file group and its directory to IngestionHfsUtil.clearHfsFile, and the code is returned as
     * text so the caller can record it. fileName is used only in the log.
     */
    private OperResult syncPluginFileToServer(String fileName, String path, List<File> pluginFileList,
        String pluginFilePath) {
        OperResult operResult = new OperResult();

        int errorCode = HFSUtil.syncToServer(pluginFilePath, true);
        if (errorCode != 0) {
            LOGGER.error("sync to hfs server failed. fileName: {}, errorCode: {}", fileName, errorCode);
            IngestionHfsUtil.clearHfsFile(pluginFileList, path);
            operResult.setStatus(false);
            operResult.setErrorCode(String.valueOf(errorCode));
            return operResult;
        }

        operResult.setStatus(true);
        return operResult;
    }

    /**
     * The task id is the type name, so at most one such task exists. When one is already present
     * nothing is written, so the first recorded error code is kept until a successful update
     * deletes the task.
     */
    private void recordPluginSync(String errorCode) {
        // 记录到系统任务
        if (systemTaskDao.getSystemTask(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA.name()) == null) {
            SystemTaskDO systemTask = new SystemTaskDO();
            systemTask.setId(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA.name())
                .setStatus(SystemTaskViewInfo.StatusEnum.FAILED)
                .setType(SystemTaskBase.TypeEnum.PLUGIN_SYNC_DATA)
                .setParam(errorCode).setCreateTime(System.currentTimeMillis())
                .setCreator("admin");
            systemTaskDao.insertSystemTask(systemTask);
        }
    }

    /**
     * Files go to HFS root + path in canonical form, keeping their modification dates. Status is
     * written to operResult only on failure, after the files listed for this group are removed
     * from local HFS; on success the caller overwrites the status later.
     */
    private boolean copyFileToLocalHFS(String path, List<File> pluginFiles, OperResult operResult) {
        try {
            for (File file : pluginFiles) {
                String name = file.getName();
                LOGGER.info("copyFileToLocalHFS: fileName={}", name);
                FileUtils.copyFileToDirectory(file, new File(new File(HFSUtil.getHFSRoot() + path).getCanonicalPath()),
                    true);
            }
        } catch (IOException e) {
            LOGGER.error("copyFileToLocalHFS IOException ");
            operResult.setStatus(false);
            IngestionHfsUtil.deleteLocalHFSFile(path, pluginFiles);
            return false;
        }
        return true;
    }

    /**
     * package.json keys map one to one onto the PluginPO. The dependency name is always
     * "platform", and its version is read from dependency.platform, so package.json is expected to
     * hold a dependency object.
     */
    private PluginPO getPackageInfo(JSONObject obj) {
        PluginPO packageInfo = new PluginPO();
        packageInfo.setPluginId(obj.getString("id"));
        packageInfo.setPluginNameZh(obj.getString("name_zh"));
        packageInfo.setPluginNameEn(obj.getString("name_en"));
        packageInfo.setPluginDescZh(obj.getString("desc_zh"));
        packageInfo.setPluginDescEn(obj.getString("desc_en"));
        packageInfo.setResource(obj.getString("resource"));
        packageInfo.setPluginVersion(obj.getString("version"));
        JSONObject dependency = obj.getJSONObject("dependency");
        packageInfo.setDependency("platform");
        packageInfo.setDependencyVersion(dependency.getString("platform"));
        return packageInfo;
    }

    /**
     * Returns null instead of throwing when the file cannot be read, and logs only the file name
     * and the exception message.
     */
    @Override
    protected <T> T parseJsonFileContent(File file, Class<T> type) {
        try {
            String jsonContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            return JacksonUtils.unMarshal(jsonContent, type);
        } catch (IOException e) {
            LOGGER.error("read json file {} failed: {}", file.getName(), e.getMessage());
            return null;
        }
    }

    /**
     * The subclass keeps the generic type Map<String, String> at runtime, so JacksonUtils can
     * build a typed map despite erasure.
     */
    static class MapResultReference extends TypeReference<Map<String, String>> {
    }
}

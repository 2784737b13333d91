/*
 * Receives chunked multipart uploads of a driver package made of a .zip, a .cms and a .crl file,
 * reassembles each file under its configured path, and verifies the package before the driver
 * upgrade is run or cancelled. Upload parts are buffered per client address in itemsListMapNew.
 * Each reassembled file is registered in uploadFileMap under a generated key, which later steps
 * resolve back to a path; the constructor starts a background task that is handed the same map.
 * uploadFile returns the package info together with a file_id equal to the package name, which is
 * the same name updateDriver takes as driverName; clearDriverFolder is the cancel path, and both
 * of those set COLLECT_PLUGIN_UPDATE_STATE to FINISHED. Most failures are reported by filling an
 * UpgradeResult with an error code and an i18n key rather than by throwing.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadservice;

import com.alibaba.fastjson.JSONObject;
import com.huawei.baize.base.string.StringCheckUtils;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.PluginDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;
import com.huawei.nce.tools.networkdataingestionservice.model.PluginDTO;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemUpdateVersion;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateConstant;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.RestResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UpgradeResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadConfig;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadFile;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.CheckingPackageUtil;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.CommonMethod;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileOperation;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferConfig;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferServiceImplExtendUtil;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferUtil;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.HttpUtil;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.ImplExtendUtil;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.RestTransferUtil;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadvertify.CasstteRulesCheck;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 文件传输接口定义实现
 */
@Component
public class FileTransferServiceImpl implements IFileTransferService {

    /**
     * 清理缓冲区的默认定时时间
     */
    private static final int DEFAULT_TIMEOUT = 30000;
    private static final Logger LOGGER = NICLogFactory.getLogger(FileTransferServiceImpl.class);
    /**
     * i18n key used as the operation-log source of the recorders and, once resolved, as the log's
     * target object.
     */
    private static final String OPERATIONLOG_SOURCE_UPDATEONFIG = "operationlog.source.scriptUpdate";

    /**
     * Buffered upload parts, keyed by client address, then by file name, holding the chunks
     * received so far; each chunk is the list of form items of one file block. The map is handed
     * to ImplExtendUtil.getItemsList, and entries are removed by clearFile.
     */
    private final Map<String, Map<String, List<List<FileItem>>>> itemsListMapNew = new ConcurrentHashMap<>();
    /**
     * Guards the temp-directory creation in uploadTmpFileCheck and the eviction in checkFileMap,
     * so concurrent requests do not interleave in those steps.
     */
    private final Object lock = new Object();
    /**
     * Reassembled files keyed by the generated key id. The timeout thread started in the
     * constructor holds this same instance, and the whole map is emptied on a failed upload or a
     * cancel.
     */
    private final Map<String, UploadFile> uploadFileMap = new ConcurrentHashMap<>();
    /**
     * Upload parameters by config id, read once at construction; the config id a request uses
     * comes from the field name of item 2 of each file block.
     */
    private final Map<String, UploadConfig> uploadConfigMap;

    @Autowired
    private PluginDao pluginDao;

    /**
     * 初始化配置，包括清理上传文件暂存路径、读取文件上传参数配置以及加载校验规则
     */
    public FileTransferServiceImpl() {
        FileTransferServiceImplExtendUtil.deleteFiles();
        uploadConfigMap = FileTransferUtil.readUploadConfig();
        CasstteRulesCheck.loadCasstteRulesFile();

        //启动后台线程，实现定时清理已上传的过期文件
        CheckUploadFileTimeoutThread checkFileTimeout = new CheckUploadFileTimeoutThread(uploadFileMap);
        // The thread is given this instance's uploadFileMap, so entries added later by
        // putUploadFile are in the map it works on.
        CommonMethod.startRunnable(checkFileTimeout);
    }

    @Override
    public UpgradeResult<String> queryCheckParam(String id) {
        UpgradeResult<String> result = new UpgradeResult<>();
        UploadConfig uploadConfig = uploadConfigMap.get(id);
        if (uploadConfig == null) {
            result.setSuccess(false);
            result.setErrorCode("91301");
            result.setErrorMessage("ufad.filetransfer.errormsg.upload.config.null");
            LOGGER.error("[upload-file]queryCheckParam error! ufad.filetransfer.errormsg.upload.config  is null");
        } else {
            // The reply has the form regex;size;suffix;, with maxSize scaled by 1024, the same
            // scale uploadFileItemsCheck checks against. For example, regex ^.*$, maxSize 500 and
            // suffix zip give "^.*$;512000;zip;". The 1024L keeps the multiplication in long
            // arithmetic.
            result.setData(uploadConfig.getNameRegex() + ';' + uploadConfig.getMaxSize() * 1024L + ';'
                + uploadConfig.getFileSuffix() + ';');
            result.setErrorCode("91300");
            LOGGER.info("[upload-file]queryCheckParam error! Query upload file configuration parameters succeeded");
        }
        return result;
    }

    @Override
    public UpgradeResult<String> uploadFile(HttpContext context) {
        // 拿到操作记录构造器
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
            OPERATIONLOG_SOURCE_UPDATEONFIG);
        String targetObj = ResourceUtil.getMessage(OPERATIONLOG_SOURCE_UPDATEONFIG);
        UpgradeResult<String> restResult = new UpgradeResult<>();
        restResult.setSuccess(true);
        // Each stage reports through restResult, and the method returns at the first stage that
        // leaves it unsuccessful; the finally block then does the failure bookkeeping.
        try {
            //升级前置事项检查
            CheckingPackageUtil.updatePreCheck(restResult);
            if (!restResult.isSuccess()) {
                return restResult;
            }

            //通过http的content判断要传输的文件是否合法
            uploadCheck(context, restResult);
            if (!restResult.isSuccess()) {
                return restResult;
            }
            // uploadCheck leaves the package name without its .zip extension in the data.
            // parseDriverInfo then replaces the data with the package-info JSON.
            String driverName = restResult.getData();
            //获取驱动相关信息，包括：包信息、原版本、驱动ID
            parseDriverInfo(driverName, restResult);
            if (!restResult.isSuccess()) {
                return restResult;
            }
            restResult.setData(restResult.getData());
            restResult.setOperationMessage(ResourceUtil.getMessage("operationlog.detail.scriptCheck.success"));
            return restResult;
        } finally {
            // 设置操作记录
            String message = restResult.getErrorMessage();

            // 提示报文是国际化的
            message = Optional.ofNullable(ResourceUtil.getMessage(FileTransferServiceImplExtendUtil.nullToString(message)))
                .orElse(message);
            // The error message may be an i18n key, so it is resolved first, falling back to the
            // raw text when no translation exists. A successful check is not logged here. On
            // failure, every registered upload is dropped from uploadFileMap, not only this
            // request's files, before dealUploadFailed runs.
            if (!restResult.isSuccess()) {
                // 记录操作日志
                recorder.recordLog("operationlog.operation.scriptUpdate", targetObj, message, "FAILURE");

                // 如果上传失败，清空缓存数据
                uploadFileMap.clear();
                FileTransferServiceImplExtendUtil.dealUploadFailed();
            }
        }
    }

    /**
     * 检索上传文件，并进行合法性验证
     *
     * @param context 上传文件
     * @param result  返回结果
     */
    private void uploadCheck(HttpContext context, UpgradeResult<String> result) {
        // Trims uploadFileMap before this request can register up to three more files.
        checkFileMap();
        HttpServletRequest request = context.getHttpServletRequest();
        CheckingPackageUtil.httpContectCheck(request, result);
        if (!result.isSuccess()) {
            LOGGER.error("[upload-file]uploadTmpFileCheck error! httpContectCheck Error");
            return;
        }
        //1、生成升级文件临时保存位置
        File uploadTmpFile = ImplExtendUtil.getFile(UpdateConstant.UPLOAD_FILE_TEMP_PATH);
        // The temp directory must exist and the disk check must pass before the multipart body is
        // parsed into that directory.
        if (!uploadTmpFileCheck(result, uploadTmpFile)) {
            LOGGER.error("[upload-file]uploadTmpFileCheck error! path is:{}", UpdateConstant.UPLOAD_FILE_TEMP_PATH);
            return;
        }
        // Holds the three reassembled file paths, or an empty list after result has been filled
        // with an error.
        List<String> tempPathList = getTempFilePathList(result, context, uploadTmpFile);
        if (tempPathList.isEmpty()) {
            LOGGER.error("[upload-file]uploadTmpFileCheck error! path is:{}", UpdateConstant.UPLOAD_FILE_TEMP_PATH);
            return;
        }

        FileTransferUtil.fileAuthSetting(ImplExtendUtil.getFile(UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH));
        // 计算所传包文件的hash值和对应的签名进行验签,
        CheckingPackageUtil.checkPkgSignature(result, tempPathList);
        if (!result.isSuccess()) {
            return;
        }
        // The paths ending in .zip are joined into one string, which relies on a single such path.
        // The name is then cut after the last '/' and before the last '.', so /save/drv_v2.zip
        // becomes drv_v2.zip and then drv_v2.
        String checkPkgPath = tempPathList.stream().filter(path -> path.endsWith(".zip")).collect(Collectors.joining());
        String fileName = checkPkgPath.substring(checkPkgPath.lastIndexOf('/') + 1);
        // 传递驱动包名称给下一个接口使用
        result.setData(fileName.substring(0, fileName.lastIndexOf('.')));
    }

    @Override
    public UpgradeResult<String> updateDriver(String driverName, HttpContext context) {
        // 拿到操作记录构造器
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
            OPERATIONLOG_SOURCE_UPDATEONFIG);
        String targetObj = ResourceUtil.getMessage(OPERATIONLOG_SOURCE_UPDATEONFIG);

        String path = UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH + driverName + ".zip";
        UpgradeResult<String> restResult;
        // driverName comes from the caller, so the built path is checked against the save root
        // before anything runs. A name such as ../x resolves outside the root and is answered with
        // ufad.upload.getfile.fail.
        if (isInsideSaveRoot(path)) {
            restResult = FileTransferUtil.upgradeExecute(path);
        } else {
            LOGGER.error("[upload-file]updateDriver error! driver path is outside the save root path.");
            restResult = new UpgradeResult<>();
            restResult.setSuccess(false);
            FileTransferServiceImplExtendUtil.fillingRestResult(restResult, null, "ufad.upload.getfile.fail",
                ResourceUtil.getMessage("ufad.upload.getfile.fail"));
        }
        // The operation log and the FINISHED state are written whatever the outcome, so a rejected
        // or failed upgrade still ends the update state.
        FileTransferUtil.recordUpgradeLog(restResult, recorder, targetObj);
        GlobalConfigParamDao configDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
        configDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE", EnumPluginUpdateStatus.FINISHED.name());
        return restResult;
    }

    /**
     * Canonical paths resolve '..' and symbolic links, so the test applies to where the file
     * actually lies. The separator appended to the root stops a sibling such as /data/save2/a.zip
     * from matching the prefix /data/save. An I/O error while resolving counts as outside.
     */
    private static boolean isInsideSaveRoot(String path) {
        try {
            String root = new File(UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH).getCanonicalPath();
            String rootPrefix = root.endsWith(File.separator) ? root : root + File.separator;
            return new File(path).getCanonicalPath().startsWith(rootPrefix);
        } catch (IOException e) {
            LOGGER.error("[upload-file]resolve driver path failed.");
            return false;
        }
    }

    /**
     * Builds the JSON returned to the web page: packageInfo parsed from the zip, file_id equal to
     * driverName, and originalVersion from the plugin table. Zip entry names are checked before
     * the zip is read, and an illegal directory entry fails with the CREATE_DIR_FAILED code.
     */
    private void parseDriverInfo(String driverName, UpgradeResult<String> restResult) {
        String path = UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH + driverName + ".zip";
        if (!CheckingPackageUtil.checkZipEntryName(path)) {
            LOGGER.error("checkZipEntryName error, illegal dir in zip file.");
            FileTransferServiceImplExtendUtil.fillingRestResult(restResult, null,
                EnumUpdateErrorType.CREATE_DIR_FAILED.getI18nCode(),
                ResourceUtil.getMessage("operationlog.detail.scriptUpdate.checkZipEntryName.error"));
            return;
        }
        //读取zip内的包信息，与原版本一同返回给web端
        StringBuilder result = FileTransferServiceImplExtendUtil.inZipGetFile(restResult, path);
        // A null content means the package info could not be read, and restResult is left as
        // inZipGetFile left it.
        if (result == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageInfo", JSONObject.parseObject(result.toString()));
        //校验包信息
        if (null != CheckingPackageUtil.checkResource(jsonObject, restResult)) {
            restResult.setOperationMessage(ResourceUtil.getMessage("operationlog.detail.scriptUpdate.pkgcheck" + ".failure"));
            return;
        }

        // 拼装fileId, 后续使用.
        jsonObject.put("file_id", driverName);
        //获取当前驱动版本号
        queryVersionFromDB(restResult, jsonObject);
        restResult.setData(jsonObject.toString());
    }

    /**
     * Looks the plugin up by packageInfo.id. A plugin with no row yet gets an empty
     * originalVersion; otherwise its stored version is used.
     */
    private void queryVersionFromDB(RestResult<String> restResult, JSONObject jsonObject) {
        PluginPO pluginPO = this.pluginDao.selectByPluginID(jsonObject.getJSONObject("packageInfo")
            .getString("id"));
        if (pluginPO == null) {
            jsonObject.put("originalVersion", "");
        } else {
            jsonObject.put("originalVersion", pluginPO.getPluginVersion());
        }
        restResult.setData(jsonObject.toString());
    }

    /**
     * The cancel path wipes the staging files, logs the cancel as a FAILURE operation with the
     * user-cancel message, marks the update state FINISHED and drops every registered upload. It
     * returns a new, empty result.
     */
    @Override
    public RestResult<String> clearDriverFolder(HttpContext context) {
        // 拿到操作记录构造器
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
            "operationlog.operation.scriptUpdate");
        String targetObj = ResourceUtil.getMessage("operationlog.operation.scriptUpdate");
        FileTransferServiceImplExtendUtil.deleteFiles();
        recorder.record("operationlog.operation.scriptUpdate", targetObj,
            "ufad.filetransfer.errormsg" + ".Upload.user.cancel", "FAILURE");
        GlobalConfigParamDao configDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
        configDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE", EnumPluginUpdateStatus.FINISHED.name());
        uploadFileMap.clear();
        return new RestResult<>();
    }

    private List<String> getTempFilePathList(UpgradeResult<String> result, HttpContext context, File uploadTmpFile) {
        // 3、从上传的对象中获取单个的字段
        HttpServletRequest request = context.getHttpServletRequest();
        // Parses the request into form items using uploadTmpFile. An empty list means nothing
        // usable was sent and fails with 91011.
        List<FileItem> items = FileTransferUtil.getFileItems(request, uploadTmpFile);
        if (items.isEmpty()) {
            FileTransferServiceImplExtendUtil.fillingRestResult(result, "91011",
                "ufad.filetransfer.errormsg.upload" + ".exception",
                ResourceUtil.getMessage("ufad" + ".filetransfer.errormsg.upload.exception"));
            return Collections.emptyList();
        }
        LOGGER.info("[upload-file]getItemsList success");

        List<String> fileIdList = getFileIdList(context, result, items);
        // 对文件名合规性校验
        if (fileIdList.contains(null) || fileIdList.size() != 3) {
            LOGGER.error("[upload-file]the fileIdList size is illegal");
            FileTransferServiceImplExtendUtil.fillingRestResult(result, null, "ufad.upload.getfile.fail",
                ResourceUtil.getMessage("ufad.upload.getfile" + ".fail"));
            return Collections.emptyList();
        }
        LOGGER.info("[upload-file]getFileIdList success");

        // Keys are resolved to paths through uploadFileMap. If any key does not resolve, fewer
        // than three paths come back, and the paths that were found are deleted so that no partial
        // set is kept.
        List<String> tempPathList = FileTransferUtil.transferFilePath(fileIdList, uploadFileMap);
        if (tempPathList.size() != 3) {
            FileTransferServiceImplExtendUtil.deleteUploadTempFile(tempPathList);
            FileTransferServiceImplExtendUtil.fillingRestResult(result, null, "ufad.upload.getfile.fail",
                ResourceUtil.getMessage("ufad.upload" + ".getfile.fail"));
            return Collections.emptyList();
        }
        // The multipart working directory is removed only after all three paths have been
        // resolved.
        FileTransferServiceImplExtendUtil.deleteTmpDir(uploadTmpFile);
        LOGGER.info("[upload-file]get upload filePath success");
        return tempPathList;
    }

    // 清理缓存数据
    private void checkFileMap() {
        // Above 1000 entries, this deletes the file and the entry of the first entry the iterator
        // yields, which for a ConcurrentHashMap is not ordered by upload time. Only one entry is
        // removed per call, so the map can stay above the limit.
        synchronized (this.lock) {
            if (uploadFileMap.size() > 1000) {
                UploadFile file = null;
                String key = null;
                Iterator<Map.Entry<String, UploadFile>> uploadFileIterator = uploadFileMap.entrySet().iterator();
                if (uploadFileIterator.hasNext()) {
                    Map.Entry<String, UploadFile> uploadFileEntry = uploadFileIterator.next();
                    file = uploadFileEntry.getValue();
                    key = uploadFileEntry.getKey();
                }
                if (null != file) {
                    FileOperation.delete(file.getPath());
                    uploadFileMap.remove(key);
                }
            }
        }
    }

    /**
     * 获取上传文件名的id
     *
     * @param context 上传的原始报文信息
     * @param result  result
     * @param items   items
     * @return list
     */
    private List<String> getFileIdList(HttpContext context, UpgradeResult<String> result, List<FileItem> items) {
        String zipName = "";
        String cmsName = "";
        String crlName = "";
        List<FileItem> zipItems = new ArrayList<>();
        List<FileItem> cmsItems = new ArrayList<>();
        List<FileItem> crlItems = new ArrayList<>();

        // The form items come in three blocks of eight, one block per file: items 0-7, 8-15 and
        // 16-23. Within a block, item 0 holds the content, and the field names of items 2, 5 and 6
        // carry the config id, the transfer state and the declared size. Fewer than 24 items makes
        // subList throw.
        int fileSize = 8;
        for (int i = 0; i < 3; i++) {
            List<FileItem> fileItems = items.subList(i * fileSize, (i + 1) * fileSize);
            String fileName = ImplExtendUtil.getFileName(fileItems, result);
            if (!uploadFileItemsCheck(context, fileItems, fileName, result)) {
                return Collections.emptyList();
            }
            // Blocks are sorted by suffix. A block with any other suffix, or two blocks with the
            // same suffix, leaves a slot empty, which fails below with 91007.
            if (fileName.endsWith(".zip")) {
                zipName = fileName;
                zipItems = fileItems;
            } else if (fileName.endsWith(".cms")) {
                cmsName = fileName;
                cmsItems = fileItems;
            } else if (fileName.endsWith(".crl")) {
                crlName = fileName;
                crlItems = fileItems;
            }
        }
        if (StringCheckUtils.isEmpty(zipName) || StringCheckUtils.isEmpty(cmsName) || StringCheckUtils.isEmpty(crlName)) {
            result.setSuccess(false);
            result.setErrorCode("91007");
            result.setErrorMessage("webnic.filetransfer.errormsg.upload" + ".file.suffix.error");
            LOGGER.error("[upload-file]items type error!");
            return Collections.emptyList();
        }
        // The client's buffer map is passed to getItemsList for each file, giving the chunk lists
        // that transferCheck merges when a file's last part arrives.
        Map<String, List<List<FileItem>>> itemsListMap = assembleItemsListMap(context);
        List<List<FileItem>> zipItemsList = ImplExtendUtil.getItemsList(itemsListMap, zipItems, zipName);
        List<List<FileItem>> cmsItemsList = ImplExtendUtil.getItemsList(itemsListMap, cmsItems, cmsName);
        List<List<FileItem>> crlItemsList = ImplExtendUtil.getItemsList(itemsListMap, crlItems, crlName);

        // When a file is complete, its result's data is the key of the merged file; the three keys
        // are listed in zip, cms, crl order.
        UpgradeResult<String> zipData = transferCheck(context, zipItems, zipItemsList, zipName);
        UpgradeResult<String> cmsData = transferCheck(context, cmsItems, cmsItemsList, cmsName);
        UpgradeResult<String> crlData = transferCheck(context, crlItems, crlItemsList, crlName);
        List<String> fileIdList = new ArrayList<>();
        fileIdList.add(zipData.getData());
        fileIdList.add(cmsData.getData());
        fileIdList.add(crlData.getData());
        return fileIdList;
    }

    /**
     * 获取系统版本
     *
     * @return 包含各插件的版本
     */
    @Override
    public SystemUpdateVersion getSystemVersion() {
        // Maps each plugin id to the text produced by RestTransferUtil.transferResult. A database
        // error is logged, and an object without plugin versions set is returned instead of an
        // exception.
        SystemUpdateVersion updateVersion = new SystemUpdateVersion();
        try {
            Map<String, String> pluginVersionMap = new HashMap<>();
            List<PluginPO> pluginPOs = this.pluginDao.listPlugins();
            List<PluginDTO> pluginDTOs = FileTransferUtil.pluginPO2PluginInfo(pluginPOs);
            for (PluginDTO pluginDTO : pluginDTOs) {
                pluginVersionMap.put(pluginDTO.getPluginId(), RestTransferUtil.transferResult(pluginDTO));
            }
            updateVersion.setPluginVersions(pluginVersionMap);
            LOGGER.info("[system-version ]getSystemVersion error! query system-version success");
        } catch (DataAccessException e) {
            LOGGER.error("getSystemVersion DataAccessException: {}", e.getMessage());
        }
        return updateVersion;
    }

    /**
     * 组装文件数据缓存
     *
     * @param context context
     * @return 文件的数据
     */
    private Map<String, List<List<FileItem>>> assembleItemsListMap(HttpContext context) {
        // Each client address gets its own map, created on first use, so the buffered parts of
        // different clients stay apart.
        Map<String, List<List<FileItem>>> itemsListMap = itemsListMapNew.get(
            HttpUtil.getRemoteAddr(context.getHttpServletRequest()));
        if (null == itemsListMap) {
            itemsListMap = new ConcurrentHashMap<>();
            itemsListMapNew.put(HttpUtil.getRemoteAddr(context.getHttpServletRequest()), itemsListMap);
        }
        return itemsListMap;
    }

    /**
     * 校验上传的文件
     *
     * @param result       上传结果
     * @param uploadTmpFile 升级文件保存位置
     * @return 校验是否通过
     */
    private boolean uploadTmpFileCheck(UpgradeResult<String> result, File uploadTmpFile) {
        //1、生成升级文件临时保存位置
        synchronized (this.lock) {
            //同步中判断一次，避免创建文件夹失败
            if (!uploadTmpFile.exists()) {
                // The existence test is repeated under the lock because mkdirs returns false when
                // the directory already exists. Without the lock, a concurrent request that
                // created the directory first would make this request fail with 91002. After the
                // lock, the disk check against the configured maximum fails with 91001.
                if (!uploadTmpFile.mkdirs()) {
                    LOGGER.error("[upload-file]uploadFile: create temp file error");
                    FileTransferServiceImplExtendUtil.fillingRestResult(result, "91002",
                        "ufad.filetransfer.errormsg.create" + ".directory.error",
                        ResourceUtil.getMessage("ufad.filetransfer" + ".errormsg.create.directory.error"));
                    return false;
                }
            }
        }
        //2、判断剩余空间是否充足
        if (!CheckingPackageUtil.checkDiskSize(FileTransferConfig.getInstance().getMaxDiskSize())) {
            LOGGER.error("[upload-file]uploadFile: Check disk free check failed! ");
            FileTransferServiceImplExtendUtil.fillingRestResult(result, "91001",
                "dc.app.neupgradefrm.java.uploadSpaceError",
                ResourceUtil.getMessage("dc.app.neupgradefrm.java" + ".uploadSpaceError"));
            return false;
        }

        return true;
    }

    /**
     * 校验上传的单个文件
     *
     * @param context  请求通用入参对象
     * @param items    文件内容
     * @param fileName 文件名
     * @param result   结果对象
     * @return true/false
     */
    private boolean uploadFileItemsCheck(HttpContext context, List<FileItem> items, String fileName,
        UpgradeResult<String> result) {
        // Checks one eight-item block: item 2 must be present, and its field name must name a
        // known upload config; the size in item 6 must not exceed that config's limit. Every
        // failure also schedules clearFile with an empty path, so only this client's buffered
        // chunks for the file are dropped, 30 seconds later.
        FileItem itemID = items.get(2);
        if (null == itemID) {
            LOGGER.error("[upload-file]consolidatedFile: Get itemID null! ");
            clearFile("", HttpUtil.getRemoteAddr(context.getHttpServletRequest()), fileName);
            result.setSuccess(false);
            result.setErrorCode("91002");
            result.setErrorMessage("ufad.filetransfer.errormsg.httpcontext" + ".error");
            return false;
        }
        String configID = itemID.getFieldName();
        if (null == configID) {
            LOGGER.error("[upload-file]consolidatedFile: Get configID null! ");
            clearFile("", HttpUtil.getRemoteAddr(context.getHttpServletRequest()), fileName);
            result.setSuccess(false);
            result.setErrorCode("91005");
            result.setErrorMessage("ufad.filetransfer.errormsg.upload" + ".config.id" + ".not.exist");
            return false;
        }

        //读取上传配置并校验文件大小
        UploadConfig uploadConfig = this.uploadConfigMap.get(configID);
        if (null == uploadConfig) {
            LOGGER.error("[upload-file]consolidatedFile: Get uploadConfig null, configID: {}", configID);
            clearFile("", HttpUtil.getRemoteAddr(context.getHttpServletRequest()), fileName);
            result.setSuccess(false);
            result.setErrorCode("91004");
            result.setErrorMessage("ufad.filetransfer.errormsg.upload" + ".config.not" + ".exist");
            return false;
        }
        // For example, maxSize 2048 allows a size of up to 2097152, so a declared 3000000 fails
        // with 91012. A size field that is not numeric makes Long.parseLong throw
        // NumberFormatException.
        if (uploadConfig.getMaxSize() * 1024L < Long.parseLong(items.get(6).getFieldName())) {
            LOGGER.error("[upload-file]consolidatedFile: File size check failed! fileSize = {}",
                Long.parseLong(items.get(6).getFieldName()));
            clearFile("", HttpUtil.getRemoteAddr(context.getHttpServletRequest()), fileName);
            result.setSuccess(false);
            result.setErrorCode("91012");
            result.setErrorMessage("ufad.filetransfer.errormsg.upload" + ".file.too.big");
            return false;
        }
        return true;
    }

    /**
     * 校验文件传输情况
     *
     * @param context      请求通用入参对象
     * @param items        传输的文件内容
     * @param itemsList:   文件内容集合
     * @param fileName:    上传的文件名
     * @return result
     */
    private UpgradeResult<String> transferCheck(HttpContext context, List<FileItem> items,
        List<List<FileItem>> itemsList, String fileName) {
        UpgradeResult<String> result = new UpgradeResult<>();
        //正在传输
        if ("0".equals(items.get(5).getFieldName())) {
            LOGGER.info("[upload-file]uploading file. ");
            result.setSuccess(true);
            result.setErrorCode("91015");
            result.setErrorMessage("");
        } else if ("1".equals(items.get(5).getFieldName())) {
            //传输结束，合并完成
            LOGGER.info("[upload-file]uploading file end! ");
            // An empty chunk list at the last part means nothing was buffered for this client and
            // file, which fails with 91002.
            if (itemsList.isEmpty()) {
                result = FileTransferUtil.fillConsRst("Get items null!", "91002", "httpcontext" + ".error");
                return result;
            }
            //文件合并
            result = consolidatedFile(itemsList, context.getHttpServletRequest(), fileName);

        } else {
            LOGGER.error("[upload-file]transferCheck error.");
        }
        return result;
    }

    /**
     * 合并文件
     *
     * @param itemsList   文件内容集合
     * @param request:    上传信息
     * @param fileName:   上传的文件名
     * @return：UpgradeResult 合并状态
     */
    private UpgradeResult<String> consolidatedFile(List<List<FileItem>> itemsList, HttpServletRequest request,
        String fileName) {
        String tmpFileName = null;
        String suffix = null;
        UploadConfig uploadConfig = null;
        List<FileItem> fileItems = new ArrayList<>(itemsList.size());

        //合并文件
        String uploadFilePath = "";
        UpgradeResult<String> result;
        try {
            //按照正序读取List<FileItem>
            for (int i = 0; i < itemsList.size(); i++) {
                UpgradeResult<String> checkResult = CheckingPackageUtil.itemsListCheck(itemsList, fileName, i,
                    uploadConfigMap);
                if (!checkResult.isSuccess()) {
                    return checkResult;
                }
                String configID = itemsList.get(i).get(2).getFieldName();
                uploadConfig = this.uploadConfigMap.get(configID);
                // Only the part after the last backslash is kept as the name; for example,
                // C:\pkg\drv.zip gives drv.zip.
                String[] tmpFileNameList = FileOperation.checkFile(fileName).split("\\\\");
                tmpFileName = tmpFileNameList[tmpFileNameList.length - 1];

                checkResult = CheckingPackageUtil.tempFileCheck(tmpFileName, uploadConfig, itemsList);
                if (!checkResult.isSuccess()) {
                    return checkResult;
                }

                suffix = CheckingPackageUtil.checkFileFullName(tmpFileName);

                FileItem itemFile = itemsList.get(i).get(0);
                fileItems.add(itemFile);
            }

            result = CheckingPackageUtil.uploadConfigCheck(uploadConfig);
            if (!result.isSuccess()) {
                return result;
            }

            // The stored name is a fresh UUID plus the checked suffix, so only the suffix of the
            // client's file name reaches the path. The key returned to the caller is a second,
            // separate UUID.
            String fileNameId = ImplExtendUtil.getUUID();
            File file = FileOperation.newFile(uploadConfig.getPath() + File.separator + fileNameId + '.' + suffix);
            uploadFilePath = file.getCanonicalPath();
            ImplExtendUtil.writeFileItems(fileItems, file);
            //返回合并后的文件名称
            String keyId = putUploadFile(fileNameId + '.' + suffix, uploadFilePath, uploadConfig.getUploadTimeout(),
                tmpFileName);
            result = fillResultKeyId(keyId);
        } catch (IOException exception) {
            LOGGER.error("[upload-file]consolidatedFile: upload file IOException : ", exception);
            clearFile(uploadFilePath, HttpUtil.getRemoteAddr(request), fileName);
            result = FileTransferUtil.fillConsRst(null, "91011", "upload.exception");
        }
        return result;
    }

    /**
     * 填充成功的结果
     *
     * @param keyId keyId
     * @return UpgradeResult
     */
    private UpgradeResult<String> fillResultKeyId(String keyId) {
        // Code 91000 marks success, and the data is the key that getTempFilePathList later
        // resolves through uploadFileMap.
        UpgradeResult<String> result = new UpgradeResult<>();
        result.setData(keyId);
        result.setSuccess(true);
        result.setErrorCode("91000");
        result.setErrorMessage("ufad.filetransfer.msg.filename");
        return result;
    }

    /**
     * 将上传的文件内容放入缓存中
     *
     * @param fileName：合并后的文件名
     * @param uploadFilePath：合并后文件路径
     * @param timeOut：文件在缓存中的有效时间
     * @param tmpFileName：上传的源文件名称
     * @return ：uuid,文件合并后的关键字id
     */
    private String putUploadFile(String fileName, String uploadFilePath, int timeOut, String tmpFileName) {
        // The entry keeps the stored name, canonical path, timeout, upload time and the client's
        // original name; callers get only the key.
        String keyId = ImplExtendUtil.getUUID();
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(fileName);
        uploadFile.setId(keyId);
        uploadFile.setPath(uploadFilePath);
        uploadFile.setTimeOut(timeOut);
        uploadFile.setUploadTime(System.currentTimeMillis());
        uploadFile.setOriginalFileName(tmpFileName);
        uploadFileMap.put(keyId, uploadFile);
        return keyId;
    }

    /**
     * 清理无用文件
     *
     * @param uploadFilePath uploadFilePath
     * @param ip             ip
     * @param fileName       fileName
     */
    public void clearFile(final String uploadFilePath, final String ip, final String fileName) {
        // Runs the cleanup on a new Timer DEFAULT_TIMEOUT (30000 ms) later rather than at once.
        // The task deletes uploadFilePath when it is non-empty, removes the fileName entry from
        // the ip's buffer and deletes the form items of each removed chunk. A missing ip map, a
        // missing entry or an empty chunk list ends the task early.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //清除文件
                if (uploadFilePath != null && !uploadFilePath.isEmpty()) {
                    FileOperation.delete(uploadFilePath);
                }
                //清除缓存
                //读取ip内的缓存数据
                Map<String, List<List<FileItem>>> tmpMap = itemsListMapNew.get(ip);
                if (null == tmpMap) {
                    return;
                }
                //删除缓存数据
                List<List<FileItem>> items = tmpMap.remove(fileName);
                if (null == items) {
                    LOGGER.error("[upload-file]clearItemBuffer: itemsBufferList is null! ");
                    return;
                }
                if (0 == items.size()) {
                    LOGGER.info("[upload-file]clearItemBuffer: itemsBufferList size is 0! ");
                    return;
                }
                //清除文件
                Iterator<List<FileItem>> itr = items.iterator();
                while (itr.hasNext()) {
                    ImplExtendUtil.deleteFileItem(itr.next());
                }
            }
        }, DEFAULT_TIMEOUT);
    }
}

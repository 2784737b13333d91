/*
 * Utilities behind the file upload and plugin update service. readUploadConfig scans the upload
 * configuration directory for files ending in upload.xml and builds a map from each entry id to an
 * UploadConfig, with setUploadConfig filling one property per child element. getFileItems,
 * transferFilePath and their private lookup helpers turn a request and a map of uploaded files
 * into checked temporary paths, clearing upload progress and removing files when a lookup or name
 * check fails. upgradeExecute hands a package path to CollectTemplateUpdater, and recordUpgradeLog
 * writes the outcome to the operation log. The other methods convert bytes to hex, map suffixes to
 * content types, set owner-only POSIX permissions, build error results and convert plugin records
 * to DTOs.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;
import com.huawei.nce.tools.networkdataingestionservice.model.PluginDTO;
import com.huawei.nce.tools.networkdataingestionservice.update.CollectTemplateUpdater;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateConstant;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.RestResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UpgradeResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadConfig;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadFile;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadProgress;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * the tool method class of fileTransferService
 *
 */
public final class FileTransferUtil {
    /**
     * readUploadConfig parses only files whose name ends with this text, so plugin-upload.xml
     * matches but upload.xml.bak does not.
     */
    public static final String UPLOAD_CONFIG_SUFFIX = "upload.xml";
    /**
     * Initial capacity of the config map; the map still grows beyond it.
     */
    public static final int INITIAL_CAPACITIES = 10;
    /**
     * Attribute whose value selects which UploadConfig property a child element sets.
     */
    public static final String NAME_LABEL = "name";
    private static final Logger LOGGER = NICLogFactory.getLogger(FileTransferUtil.class);

    private FileTransferUtil(){}

    /**
     * readUploadConfig
     *
     * @return map
     */
    public static Map<String, UploadConfig> readUploadConfig() {
        File file = FileOperationHelper.newFile(FileTransferConstant.UPLOAD_CONFIG_PATH);
        Map<String, UploadConfig> configMap = new HashMap<>(INITIAL_CAPACITIES);
        File[] fileList = file.listFiles();
        // listFiles returns null when the configured path is missing or is not a directory; an
        // empty map is returned in that case.
        if (fileList == null) {
            LOGGER.error("[upload-file]readUploadConfig: read upload config error");
            return configMap;
        }
        for (File tmpFile : fileList) {
            if (tmpFile.getName().endsWith(UPLOAD_CONFIG_SUFFIX)) {
                try {
                    SAXReader builder = new SAXReader();
                    // DOCTYPE declarations are rejected and external general and parameter
                    // entities are switched off, so parsing does not resolve external entities.
                    builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    Element root = builder.read(tmpFile).getRootElement();
                    // Each child of the root is one upload entry carrying an id attribute; its own
                    // children are properties selected by their name attribute.
                    List<Element> uploadFileNodes = root.elements();
                    for (Element uploadFileNode : uploadFileNodes) {
                        UploadConfig uploadConfig = new UploadConfig();
                        String id = uploadFileNode.attribute("id").getValue();
                        uploadConfig.setId(id);
                        List<Element> list = uploadFileNode.elements();
                        for (Element value : list) {
                            Element element = value;
                            setUploadConfig(element, uploadConfig, id);
                        }
                        // When no usable path element was given, the entry falls back to the
                        // update save root.
                        if (uploadConfig.getPath() == null || uploadConfig.getPath().isEmpty()){
                            uploadConfig.setPath(UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH);
                        }
                        // A later entry with the same id, whether in this file or another,
                        // replaces the earlier one.
                        configMap.put(id, uploadConfig);
                    }
                } catch (NumberFormatException e) {
                    LOGGER.error("[upload-file]readUploadConfig: read upload config NumberFormatException:{}",
                            tmpFile.getName());
                } catch (SAXException e) {
                    LOGGER.error("[upload-file]readUploadConfig: read upload config SAXException:{}",
                            tmpFile.getName());
                } catch (DocumentException e) {
                    LOGGER.error("[upload-file]readUploadConfig: read upload config DocumentException:{}",
                            tmpFile.getName());
                }
            }
        }
        return configMap;
    }

    /**
     * Sets the UploadConfig property named by the element's name attribute, using the element text
     * as its value; names other than the six handled here are ignored. maxSize and timeout are
     * parsed as int, so non-numeric text throws NumberFormatException back to readUploadConfig.
     */
    private static void setUploadConfig(Element element, UploadConfig uploadConfig, String id){
        if (StringUtils.equals(element.attribute(NAME_LABEL).getValue(), "nameRegex")) {
            uploadConfig.setNameRegex(element.getStringValue());
        } else if (StringUtils.equals(element.attribute(NAME_LABEL).getValue(), "maxSize")) {
            uploadConfig.setMaxSize(Integer.parseInt(element.getStringValue()));
        } else if (StringUtils.equals(element.attribute(NAME_LABEL).getValue(), "suffix")) {
            uploadConfig.setFileSuffix(element.getStringValue());
        } else if (StringUtils.equals(element.attribute(NAME_LABEL).getValue(), "contentType")) {
            uploadConfig.setContentType(element.getStringValue());
        } else if (StringUtils.equals(element.attribute(NAME_LABEL).getValue(), "timeout")) {
            uploadConfig.setUploadTimeout(Integer.parseInt(element.getStringValue()));
        } else if (StringUtils.equals(element.attribute(NAME_LABEL).getValue(), "path")) {
            // A path accepted by CheckingPackageUtil.checkUploadPath is resolved under the user
            // directory, so upload/tmp becomes the user directory, a separator, then upload/tmp. A
            // rejected path is logged with the entry id and replaced by the update save root.
            if(CheckingPackageUtil.checkUploadPath(element.getStringValue())){
                uploadConfig.setPath(FileOperation.getUserDir() + File.separator + element.getStringValue());
            }else{
                LOGGER.error("[upload-file]readUploadConfig: upload file path error, id:{}",
                        id);
                uploadConfig.setPath(UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH);
            }
        }
    }

    /**
     * @param fileSuffix file suffix
     * @param contentTypeArray entries of the form suffix:content type
     * @return String
     */
    public static String getContentType(String fileSuffix, String[] contentTypeArray) {
        // A null array returns null; this is the only case that does.
        if (null == contentTypeArray) {
            LOGGER.error("[upload-file]checkSuffix: Get content type array is null! ");
            return null;
        }
        String fileHead = "nonecheck";
        // Each entry is split on ':' and the first whose suffix matches case-insensitively wins.
        // For suffix ZIP and the entry zip:application/zip, the result is application/zip. With no
        // match the method returns "nonecheck".
        for (String contentType : contentTypeArray) {
            String[] cont = contentType.split(":");
            if (cont[0].equalsIgnoreCase(fileSuffix)) {
                fileHead = cont[1];
                break;
            }
        }
        return fileHead;
    }

    /**
     * @param src bytes to convert
     * @return String
     */
    public static String bytesToHexString(byte[] src) {
        // Null or empty input returns null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            for (byte oneByte : src) {
                // Masking with 255 removes sign extension: byte -1 would otherwise print as
                // ffffffff, but masked it is 255 and prints as ff.
                int v = oneByte & 255;
                String hv = Integer.toHexString(v);
                // Single-digit values are zero-padded so each byte takes exactly two characters:
                // 10 gives 0a, and {10, -1} gives 0aff.
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }

            return stringBuilder.toString();
        }
    }

    /**
     * @return Properties
     */
     public static Properties readFileTransferConfig() {
        return FileOperation.getPropertiesAndEncoding(FileTransferConstant.CONFIG_PATH);
    }

    /**
     * file auth setting
     *
     * @param tempFile temp file
     */
    public static void fileAuthSetting(File tempFile) {
        // Directories, and paths that do not exist, get owner read, write and execute (700), and
        // their children are processed recursively. Regular files get owner read and write only
        // (600). Group and other bits are cleared because the permission set replaces the existing
        // one.
        if (!tempFile.exists() || tempFile.isDirectory()) {
            Set<PosixFilePermission> perms = new HashSet<>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            perms.add(PosixFilePermission.OWNER_EXECUTE);

            try {
                // An IOException, for example for a path that does not exist, is only logged and
                // processing goes on.
                Files.setPosixFilePermissions(tempFile.toPath(), perms);
            } catch (IOException e) {
                LOGGER.error("[upload-file]Set 700 fail!");
            }
            File[] files = tempFile.listFiles();
            // listFiles gives null for a missing path or a non-directory, which ends the recursion
            // here.
            if (files == null || 1 > files.length) {
                return;
            }
            for (File file : files) {
                fileAuthSetting(file);
            }
        } else {
            Set<PosixFilePermission> perms = new HashSet<>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            try {
                Files.setPosixFilePermissions(tempFile.toPath(), perms);
            } catch (IOException e) {
                LOGGER.error("[upload-file]Set 600 fail!");
            }

        }

    }

    /**
     * upgradeExecute
     *
     * @param checkPkgPath package path
     * @return UpgradeResult
     */
     public static UpgradeResult<String> upgradeExecute(String checkPkgPath) {
        LOGGER.info("[upload-file]checkPkgPath：{}", checkPkgPath);
        UpgradeResult<String> restResult = new UpgradeResult<>();
        // The updater's status, error code and message are copied one-to-one into the result; no
        // other field is set.
        UpdateResult updateResult = CollectTemplateUpdater.getInstance().update(checkPkgPath);
        restResult.setSuccess(updateResult.getStatus());
        restResult.setErrorCode(updateResult.getErrorCode());
        restResult.setErrorMessage(updateResult.getErrorMsg());
        if (!updateResult.getStatus()) {
            LOGGER.error("[upload-file]upgradeExecute failed! errorMsg: {}", updateResult.getErrorMsg());
        } else {
            LOGGER.info("[upload-file]upgradeExecute succeed!");
        }
        return restResult;
    }

    /**
     * get fileItems
     *
     * @param request request
     * @param uploadTmpFile upload temp directory
     * @return List<FileItem>
     */
     public static List<FileItem> getFileItems(HttpServletRequest request, File uploadTmpFile) {
        try {
            List<FileItem> items = ImplExtendUtil.getFileItems(request, uploadTmpFile);
            // A null list, or any list whose size is not exactly 24, counts as failure, as does a
            // FileUploadException. Every failure becomes an empty list, so callers never receive
            // null.
            if (items == null || items.size() != 24) {
                LOGGER.error("[upload-file]items size error!");
                return Collections.emptyList();
            }
            return items;
        } catch (FileUploadException e) {
            LOGGER.error("[upload-file]uploadFile: upload file FileUploadException");
            return Collections.emptyList();
        }
    }

    /**
     * Looks the id up in uploadFileMap twice, once for the stored path and once for the original
     * name. It succeeds only when both are found and the name, cut before its last dot, passes
     * CheckingPackageUtil.checkFileName: for plugin.v1.zip the checked name is plugin.v1. On
     * success, data holds the keys filePath and fileName. A missing entry clears the upload
     * progress. A rejected name also deletes the temporary file and passes the check's message on
     * as the operation message.
     */
    private static UpgradeResult<Map<String, String>> getUploadFile(String fileId, Map<String, UploadFile> uploadFileMap) {
        UpgradeResult<Map<String, String>> restResult = new UpgradeResult<>();
        restResult.setSuccess(true);
        RestResult<String> uploadFilePathResult = queryUploadFilePath(fileId, uploadFileMap);
        RestResult<String> uploadFileNameResult = queryUploadFileName(fileId, uploadFileMap);
        if (uploadFilePathResult.isSuccess() && uploadFileNameResult.isSuccess()) {
            String filePath = uploadFilePathResult.getData();
            String tempFileName = uploadFileNameResult.getData();
            String fileName = tempFileName.substring(0, tempFileName.lastIndexOf("."));
            // checkFileName
            RestResult<String> checkResult = CheckingPackageUtil.checkFileName(fileName);
            if (!checkResult.isSuccess()) {
                LOGGER.error("[upload-file]: file name is illegal");
                // progress delete
                UploadProgress.clearProgress(fileId);
                FileTransferServiceImplExtendUtil.deleteTempFile(filePath);
                restResult.setSuccess(false);
                restResult.setOperationMessage(checkResult.getErrorMessage());
                return restResult;
            }
            Map<String, String> fileInfoMap = new HashMap<>();
            fileInfoMap.put("filePath", filePath);
            fileInfoMap.put("fileName", fileName);
            restResult.setData(fileInfoMap);
            return restResult;
        } else {
            LOGGER.error("[upload-file]: get upload filename or filepath failed");
            UploadProgress.clearProgress(fileId);
            restResult.setSuccess(false);
            restResult.setOperationMessage("ufad.filetransfer.errormsg.importPackage.error");
            return restResult;
        }
    }

    /**
     * A missing id yields a failed result with the null-file message key; a found id returns the
     * stored path as data. Its codes differ from those of queryUploadFileName.
     */
    private static RestResult<String> queryUploadFilePath(String id, Map<String, UploadFile> uploadFileMap) {
        RestResult<String> result = new RestResult<>();
        UploadFile file = uploadFileMap.get(id);
        if (file == null) {
            result.setSuccess(false);
            result.setErrorCode("91101");
            result.setErrorMessage("ufad.filetransfer.errormsg.upload.file.null");
        } else {
            result.setSuccess(true);
            result.setErrorCode("91100");
            result.setData(file.getPath());
        }
        return result;
    }

    /**
     * Does the same lookup as queryUploadFilePath but returns the file's original name as data.
     */
    private static RestResult<String> queryUploadFileName(String id, Map<String, UploadFile> uploadFileMap) {
        RestResult<String> result = new RestResult<>();
        UploadFile file = uploadFileMap.get(id);
        if (file == null) {
            result.setSuccess(false);
            result.setErrorCode("91401");
            result.setErrorMessage("ufad.filetransfer.errormsg.upload.file.null");
        } else {
            result.setSuccess(true);
            result.setData(file.getOriginalFileName());
            result.setErrorCode("91400");
        }
        return result;
    }

    /**
     * acquire filePath by fileId
     *
     * @param fileIdList fileIdList
     * @param uploadFileMap uploadFileMap
     * @return List<String>
     */
     public static List<String> transferFilePath(List<String> fileIdList, Map<String, UploadFile> uploadFileMap) {
        // Paths are collected in input order. An id whose file no longer exists on disk is skipped
        // without a log. Any id that fails the lookup or the name check discards everything
        // collected so far and returns an empty list.
        List<String> tempPathList = new ArrayList<>();
        for (String tmpFileId : fileIdList) {
            UpgradeResult<Map<String, String>> uploadFileResult = getUploadFile(tmpFileId,uploadFileMap);
            if(uploadFileResult.isSuccess()){
                Map<String, String> fileInfoMap = uploadFileResult.getData();
                String tempFilePath = fileInfoMap.get("filePath");
                // add to unpackage list
                if (ImplExtendUtil.getFile(tempFilePath).exists()) {
                    tempPathList.add(tempFilePath);
                }
            }else{
                LOGGER.error("[upload-file]get upload file info failed.");
                return Collections.emptyList();
            }
        }
        return tempPathList;
    }

    /**
     * @param restResult upgrade result
     * @param recorder operation recorder
     * @param targetObj target object of the operation log
     */
     public static void recordUpgradeLog(UpgradeResult<String> restResult, OperationRecorder recorder, String targetObj) {
        // There are three outcomes. Success logs the upload-and-update success text. A check
        // message of exactly "script update failed" logs the generic failure text. Otherwise the
        // error message is resolved as a resource key, and if that resolves to blank the raw error
        // message itself is logged.
        if (restResult.isSuccess()) {
            recorder.recordLog("operationlog.operation.scriptUpdate", targetObj, ResourceUtil.getMessage("operationlog.detail.script.uploadAndUpdate.success"), "SUCCESSFUL");
        } else if ("script update failed".equals(restResult.getCheckMsg())) {
            recorder.recordLog("operationlog.operation.scriptUpdate", targetObj, ResourceUtil.getMessage("operationlog.detail.script.uploadAndUpdate.failure"), "FAILURE");
        } else {
            String message = ResourceUtil.getMessage(restResult.getErrorMessage());
            recorder.recordLog("operationlog.operation.scriptUpdate", targetObj, StringUtils.isBlank(message) ? restResult.getErrorMessage() : message, "FAILURE");
        }
    }

    /**
     * fillConsRst
     *
     * @param errLog log text
     * @param errCode error code
     * @param errMsg error message key suffix
     * @return UpgradeResult<String>
     */
     public static UpgradeResult<String> fillConsRst(String errLog, String errCode, String errMsg) {
        // errMsg is appended to the ufad.filetransfer.errormsg. prefix, so unzip.failed becomes
        // ufad.filetransfer.errormsg.unzip.failed; errLog is written only to the log.
        UpgradeResult<String> result = new UpgradeResult<String>();
        LOGGER.error("[upload-file]{}", errLog);
        result.setSuccess(false);
        result.setErrorCode(errCode);
        result.setErrorMessage("ufad.filetransfer.errormsg." + errMsg);
        return result;
    }

    /**
     * pluginPO2PluginInfo
     *
     * @param pluginPOList plugin PO list
     * @return List<PluginDTO>
     */
     public static List<PluginDTO> pluginPO2PluginInfo( List<PluginPO> pluginPOList) {
        // Fields are copied one to one and list order is kept. A null or empty plugin type leaves
        // sdkType unset. A non-empty type must exactly match an SdkTypeEnum constant name;
        // otherwise valueOf throws IllegalArgumentException and the conversion stops. The update
        // time is rendered as yyyy-MM-dd HH:mm:ss.
        List<PluginDTO> pluginInfoList = new ArrayList<>(pluginPOList.size());
        for (PluginPO pluginPO : pluginPOList) {
            PluginDTO pluginInfo = new PluginDTO();
            pluginInfo.setPluginId(pluginPO.getPluginId());
            pluginInfo.setPluginNameZh(pluginPO.getPluginNameZh());
            pluginInfo.setPluginNameEn(pluginPO.getPluginNameEn());
            pluginInfo.setPluginDescZh(pluginPO.getPluginDescZh());
            pluginInfo.setPluginDescEn(pluginPO.getPluginDescEn());
            if (!StringUtils.isEmpty(pluginPO.getPluginType())) {
                pluginInfo.setSdkType(PluginDTO.SdkTypeEnum.valueOf(pluginPO.getPluginType()));
            }
            pluginInfo.setResource(pluginPO.getResource());
            pluginInfo.setPluginVersion(pluginPO.getPluginVersion());
            pluginInfo.setUpdateTime(TimeConvertUtils.longToZonedDateTimeString(pluginPO.getUpdateTime(),
                    "yyyy-MM-dd HH:mm:ss"));
            pluginInfoList.add(pluginInfo);
        }
        return pluginInfoList;
    }


    /**
     * 删除File
     */
    public static void deleteFiles() {
        // Clears the contents of the update save root but leaves the root directory in place. Each
        // entry goes to FileOperation.delete, and an entry whose canonical path cannot be resolved
        // is logged and skipped.
        File file = FileOperation.newFile(UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH);
        if (!file.exists()) {
            return;
        }
        File[] tempList = file.listFiles();
        if (tempList != null) {
            for (File f : tempList) {
                try {
                    FileOperation.delete(f.getCanonicalPath());
                } catch (IOException e) {
                    LOGGER.error("[file-upload]FileTransferService: File deletes failed.");
                }
            }
        }
    }
}

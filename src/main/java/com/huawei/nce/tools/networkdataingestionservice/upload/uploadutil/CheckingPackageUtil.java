/*
 * Static checks for uploaded packages and the requests that carry them. A request is screened for
 * multipart form and size, each chunk's items, config and file name are validated, and the
 * temporary file's base name, suffix and leading bytes are matched against an UploadConfig. A
 * check package is picked out of the uploaded paths by suffix. Its CMS signature is verified with
 * a revocation list, and only then is it unpacked beside itself. Most methods report through a
 * RestResult or UpgradeResult (success flag, error code, i18n message key) instead of throwing, so
 * callers inspect the result after each step; updatePreCheck also writes a shared config value
 * that marks an upgrade as running.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.alibaba.fastjson.JSONObject;
import com.huawei.baize.base.string.StringCheckUtils;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateConstant;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.RestResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UpgradeResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UploadConfig;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadvertify.CasstteRulesCheck;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadvertify.CmsCheckService;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.tsp.TSPException;

/**
 * checkings
 */
public final class CheckingPackageUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(CheckingPackageUtil.class);

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private CheckingPackageUtil() {
    }

    /**
     * 校验包文件名
     */
    public static RestResult<String> checkFileName(String pkgName) {
        RestResult<String> retRestResult = new RestResult<>();
        // The whole name must be 1 to 100 characters of letters, digits, hyphen, dot, underscore,
        // parentheses or space. For example "pkg_v1 (2).zip" passes, while "a/b.zip" fails on the
        // slash. A null name throws NullPointerException.
        if (pkgName.matches("^[0-9a-zA-Z\\-\\._() ]{1,100}$")) {
            retRestResult.setSuccess(Boolean.TRUE);
        } else {
            retRestResult.setSuccess(Boolean.FALSE);
            // The error message is an i18n key, resolved to text later by the caller.
            retRestResult.setErrorMessage("dc.app.neupgradefrm.java.fileName");
        }
        return retRestResult;
    }

    /**
     * 根据文件里面jason对象对文件进行校验
     */
    public static EnumUpdateErrorType checkResource(JSONObject jsonObject, RestResult<String> restResult) {
        // Reads domain_en, id and resource from the packageInfo object and passes them to the
        // rules check; the code assumes packageInfo is present in the JSON.
        EnumUpdateErrorType updateErrorType = CasstteRulesCheck.checkByCasstteRules(jsonObject
                .getJSONObject("packageInfo").getString("domain_en"), jsonObject
                .getJSONObject("packageInfo").getString("id"), jsonObject
                .getJSONObject("packageInfo").getString("resource"));
        // A null type means the rules passed, and restResult is then left untouched. Otherwise the
        // result is marked failed, and the same type is returned so the caller can act on it.
        if (null != updateErrorType) {
            LOGGER.error(updateErrorType.getI18nCode());
            restResult.setSuccess(false);
            restResult.setErrorMessage(updateErrorType.getI18nCode());
        }
        return updateErrorType;
    }

    /**
     * 检查压缩包里条目名不允许出现绝对路径和 .. 路径段（含 ../ 和 \..）
     */
    public static boolean checkZipEntryName(String zipPackagePath) {
        // Starts true and turns false on the first offending entry or on any IOException, so an
        // unreadable or non-zip file also counts as illegal.
        boolean result = true;
        Path path = Paths.get(zipPackagePath);
        // Entry names are decoded as GBK, and try-with-resources closes the archive on every exit
        // path.
        try (ZipFile zipFile = new ZipFile(path.toFile(), Charset.forName("GBK"))) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                if (isIllegalEntryName(entryName)) {
                    result = false;
                    // The first illegal entry settles the outcome, so the remaining entries are
                    // not scanned.
                    break;
                }
            }
        } catch (IOException e) {
            LOGGER.error("checkZipEntryName error!");
            result = false;
        }
        return result;
    }

    /**
     * Backslashes become slashes first, so Windows-style names are judged like Unix ones. A name
     * is illegal if it starts with a slash, starts with a drive letter and colon, or has a segment
     * equal to exactly two dots. For example "a\..\b" becomes "a/../b" and fails, while "a/..b/c"
     * passes because "..b" is not a bare parent segment.
     */
    private static boolean isIllegalEntryName(String entryName) {
        String name = entryName.replace('\\', '/');
        if (name.startsWith("/") || name.matches("^[a-zA-Z]:.*")) {
            return true;
        }
        for (String part : name.split("/")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 4 #校验包的签名
     */
    public static void checkPkgSignature(UpgradeResult<String> consolidatedResult, List<String> pathList) {
        // 按后缀区分校验包、签名文件和吊销列表文件
        String checkPkgPath = "";
        String pkiSignCmsPath = "";
        String pkiSignCrlPath = "";
        // Each path is classified by its suffix, and if several share a suffix the last one wins.
        // A kind that never appears stays an empty string for the later checks, and any other
        // suffix fills an upload-type error and returns before verification.
        try {
            for (String path : pathList) {
                if (path.endsWith(".crl")) {
                    pkiSignCrlPath = path;
                } else if (path.endsWith(".cms")) {
                    pkiSignCmsPath = path;
                } else if (path.endsWith(".zip")) {
                    checkPkgPath = path;
                } else {
                    LOGGER.error("[upload-file]import zip file error, the Checkpkg or pkiSignFile is not right!");
                    FileTransferServiceImplExtendUtil.fillingRestResult(consolidatedResult, null,
                            "ufad.upload.type.fail", ResourceUtil.getMessage("ufad.upload.type.fail"));
                    return;
                }
            }
        } catch (IllegalArgumentException e) {
            // On IllegalArgumentException every uploaded temp path is handed to
            // deleteUploadTempFile before the result is filled.
            LOGGER.error("[upload-file]read zip file error, e: {}", e.getMessage());
            FileTransferServiceImplExtendUtil.deleteUploadTempFile(pathList);
            FileTransferServiceImplExtendUtil.fillingRestResult(consolidatedResult, null,
                    "ufad.upload.getfile.fail", ResourceUtil.getMessage("ufad.upload.getfile.fail"));
            return;
        }
        // Verification passes the .cms and .crl paths to deleteTempFile in a finally block
        // whatever the outcome, so after this call only the zip path is still used.
        RestResult<String> verifyResult = verifyCheckPkgPkiSign(pkiSignCmsPath, pkiSignCrlPath, checkPkgPath);
        if (!verifyResult.isSuccess()) {
            LOGGER.error("[upload-file]verify file failed.");
            // The error message returned by verification is an i18n key; it is stored as the key
            // and also resolved to text through ResourceUtil.
            FileTransferServiceImplExtendUtil.fillingRestResult(consolidatedResult, null,
                    verifyResult.getErrorMessage(), ResourceUtil.getMessage(verifyResult.getErrorMessage()));
            return;
        }
        // 6 #解压校验包
        RestResult<String> checkZipResult = checkUnzipFile(checkPkgPath);
        if (!checkZipResult.isSuccess()) {
            LOGGER.error("[unzip check file failed.");
            FileTransferServiceImplExtendUtil.fillingRestResult(consolidatedResult, null,
                    checkZipResult.getErrorMessage(), ResourceUtil.getMessage(checkZipResult.getErrorMessage()));
            return;
        }
        // On success consolidatedResult is left untouched; callers detect failure only through the
        // fields filled above.
        LOGGER.info("[upload-file]checkPkgSignature successfully");
    }

    /**
     * 6 #解压校验包
     */
    public static RestResult<String> checkUnzipFile(String checkPkgPath) {
        // An empty path, as left by checkPkgSignature when no .zip was uploaded, is rejected
        // before any unpacking.
        if (StringCheckUtils.isEmpty(checkPkgPath)) {
            LOGGER.error("[upload-file]upload checkpkg is null.");
            return FileTransferServiceImplExtendUtil.fillErrResult("dc.app.neupgradefrm.java.checkpkgnull");
        }

        // 解压校验包
        String checkUnzipPath = checkPkgPath.substring(0, checkPkgPath.lastIndexOf('.'));
        String checkResult = FileTransferServiceImplExtendUtil.unPackageFile("checkPackage", checkPkgPath,
                checkUnzipPath);
        // unPackageFile reports failure as a non-empty error key, which is passed on unchanged as
        // the error message.
        if (StringCheckUtils.isNotEmpty(checkResult)) {
            LOGGER.error("[upload-file]fail to unzip checkpkg file.");
            return FileTransferServiceImplExtendUtil.fillErrResult(checkResult);
        }

        RestResult<String> errResult = new RestResult<>();
        errResult.setSuccess(true);
        return errResult;
    }

    /**
     * 校验http的请求
     */
    public static void httpContectCheck(HttpServletRequest request, UpgradeResult<String> result) {
        // A non-multipart request fills the context error, but the method still goes on to the
        // length check below.
        if (!ServletFileUpload.isMultipartContent(request)) {
            LOGGER.error("[upload-file]uploadFile: Upload file is MultipartContent");
            FileTransferServiceImplExtendUtil.fillingRestResult(result, "91002",
                    "ufad.filetransfer.errormsg.httpcontext.error",
                    ResourceUtil.getMessage("ufad.filetransfer.errormsg.httpcontext.error"));
        }
        // The header is parsed directly, so a missing or non-numeric Content-Length makes
        // parseLong throw NumberFormatException.
        long contentLen = Long.parseLong(request.getHeader("Content-Length"));
        int maxSize = FileTransferConfig.getInstance().getDefaultMaxContentLength();
        String maxSizeStr = Integer.toString(maxSize);
        // The limit is the configured maximum times 1000. For example, a maximum of 2048 allows up
        // to 2,048,000 bytes and refuses 2,048,001.
        if (contentLen > Long.parseLong(maxSizeStr) * 1000L) {
            LOGGER.error("[upload-file]uploadFile: Request Content-Length is too long! ");
            // The helper sets code 91003 and a message key. fillingRestResult is then called with
            // code 91002 and a text built from both tip messages around maxSize/1000 (2048 gives
            // 2).
            CheckingPackageUtil.validateContenLengthTooLongSetErrorMessage(result, contentLen, maxSize);
            String msgKey = ResourceUtil.getMessage("ufad.filetransfer.errormsg.size.tip.one") + maxSize / 1000
                    + ResourceUtil.getMessage("ufad.filetransfer.errormsg.size.tip.two");
            FileTransferServiceImplExtendUtil.fillingRestResult(result, "91002",
                    "ufad.filetransfer.errormsg.httpcontext.error", msgKey);
        }
    }

    /**
     * 请求内容过长时设置错误码和错误信息
     */
    private static void validateContenLengthTooLongSetErrorMessage(UpgradeResult<String> uploadResult,
                                                                   long contentLength, int maxLength) {
        // The key is chosen by whether maxLength reaches 1000. For example, 2048 gives tip.one and
        // 500 gives tip.two, because 500/1000 is 0 in integer division.
        LOGGER.error("[upload-file]Content-Length too long: {}", contentLength);
        uploadResult.setSuccess(false);
        uploadResult.setErrorCode("91003");
        if (maxLength / 1000 >= 1) {
            // i18n=ufad.filetransfer.errormsg.size.tip.one
            uploadResult.setErrorMessage("ufad.filetransfer.errormsg.size.tip.one");
        } else {
            // i18n=ufad.filetransfer.errormsg.size.tip.two
            uploadResult.setErrorMessage("ufad.filetransfer.errormsg.size.tip.two");
        }
    }

    /**
     * 前置校验
     */
    public static void updatePreCheck(UpgradeResult<String> restResult) {
        GlobalConfigParamDao globalConfigParamDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
        // COLLECT_PLUGIN_UPDATE_STATE is a shared marker. If it already reads UPDATING, the check
        // fails with ANOTHER_TASK_RUNNING before collect tasks are counted.
        String updateStatus = globalConfigParamDao.selectConfigValue(null, "COLLECT_PLUGIN_UPDATE_STATE");
        // 判断是否有其他任务升级
        if (EnumPluginUpdateStatus.UPDATING.name().equals(updateStatus)) {
            LOGGER.error("[pre-check]updatePreCheck error! another upgrade task is running");
            restResult.setSuccess(false);
            FileTransferServiceImplExtendUtil.fillingRestResult(restResult, EnumUpdateErrorType.ANOTHER_TASK_RUNNING
                    .getCode(), EnumUpdateErrorType.ANOTHER_TASK_RUNNING.getI18nCode(), ResourceUtil.getMessage(
                    "another.upgrade task.running"));
        } else {
            CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
            // Any collect task counted as processing blocks the upgrade with
            // RUNNING_COLLECT_TASK_EXISTED.
            long runningTaskNum = collectTaskDao.countTaskByProcessingStatus();
            if (runningTaskNum > 0) {
                LOGGER.error("[pre-check]updatePreCheck error! some collect task is running");
                FileTransferServiceImplExtendUtil.fillingRestResult(restResult,
                        EnumUpdateErrorType.RUNNING_COLLECT_TASK_EXISTED.getCode(),
                        EnumUpdateErrorType.RUNNING_COLLECT_TASK_EXISTED.getI18nCode(),
                        ResourceUtil.getMessage("some.collect.task.running"));
            } else {
                // Only when both checks pass is the marker set to UPDATING, so later calls fail
                // until it is reset elsewhere. On this path restResult is not written to.
                globalConfigParamDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE",
                        EnumPluginUpdateStatus.UPDATING.name());
                LOGGER.error("[pre-check]updatePreCheck error! pre-check success");
            }
        }
    }

    /**
     * 校验临时文件的文件名、后缀和文件头
     */
    public static UpgradeResult<String> tempFileCheck(String tmpFileName, UploadConfig uploadConfig,
                                                      List<List<FileItem>> itemsList) {
        // Three checks run in order, and the first failure is returned: the base name against the
        // config regex, the suffix against the allowed list, then the leading bytes against the
        // suffix's content type.
        UpgradeResult<String> result = new UpgradeResult<>();
        String newFileName;
        // Only the last extension is dropped, so "data.tar.gz" is matched as "data.tar" and a name
        // without a dot is matched whole. matches() requires the regex to cover the entire base
        // name.
        if (0 > tmpFileName.lastIndexOf('.')) {
            newFileName = tmpFileName;
        } else {
            newFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf('.'));
        }
        if (!newFileName.matches(uploadConfig.getNameRegex())) {
            LOGGER.error("[upload-file]consolidatedFile: File name check failed! ");
            result.setSuccess(false);
            result.setErrorCode("91006");
            result.setErrorMessage("ufad.filetransfer.errormsg.file.name.invaild.error");
            return result;
        }

        // checkFileFullName gives null for a name containing a NUL character. For a name with no
        // extension it gives "NULL", which passes only if the allowed suffixes contain that word
        // case-insensitively.
        String suffix = CheckingPackageUtil.checkFileFullName(tmpFileName);
        if (null == suffix || !CheckingPackageUtil.checkSuffix(suffix, uploadConfig.getSuffix())) {
            LOGGER.error("[upload-file]consolidatedFile: File suffix check failed! suffix = {}", suffix);
            result.setSuccess(false);
            result.setErrorCode("91006");
            result.setErrorMessage("ufad.filetransfer.errormsg.Upload.file.suffix.error");
            return result;
        }

        // Only the first item of the first chunk is examined for the header; an empty itemsList or
        // first chunk throws IndexOutOfBoundsException.
        if (!CheckingPackageUtil.checkContentType(itemsList.get(0).get(0),
                suffix, uploadConfig.getContentType())) {
            LOGGER.error("[upload-file]consolidatedFile: File head check failed! ");
            result.setSuccess(false);
            result.setErrorCode("91007");
            result.setErrorMessage("ufad.filetransfer.errormsg.Upload.file.suffix.error");
            return result;
        }

        result.setSuccess(true);
        return result;
    }

    /**
     * upload配置检查
     * @param uploadConfig 配置
     * @return 检查结果
     */
    public static UpgradeResult<String> uploadConfigCheck(UploadConfig uploadConfig) {
        // A null config or a null path yields code 91004. Otherwise fileDirNotExistMakeDirs is
        // asked to create a missing upload directory, and success is returned.
        UpgradeResult<String> errResult = new UpgradeResult<>();
        if (null == uploadConfig) {
            LOGGER.error("[upload-file]Get uploadConfig null");
            errResult.setSuccess(false);
            errResult.setErrorCode("91004");
            errResult.setErrorMessage("ufad.filetransfer.errormsg.upload.config.not.exist");
            return errResult;
        }

        if (null == uploadConfig.getPath()) {
            LOGGER.error("[upload-file]Get uploadConfig path is null");
            errResult.setSuccess(false);
            errResult.setErrorCode("91004");
            errResult.setErrorMessage("ufad.filetransfer.errormsg.upload.config.not.exist");
            return errResult;
        }

        File fileDir = FileOperation.newFile(uploadConfig.getPath());
        if (!fileDir.exists()) {
            FileTransferServiceImplExtendUtil.fileDirNotExistMakeDirs(fileDir);
        }

        errResult.setSuccess(true);
        return errResult;
    }

    /**
     * 校验分片中的文件项、配置和文件名
     */
    public static UpgradeResult<String> itemsListCheck(List<List<FileItem>> itemsList, String fileName, int i,
                                                       Map<String, UploadConfig> uploadConfigMap) {
        // Items are read by position: index 0 is the file, and index 2 carries the config ID as
        // its field name. A chunk with fewer than three items throws IndexOutOfBoundsException
        // instead of filling a result.
        List<FileItem> items = itemsList.get(i);
        FileItem itemFile = items.get(0);
        if (null == itemFile) {
            return FileTransferUtil.fillConsRst("Get itemFile null", "91002", "httpcontext.error");
        }

        FileItem itemID = items.get(2);
        if (null == itemID) {
            return FileTransferUtil.fillConsRst("Get itemID null", "91002", "httpcontext.error");
        }

        // The config ID is taken from the field name, not the field value, and is used as the key
        // into uploadConfigMap.
        String configID = itemID.getFieldName();
        if (null == configID) {
            return FileTransferUtil.fillConsRst("Get configID null", "91005", "upload.config.id.not.exist");
        }

        UploadConfig uploadConfig = uploadConfigMap.get(configID);
        if (null == uploadConfig) {
            return FileTransferUtil.fillConsRst("Get uploadConfig null", "91004", "upload.config.not.exist");
        }
        int fileNameLen = fileName.length();
        // The name must be 1 to 255 characters long; an empty name and a 256-character name both
        // get code 91013.
        if (0 == fileNameLen || 255 < fileNameLen) {
            return FileTransferUtil.fillConsRst("file path is too long", "91013", "filepathorname.too.length");
        }
        if (!FileOperation.isSafePath(fileName)) {
            return FileTransferUtil.fillConsRst("file path is ivaild", "91013", "filepathorname.invaild");
        }
        UpgradeResult<String> result = new UpgradeResult<>();
        result.setSuccess(true);
        return result;
    }

    /**
     * 5 #校验包cms
     */
    public static RestResult<String> verifyCheckPkgPkiSign(String pkiSignFilePath, String pkiSignCrlFilePath,
                                                           String uploadCheckPkgPath) {
        RestResult<String> uploadResult = new RestResult<>();
        String errLabel = "dc.app.neupgradefrm.java.pkiSignVerifyFail";
        try {
            // The code treats a true return from isCmsIllegal as a passed verification; false
            // yields the pkiSignVerifyFail key.
            boolean isOk = CmsCheckService.isCmsIllegal(uploadCheckPkgPath, pkiSignFilePath, pkiSignCrlFilePath);
            if (isOk) {
                // The finally block below still runs on this return, so the signature and
                // revocation files are passed for deletion on success as well.
                return uploadResult;
            } else {
                LOGGER.error("[upload-file]checkpkg pkicms verify failed.");
                return FileTransferServiceImplExtendUtil.fillErrResult(errLabel);
            }
        } catch (GeneralSecurityException | AnnotatedException | CMSException | TSPException
                | OperatorCreationException e) {
            // Each listed security exception becomes the same error key as a failed check.
            // Exceptions not listed propagate, after the finally block has run.
            LOGGER.error("[upload-file]checkpkg pkicms verify failed, exception: {}", e);
            uploadResult = FileTransferServiceImplExtendUtil.fillErrResult(errLabel);
        } finally {
            // 删除签名文件和吊销列表文件
            FileTransferServiceImplExtendUtil.deleteTempFile(pkiSignFilePath);
            FileTransferServiceImplExtendUtil.deleteTempFile(pkiSignCrlFilePath);
        }
        return uploadResult;
    }

    /**
     * 通过文件头查看类型
     */
    public static boolean checkFileHead(InputStream inputStream, String contentType) {
        try {
            // A single read may return fewer than 10 bytes; the rest of the buffer stays zero and
            // is still encoded.
            byte[] b = new byte[10]; // 读取文件头校验
            int cnt = inputStream.read(b, 0, b.length);
            // An empty stream fails at once without any comparison.
            if (-1 == cnt) {
                return Boolean.FALSE;
            } else {
                String fileHead = FileTransferUtil.bytesToHexString(b);
                if (null == fileHead) {
                    return Boolean.FALSE;
                } else {
                    // The comparison is case-insensitive and accepts either string as a prefix of
                    // the other. For example, an expected "AB12" passes against header hex
                    // "ab12cd…", and an expected value longer than the header passes if it starts
                    // with the whole header.
                    if (!contentType.toLowerCase(Locale.getDefault()).startsWith(
                            fileHead.toLowerCase(Locale.getDefault()))
                            && !fileHead.toLowerCase(Locale.getDefault()).startsWith(
                            contentType.toLowerCase(Locale.getDefault()))) {
                        LOGGER.error("[upload-file]checkFileHead: Check file head failed! fileHead = {}", fileHead);
                        return Boolean.FALSE;
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("checkFileHead IOException");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * 检查类型
     */
    public static Boolean checkContentType(FileItem fileItem, String tmpFileSuffix, String[] contentTypeArray) {
        // The expected header is looked up from the suffix in the config's content-type list. A
        // null or empty value fails, while "nonecheck" skips reading the stream.
        String tmpContentType = FileTransferUtil.getContentType(tmpFileSuffix, contentTypeArray);
        if (null == tmpContentType || tmpContentType.isEmpty()) {
            LOGGER.error("[upload-file]checkContentType: Get contentType is null! ");
            return Boolean.FALSE;
        } else if ("nonecheck".equals(tmpContentType)) {
            LOGGER.info("[upload-file]checkContentType: no need check file head.");
            return Boolean.TRUE;
        }

        // 检查文件头
        InputStream headInput = null;
        // Stays FALSE when the stream cannot be opened, so an IOException fails the check.
        Boolean isFileHead = Boolean.FALSE;
        try {
            headInput = fileItem.getInputStream();
            isFileHead = checkFileHead(headInput, tmpContentType);

        } catch (IOException headIOExp) {
            LOGGER.error("[upload-file]checkContentType: Get file head inputStream exception !");
        } finally {
            // The stream is closed here, where it was opened; checkFileHead only reads from it,
            // and a failed close is just logged.
            try {
                if (null != headInput) {
                    headInput.close();
                }
            } catch (IOException closeIOExp) {
                LOGGER.error("[file-upload]checkContentType: Close file head inputStream exception !");
            }
        }
        return isFileHead;
    }

    /**
     * 校验上传路径是否为允许的已存在目录
     */
    public static boolean checkUploadPath(String filePath) {
        // Each failed rule returns false: empty input, a "ui" directory segment, an unparsable
        // path, a path outside the allowed root, or a path that is missing or not a directory.
        if (null == filePath || filePath.isEmpty()) {
            return false;
        }
        String tmpFilePath = filePath;
        // The test runs on the raw string with platform separators. On Unix, for example,
        // "/opt/app/ui/x" is refused, while "/opt/app/uix/x" is not.
        if (tmpFilePath.contains(File.separator + "ui" + File.separator)) {
            return false;
        }
        // The path must start with the normalized parent of the user directory. Both paths are
        // normalized and compared by whole name elements.
        String userRootDir = FileOperation.getUserDir() + File.separator + "..";
        // Appending ".." and normalizing gives the parent of the user directory, so a user
        // directory of /home/svc/app makes /home/svc the allowed root.
        String monitorDir = FileOperationHelper.pathStringNormalize(userRootDir);
        Path normalizedPath;
        try {
            normalizedPath = Paths.get(tmpFilePath).normalize();
        } catch (InvalidPathException e) {
            return false;
        }
        // For example, /home/svc2/data is refused under the root /home/svc, because "svc2" is a
        // different element from "svc".
        if (!normalizedPath.startsWith(Paths.get(monitorDir).normalize())) {
            return false;
        }
        File file = new File(tmpFilePath);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        return true;
    }

    /**
     * 检查后缀名
     */
    public static Boolean checkSuffix(String tmpFileSuffix, String[] suffixArray) {
        // Matching is case-insensitive and exact, so "ZIP" matches "zip" but "zi" does not. A null
        // list fails, and a null element in the list throws NullPointerException.
        if (null == suffixArray) {
            LOGGER.error("[upload-file]checkSuffix: Get suffix array is null! ");
            return Boolean.FALSE;
        }
        for (String suffix : suffixArray) {
            if (suffix.equalsIgnoreCase(tmpFileSuffix)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * 去除不合法字符串
     */
    public static String checkFileFullName(String fileFullName) {
        // Nothing is stripped: any NUL character makes the whole result null, and otherwise the
        // text after the last dot is returned. No dot, or a dot only at index 0, gives "NULL", so
        // ".zip" and "readme" both give "NULL", while "a.b.zip" gives "zip" and "a." gives an
        // empty string.
        StringBuffer tmpFileName = new StringBuffer();
        int fileNameLength = fileFullName.length();
        for (int k = 0; k < fileNameLength; k++) {
            if (0 == fileFullName.charAt(k)) {
                return null;
            }
            tmpFileName.append(fileFullName.charAt(k));
        }
        int dotIndex = tmpFileName.toString().lastIndexOf('.');
        if (dotIndex > 0) {
            return tmpFileName.toString().substring(dotIndex + 1);
        } else {
            return "NULL";
        }
    }

    /**
     * 检查磁盘
     */
    public static boolean checkDiskSize(int maxSize) {
        // maxSize is compared in kilobytes: usable bytes are divided by 1024. For example,
        // 5,242,880 free bytes give 5120, which fails for a maxSize of 6000.
        String curDir = UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH;
        String diskDir = File.separator; // 默认根目录
        if (null != curDir) {
            // Backslashes become slashes and surrounding whitespace is trimmed. The root separator
            // is used only when the configured root is null.
            curDir = curDir.replaceAll("\\\\", "/").trim();
            diskDir = curDir;
        }

        // 要判断是否存在 不存在就创建
        File downloadTmpDir = FileUtils.getFile(diskDir);
        // A missing directory is created first because usable space is read from that path; if
        // creation fails, the check fails.
        if (!downloadTmpDir.exists() && !downloadTmpDir.mkdirs()) {
            LOGGER.error("create dir fail");
            return Boolean.FALSE;
        }

        long diskFree = (FileOperationHelper.newFile(diskDir).getUsableSpace()) / 1024;
        if (diskFree < maxSize) {
            LOGGER.error("[upload-file]checkDiskSize: Check max size failed! | diskFree = {} | maxSize = {}",
                    diskFree, maxSize);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}

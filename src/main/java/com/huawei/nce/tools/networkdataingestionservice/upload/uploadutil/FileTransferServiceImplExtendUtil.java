/*
 * Helpers for the upload flow. unPackageFile checks the per-upload limits from CfgResourceUtil,
 * runs UnZipFile and then clears the extraction target. inZipGetFile reads the package.json
 * descriptor out of an uploaded zip and reports failure through fillingRestResult. The delete
 * helpers remove temporary files and directories, and dealUploadFailed marks the plugin update
 * state FAILED in the global configuration before emptying the update save root via deleteFiles.
 * Failures come back as message keys or filled result objects rather than exceptions, and file
 * errors are logged and passed over.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.bsp.as.util.IOUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateConstant;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.RestResult;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UpgradeResult;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.logging.log4j.util.Strings;

/**
 * 文件传输服务的工具方法
 */
public final class FileTransferServiceImplExtendUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(FileTransferServiceImplExtendUtil.class);

    private FileTransferServiceImplExtendUtil() {

    }

    /**
     * @param fileID 上传配置id
     * @param filePath  压缩包路径
     * @param targetPath 解压后压缩包路径
     * @return 错误信息
     */
    public static String unPackageFile(String fileID, String filePath, String targetPath) {
        // unzip
        int errorCode = -1;
        int maxCount = -1;
        //获取压缩包大小限制
        int maxSize = CfgResourceUtil.getMaxSize(fileID);

        // Each configured limit must be positive. A zero or negative value stops the method before
        // unzip runs and returns a failure key, so nothing on disk is touched.
        if (0 >= maxSize) {
            LOGGER.error("[upload-file]unPackageFile: Get max size is 0! ");
            return "ufad.filetransfer.errormsg.unzip.failed";
        }

        //获取解压后文件大小限制
        int fileMaxSize = CfgResourceUtil.getMaxSize(fileID);

        if (0 >= fileMaxSize) {
            LOGGER.error("[upload-file]unPackageFile: Get file max size is 0! ");
            return "ufad.filetransfer.errormsg.unzip.failed";
        }

        // 获取文件个数限制
        maxCount = CfgResourceUtil.getFileMaxCount(fileID);
        if (0 >= maxCount) {
            LOGGER.error("[upload-file]unPackageFile: Get max count is 0! ");
            return "dc.app.neupgradefrm.java.unzip.maxCountConfigError";
        }

        // An empty suffix array is also treated as a configuration error.
        String[] suffixArray = CfgResourceUtil.getFileSuffix(fileID);
        if (0 == suffixArray.length) {
            LOGGER.error("[upload-file]unPackageFile: Get suffix is null! ");
            return "ufad.filetransfer.errormsg.unzip.failed";
        }

        try {
            // unzip returns a pair: element 0 is an Integer code where 0 means success, and
            // element 1 holds the message handed back to the caller when the code is non-zero.
            Object[] arr = UnZipFile.getInstance().unzip(filePath, targetPath, fileID);
            errorCode = (Integer) arr[0];
            if (0 != errorCode) {
                LOGGER.error("[upload-file]unPackageFile: Upzip file failed.");
                return arr[1].toString();
            }
        } catch (IllegalArgumentException e) {
            LOGGER.error("[upload-file]unPackageFile: Upzip file occurs IllegalArgumentException.");
            return "ufad.filetransfer.errormsg.unzip.failed";
        } catch (IOException e) {
            LOGGER.error("[upload-file]unPackageFile: Upzip file occurs IOException.");
            return "ufad.filetransfer.errormsg.unzip.failed";
        } finally {
            // Runs after every unzip attempt, whether it succeeded, failed or threw, so nothing
            // under targetPath remains after this method returns; the early configuration returns
            // above never reach it.
            deleteTempFile(targetPath);
        }

        LOGGER.info("[upload-file]unPackageFile: Upzip file successfully.");
        // An empty string signals success; every failure path returns a non-empty message key or
        // the unzip message.
        return "";

    }
    /**
     * Reads the package.json entry of the zip at path as UTF-8 text, one line at a time, appending
     * System.lineSeparator after each, so a two-line file comes back as two lines that each end in
     * the platform separator. A missing entry or an IOException fills restResult with the
     * invalid-descriptor error and returns null, so callers must check for null before using the
     * builder.
     */
    public static StringBuilder inZipGetFile(UpgradeResult<String> restResult, String path) {
        StringBuilder result = new StringBuilder();
        ZipFile zf = null;
        InputStream in = null;
        BufferedReader br = null;
        try {
            zf = new ZipFile(path);
            ZipEntry entry = zf.getEntry("package.json");
            if (entry == null) {
                fillingRestResult(restResult, null, EnumUpdateErrorType.INVALID_PKG_DESC_FILE.getI18nCode(),
                        ResourceUtil.getMessage("operationlog.detail.scriptUpdate.plugin.getPackageInfo.failure"));
                return null;
            }
            in = zf.getInputStream(entry);
            br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // 读取配置文件
            String line = br.readLine();
            while (line != null) {
                result.append(line).append(System.lineSeparator());
                line = br.readLine();
            }
        } catch (IOException e) {
            LOGGER.error("IOException :", e);
            fillingRestResult(restResult, null, EnumUpdateErrorType.INVALID_PKG_DESC_FILE.getI18nCode(),
                    ResourceUtil.getMessage("operationlog.detail.scriptUpdate.plugin.getPackageInfo.failure"));
            return null;
        } finally {
            // Closed innermost first: the reader, then the entry stream, then the zip file; close
            // errors are ignored so they do not replace the method's result.
            IOUtil.closeIgnoringException(br);
            IOUtil.closeIgnoringException(in);
            IOUtil.closeIgnoringException(zf);
        }
        return result;
    }

    public static RestResult<String> fillErrResult(String errMsg) {
        RestResult<String> errResult = new RestResult<String>();
        errResult.setSuccess(false);
        errResult.setErrorMessage(errMsg);
        return errResult;
    }

    /**
     * @param fileDir 文件目录
     * 文件目录不存在则创建目录
     */
    public static void fileDirNotExistMakeDirs(File fileDir) {
        try {
            // mkdirs returns false when the directory already exists as well as when creation
            // fails, and both cases log the same error; nothing is thrown to the caller.
            if (!fileDir.mkdirs()) {
                LOGGER.error("[upload-file]make dir error.");
            }
        } catch (SecurityException e) {
            LOGGER.error("[upload-file]make dir error:Exception occur.");
        }
    }

    /**
     * 填写结果返回信息
     *
     * @param restResult restResult
     * @param errorCode errorCode
     * @param errorMsg errorMsg
     * @param oprMsg oprMsg
     */
    public static void fillingRestResult(UpgradeResult<String> restResult, String errorCode, String errorMsg,
                                         String oprMsg) {
        // Always marks the result as failed; errorCode may be null, as inZipGetFile passes it.
        restResult.setSuccess(false);
        restResult.setErrorCode(errorCode);
        restResult.setErrorMessage(errorMsg);
        restResult.setOperationMessage(oprMsg);

    }


    /**
     * delete 'file' or 'dir'
     *
     * @param filePath filePath
     * @return true/false
     */
    public static boolean deleteTempFile(String filePath) {
        // A missing path returns false. A regular file is deleted directly, and any other existing
        // path is handed to FileOperation.deleteDirectory, whose result is returned.
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                LOGGER.info("[upload-file]file->delete: {}", file.getName());
                return file.delete();
            } else {
                LOGGER.info("[upload-file]file ->deleteDirectory: {}", file.getName());
                return FileOperation.deleteDirectory(file, true);
            }
        }
        return false;
    }

    /**
     * @param uploadTmpFile uploadTmpFile
     */
    public static void deleteTmpDir(File uploadTmpFile) {
        if (uploadTmpFile.exists()) {
            // A failed delete is only logged; the caller is not told.
            if (!ImplExtendUtil.deleteDir(uploadTmpFile)) {
                LOGGER.error("[upload-file]Delete uploadTmpFile failed");
            }
        }
    }

    /**
     * 删除File
     */
    public static void deleteFiles() {
        // Removes the entries inside the update save root but keeps the root directory itself.
        // Each entry goes to FileOperation.delete, and an entry whose canonical path cannot be
        // resolved is logged and skipped so the rest are still processed.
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

    /**
     * delete upload tmp file
     *
     * @param tempPathLst tempPathLst
     */
    public static void deleteUploadTempFile(List<String> tempPathLst) {
        // The return value of deleteTempFile is ignored, so a missing or undeletable path does not
        // stop the loop.
        for (String tempPath : tempPathLst) {
            deleteTempFile(tempPath);
        }
    }

    /**
     * null to string "please.contact.manager"
     *
     * @param msg msg
     * @return String
     */
    public static String nullToString(String msg) {
        // Strings.isBlank treats null, empty and whitespace-only text alike, so "  " also maps to
        // the fallback key.
        if (Strings.isBlank(msg)) {
            return "please.contact.manager";
        }
        return msg;
    }

    /**
     * 删除相关文件、修改配置文件插件包上传状态为失败
     */
    public static void dealUploadFailed() {
        // The state flag is written before the files are removed, so the failure is recorded even
        // if cleanup only partly succeeds.
        GlobalConfigParamDao configDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
        configDao.updateConfig("COLLECT_PLUGIN_UPDATE_STATE", EnumPluginUpdateStatus.FAILED.name());
        deleteFiles();
    }
}

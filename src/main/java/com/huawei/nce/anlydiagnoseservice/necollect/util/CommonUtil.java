/*
 * Static helpers for network-element collection: they map a Node to an NeInfo, upload a local file
 * into a dataset's storage and then delete it, zip or unzip streams entirely in memory, and count
 * the minutes between two clock times. They also call three REST endpoints for configuration
 * backup files (file location, preparation progress and a completion notice) and remove local or
 * HFS directories. The methods share no mutable state, only the logger and constants, so they can
 * be called in any order.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.dependency.odae.DataSetInfo;
import com.huawei.nce.anlydiagnoseservice.common.dependency.odae.ODAEDatasetInfoQuery;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeCfgCompelete;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeCfgLoc;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeCfgProgress;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo.NeInfoList;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.hfs.api.HFSFile;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * 公共工具类
 */
public final class CommonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommonUtil.class);

    /**
     * Result of uploadFileByMode that sendFile2Hdfs treats as failure; any other return value
     * counts as success.
     */
    private static final int INVALID_MARK = -1;

    /**
     * Used both as the BufferedInputStream size and as the chunk size of every read loop below.
     */
    private static final int BUFFER_LENGTH = 2048;

    private CommonUtil() {}

    /**
     * 转换Node到NeInfo对象
     *
     * @param iNode Inode对象
     * @return NeInfo
     */
    public static NeInfo transferToNeInfo(Node iNode) {
        // Copies seven fields one to one; iNode is not checked, so a null argument fails on the
        // first getter.
        NeInfo neInfo = new NeInfo();
        neInfo.setIpAddress(iNode.getManagementIp());
        neInfo.setProductName(iNode.getDetailDeviceSubType());
        neInfo.setProductVersion(iNode.getDetailProductVersion());
        neInfo.setPlatformVersion(iNode.getDetailPlatformVersion());
        neInfo.setShowName(iNode.getName());
        neInfo.setResId(iNode.getId());
        neInfo.setCommonUuid(iNode.getRssUuid());
        return neInfo;
    }

    /**
     * 获取策略名称
     *
     * @param odaeDataSetName ODAE 数据集名称
     * @return 策略名称
     */
    public static String getPolicyName(String odaeDataSetName) {
        // The dataset's first aggregation name is used as the policy; a null or empty aggregation
        // array yields the empty string.
        DataSetInfo dataSetInfo = ODAEDatasetInfoQuery.queryDataset(odaeDataSetName);
        String[] policyNames = dataSetInfo.getAggregations();
        if (policyNames != null && policyNames.length != 0) {
            return policyNames[0];
        }
        return "";
    }

    /**
     * 发送文件到HDFS
     *
     * @param dataset 数据集 name
     * @param filePath 文件路径
     * @param fileName 本地文件名称
     * @param deviceIp 设备ip地址
     * @throws AnlyServiceException AnlyServiceException
     */
    public static void sendFile2Hdfs(String dataset, String filePath, String fileName, String deviceIp)
        throws AnlyServiceException {
        try {
            // The dataset is queried again on each upload to get the policy name for filePath.
            int res = OdaeFileHandler.getInstance().uploadFileByMode(dataset, filePath, getPolicyName(dataset), false);
            // A -1 result becomes the same AnlyServiceException as a ServiceException, carrying
            // the device IP so callers can tell which device failed.
            if (res == INVALID_MARK) {
                LOGGER.error("Send file:{} to hdfs failed.", fileName);
                throw new AnlyServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getCode(),
                    ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue(), null, deviceIp);
            }
        } catch (ServiceException e) {
            LOGGER.error("Send file:{} to hdfs failed.", fileName, e);
            throw new AnlyServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getCode(),
                ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue(), null, deviceIp);
        } finally {
            // Runs on success, on a -1 result and on exceptions alike, so the local file is gone
            // afterwards and a caller cannot retry from the same path.
            File file = new File(filePath);
            if (file.delete()) {
                LOGGER.info("Delete file:{} success.", fileName);
            } else {
                LOGGER.error("Delete file:{} failed.", fileName);
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param inputStream 文件输入流
     * @param entryName 压缩条目名称
     * @return 压缩后的文件流
     * @throws AnlyServiceException AnlyServiceException
     */
    public static InputStream compress(InputStream inputStream, String entryName) throws AnlyServiceException {
        try {
            // The whole archive is built in heap memory, so the size of the input is limited by
            // available memory.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ZipOutputStream zos = new ZipOutputStream(bos);
            BufferedInputStream entryStream = new BufferedInputStream(inputStream, BUFFER_LENGTH);
            ZipEntry entry = new ZipEntry(entryName);
            zos.putNextEntry(entry);
            byte[] data = new byte[BUFFER_LENGTH];
            // Copies in chunks of at most 2048 bytes until read returns -1 at end of stream.
            int count = entryStream.read(data, 0, BUFFER_LENGTH);
            while (count != -1) {
                zos.write(data, 0, count);
                count = entryStream.read(data, 0, BUFFER_LENGTH);
            }
            // Closing the buffered wrapper also closes the caller's inputStream.
            entryStream.close();
            zos.closeEntry();
            // Closing the zip stream writes the central directory; calling toByteArray before this
            // would give an incomplete archive.
            zos.close();
            // The result is a zip holding exactly one entry named entryName.
            return new ByteArrayInputStream(bos.toByteArray());
        } catch (IOException e) {
            LOGGER.error("Compress file error.", e);
            throw new AnlyServiceException(e);
        }
    }

    /**
     * 解压文件
     *
     * @param inputStream 文件输入流
     * @return 解压后的文件流
     * @throws AnlyServiceException AnlyServiceException
     */
    public static InputStream deCompress(InputStream inputStream) throws AnlyServiceException {
        // try-with-resources closes the ZipInputStream and with it the caller's inputStream.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ZipInputStream zis = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry = zis.getNextEntry();
            byte[] data = new byte[BUFFER_LENGTH];
            // The contents of successive file entries are joined into one buffer; reading stops at
            // the end or at the first directory entry. For example, entries a.txt and b.txt give
            // a's bytes followed by b's.
            while (zipEntry != null && !zipEntry.isDirectory()) {
                if (!zipEntry.isDirectory()) {
                    int len = zis.read(data);
                    while (len > 0) {
                        bos.write(data, 0, len);
                        len = zis.read(data);
                    }
                }
                zipEntry = zis.getNextEntry();
            }
            zis.closeEntry();
            return new ByteArrayInputStream(bos.toByteArray());
        } catch (IOException e) {
            LOGGER.error("Decompress file error.", e);
            throw new AnlyServiceException(e);
        }
    }

    /**
     * 计算等待时间（分钟）
     *
     * @param startTimeHour 开始的小时
     * @param startTimeMinute 开始的分钟
     * @param endTimeHour 结束的小时
     * @param endTimeMinute 结束的分钟
     * @return 等待时间
     */
    public static int getWaittingTime(int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute) {
        // Minute difference with a borrow from the hours. For example, 23:50 to 0:10 gives result
        // -40+60=20 and temp -23-1=-24, then +24=0, so 20. For 10:00 to 9:00 the answer is
        // 23*60=1380, and equal times give 0. The ranges 0-23 and 0-59 are assumed, not checked.
        int result = endTimeMinute - startTimeMinute;
        int temp = endTimeHour - startTimeHour;
        if (result < 0) {
            result += 60;
            temp--;
        }
        if (temp < 0) {
            temp += 24;
        }
        return result + temp * 60;
    }

    /**
     * 获取sftp文件地址
     *
     * @param neInfoList 网元信息
     * @return 文件路径
     * @throws AnlyServiceException AnlyServiceException
     */
    public static NeCfgLoc getSftpFileLocation(NeInfoList neInfoList) throws AnlyServiceException {
        // The NeInfoList is sent as a JSON body.
        RestfulResponse resp = HttpRestClient
            .post("/rest/v1/resource-activation-and-configuration/ne-cfg-backup/file-location",
                JsonUtils.toJson(neInfoList));
        NeCfgLoc neCfgLoc;
        // Only status 200 counts as success; a null response or any other status, other 2xx codes
        // included, throws.
        if (resp != null && resp.getStatus() == 200) {
            neCfgLoc = JsonUtils.fromJson(resp.getResponseContent(), new TypeReference<NeCfgLoc>() {});
        } else {
            LOGGER.error("[getSftpFileLocation] fail.");
            throw new AnlyServiceException(ErrorCode.GET_NODES_CONF_PACKAGE_FILE_FAIL.getValue());
        }
        return neCfgLoc;
    }

    /**
     * 根据请求id获取文件生成进度
     *
     * @param requestId 进度ID
     * @return NeCfgProgress对象
     * @throws AnlyServiceException AnlyServiceException
     */
    public static NeCfgProgress getFilePrepareProgress(String requestId) throws AnlyServiceException {
        RestfulParametes restParameters = new RestfulParametes();
        // The requestId is sent as a query parameter, not in a body.
        restParameters.put("requestId", requestId);
        RestfulResponse resp = HttpRestClient
            .get("/rest/v1/resource-activation-and-configuration/ne-cfg-backup/file-prepare-progress", restParameters);
        NeCfgProgress neCfgProgress;
        if (resp != null && resp.getStatus() == 200) {
            neCfgProgress = JsonUtils.fromJson(resp.getResponseContent(), new TypeReference<NeCfgProgress>() {});
        } else {
            LOGGER.error("[getFilePrepareProgress] fail, requestId : {}", requestId);
            throw new AnlyServiceException(ErrorCode.GET_CONF_PREPARE_STATUS_FAIL.getValue());
        }
        return neCfgProgress;
    }

    /**
     * 根据请求id通知NCE获取数据包完成
     *
     * @param requestId 请求id
     */
    public static void notifyGetFileCompeleted(String requestId) {
        // Never throws; every failure is only logged, so callers cannot detect a failed notice.
        NeCfgCompelete neCfgCompelete = new NeCfgCompelete(requestId);
        try {
            RestfulResponse resp = HttpRestClient
                .post("/rest/v1/resource-activation-and-configuration/ne-cfg-backup/get-file-complete",
                    JsonUtils.toJson(neCfgCompelete));
            // Returns silently on status 200; a null or non-200 response falls through to the
            // error log.
            if (resp != null && resp.getStatus() == 200) {
                return;
            }
            LOGGER.error("Notify get file completed error, requestId : {}", requestId);
        } catch (AnlyServiceException e) {
            LOGGER.error("Notify get file completed error.");
        }
    }

    /**
     * 递归收集目录下所有文件的路径
     *
     * @param file 文件
     * @param fileList 文件列表
     */
    public static void buildUnzipFiles(File file, List<String> fileList) {
        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // nothing is added.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        // Depth-first: subdirectories are recursed into and regular files are appended to the
        // caller's list as canonical paths, in listFiles order. Entries that are neither are
        // skipped.
        for (File tempFile : files) {
            if (tempFile.isDirectory()) {
                buildUnzipFiles(tempFile, fileList);
            }
            if (tempFile.isFile()) {
                try {
                    // A path that cannot be resolved is logged and skipped, so the rest of the
                    // tree is still collected.
                    fileList.add(tempFile.getCanonicalPath());
                } catch (IOException e) {
                    LOGGER.error("Get path error", e);
                }
            }
        }
    }

    /**
     * 删除临时文件
     *
     * @param tmpFileDir 临时文件路径
     */
    public static void deleteTempFiles(Path tmpFileDir) {
        try {
            // Deletes the directory and all of its contents; a failure is logged and not rethrown.
            FileUtils.deleteDirectory(tmpFileDir.toFile());
        } catch (IOException e) {
            LOGGER.error("Failed to delete temp directory, cause: {}", e.getMessage());
        }
    }

    /**
     * 删除文件往上第三级的HFS目录
     *
     * @param hfsFile HFS文件
     */
    public static void deleteHfsFile(HFSFile hfsFile) {
        // Each getHFSParent step goes one directory up. For /x/b/c/d/file, logfile is /x/b/c/d,
        // cfcard is /x/b/c, and delFile is /x/b, which is removed with all of its contents.
        HFSFile logfile = new HFSFile(hfsFile.getHFSParent());
        HFSFile cfcard = new HFSFile(logfile.getHFSParent());
        HFSFile delFile = new HFSFile(cfcard.getHFSParent());
        if (!delFile.delTree()) {
            // The warning logs the original file's name, not the directory whose deletion failed.
            LOGGER.warn("Delete hfs dir failed,dir is {}!", hfsFile.getName());
        }
    }

    /**
     * 从zip中获取流
     * @param file zip file
     * @param fileName entry name in the zip file
     * @return inputStream
     * @throws AnlyServiceException AnlyServiceException
     */
    public static InputStream getInputStreamFromZip(String file, String fileName) throws AnlyServiceException {
        try (ZipFile zipFile = new ZipFile(file)) {
            // The entry is looked up by its exact name inside the archive.
            ZipEntry zipEntry = zipFile.getEntry(fileName);
            // 关闭zip文件会同时关闭条目流，因此先把内容读入内存
            try (InputStream entryStream = zipFile.getInputStream(zipEntry)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] data = new byte[BUFFER_LENGTH];
                // The whole entry is copied into memory, so the returned stream stays readable
                // after the ZipFile is closed.
                for (int len = entryStream.read(data); len != -1; len = entryStream.read(data)) {
                    bos.write(data, 0, len);
                }
                return new ByteArrayInputStream(bos.toByteArray());
            }
        } catch (IOException e) {
            LOGGER.error("Get inputStream from zip file error");
            throw new AnlyServiceException("Get inputStream from zip file error");
        }
    }
}

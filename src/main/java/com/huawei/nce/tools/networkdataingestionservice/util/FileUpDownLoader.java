/*
 * Locates, deletes and streams collection-task result files kept in HFS storage and in a local
 * copy resolved through HFSFile canonical paths. Result paths are built as scene root, task uuid
 * and a result folder. downloadCollectionResultZip checks that the requested name stays inside
 * that folder, syncs the zip from the server, resolves its local path and passes the file to
 * download. download takes the servlet request and response out of the HttpContext by reflection
 * and streams the bytes to the response. Deletion goes through deleteHfs for HFS paths, or
 * removeLocalResult for a plain local directory, and the shared hofsImpl comes from the Spring
 * context when the class is initialised.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.commonlib.hofs.HofsException;
import com.huawei.bsp.commonlib.hofs.HofsImpl;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.DownloadPathResult;
import com.huawei.nce.tools.networkdataingestionservice.model.dto.HFSZipDTO;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 检查采集结果文件下载
 *
 */
public final class FileUpDownLoader {
    private static final Logger LOGGER = NICLogFactory.getLogger(FileUpDownLoader.class);

    // 取出hfs server
    private static HofsImpl hofsImpl = SpringBeanUtil.getInstance().getBean(HofsImpl.class);

    // 下载文件缓存大小
    private static final int FILE_BUFFER_SIZE = 1024;

    // 微软浏览器标识
    private static final String[] IE_BROWSER_SIGNALS = {"MSIE", "Trident", "Edge"};

    /**
     * Name of the sub-folder under <scene root>/<uuid> that holds result files, shared by the
     * download and query paths so both look in the same place.
     */
    private static final String RESULT = "result";

    private FileUpDownLoader() {
    }

    /**
     * 删除将本地的采集评估结果生成的zip包，本方法和{@link FileUpDownLoader#removeHfsResult}的区别在于：<br>
     * {@link FileUpDownLoader#removeHfsResult}用于删除HFS路径的结果文件 <br>
     * {@link FileUpDownLoader#removeLocalResult}用于删除本地NIC路径的结果文件<br>
     *
     * @param taskDir 本地文件路径
     * @param taskId 采集任务ID
     */
    public static void removeLocalResult(String taskDir, String taskId) {
        // Joins directory and id with the platform separator, for example "/data/tasks" and "t1"
        // give "/data/tasks/t1".
        String localTaskDirPath = StringUtils.join(new String[]{taskDir, File.separator, taskId});
        if (StringUtils.isEmpty(localTaskDirPath)) {
            return;
        }

        File file = FileUtils.getFile(new String[]{localTaskDirPath});
        if (!file.exists()) {
            LOGGER.info("delete local zip,the zip not exist,taskId : {}", taskId);
            return;
        }
        try {
            // forceDelete removes a directory together with its contents; a failure is only
            // logged, so the caller gets no signal that files remain.
            FileUtils.forceDelete(file);
        } catch (IOException e) {
            LOGGER.error("delete local zip failure,taskId : {}, fileName={}", taskId, file.getName(), e);
        }
    }

    /**
     * 生成采集结果的本地缓存路径
     * @param hfsFilePath hfs result path
     * @return Local hfsTaskDir Path
     */
    public static String getLocalHfsTaskResultDir(String hfsFilePath) {
        HFSFile hfsTaskDirFile = new HFSFile(hfsFilePath);
        try {
            // On failure the empty string is returned instead of an exception, so callers must
            // treat "" as no path.
            return hfsTaskDirFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Get canonical path of hfsTaskDir failed");
            return "";
        }
    }

    /**
     * 生成当前集群的采集结果本地缓存目录
     * @param hfsFilePath 采集结果hfs 缓存路径
     * @return 采集结果本地缓存路径集合
     */
    public static List<String> getLocalHfsTaskResultPath(String hfsFilePath) {
        // Reads the plain local file system and returns the canonical paths of the directory's
        // direct children; it returns null, never an empty list, when the directory is missing or
        // empty or a canonical path cannot be resolved.
        File hfsTaskDirFile = new File(hfsFilePath);
        List<String> localTaskDirPath = null;
        try {
            if (hfsTaskDirFile.exists()) {
                File[] listFiles = hfsTaskDirFile.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    localTaskDirPath = new ArrayList<>();
                    for (File listFile : listFiles) {
                        localTaskDirPath.add(listFile.getCanonicalPath());
                    }
                }
            }
            return localTaskDirPath;
        } catch (IOException e) {
            LOGGER.error("Get canonical path of hfsTaskDir failed. hfsTaskDirFileName: {}", hfsTaskDirFile.getName());
        }
        return null;
    }


    /**
     * 删除hfs服务器上的HfsZip包,包括检查结果zip包和原始数据zip包
     *
     * @param hFSZipDTO zip包对应的DTO
     */
    public static void removeHfsResult(HFSZipDTO hFSZipDTO) {
        String taskId = hFSZipDTO.getTaskId();

        // 删除采集数据原始数据本地缓存和远端存储
        String hfsSavePath = hFSZipDTO.getHfsSavePath();
        // Two HFS directories are removed for one task: with save path "/hfs/x" and taskId "t1"
        // they are "/hfs/x/t1" and "/hfs/x/t1_result".
        String hfsTaskDirPath = hfsSavePath + File.separator + taskId;
        deleteHfs(hfsTaskDirPath);

        // 删除采集数据检查结果本地缓存和远端存储
        deleteHfs(hfsTaskDirPath + "_result");
    }

    /**
     * delete hfs file with path
     * @param hfsPath hfs zip path
     */
    public static void deleteHfs(String hfsPath) {
        HFSFile hfsTaskDirFile = new HFSFile(hfsPath);
        // A missing path is logged and skipped before the server is contacted, so calling this
        // twice on the same path does no further work.
        if (!hfsTaskDirFile.exists()) {
            LOGGER.error("Hfs file is not exist.");
            return;
        }
        // The server copy is removed first and syncFromServer is then run on the same path with
        // false; a HofsException from either step is logged and not rethrown.
        try {
            // 远端删除
            hofsImpl.remove(hfsPath, true);
            // 本地删除
            HFSUtil.syncFromServer(hfsPath, false);
        } catch (HofsException e) {
            LOGGER.error("Remove hfs file failed.", e);
        }
    }

    /**
     * 下载采集结果压缩包
     *
     * @param context 请求参数
     * @param collectTask 采集任务
     * @param fileName 采集结果文件名
     * @return 下载结果状态
     */
    public static boolean downloadCollectionResultZip(HttpContext context, CollectTaskPO collectTask, String fileName) {
        LOGGER.info("downloadCollectionResultZip: taskName={}", collectTask.getName());
        // Builds <scene root>/<uuid>/result, so the download only looks inside the result folder
        // of this task's scene.
        String hfsFilePath = getHfsPath(collectTask.getScene().name()) + File.separator
            + collectTask.getUuid() + File.separator + RESULT;
        String zipPath = StringUtils.join(new String[]{hfsFilePath, File.separator, fileName});
        // Rejects a fileName that resolves outside the result folder, for example
        // "../t2/result/a.zip", before anything is synced or written to the response.
        if (!isInsideDir(hfsFilePath, zipPath)) {
            LOGGER.error("downloadCollectionResultZip: file is not in result dir");
            return false;
        }

        // 从远端同步远端hfs结果zip包到本地
        int syncZipFileFromServer = HFSUtil.syncFromServer(zipPath, true);
        // A sync return code other than 0 counts as failure and ends the download before the
        // response is touched.
        if (syncZipFileFromServer != 0) {
            LOGGER.error("sync zip file from hfs server failed");
            return false;
        }
        HFSFile hfsDirFile = new HFSFile(zipPath);
        String localZipPath;
        try {
            localZipPath = hfsDirFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("downlaodHfsResultZip IOException");
            return false;
        }

        // If no local file exists after a successful sync, false is returned and nothing is
        // written to the response.
        Optional<File> zipFile = fetchLocalZip(localZipPath);
        if (zipFile.isPresent()) {
            LOGGER.info("downloadCollectionResultZip: zip file existed");
            return download(context, zipFile.get());
        }
        return false;
    }

    /**
     * 判断文件是否位于指定目录下
     *
     * @param dirPath 目录路径
     * @param filePath 文件路径
     * @return 文件是否位于目录下
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String dir = new HFSFile(dirPath).getCanonicalPath();
            String target = new HFSFile(filePath).getCanonicalPath();
            // Appending the separator means "/r/result2/a.zip" is not treated as inside
            // "/r/result", and the folder itself does not count as inside.
            return target.startsWith(dir + File.separator);
        } catch (IOException e) {
            LOGGER.error("get canonical path failed");
            return false;
        }
    }

    /**
     * 根据采集结果场景类型获取hfs保存路径
     *
     * @param scene 采集结果场景类型
     * @return 采集结果保存路径
     */
    public static String getHfsPath(String scene) {
        // Matching ignores case, and any other scene, including null, falls back to the inspect
        // path.
        if (CollectSceneEnum.INSIGHT_COLLECT.name().equalsIgnoreCase(scene)) {
            return HFSConstant.INSIGHT_HFS_PATH;
        } else if (CollectSceneEnum.FAULT_COLLECT.name().equalsIgnoreCase(scene)) {
            return HFSConstant.FAULT_HFS_PATH;
        } else {
            return HFSConstant.INSPECT_HFS_PATH;
        }
    }

    /**
     * 获取本地zip文件
     *
     * @param path zip文件路径
     * @return 本地zip文件
     */
    private static Optional<File> fetchLocalZip(String path) {
        File localFile = new File(path);
        if (localFile.exists()) {
            return Optional.of(localFile);
        }
        return Optional.empty();
    }

    /**
     * 下载文件
     *
     * @param context 请求参数
     * @param file 下载文件路径
     * @return 文件下载结果
     */
    private static boolean download(HttpContext context, File file) {
        // The streams are declared outside the try block so that the finally block can close
        // whichever were opened, on success or on any caught exception.
        OutputStream out = null;
        InputStream bufferIn = null;
        InputStream fileIn = null;
        try {
            // 通过反射获取ServletResponse对象
            Field responseField = context.getClass().getDeclaredField("httpServletResponse");
            Field requestField = context.getClass().getDeclaredField("httpServletRequest");
            ReflectionUtils.makeAccessible(responseField);
            ReflectionUtils.makeAccessible(requestField);
            HttpServletResponse response = fetchResponse(context, responseField);
            HttpServletRequest request = fetchRequest(context, requestField);
            // reset clears any headers and buffered body already set, so the attachment headers
            // and file bytes below are the only content sent.
            response.reset();

            // 输出到客户端的文件名
            String fileName;
            // 设置header文件名时对中文编码
            if (isMSBrowser(request)) {
                // URLEncoder turns spaces into "+" and non-ASCII characters into %XX escapes, so
                // the header value stays ASCII.
                fileName = URLEncoder.encode(file.getName(), "UTF8");
            } else {
                // The UTF-8 bytes of the name are relabelled as ISO-8859-1 characters, so the
                // header carries the raw UTF-8 bytes unchanged.
                fileName = new String(file.getName().getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            }
            // The content type is looked up by the container from the file name's extension.
            response.setContentType(request.getServletContext().getMimeType(fileName));
            response.setHeader("Content-disposition", "attachment;filename=\"" + fileName + "\"");

            out = response.getOutputStream();
            fileIn = Files.newInputStream(file.toPath());
            bufferIn = new BufferedInputStream(fileIn);
            writeFileToStream(bufferIn, out);
            response.flushBuffer();
            // True is returned only after every byte has been written and the response buffer
            // flushed.
            return true;
        } catch (IllegalAccessException e) {
            LOGGER.error("download file IllegalAccessException: ", e);
            return false;
        } catch (ClassCastException e) {
            LOGGER.error("download file ClassCastException: ", e);
            return false;
        } catch (FileNotFoundException e) {
            LOGGER.error("download file FileNotFoundException");
            return false;
        } catch (NoSuchFieldException e) {
            LOGGER.error("download file NoSuchFieldException: ", e);
            return false;
        } catch (IOException e) {
            LOGGER.error("download file IOException: ", e);
            return false;
        } finally {
            // Output is closed before the inputs; each close failure is logged separately, so one
            // failing close does not stop the others.
            closeStream(out);
            closeStream(fileIn);
            closeStream(bufferIn);
        }
    }

    /**
     * 获取响应对象
     *
     * @param context 请求参数
     * @param responseField 响应对象字段
     * @return 响应对象
     * @throws IllegalAccessException illegal access exception of httpServletResponse from httpContext
     */
    private static HttpServletResponse fetchResponse(HttpContext context, Field responseField) throws IllegalAccessException {
        // A value that is not an HttpServletResponse, including null, raises ClassCastException,
        // which download catches and turns into false.
        if (responseField.get(context) instanceof HttpServletResponse) {
            return (HttpServletResponse) responseField.get(context);
        }
        throw new ClassCastException();
    }

    /**
     * 获取请求对象
     *
     * @param context 请求参数
     * @param requestField 请求对象字段
     * @return 请求对象
     * @throws IllegalAccessException illegal access exception of httpServletRequest from httpContext
     */
    private static HttpServletRequest fetchRequest(HttpContext context, Field requestField) throws IllegalAccessException {
        // Same check as fetchResponse, but for the request field; a null or wrong-typed value
        // raises ClassCastException.
        if (requestField.get(context) instanceof HttpServletRequest) {
            return (HttpServletRequest) requestField.get(context);
        }
        throw new ClassCastException();
    }

    /**
     * 写zip文件到输出流
     *
     * @param in        输入流
     * @param out       输出流
     * @throws IOException 写入失败异常
     */
    private static void writeFileToStream(InputStream in, OutputStream out) throws IOException {
        byte[] dataBuffer = new byte[FILE_BUFFER_SIZE];
        // Reads at most 1024 bytes per pass until read returns -1; a 2500-byte file is sent as
        // 1024, 1024 and 452 bytes, and an empty file writes nothing.
        int bytesRead = in.read(dataBuffer, 0, FILE_BUFFER_SIZE);
        while (bytesRead != -1) {
            out.write(dataBuffer, 0, bytesRead);
            // Each chunk is flushed right away, so bytes reach the client as they are read and are
            // not held until the end.
            out.flush();
            bytesRead = in.read(dataBuffer, 0, FILE_BUFFER_SIZE);
        }
    }

    /**
     * 是否为微软内建浏览器
     *
     * @param request 请求参数
     * @return 是否为微软内建浏览器
     */
    private static boolean isMSBrowser(HttpServletRequest request) {
        String userAgent = request.getHeader("User-Agent");
        // A missing or empty User-Agent is treated as a non-Microsoft browser and gets the
        // ISO-8859-1 file name form.
        if (StringUtils.isEmpty(userAgent)) {
            return false;
        }
        for (String signal : IE_BROWSER_SIGNALS) {
            // Plain substring match, so any User-Agent containing "Edge", for example, takes the
            // URL-encoded file name branch.
            if (userAgent.contains(signal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭流
     *
     * @param closeable 关闭流
     */
    public static void closeStream(Closeable closeable) {
        // Null is skipped, so callers can pass streams that were never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LOGGER.error("close failed.", e);
            }
        }
    }

    /**
     * 查询采集检查结果文件路径
     *
     * @param context 请求参数
     * @param collectTask 采集任务
     * @return 采集文件查询结果
     */
    public static DownloadPathResult queryCollectionResult(HttpContext context, CollectTaskPO collectTask) {
        DownloadPathResult result = new DownloadPathResult();
        // The wrap flag is set before the checks, so it is returned even when the status is false.
        result.setIsWarp(collectTask.isWrap());
        String hfsFilePath = getHfsPath(collectTask.getScene().name()) + File.separator
            + collectTask.getUuid() + File.separator + RESULT;
        HFSFile file = new HFSFile(hfsFilePath);
        // The listing is taken before the existence check; ArrayUtils.isEmpty also treats a null
        // array as empty, so a missing folder gives status false.
        String[] files = file.list();
        if (!file.exists() || !file.isDirectory() || ArrayUtils.isEmpty(files)) {
            result.setStatus(false);
            return result;
        }
        // The result holds bare entry names from the result folder, not full paths.
        List<String> list = Arrays.asList(files);
        result.setFilePath(list);
        result.setStatus(true);
        return result;
    }
}

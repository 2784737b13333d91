/*
 * Streams a file from disk into an HTTP servlet response as an attachment and, by default, deletes
 * it afterwards. zipDownload checks the path and drives downLoadFile, which sets the content type
 * and a Content-Disposition name encoded through FileGenerateUtil. Separate helpers put security
 * and no-cache headers on a response, set a status code, and test whether the environment locale
 * is English.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 文件下载工具类
 */
public final class FileDownloadUtil {

    private static final OssLog LOGGER = OssLogFactory.getLogger(FileDownloadUtil.class);

    private static final int READ_BYTE_SIZE = 1024;

    private static final String LBRACKET = "%28";

    private static final String RBRACKET = "%29";

    private static final String BLANK = "%20";

    private FileDownloadUtil() { }

    /**
     * @Description 添加文件到zip压缩包并下载
     * @param zipFilePath  压缩文件路径(必须是绝对路径)
     * @param req HttpServletRequest
     * @param resp HttpServletResponse
     * @param delFile 下载完zip后，是否删除zip包，true删除，false不删除
     */
    public static void zipDownload(String zipFilePath, HttpServletRequest req, HttpServletResponse resp,
                                   boolean delFile) throws ServiceException {
        // The path is NFKC-normalised first, so compatibility characters such as full-width
        // letters fold to their plain forms. The same normalised path is then used for the
        // existence check, the read and the delete.
        String fileFullName = Normalizer.normalize(zipFilePath, Normalizer.Form.NFKC);
        LOGGER.info("zipDownload fileFullName = {}", fileFullName);
        File file = new File(fileFullName);
        if (!file.exists()) {
            LOGGER.error("fileName = {} is not exist.", fileFullName);
            throw new ServiceException("file is not exist");
        }

        // A failed transfer throws before the delete step, so the file is kept whenever the
        // download fails. A failed delete is only logged.
        if (!downLoadFile(req, resp, file)) {
            LOGGER.error("downLoad File field, fileName = {}", file.getName());
            throw new ServiceException("downLoad File field");
        }

        //  delete target zip file
        if (delFile && !file.delete()) {
            LOGGER.error("delete file failed, fileName = {}", file.getName());
        }

    }

    /**
     * @Description 添加文件到zip压缩包并下载,下载完zip默认进行zip包删除
     * @param zipFilePath  压缩文件路径(必须是绝对路径)
     * @param req HttpServletRequest
     * @param resp HttpServletResponse
     */
    public static void zipDownload(String zipFilePath, HttpServletRequest req, HttpServletResponse resp)
            throws ServiceException {
        zipDownload(zipFilePath, req, resp, true);
    }

    private static boolean downLoadFile(HttpServletRequest req, HttpServletResponse rsp, File file) {
        byte[] data = new byte[READ_BYTE_SIZE];
        int bufferSize;
        try (BufferedInputStream bufInputStream = new BufferedInputStream(Files.newInputStream(file.toPath()));
            BufferedOutputStream bufOutputStream = new BufferedOutputStream(rsp.getOutputStream())) {
            // Headers are set after the output stream is opened but before any byte is written to
            // it, while the response can still take them.
            rsp.setContentType("application/octet-stream");
            String filename = FileGenerateUtil.encodeFileName(req, file.getName());
            // URL encoding turns spaces into '+' and brackets into %28/%29, and these lines
            // rewrite them: a name 'a (1).zip' is encoded as 'a+%281%29.zip' and ends as
            // 'a%20(1).zip'. A literal '+' in the name is already %2B at this point, so only
            // spaces change, except on the Firefox branch, which is not URL-encoded.
            filename = filename.replace("+", BLANK);
            filename = filename.replace(LBRACKET, "(");
            filename = filename.replace(RBRACKET, ")");
            rsp.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
            bufferSize = bufInputStream.read(data);
            while (bufferSize != -1) {
                bufOutputStream.write(data, 0, bufferSize);
                bufferSize = bufInputStream.read(data);
            }
            bufOutputStream.flush();
        } catch (IOException ioException) {
            LOGGER.error("downLoadFile IO operated failure.");
            return false;
        }
        return true;
    }

    /**
     * 设置响应头部信息，确保安全性
     */
    public static void setResponse(HttpServletResponse resp) {
        // reset() drops any buffered body, status and headers already set on the response, so this
        // must run before the other headers and the body are written. The HSTS max-age of 31536000
        // seconds is 365 days.
        resp.reset();
        resp.setHeader("X-Frame-Options", "SAMEORIGIN");
        resp.setHeader("X-XSS-Protection", "1; mode=block");
        resp.setHeader("X-Download-Options", "noopen");
        resp.setHeader("Cache-Control", "no-cache,no-store,must-revalidate,private");
        resp.setHeader("Pragma", "no-cache");
        resp.setHeader("X-Content-Type-Options", "nosniff");
        resp.setHeader("Strict-Transport-Security", "max-age=31536000; includeSubdomains");
    }

    public static void writeResponse(HttpServletResponse httpResponse, int httpCode) {
        httpResponse.setHeader("pragma", "no-cache");
        httpResponse.setHeader("Cache-Control", "no-store");
        httpResponse.setStatus(httpCode);
    }

    /**
     * 判断当前国际化语言是否是英语
     */
    public static boolean isEnglish() {
        Locale locale = SysEnvironment.getLocale();
        if (StringUtils.isNotEmpty(locale.getLanguage())) {
            // This is a substring test on the language code, so 'en' or any code containing it
            // passes. An empty language code gives false.
            return locale.getLanguage().contains(Locale.ENGLISH.getLanguage());
        }
        return false;
    }
}

/*
 * Sends a file from local disk to an HTTP client as an attachment download and offers small
 * response helpers. setResponse resets the response and sets an octet-stream content type plus
 * caching and browser-protection headers. Because reset clears headers, it has to run before
 * zipDownload, whose private downLoadFile adds Content-Disposition and streams the bytes.
 * zipDownload checks that the file exists, streams it, and by default deletes it once the transfer
 * has succeeded. isEnglish reads the session locale from SysEnvironment, and writeResponse only
 * sets a status code.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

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
 * FileDownloadUtil common method
 */
public final class FileDownloadUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(FileDownloadUtil.class);

    /**
     * Size in bytes of the copy buffer used to stream the file into the response.
     */
    private static final int READ_BYTE_SIZE = 1024;

    /**
     * URL-encoded forms of '(', ')' and space; downLoadFile uses them to rewrite the encoded file
     * name.
     */
    private static final String LBRACKET = "%28";

    private static final String RBRACKET = "%29";

    private static final String BLANK = "%20";

    private FileDownloadUtil() {
    }

    /**
     * zip file download
     *
     * @param zipFilePath zip file path
     * @param req         request
     * @param resp        response
     * @param delFile     whether to delete zip file, true:delete, false:not delete
     * @throws ServiceException ServiceException
     */
    public static void zipDownload(String zipFilePath, HttpServletRequest req, HttpServletResponse resp, boolean delFile)
            throws ServiceException {
        // NFKC normalization folds compatibility characters before the path is used, so a
        // fullwidth '／' becomes '/'.
        String fileFullName = Normalizer.normalize(zipFilePath, Normalizer.Form.NFKC);
        LOGGER.info("zipDownload fileFullName = {}", fileFullName);
        File file = new File(fileFullName);
        if (!file.exists()) {
            LOGGER.error("fileName = {} is not exist.", fileFullName);
            throw new ServiceException("file is not exist");
        }

        // If the transfer fails, the file is kept and a ServiceException is raised; deletion is
        // only attempted after a successful write.
        if (!downLoadFile(req, resp, file)) {
            LOGGER.error("downLoad File field, fileName = {}", file.getName());
            throw new ServiceException("downLoad File field");
        }
        if (delFile) {
            // A failed delete is only logged, so the caller still sees the download as successful.
            if (!file.delete()) {
                LOGGER.error("delete file failed, fileName = {}", file.getName());
            }
        }
    }

    /**
     * zip file download
     *
     * @param zipFilePath zip file path
     * @param req         request
     * @param resp        response
     * @throws ServiceException ServiceException
     */
    public static void zipDownload(String zipFilePath, HttpServletRequest req, HttpServletResponse resp)
            throws ServiceException {
        // Defaults to deleting the file after it has been sent.
        zipDownload(zipFilePath, req, resp, true);
    }

    /**
     * file download
     *
     * @param req request
     * @param rsp response
     * @param file file to download
     * @return true if the file was written to the response
     */
    private static boolean downLoadFile(HttpServletRequest req, HttpServletResponse rsp, File file) {
        byte[] data = new byte[READ_BYTE_SIZE];
        // Both streams close when the block ends, which also closes the response output stream.
        // Any IOException, including one from opening the file, makes the method return false.
        try (BufferedInputStream bufInputStream = new BufferedInputStream(Files.newInputStream(file.toPath()));
             BufferedOutputStream bufOutputStream = new BufferedOutputStream(rsp.getOutputStream())) {
            String filename = FileGenerateUtil.encodeFileName(req, file.getName());
            // Undoes parts of URLEncoder's output from encodeFileName. For example, "report
            // (1).zip" encodes to "report+%281%29.zip" and leaves here as "report%20(1).zip".
            filename = filename.replace("+", BLANK);
            filename = filename.replace(LBRACKET, "(");
            filename = filename.replace(RBRACKET, ")");
            // The header is set before the first byte is written, because headers added after the
            // response is committed are ignored.
            rsp.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
            int bufferSize = bufInputStream.read(data);
            while (bufferSize != -1) {
                bufOutputStream.write(data, 0, bufferSize);
                bufferSize = bufInputStream.read(data);
            }
            // Pushes out any bytes still held in the buffer before the streams close.
            bufOutputStream.flush();
        } catch (IOException ex) {
            LOGGER.error("downLoadFile IO operated failure.", ex);
            return false;
        }
        return true;
    }

    /**
     * set download content type and security headers
     *
     * @param resp param resp
     */
    public static void setResponse(HttpServletResponse resp) {
        // reset discards any headers, status and buffered body already set, and it throws
        // IllegalStateException if the response is already committed, so it belongs before any
        // content is written.
        resp.reset();
        resp.setContentType("application/octet-stream");
        resp.setHeader("X-Frame-Options", "SAMEORIGIN");
        resp.setHeader("X-XSS-Protection", "1; mode=block");
        resp.setHeader("X-Download-Options", "noopen");
        resp.setHeader("Cache-Control", "no-cache,no-store,must-revalidate,private");
        resp.setHeader("Pragma", "no-cache");
        resp.setHeader("X-Content-Type-Options", "nosniff");
        resp.setHeader("Strict-Transport-Security", "max-age=31536000; includeSubdomains");
        // An Expires date of 0, the epoch, marks the content as already expired.
        resp.setDateHeader("Expires", 0L);
        resp.setHeader("Content-Security-Policy", "default-src 'self'");
    }

    /**
     * 设置response状态码
     *
     * @param httpResponse http response
     * @param httpCode     http code
     */
    public static void writeResponse(HttpServletResponse httpResponse, int httpCode) {
        httpResponse.setStatus(httpCode);
    }

    /**
     * 判断当前登录用户语言是否为英文
     *
     * @return true/false
     */
    public static boolean isEnglish() {
        Locale locale = SysEnvironment.getLocale();
        if (locale != null && !StringUtils.isEmpty(locale.getLanguage())) {
            // Returns true when the language code contains "en", so "en" gives true and "zh" gives
            // false; a null locale or an empty language also yields false.
            return locale.getLanguage().contains(Locale.ENGLISH.getLanguage());
        }
        return false;
    }
}

/*
 * Serves files from the report export directory over HTTP GET, taking the file name from the
 * "filename" request parameter. doGet rejects names with a disallowed extension, missing files,
 * directories and paths whose canonical form leaves the export directory. It then hands the
 * canonical path to downLoadFile, which streams the bytes as an attachment under a client-specific
 * encoded name. Every failure ends in writeResponse with status 599 and a small JSON body carrying
 * an error code, while success calls writeResponse with 200, which sets headers only.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export;

import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ReportDownResData;
import com.misara.cbb.common.util.JsonUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description ReportDownloadServlet
 **/
public class ReportDownload extends HttpServlet {
    protected static final Logger LOGGER = LoggerFactory.getLogger(ReportDownload.class);

    private static final long serialVersionUID = 3608750861084589016L;

    private static final String UTF_8 = "UTF-8";

    private static final int RSP_OK = 200;

    /**
     * Status used for every failure path; an empty filename parameter gets it before the response
     * is reset or any headers are set.
     */
    private static final int RSP_ERROR = 599;

    /**
     * Sent as exceptionId in the JSON body when the name fails the extension, existence, directory
     * or canonical-path checks.
     */
    private static final int INVALID_NAME = 7000008;

    private static final int INVALID_DOWNLOAD = 7000009;

    /**
     * URL-encoded forms that downLoadFile uses to undo parts of the URLEncoder output in the
     * Content-Disposition name.
     */
    private static final String BLANK = "%20";

    private static final String LBRACKET = "%28";

    private static final String RBRACKET = "%29";

    private static final int BYTE = 1024;

    private static final int FILE_THREAD_SLEEP_TIME = 1000;

    /**
     * Compared against the lowercased text after the last dot, so "Report.XLSX" passes while
     * "report.txt" does not.
     */
    private static final List<String> VALID_FILE_TYPES = new ArrayList<>(Arrays.asList(
            "xls", "xlsx", "csv", "pdf", "zip"));

    private static boolean checkFileType(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        // With no dot, lastIndexOf gives -1 and substring(0) takes the whole name as the
        // extension.
        int index = fileName.lastIndexOf('.');
        String fileExtension = fileName.substring(index + 1).toLowerCase(Locale.US);
        return VALID_FILE_TYPES.contains(fileExtension);
    }

    /**
     * 处理下载文件请求
     *
     * @param req 请求
     * @param resp 响应
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
        LOGGER.warn("request to download the file.");
        String fileName = req.getParameter("filename");
        if (StringUtils.isEmpty(fileName)) {
            resp.setStatus(RSP_ERROR);
            return;
        }
        resp.reset();
        resp.setHeader("X-Frame-Options","SAMEORIGIN");
        resp.setHeader("X-XSS-Protection","1; mode=block");
        resp.setHeader("X-Download-Options","noopen");
        resp.setHeader("Cache-Control","no-cache,no-store,must-revalidate,private");
        resp.setHeader("Pragma","no-cache");
        resp.setHeader("X-Content-Type-Options","nosniff");
        resp.setHeader("Strict-Transport-Security","max-age=31536000; includeSubdomains");
        try {
            String filePath = ExportReportFileUtils.getExportDir() + File.separator + fileName;
            LOGGER.warn("begin to download the file.");
            // NFKC folds compatibility characters, such as full-width letters, into their plain
            // forms before the path is resolved.
            String normalizefilePath = Normalizer.normalize(filePath, Normalizer.Form.NFKC);
            File file = FileUtils.getFile(normalizefilePath);
            if ((file == null) || !checkFileType(fileName) || !file.exists()
                    || file.isDirectory()) {
                LOGGER.error("[NewFail]: the file name is invalid!{}", fileName);
                writeResponse(resp, RSP_ERROR, String.valueOf(INVALID_NAME));
                return;
            }
            // The canonical path resolves ".." segments, and requiring it to start with the export
            // dir plus a separator keeps names like "../x.zip" from reaching files outside that
            // directory.
            String canonicalPath = file.getCanonicalPath();
            if (!canonicalPath.startsWith(ExportReportFileUtils.getExportDir() + File.separator)) {
                LOGGER.error("[NewFail]: the filename format error!{}", URLEncoder.encode(
                        fileName, UTF_8));
                writeResponse(resp, RSP_ERROR, String.valueOf(INVALID_NAME));
                return;
            }
            if (!downLoadFile(req, resp, canonicalPath, fileName)) {
                writeResponse(resp, RSP_ERROR, String.valueOf(INVALID_DOWNLOAD));
                return;
            }
            // By now downLoadFile has closed the output stream, and writeResponse writes no body
            // for RSP_OK.
            writeResponse(resp, RSP_OK, String.valueOf(RSP_OK));
        } catch (IOException e) {
            LOGGER.error("IOException download file failed.msg");
        }
    }

    /**
     * Synchronized on the servlet instance, so only one download streams at a time across all
     * requests. Returns false for a path outside the export dir or on any IOException, and doGet
     * turns that into INVALID_DOWNLOAD.
     */
    private synchronized boolean downLoadFile(HttpServletRequest req,
        HttpServletResponse rsp, String canonicalPath, String fileName) {
        if (!canonicalPath.startsWith(ExportReportFileUtils.getExportDir())) {
            LOGGER.error("[NewFail]: Invalid download path !");
            return false;
        }
        File file = new File(canonicalPath);
        byte[] data = new byte[BYTE];
        try (InputStream inputStream = FileUtils.openInputStream(file);
                BufferedInputStream bufInputStream = new BufferedInputStream(inputStream);
                OutputStream outputStream = rsp.getOutputStream();
                BufferedOutputStream bufOutputStream = new BufferedOutputStream(outputStream)) {
            rsp.setContentType("application/octet-stream");
            String encodedName = encodeFileName(req,  fileName);
            // Example: "a b(1).zip" encodes to "a+b%281%29.zip" and becomes "a%20b(1).zip" after
            // these three replacements.
            encodedName = encodedName.replace("+", BLANK);
            encodedName = encodedName.replace(LBRACKET, "(");
            encodedName = encodedName.replace(RBRACKET, ")");
            rsp.setHeader("Content-Disposition", "attachment; filename=\"" + encodedName + "\"");
            // Copies in 1024-byte chunks until read returns -1, and the final flush pushes the
            // buffered tail out before the streams close.
            int bufferSize = bufInputStream.read(data);
            while (bufferSize != -1) {
                bufOutputStream.write(data, 0, bufferSize);
                bufferSize = bufInputStream.read(data);
            }
            bufOutputStream.flush();
            return true;
        } catch (IOException e) {
            LOGGER.error("[NewFail]: IO operated failure. IOException.{}", e.getMessage());
            return false;
        }
    }

    /**
     * Firefox gets the UTF-8 bytes reinterpreted as ISO-8859-1 characters, so the header carries
     * the raw UTF-8 bytes, while other clients get a percent-encoded name. If the charset name is
     * rejected, the unencoded name is returned.
     */
    private String encodeFileName(HttpServletRequest req, String fileName) {
        // a missing User-Agent header is treated like a non-Firefox client
        String agent = StringUtils.defaultString(req.getHeader("USER-AGENT")).toLowerCase(Locale.US);
        try {
            if (agent.contains("firefox")) {
                return new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            } else {
                return URLEncoder.encode(fileName, "UTF8");
            }
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("[NewFail]: write Response error.{}", e.getMessage());
            return fileName;
        }
    }

    /**
     * Sets no-cache headers, the status and a UTF-8 content type on every call, but writes a JSON
     * body only for codes other than 200, with msg as exceptionId and a fixed exceptionType.
     */
    private void writeResponse(HttpServletResponse httpResponse, int httpCode, String msg) {
        httpResponse.setHeader("pragma", "no-cache");
        httpResponse.setHeader("Cache-Control", "no-store");
        httpResponse.setStatus(httpCode);
        httpResponse.setCharacterEncoding(UTF_8);
        httpResponse.setContentType("text/html; charset=UTF-8");
        if (httpCode != RSP_OK) {
            try (ServletOutputStream out = httpResponse.getOutputStream()) {
                ReportDownResData reportDownResData = new ReportDownResData();
                reportDownResData.setExceptionId(msg);
                reportDownResData.setExceptionType("ROA_EXFRAME_EXCEPTION");
                String json = JsonUtil.toJson(reportDownResData);
                out.write(json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                LOGGER.error("[NewFail]: write Response error. IOException.{}", e.getMessage());
            }
        }
    }
}

/*
 * Serves an exported report file from the default export directory as an HTTP attachment and then
 * deletes it. doGet joins the filename request parameter to the export root, checks the extension
 * against a whitelist and checks that a regular file exists. It then resolves the canonical path
 * and calls downLoadHfsFile. That method confirms the path lies under the export root, sets the
 * attachment name through encodeFileName and streams the bytes in 1024-byte chunks. Failures are
 * reported through writeResponse as status 599, with a JSON body whose exceptionId is 7000009.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.download;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export.ExportReportFileUtils;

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
 * 报表下载
 *
 */
public class ReportDownload extends HttpServlet {
    protected static final Logger LOGGER = LoggerFactory.getLogger(ReportDownload.class);

    private static final long serialVersionUID = 3608750861084589016L;

    private static final String UTF_8 = "UTF-8";

    /**
     * This is the status set after a successful transfer, and writeResponse adds no body for it.
     */
    private static final int RSP_OK = 200;

    /**
     * This is the status for every failure path, including an empty filename.
     */
    private static final int RSP_ERROR = 599;

    /**
     * 文件名非法
     */
    private static final int INVALID_DOWNLOAD = 7000009;

    /**
     * 空格
     */
    private static final String BLANK = "%20";

    /**
     * These are the URL-encoded forms of "(" and ")", which are turned back into literal brackets
     * in the attachment name.
     */
    private static final String LBRACKET = "%28";

    private static final String RBRACKET = "%29";

    /**
     * 读写缓冲区大小（1024字节）
     */
    private static final int BYTE = 1024;

    /**
     * 文件格式白名单
     */
    private static final List<String> VALID_FILE_TYPES = new ArrayList<>(Arrays.asList("xls", "xlsx", "csv", "pdf",
            "zip"));

    /**
     * 业务代码
     *
     * @param req  HTTP请求
     * @param resp HTTP返回
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
        LOGGER.warn("request to download the file.");

        // An absent or empty parameter ends the request with status 599 and no body, before the
        // response is reset or any header is set.
        String fileName = req.getParameter("filename");
        if (StringUtils.isEmpty(fileName)) {
            resp.setStatus(RSP_ERROR);
            return;
        }

        // reset discards anything already buffered, so only the headers below and the later file
        // or error body reach the client.
        resp.reset();
        resp.setHeader("X-Frame-Options", "SAMEORIGIN"); // 防点击劫持
        resp.setHeader("X-XSS-Protection", "1; mode=block"); // 防XSS攻击，最后参数为1表示检测到XSS攻击时，停止加载该页面，为0表示关闭XSS filter。
        resp.setHeader("X-Download-Options", "noopen"); // 强迫用户下载文件而不是直接在用户浏览器中打开
        resp.setHeader("Cache-Control", "no-cache,no-store,must-revalidate,private"); // 该字段用于控制缓存
        resp.setHeader("Pragma", "no-cache"); // 禁用浏览器缓存
        resp.setHeader("X-Content-Type-Options", "nosniff"); // 禁止浏览器进行Content-Type自动识别
        resp.setHeader("Strict-Transport-Security", "max-age=31536000; includeSubdomains"); // 设置该标头的网页，浏览器只能使用https访问，不能使用http

        try {
            String rootDir = ExportReportFileUtils.getDeafaultPath();

            // get file path
            String fileFullName = rootDir + File.separator + fileName;
            // NFKC folds compatibility characters such as full-width letters into their standard
            // forms. The File, its existence check and the canonical path therefore use the
            // normalized name, while checkFileType still receives the raw fileName.
            fileFullName = Normalizer.normalize(fileFullName, Normalizer.Form.NFKC);
            File file = new File(fileFullName);
            // A missing file, a directory and a non-whitelisted extension all produce the same 599
            // response, so the client cannot tell which check failed.
            if (!checkFileType(fileName) || (!file.exists()) || file.isDirectory()) {
                LOGGER.error("fileName:{} is invalid.", fileFullName);
                writeResponse(resp, RSP_ERROR, String.valueOf(INVALID_DOWNLOAD));
                return;
            }

            // The canonical path resolves "." and ".." segments, and downLoadHfsFile compares it
            // against the canonical export root. A name such as "../x.csv" passes the extension
            // check but resolves outside the root and is rejected there.
            String canonicalPath = file.getCanonicalPath();
            if (!downLoadHfsFile(req, resp, canonicalPath, fileName)) {
                writeResponse(resp, RSP_ERROR, String.valueOf(INVALID_DOWNLOAD));
                return;
            }
            // Status 200 is set only after every byte has been streamed, and the file is deleted
            // only on this path, so a failed transfer leaves the file on disk.
            writeResponse(resp, RSP_OK, String.valueOf(RSP_OK));

            boolean result = file.delete();
            // A failed delete is only logged, because the file has already been sent.
            if (!result) {
                LOGGER.error("delete file failed,fileName:{}", fileName);
            }
        } catch (IOException ex) {
            // An IOException here ends the request without calling writeResponse, so no error body
            // is written.
            LOGGER.error("download file failed.");
        }
    }

    /**
     * 下载Hfs中文件
     *
     * @param req             HTTP请求
     * @param rsp             HTTP返回
     * @param canonicalPath   下载路径
     * @param fileName        下载文件名称
     * @return 是否下载成功
     */
    private synchronized boolean downLoadHfsFile(HttpServletRequest req, HttpServletResponse rsp,
        String canonicalPath, String fileName) {
        // The method is synchronized on the servlet instance, so only one download streams at a
        // time. The path check runs before any file or stream is opened.
        if (!isInsideDefaultPath(canonicalPath)) {
            LOGGER.error("[NewFail]: Invalid download path !");
            return false;
        }

        byte[] data = new byte[BYTE];
        try (InputStream inputStream = FileUtils.openInputStream(new File(canonicalPath));
             BufferedInputStream bufInputStream = new BufferedInputStream(inputStream);
             OutputStream outputStream = rsp.getOutputStream();
             BufferedOutputStream bufOutputStream = new BufferedOutputStream(outputStream)) {

            // Headers must be set before the first byte is written, since writing can commit the
            // response. Here they are set after the output stream is opened but before the copy
            // loop starts.
            rsp.setContentType("application/octet-stream");
            String filename = encodeFileName(req, fileName);
            // URLEncoder writes a space as "+" and brackets as %28 and %29. So "a (1).xlsx"
            // becomes "a+%281%29.xlsx" and, after these replacements, "a%20(1).xlsx". The same
            // replacements also run on the Firefox form.
            filename = filename.replace("+", BLANK);
            filename = filename.replace(LBRACKET, "(");
            filename = filename.replace(RBRACKET, ")");
            rsp.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
            // read returns -1 only at end of stream. Each pass writes exactly the count read, so a
            // short last chunk is written at its real length.
            int bufferSize = bufInputStream.read(data);
            while (bufferSize != -1) {
                bufOutputStream.write(data, 0, bufferSize);
                bufferSize = bufInputStream.read(data);
            }
            bufOutputStream.flush();
        } catch (IOException ex) {
            LOGGER.error("[NewFail]: IO operated failure. IOException.{}", fileName);
            return false;
        }
        return true;
    }

    /**
     * 检查下载路径是否位于默认导出目录下
     *
     * @param canonicalPath 下载路径
     * @return 是否位于默认导出目录下
     */
    private static boolean isInsideDefaultPath(String canonicalPath) {
        try {
            // Appending the separator and then canonicalizing gives the export root in the same
            // resolved form as the candidate path.
            File baseDir = new File(ExportReportFileUtils.getDeafaultPath() + File.separator).getCanonicalFile();
            // Path.startsWith compares whole name elements, so "/exports2/a.csv" does not count as
            // inside "/exports". Any IOException is treated as outside.
            return new File(canonicalPath).getCanonicalFile().toPath().startsWith(baseDir.toPath());
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * 下载文件名编码，根据不同浏览器进行不同的编码
     *
     * @param req      HTTP请求
     * @param fileName 文件名称
     * @return 文件名编码结果
     */
    private String encodeFileName(HttpServletRequest req, String fileName) {
        // A missing User-Agent header becomes an empty string and takes the URLEncoder branch.
        String agent = StringUtils.defaultString(req.getHeader("USER-AGENT")).toLowerCase(Locale.US);
        try {
            if (agent.contains("firefox")) {
                // For Firefox, the UTF-8 bytes of the name are reread as ISO-8859-1 characters, so
                // the header carries those raw bytes one per character.
                return new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            } else {
                return URLEncoder.encode(fileName, "UTF8");
            }
        } catch (UnsupportedEncodingException ex) {
            LOGGER.error("[NewFail]: write Response error.{}", ex.getMessage());
            // If encoding fails, the name is returned unencoded.
            return fileName;
        }
    }


    /**
     * 写返回
     *
     * @param httpResponse HTTP返回
     * @param httpCode     状态码
     * @param msg          提示信息
     */
    private void writeResponse(HttpServletResponse httpResponse, int httpCode, String msg) {
        httpResponse.setHeader("pragma", "no-cache");
        httpResponse.setHeader("Cache-Control", "no-store");
        httpResponse.setStatus(httpCode);
        httpResponse.setCharacterEncoding(UTF_8);
        httpResponse.setContentType("text/html; charset=UTF-8");

        // Only a non-200 code gets a body. That body is a JSON envelope with msg as exceptionId
        // and null argument fields, and try-with-resources closes the response stream after it is
        // written.
        if (httpCode != RSP_OK) {
            try (ServletOutputStream out = httpResponse.getOutputStream()) {
                String data = "{\"exceptionId\":\"" + msg + "\","
                        + "\"exceptionType\":\"ROA_EXFRAME_EXCEPTION\",\"descArgs\":null,\"reasonArgs\":null,"
                        + "\"detailArgs\":null,\"adviceArgs\":null}";
                out.write(data.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ex) {
                LOGGER.error("[NewFail]: write Response error.");
            }
        }
    }

    /**
     * 检查文件类型是否合法
     *
     * @param fileName 下载文件名
     * @return 是否合法
     */
    private static boolean checkFileType(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        // The extension is everything after the last dot, lowercased, so "Report.XLSX" gives
        // "xlsx". A name without a dot uses the whole name, so "xlsx" on its own passes while
        // "report" fails.
        String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
        return VALID_FILE_TYPES.contains(fileExtension);
    }
}

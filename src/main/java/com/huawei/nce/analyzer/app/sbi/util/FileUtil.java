/*
 * Helpers for the Excel import and export flow: checking an upload request, saving the uploaded
 * part in a temp folder under the share directory, opening the saved file as a POI workbook or
 * first sheet, and reading and writing cell text. An upload calls assertUploadValid first, which
 * prepares the temp folder and checks the "fileName" request parameter. It then calls
 * getFileFromRequest, which parses the multipart body, creates the target file and copies each
 * part into it after the FileChecker and content-type checks. The saved file is then read with
 * getExcelSheet or getExcelWorkBookByFile, which choose HSSF or XSSF from what
 * FileTypeUtil.checkFileType reports for "zip" and "office". The class holds only static
 * constants, so calls share no mutable state.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import com.huawei.bsp.as.util.IOUtil;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.common.util.FileTypeUtil;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class FileUtil {
    /**
     * Message keys below are passed to ServiceException as the error text; they are keys, not
     * display strings.
     */
    public static final String FILE_NOT_EXIST = "file.not.exist";

    public static final String FILE_FORMAT_NOT_SUPPORT = "file.format.not.support";

    public static final String FILE_SIZE_TO_LARGE = "file.size.to.large";

    public static final String DATA_TOO_MANY = "data.too.many";

    /**
     * 文件创建失败
     */
    public static final String FILE_CREATE_ERROR = "file.create.error";

    public static final String FILE_FORMAT_XLS = ".xls";

    public static final String FILE_FORMAT_XLSX = ".xlsx";

    private static final Logger LOGGER = OssLogFactory.getLogger(FileUtil.class);

    // 限制文件的最大值。
    private static final int FILE_MAX_SIZE = 2 * 1024 * 1024;

    //文件名最大长度
    private static final int FILENAME_MAX_SIZE = 256;

    /**
     * 临时文件路径最大存储大小
     */
    private static final double FILE_MAX_FILESPACE = 2.0 * 1024 * 1024 * 1024;

    private static final String SEPERATE_CHAR = "";

    /**
     * Matches the whole string when it contains a slash or backslash followed by one or two dots,
     * one or two dots followed by a slash or backslash, or "..", or when the string is exactly
     * "."; e.g. "../a.xls" and "a/.b" match, "report.xlsx" does not.
     */
    private static final Pattern PATTERN = Pattern.compile(
            "(.*([/\\\\]{1}[\\.\\.]{1,2}|[\\.\\.]{1,2}[/\\\\]{1}|\\.\\.).*|\\.)");

    /**
     * Characters replaceFilePath keeps: ASCII letters, digits, space, both path separators and
     * most ASCII punctuation; anything else, such as non-ASCII letters or control characters, is
     * dropped.
     */
    private static final String PATHCHAR_WHITE_LIST =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890-=[];\\',./ ~!@#$%^&*()_+\"{}|:<>?";

    private static final int ROW_SIZE = 500; // 流式workbook在内存中保留的行数

    /**
     * 文件工具类
     */
    private FileUtil() {
    }

    /**
     * Upload item checks run by checkItem in declaration order, each tied to the error key it
     * raises.
     */
    public enum FileChecker {

        /**
         * 校验文件是否为null
         */
        NULL_CHECKER(FILE_NOT_EXIST) {
            @Override
            boolean check(FileItem item) {
                return null != item;
            }
        },

        /**
         * Passes at exactly FILE_MAX_SIZE bytes; one byte more fails with FILE_SIZE_TO_LARGE.
         */
        FILE_SIZE_CHEECKER(FILE_SIZE_TO_LARGE) {
            @Override
            boolean check(FileItem item) {
                return item.getSize() <= FILE_MAX_SIZE;
            }
        },

        /**
         * A null name fails; otherwise leading and trailing spaces are ignored before comparing
         * against 256 characters.
         */
        FILE_NAME_CHECKER("UPLOAD.FILENAMETOOLONG") {
            @Override
            boolean check(FileItem item) {
                return null != item.getName()
                        && item.getName().trim().length() <= FILENAME_MAX_SIZE;
            }
        };

        /**
         * Key handed to ServiceException when this checker rejects an item.
         */
        private final String ERROR_DES;

        FileChecker(String errorDes) {
            this.ERROR_DES = errorDes;
        }

        /**
         * check one item
         *
         * @param item item
         * @throws ServiceException exception
         */
        public static void checkItem(FileItem item)
                throws ServiceException {
            // Stops at the first failing checker, so the exception carries only that checker's
            // key.
            for (FileChecker checker : FileChecker.values()) {
                if (!checker.check(item)) {
                    throw new ServiceException(checker.getErrorDes());
                }
            }
        }

        abstract boolean check(FileItem item);

        public String getErrorDes() {
            return ERROR_DES;
        }
    }

    /**
     * 获取系统路径
     *
     * @return system root path
     */
    private static String getSystemRootPath() {
        return DefaultEnvUtil.getAppRoot();
    }

    /**
     * 获取系统共享路径
     *
     * @return system share path
     */
    private static String getSystemSharePath() {
        return DefaultEnvUtil.getAppShareDir();
    }

    /**
     * 获取导入临时文件路径
     *
     * @return temporary file path
     */
    public static String getTemporaryFilePath() {
        return getSystemSharePath() + File.separator + "import" + File.separator + "temp" + File.separator;
    }

    /**
     * 获取导入模板路径
     *
     * @return import template path
     */
    public static String getImportTemplatePath() {
        return getSystemRootPath() + File.separator + "download" + File.separator + "template" + File.separator;
    }

    /**
     * 校验文件名称是否是excel后缀名
     *
     * @param fileName file name to be checked
     * @return file name has an excel suffix
     */
    public static boolean checkFileNameExcel(String fileName) {
        // Null or empty names are not Excel names.
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }

        // NFKC first folds full-width forms to ASCII, so "ＤＡＴＡ．ＸＬＳＸ" becomes "data.xlsx";
        // lowercasing then lets the suffix match regardless of case.
        String norFileName = Normalizer.normalize(fileName, Normalizer.Form.NFKC).toLowerCase(Locale.ENGLISH);
        // At least one character must precede the dot, so ".xls" alone is rejected while "a.xls"
        // and "a.xlsx" pass.
        return norFileName.matches("^.+\\.(?i)(xls)$") || norFileName.matches("^.+\\.(?i)(xlsx)$");
    }

    /**
     * 校验文件名称是否包含路径穿越字符
     *
     * @param fileName file path to be checked
     * @return file path not contains upward directory
     */
    public static boolean isNotContainsRelativePath(String fileName) {
        // A null or empty name counts as containing a relative path, so callers reject it.
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }

        // Normalizing before matching makes full-width dots and slashes count as their ASCII
        // forms.
        String norFilePath = Normalizer.normalize(fileName, Normalizer.Form.NFKC);
        Matcher matcher = PATTERN.matcher(norFilePath);
        return !matcher.matches();
    }

    /**
     * 过滤上传文件路径中的非法字符
     *
     * @param filePath 文件路径
     * @return 仅保留白名单字符后的路径
     */
    public static String replaceFilePath(String filePath) {
        // Null input returns SEPERATE_CHAR instead of filtering.
        if (filePath == null) {
            return SEPERATE_CHAR;
        }

        StringBuilder tmpStrBuf = new StringBuilder();

        // Filters character by character, e.g. "a/b中.xls" becomes "a/b.xls"; separators survive,
        // so directory structure is kept.
        for (int i = 0; i < filePath.length(); i++) {
            if (PATHCHAR_WHITE_LIST.indexOf(filePath.charAt(i)) != -1) {
                tmpStrBuf.append(filePath.charAt(i));
            }
        }
        return tmpStrBuf.toString();
    }

    /**
     * 将workbook写在文件中
     *
     * @param workbook   workbook
     * @param importFile 数据文件
     */
    public static void writeFile(Workbook workbook, File importFile) {
        // The stream is created from the canonical path with owner read-write, group read and no
        // access for others; it is closed by try-with-resources after the write.
        try (OutputStream outputStream = com.misara.cbb.common.util.FileUtil.getSafeOutputStreamPermission(
                importFile.getCanonicalPath(), "rw-r-----")) {
            workbook.write(outputStream);
        } catch (IOException e) {
            // Write failures are only logged; callers get no exception and may find the file
            // missing or partial.
            LOGGER.error("create f fail");
        }
    }

    /**
     * Returns the first sheet of an .xls or .xlsx file, or null when the extension is neither or
     * the content is neither zip nor office format. A fresh stream is opened for each signature
     * check and for parsing, so every reader starts at byte 0; all three are closed in finally
     * after the workbook has been built.
     */
    public static Sheet getExcelSheetByFile(File importFile)
            throws IOException, ServiceException {
        Sheet sheet = null;
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        InputStream inputStream3 = null;
        try {
            // The extension check is case-insensitive; "DATA.XLS" passes, "data.csv" returns null
            // without opening the file.
            if (!importFile.getName().toLowerCase(Locale.ENGLISH).endsWith(FILE_FORMAT_XLSX)
                    && !importFile.getName().toLowerCase(Locale.ENGLISH).endsWith(FILE_FORMAT_XLS)) {
                return sheet;
            }
            inputStream = FileUtils.openInputStream(importFile);
            // Zip-format content goes to XSSF below; other content is parsed with HSSF only if it
            // is office format.
            if (!FileTypeUtil.checkFileType(inputStream, "zip")) {
                inputStream2 = FileUtils.openInputStream(importFile);
                if (FileTypeUtil.checkFileType(inputStream2, "office")) {
                    inputStream3 = FileUtils.openInputStream(importFile);
                    Workbook workbook = new HSSFWorkbook(inputStream3);
                    sheet = workbook.getSheetAt(0);
                }
                return sheet;
            }

            inputStream3 = FileUtils.openInputStream(importFile);
            Workbook workbook = new XSSFWorkbook(inputStream3);
            sheet = workbook.getSheetAt(0);
        } catch (POIXMLException | IllegalArgumentException xe) {
            LOGGER.error("file.format.not.support");
            throw new ServiceException(FILE_FORMAT_NOT_SUPPORT, HttpURLConnection.HTTP_BAD_REQUEST);
        } catch (IOException e) {
            LOGGER.error("create f fail", e);
            throw e;
        } finally {
            IOUtil.closeIgnoringException(inputStream);
            IOUtil.closeIgnoringException(inputStream2);
            IOUtil.closeIgnoringException(inputStream3);
        }

        return sheet;
    }

    /**
     * Same as the two-argument form with isUploadFile false.
     */
    public static Workbook getExcelWorkBookByFile(File importFile)
            throws IOException, ServiceException {
        return getExcelWorkBookByFile(importFile, false);
    }

    /**
     * 获取excelWorkBook
     *
     * @param importFile   导入文件
     * @param isUploadFile needUpload
     * @return Workbook
     * @throws IOException      异常
     * @throws ServiceException 异常
     */
    public static Workbook getExcelWorkBookByFile(File importFile, boolean isUploadFile)
            throws IOException, ServiceException {
        // Same extension and signature routing as getExcelSheetByFile, but returns the whole
        // workbook.
        Workbook workbook = null;
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        InputStream inputStream3 = null;
        try {
            if (!importFile.getName().toLowerCase(Locale.ENGLISH).endsWith(FILE_FORMAT_XLSX)
                    && !importFile.getName().toLowerCase(Locale.ENGLISH).endsWith(FILE_FORMAT_XLS)) {
                return workbook;
            }
            inputStream = FileUtils.openInputStream(importFile);
            if (!FileTypeUtil.checkFileType(inputStream, "zip")) {
                inputStream2 = FileUtils.openInputStream(importFile);
                if (FileTypeUtil.checkFileType(inputStream2, "office")) {
                    inputStream3 = FileUtils.openInputStream(importFile);
                    workbook = new HSSFWorkbook(inputStream3);
                }

                return workbook;
            }
            inputStream3 = FileUtils.openInputStream(importFile);
            // With isUploadFile true the file is parsed with XSSF; with false a new, empty
            // streaming workbook keeping 500 rows in memory is returned and the file content is
            // not read into it.
            return isUploadFile ? new XSSFWorkbook(inputStream3) : new SXSSFWorkbook(ROW_SIZE);
        } catch (POIXMLException | IllegalArgumentException xe) {
            LOGGER.error("file.format.not.support");
            throw new ServiceException(FILE_FORMAT_NOT_SUPPORT, HttpURLConnection.HTTP_BAD_REQUEST);
        } catch (IOException e) {
            LOGGER.error("create f fail", e);
            throw e;
        } finally {
            closeResoure(inputStream, inputStream2, inputStream3);
        }
    }

    /**
     * Each stream is closed on its own, and failures are only logged, so one failing close still
     * lets the others run; null streams are skipped.
     */
    private static void closeResoure(InputStream inputStream, InputStream inputStream2, InputStream inputStream3) {
        if (inputStream2 != null) {
            try {
                inputStream2.close();
            } catch (IOException e) {
                LOGGER.error("close file failed");
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LOGGER.error("close file failed");
            }
        }

        if (inputStream3 != null) {
            try {
                inputStream3.close();
            } catch (IOException e) {
                LOGGER.error("close file failed");
            }
        }
    }

    /**
     * get cell value
     *
     * @param row       row info
     * @param columnNum column number
     * @return cell value
     */
    public static String getCellValue(Row row, int columnNum) {
        // Row must be non-null; a missing cell at columnNum is handled below.
        final Cell cell = row.getCell(columnNum);

        if (null == cell) {
            return "";
        }

        String cellValue;
        // Numeric cells go through Double.toString, so 1 becomes "1.0". A formula cell is read by
        // its cached result type. All other cell types are read as strings. The result is always
        // trimmed, and a missing cell gives "".
        CellType cellType = CellType.FORMULA == cell.getCellType()
                ? cell.getCachedFormulaResultType() : cell.getCellType();
        if (CellType.BOOLEAN == cellType) {
            cellValue = String.valueOf(cell.getBooleanCellValue());
        } else if (CellType.NUMERIC == cellType) {
            cellValue = String.valueOf(cell.getNumericCellValue());
        } else if (CellType.ERROR == cellType) {
            // Error cells are turned into POI's text for that error code, e.g. "#DIV/0!".
            cellValue = FormulaError.forInt(cell.getErrorCellValue()).getString();
        } else {
            cellValue = String.valueOf(cell.getStringCellValue());
        }

        return cellValue.trim();
    }

    /**
     * Creates the cell when missing and writes the escaped text from translate, so export cells
     * get the same leading-character handling as CSV output.
     */
    public static void setCellValue(Row row, int columnNum, String val) {
        Cell cell = row.getCell(columnNum);
        if (null == cell) {
            cell = row.createCell(columnNum);
        }

        cell.setCellValue(translate(val));
    }

    /**
     * CSV转义 导出文件使用
     *
     * @param str 需要导出的字符串
     * @return 返回处理后的字符串
     */
    public static String translate(String str) {
        // Null and blank strings come back unchanged and are not normalized.
        if (null == str || str.trim().isEmpty()) {
            return str;
        }
        // Looks for a leading run of characters that are neither CJK ideographs (U+4E00 to U+9FA5)
        // nor word characters, such as "=", "+", "-" or "@".
        String regex = "^[^\\u4e00-\\u9fa5\\w]+";
        Pattern pattern = Pattern.compile(regex);
        // Normalizing before the test makes a full-width "＝" count as "=". Strings that don't
        // start with such a character are returned normalized but otherwise unchanged.
        str = Normalizer.normalize(str, Normalizer.Form.NFKC);
        if (!pattern.matcher(str).find()) {
            return str;
        }
        //如果以特殊字符开头 则加\t
        str = "\t".concat(str);
        StringBuilder sb = new StringBuilder();
        sb.append('"');
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Embedded quotes are doubled, so -"x" ends up as "\t-""x""" including the outer
            // quotes.
            if (c == '"') {
                sb.append('"');
            }
            sb.append(c);
        }
        sb.append('"');

        return sb.toString();
    }

    /**
     * Writes vals[i] into column i, creating missing cells. Unlike setCellValue, values are not
     * passed through translate; null entries are written as null.
     */
    public static void setRowValue(Row row, String[] vals) {
        for (int i = 0; i < vals.length; i++) {
            Cell cell = row.getCell(i);
            if (cell == null) {
                cell = row.createCell(i);
            }
            cell.setCellValue(vals[i] != null ? SEPERATE_CHAR.concat(vals[i]) : vals[i]);
        }
    }

    /**
     * 校验上传请求是否合法
     *
     * @param context context contains the upload file
     * @throws ServiceException ServiceException
     */
    public static void assertUploadValid(HttpContext context) throws ServiceException {
        // Order matters: the traversal check runs before assertUploadFileExist, which builds a
        // path from the same fileName, so a name with ".." sequences is rejected before that path
        // is used to delete a file.
        assertUploadFolderExist();
        assertReqMultipart(context.getHttpServletRequest());
        assertExcelFileUploaded(context.getHttpServletRequest());
        assertFilePathSafty(context.getHttpServletRequest());
        assertUploadFileExist(context.getHttpServletRequest());
    }

    /**
     * make sure the temporary folder exists, then clean it if it is too large
     *
     * @throws ServiceException ServiceException
     */
    private static void assertUploadFolderExist() throws ServiceException {
        String savePath;
        try {
            // Canonicalizing can fail with an IOException, which is reported as FILE_CREATE_ERROR
            // like a failed mkdirs.
            savePath = new File(getTemporaryFilePath()).getCanonicalPath();
        } catch (IOException e) {
            throw new ServiceException(FILE_CREATE_ERROR);
        }

        File tempDir = new File(savePath);
        // Only a missing folder that mkdirs cannot create fails; an existing folder passes.
        boolean folderNotReady = !tempDir.exists() && !tempDir.mkdirs();
        if (folderNotReady) {
            throw new ServiceException(FILE_CREATE_ERROR);
        }

        // Runs on every upload validation, trimming the folder before a new file is added.
        cleanTemporaryImportPathSpace();
    }

    private static void assertReqMultipart(HttpServletRequest request) throws ServiceException {
        // Rejects requests whose content type is not multipart before any parameter is read.
        if (!ServletFileUpload.isMultipartContent(request)) {
            throw new ServiceException("request is not multipart content.");
        }
    }

    private static void assertExcelFileUploaded(HttpServletRequest request) throws ServiceException {
        if (!checkFileNameExcel(request.getParameter("fileName"))) {
            throw new ServiceException(FILE_FORMAT_NOT_SUPPORT);
        }
    }

    private static void assertFilePathSafty(HttpServletRequest request) throws ServiceException {
        if (!isNotContainsRelativePath(request.getParameter("fileName"))) {
            throw new ServiceException("file path invalid.");
        }
    }

    /**
     * delete a file with the same name left in the temporary folder
     *
     * @param request the request that upload files
     * @throws ServiceException ServiceException
     */
    private static void assertUploadFileExist(HttpServletRequest request) throws ServiceException {
        // Removes a file left from a previous upload with the same name; failing to delete it is
        // reported as FILE_CREATE_ERROR.
        String filePath = getTemporaryFilePath();
        String fileName = request.getParameter("fileName");
        File uploadFile = FileUtils.getFile(filePath + fileName);
        if (null == uploadFile) {
            return;
        }

        if (uploadFile.exists() && !uploadFile.delete()) {
            throw new ServiceException(FILE_CREATE_ERROR);
        }
    }

    /**
     * 从上传文件请求中获取上传文件
     *
     * @param context context contains the upload file
     * @return uploaded file
     * @throws ServiceException ServiceException
     */
    public static File getFileFromRequest(HttpContext context) throws ServiceException {
        // Parsing comes first so the multipart body is read before the target file is created; the
        // parsed items are written afterwards.
        List<FileItem> items = retrieveUploadItems(context.getHttpServletRequest());

        // Null when the fileName parameter is missing or contains "..", in which case nothing is
        // written and null is returned.
        File uploadFile = buildStoreFile(context.getHttpServletRequest());

        if (uploadFile != null) {
            // iterate uploaded file list and write them to disk
            writeFileToSystem(uploadFile, items);
        }

        return uploadFile;
    }

    /**
     * retrieve uploaded items from Http Servlet Request
     *
     * @param request the request that upload files
     * @return return the uploaded file items
     * @throws ServiceException ServiceException
     */
    private static List<FileItem> retrieveUploadItems(HttpServletRequest request)
            throws ServiceException {
        // A failed mkdirs is only logged; parsing then proceeds with that folder as the
        // repository.
        File tmpImportDir = new File(getTemporaryFilePath());
        if (!tmpImportDir.exists() && !tmpImportDir.mkdirs()) {
            LOGGER.warn("create temp directory failed.");
        }

        // Size threshold of 10 bytes: parts larger than that are buffered in temp files in the
        // import folder instead of memory.
        DiskFileItemFactory factory = new DiskFileItemFactory(10, tmpImportDir);
        ServletFileUpload handler = new ServletFileUpload(factory);
        handler.setHeaderEncoding("UTF-8");
        try {
            // FileUploadException is reported as a 400 with "file.name.is.invalid".
            return handler.parseRequest(request);
        } catch (FileUploadException e) {
            LOGGER.error("get files failed from request: FileUploadException.");
            throw new ServiceException("file.name.is.invalid", HttpURLConnection.HTTP_BAD_REQUEST);
        }
    }

    /**
     * build a file to store uploading file
     *
     * @param request the request that upload files
     * @return the file to store uploaded file
     * @throws ServiceException ServiceException
     */
    private static File buildStoreFile(HttpServletRequest request)
            throws ServiceException {
        String fileName = request.getParameter("fileName");
        // Returns null instead of throwing for a missing name or one containing "..", so
        // getFileFromRequest skips writing.
        if (fileName == null || fileName.contains("..")) {
            LOGGER.error("request.getParameter(\"fileName\") return null..");
            return null;
        }

        // Reached only for a non-null name, so this catches the empty string.
        if (StringUtils.isEmpty(fileName)) {
            throw new ServiceException("file.name.is.invalid", HttpURLConnection.HTTP_BAD_REQUEST);
        }

        // Text after the last dot becomes the extension, e.g. "data.xlsx" gives "xlsx"; with no
        // dot, lastIndexOf returns -1 and the whole name is used.
        String prefix = fileName.substring(fileName.lastIndexOf('.') + 1);
        // The stored name comes from UUIDUtils.createUuid plus the extension, so the client name
        // only contributes its extension.
        fileName = UUIDUtils.createUuid() + "." + prefix;
        // The whole path is filtered through replaceFilePath, which also drops characters outside
        // the whitelist from the folder part.
        String filePath = replaceFilePath(getTemporaryFilePath() + fileName);
        File uploadFile = null;
        try {
            uploadFile = new File(new File(filePath).getCanonicalPath());
            // createNewFile returns false when the file already exists, which is treated as a
            // creation error.
            if (!uploadFile.createNewFile()) {
                LOGGER.error("create temp directory failed.");
                throw new ServiceException("file.create.error");
            }
        } catch (IOException e) {
            LOGGER.error("IOException create temp directory failed");
            throw new ServiceException("file.create.error");
        }

        return uploadFile;
    }

    /**
     * write uploaded file to disk
     *
     * @param uploadFile file to store uploaded file info
     * @param items      items to represent uploaded file
     * @throws ServiceException ServiceException
     */
    private static void writeFileToSystem(File uploadFile, List<FileItem> items)
            throws ServiceException {
        for (FileItem item : items) {
            writeFileToSystem(uploadFile, item);
        }
    }

    /**
     * write one uploaded file to disk
     *
     * @param uploadFile file to store uploaded file info
     * @param item       items to represent uploaded file
     * @throws ServiceException ServiceException
     */
    private static void writeFileToSystem(File uploadFile, FileItem item)
            throws ServiceException {
        // FileChecker runs before any bytes are read, so null, oversized (over 2097152 bytes) and
        // badly named items are rejected first.
        FileChecker.checkItem(item);

        InputStream in1 = null;
        InputStream in2 = null;
        InputStream in3 = null;
        try {
            // The item is read fully into memory; three byte-array streams give each signature
            // check and the copy their own reader starting at byte 0.
            ByteArrayOutputStream baos = cloneInputStream(item.getInputStream());
            in1 = new ByteArrayInputStream(baos.toByteArray());
            in2 = new ByteArrayInputStream(baos.toByteArray());
            in3 = new ByteArrayInputStream(baos.toByteArray());
            // Content must be zip or office format; otherwise the created file is deleted and a
            // 400 is thrown.
            if (FileTypeUtil.checkFileType(in1, "zip") || FileTypeUtil.checkFileType(in2, "office")) {
                FileUtils.copyInputStreamToFile(in3, uploadFile);
            } else {
                deleteFile(uploadFile);
                throw new ServiceException(FILE_FORMAT_NOT_SUPPORT, HttpURLConnection.HTTP_BAD_REQUEST);
            }
        } catch (IOException e) {
            // IO failures are reported as "file.create.error" and leave the created file in place.
            throw new ServiceException("file.create.error");
        } catch (IndexOutOfBoundsException ex) {
            deleteFile(uploadFile);
            throw new ServiceException(FILE_FORMAT_NOT_SUPPORT, HttpURLConnection.HTTP_BAD_REQUEST);
        } finally {
            // close input stream.
            IOUtil.closeIgnoringException(in1);
            IOUtil.closeIgnoringException(in2);
            IOUtil.closeIgnoringException(in3);
        }
    }

    /**
     * clone input stream from http request
     *
     * @param input inputStream
     * @return cloned OutputStream
     */
    private static ByteArrayOutputStream cloneInputStream(InputStream input) {
        // A read failure is only logged; the bytes copied so far are returned. The input is always
        // closed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            IOUtils.copy(input, baos);
        } catch (IOException e) {
            LOGGER.error("read inputstream from req fail.");
        } finally {
            IOUtil.closeIgnoringException(input);
        }
        return baos;
    }

    /**
     * opinionEmpty
     *
     * @param row       row
     * @param columnNum columnNum
     * @return int
     */

    public static int opinionEmpty(Row row, int columnNum) {
        // Counts columns 0 to columnNum - 1 whose trimmed value is empty, including missing cells;
        // e.g. a row with 3 blank cells out of 14 gives 3.
        int emptyNum = 0;
        for (int i = 0; i < columnNum; i++) {
            if ("".equals(getCellValue(row, i))) {
                emptyNum++;
            }
        }
        return emptyNum;
    }

    /**
     * delete temporary file if the folder is so large
     */
    private static void cleanTemporaryImportPathSpace() {
        LOGGER.error("Starting to clean temporary files.");
        String filePath = getTemporaryFilePath();
        File file = new File(filePath);
        // listFiles returns null when the path is not a readable directory; cleanup is skipped
        // then.
        File[] flist = file.listFiles();
        if (flist == null) {
            LOGGER.error("invalid temp file path.");
            return;
        }

        double totalSize = 0;

        // Only regular entries are summed; subdirectory sizes are not counted.
        for (File oneFile : flist) {
            if (!oneFile.isDirectory()) {
                totalSize = totalSize + oneFile.length();
            }
        }

        LOGGER.error("The total size of files in temporary path is {}", totalSize);
        // Strictly greater: at exactly 2147483648 bytes nothing is deleted.
        if (totalSize > FILE_MAX_FILESPACE) {
            LOGGER.error("The total size of files in temporary path is over the threshold size {}",
                    FILE_MAX_FILESPACE);
            deleteOldFiles(flist);
        }
    }

    /**
     * sort files from oldest to newest and delete the older half
     *
     * @param flist files in the temporary folder
     */
    private static void deleteOldFiles(File[] flist) {
        LOGGER.error("Starting to sort temp files.");
        // Sorts oldest first by lastModified, comparing the sign of the difference.
        Arrays.sort(flist, new Comparator<File>() {

            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        LOGGER.error("Starting to delete temp files.The folder has {} files.", flist.length);
        // Only the first half of the sorted array is considered, e.g. 7 entries gives indices 0 to
        // 2; directories in that range take a slot but are not deleted.
        for (int i = 0; i < flist.length / 2; i++) {
            if (flist[i].isFile() && flist[i].exists()) {
                if (flist[i].delete()) {
                    LOGGER.error("Deleting file success.");
                } else {
                    LOGGER.error("Deleting file failed.");
                }
            }
        }
    }

    /**
     * Turns both a null sheet and an IOException into a 400 "brApp_bad_file"; only the IOException
     * path deletes the file, and ServiceExceptions from parsing pass through unchanged.
     */
    public static Sheet getExcelSheet(File uploadFile) throws ServiceException {
        try {
            Sheet sheet = getExcelSheetByFile(uploadFile);
            if (sheet == null) {
                throw new ServiceException("brApp_bad_file", HttpURLConnection.HTTP_BAD_REQUEST);
            }
            return sheet;
        } catch (IOException e) {
            if (!uploadFile.delete()) {
                LOGGER.info("delete uploadFile fail ");
            }
            throw new ServiceException("brApp_bad_file", HttpURLConnection.HTTP_BAD_REQUEST);
        }
    }

    /**
     * Null-safe and does nothing for a missing file; failed deletes are only logged.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            if (!file.delete()) {
                LOGGER.info("delete file fail..");
            }
        }

    }

}

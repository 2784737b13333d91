/*
 * Serves file downloads over HTTP GET: import templates, stored import results, and exports that
 * turn job result CSV files into Excel workbooks. doGet splits the request URL into a resource
 * type and a load type and reads the language from the locale cookie. It then either streams a
 * template from a language folder, streams a job's stored result, or copies an Excel export
 * template into a job's result folder, fills it from a CSV and streams it. For terminationpoint it
 * builds CTP and FTP workbooks and zips them into one shared file. Names, IP addresses and OS
 * roles come from paged REST queries, and SSH keys come from InvUtils; all are merged into one map
 * that rewrites the ids in the CSV rows. Responses go out through downLoadFile or writeResponse,
 * and the finally block of doGet writes an operation log for every request.
 */
package com.huawei.nce.analyzer.app.sbi.resource;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.sbi.model.JobInfo;
import com.huawei.nce.analyzer.app.sbi.model.JobInfoHolder;
import com.huawei.nce.analyzer.app.sbi.util.BigDataIteration;
import com.huawei.nce.analyzer.app.sbi.util.CSVReaderEx;
import com.huawei.nce.analyzer.app.sbi.util.FileAnalysis;
import com.huawei.nce.analyzer.app.sbi.util.FileUtil;
import com.huawei.nce.analyzer.app.sbi.util.MeAndTPFileAnalysis;
import com.huawei.nce.analyzer.app.sbi.util.ZipUtil;
import com.huawei.nce.analyzer.app.util.ExcelConvertUtil;
import com.huawei.nce.analyzer.app.util.FileCleaner;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.app.util.TempFile;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 文件下载
 */
@Service
public class DownloadTemplateFileResource extends HttpServlet {

    private static final long serialVersionUID = 6901753795616504772L;

    private static final Logger LOGGER = LoggerFactory.getLogger(DownloadTemplateFileResource.class);
    /**
     * Replaces the '+' that URLEncoder produces for a space in the Content-Disposition file name,
     * so "a b.xlsx" is sent as "a%20b.xlsx".
     */
    private static final String BLANK = "%20";
    /**
     * Inventory REST paths, each read page by page. osRole supplies role names for ME exports; ME,
     * CTP and FTP supply display names, and ME also supplies IP addresses.
     */
    private static final String URI_INV_OS = "/rest/pmeresmgmt/v1/resources/osRole/objects";

    private static final String URI_INV_ME = "/rest/pmeresmgmt/v1/resources/ME/objects";
    private static final String URI_INV_CTP = "/rest/pmeresmgmt/v1/resources/CTP/objects";
    private static final String URI_INV_FTP = "/rest/pmeresmgmt/v1/resources/FTP/objects";
    /**
     * Evaluates to 3600, and DEFALUT_PERID evaluates to 300. init passes the first as the second
     * argument of both TempFile entries and the second as the FileCleaner period.
     */
    private static final int EXIST_TIME = 1 * 60 * 60;
    private static final int DEFALUT_PERID = 5 * 60;
    /**
     * Folder under the OSS root whose contents init converts to xlsx. Downloads read templates
     * from the app root's etc/template plus a language subfolder instead.
     */
    private static final String TXT_DIR = DefaultEnvUtil.getOssRoot() +
            File.separatorChar + "apps" + File.separatorChar + DefaultEnvUtil.getAppName() + "/etc/template";
    /**
     * Accepted locale cookie values and URL resource types. checkRequestPara tests them with
     * List.contains, so the match is exact and case-sensitive.
     */
    private static final String[] VALID_LANGUAGE = new String[] {"en-us", "zh-cn"};
    private static final String[] VALID_FILE_TYPE = new String[] {"me", "topologylink", "terminationpoint"};
    /**
     * Template extensions that checkFileType accepts after lower-casing the part after the last
     * dot.
     */
    private static final String[] VALID_FILE_EXT_TYPE = new String[] {"xlsx", "xls"};
    /**
     * A single fixed zip file in the shared result folder that every terminationpoint download
     * writes and then streams. This is why downloadMultiJobIDs and downLoadFile are synchronized
     * on the servlet instance. init also registers the result folder with FileCleaner.
     */
    public static final String ZIP_PATH = new StringBuilder(DefaultEnvUtil.getAppShareDir())
            .append(File.separator).append("result").append(File.separator).append("port.zip").toString();
    /**
     * Suffixes added to an IP to store its two SSH keys in the shared name map. For IP x the
     * entries are x + "nesshkey" and x + "usersshkey", filled by getSshKeys and read in
     * writeCsvToExcel.
     */
    private static final String NESSHKEY = "nesshkey";
    private static final String USERSSHKEY = "usersshkey";

    /**
     * 将模板目录中的文件转换成xlsx类型，并启动临时文件清理任务
     */
    @PostConstruct
    public void init() {
        ExcelConvertUtil.convert(TXT_DIR, "xlsx");

        // Two folders are handed to the cleaner: the import temp folder and the result folder that
        // holds ZIP_PATH.
        List<TempFile> tempFile = new ArrayList<>();
        TempFile temp = new TempFile(
                DefaultEnvUtil.getAppShareDir() + File.separator + "import" + File.separator + "temp" + File.separator,
                EXIST_TIME, 2147483648.0);
        TempFile result = new TempFile(
                DefaultEnvUtil.getAppShareDir() + File.separator + "result" + File.separator, EXIST_TIME, 2147483648.0);
        tempFile.add(temp);
        tempFile.add(result);
        try {
            // A ServiceException is only logged, so the bean still starts, just without the
            // cleaning task.
            FileCleaner.initAndStartTask(tempFile, DEFALUT_PERID);
        } catch (ServiceException e) {
            LOGGER.error("Fail to create a new FileCleaner. {}", e.getMessage());
        }
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse rsp) {
        // Shared with the finally block. Only the exact string "success" is logged as a successful
        // operation; any other value, including an empty string, is logged as a failure.
        String returnCode = "success";
        String resourceType = "";
        // The query parameter that picks the export kind for me and topologylink. The importresult
        // branch replaces it so that writeOperationLog records a result download.
        String type = req.getParameter("type");
        try {
            LOGGER.error("request download the file.");
            String loadtype = "";
            String reqUrl = req.getRequestURL().toString();
            String[] paths = reqUrl.split("/");
            resourceType = paths[7];
            loadtype = paths[paths.length - 1];
            // The language comes only from the locale cookie; a missing cookie leaves lang null.
            Map<String, String> cookie = parseCookie(req.getHeader("Cookie"));
            String lang = cookie.get("locale");
            // A failed check does not end the request here. The value is kept for the log, is
            // overwritten by the template and importresult branches, and decides which branch
            // downloadMultiJobIDs takes.
            returnCode = checkRequestPara(lang, resourceType);
            String ids = req.getParameter("jobID");
            String[] jobIDs = null;
            // Comma-separated job IDs. A null or empty parameter gives an empty array, which the
            // later branches reject as a bad parameter.
            jobIDs = setJobIDs(ids);
            String savePath = DefaultEnvUtil.getAppRoot() + "/etc/template";
            // Any lang other than "en-us", null included, selects the zh_CN folder.
            savePath = setSavePath(lang, savePath);
            // Returns null for a type missing from the map. A null fileName fails checkFileType,
            // so isValid rejects the template request.
            String fileName = getFileNameFromType(resourceType);
            String filePath = savePath + File.separator + fileName;
            if ("template".equals(loadtype)) {
                // NFKC folds compatibility characters before the checks, so the path that is
                // checked and the path that is opened are the same string.
                String normalizefilePath = Normalizer.normalize(filePath, Normalizer.Form.NFKC);
                File file = new File(normalizefilePath);
                // isValid returns true when the file must be refused: the extension is not xlsx or
                // xls, the file does not exist, or it is a directory.
                if (isValid(fileName, file)) {
                    writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, "brapp.import.err.invalidfile");
                    returnCode = "brapp.import.err.invalidfile";
                    return;
                }
                // The resolved canonical path must still start with the language folder path;
                // otherwise the request gets a 400.
                if (!file.getCanonicalPath().startsWith(savePath)) {
                    writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, "brApp.file.path.is.invalid");
                    returnCode = "brApp.file.path.is.invalid";
                    return;
                }
                // Gives "success" or "brApp.read.file.failed", and that value decides what the
                // finally block logs.
                returnCode = downLoadFile(req, rsp, normalizefilePath);
                return;
            } else if ("importresult".equals(loadtype)) {
                type = loadtype;
                if (null == jobIDs || jobIDs.length == 0) {
                    rsp.setStatus(javax.servlet.http.HttpServletResponse.SC_BAD_REQUEST);
                    writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, "brApp_bad_param");
                    returnCode = "fail";
                    return;
                }
                // Only the first job ID is used. The job's result string is opened directly as a
                // file path and streamed.
                JobInfo job = JobInfoHolder.getModelInfo(jobIDs[0]);
                if (null != job) {
                    String path = job.getResult();
                    returnCode = downLoadFile(req, rsp, path);
                    return;
                } else {
                    rsp.setStatus(javax.servlet.http.HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    writeResponse(rsp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "brApp.file.path.is.invalid");
                    returnCode = "fail";
                    return;
                }
            } else if ("topologylink".equals(resourceType) && type != null) {
                returnCode = downloadJobIDs(type, jobIDs, req, rsp);
                return;
            } else if ("me".equals(resourceType) && type != null) {
                returnCode = downloadJobIDs(type, jobIDs, req, rsp);
                return;
            } else if ("terminationpoint".equals(resourceType)) {
                returnCode = downloadMultiJobIDs(returnCode, jobIDs, req, rsp);
                return;
            } else {
                // Any other combination returns without setting a status or body. The logged
                // outcome is whatever checkRequestPara returned.
                return;
            }
        } catch (Throwable e) {
            LOGGER.error("caught throwable at top level {}", e.getMessage());
            returnCode = "brApp.read.file.failed";
            writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, returnCode);
        } finally {
            LOGGER.warn("download the file with return value: {}", returnCode);
            LogResult logResult = "success".equals(returnCode) ? LogResult.SUCCESSFUL : LogResult.FAILURE;
            writeOperationLog(req, resourceType, type, logResult);
        }
    }

    /**
     * Exports ME or link data for the first job. It copies the language's export template into the
     * job's result folder, fills the copy from the job's CSV and streams it. Bad or missing IDs
     * and unknown jobs get an error response. A missing folder, CSV or role map returns "fail". An
     * unmatched type or an IOException returns "", which doGet logs as a failure.
     */
    private String downloadJobIDs(String type, String[] jobIDs, HttpServletRequest req, HttpServletResponse rsp)
            throws UnsupportedEncodingException, FileNotFoundException {
        String returnCode;
        if (null != jobIDs && jobIDs.length != 0) {
            JobInfo job = JobInfoHolder.getModelInfo(jobIDs[0]);
            if (null == job) {
                returnCode = "brApp.file.path.is.invalid";
                rsp.setStatus(javax.servlet.http.HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                writeResponse(rsp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, returnCode);
                return returnCode;
            }
            Map<String, String> cookie = parseCookie(req.getHeader("Cookie"));
            String lang = cookie.get("locale");
            String savePath = DefaultEnvUtil.getAppRoot() + "/etc/template";
            savePath = setSavePath(lang, savePath);
            String linkFilePath = savePath + File.separator + "Link_export_data.xlsx";
            try {
                String path = job.getResult();
                File fpath = new File(path);
                // The listing is taken before the template is copied in, so getCSVFile searches
                // only the files the job left. The listing is null when the result path is not a
                // readable directory.
                File[] files = fpath.listFiles();
                if (null == files) {
                    LOGGER.error("files is null");
                    return "fail";
                }
                CSVReaderEx csvReaderex = null;
                if ("topologylink".equals(type)) {
                    File from = new File(linkFilePath);
                    // Copying into the job folder overwrites any earlier copy there. The workbook
                    // is then edited in place, and the template in the language folder stays
                    // unchanged.
                    FileUtils.copyFileToDirectory(from, fpath);
                    String destPath = fpath.getPath() + File.separator + "Link_export_data.xlsx";
                    File destfile = new File(destPath);
                    csvReaderex = getCSVFile(files, "TopologyLink_0.csv");
                    if (csvReaderex == null) {
                        LOGGER.error("csvReaderex  is null!");
                        return "fail";
                    }
                    BigDataIteration<String[]> srcDataBdi = csvReaderex.readAll();
                    Map<String, Object> map = new HashMap<>();
                    // If the inventory query throws, map stays empty and the link rows are written
                    // with null names instead of stopping the export.
                    try {
                        map = getAllNames();
                    } catch (Exception e1) {
                        LOGGER.error("error occueed when get names", e1);
                    }
                    writeLinkCsvToExcel(srcDataBdi, map, destfile);
                    returnCode = this.downLoadFile(req, rsp, destPath);
                    return returnCode;
                } else if ("me".equals(type)) {
                    String dataFilePath = savePath + File.separator + "ME_export_data.xlsx";
                    File from = new File(dataFilePath);
                    FileUtils.copyFileToDirectory(from, fpath);
                    String destPath = fpath.getPath() + File.separator + "ME_export_data.xlsx";
                    File destfile = new File(destPath);
                    csvReaderex = getCSVFile(files, "ME_0.csv");
                    if (csvReaderex == null) {
                        LOGGER.error("csvReaderex  is null!");
                        return "fail";
                    }
                    BigDataIteration<String[]> srcDataBdi = csvReaderex.readAll();
                    Map<String, Object> map = new HashMap<>();
                    // A thrown exception leaves an empty map, so the export goes on with
                    // unresolved roles. Only a null return, caused by an empty first inventory
                    // response, stops it with "fail".
                    try {
                        map = getAlloSRole();
                    } catch (Exception e1) {
                        LOGGER.info("error occueed when get osRole");
                    }
                    if (null != map) {
                        writeCsvToExcel(srcDataBdi, map, destfile, "me");
                        returnCode = this.downLoadFile(req, rsp, destPath);
                        return returnCode;
                    } else {
                        LOGGER.error("map is null!");
                        return "fail";
                    }
                }
            } catch (IOException e) {
                LOGGER.info("error read csv file");
            }
        } else {
            returnCode = "brApp_bad_param";
            rsp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, returnCode);
            return returnCode;
        }
        return "";
    }

    /**
     * Picks the first listed file whose canonical path ends with fileName. If none matches, the
     * null file becomes a null reader and the callers answer "fail".
     */
    private CSVReaderEx getCSVFile(File[] files, String fileName) throws IOException {
        File csvfile = null;
        for (File file : files) {
            if (file.getCanonicalPath().endsWith(fileName)) {
                csvfile = file;
                break;
            }
        }
        return setCSVReaderEx(csvfile);
    }

    /**
     * Handles terminationpoint downloads. Every branch that builds or streams ZIP_PATH runs here,
     * so this method and downLoadFile are synchronized. The lock keeps one request from deleting
     * or rebuilding the zip while another streams it.
     */
    private synchronized String downloadMultiJobIDs(String returnCode, String[] jobIDs, HttpServletRequest req,
            HttpServletResponse rsp) throws UnsupportedEncodingException, FileNotFoundException {
        String errorCode = returnCode;
        if (null != jobIDs && jobIDs.length != 0) {
            Map<String, String> cookie = parseCookie(req.getHeader("Cookie"));
            String lang = cookie.get("locale");
            String savePath = DefaultEnvUtil.getAppRoot() + "/etc/template";
            savePath = setSavePath(lang, savePath);
            String ctpFilePath = savePath + File.separator + "CTP_export_data.xlsx";
            String ftpFilePath = savePath + File.separator + "FTP_export_data.xlsx";
            // "success" means the language and resource type passed checkRequestPara. In that case
            // two job IDs are expected: CTP first, FTP second.
            if ("success".equals(errorCode)) {
                // Deleting first means a zip left from an earlier call cannot be sent when
                // setZipPath stops early. The isFile check below then reports
                // brApp.read.file.failed.
                FileUtils.deleteQuietly(new File(ZIP_PATH));
                setZipPath(jobIDs, ctpFilePath, ftpFilePath);
                if (!new File(ZIP_PATH).isFile()) {
                    errorCode = "brApp.read.file.failed";
                    writeResponse(rsp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, errorCode);
                    return errorCode;
                }
                errorCode = "success";
                return downLoadFile(req, rsp, ZIP_PATH);
            } else {
                JobInfo job = JobInfoHolder.getModelInfo(jobIDs[0]);
                if (null == job) {
                    errorCode = "brApp_bad_param";
                    rsp.setStatus(javax.servlet.http.HttpServletResponse.SC_BAD_REQUEST);
                    writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, errorCode);
                    return errorCode;
                }
                String path = job.getResult();
                // Without a successful parameter check, restype decides the branch: "importresult"
                // streams the job's stored result path, and any other non-empty value zips the job
                // folder.
                String restype = req.getParameter("restype");
                if (StringUtils.isEmpty(restype)) {
                    errorCode = "brApp_bad_param";
                    rsp.setStatus(javax.servlet.http.HttpServletResponse.SC_BAD_REQUEST);
                    writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, errorCode);
                    return errorCode;
                }
                if ("importresult".equals(restype)) {
                    return downLoadFile(req, rsp, path);
                } else {
                    // Every entry in the job folder goes into ZIP_PATH. An unreadable folder
                    // returns the incoming code without writing any response.
                    File fpath = new File(path);
                    File[] files = fpath.listFiles();
                    if (files != null) {
                        int length = files.length;
                        List<File> fileList = new ArrayList<>(length);
                        Collections.addAll(fileList, files);
                        ZipUtil.compress(fileList, ZIP_PATH);
                        return downLoadFile(req, rsp, ZIP_PATH);
                    } else {
                        return errorCode;
                    }
                }
            }
        } else {
            errorCode = "brApp_bad_param";
            rsp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            writeResponse(rsp, HttpServletResponse.SC_BAD_REQUEST, errorCode);
            return errorCode;
        }
    }

    /**
     * 将两个任务结果中的CTP和FTP数据写入Excel，并压缩到ZIP_PATH
     * @param jobIDs 任务ID，第一个为CTP任务，第二个为FTP任务
     * @param ctpFilePath CTP导出模板路径
     * @param ftpFilePath FTP导出模板路径
     */
    public void setZipPath(String[] jobIDs, String ctpFilePath, String ftpFilePath) {
        // jobIDs needs at least two entries. Index 1 is read after the first job is found, and a
        // single ID throws, which doGet answers with a 400.
        JobInfo job = JobInfoHolder.getModelInfo(jobIDs[0]);
        if (null == job) {
            LOGGER.error("job is null");
            return;
        }
        String path = job.getResult();
        File fpath = new File(path);
        File[] files = fpath.listFiles();
        JobInfo job1 = JobInfoHolder.getModelInfo(jobIDs[1]);
        if (null == job1) {
            LOGGER.error("job is null");
            return;
        }
        String path1 = job1.getResult();
        File fpath1 = new File(path1);
        File[] files1 = fpath1.listFiles();
        // Each early return leaves ZIP_PATH absent, and downloadMultiJobIDs reads that as a
        // failure.
        if (null == files) {
            LOGGER.error("files is null");
            return;
        }
        File ctpfile = null;
        for (File file : files) {
            try {
                // Matches the first listed entry ending in CTP_0.csv. An IOException from
                // getCanonicalPath skips only that entry.
                if (file.getCanonicalPath().endsWith("CTP_0.csv")) {
                    ctpfile = file;
                    break;
                }
            } catch (IOException e) {
                LOGGER.error("Real file fail");
            }
        }
        CSVReaderEx csvReaderex = setCSVReaderEx(ctpfile);
        if (null == files1) {
            LOGGER.error("files is null");
            return;
        }
        File ftpfile = null;
        for (File file : files1) {
            try {
                if (file.getCanonicalPath().endsWith("FTP_0.csv")) {
                    ftpfile = file;
                    break;
                }
            } catch (IOException e) {
                LOGGER.error("Real file fail");
            }
        }
        CSVReaderEx ftpReaderex = setCSVReaderEx(ftpfile);
        try {
            // The CTP workbook is written into the first job's folder and the FTP workbook into
            // the second's. Both are filled with the single name map returned by getAllNames.
            File from = new File(ctpFilePath);
            FileUtils.copyFileToDirectory(from, fpath);
            String destPath = fpath.getPath() + File.separator + "CTP_export_data.xlsx";
            File destfile = new File(destPath);
            if (csvReaderex == null) {
                LOGGER.error("csvReaderex  is null!");
                return;
            }
            BigDataIteration<String[]> srcDataBdi = csvReaderex.readAll();
            Map<String, Object> map = new HashMap<>();
            try {
                // If getAllNames throws, map stays empty and the ports are written without names.
                // Only a null return stops here.
                map = getAllNames();
            } catch (ServiceException e) {
                LOGGER.error("error get Names By ID", e);
            }
            if (null == map) {
                LOGGER.error("map  is null!");
                return;
            }
            writeCsvToExcel(srcDataBdi, map, destfile, "terminationpoint");
            File from1 = new File(ftpFilePath);
            FileUtils.copyFileToDirectory(from1, fpath1);
            String ftpPath = fpath1.getPath() + File.separator + "FTP_export_data.xlsx";
            File ftpdestfile = new File(ftpPath);
            if (ftpReaderex == null) {
                LOGGER.error("ftpReaderex  is null!");
                return;
            }
            // srcDataBdi is reused, now holding the FTP rows.
            srcDataBdi = ftpReaderex.readAll();
            writeCsvToExcel(srcDataBdi, map, ftpdestfile, "terminationpoint");
            if (checkFiles(files, files1)) {
                // The capacity is only a size hint; the zip receives exactly the two filled
                // workbooks.
                int length = files.length + files1.length;
                List<File> fileList = new ArrayList<>(length);
                Collections.addAll(fileList, new File[] {destfile});
                Collections.addAll(fileList, new File[] {ftpdestfile});
                ZipUtil.compress(fileList, ZIP_PATH);
            }
        } catch (IOException e) {
            LOGGER.info("error read csv file");
        }
    }

    /**
     * Maps each OS role osID to its name. A first request without paging parameters reads pageSize
     * and totalPageNum; each page from 0 to totalPageNum-1 is then requested with those values.
     * Returns null only when the first response parses to null.
     */
    public Map<String, Object> getAlloSRole() throws ServiceException {
        Map<String, Object> mapResult = new HashMap<>();
        RestfulParametes restparametes = new RestfulParametes();
        RestfulResponse resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                .get(URI_INV_OS, restparametes);
        Map<String, Object> invRsp = (Map<String, Object>) JsonUtil
                .fromJson(resp.getResponseContent(), Map.class);
        if (invRsp == null) {
            LOGGER.error("get osRole list failed ,the restfulresponse status is 204");
            return null;
        }
        // Both fields are cast to Integer. A missing field unboxes null and throws a
        // NullPointerException.
        int pageSize = (Integer) invRsp.get("pageSize");
        int totalPageNum = (Integer) invRsp.get("totalPageNum");
        // With totalPageNum 3 and pageSize 100, pages "0", "1" and "2" are requested, each with
        // pagesize "100". A totalPageNum of 0 gives an empty map.
        for (int i = 0; i < totalPageNum; i++) {
            restparametes.put("pagenum", "" + i);
            restparametes.put("pagesize", "" + pageSize);
            String key;
            String value;
            resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                    .get(URI_INV_OS, restparametes);
            invRsp = (Map<String, Object>) JsonUtil.fromJson(resp.getResponseContent(), Map.class);
            // A page that parses to null is skipped, and the other pages are still read.
            if (invRsp != null) {
                List<Map<String, Object>> osList = (List<Map<String, Object>>) invRsp.get("objects");
                for (int j = 0; j < osList.size(); j++) {
                    Map<String, Object> map = osList.get(j);
                    key = (String) map.get("osID");
                    value = (String) map.get("name");
                    // Entries with an empty osID are left out. A repeated osID keeps the name from
                    // the later page.
                    if (StringUtils.isEmpty(key)) {
                        continue;
                    }
                    mapResult.put(key, value);
                }
            }
        }
        return mapResult;
    }

    /**
     * Builds one map from three paged inventory sources. ME gives id to showname and id + "_ip" to
     * ip_addr; CTP and FTP give id to showname. Because all three share the map, an id seen in
     * more than one source keeps the last value written. Returns null when the first response of
     * any source parses to null.
     */
    public Map<String, Object> getAllNames() throws ServiceException {
        Map<String, Object> mapResult = new HashMap<>();
        RestfulParametes restparametes = new RestfulParametes();
        RestfulResponse resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                .get(URI_INV_ME, restparametes);
        Map<String, Object> invRsp = (Map<String, Object>) JsonUtil
                .fromJson(resp.getResponseContent(), Map.class);
        if (invRsp == null) {
            LOGGER.error("get osRole list failed ,the restfulresponse status is 204");
            return null;
        }
        List<Map<String, Object>> osList = null;
        int pageSize = (Integer) invRsp.get("pageSize");
        int totalPageNum = (Integer) invRsp.get("totalPageNum");
        for (int i = 0; i < totalPageNum; i++) {
            restparametes.put("pagenum", "" + i);
            restparametes.put("pagesize", "" + pageSize);
            String key;
            String value;
            String ip;
            resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                .get(URI_INV_ME, restparametes);
            invRsp = (Map<String, Object>) JsonUtil.fromJson(resp.getResponseContent(), Map.class);
            osList = (List<Map<String, Object>>) invRsp.get("objects");
            for (int j = 0; j < osList.size(); j++) {
                Map<String, Object> map = osList.get(j);
                key = (String) map.get("id");
                value = (String) map.get("showname");
                ip = (String) map.get("ip_addr");
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                mapResult.put(key, value);
                // For ME id "42" this stores "42" with its display name and "42_ip" with its IP
                // address.
                mapResult.put(getIpKey(key), ip);
            }
        }
        // restparametes is not cleared, so the first CTP request still carries the pagenum and
        // pagesize set in the ME loop.
        resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                .get(URI_INV_CTP, restparametes);
        invRsp = (Map<String, Object>) JsonUtil.fromJson(resp.getResponseContent(), Map.class);
        if (invRsp == null) {
            LOGGER.error("get osRole list failed ,the restfulresponse status is 204");
            return null;
        }
        List<Map<String, Object>> ctpList = null;
        // The CTP page count is read fresh from this first CTP response.
        pageSize = (Integer) invRsp.get("pageSize");
        totalPageNum = (Integer) invRsp.get("totalPageNum");
        for (int i = 0; i < totalPageNum; i++) {
            restparametes.put("pagenum", "" + i);
            restparametes.put("pagesize", "" + pageSize);
            String key;
            String value;
            resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                    .get(URI_INV_CTP, restparametes);
            invRsp = (Map<String, Object>) JsonUtil.fromJson(resp.getResponseContent(), Map.class);
            ctpList = (List<Map<String, Object>>) invRsp.get("objects");
            for (int j = 0; j < ctpList.size(); j++) {
                Map<String, Object> map = ctpList.get(j);
                key = (String) map.get("id");
                value = (String) map.get("showname");
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                mapResult.put(key, value);
            }
        }
        resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                .get(URI_INV_FTP, restparametes);
        invRsp = (Map<String, Object>) JsonUtil.fromJson(resp.getResponseContent(), Map.class);
        if (invRsp == null) {
            LOGGER.error("get osRole list failed ,the restfulresponse status is 204");
            return null;
        }
        List<Map<String, Object>> ftpList = null;
        // The first FTP response supplies the paging values; its objects list is replaced by each
        // page read in the loop.
        ftpList = (List<Map<String, Object>>) invRsp.get("objects");
        pageSize = (Integer) invRsp.get("pageSize");
        totalPageNum = (Integer) invRsp.get("totalPageNum");
        for (int i = 0; i < totalPageNum; i++) {
            restparametes.put("pagenum", "" + i);
            restparametes.put("pagesize", "" + pageSize);
            String key;
            String value;
            resp = (new RestAdapter(RestfulBackendProxy.getRestful()))
                    .get(URI_INV_FTP, restparametes);
            invRsp = (Map<String, Object>) JsonUtil.fromJson(resp.getResponseContent(), Map.class);
            ftpList = (List<Map<String, Object>>) invRsp.get("objects");
            for (int j = 0; j < ftpList.size(); j++) {
                Map<String, Object> map = ftpList.get(j);
                key = (String) map.get("id");
                value = (String) map.get("showname");
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                mapResult.put(key, value);
            }
        }
        return mapResult;
    }

    /**
     * The "_ip" suffix lets IP addresses share the name map without replacing the name stored
     * under the bare id.
     */
    private String getIpKey(String key) {
        return key + "_ip";
    }

    /**
     * Fills destfile, a copy of an export template, from CSV rows. Row 0 takes the template's
     * header, and data rows start at 1. The ME rows are sorted and gain SSH keys, role names and
     * localised status text. The termination point rows gain the ME name and IP. The workbook is
     * written back to destfile once at the end.
     */
    private void writeCsvToExcel(BigDataIteration<String[]> srcDataBdi, Map<String,Object> map,
            File destfile, String type) {
        int rowindex = 1;
        Workbook workbook = null;
        BigDataIteration<String[]> bdi = srcDataBdi;
        try {
            // If opening fails, workbook stays null. The header and row writers still receive it,
            // and the final write is skipped.
            workbook = FileUtil.getExcelWorkBookByFile(destfile);
        } catch (IOException | ServiceException e) {
            LOGGER.error("create workbook fail");
        }
        FileAnalysis fileAnalysis = new MeAndTPFileAnalysis();
        // Set the title
        writeExcelHead(fileAnalysis, map, destfile, workbook);
        if ("me".equals(type)) {
            // The sort is done before the SSH keys are collected; getSshKeys is given the sorted
            // rows, using column 4 as the IP.
            bdi = sortByShowName(srcDataBdi);
            getSshKeys(bdi, 4, map);
        }
        while (bdi.hasNext()) {
            String[] row = bdi.next();
            if (row != null) {
                String neid = "";
                if ("me".equals(type)) {
                    // Column 4 holds the IP that the SSH key entries are keyed by. Column 7 is
                    // fixed to "Default", and column 9 turns a role osID into its name through the
                    // getAlloSRole map.
                    String ip = row[4];
                    row[5] = (String) map.get(ip + NESSHKEY);
                    row[6] = (String) map.get(ip + USERSSHKEY);
                    row[7] = "Default";
                    row[9] = (String) map.get(row[9]);// userrole
                    // Status and status reason become localised messages, looked up as
                    // "ne.upload.status." + value and value + "_desc". A blank cell becomes an
                    // empty string.
                    row[12] = StringUtils.isNotBlank(row[12])
                        ? ResourceUtil.getMessage("ne.upload.status." + row[12]) : "";// status
                    row[13] = StringUtils.isNotBlank(row[13]) ? ResourceUtil.getMessage(row[13] + "_desc") : "";// statusReason
                } else if ("terminationpoint".equals(type)) {
                    // The second-to-last column holds the ME id. For id "42", column 4 gets the
                    // name stored under "42", and the last column gets the IP stored under
                    // "42_ip".
                    neid = row[row.length - 2];
                    String name = (String) map.get(neid);
                    row[4] = name;// ME
                    row[row.length - 1] = (String) map.get(getIpKey(neid));// 最后一列是ip
                }
                // A leading space is put before any cell that starts with "=", so the workbook
                // stores it as text rather than as a formula.
                for (int i = 0; i < row.length; i++) {
                    if (null != row[i] && row[i].startsWith("=")) {
                        row[i] = " " + row[i];
                    }
                }
                try {
                    fileAnalysis.writeDataToFile(workbook, destfile, row, rowindex);
                    // rowindex advances only after a successful write, so a failed row leaves no
                    // gap in the sheet.
                    rowindex++;
                } catch (Exception e) {
                    LOGGER.info("error write file");
                }
            }
        }
        if (null != workbook) {
            FileUtil.writeFile(workbook, destfile);
            IOUtils.closeQuietly(workbook);
        }
    }

    /**
     * Collects the non-null IPs at column ipIdx from every row and fetches their SSH keys in one
     * InvUtils call. It stores them in map as ip + "nesshkey" and ip + "usersshkey". A
     * ServiceException is logged, and those cells then stay null.
     */
    private void getSshKeys(BigDataIteration<String[]> srcDataBdi, int ipIdx, Map<String, Object> map) {
        List<String> ips = new ArrayList<>();
        while (srcDataBdi.hasNext()) {
            String[] row1 = srcDataBdi.next();
            if (row1 != null) {
                if (row1[ipIdx] != null) {
                    ips.add(row1[ipIdx]);
                }
            }
        }
        try {
            Map<String, Map<String, String>> sshKeys = InvUtils.getSshKeys(ips);
            for (Map.Entry<String, Map<String, String>> entry : sshKeys.entrySet()) {
                String ip = entry.getKey();
                String nesshkey = entry.getValue().get(NESSHKEY);
                String usersshkey = entry.getValue().get(USERSSHKEY);
                map.put(ip + NESSHKEY, nesshkey);
                map.put(ip + USERSSHKEY, usersshkey);
            }
        } catch (ServiceException e) {
            LOGGER.error("get sshkey ex:", e);
        }
    }

    /**
     * Fills a link export from TopologyLink CSV rows. The A-end and Z-end ME ids in columns 2 and
     * 5 become ME names, their IPs go into columns 3 and 6, and the endpoint ids in columns 4 and
     * 7 become names. Row 0 takes the template header.
     */
    private void writeLinkCsvToExcel(BigDataIteration<String[]> srcDataBdi, Map<String,Object> map,
            File destfile) {
        Workbook workbook = null;
        try {
            workbook = FileUtil.getExcelWorkBookByFile(destfile);
        } catch (IOException | ServiceException e) {
            LOGGER.error("create workbook fail");
        }
        FileAnalysis fileAnalysis = new MeAndTPFileAnalysis();
        // Set the title
        writeExcelHead(fileAnalysis,map, destfile, workbook);
        int rowindex = 1;
        while (srcDataBdi.hasNext()) {
            String[] row = srcDataBdi.next();
            if (row != null) {
                // The four ids are read before any cell is overwritten; row[4] and row[5] are
                // replaced before their old values would otherwise be read.
                String aendmeid = row[2];
                String aendid = row[4];
                String zendmeid = row[5];
                String zendid = row[7];

                // A row with an empty A-end ME id is written unchanged, and its formula prefix
                // step is skipped too.
                if (!aendmeid.isEmpty()) {
                    row[2] = (String) map.get(aendmeid);
                    row[3] = (String) map.get(getIpKey(aendmeid));
                    row[4] = (String) map.get(aendid);
                    row[5] = (String) map.get(zendmeid);
                    row[6] = (String) map.get(getIpKey(zendmeid));

                    row[7] = (String) map.get(zendid);
                    // In ten-column rows the last column is written empty.
                    if (row.length == 10) {
                        row[9] = "";
                    }
                    for (int i = 0; i < row.length; i++) {
                        if (null != row[i] && row[i].startsWith("=")) {
                            row[i] = " " + row[i];
                        }
                    }
                }
                try {
                    fileAnalysis.writeDataToFile(workbook, destfile, row, rowindex);
                    rowindex++;
                } catch (ServiceException e) {
                    LOGGER.info("error write file");
                }
            }
        }
        if (null != workbook) {
            FileUtil.writeFile(workbook, destfile);
            IOUtils.closeQuietly(workbook);
        }
    }

    /**
     * Copies the first row of the template file at destfile into row 0 of dsetWorkbook. It reads
     * that row through a separate workbook, which is closed in finally. Read and write errors are
     * logged only, so the data rows are still written without a header.
     */
    private void writeExcelHead(FileAnalysis fileAnalysis,Map<String,Object> map, File destfile, Workbook dsetWorkbook) {
        Workbook wb = null;
        StringBuilder sb = new StringBuilder();
        int firstCellNum;
        int lastCellNum;
        try {
            wb = new XSSFWorkbook(destfile);
            // Getting the Sheet at index zero
            Sheet sheet = wb.getSheetAt(0);
            // Getting values of the first row
            Row row = sheet.getRow(0);
            // get the number of cells in the row.
            firstCellNum = row.getFirstCellNum();
            lastCellNum = row.getLastCellNum();
            for (int i = firstCellNum; i < lastCellNum; i++) {
                // Titles are joined with commas and then split again. String.split drops trailing
                // empty strings, so blank titles at the end are not written.
                sb.append(row.getCell(i).getStringCellValue()).append(',');
            }
            fileAnalysis.writeDataToFile(dsetWorkbook, destfile, sb.toString().split(","), 0);
        } catch (InvalidFormatException | IOException exception) {
            LOGGER.error("read title from file error!");
        } catch (ServiceException e) {
            LOGGER.error("write title to file error");
        } finally {
            if (null != wb) {
                try {
                    wb.close();
                } catch (IOException e) {
                    LOGGER.error("write title to file close wb error!");
                }
            }
        }
    }

    /**
     * Copies every non-null row into a list, turning null cells into "". It then sorts by column 0
     * in descending order and returns a new BigDataIteration. For first cells "b", "a", "c" the
     * order becomes "c", "b", "a". If there are no rows, the empty iteration is returned.
     */
    private BigDataIteration<String[]> sortByShowName(BigDataIteration<String[]> srcDataBdi) {
        List<String[]> list = new ArrayList<>();
        BigDataIteration<String[]> sortedBdi = new BigDataIteration<>(null);
        int sortIdx = 0;
        while (srcDataBdi.hasNext()) {
            String[] row = srcDataBdi.next();
            if (row == null) {
                continue;
            }
            for (int i = 0; i < row.length; i++) {
                // Null cells are replaced first so that the comparator never compares a null key.
                row[i] = row[i] != null ? row[i] : "";
            }
            list.add(row);
        }
        if (CollectionUtils.isEmpty(list)) {
            return sortedBdi;
        }
        list.sort(Comparator.comparing(o -> o[sortIdx], Comparator.reverseOrder()));
        list.forEach(sortedBdi::append);
        return sortedBdi;
    }

    /**
     * True means reject. A name from getFileNameFromType such as "ME_0.csv" fails the extension
     * test, so a template request for terminationpoint is always refused.
     */
    private boolean isValid(String fileName, File file) {
        return !checkFileType(fileName) || !file.exists() || file.isDirectory();
    }

    /**
     * Only the exact value "en-us" selects en_US; every other value, null included, selects zh_CN.
     */
    private String setSavePath(String lang, String savePath) {
        return savePath + ("en-us".equals(lang) ? "/en_US" : "/zh_CN");
    }

    private boolean checkFiles(File[] files, File[] files1) {
        return files != null && files1 != null;
    }

    private CSVReaderEx setCSVReaderEx(File csvfile) {
        CSVReaderEx csvReaderex = null;
        if (csvfile != null) {
            csvReaderex = new CSVReaderEx(csvfile);
        }
        return csvReaderex;
    }

    /**
     * "a,b" gives ["a","b"]; null or "" gives an empty array.
     */
    private String[] setJobIDs(String ids) {
        return StringUtils.isNotEmpty(ids) ? ids.split(",") : new String[] {};
    }

    /**
     * Picks the message key for the log entry and writes it into all four text fields. type is
     * tested before fileType, so a result download is described by its resource type. A request
     * that matches no case is logged with empty texts.
     */
    private void writeOperationLog(HttpServletRequest req, String fileType, String type, LogResult logResult) {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = "";
        String sourceName = "";
        String operationName = "";
        String detailInfo = "";
        if ("me".equals(type)) {
            targetObje = ResourceUtil.getMessage("me.data.downlod", loc);
            sourceName = ResourceUtil.getMessage("me.data.downlod", loc);
            operationName = ResourceUtil.getMessage("me.data.downlod", loc);
            detailInfo = ResourceUtil.getMessage("me.data.downlod", loc);
        } else if ("terminationpoint".equals(type)) {
            targetObje = ResourceUtil.getMessage("port.data.download", loc);
            sourceName = ResourceUtil.getMessage("port.data.download", loc);
            operationName = ResourceUtil.getMessage("port.data.download", loc);
            detailInfo = ResourceUtil.getMessage("port.data.download", loc);
        } else if ("importresult".equals(type)) {
            if ("me".equals(fileType)) {
                targetObje = ResourceUtil.getMessage("me.errorinfo.download", loc);
                sourceName = ResourceUtil.getMessage("me.errorinfo.download", loc);
                operationName = ResourceUtil.getMessage("me.errorinfo.download", loc);
                detailInfo = ResourceUtil.getMessage("me.errorinfo.download", loc);
            } else if ("topologylink".equals(fileType)) {
                targetObje = ResourceUtil.getMessage("topologylink.errorinfo.download", loc);
                sourceName = ResourceUtil.getMessage("topologylink.errorinfo.download", loc);
                operationName = ResourceUtil.getMessage("topologylink.errorinfo.download", loc);
                detailInfo = ResourceUtil.getMessage("topologylink.errorinfo.download", loc);
            }
        } else if ("topologylink".equals(type)) {
            targetObje = ResourceUtil.getMessage("link.data.download", loc);
            sourceName = ResourceUtil.getMessage("link.data.download", loc);
            operationName = ResourceUtil.getMessage("link.data.download", loc);
            detailInfo = ResourceUtil.getMessage("link.data.download", loc);
        } else if ("me".equals(fileType)) {
            targetObje = ResourceUtil.getMessage("me.template.download", loc);
            sourceName = ResourceUtil.getMessage("me.template.download", loc);
            operationName = ResourceUtil.getMessage("me.template.download", loc);
            detailInfo = ResourceUtil.getMessage("me.template.download", loc);
        } else if ("topologylink".equals(fileType)) {
            targetObje = ResourceUtil.getMessage("topologylink.template.download", loc);
            sourceName = ResourceUtil.getMessage("topologylink.template.download", loc);
            operationName = ResourceUtil.getMessage("topologylink.template.download", loc);
            detailInfo = ResourceUtil.getMessage("topologylink.template.download", loc);
        }
        OperationLogUtils.writeLogString(req, LogLevel.MINOR, targetObje, sourceName, operationName, detailInfo,
                logResult);
    }

    /**
     * 将Cookie请求头解析为键值对
     * @param cookie Cookie请求头
     * @return Cookie键值对
     */
    private Map<String, String> parseCookie(String cookie) {
        Map<String, String> cookies = new HashMap<>();
        if (StringUtils.isEmpty(cookie)) {
            return cookies;
        }
        // "locale=en-us; x=1=2" gives locale mapped to "en-us" and x mapped to "". A value that
        // contains "=" splits into more than two parts and is stored as an empty string.
        String[] cp = cookie.split(";");
        for (String oneCookie : cp) {
            if (StringUtils.isEmpty(cookie)) {
                continue;
            }

            String[] part = oneCookie.split("=");
            cookies.put(part[0].trim(), part.length == 2 ? part[1].trim() : "");
        }
        return cookies;
    }

    /**
     * 根据类型获取文件名称，后面如果增加新模板，需要设置
     * @param fileType fileType
     * @return fileName
     */
    private static String getFileNameFromType(String fileType) {
        // "terminationpoint" maps to a CSV name, so it never passes the xlsx or xls check for
        // templates.
        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("topologylink", "TopologyLink_file_template.xlsx");
        fileMap.put("me", "ME_file_template.xlsx");
        fileMap.put("terminationpoint", "ME_0.csv");
        return fileMap.get(fileType);
    }

    /**
     * Checks run in this order: null values, then language, then resource type. The first failure
     * decides the message key, and "success" is returned only when all three pass.
     */
    private static String checkRequestPara(String lang, String fileType) {
        if (null == lang || null == fileType) {
            return "brApp_bad_param";
        }
        List<String> supportLang = Arrays.asList(VALID_LANGUAGE);
        if (!supportLang.contains(lang)) {
            return "brApp.language.para.is.invalid";
        }

        List<String> supportType = Arrays.asList(VALID_FILE_TYPE);
        if (!supportType.contains(fileType)) {
            return "brApp.resource.type.is.invalid";
        }
        return "success";
    }

    private static boolean checkFileType(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }

        boolean validType = false;
        // Takes the text after the last dot and lower-cases it, so "ME_file_template.XLSX" gives
        // "xlsx". A name with no dot is tested as a whole.
        String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (String type : VALID_FILE_EXT_TYPE) {
            if (fileExtension.equals(type)) {
                validType = true;
                break;
            }
        }
        return validType;
    }

    /**
     * @param req 请求
     * @param rsp 响应
     * @param path 路径
     * @return 是否成功
     * @throws UnsupportedEncodingException 编码
     * @throws FileNotFoundException 文件找不到
     */
    private synchronized String downLoadFile(HttpServletRequest req, HttpServletResponse rsp,
            String path) throws UnsupportedEncodingException, FileNotFoundException {
        // Streams the file at path as an attachment and returns "success", or
        // "brApp.read.file.failed" on an IOException. Its synchronized lock is shared with
        // downloadMultiJobIDs, so ZIP_PATH is never streamed while another request rebuilds it.
        InputStream inputStream = null;
        BufferedInputStream bufInputStream = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufOutputStream = null;
        byte[] data = new byte[1024];
        try {
            // reset clears any status, headers and buffered body already set, so the attachment
            // headers start from a clean response.
            rsp.reset();
            rsp.setContentType("application/octet-stream");
            File file = new File(path);   // 文件
            String filename = encodeFileName(req, file.getName());   // 文件名

            // URLEncoder encodes a space as '+'. Replacing it gives "a%20b.xlsx" instead of
            // "a+b.xlsx".
            filename = filename.replace("+", BLANK);
            rsp.setHeader("Content-Disposition", "attachment; filename=\""
                    + filename + "\"");

            writeSecurityResponseHeader(rsp);
            inputStream = Files.newInputStream(Paths.get(path));
            bufInputStream = new BufferedInputStream(inputStream);

            outputStream = rsp.getOutputStream();
            bufOutputStream = new BufferedOutputStream(outputStream);

            // Copies the file in chunks of up to 1024 bytes until read returns -1. An empty file
            // writes nothing and still returns "success".
            int bufferSize = bufInputStream.read(data);
            while (bufferSize != -1) {
                bufOutputStream.write(data, 0, bufferSize);
                bufferSize = bufInputStream.read(data);
            }
            bufOutputStream.flush();
        } catch (IOException e) {
            LOGGER.error("IO operated failure.");
            return "brApp.read.file.failed";
        } finally {
            // All four streams are closed in finally, and a failure to close is logged without
            // changing the return value.
            closeBuffer(inputStream);
            closeBuffer(bufInputStream);
            closeBuffer(outputStream);
            closeBuffer(bufOutputStream);
        }
        return "success";
    }

    /**
     * Closes a stream if it is non-null. A close failure is logged and not passed on.
     */
    private void closeBuffer(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LOGGER.error("IO closed failure.");
            }
        }
    }

    private void closeBuffer(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LOGGER.error("IO closed failure.");
            }
        }
    }

    /**
     * For user agents containing "firefox", the UTF-8 bytes are turned back into a String as
     * ISO-8859-1, so the header carries the raw UTF-8 bytes. Every other agent gets a URL-encoded
     * name. A missing header counts as a non-matching agent.
     */
    private String encodeFileName(HttpServletRequest req, String fileName) {
        String userAgent = req.getHeader("USER-AGENT");
        String agent = userAgent == null ? "" : userAgent.toLowerCase(Locale.getDefault());
        String filename = fileName;
        try {
            if (agent.contains("firefox")) {
                return new String(fileName.getBytes("UTF-8"), "iso-8859-1");
            } else {
                return URLEncoder.encode(filename, "UTF8");
            }
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("write Response error.", e);
            return filename;
        }
    }

    /**
     * Turns off caching and adds browser hardening headers. The Strict-Transport-Security max-age
     * of 31536000 seconds is one year.
     */
    private void writeSecurityResponseHeader(HttpServletResponse httpResponse) {
        httpResponse.setHeader("Pragma", "no-cache");
        httpResponse.setHeader("Cache-Control", "no-cache, no-store, max-age=0, must-revalidate");
        httpResponse.setHeader("Expires", "0");

        httpResponse.setHeader("X-Content-Type-Options", "nosniff");
        httpResponse.setHeader("Strict-Transport-Security", "max-age=31536000 ; includeSubDomains");
        httpResponse.setHeader("X-Frame-Options", "SAMEORIGIN");
        httpResponse.setHeader("X-XSS-Protection", "1; mode=block");
        httpResponse.setHeader("X-Content-Security-Policy", "default-src 'self'");
        httpResponse.setHeader("X-Download-Options", "noopen");
        httpResponse.setHeader("Server", "product only");

    }

    /**
     * 设置Response的的错误状态码，并写出错误内容
     * @param httpResponse HttpServletResponse
     * @param httpCode 错误状态码
     * @param msg 错误信息
     */
    private void writeResponse(HttpServletResponse httpResponse, int httpCode, String msg) {
        // 设置安全请求头
        httpResponse.setHeader("X-Frame-Options", "SAMEORIGIN");
        httpResponse.setHeader("X-XSS-Protection", "1; mode=block");
        httpResponse.setHeader("X-Content-Security-Policy", "default-src 'self'");
        httpResponse.setHeader("X-Download-Options", "noopen");
        httpResponse.setHeader("Server", "product only");
        httpResponse.setHeader("Pragma", "no-cache");
        httpResponse.setHeader("Cache-Control", "no-cache, no-store, max-age=0, must-revalidate");
        httpResponse.setHeader("Expires", "0");
        httpResponse.setHeader("X-Content-Type-Options", "nosniff");
        httpResponse.setHeader("Strict-Transport-Security", "max-age=31536000 ; includeSubDomains");

        // The same header set as writeSecurityResponseHeader is set first, then the status and the
        // UTF-8 encoding.
        httpResponse.setStatus(httpCode);
        httpResponse.setCharacterEncoding("UTF-8");
        httpResponse.setContentType("text/html; charset=UTF-8");
        OutputStream out = null;
        try {
            out = httpResponse.getOutputStream();
            // For msg "brApp_bad_param" the body is
            // {"exceptionId":"brApp_bad_param","exceptionType":"ROA_EXFRAME_EXCEPTION",...} with
            // every args field null.
            String data = "{\"exceptionId\":\"" + msg
                    + "\",\"exceptionType\":\"ROA_EXFRAME_EXCEPTION\",\"descArgs\":null,\"reasonArgs\":null,\"detailArgs\":null,\"adviceArgs\":null}";
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            LOGGER.error("write Response error.");
        } finally {
            if (out != null) {
                // The output stream is closed afterwards, so nothing more can be written to this
                // response; the callers return right after calling this.
                IOUtils.closeQuietly(out);
            }
        }
    }
}

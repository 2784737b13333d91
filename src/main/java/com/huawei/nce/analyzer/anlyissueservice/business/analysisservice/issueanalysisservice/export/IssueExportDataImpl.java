/*
 * Exports issue records into a report file. It queries the issue table in pages of 50000 rows,
 * writes each page through ExportFileOp into a temporary directory under the default export path,
 * and zips that directory into a file named by getFileName. Callers are expected to run
 * checkParams, then getFileName, then exportData with the same condition object, because
 * exportData casts without checking and relies on the suffix getFileName builds. Progress is
 * shared through Redis under the file name as key: getFileName sets "0", and exportData sets "1"
 * on success or "2" when the temporary directory cannot be made, each expiring after 300 seconds.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.ExportReportCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.io.File;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

import redis.clients.jedis.commands.JedisCommands;

@Component
public class IssueExportDataImpl implements ExportDataHandler {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueExportDataImpl.class);

    @Autowired
    private IssueInfoDao issueInfoDao;

    @Autowired
    private JedisCommands jedisCommands;

    /**
     * 导出问题数据
     *
     * @param fileName   导出文件名称
     * @param reporParams 查询入参
     */
    @Override
    public void exportData(String fileName, Object reporParams) {
        LOGGER.warn("[Begin], begin to exportReportData");
        // zip file to root dir
        String rootDir = ExportReportFileUtils.getDeafaultPath();
        // make temp file for lazy query
        String zipDir = ExportReportFileUtils.getPreffix(fileName);
        // The temporary directory is named from the file name's prefix; if it cannot be made,
        // status "2" is stored and no query runs.
        if (!ExportReportFileUtils.checkpath(rootDir + File.separator + zipDir)) {
            LOGGER.error("[exportData]: dir can't be made.");
            jedisCommands.set(fileName, "2");
            jedisCommands.expire(fileName, 300);
            return;
        }
        // The cast assumes checkParams has accepted the same object; any other type throws
        // ClassCastException here.
        ExportReportCondition exportReportCondition = (ExportReportCondition) reporParams;
        //得到显示页面标题数据
        List<String> i18nNameMap = exportReportCondition.getNameMap();
        LOGGER.warn("begin to process export report.exportReportCondition:{}",
                JSONObject.toJSONString(exportReportCondition));
        AllIssueCondition queryCondition = new AllIssueCondition();
        // Copies properties with matching names into the query condition, so the count and every
        // page query share the same filters.
        BeanUtils.copyProperties(exportReportCondition, queryCondition);
        // The total is counted once before the loop, and only this total decides how many pages
        // are read.
        int issueNum = issueInfoDao.queryIssueInfoCount(queryCondition);
        // lazy query
        int queryPageNum = 0;
        boolean nextQueryFlag = true;
        // The body runs at least once, so an empty result still produces one file. With 120000
        // issues, pages 0, 1 and 2 are read, since 120000 - 3 * 50000 is not above zero; with
        // exactly 100000, the loop stops after page 1.
        do {
            List<IssueFaultInfo> issuePojoList = getIssueFaultInfos(queryCondition, queryPageNum);
            String fileType = exportReportCondition.getExportFileType();
            String tempFile = getTempFile(fileType, rootDir, zipDir, fileName, queryPageNum);
            if (!generateExportFile(tempFile, fileType, i18nNameMap, issuePojoList, exportReportCondition)) {
                LOGGER.error("[errorinfo]: genrerate file failed {}", fileName);
                // A failed page aborts the whole export: nothing is zipped, and the Redis status
                // stays as getFileName set it until it expires.
                throw new IllegalStateException("generate export file failed, page " + queryPageNum);
            } else {
                // Empties this page's rows before the next query fills a new list.
                issuePojoList.clear();
                // continue while data remains beyond the pages already queried
                nextQueryFlag = issueNum - (queryPageNum + 1) * 50000
                        > 0;
                queryPageNum++;
            }
        } while (nextQueryFlag);
        LOGGER.warn("[End], finish process export report.");
        // Zipping happens only after every page file has been written into the temporary
        // directory.
        pushFile2Dfs(fileName, rootDir, zipDir);
        // 生成文件标记为1
        jedisCommands.set(fileName, "1");
        jedisCommands.expire(fileName, 300);
    }

    /**
     * 压缩临时目录生成导出文件
     *
     * @param fileName     文件名
     * @param rootDir      根目录
     * @param zipDir       临时目录
     */
    private void pushFile2Dfs(String fileName, String rootDir, String zipDir) {
        ExportReportFileUtils.zip(rootDir + File.separator + zipDir, rootDir + File.separator + fileName);
        LOGGER.warn("[End], end to zip the file，{}!", fileName);
    }

    /**
     * 查询数据库数据
     *
     * @param queryCondition 查询条件
     * @param queryPageNum   查询次数 从0开始
     * @return 查询结果
     */
    private List<IssueFaultInfo> getIssueFaultInfos(AllIssueCondition queryCondition, int queryPageNum) {
        // The DAO page number is 1-based, so loop page 0 becomes page 1; the same condition object
        // is changed in place and reused on every iteration.
        queryCondition.setPageNum(queryPageNum + 1);
        queryCondition.setPageSize(50000);
        return issueInfoDao.queryIssueInfo(queryCondition);
    }

    /**
     * 获取文件名
     *
     * @param reportTemplate ExportReportCondition
     * @return 导出文件名
     */
    @Override
    public Optional<String> getFileName(Object reportTemplate) {
        // Any other type yields an empty Optional and touches no Redis key.
        if (reportTemplate instanceof ExportReportCondition) {
            ExportReportCondition exportReportCondition = (ExportReportCondition) reportTemplate;
            StringBuilder stringBuilder = new StringBuilder();
            // Optional.map turns a null getter result into empty, so a missing report name falls
            // back to "ISSUES" and a missing type to "xls".
            String reportName = Optional.of(exportReportCondition)
                    .map(ExportReportCondition::getReportName)
                    .orElse("ISSUES");
            stringBuilder.append(reportName).append("-");
            String exportTimeStr = CommonUtils.getReportNameTime();
            stringBuilder.append(exportTimeStr);
            String fileType = Optional.of(exportReportCondition)
                    .map(ExportReportCondition::getExportFileType)
                    .orElse("xls");
            // Only pdf keeps its own suffix; every other type is delivered as a zip, so name
            // "Faults" with type "xlsx" gives "Faults-", then the time text, then ".zip".
            String suffix = fileType.equals("pdf")
                    ? "." + fileType : ".zip";
            stringBuilder.append(suffix);
            String fileName = stringBuilder.toString();
            // jedis导出文件初始化状态
            if (jedisCommands.exists(fileName)) {
                LOGGER.error("file:{} is exists in redis.", fileName);
                jedisCommands.del(fileName);
            }
            // 刚设置的文件名指定为生成中
            jedisCommands.set(fileName, "0");
            jedisCommands.expire(fileName, 300);
            return Optional.of(fileName);
        }
        LOGGER.error("[checkParams]params type is not ExportReportCondition.");
        return Optional.empty();
    }

    /**
     * 检查参数是否合法
     *
     * @param params 参数对象
     * @return 是否合法
     */
    @Override
    public boolean checkParams(Object params) {
        LOGGER.warn("Begin to check params");
        // Null counts as empty; for a plain bean ObjectUtils.isEmpty is false, so the type check
        // below decides.
        if (ObjectUtils.isEmpty(params)) {
            LOGGER.error("[checkParams]check failed, params is empty.");
            return false;
        }
        if (params instanceof ExportReportCondition) {
            ExportReportCondition exportReportCondition = (ExportReportCondition) params;
            if (ExportReportFileUtils.isInvalidFileName(exportReportCondition.getReportName())) {
                LOGGER.error("[checkParams]fileName is invalid.");
                return false;
            }
            if (ExportReportFileUtils.isInvalidFileType(exportReportCondition.getExportFileType())) {
                LOGGER.error("[checkParams]fileType is invalid.");
                return false;
            }
            return true;
        }
        LOGGER.error("[checkParams]params type is not ExportReportCondition.");
        return false;
    }

    /**
     * 生成导出文件
     *
     * @param tempFile    临时文件uri
     * @param fileType    文件类型
     * @param nameMap      标题名称列表
     * @param issuePojoList 查询结果
     * @param exportReportCondition 导出条件
     * @return 是否生成成功
     */
    private boolean generateExportFile(String tempFile, String fileType, List<String> nameMap,
                                       List<IssueFaultInfo> issuePojoList, ExportReportCondition exportReportCondition) {
        // An empty path is how getTempFile signals an unsupported type, and exportData turns this
        // false into an exception.
        if (StringUtils.isEmpty(tempFile)) {
            return false;
        }
        ExportFileOp op = new ExportFileOp();
        op.setWaitHandlerQuery(exportReportCondition.isWaitHandlerQuery());
        // With a non-empty path the result is true whenever exportFileout returns without
        // throwing.
        op.exportFileout(issuePojoList, fileType, nameMap, tempFile, exportReportCondition.getFormater());
        return true;
    }

    /**
     * 获取导出文件的URI
     *
     * @param fileType     文件类型
     * @param rootDir      根目录
     * @param zipDir       临时文件夹
     * @param fileName     文件名称
     * @param queryPageNum 查询是第几次 queryPageNum=0即第1次
     * @return 导出文件uri
     */
    private String getTempFile(String fileType, String rootDir, String zipDir, String fileName, int queryPageNum) {
        String suffix = "." + fileType;
        String tempFile;
        // All csv pages target the same path, the zip name itself, inside the temporary directory.
        if ("csv".equals(fileType)) {
            tempFile = rootDir + File.separator + zipDir + File.separator + fileName;
        } else if ("xls".equals(fileType) || "xlsx".equals(fileType)) {
            // The prefix is cut at the first dot of the name, so each xls or xlsx page gets its
            // own file: the prefix merged with the page number, plus the type suffix.
            String prefixFileName = fileName.substring(0, fileName.indexOf('.'));
            tempFile = rootDir + File.separator + zipDir + File.separator
                    + ExportReportFileUtils.mergeStrByUnderline(prefixFileName, Integer.toString(queryPageNum)) + suffix;
        } else {
            // Any other type, pdf included, gets an empty path.
            LOGGER.error("export failed,do not support fileType:{}", fileType);
            return "";
        }
        return tempFile;
    }
}

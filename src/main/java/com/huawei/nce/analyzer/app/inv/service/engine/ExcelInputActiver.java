/*
 * Each tick waits until the Excel import list is empty, then takes one uploaded file from the
 * input queue and opens it from the IMPORT_PATH_PREFIX directory. Device-version files are loaded
 * and stored at once. Files named import_ must pass header checks against the resource
 * specifications before the workbook joins the import list that ExcelImportActiver pages through.
 * The uploaded file is then deleted, after its path passes the dot-segment check and is filtered
 * to whitelisted characters.
 */
package com.huawei.nce.analyzer.app.inv.service.engine;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.inv.data.exceltask.ExcelImportTaskMgr;
import com.huawei.nce.analyzer.app.inv.data.exceltask.ExcelInputTaskMgr;
import com.huawei.nce.analyzer.app.inv.data.model.ExcelImportItem;
import com.huawei.nce.analyzer.app.inv.nbi.inv.impl.DevVersionExcelImportImpl;
import com.huawei.nce.analyzer.app.inv.nbi.inv.impl.ExcelImportImpl;
import com.huawei.nce.analyzer.app.inv.nbi.inv.impl.InvMgrServiceImpl;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.sdk.timetask.TimerTaskActiver;
import com.misara.cbb.sdk.values.ValuesString;
import com.misara.cbb.sysconfig.module.PerformanceSolution;
import com.misara.cbb.sysconfig.module.PropertySpecification;
import com.misara.cbb.sysconfig.module.ResourceSpecification;
import com.misara.cbb.sysconfig.module.util.ModelSrvUtil;
import com.misara.cbb.sysconfig.module.util.msg.MSG_SBI_RSP_MODEEX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExcelInputActiver extends TimerTaskActiver {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExcelInputActiver.class);

    /**
     * The whole path matches if it contains "..", has a separator directly before or after one or
     * two dots, or is exactly "."; for example "a/../b" and "a/./b" match, while "import_a.xlsx"
     * does not.
     */
    private static final Pattern pattern = Pattern.compile("(.*([/\\\\]{1}[\\.\\.]{1,2}|[\\.\\.]{1,2}[/\\\\]{1}|\\.\\.).*|\\.)");
    /**
     * These are the only characters checkFile keeps; any other, such as a tab or a non-ASCII
     * letter, is dropped from the path.
     */
    private static final String PATH_WHITE_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890-=[];\\',./ ~!@#$%^&*()_+\"{}|:<>?";

    /**
     * Fetched again from the Spring context on each use rather than injected.
     */
    private ConfigMgr configMgr;

    @Override
    public boolean active() {
        try {
            // A new file is opened only after the import list has drained.
            if (!ExcelImportTaskMgr.getInstance().isEmpty()) {
                return true;
            }
            Queue<ExcelImportItem> fileList = ExcelInputTaskMgr.getInstance().queryExcels();
            ExcelImportItem importItem = fileList.poll();
            // A null from poll means no uploaded file is waiting.
            if (importItem == null) {
                return true;
            }
            // The returned flag is ignored, so the file below is deleted whether or not a task was
            // created.
            createExcelImportTask(importItem);


            //将此文件删除
            configMgr = InvCxtAware.getBean(ConfigMgr.class);
            String importFile = configMgr.getConfig("IMPORT_PATH_PREFIX") + importItem.getFileName();
            // An unsafe path throws a RuntimeException, which the catch below turns into a false
            // result.
            String safePath = checkFilePath(importFile);
            File file = new File(safePath);
            if (file != null && !file.delete()) {
                LOGGER.error("delete file failed.");
            }

            return true;
        } catch (Exception e) {
            LOGGER.error("excel import task failed:", e);
            return false;
        }
    }

    public boolean createExcelImportTask(ExcelImportItem importItem) {

        try {
            LOGGER.warn("begin handle : {}", importItem);

            // Names must start with import_, or their upper-cased form must start with the
            // device-version constant; other files are rejected before anything is opened.
            if (!importItem.getFileName().startsWith("import_") && !importItem.getFileName().toUpperCase(Locale.US).startsWith(InvMgrServiceImpl.XLSX_IMPORT_DEVVERSION)) {
                LOGGER.error("import file name error.");
                return false;
            }

            configMgr = InvCxtAware.getBean(ConfigMgr.class);
            String filePath = configMgr.getConfig("IMPORT_PATH_PREFIX");

            if (importItem.getFileName().toUpperCase(Locale.US).startsWith(InvMgrServiceImpl.XLSX_IMPORT_DEVVERSION)) {
                // Device-version workbooks are loaded and stored in one pass here and never enter
                // the paged import list.
                DevVersionExcelImportImpl excelImport = new DevVersionExcelImportImpl();
                excelImport.openExcelFile(filePath + importItem.getFileName());
                LOGGER.warn("excel import open file:{}", excelImport.getFileName());

                excelImport.loadAllData();
                excelImport.storeData();
                LOGGER.warn("insertExcel sucess : {}", importItem);
                return true;
            }

            ExcelImportImpl excelImport = new ExcelImportImpl();
            excelImport.setDomainType(importItem.getDomainType());
            excelImport.openExcelFile(filePath + importItem.getFileName());
            LOGGER.warn("excel import open file:{}", excelImport.getFileName());

            // The header read comes before the column checks, which take their column names per
            // sheet from getRes2Column.
            excelImport.readRowValues4Head();

            /** 检查列名的正确性,看是否在数据库中存在.
             * 对于不存在的列名返回false
             */

            Map<String, ValuesString> res2head = excelImport.getRes2Column();
            // The first failing sheet rejects the whole workbook, so nothing is inserted unless
            // every sheet passes.
            for (Map.Entry<String, ValuesString> entry : res2head.entrySet()) {
                ValuesString head = entry.getValue();
                // A set drops repeated header names, so each column is checked once.
                Set<String> columnList = new HashSet<>();
                columnList.addAll(head.getValues());
                /** 对于没有导出uuid和commonuuid的文件,不允许进行导入*/
                if (!(columnList.contains("uuid") && columnList.contains("commonuuid"))) {
                    LOGGER.debug("[importExcel]excel sheet head not contains res_ins_id or commonuuid column failed!");
                    return false;
                }
                String resType = entry.getKey();
                if (!checkColumnName(columnList, resType)) {
                    LOGGER.error("[importExcel]column name is error");
                    return false;
                }
            }

            // Only a fully validated workbook reaches the list that ExcelImportActiver pages
            // through.
            ExcelImportTaskMgr.getInstance().insertExcel(excelImport);

            LOGGER.warn("insertExcel sucess : {}", importItem);

            return true;
        } catch (ServiceException e) {
            LOGGER.error("insertExcel failed:{}", importItem, e);
            return true;
        }
    }

    /**
     * 1.在后台数据库中查询与导入类型同名的resSpecification对象,如果查找不到,返回false.
     * 2.查询该名称对应记录,并以ResourceSpecification的形式返回.
     * 3.根据ResourceSpecification定义本地属性映射.
     * 4.遍历传入的列名,不在属性中的,记录错误日志.
     * 5.判断列名正确性并返回结果.
     */
    private boolean checkColumnName(Set<String> columnList, String resType) throws ServiceException {
        /** 判断ResourceSpecification导入类型对应名称正确性*/
        boolean isFoundRes = false;
        // The IDs of all solutions are gathered so that the resource specifications of every
        // solution can be searched by name in one query.
        List<PerformanceSolution> slnList = ModelSrvUtil.getInstance().querySolutionTitleList();
        List<Integer> slnIDList = new ArrayList<>(slnList.size());
        for (PerformanceSolution sln : slnList) {
            slnIDList.add(sln.getID());
        }
        MSG_SBI_RSP_MODEEX<List<ResourceSpecification>> result = ModelSrvUtil.getInstance().queryResSpecListBySlnID(slnIDList);
        for (ResourceSpecification resSpec : result.getResponse()) {
            if (resType.equals(resSpec.getName())) {
                // The first specification whose name equals resType is fetched again by ID, and
                // its property list drives the checks.
                ResourceSpecification temp = ModelSrvUtil.getInstance().queryResSpecByID(resSpec.getID());

                /** 判断ResourceSpecification列名正确性*/
                Map<String, PropertySpecification> name2spc = PropertySpecification.list2map(temp.getPropertySpecificationList());
                // This loop only logs unknown columns; the pass or fail decision comes from the
                // overload below.
                for (String column : columnList) {
                    if (!name2spc.containsKey(column)) {
                        LOGGER.error("column  is not exit in database:{}", column);
                    }
                }
                if (!checkColumnName(columnList, temp)) {
                    return false;
                }
                isFoundRes = true;
                break;
            }
        }
        // When no specification has this name, the sheet is rejected.
        if (isFoundRes) {
            return true;
        }
        LOGGER.error("can not find res name:{}", resType);
        return false;
    }


    /**
     * Each column is searched linearly among the property names, and the first miss fails. For
     * example, columns {uuid, commonuuid, x} fail if no property is named x, and uuid and
     * commonuuid must themselves be properties.
     */
    private boolean checkColumnName(Set<String> columnList, ResourceSpecification temp) {
        boolean isFoundCol;
        for (String colName : columnList) {
            isFoundCol = false;
            for (PropertySpecification proSpec : temp.getPropertySpecificationList()) {
                if (colName.equals(proSpec.getName())) {
                    isFoundCol = true;
                    break;
                }
            }
            if (!isFoundCol) {
                LOGGER.debug("can not find column name:{}", colName);
                return false;
            }
        }
        return true;
    }


    /**
     * 去除非法文件名字符
     */
    private String checkFile(String filePath) {
        // Null passes through unchanged. Otherwise a character is kept only if it appears in
        // PATH_WHITE_LIST; for example "a\tb.xlsx" becomes "ab.xlsx".
        if (filePath == null) {
            return null;
        }
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < filePath.length(); i++) {
            for (int j = 0; j < PATH_WHITE_LIST.length(); j++) {
                if (filePath.charAt(i) == PATH_WHITE_LIST.charAt(j)) {
                    strBuf.append(PATH_WHITE_LIST.charAt(j));
                    break;
                }
            }
        }
        return strBuf.toString();
    }

    /**
     * 检测文件路径是否安全
     */
    private boolean isSafePath(String filePath) {
        // matches needs the whole string to fit, which the pattern's leading and trailing .* allow
        // for any path that contains a dot segment.
        Matcher matcher = pattern.matcher(filePath);
        return !matcher.matches();
    }

    /**
     * 去除非法路径字符
     */
    private String checkFilePath(String filePath) {
        String path = null;
        // The pattern check runs on the unfiltered path, and a path that passes is returned with
        // its disallowed characters removed.
        if (isSafePath(filePath)) {
            path = checkFile(filePath);
            return path;
        } else {
            LOGGER.error("Invalid file path!");
            throw new RuntimeException("Invalid file path");
        }
    }

}

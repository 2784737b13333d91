/*
 * Keeps a process-wide registry of Excel import jobs keyed by each job's file name, behind one
 * eagerly created instance. Callers register a job with insertExcel, read a snapshot of all jobs
 * with queryExcels and remove a job with deleteExcel. The backing ConcurrentHashMap lets these
 * calls come from different threads.
 */
package com.huawei.nce.analyzer.app.inv.data.exceltask;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.app.inv.nbi.inv.impl.ExcelImportImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExcelImportTaskMgr {
    private static final ExcelImportTaskMgr INSTANCE = new ExcelImportTaskMgr();

    private static final Logger LOGGER = OssLogFactory.getLogger(ExcelImportTaskMgr.class);

    /**
     * Keyed by file name, so inserting a second job with the same name replaces the first, and a
     * null file name makes put or remove throw.
     */
    private final Map<String, ExcelImportImpl> file2import = new ConcurrentHashMap<>();

    public static ExcelImportTaskMgr getInstance() {
        return INSTANCE;
    }

    private ExcelImportTaskMgr() {
    }

    /**
     * 是否为空
     *
     * @return true/false
     */
    public boolean isEmpty () {
        return file2import.isEmpty();
    }

    /**
     * @return 查询所有excel
     */
    public List<ExcelImportImpl> queryExcels () {
        // Returns a copy, so later inserts or deletes do not change a list a caller is iterating
        // over.
        return new ArrayList<>(file2import.values());
    }

    /**
     * 插入一个导入文件，以文件名为键保存对应的excel导入实现
     *
     * @param excelImport 文件名和接口映射
     */
    public void insertExcel (ExcelImportImpl excelImport) {
        file2import.put(excelImport.getFileName(), excelImport);
        LOGGER.info("insertExcel:{}", excelImport.getFileName());
    }

    /**
     * 删除一个导入文件
     *
     * @param excelImport 文件名和接口映射
     */
    public void deleteExcel(ExcelImportImpl excelImport) {
        // Removes whatever job is stored under that name, even a different object registered later
        // with the same file name.
        file2import.remove(excelImport.getFileName());
        LOGGER.info("deleteExcel:{}", excelImport.getFileName());
    }
}

/*
 * Combines the temporary inventory CSV files tracked by a ResDataWriter into one merged CSV for a
 * single resource type. needMerge uses the writer's headers and per-file actions to decide whether
 * merging is needed, and merge then takes one of two paths. With no UPDATE file, every file is
 * rewritten straight into one output under the union of all headers. Otherwise ADD files are
 * loaded into a local database table, UPDATE files are applied on top, and the table is dumped to
 * CSV. Both paths write to a tmp subdirectory first and then move the finished file into the
 * convert directory.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.analyzer.inv.model.SyncException;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.analyzer.inv.util.ListSpliter;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.ResLocalDB;
import com.huawei.nce.analyzer.inv.util.ResTableInfo;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Merge inventory files into one.
 */
public class ResDataMerger {
    /**
     * Batch size for reading source CSVs into the writer or the table, and the flush threshold for
     * the table dump.
     */
    private static final int BATCH_CNT = 1000;

    /**
     * Used only on the UPDATE path: merge calls init before complexMerge and remove in a finally
     * block, so the database is removed even when the merge throws.
     */
    private final ResLocalDB localDB;

    private final InvResType resType;

    private final ResDataWriter resWriter;

    /**
     * Constructor
     *
     * @param resType  resource type
     * @param resWriter resource writer
     */
    public ResDataMerger(InvResType resType, ResDataWriter resWriter) {
        this.resType = resType;
        this.resWriter = resWriter;
        localDB = new ResLocalDB(resType.toString());
    }

    /**
     * Decide whether to merge:
     * 1) file number <= 1: no need to merge
     * 2) need to update: need to merge
     * 3) all file has the same headers: no need to merge
     * 4) otherwise: need to merge
     *
     * @return true/false
     */
    public boolean needMerge() {
        // Fewer than two recorded headers, or fewer than two temp files, means there is nothing to
        // combine.
        List<String[]> headers = resWriter.getInvHeaders();
        if (headers.size() <= 1) {
            return false;
        }

        Map<File, Constants.Action> fileMap = resWriter.getInvTmpFileMap();
        if (fileMap.size() <= 1) {
            return false;
        }

        // Any UPDATE file forces a merge even when the headers match, because the updates have to
        // be applied to the rows from the ADD files.
        if (fileMap.values().stream().anyMatch(action -> action == Constants.Action.UPDATE)) {
            return true;
        }

        // Headers are compared element by element in order, so the same columns in a different
        // order count as different: [id,name] against [name,id] returns true.
        String[] first = headers.get(0);
        int n = headers.size();
        for (int i = 1; i < n; i++) {
            if (!Arrays.equals(first, headers.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merge files into one.
     *
     * @return merged file path list.
     */
    public List<File> merge() throws Exception {
        Map<File, Constants.Action> fileMap = resWriter.getInvTmpFileMap();
        //合并是否有更新动作的文件，需要校验
        if (fileMap.values().stream().anyMatch(action -> action == Constants.Action.UPDATE)) {
            try {
                localDB.init();
                return complexMerge();
            } finally {
                localDB.remove();
            }
        } else {
            return simpleMerge();
        }
    }

    /**
     * 简单合并，只合并含有add动作的文件，不用加载到本地数据库进行校验
     * @return merged file path list.
     */
    private List<File> simpleMerge() throws IOException, SyncException {
        // The union header is computed once and passed to every rewrite, so every row in the
        // output is written against the same column list.
        String[] header = mergeHead();
        Pair<File, File> pair = getInvFile();
        // The writer targets the tmp file and is closed by try-with-resources before the move, so
        // the formal file appears only after all rows are written.
        try (InvCsvWriter csvWriter = new InvCsvWriter(resType, pair.getLeft(), Constants.Action.ADD)) {
            Set<File> invFiles = resWriter.getInvTmpFileMap().keySet();
            for (File file : invFiles) {
                rewrite(csvWriter, file, header);
            }
        }
        // Files.move with no options throws if the formal merged file already exists.
        Files.move(pair.getLeft().toPath(), pair.getRight().toPath());
        return Collections.singletonList(pair.getRight());
    }

    private Pair<File, File> getInvFile() {
        // Both files share the writer's prefix and the _merged.csv suffix and differ only by the
        // tmp subdirectory, so the last step is a move within the convert directory.
        String dir = DefaultEnvUtil.getAppTmpDir() + "/inv/convert/";
        File tmpInvFile = new File(dir +"tmp/" + resWriter.getInvFileNamePerfix() + "_merged.csv");
        File formalFile = new File(dir + resWriter.getInvFileNamePerfix() + "_merged.csv");
        return Pair.of(tmpInvFile, formalFile);
    }

    private String[] mergeHead() {
        // merge header to a set
        Set<String> fullHeaderSet = new HashSet<>();
        resWriter.getInvHeaders().forEach(header -> fullHeaderSet.addAll(Arrays.asList(header)));
        return fullHeaderSet.toArray(new String[0]);
    }

    /**
     * 重写一个文件，文件内的表头不一致，以全量表头为准
     * @param csvWriter csvwriter
     * @param file 文件路径
     * @param header 全量表头
     * @throws IOException 异常
     * @throws SyncException 异常
     */
    private void rewrite(InvCsvWriter csvWriter, File file, String[] header)
            throws IOException, SyncException {
        try (ResCsvReader reader = new ResCsvReader(resType, file)) {
            // reader.read is the row source, a null row ends it, and each batch of up to BATCH_CNT
            // rows is written against the full header.
            ListSpliter.processAggList(reader::read, Objects::isNull, BATCH_CNT,
                    (List<Map<String, Object>> datas) -> csvWriter.writeDatas(header, datas));
        }
    }

    private List<File> complexMerge() throws Exception {
        String[] header = mergeHead();
        ResTableInfo tableInfo = createTable(header);
        //全量
        for (Map.Entry<File, Constants.Action> entry : resWriter.getInvTmpFileMap().entrySet()) {
            if (entry.getValue() == Constants.Action.ADD) {
                loadIntoTable(tableInfo, entry.getKey());
            }
        }
        //校验更新
        for (Map.Entry<File, Constants.Action> entry : resWriter.getInvTmpFileMap().entrySet()) {
            if (entry.getValue() == Constants.Action.UPDATE) {
                updateIntoTable(tableInfo, entry.getKey());
            }
        }
        return dump(header, tableInfo);
    }

    private List<File> dump(String[] header, ResTableInfo tableInfo) throws Exception {
        Pair<File, File> pair = getInvFile();
        try (InvCsvWriter csvWriter = new InvCsvWriter(resType, pair.getLeft(), Constants.Action.ADD)) {
            // Rows from queryAll are buffered, and the buffer is flushed and cleared every
            // BATCH_CNT rows: 2,500 rows give writes of 1000 and 1000, then a final 500 after the
            // query.
            List<Map<String, Object>> datas = new ArrayList<>();
            localDB.queryAll(tableInfo, (Map<String, Object> data) -> {
                datas.add(data);
                if (datas.size() == BATCH_CNT) {
                    csvWriter.writeDatas(header, datas);
                    datas.clear();
                }
            });
            if (!datas.isEmpty()) {
                csvWriter.writeDatas(header, datas);
                datas.clear();
            }
        }
        //写入完成后再移到formal目录
        Files.move(pair.getLeft().toPath(), pair.getRight().toPath());
        return Collections.singletonList(pair.getRight());
    }

    private ResTableInfo createTable(String[] header) throws SQLException {
        Map<String, ResDataType> columnTypeMap = getColumnTypeMap(Arrays.asList(header));
        //创建表
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        ResTableInfo tblInfo = new ResTableInfo(resType, 0, uniqueName, columnTypeMap);
        localDB.createTable(tblInfo);
        return tblInfo;
    }

    private Map<String, ResDataType> getColumnTypeMap(List<String> columnList) {
        Map<String, ResDataType> map = CsvHeaderConst.getInvHeaderMap(resType);
        // Columns missing from the CsvHeaderConst map for this type default to STRING. The names
        // come from a set, so toMap sees no duplicate keys and does not throw.
        return columnList.stream().map(name -> {
            ResDataType type = map.get(name);
            if (type == null) {
                type = ResDataType.STRING;
            }
            return Pair.of(name, type);
        }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    private void loadIntoTable(ResTableInfo tblInfo, File file) throws IOException, SyncException {
        try (ResCsvReader reader = new ResCsvReader(resType, file)) {
            // Same batching as rewrite, but each batch is inserted into the table.
            ListSpliter.processAggList(reader::read, Objects::isNull, BATCH_CNT,
                    datas -> localDB.batchInsert(tblInfo, datas));
        }
    }

    private void updateIntoTable(ResTableInfo tblInfo, File file) throws IOException, SyncException {
        try (ResCsvReader reader = new ResCsvReader(resType, file)) {
            ListSpliter.processAggList(reader::read, Objects::isNull, BATCH_CNT,
                    datas -> localDB.batchUpdate(tblInfo, datas));
        }
    }
}

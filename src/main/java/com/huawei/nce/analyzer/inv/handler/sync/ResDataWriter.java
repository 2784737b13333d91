/*
 * Writes inventory rows and relation rows for one resource type into CSV files, first under a tmp
 * subfolder of the convert output directory and later moved up into that directory. Each write
 * call picks or creates one writer per file postfix, so a run yields one inventory file and one
 * relation file per postfix, all named with the run's time tag. close releases every writer. The
 * move methods relocate the temp files that exist and then delete older files of the same type
 * whose names lack this run's prefix.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ResDataWriter implements Closeable {

    private static final OssLog LOGGER = OssLogFactory.getLogger(ResDataWriter.class);

    /**
     * Resolved once at class load; every path in this class, the tmp subfolder and the moved files
     * included, sits under this directory.
     */
    private static final String OUTPUT_DIR = DefaultEnvUtil.getAppTmpDir() + "/inv/convert";

    private InvResType resType;

    private final String invFileNamePerfix;

    private final String relFileNamePerfix;

    /**
     * Keyed by file postfix, with one writer per postfix, created on the first non-empty write for
     * that postfix.
     */
    private Map<String, RelCsvWriter> relCsvWriterMap = new HashMap<>();

    /**
     * Same keying as the relation map, but for inventory writers.
     */
    private Map<String, InvCsvWriter> invCsvWriterMap = new HashMap<>();

    /**
     * With owner o, type r and curTime 100, the prefixes become o_r_inv_100 and o_r_rel_100; these
     * tags keep this run's files out of the clean-up below.
     */
    public ResDataWriter(InvResType resType, String curTime) {
        this.resType = resType;
        this.invFileNamePerfix = resType.getOwner() + "_" + resType.getResType() + "_inv_" + curTime;
        this.relFileNamePerfix = resType.getOwner() + "_" + resType.getResType() + "_rel_" + curTime;
    }

    /**
     * Lists moved files, not temp ones: with owner o and type r the inventory filter is o_r_inv_.
     * Returns an empty list when the directory is missing or cannot be read, since listFiles then
     * gives null.
     */
    public static List<File> getLatestFiles(InvResType resType, boolean isInv) {
        String kindTag = isInv ? "_inv_" : "_rel_";
        File outputDir = new File(ResDataWriter.OUTPUT_DIR);
        File[] fileList = outputDir
            .listFiles((dir, name) ->
                name.startsWith(resType.getOwner() + "_" + resType.getResType() + kindTag));
        return fileList == null ? Collections.emptyList() : Arrays.asList(fileList);
    }

    /**
     * Creates only the output directory itself; a failure is logged, not thrown.
     */
    public void init() {
        File outputDir = new File(OUTPUT_DIR);
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            LOGGER.info("Make dirs failed or already exists: {}", outputDir.getPath());
        }
    }

    public List<String[]> getInvHeaders() {
        if (invCsvWriterMap.isEmpty()) {
            return Collections.emptyList();
        }
        return invCsvWriterMap.values().stream()
            .map(AbstractCsvWriter::getHeaders)
            .collect(Collectors.toList());
    }

    /**
     * Maps each temp file that exists on disk to the action given when its writer was made,
     * leaving out writers whose file was never created. Keys cannot clash because each postfix
     * gives its own file name.
     */
    public Map<File, Constants.Action> getInvTmpFileMap() {
        if (invCsvWriterMap.isEmpty()) {
            return Collections.emptyMap();
        }
        return invCsvWriterMap.values().stream()
            .filter(writer -> writer.getOutputFile().exists())
            .collect(Collectors.toMap(AbstractCsvWriter::getOutputFile, InvCsvWriter::getFileAction));
    }

    private InvCsvWriter createInvWriter(String filePostfix, Constants.Action actionFlag) {
        // For prefix o_r_inv_100 and postfix a this is OUTPUT_DIR/tmp/o_r_inv_100_a.csv.
        File tmpInvFile = new File(OUTPUT_DIR + "/tmp/" + invFileNamePerfix + "_" + filePostfix + ".csv");
        return new InvCsvWriter(this.resType, tmpInvFile, actionFlag);
    }

    public void writeInvDatas(String filePostfix, Constants.Action actionFlag, List<Map<String, Object>> datas)
        throws IOException {
        // An empty batch creates no writer, so no file is made for a postfix that only ever gets
        // empty lists.
        if (datas.isEmpty()) {
            return;
        }
        InvCsvWriter writer = invCsvWriterMap.get(filePostfix);
        // The action flag counts only on the first non-empty call for a postfix; later calls with
        // another flag reuse the existing writer and its first action.
        if (writer == null) {
            writer = this.createInvWriter(filePostfix, actionFlag);
            invCsvWriterMap.put(filePostfix, writer);
        }
        writer.writeDatas(datas);
    }

    private RelCsvWriter createRelWriter(String filePostfix) {
        File tmpRelFile = new File(OUTPUT_DIR + "/tmp/" + relFileNamePerfix + "_" + filePostfix + ".csv");
        // The relation type reuses the owner and type of the resource this writer serves.
        InvRelationType relType = new InvRelationType(this.resType.getOwner(), this.resType.getResType());
        return new RelCsvWriter(relType, tmpRelFile);
    }

    public void writeRelDatas(String filePostfix, List<InvRelationModel> datas) throws IOException {
        if (datas.isEmpty()) {
            return;
        }
        RelCsvWriter writer = relCsvWriterMap.get(filePostfix);
        if (writer == null) {
            writer = this.createRelWriter(filePostfix);
            relCsvWriterMap.put(filePostfix, writer);
        }
        writer.writeDatas(datas);
    }

    @Override
    public void close() throws IOException {
        if (!invCsvWriterMap.isEmpty()) {
            for (InvCsvWriter writer : invCsvWriterMap.values()) {
                writer.close();
            }
        }
        if (!relCsvWriterMap.isEmpty()) {
            for (RelCsvWriter writer : relCsvWriterMap.values()) {
                writer.close();
            }
        }
    }

    /**
     * Older inventory files are deleted only when at least one file was moved, so a run with no
     * data leaves earlier output in place.
     */
    public List<File> moveInvToFormalDir(boolean isDump) throws IOException {
        List<File> list = this.moveToFormalDir(invCsvWriterMap.values());
        if (!list.isEmpty()) {
            if (isDump) {
                // In dump mode only names whose part after _inv_ starts with dump are cleared; the
                // other branch matches every older inventory file, dump ones included.
                clearOverdueFiles(OUTPUT_DIR, resType.getOwner() + "_" + resType.getResType() + "_inv_dump",
                    invFileNamePerfix);
            } else {
                clearOverdueFiles(OUTPUT_DIR, resType.getOwner() + "_" + resType.getResType() + "_inv_",
                    invFileNamePerfix);
            }
        }
        return list;
    }

    public List<File> moveRelToFormalDir(boolean isDump) throws IOException {
        List<File> list = this.moveToFormalDir(relCsvWriterMap.values());
        // Same rule as for inventory files: nothing is deleted unless this run moved a relation
        // file.
        if (!list.isEmpty()) {
            if (isDump) {
                clearOverdueFiles(OUTPUT_DIR, resType.getOwner() + "_" + resType.getResType() + "_rel_dump",
                    relFileNamePerfix);
            } else {
                // The "_rel_" prefix also matches "_rel_dump" names, so this deletes every older
                // relation file of this type.
                clearOverdueFiles(OUTPUT_DIR, resType.getOwner() + "_" + resType.getResType() + "_rel_",
                    relFileNamePerfix);
            }
        }
        return list;
    }

    /**
     * Moves each existing temp file to the output directory under the same name. Files.move
     * without options throws if the target already exists, which stops the loop after earlier
     * files have already been moved.
     */
    private List<File> moveToFormalDir(Collection<? extends AbstractCsvWriter> writers) throws IOException {
        if (writers.isEmpty()) {
            return Collections.emptyList();
        }
        List<File> list = new ArrayList<>();
        for (AbstractCsvWriter writer : writers) {
            File tmpFile = writer.getOutputFile();
            if (!tmpFile.exists()) {
                continue;
            }
            File formalFile = new File(OUTPUT_DIR + "/" + tmpFile.getName());
            Files.move(tmpFile.toPath(), formalFile.toPath());
            list.add(formalFile);
        }
        return list;
    }

    /**
     * Unlike the move methods, this clears older inventory files whether or not this run produced
     * any.
     */
    public void clearInvOverdueFiles() {
        clearOverdueFiles(OUTPUT_DIR, resType.getOwner() + "_" + resType.getResType() + "_inv_", invFileNamePerfix);
    }

    /**
     * Deletes files in dirPath that start with matchesPrefix but not excludePrefix: with match
     * o_r_inv_ and exclude o_r_inv_100, o_r_inv_90_a.csv is deleted and o_r_inv_100_a.csv is kept.
     * The tmp subfolder does not match the prefix. A failed delete is only logged.
     */
    private void clearOverdueFiles(String dirPath, String matchesPrefix, String excludePrefix) {
        File[] files = new File(dirPath)
            .listFiles((dir, name) -> name.startsWith(matchesPrefix) && !name.startsWith(excludePrefix));
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            boolean success = file.delete();
            LOGGER.info("Delete file: {}, {}", file.getPath(), success);
        }
    }

    public String getInvFileNamePerfix() {
        return this.invFileNamePerfix;
    }

    public String getRelFileNamePerfix() {
        return this.relFileNamePerfix;
    }

}

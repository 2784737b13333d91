/*
 * Writes relation records into one CSV file, one row per relation. On the first non-empty write it
 * takes the header names from CsvHeaderConst for its relation type, opens the file with that
 * header row and keeps the printer. Every batch is then appended and flushed. The destination type
 * column holds the numeric type id for analysis-owned types and the type name for DM-owned types.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.csv.CSVFormat;

/**
 * 关系数据导出
 *
 */
public class RelCsvWriter extends AbstractCsvWriter<InvRelationModel> {
    private static final OssLog LOGGER = OssLogFactory.getLogger(RelCsvWriter.class);

    private InvRelationType relType;

    public RelCsvWriter(InvRelationType relType, File outputFile) {
        this.relType = relType;
        this.outputFile = outputFile;
        // Permissions are set here on construction and again after the printer creates the file.
        FileUtil.setOwnerPermissionToFile(this.outputFile);
    }

    private void initWriter() throws IOException {
        File parentFile = this.outputFile.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            LOGGER.info("Make dirs failed or already exists: {}", parentFile.getPath());
        }
        this.writer = CSVFormat.RFC4180.withHeader(headers).print(this.outputFile, StandardCharsets.UTF_8);
        FileUtil.setOwnerPermissionToFile(this.outputFile);
        LOGGER.info("Init relation csv, relType: {}， file path: {}", relType, this.outputFile.getPath());
    }

    @Override
    public void writeDatas(List<InvRelationModel> datas) throws IOException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (this.writer == null) {
            // Only the fixed header names are used here; no metadata query is made.
            this.headers = CsvHeaderConst.getRelHeader(this.relType).toArray( new String[0]);
            initWriter();
        }
        for (InvRelationModel data : datas) {
            InvResType dstResType = data.getDstResType();
            String desType;
            // Any other owner, or an analysis type with no id, throws and stops the batch; rows
            // already printed in this batch are not flushed by this method.
            if (dstResType.getOwner() == InvModelSource.ANLY) {
                Integer resTypeID = ModelMgrUtil.INSTANCE.getResTypeID(dstResType.getResType());
                if (resTypeID == null) {
                    throw new IllegalArgumentException("resTypeID is null");
                }
                desType = resTypeID.toString();
            } else if (dstResType.getOwner() == InvModelSource.DM) {
                desType = dstResType.getResType();
            } else {
                throw new IllegalArgumentException("Not support dstResType: " + dstResType);
            }
            // Values follow the order of the eight analysis relation headers, SRC_UUID through
            // DSTRESID, with desType under DST_RESTYPE.
            this.writer.printRecord(
                    data.getSrcUuid(),
                    desType,
                    data.getDstUuid(),
                    data.getServiceType(),
                    data.getRelation(),
                    data.getDSrcId(),
                    data.getSrcResId(),
                    data.getDstResId());
        }
        this.writer.flush();
    }

    public InvRelationType getRelType() {
        return this.relType;
    }
}

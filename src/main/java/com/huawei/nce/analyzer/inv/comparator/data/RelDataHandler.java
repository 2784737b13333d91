/*
 * Applies relation comparison results to the database. The DataCsvHandler base receives each added
 * and deleted row first. This class then converts the row to typed values with the relation header
 * type map, wraps it in an AnlyRelModelPojo and buffers it, flushing adds every 10000 rows and
 * deletes every 1000. Updates are ignored for relations. Rows below a batch threshold stay
 * buffered until submitLastBatchData is called after the last row, which writes pending deletes
 * before pending adds.
 */
package com.huawei.nce.analyzer.inv.comparator.data;

import com.google.common.collect.Lists;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.db.AnlyRelModelPojo;
import com.huawei.nce.analyzer.inv.handler.sync.CsvHeaderConst;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.DataTypeUtil;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.data.DataCsvHandler;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 关系数据处理，新增和删除的关系分批写入数据库，关系不做修改.
 *
 */
public final class RelDataHandler extends DataCsvHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(RelDataHandler.class);
    private static final int BATCH_DATA_INPUT_DB = 1000;
    private static final int BIG_BATCH = 10000;
    private final AnlyInvDao dao;
    private final List<AnlyRelModelPojo> addDataList = Lists.newArrayList(); // 需要添加
    private final List<AnlyRelModelPojo> delDataList = Lists.newArrayList(); // 需要删除

    private final InvResType resType;
    private final Map<String, ResDataType> resPro2Type;

    // 这里只是作为统计
    private int addCount;
    private int delCount;

    /**
     * 构造函数.
     *
     * @param resType 资源类型
     */
    public RelDataHandler(InvResType resType) {
        // Result files for each type go to a "link" subdirectory under result/<resType>, apart
        // from the "res" directory used for resources.
        super(DefaultEnvUtil.getAppTmpDir() + "/resource/comparation/result" + File.separator
                + resType.getResType() + File.separator + "link");
        this.resType = resType;
        dao = InvCxtAware.getBean(AnlyInvDao.class);
        // The header type map comes from a relation type built from the same owner and type name
        // as resType.
        InvRelationType relationType = new InvRelationType(resType.getOwner(), resType.getResType());
        this.resPro2Type = CsvHeaderConst.getRelHeaderMap(relationType);
    }

    @Override
    public void addData(String[] headers, String[] datas) throws CompException {
        super.addData(headers, datas);
        Map<String, Object> addData = DataTypeUtil.convertDataToMap(headers, datas, resPro2Type);
        DataLogUtil.printDataInfo("RelDataHandler", addData, "add");
        addCount++;
        addDataList.add(AnlyRelModelPojo.buildFromCsv(addData)); // 需要保存到数据库
        // An equality check is enough because the list grows by one per call and is cleared at
        // each flush, so it never passes 10000.
        if (addDataList.size() == BIG_BATCH) {
            dao.addRelPojoDirectly(resType, addDataList);
            addDataList.clear();
        }
    }

    @Override
    public void deleteData(String[] headers, String[] datas) throws CompException {
        super.deleteData(headers, datas);
        Map<String, Object> deleteData = DataTypeUtil.convertDataToMap(headers, datas, resPro2Type);
        DataLogUtil.printDataInfo("RelDataHandler", deleteData, "delete");
        delCount++;
        delDataList.add(AnlyRelModelPojo.buildFromCsv(deleteData));
        // Deletes are flushed in smaller batches of 1000.
        if (delDataList.size() == BATCH_DATA_INPUT_DB) {
            dao.delRelPojo(resType, delDataList);
            delDataList.clear();
        }
    }

    @Override
    public void updateData(Map<String, String> datas) {
        // Relation updates are only logged; nothing reaches the base handler or the database.
        LOGGER.info("relation not update data");
    }

    @Override
    public void submitLastBatchData() {
        if (CollectionUtils.isNotEmpty(delDataList)) {
            dao.delRelPojo(resType, delDataList);
        }
        if (CollectionUtils.isNotEmpty(addDataList)) {
            dao.addRelPojoDirectly(resType, addDataList);
        }

        // The counts are totals across all rows, including those already flushed in earlier
        // batches.
        LOGGER.info("add relation data count: {},delete relation data count: {}", addCount, delCount);
    }

    /**
     * 获取资源类型.
     *
     * @return InvResType类型
     */
    public InvResType getResType() {
        return resType;
    }
}

/*
 * Applies resource comparison results to the database. Each added, deleted or updated row goes to
 * the DataCsvHandler base first. It is then converted to typed values with the resource header
 * type map and buffered. Adds and updates are flushed every 10000 rows, deletes every 1000 key
 * values. Deletes need only the unique key, found at keyIndex in the header array.
 * submitLastBatchData must be called once at the end to write the rest, in the order adds,
 * deletes, updates.
 */
package com.huawei.nce.analyzer.inv.comparator.data;

import com.google.common.collect.Lists;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.handler.sync.CsvHeaderConst;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.DataTypeUtil;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.data.DataCsvHandler;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 资源数据处理，新增、删除和修改的数据分批写入数据库
 */
public final class ResDataHandler extends DataCsvHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(ResDataHandler.class);

    private static final int BATCH_DATA_INPUT_DB = 1000;
    private static final int BIG_BATCH = 10000;

    private final List<Map<String, Object>> addDataList = Lists.newArrayList(); // 需要添加
    private final List<Map<String, Object>> updateDataList = Lists.newArrayList(); // 需要修改
    private final List<Object> delDataList = Lists.newArrayList(); // 需要删除

    private final InvResType resType;
    private final Map<String, ResDataType> resPro2Type;

    private final int keyIndex;
    private final AnlyInvDao dao;

    // 这里只是作为统计
    private int delCount;
    private int addCount;
    private int updateCount;

    /**
     * 构造函数.
     *
     * @param resType  资源类型
     * @param keyIndex 关键字索引位置
     */
    public ResDataHandler(InvResType resType, int keyIndex) {
        // Result files for each type go to a "res" subdirectory under result/<resType>.
        super(DefaultEnvUtil.getAppTmpDir() + "/resource/comparation/result" + File.separator + resType
                .getResType() + File.separator + "res");
        this.resType = resType;
        // keyIndex must be a valid position in every headers and datas array passed to deleteData.
        this.keyIndex = keyIndex;
        dao = InvCxtAware.getBean(AnlyInvDao.class);
        resPro2Type = CsvHeaderConst.getInvHeaderMap(resType);
    }

    /**
     * 添加头和数据.
     *
     * @param headers 头
     * @param datas   数据
     * @throws CompException CompException
     */
    @Override
    public void addData(String[] headers, String[] datas) throws CompException {
        super.addData(headers, datas);
        Map<String, Object> addData = DataTypeUtil.convertDataToMap(headers, datas, resPro2Type);
        addDataList.add(addData); // 需要保存到数据库
        addCount++;
        DataLogUtil.printDataInfo("ResDataHandler", addData, "add");
        // An equality check is enough because the list grows by one per call and is cleared at
        // each flush.
        if (addDataList.size() == BIG_BATCH) {
            dao.addInvDataDirectly(resType, addDataList);
            addDataList.clear();
        }
    }

    @Override
    public void deleteData(String[] headers, String[] datas) throws CompException {
        super.deleteData(headers, datas);
        // Example: headers ["id","name"], datas ["42","a"] and keyIndex 0 convert only "id"="42",
        // and only that converted value is queued; the rest of the row is not kept.
        String[] head = new String[]{headers[keyIndex]};
        String[] data = new String[]{datas[keyIndex]};
        Map<String, Object> dbData = DataTypeUtil.convertDataToMap(head, data, resPro2Type);
        DataLogUtil.printDataInfo("ResDataHandler", dbData, "delete");
        // The converted value is read back under the same header name that was passed to the
        // conversion.
        delDataList.add(dbData.get(headers[keyIndex])); // 需要从数据库中删除
        delCount++;
        if (delDataList.size() == BATCH_DATA_INPUT_DB) {
            // Deletes are flushed in batches of 1000 key values.
            dao.delInvData(resType, delDataList);
            delDataList.clear();
        }
    }

    @Override
    public void updateData(Map<String, String> datas) throws CompException {
        super.updateData(datas);
        // Update rows arrive as a name-to-value map instead of parallel arrays, so the map form of
        // convertDataToMap is used.
        Map<String, Object> dbData = DataTypeUtil.convertDataToMap(datas, resPro2Type);
        updateDataList.add(dbData);
        updateCount++;
        DataLogUtil.printDataInfo("ResDataHandler", dbData, "update");
        if (updateDataList.size() == BIG_BATCH) {
            dao.updateInvData(resType, updateDataList);
            updateDataList.clear();
        }
    }

    @Override
    public void submitLastBatchData() throws CompException {
        // The base class's own final batch is handled before this class's database writes.
        super.submitLastBatchData();
        if (CollectionUtils.isNotEmpty(addDataList)) {
            dao.addInvDataDirectly(resType, addDataList);
        }
        if (CollectionUtils.isNotEmpty(delDataList)) {
            dao.delInvData(resType, delDataList);
        }
        if (CollectionUtils.isNotEmpty(updateDataList)) {
            dao.updateInvData(resType, updateDataList);
        }

        // The counts are totals across all rows, including those flushed in earlier batches.
        LOGGER.info("add data count:{},delete data count:{},update data count:{}", addCount, delCount,
                updateCount);
    }
}

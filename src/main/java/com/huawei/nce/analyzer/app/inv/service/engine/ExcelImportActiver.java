/*
 * Each tick takes the first Excel workbook on the import list and reads the next page of up to
 * 10000 rows from its first sheet. It wraps the rows in an "import" InvDataModel and pushes that
 * onto the inventory request queue. A page is read only when that queue is empty, so
 * ResTaskNtcfActiver drains one page before the next is produced. When the sheet has no rows left,
 * the workbook is removed from the list.
 */
package com.huawei.nce.analyzer.app.inv.service.engine;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.inv.data.exceltask.ExcelImportTaskMgr;
import com.huawei.nce.analyzer.app.inv.data.invtask.InvTaskMgr;
import com.huawei.nce.analyzer.app.inv.nbi.inv.impl.ExcelImportImpl;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.misara.cbb.sdk.timetask.TimerTaskActiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 进行Excel文件的导入处理
public class ExcelImportActiver extends TimerTaskActiver {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExcelImportActiver.class);

    @Override
    public boolean active() {

        try {
            // 请求任务队列为空时再进行Excel数据导入
            if (!InvTaskMgr.getInstance().isEmptyRequest()) {
                // Pending requests mean the previous page has not been sent yet, so this tick does
                // nothing and a later tick retries.
                return false;
            }

            List<ExcelImportImpl> excelList = ExcelImportTaskMgr.getInstance().queryExcels();

            if (excelList.isEmpty()) {
                return true;
            }

            // Only the head of the list is processed, and later workbooks wait until it is
            // deleted.
            ExcelImportImpl excelImport = excelList.get(0);

            // Only sheet 0 is read, and its sheet name doubles as the resource type sent with the
            // data.
            Integer sheetIndex = 0;
            if (excelImport.isLastRow(sheetIndex)) {
                LOGGER.error("excel import task finish: {}", excelImport.getFileName());

                // Excel文件导入完毕，从待导入列表去删除
                ExcelImportTaskMgr.getInstance().deleteExcel(excelImport);
                return true;
            }

            // 每次导入10000条
            Integer pageSize = 10000;
            String resType = excelImport.getIndex2Sheet().get(sheetIndex).getSheetName();
            // The map keys are dropped, and only the row maps become the payload.
            Map<String, Map<String, Object>> datasMap = excelImport.readRowValues4Body(resType, sheetIndex, pageSize);

            InvDataModel invDataModel = new InvDataModel();
            invDataModel.setAction("import");
            invDataModel.setOwner("ANLY");
            invDataModel.setResType(resType);
            invDataModel.setDatas(new ArrayList<>(datasMap.values()));
            invDataModel.setDataType("inv");

            //放入同步任务队列
            InvTaskMgr.getInstance().pushTask(resType, invDataModel);

            LOGGER.warn("excel import task page: {}", excelImport.getFileName());

            return true;
        } catch (ServiceException e) {
            LOGGER.error("excel import task failed:", e);
            return false;
        }
    }
}

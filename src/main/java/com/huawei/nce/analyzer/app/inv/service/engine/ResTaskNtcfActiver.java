/*
 * Every 5000 ms, this clears all task IDs from the working set. Then, if the working set is empty,
 * it pops one inventory task and posts its data model as JSON to the inventory collector REST
 * endpoint. It consumes the request queue that ExcelImportActiver fills, one task per tick.
 */
package com.huawei.nce.analyzer.app.inv.service.engine;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.inv.data.invtask.InvTask;
import com.huawei.nce.analyzer.app.inv.data.invtask.InvTaskMgr;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.timetask.TimerTaskActiver;

import java.util.Set;

public class ResTaskNtcfActiver extends TimerTaskActiver {
    private static final Logger LOGGER = OssLogFactory.getLogger(ResTaskNtcfActiver.class);

    public ResTaskNtcfActiver() {
        // The period is in milliseconds, giving five seconds between runs.
        setPeriod(5000L);
    }


    private boolean executeWorking() {
        // Each listed ID is removed, which empties the working set ahead of executeRequest.
        Set<String> workingList = InvTaskMgr.getInstance().getTaskID();
        for (String taskID : workingList) {
            InvTaskMgr.getInstance().delTaskID(taskID);
        }
        return true;
    }

    private boolean executeRequest() {
        // 工作队列不为空时不处理请求
        if (!InvTaskMgr.getInstance().isEmptyWorking()) {
            // While any working ID remains, no request is sent this tick.
            return false;
        }
        try {
            InvTask task = InvTaskMgr.getInstance().popTask();
            if (task != null && task.getInvDataModel() != null) {

                LOGGER.warn("updateInventory resType:{},data size:{},", task.getResType(), task.getInvDataModel().getDatas().size());
                updateInventory(task.getInvDataModel());
            }
        } catch (ServiceException e) {
            // A ServiceException from popping or posting is only logged, and the tick still ends
            // normally.
            LOGGER.error("", e);
        }
        return true;
    }


    @Override
    public boolean active() {
        // Working IDs are cleared before the request step, because that step skips whenever the
        // working set is not empty.
        executeWorking();
        executeRequest();
        return true;
    }


    /**
     * A null model is only logged. Otherwise the model is serialized with JsonUtil and posted, and
     * a non-OK response is logged with its resource type; nothing is returned either way.
     */
    private static void updateInventory(InvDataModel invDataModel) throws ServiceException {
        if (invDataModel != null) {
            String url = "/rest/trafficinvcollectorservice/v1/inv/data";
            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.putHttpContextHeader("Content-Type", "application/json");
            restfulParametes.putHttpContextHeader("Accept", "application/json");
            String jsonStr = JsonUtil.toJson(invDataModel);
            restfulParametes.setRawData(jsonStr);
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, restfulParametes);
            if (CommonUtil.isResponseOK(response)) {
            } else {
                LOGGER.error("resType {}: the response is not ok, update inventory failed!", invDataModel.getResType());
            }
        } else {
            LOGGER.warn("invDataModel is null.");
        }
    }

}

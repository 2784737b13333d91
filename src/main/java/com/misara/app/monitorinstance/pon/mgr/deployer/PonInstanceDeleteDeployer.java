/*
 * Finishes a delete or disable run of PON monitor instances. Only resources whose result has error
 * code 0 become STOPPED rows for the status service and entries in the returned monitored-flag
 * map. Failed resources are left out of both. The status map is logged in shortened form before
 * the single sendToSrv call. Progress notices and operation logs use disable or delete keys
 * according to isUpdate, on both the normal and exception paths.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceOperLogUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceStatus;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class PonInstanceDeleteDeployer extends PonInstanceDeployer {
    private static final Logger LOGGER = OssLogFactory.getLogger(PonInstanceDeleteDeployer.class);
    private static final int DEPLOYER_DONE_CODE = 2;
    /**
     * Converts the period from seconds to whole minutes for the message, truncating; 300 gives
     * "5".
     */
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    @Override
    protected int getDoneCode() {
        return DEPLOYER_DONE_CODE;
    }

    @Override
    protected void processOperLogByDetails(List<WorkDetail<PonMonitorInstanceResource>> details, String resType,
                                           long period) {
        String detailInfo = null;
        if (isUpdate) {
            //disable
            detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.disable.end",
                    new String[]{String.valueOf(details.size()), String.valueOf(getSuccessResNum(details)), resType,
                            getCollectionType(details), String.valueOf(period / SECONDS_IN_ONE_MINUTE)});
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(String.valueOf(new Date().getTime()), detailInfo));
            PonInstanceOperLogUtil.processOperLogByDetails(terminal, user, "monitorinstance.pon.log.disable", details,
                    resType);
        } else {
            //delete
            detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.delete.end",
                    new String[]{String.valueOf(details.size()), String.valueOf(getSuccessResNum(details)), resType,
                            getCollectionType(details), String.valueOf(period / SECONDS_IN_ONE_MINUTE)});
            // The notice goes out before the operation log is written; a failed notice is only
            // logged.
            PonEventDetailUtils.publishEventToClient(eventID,
                    new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            PonInstanceOperLogUtil.processOperLogByDetails(terminal, user, "monitorinstance.pon.log.delete", details,
                    resType);
        }
    }

    @Override
    protected void processOperLogWhenExcption() {
        // The exception path sends a generic notice and then records the failure under the disable
        // or delete operation key.
        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.exception");
        PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
        if (isUpdate) {
            //disable
            PonInstanceOperLogUtil.processOperLogWhenException(terminal, user, "monitorinstance.pon.log.disable",
                    "monitorinstance.pon.exception");
        } else {
            //delete
            PonInstanceOperLogUtil.processOperLogWhenException(terminal, user, "monitorinstance.pon.log.delete",
                    "monitorinstance.pon.exception");
        }
    }
    @Override
    protected Map<String, Map<String, Object>> processResultToDb(List<WorkDetail<PonMonitorInstanceResource>> details,
                                                                 long period, String indicators) {
        Map<String, Map<String, Object>> invMap = new HashMap<String, Map<String, Object>>();
        // Declared outside the emptiness check, so an empty detail list returns an empty map and
        // skips sendToSrv.
        Map<Integer, List<Map<String, Object>>> resMapForStatus = new HashMap<Integer, List<Map<String, Object>>>();
        List<Map<String, Object>> stopResListToDb = new ArrayList<>();
        if (!details.isEmpty()) {
            for (WorkDetail<PonMonitorInstanceResource> detail : details) {
                // Failed deletions produce no database row and no inventory entry, so their stored
                // state is left as it was.
                if (detail.getErrorCode() == 0) {
                    PonMonitorInstanceResource resource = detail.getData();
                    Map<String, Object> resToDb = resource.toDBMap();
                    // Unlike the create path, no indicators are written; only the period and
                    // STOPPED status are set.
                    resToDb.put("period", period);
                    // 待入库到数据库的资源
                    resToDb.put("status", EnumPonInstanceStatus.STOPPED.getValue());
                    stopResListToDb.add(resToDb);

                    Map<String, Object> resMap = new HashMap<String, Object>();
                    // Inside this branch the error code is always 0, so every stopped resource is
                    // marked as not monitored.
                    resMap.put("ismonitored", detail.getErrorCode() == 0 ? 0 : 1);
                    invMap.put(String.valueOf(resource.getResLongID()), resMap);
                }
            }
            if (!stopResListToDb.isEmpty()) {
                resMapForStatus.put(EnumPonInstanceStatus.STOPPED.getValue(), stopResListToDb);
            }
        }
        if (!resMapForStatus.isEmpty()) {
            // The JSON of all rows is shortened by LogUtil.reduceLogLength before logging, to keep
            // large batches readable.
            LOGGER.warn("ResMapForStatus: {}", LogUtil.reduceLogLength(JsonUtil.toJson(resMapForStatus)));
            sendToSrv(resMapForStatus);
        }
        return invMap;
    }

    @Override
    protected String getOperation() {
        // Returns the fixed operation name "delete"; disable runs also use this deployer and so
        // get the same name.
        return "delete";
    }

}

/*
 * Finishes a create or enable run of PON monitor instances once the base deployer has results per
 * resource. processResultToDb sorts each result into RUN or DEPLOYFAIL database rows and sends
 * them in one sendToSrv call. It also returns a map of resource long id to its monitored flag.
 * Successful GPONONU rows are also handed to InrSyncMgr. The isUpdate flag chooses enable or
 * create message and log keys for both the normal path and the exception path.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.odae.InrSyncMgr;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceOperLogUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceStatus;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PonInstanceCreateDeployer extends PonInstanceDeployer {
    /**
     * The period arrives in seconds and is shown in minutes with integer division: 900 becomes
     * "15" and 90 becomes "1".
     */
    private static final int SECONDS_IN_ONE_MINUTE = 60;

    /**
     * Only when the first detail's resource type equals this value are successful rows passed on
     * to InrSyncMgr.
     */
    private static final String BULK_RES_TYPE_ID = "GPONONU";

    @Autowired
    private InrSyncMgr inrSyncMgr;

    @Override
    protected int getDoneCode() {
        return 5;
    }

    @Override
    protected void processOperLogByDetails(List<WorkDetail<PonMonitorInstanceResource>> details, String resType,
                                           long period) {
        String detailInfo = null;
        // The message arguments are, in order: total details, successful count, resource type,
        // collection type and period in minutes; for example 10, 8, GPONONU, ..., 15.
        if (isUpdate) {
            //enable
            detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.enable.end",
                    new String[]{String.valueOf(details.size()), String.valueOf(getSuccessResNum(details)), resType,
                            getCollectionType(details), String.valueOf(period / SECONDS_IN_ONE_MINUTE)});
            // The notice is sent before the operation log; since publishing only logs its own
            // failures, the operation log is still written.
            PonEventDetailUtils.publishEventToClient(eventID, new EventDetail(
                    String.valueOf(System.currentTimeMillis()), detailInfo));
            PonInstanceOperLogUtil.processOperLogByDetails(terminal, user, "monitorinstance.pon.log.enable", details,
                    resType);
        } else {
            //create
            detailInfo = ResourceUtil.getMessage("monitorinstance.mgr.create.end",
                    new String[]{String.valueOf(details.size()), String.valueOf(getSuccessResNum(details)), resType,
                            getCollectionType(details), String.valueOf(period / SECONDS_IN_ONE_MINUTE)});
            PonEventDetailUtils.publishEventToClient(eventID, new EventDetail(
                    String.valueOf(System.currentTimeMillis()), detailInfo));
            PonInstanceOperLogUtil.processOperLogByDetails(terminal, user, "monitorinstance.pon.log.create", details,
                    resType);
        }
    }

    @Override
    protected void processOperLogWhenExcption() {
        // The exception path sends one generic notice without counts, then logs it under the
        // enable or create operation key.
        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.exception");
        PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));
        if (isUpdate) {
            //enable
            PonInstanceOperLogUtil.processOperLogWhenException(terminal, user, "monitorinstance.pon.log.enable",
                    "monitorinstance.pon.exception");
        } else {
            //create
            PonInstanceOperLogUtil.processOperLogWhenException(terminal, user, "monitorinstance.pon.log.create",
                    "monitorinstance.pon.exception");
        }
    }

    @Override
    protected Map<String, Map<String, Object>> processResultToDb(List<WorkDetail<PonMonitorInstanceResource>> details,
                                                                 long period, String indicators) {
        // Keyed by resource long id as a string; if two details share an id, the later one
        // overwrites the earlier.
        Map<String, Map<String, Object>> invMap = new HashMap<String, Map<String, Object>>();
        // 按创建结果组织 key:状态； value：数据
        if (!details.isEmpty()) {
            Map<Integer, List<Map<String, Object>>> resMapForStatus = new HashMap<>();
            // Run
            List<Map<String, Object>> runResListToDb = new ArrayList<>();
            // DeployFail
            List<Map<String, Object>> deployFailResListToDb = new ArrayList<>();
            String status = "status";
            // The resource type comes from the first detail only, so the GPONONU check treats the
            // whole batch as that type.
            String resTypeID = details.get(0).getData().getResType();
            for (WorkDetail<PonMonitorInstanceResource> detail : details) {
                PonMonitorInstanceResource resource = detail.getData();
                Map<String, Object> resToDb = resource.toDBMap();
                // Every row, whether it succeeded or not, carries the requested period and
                // indicators.
                resToDb.put("period", period);
                resToDb.put("indicators", indicators);
                // An error code of 0 means success and maps to RUN; any other code maps to
                // DEPLOYFAIL.
                if (detail.getErrorCode() == 0) {
                    resToDb.put(status, EnumPonInstanceStatus.RUN.getValue());
                    runResListToDb.add(resToDb);
                } else {
                    resToDb.put(status, EnumPonInstanceStatus.DEPLOYFAIL.getValue());
                    deployFailResListToDb.add(resToDb);
                }

                // 更新资源的监控状态 1是监控中；0是没有被监控
                Map<String, Object> resMap = new HashMap<>();
                // Mirrors the status choice above: 1 for a resource now monitored, 0 for one whose
                // deploy failed.
                int monitored = detail.getErrorCode() == 0 ? 1 : 0;
                resMap.put("ismonitored", monitored);
                invMap.put(String.valueOf(resource.getResLongID()), resMap);
            }

            if (!runResListToDb.isEmpty()) {
                resMapForStatus.put(EnumPonInstanceStatus.RUN.getValue(), runResListToDb);
                // Only successful rows are synced, so failed resources never reach InrSyncMgr.
                handleAddMessageToODAE(runResListToDb, resTypeID);
            }

            if (!deployFailResListToDb.isEmpty()) {
                resMapForStatus.put(EnumPonInstanceStatus.DEPLOYFAIL.getValue(), deployFailResListToDb);
            }

            if (!resMapForStatus.isEmpty()) {
                // Both status groups go to the service in a single call; with an empty detail list
                // nothing is sent.
                sendToSrv(resMapForStatus);
            }

        }

        // An empty detail list yields an empty map.
        return invMap;
    }

    /**
     * Builds one ordered pair [dsrcResId, resUuid] per qualifying row. Because a LinkedHashSet is
     * used, a row whose two values are equal contributes a single element.
     */
    private void handleAddMessageToODAE(List<Map<String, Object>> runResListToDb, String resTypeID) {
        List<Collection<Object>> odaeValues = new ArrayList<>();
        if (resTypeID.equals(BULK_RES_TYPE_ID)) {
            runResListToDb.forEach(resToDbMap -> {
                // MapUtils.getString falls back to "", so a missing or empty dsrcResId or resUuid
                // drops the row from the sync.
                if (StringUtils.isNotEmpty(MapUtils.getString(resToDbMap, "dsrcResId", ""))
                        && StringUtils.isNotEmpty(MapUtils.getString(resToDbMap, "resUuid", ""))) {
                    Collection<Object> result = new LinkedHashSet<Object>();
                    result.add(String.valueOf(resToDbMap.get("dsrcResId")));
                    result.add(String.valueOf(resToDbMap.get("resUuid")));
                    odaeValues.add(result);
                }
            });
        }
        // No call is made when nothing qualified, including for every resource type other than
        // GPONONU.
        if (!odaeValues.isEmpty()) {
            inrSyncMgr.handleAddMessage(odaeValues);
        }
    }

    @Override
    protected String getOperation() {
        return "create";
    }
}

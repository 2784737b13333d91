/*
 * Pipeline step that takes the HandleResult stored under "handleResult" in the carrier's data map
 * and persists it. It first builds a ModelNotifyResult and puts it under "model_notify_result";
 * that result holds the paths and hops new in this batch plus the stored links of the affected
 * tunnels. Next it ages the old (non-BATCH_UPDATE) tunnel data through TunnelMsgWriter, unless the
 * shared status map from PathInferenceConstants says a full-tunnel aging is pending. Last it
 * writes paths, then hops. The "dbPersistExec" entry records how the step ended.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HandleResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.ModelNotifyResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.PathAndHopLink;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer.TunnelMsgWriter;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelSyncMgr;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.PathInferenceConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class DataPersistHandler implements IHandler {
    private static final String BATCH_BEGIN_TIME = "batchBeginTime";
    private static final String AGING_FULL_TUNNEL = "agingFullTunnel";
    private static final Logger LOGGER = OssLogFactory.getLogger(DataPersistHandler.class);

    @Override
    public void process(DataProcessedCarrier dataCarrier, IHandlerContext handlerContext) throws HandlerException {

        Map<String, Object> resultMap = dataCarrier.getDataMap();
        // The preceding step must have stored a HandleResult under this key. When that step
        // reports failure, dbPersistExec is set and a HandlerException is raised, so nothing is
        // aged or written.
        HandleResult result = dataCarrier.getObj(HandleResult.class, "handleResult");
        if (!result.isHandleSucc()) {
            LOGGER.error("Data handling is failed! No need to write data to DB!");
            resultMap.put("dbPersistExec", true);
            throw new HandlerException("Data handling is failed! No need to write data to DB!");
        }
        //If agingFullTunnelFlag is true, we have full old data to aging , there is no need to aging part old data
        String agingFullTunnelFlag = PathInferenceConstants.getStatusMap().get(AGING_FULL_TUNNEL);
        List<TunnelInfoSrcDto> oldDataList = result.getOldDataList();
        TunnelMsgWriter writer = TunnelMsgWriter.getInstance();
        // Generate result for notify model
        ModelNotifyResult notifyResult = genModelNotifyResult(result);
        resultMap.put("model_notify_result", notifyResult);

        // Example: two UPDATE records with the flag "false" or unset give partial aging of both.
        // The same records during a full sync, with the flag "true", skip it.
        boolean ifAgingPartOldData = CollectionUtils.isNotEmpty(oldDataList)
                && !"true".equals(agingFullTunnelFlag);

        if (ifAgingPartOldData) {
            LOGGER.info("Start to aging old data, list size is {}", oldDataList.size());
            writer.agingPartOldData(oldDataList);
        }


        List<TunnelPathEntity> pathList = result.getPathList();
        // With no paths, hops are not written either, even if the hop list has entries;
        // dbPersistExec becomes the string "true" here.
        if (CollectionUtils.isEmpty(pathList)) {
            LOGGER.error("Tunnel path info is null or empty!no path and hop will be write " +
                    "into DB!");
            resultMap.put("dbPersistExec", "true");
            return;
        }

        LOGGER.info("Start to write tunnel path info to DB!");
        // Paths are written before hops, and each call reports success separately; the two results
        // are combined below.
        boolean writePathToDbExec = writer.writePathToDb(pathList);
        LOGGER.info("===>Successfully Start to write tunnel path info to DB!");
        List<TunnelHopEntity> hopList = result.getHopList();
        LOGGER.info("Start to write tunnel hop info to DB!");
        boolean writeHopToDbExec = writer.writeHopToDb(hopList);
        LOGGER.info("===>Successfully write tunnel hop info to DB!");
        // Stores "TRUE" only when both writes reported success, otherwise "FALSE". For example,
        // true for paths and false for hops gives "FALSE".
        resultMap.put("dbPersistExec", String.valueOf(writePathToDbExec
                && writeHopToDbExec).toUpperCase(Locale.ENGLISH));
    }

    /**
     * Collects what the model must be told. That is paths and hops with newInBatch set and inBatch
     * not set, and the stored links for those new paths' tunnels and for every old tunnel, which
     * are passed on as links to delete. Null or empty path and hop lists are replaced with empty
     * lists, so the filters simply yield nothing.
     */
    private ModelNotifyResult genModelNotifyResult(HandleResult handleResult) {

        List<TunnelHopEntity> hopList = CollectionUtils.isEmpty(handleResult.getHopList()) ?
                Collections.emptyList() : handleResult.getHopList();
        List<TunnelPathEntity> pathList = CollectionUtils.isEmpty(handleResult.getPathList()) ?
                Collections.emptyList() : handleResult.getPathList();
        List<TunnelInfoSrcDto> oldList = handleResult.getOldDataList();
        // Only report the added path and hops
        List<TunnelHopEntity> newHops =
                hopList.stream().filter(hop -> hop.isNewInBatch() && !hop.isInBatch())
                        .collect(Collectors.toList());
        // construct tunnel list for query Path and Hop link data
        List<String> tunnelIdForQuery = new ArrayList<>(pathList.size());
        // Both lists start with the path count as capacity; tunnelIdForQuery grows further when
        // the old tunnel ids are appended after this loop.
        List<TunnelPathEntity> newPaths = new ArrayList<>(pathList.size());
        // A path's tunnel id is queued for the link query only when the path itself is reported as
        // new, so new ids come first, followed by every old tunnel id.
        pathList.forEach(path -> { // only report the added path
            if (path.isNewInBatch() && !path.isInBatch()) { // only the newly added path
                newPaths.add(path);
                tunnelIdForQuery.add(path.getTunnelResId());
            }
        });
        // old tunnels are queried too, their links are used to notify DELETE Operator
        oldList.forEach(delTunnelInfo -> tunnelIdForQuery.add(delTunnelInfo.getTunnelResId()));
        // One query covers the new and the old tunnel ids together, and its returned links become
        // the delete list of the notification.
        List<PathAndHopLink> oldTunnelInfoList
                = TunnelSyncMgr.getInstance().queryTableLinks(tunnelIdForQuery);
        //Generate notify result which will be sent to Model
        ModelNotifyResult result = new ModelNotifyResult();
        return result.setNewPathsToNotifyList(newPaths).setNewHopsToNotifyList(newHops)
                .setDelPathAndHopsLinks(oldTunnelInfoList);
    }
}

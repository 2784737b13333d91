/*
 * Turns the consumer records stored under "kafkaRecords" into TunnelInfoSrcDto items, tracks the
 * full-sync state, and stores a HandleResult under "handleResult" for the persist step. Each
 * record is parsed by transRecord and filtered by validateTunnelInfo. Then, in order, batch
 * markers update the shared status map from PathInferenceConstants, a begin time is stamped, and
 * the item is classified. Classification sorts items into old data and add data, and splits add
 * data per LSP. The add list finally goes to TunnelMsgHandler.preAgingTunnelInfo. The batch state
 * lives in that shared map as strings, so it carries across records and across calls.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HandleResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.LspInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelOriginDiagramDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.handler.TunnelMsgHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer.TunnelMsgWriter;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.BatchOperator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.LspRole;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.Operator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.PathInferenceConstants;
import com.huawei.cloudsop.anlyidn5gservice.util.JsonUtil;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class DataPreProcessHandler implements IHandler {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataPreProcessHandler.class);
    /**
     * Keys into the shared status map. Values are stored as the strings "true" or "false", or as a
     * time in milliseconds.
     */
    private static final String IN_BATCH = "inBatch";
    private static final String BATCH_BEGIN_TIME = "batchBeginTime";
    private static final String NOTIFY_MODEL_FULL_SYNC = "notifyModelFullSync";
    private static final String AGING_FULL_TUNNEL = "agingFullTunnel";
    private static final String BEGIN_AGING = "beginAging";
    /**
     * Appears only in the error log of validateTunnelInfo, naming the fields it requires.
     */
    private static final String NOT_NULL_FIELDS = "tunnel-resid, source-ne-resid, operator, " +
            "timestamp";
    /**
     * Tunnels whose path setup type is in this list are dropped by transRecord before validation.
     */
    private static final List<String> NOT_HANDLE_PATH_TYPES =
            Arrays.asList("sr-te-policy", "srv6-policy");


    @Override
    public void process(DataProcessedCarrier dataCarrier, IHandlerContext handlerContext) {

        IConsumerRecords<String, String> tunnelRecordsFromAC =
                dataCarrier.getObj(IConsumerRecords.class, "kafkaRecords");
        TunnelMsgHandler handler = TunnelMsgHandler.getInstance();
        HandleResult result =
                new HandleResult();
        // Both lists start empty so classifyRecord can append to them, and they collect the items
        // of every record in this poll.
        result.setOldDataList(new LinkedList<TunnelInfoSrcDto>()); // classify old data and new
        result.setAddDataList(new LinkedList<TunnelInfoSrcDto>());// record
        // Looply handle each record which is gotten from AC
        for (IConsumerRecord<String, String> record : tunnelRecordsFromAC.records()) {
            LOGGER.warn("Handling Message From AC , raw data is: {}", record.value());
            List<TunnelInfoSrcDto> tunnelInfoList = transRecord(record);
            // Parse errors and messages without tunnels give an empty list, and the record is
            // skipped.
            if (CollectionUtils.isEmpty(tunnelInfoList)) {
                LOGGER.warn("===>There are no tunnel data in current batch...");
                continue;
            }
            // forEachOrdered keeps item order within a record, because batch markers change the
            // status map that the following items read in preSetTime.
            tunnelInfoList.stream().filter(this::validateTunnelInfo).forEachOrdered(srcInfo -> {
                preHandleFullSyncRecord(srcInfo, PathInferenceConstants.getStatusMap());
                preSetTime(srcInfo, PathInferenceConstants.getStatusMap()); //set time
                classifyRecord(srcInfo, result);
            });
        }
        List<TunnelInfoSrcDto> dataListAdded = result.getAddDataList();
        if (CollectionUtils.isEmpty(dataListAdded)) {
            LOGGER.warn("Raw tunnel info list is empty!");
            result.setHandleSucc(true);
            dataCarrier.setExec(true);
            dataCarrier.getDataMap().put("handleResult", result);
        }
        // Receives every item added by classifyRecord, in classification order. The old list
        // travels on in the result for DataPersistHandler to age.
        handler.preAgingTunnelInfo(dataListAdded);
        result.setHandleSucc(true);
        dataCarrier.setExec(true);
        dataCarrier.getDataMap().put("handleResult", result);

    }

    /**
     * Returns the items of one record. A batch marker message yields exactly one item, a tunnel
     * message yields its tunnels minus the policy types, and a parse error yields an empty list.
     */
    private List<TunnelInfoSrcDto> transRecord(IConsumerRecord<String, String> record) {
        List<TunnelInfoSrcDto> tunnelInfoList = new ArrayList<>();
        // Trans message to pojo
        try {
            String json = record.value();
            // Detection is by substring: any value that contains the BATCH_BEGIN or BATCH_END text
            // anywhere is parsed as a single TunnelInfoSrcDto instead of a tunnel list.
            if (json.contains(BatchOperator.BATCH_BEGIN.getOperator()) || json.contains(BatchOperator.BATCH_END.getOperator())) {
                TunnelInfoSrcDto tunnelInfoSrcDto = JsonUtil.fromJson(json, TunnelInfoSrcDto.class);
                tunnelInfoList.add(tunnelInfoSrcDto);
                return tunnelInfoList;
            }
            // All other messages carry their tunnels as a list wrapped in TunnelOriginDiagramDto.
            TunnelOriginDiagramDto tunnelOriginDiagram = JsonUtil.fromJson(record.value(), TunnelOriginDiagramDto.class);
            if (CollectionUtils.isEmpty(tunnelOriginDiagram.getTunnelInfoSrcDtos())) {  //如果JsonUtil没用没解析出tunnels的json串，直接返回
                return tunnelInfoList;
            }
            //将类型为SR-TE和SRv6的过滤掉，其他的添加到tunnelInfoList
            tunnelInfoList.addAll(tunnelOriginDiagram.getTunnelInfoSrcDtos()
                    .stream().filter(tunnelInfo -> !NOT_HANDLE_PATH_TYPES.contains(tunnelInfo.getPathSetupType()))
                    .collect(Collectors.toList()));
        } catch (IllegalArgumentException e) {
            // A parse error surfacing as IllegalArgumentException drops only this record; the
            // remaining records of the poll are still handled.
            LOGGER.error("Parse to Tunnel info DTO error! Skip this record!");
            return tunnelInfoList;
        }
        return tunnelInfoList;
    }

    /**
     * pre handle batch operator record. On batch begin the batch state and its begin time
     * are recorded; on batch end the full old tunnel data is aged if needed.
     *
     * @param srcInfo origin tunnel DTO which be gotten from AC
     * @param statusMap full sync status map
     */
    private void preHandleFullSyncRecord(TunnelInfoSrcDto srcInfo, Map<String, String> statusMap) {
        //If Batch Operator is set, this tunnel info is a full tunnel info record
        if (srcInfo.getBatchOperator() != null) {
            //If we get batch begin
            if (srcInfo.getBatchOperator() == BatchOperator.BATCH_BEGIN) {
                LOGGER.info("Find full sync begin record!");
                // At begin, IN_BATCH and AGING_FULL_TUNNEL become "true", BEGIN_AGING becomes
                // "false", and the current time is saved. BATCH_UPDATE items that follow receive
                // this time as their begin time.
                statusMap.put(IN_BATCH, String.valueOf(true));
                long beginTime = System.currentTimeMillis();
                statusMap.put(BATCH_BEGIN_TIME, String.valueOf(beginTime));
                statusMap.put(AGING_FULL_TUNNEL, String.valueOf(true));
                statusMap.put(BEGIN_AGING, String.valueOf(false));
                LOGGER.info("Full sync begin time is {}", beginTime);
                //If we get batch end while in batch and there is full old
                // info to be aged, we aging .
            } else if (srcInfo.getBatchOperator() == BatchOperator.BATCH_END && Boolean.parseBoolean(statusMap.get(IN_BATCH))) {
                // An end marker counts only while IN_BATCH is "true". A second end, or an end
                // without a begin, falls to the logging branch below.
                LOGGER.info("Full sync record poll completed!");
                statusMap.put(NOTIFY_MODEL_FULL_SYNC, String.valueOf(true));
                statusMap.put(IN_BATCH, String.valueOf(false));
                statusMap.put(BEGIN_AGING, String.valueOf(true));
                String agingFullTunnelFlag = PathInferenceConstants.getStatusMap().get(AGING_FULL_TUNNEL);
                TunnelMsgWriter writer = TunnelMsgWriter.getInstance();
                // Full aging runs once per batch and receives the begin time saved at BATCH_BEGIN
                // in milliseconds.
                if ("true".equals(agingFullTunnelFlag)) {
                    LOGGER.warn("Start to aging full tunnel info!");
                    writer.agingFullOldData(Long.parseLong(PathInferenceConstants.getStatusMap().get(BATCH_BEGIN_TIME)));
                    // Resetting the flag to "false" lets DataPersistHandler age old data of single
                    // records again.
                    PathInferenceConstants.getStatusMap().put(AGING_FULL_TUNNEL, "false");
                }
            } else {
                LOGGER.info("No need to preHandleFullSyncRecord, Batch Operator: {}, IN_BATCH: {}", srcInfo.getBatchOperator(),
                        statusMap.get(IN_BATCH));
            }
        }
    }

    /**
     * Sets the begin time used downstream. BATCH_UPDATE items inside a batch share the batch begin
     * time; for example, a begin at 1000 gives every such item 1000. Other items use their own
     * timestamp, or the current time when it is null.
     */
    private void preSetTime(TunnelInfoSrcDto srcInfo, Map<String, String> statusMap) {
        // A BATCH_UPDATE seen while IN_BATCH is not "true" takes the else branch and uses its own
        // timestamp.
        if (srcInfo.getOperator() == Operator.BATCH_UPDATE && Boolean.parseBoolean(statusMap.get(IN_BATCH))) {
            LOGGER.info("Find batch record!");
            srcInfo.setBeginTime(Long.parseLong(statusMap.get(BATCH_BEGIN_TIME)));
        } else {
            LOGGER.info("Find update or delete record!");
            Long timeStamp = srcInfo.getTimeStamp();
            timeStamp = timeStamp == null ? System.currentTimeMillis() : timeStamp;
            srcInfo.setBeginTime(timeStamp);
        }
    }

    /**
     * Drops batch markers. Any item whose operator is not BATCH_UPDATE is kept whole in the old
     * list. Items with LSPs go to the add list, split into one item per LSP when there are
     * several.
     */
    private void classifyRecord(TunnelInfoSrcDto srcInfo, HandleResult result) {

        BatchOperator batchOperator = srcInfo.getBatchOperator();
        if (batchOperator == BatchOperator.BATCH_BEGIN || batchOperator == BatchOperator.BATCH_END) {
            LOGGER.error("Batch Begin Or Batch End..Skip");
            return;
        }
        // UPDATE and DELETE items both enter the old list, so their previously stored data can be
        // aged by DataPersistHandler; BATCH_UPDATE items never do.
        if (srcInfo.getOperator() != Operator.BATCH_UPDATE) {
            result.getOldDataList().add(srcInfo);
        }
        List<LspInfo> lspInfoList = srcInfo.getLsps();
        // An item without LSPs adds nothing new, though it may already be in the old list.
        if (CollectionUtils.isEmpty(lspInfoList)) {
            return;
        }
        // Only the first two LSPs are used: an item with three LSPs gives two items, and the third
        // LSP is not added.
        if (lspInfoList.size() > 1) {
            TunnelInfoSrcDto newSrcInfo1 = new TunnelInfoSrcDto();
            TunnelInfoSrcDto newSrcInfo2 = new TunnelInfoSrcDto();
            copyTunnelInfoSrcDtoHeader(srcInfo, newSrcInfo1);
            copyTunnelInfoSrcDtoHeader(srcInfo, newSrcInfo2);
            // Each copy gets exactly one LSP, and its role is taken from that LSP.
            newSrcInfo1.getLsps().add(srcInfo.getLsps().get(0));
            newSrcInfo2.getLsps().add(srcInfo.getLsps().get(1));
            newSrcInfo1.setRole(srcInfo.getLsps().get(0).getLspRole());
            newSrcInfo2.setRole(srcInfo.getLsps().get(1).getLspRole());
            // The two copies point at each other through anotherPath, so each split path can reach
            // its partner.
            newSrcInfo1.setAnotherPath(newSrcInfo2);
            newSrcInfo2.setAnotherPath(newSrcInfo1);
            result.getAddDataList().add(newSrcInfo1);
            result.getAddDataList().add(newSrcInfo2);
        } else {
            // A single LSP keeps the original item, which gets a fresh resource instance id and
            // the PRIMARY role regardless of the LSP's own role.
            srcInfo.setResInsId(CommonUtil.generateUUID());
            srcInfo.setRole(LspRole.PRIMARY);
            result.getAddDataList().add(srcInfo);
        }
    }


    /**
     * validate tunnel info data
     *
     * @param tunnelInfo tunnel info DTO
     * @return is valid tunnel info
     */
    private boolean validateTunnelInfo(TunnelInfoSrcDto tunnelInfo) {
        if (tunnelInfo == null) {
            LOGGER.error("Tunnel info is null!");
            return false;
        }
        // Batch markers skip the field checks because they carry no tunnel data.
        if (tunnelInfo.getBatchOperator() != null) {
            return true;
        }
        String tunnelInfoDetail = tunnelInfo.toString();
        // Example: an UPDATE whose tunnel-resid is empty, or whose timestamp is missing, is
        // rejected and logged with its full text.
        if (StringUtils.isEmpty(tunnelInfo.getTunnelResId())
                || StringUtils.isEmpty(tunnelInfo.getSourceNeResId())
                || tunnelInfo.getOperator() == null
                || tunnelInfo.getTimeStamp() == null) {
            LOGGER.error("Some fields in ({}) miss! Please check message: {}", NOT_NULL_FIELDS, tunnelInfoDetail);
            return false;
        }
        return true;
    }

    /**
     * Copies the shared header fields into a split item. Each copy gets its own new UUID as
     * resource instance id, and a new empty LSP list that classifyRecord fills.
     */
    private void copyTunnelInfoSrcDtoHeader(TunnelInfoSrcDto tunnelInfoDto, TunnelInfoSrcDto dst) {
        dst.setBeginTime(tunnelInfoDto.getBeginTime());
        dst.setOperator(tunnelInfoDto.getOperator());
        dst.setResInsId(CommonUtil.generateUUID());
        dst.setSourceNeResId(tunnelInfoDto.getSourceNeResId());
        dst.setSymBolicName(tunnelInfoDto.getSymBolicName());
        dst.setTimeStamp(tunnelInfoDto.getTimeStamp());
        dst.setTunnelResId(tunnelInfoDto.getTunnelResId());
        dst.setTunnelState(tunnelInfoDto.getTunnelState());
        dst.setLsps(new ArrayList<>());
    }
}

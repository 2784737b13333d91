/*
 * Turns tunnel source records into path and hop entities, then packs them into batched change
 * messages for the model. preAgingTunnelInfo marks, per tunnel resource ID, which record is newest
 * in the batch and gives older ones an end time. generateTunnelPath and generateTunnelHop read
 * that flag to set status and end time, and resolve resource IDs to Analysis Field IDs through
 * PathRestfulService. Hop entities come from the first LSP's sorted hops, wrapped in flag hops and
 * paired INCOMING to OUTGOING into one entity per link. generateTunnelChange splits added and
 * deleted items into messages of at most 200 entries that share one batch ID and end with
 * end-of-batch markers.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.handler;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathRestfulService;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.DeletedTunnelInfoToModel;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HopInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.LspInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.ModelNotifyResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.PathAndHopLink;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelChangeEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.HopIncType;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.LspRole;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.Operator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.SyncType;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Class Name: TunnelMsgHandler
 *
 */
public final class TunnelMsgHandler {
    private static final OssLog LOGGER = OssLogFactory.getLog(TunnelMsgHandler.class);

    /**
     * Status for records that are current in this batch.
     */
    private static final int EFFECTIVE_DATA = 0;

    /**
     * Status for records aged out by a newer record of the same tunnel.
     */
    private static final int OLD_DATA = 2;

    private static final String PRIMARY = "PRIMARY";

    private static final String BACKUP = "BACKUP";

    /**
     * Maximum number of added or deleted items in one change message, so every list is split into
     * chunks of this size.
     */
    private static final int DATA_NUM_IN_MSG = 200;

    /**
     * Resource name that tells hop messages apart from path messages, both in data messages and in
     * end-of-batch markers.
     */
    private static final String TUNNEL_HOP_FLAG = "tunnelhop";

    private static final String TUNNEL_PATH_FLAG = "tunnelpath";

    private static final TunnelMsgHandler INSTANCE = new TunnelMsgHandler();

    private final PathRestfulService restClient;


    private TunnelMsgHandler() {
        restClient = PathRestfulService.getInstance();
    }


    public static TunnelMsgHandler getInstance() {
        return INSTANCE;
    }

    /**
     * generate Tunnel path information from tunnel src info List
     *
     * @param tunnelSrcInfoList tunnel src info List
     * @return tunnel path entity
     */
    public List<TunnelPathEntity> generateTunnelPath(List<TunnelInfoSrcDto> tunnelSrcInfoList) {
        // An empty or null input gives null here, while generateTunnelHop gives an empty list for
        // the same input.
        if (CollectionUtil.isEmpty(tunnelSrcInfoList)) {
            LOGGER.error("Tunnel msgs is empty and can not be handled!");
            return null;
        }
        List<TunnelPathEntity> tunnelPathList = new ArrayList<>(tunnelSrcInfoList.size());
        // Generate Tunnel ID list that needs to query from Analysis Field
        List<String> tunnelResIdList = new ArrayList<>(tunnelSrcInfoList.size());
        tunnelSrcInfoList.forEach(tunnelSrcInfo -> {
            TunnelPathEntity entity = new TunnelPathEntity();
            entity.setResInsId(tunnelSrcInfo.getResInsId());
            // New in Batch = true will be treated as new created path
            // New in Batch = false will be treated as deleted path
            boolean isNewInBatch = tunnelSrcInfo.isNewInBatch();
            entity.setStatus(isNewInBatch ? EFFECTIVE_DATA : OLD_DATA);
            entity.setEndTime(isNewInBatch ? Long.MAX_VALUE : tunnelSrcInfo.getEndTime());
            entity.setNewInBatch(tunnelSrcInfo.isNewInBatch());
            entity.setBeginTime(tunnelSrcInfo.getBeginTime());
            entity.setUpdateTime(tunnelSrcInfo.getBeginTime());
            entity.setTunnelResId(tunnelSrcInfo.getTunnelResId());
            // Any role other than LspRole.PRIMARY, including null, is stored as BACKUP.
            entity.setRole(tunnelSrcInfo.getRole() == LspRole.PRIMARY ? PRIMARY : BACKUP);
            entity.setInBatch(tunnelSrcInfo.getOperator() == Operator.BATCH_UPDATE);
            tunnelPathList.add(entity);
            tunnelResIdList.add(tunnelSrcInfo.getTunnelResId());
        });
        // Update Analysis Tunnel ID
        Map<String, String> acIdToAnlyIdMap = restClient.queryIdFromAnalyzr(tunnelResIdList);

        // If the lookup returns nothing, tunnelId stays unset on every entity; otherwise a tunnel
        // missing from the map gets null.
        if (!CommonUtil.isMapEmpty(acIdToAnlyIdMap)) {
            tunnelPathList.forEach(entity -> {
                String analyTunnelId = acIdToAnlyIdMap.get(entity.getTunnelResId());
                entity.setTunnelId(analyTunnelId);
            });
        }
        return tunnelPathList;
    }

    /**
     * generate full sync notify entity of tunnel path
     *
     * @return tunnel change entity
     */
    public TunnelChangeEntity generateAllDataNotifyEntity() {
        TunnelChangeEntity entity = new TunnelChangeEntity();
        // Full-sync marker with batchEnd already true and no batch ID, unlike the incremental
        // markers from generateBatchEndEntity.
        entity.setResName("pathChangeAllSync");
        entity.setSyncType(SyncType.FULL);
        entity.setBatchEnd("true");
        return entity;
    }

    /**
     * pre age out tunnel info
     */
    public void preAgingTunnelInfo(List<TunnelInfoSrcDto> tunnelInfoList) {
        if (CollectionUtil.isEmpty(tunnelInfoList)) {
            return;
        }
        // Holds the newest record seen so far for each tunnel resource ID; the result exists only
        // as flags and end times written onto the DTOs.
        Map<String, TunnelInfoSrcDto> newestTunnelPool = new HashMap<>(tunnelInfoList.size());

        for (TunnelInfoSrcDto info : tunnelInfoList) {
            boolean noTunnelId = Objects.isNull(info) || StringUtils.isEmpty(info.getTunnelResId());
            if (noTunnelId) {
                continue;
            }
            // Records are compared in list order, so the first record of a tunnel always starts as
            // newest until a later one beats it.
            TunnelInfoSrcDto newestInfoInPool = newestTunnelPool.get(info.getTunnelResId());
            // Special Scenario, New created tunnel...
            if (newestInfoInPool == null) {
                LOGGER.info("{}:{} @ {} is new in batch!",
                    info.getTunnelResId(),
                    info.getSymBolicName(),
                    info.getTimeStamp());
                info.setNewInBatch(true);
                newestTunnelPool.put(info.getTunnelResId(), info);
                continue;
            }

            // Special Scenario, Another path
            boolean isAnotherPath = newestInfoInPool.getAnotherPath() != null
                && null != info.getResInsId()
                && info.getResInsId().equals(newestInfoInPool.getAnotherPath().getResInsId());
            if (isAnotherPath) {
                LOGGER.info("{}:{} @ {} is another path!",
                    info.getTunnelResId(),
                    info.getSymBolicName(),
                    info.getTimeStamp());
                info.setNewInBatch(newestInfoInPool.isNewInBatch());
                continue;
            }

            // Non-Special Scenario: the newer one is new in batch, the older one is aged out
            boolean hasBothTimestamps = info.getTimeStamp() != null && newestInfoInPool.getTimeStamp() != null;
            // If either timestamp is null, the record keeps its flag and end time unchanged.
            if (hasBothTimestamps) {
                // Example: timestamps 100 then 200 for one tunnel: the first is marked new, then
                // the second replaces it and the first ends at the second's begin time. With equal
                // timestamps the later record goes to the else branch and is aged.
                if (info.getTimeStamp() > newestInfoInPool.getTimeStamp()) {
                    LOGGER.info("{}:{} @ {} is new in batch!",
                        info.getTunnelResId(),
                        info.getSymBolicName(),
                        info.getTimeStamp());
                    info.setNewInBatch(true);
                    // Replace
                    newestTunnelPool.put(info.getTunnelResId(), info);

                    // pre age out the tunnel
                    newestInfoInPool.setNewInBatch(false);
                    newestInfoInPool.setEndTime(info.getBeginTime());
                } else {
                    info.setNewInBatch(false);
                    info.setEndTime(newestInfoInPool.getBeginTime());
                }
            }
        }
    }

    /**
     * generate tunnel hop information
     *
     * @param tunnelSrcInfoList tunnel src info list
     * @return tunnel hop entity
     */
    public List<TunnelHopEntity> generateTunnelHop(List<TunnelInfoSrcDto> tunnelSrcInfoList) {
        if (CollectionUtil.isEmpty(tunnelSrcInfoList)) {
            LOGGER.error("Tunnel msgs is empty and can not be handled!");
            // Gives an empty list so callers can iterate without a null check.
            return new ArrayList<>(1);
        }

        List<TunnelHopEntity> tunnelHopList = new ArrayList<>(tunnelSrcInfoList.size() * 2);
        Set<String> acIdsForQuery = new HashSet<>();


        // Read and Sort Hop-List from All-Link-Object
        readAndSortHopListInSrcData(tunnelSrcInfoList);

        for (TunnelInfoSrcDto dto : tunnelSrcInfoList) {
            buildHopPortInfoList(dto, tunnelHopList, acIdsForQuery);
        }


        // NE and interface IDs from all tunnels are resolved together after every hop entity
        // exists.
        updateHopEntityAnalyId(acIdsForQuery, tunnelHopList);

        return tunnelHopList;
    }

    /**
     * Walks the hop list as a two-state machine: isNewLink true means no link is open. An INCOMING
     * hop opens an entity and the next OUTGOING hop closes it and adds it to the list, so one
     * entity covers one NE. Example with flag IN(0), OUT(1) on NE A, IN(2) and OUT(3) on NE B,
     * IN(4) on NE C, flag OUT(5): the entities are [flag, A] with index 0, [B, B] with index 1,
     * and [C, flag] with index 2.
     */
    private void buildHopPortInfoList(TunnelInfoSrcDto dto,
                                      List<TunnelHopEntity> tunnelHopList,
                                      Set<String> acIdsForQuery) {
        List<HopInfo> hopInfoList = dto.getAllHopList();
        if (CollectionUtil.isEmpty(hopInfoList)) {
            return;
        }

        TunnelHopEntity tunnelHopToDb = null;
        LOGGER.info("Start to handle hop info {}", dto.toString());
        // Hop Index
        int hopIndex = 0;
        boolean isNewLink = true;

        // Flag hops always pass; real hops missing a required field are dropped before pairing.
        List<HopInfo> legalHopList = hopInfoList.stream()
            .filter(this::validateHopInfo)
            .collect(Collectors.toList());

        // Here I use Interface ID In to replace LINK
        // A LINK will has a IN - ID and OUT - ID
        for (HopInfo hopInfo : legalHopList) {
            // Generate Analysis NE ID List
            acIdsForQuery.add(hopInfo.getNeResId());
            // Generate Analysis Interface ID List
            acIdsForQuery.add(hopInfo.getLtpResId());
            // Check Type
            HopIncType hopIncType = hopInfo.getHopIncType();

            // An OUTGOING hop with no open link cannot close anything and is skipped.
            boolean outgoingWithoutLink = isNewLink && hopIncType == HopIncType.OUTGOING;
            if (outgoingWithoutLink) {
                LOGGER.warn("Entrance of {} hop is type \"OUTGOING\"! Please check index order is right",
                    hopInfo.getHopIndex());
                continue;
            }

            // First Determine whether link is formed
            boolean incomingWhileLinkOpen = !isNewLink && hopIncType == HopIncType.INCOMING;
            // A second INCOMING while a link is open drops the open entity without adding it, and
            // a new link starts from this hop below.
            if (incomingWhileLinkOpen) {
                LOGGER.warn("Exit of {} hop is type \"INCOMING\"! Please check index order is right",
                    hopInfo.getHopIndex());
                isNewLink = true;
            }


            ModelGenerator modelGenerator = ModelGenerator.getInstance();

            // This part is to initialize incoming Interface Information
            boolean startsLink = isNewLink && hopIncType == HopIncType.INCOMING;
            if (startsLink) {
                tunnelHopToDb = new TunnelHopEntity();
                tunnelHopToDb.setNewInBatch(dto.isNewInBatch());

                modelGenerator.mapTunnelHopInfoHeader(dto,
                    tunnelHopToDb,
                    hopIndex,
                    hopInfo.getLsrId());

                modelGenerator.mapInHopData(hopInfo, tunnelHopToDb);

                // link has been established
                isNewLink = false;
                hopIndex++;
            }

            // This part is to initialize outgoing Interface Information
            boolean endsLink = !isNewLink && hopIncType == HopIncType.OUTGOING;
            if (endsLink) {
                // For the leading flag hop, the NE and LSR IDs are still empty here, so this call
                // fills them from the real outgoing hop.
                modelGenerator.mapOutHopData(hopInfo, tunnelHopToDb);
                isNewLink = true;
                tunnelHopList.add(tunnelHopToDb);
            }
        }
    }

    /**
     * only flag hops or hops with all required fields can be chosen
     *
     * @param hop hop info
     * @return true or false
     */
    private boolean validateHopInfo(HopInfo hop) {
        if (hop.isFlagHopInfo()) {
            return true;
        }

        // validateResult is true when a required field is missing, so true leads to rejection.
        boolean validateResult = hop.getHopIndex() == null ||
            hop.getNeResId() == null ||
            hop.getLtpResId() == null ||
            hop.getHopIncType() == null;

        if (validateResult) {
            LOGGER.warn("Some Field Missed=>hop-index:{},ne-res-id:{},ltp-res-id:{},hop-inc-type:{}",
                hop.getHopIndex(),
                hop.getNeResId(),
                hop.getLtpResId(),
                hop.getHopIncType());
            return false;
        }

        return true;
    }

    /**
     * update tunnel hops with the IDs from Analysis Field.
     *
     * @param acIdsForQuery AC IDs to query
     * @param hopEntities   hop entities to set analysis IDs
     */
    private void updateHopEntityAnalyId(Set<String> acIdsForQuery, List<TunnelHopEntity> hopEntities) {
        // IDs the lookup does not return become empty strings rather than null, and each gap is
        // logged per field.
        Map<String, String> idMap = restClient.queryIdFromAnalyzr(acIdsForQuery);
        hopEntities.forEach(entity -> {
            entity.setNodeId(idMap.getOrDefault(entity.getNeResId(), ""));
            entity.setInIfcId(idMap.getOrDefault(entity.getInIfcResId(), ""));
            entity.setOutIfcId(idMap.getOrDefault(entity.getOutIfcResId(), ""));

            if (StringUtils.isEmpty(entity.getNodeId())) {
                LOGGER.info("Hop on NE : {} has no corresponding NodeID in Analysis Field!", entity.getNeResId());
            }

            if (StringUtils.isEmpty(entity.getInIfcId())) {
                LOGGER.info("Hop on NE : {} has no corresponding inIfcId in Analysis Field!", entity.getNeResId());
            }

            if (StringUtils.isEmpty(entity.getOutIfcId())) {
                LOGGER.info("Hop on NE : {} has no corresponding outIfcId in Analysis Field!", entity.getNeResId());
            }
        });
    }

    private void readAndSortHopListInSrcData(List<TunnelInfoSrcDto> tunnelSrcInfoList) {
        tunnelSrcInfoList.forEach(dto -> {
            List<HopInfo> hops = new ArrayList<>();
            List<LspInfo> lsps = dto.getLsps();
            if (CollectionUtils.isNotEmpty(lsps)) {
                // Only the first LSP is used; hops with a null index are dropped, and the rest are
                // sorted ascending by index.
                LspInfo lsp = lsps.get(0);
                List<HopInfo> lspHops = CollectionUtils.emptyIfNull(lsp.getHops()).stream()
                    .filter(hop -> hop.getHopIndex() != null)
                    .sorted(Comparator.comparingInt(HopInfo::getHopIndex))
                    .collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(lspHops)) {
                    // Flag hops around the sorted list give the first real OUTGOING hop and the
                    // last real INCOMING hop a partner to pair with. Example: indexes 3, 1, 2
                    // become flag INCOMING 0, then 1, 2, 3, then flag OUTGOING 4.
                    HopInfo hopInfo = generateEmptyHopInfo(HopIncType.INCOMING, lspHops.get(0).getHopIndex());
                    hops.add(hopInfo);
                    hops.addAll(lspHops);
                    int lastHopIndex = lspHops.size() - 1;
                    hops.add(generateEmptyHopInfo(HopIncType.OUTGOING, lspHops.get(lastHopIndex).getHopIndex()));
                    dto.setAllHopList(hops);
                } else {
                    LOGGER.error("LSP info in {} from AC has no hop", dto.getTunnelResId());
                }
            } else {
                LOGGER.error("Tunnel info {} from AC has no lsp", dto.getTunnelResId());
            }
        });
    }

    private HopInfo generateEmptyHopInfo(HopIncType type, int indexBase) {
        HopInfo info = new HopInfo();
        info.setHopIncType(type);
        // INCOMING flags sit one index before the base and OUTGOING flags one after.
        int hopIndex = type == HopIncType.INCOMING ? indexBase - 1 : indexBase + 1;
        info.setHopIndex(hopIndex);
        info.setFlagHopInfo(true);
        return info;
    }

    /**
     * generate tunnel change messages to notify model
     *
     * @param notifyResult the result of counted
     * @return notify list
     */
    public List<TunnelChangeEntity> generateTunnelChange(ModelNotifyResult notifyResult) {

        List<TunnelPathEntity> pathList = notifyResult.getNewPathsToNotifyList();

        List<PathAndHopLink> oldTunnelInfoList = notifyResult.getDelPathAndHopsLinks();

        // Returns null only when both new paths and deleted links are empty; new hops alone do not
        // produce messages.
        if (CollectionUtil.isEmpty(pathList) && CollectionUtil.isEmpty(oldTunnelInfoList)) {
            LOGGER.error("Path and Old data list are empty! No data will be sent to Model!");
            return null;
        }

        List<TunnelHopEntity> hopList = notifyResult.getNewHopsToNotifyList();
        // Every message of this call, including the end markers, shares this millisecond-time
        // batch ID.
        String batchId = String.valueOf(System.currentTimeMillis());
        List<TunnelChangeEntity> infoToTransfer = new ArrayList<>(hopList.size() + pathList.size());
        // Messages keep this order: added hops, added paths, deleted hops, deleted paths, then the
        // hop end marker and the path end marker.
        infoToTransfer.addAll(generateHopChangeEntity(hopList, batchId));
        infoToTransfer.addAll(generatePathChangeEntity(pathList, batchId));
        infoToTransfer.addAll(generateDelHopChangeEntity(oldTunnelInfoList, batchId));
        infoToTransfer.addAll(generateDelPathChangeEntity(oldTunnelInfoList, batchId));

        // Add Batch End
        if (!infoToTransfer.isEmpty()) {
            infoToTransfer.add(generateBatchEndEntity(batchId, TUNNEL_HOP_FLAG));
            infoToTransfer.add(generateBatchEndEntity(batchId, TUNNEL_PATH_FLAG));
        }

        return infoToTransfer;
    }

    /**
     * generate message end of batch update message
     *
     * @param batchId batch Id
     * @param resName resource name
     * @return Tunnel change entity
     */
    public TunnelChangeEntity generateBatchEndEntity(String batchId, String resName) {
        TunnelChangeEntity entity = new TunnelChangeEntity();
        entity.setBatchId(batchId);
        entity.setSyncType(SyncType.INCREASE);
        entity.setBatchEnd("true");
        entity.setResName(resName);
        // The marker's latest begin time is its creation time, not a value taken from the data.
        entity.setLatestBeginTime(System.currentTimeMillis());
        return entity;
    }

    /**
     * Each link adds one deleted hop ID. A chunk is closed each time the count reaches a multiple
     * of 200, and the final check adds the partial last chunk. Example: 450 links give 200, 200
     * and 50 entries, while 400 give two full chunks and no empty trailing one.
     */
    private List<TunnelChangeEntity> generateDelHopChangeEntity(
        List<PathAndHopLink> list,
        String batchId) {
        if (CollectionUtils.isEmpty(list)) {
            LOGGER.warn("Old hop data list is empty!");
            return new ArrayList<>(0);
        }

        List<TunnelChangeEntity> changeEntityList = new ArrayList<>(list.size());
        int count = 0;
        TunnelChangeEntity entity = getHopChangeEntityInstance(batchId);
        for (PathAndHopLink link : list) {
            entity.getDeletedInfoList().add(new DeletedTunnelInfoToModel(link.getHopResInsId()));
            count++;
            if (count % DATA_NUM_IN_MSG == 0) {
                changeEntityList.add(entity);
                entity = getHopChangeEntityInstance(batchId);
            }
        }
        int eleCount = list.size();
        // These messages keep the creation time set by getHopChangeEntityInstance as their latest
        // begin time.
        if (eleCount % DATA_NUM_IN_MSG != 0) {
            changeEntityList.add(entity);
        }

        return changeEntityList;
    }

    private List<TunnelChangeEntity> generateDelPathChangeEntity(
        List<PathAndHopLink> list,
        String batchId) {

        if (CollectionUtils.isEmpty(list)) {
            LOGGER.warn("Old path data list is empty!");
            return new ArrayList<>(0);
        }

        List<TunnelChangeEntity> changeEntityList = new ArrayList<>(list.size());
        int count = 0;
        TunnelChangeEntity entity = getPathChangeEntityInstance(batchId);
        for (PathAndHopLink link : list) {
            // Same chunking as generateDelHopChangeEntity, using the path resource instance ID of
            // each link.
            entity.getDeletedInfoList().add(new DeletedTunnelInfoToModel(link.getPathResInsId()));
            count++;
            if (count % DATA_NUM_IN_MSG == 0) {
                changeEntityList.add(entity);
                entity = getPathChangeEntityInstance(batchId);
            }
        }
        int eleCount = list.size();
        if (eleCount % DATA_NUM_IN_MSG != 0) {
            changeEntityList.add(entity);
        }

        return changeEntityList;
    }

    private List<TunnelChangeEntity> generatePathChangeEntity(List<TunnelPathEntity> pathList, String batchId) {
        if (CollectionUtils.isEmpty(pathList)) {
            LOGGER.warn("Source list to generate path change is empty!");
            return new ArrayList<>(0);
        }
        //create the number of changeEntity
        List<TunnelChangeEntity> changeEntityList = new ArrayList<>(pathList.size());
        int count = 0;
        // residual counts the items left, so the last item always closes the current chunk, even
        // when it is full. Example: 400 paths close at 200 through the count and at 400 through
        // the residual, giving no empty message.
        int residual = pathList.size();
        long maxTimeStamp = 0;
        TunnelChangeEntity entity = getPathChangeEntityInstance(batchId);
        for (TunnelPathEntity path : pathList) {
            // maxTimeStamp tracks the largest begin time within the current chunk only; it is
            // reset with each new chunk.
            if (maxTimeStamp < path.getBeginTime()) {
                maxTimeStamp = path.getBeginTime();
            }

            entity.getAddedInfoList().add(path);
            residual--;
            count++;
            if (residual == 0) {
                entity.setLatestBeginTime(maxTimeStamp);
                changeEntityList.add(entity);
            } else {
                if (count == DATA_NUM_IN_MSG) {
                    entity.setLatestBeginTime(maxTimeStamp);
                    changeEntityList.add(entity);
                    entity = getPathChangeEntityInstance(batchId);
                    count = 0;
                    maxTimeStamp = 0;
                }
            }
        }
        return changeEntityList;
    }

    private List<TunnelChangeEntity> generateHopChangeEntity(List<TunnelHopEntity> hopList, String batchId) {
        if (CollectionUtils.isEmpty(hopList)) {
            LOGGER.warn("Source list to generate hop change is empty!");
            return new ArrayList<>(0);
        }
        List<TunnelChangeEntity> changeEntityList = new ArrayList<>(hopList.size());
        int count = 0;
        long maxTimeStamp = 0;
        TunnelChangeEntity entity = getHopChangeEntityInstance(batchId);
        for (TunnelHopEntity hop : hopList) {
            // Each chunk's latest begin time is the maximum begin time of its own hops, and it
            // replaces the creation time set by the factory.
            maxTimeStamp = maxTimeStamp < hop.getBeginTime() ? hop.getBeginTime() : maxTimeStamp;
            entity.getAddedInfoList().add(hop);
            if (++count % DATA_NUM_IN_MSG == 0) {
                entity.setLatestBeginTime(maxTimeStamp);
                changeEntityList.add(entity);
                entity = getHopChangeEntityInstance(batchId);
                maxTimeStamp = 0;
            }
        }
        int eleCount = hopList.size();
        // The partial last chunk is added only when the size is not a multiple of 200, because a
        // full chunk was already added in the loop.
        if (eleCount % DATA_NUM_IN_MSG != 0) {
            entity.setLatestBeginTime(maxTimeStamp);
            changeEntityList.add(entity);
        }
        return changeEntityList;
    }

    /**
     * Creates an empty open hop message for incremental sync, with batchEnd false, a creation-time
     * latest begin time, and list capacity sized to one chunk.
     */
    private TunnelChangeEntity getHopChangeEntityInstance(String batchId) {
        TunnelChangeEntity entity = new TunnelChangeEntity();
        entity.setAddedInfoList(new ArrayList<>(DATA_NUM_IN_MSG));
        entity.setDeletedInfoList(new ArrayList<>(DATA_NUM_IN_MSG));
        entity.setUpdatedInfoList(new ArrayList<>(0));
        entity.setBatchId(batchId);
        entity.setResName(TUNNEL_HOP_FLAG);
        entity.setSyncType(SyncType.INCREASE);
        entity.setBatchEnd("false");
        entity.setLatestBeginTime(System.currentTimeMillis());
        return entity;
    }

    /**
     * Same as getHopChangeEntityInstance but labelled as a path message.
     */
    private TunnelChangeEntity getPathChangeEntityInstance(String batchId) {
        TunnelChangeEntity entity = new TunnelChangeEntity();
        entity.setAddedInfoList(new ArrayList<>(DATA_NUM_IN_MSG));
        entity.setDeletedInfoList(new ArrayList<>(DATA_NUM_IN_MSG));
        entity.setUpdatedInfoList(new ArrayList<>(0));
        entity.setBatchId(batchId);
        entity.setResName(TUNNEL_PATH_FLAG);
        entity.setSyncType(SyncType.INCREASE);
        entity.setBatchEnd("false");
        entity.setLatestBeginTime(System.currentTimeMillis());
        return entity;
    }
}

/*
 * Expands platform-level command parameters into a list of name-to-value maps for a collection
 * command. bindParams takes the requested names in order. Board-ID names resolve to board lists,
 * pass through the risk-board check and yield slot IDs, paired with each port when bdInfoPortId is
 * also requested. neId, sysCurTime and shelfId come from context and cache singletons. Any other
 * name is read by reflection from a field of the supplied board. Each name's values are merged
 * into the running list by ParamUtil.combineParamValueMap, and the board lists resolved along the
 * way are kept on the instance so getBoardListFromBidParam can report them after binding.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonConfigCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CommonConfigFileEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.RuleParamMapping;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.SysCurTimeMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskBoardChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class PlatformParamBinder implements IParamBinder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PlatformParamBinder.class);

    private static final String SYS_MASTER_SCC_BOARD_ID = "mSccBid";

    private static final String SYS_SLAVE_SCC_BOARD_ID = "sSccBid";

    private static final String SYS_SCC_BOARD_ID = "sccBid";

    private static final String SYS_BOARD_ID = "bid";

    private static final String SYS_XCS_BOARD_ID = "xcsBid";

    private static final String SYS_STG_BOARD_ID = "stgBid";

    private static final String SYS_RELAY_BOARD_ID = "relayBid";

    private static final String SYS_NE_ID = "neId";

    private static final String BD_INFO_PORT_ID = "bdInfoPortId";

    private static final String CUSTOM_PARAM_TIME = "sysCurTime";

    private static final String SYS_SHELF_ID = "shelfId";

    /**
     * Matched case-sensitively through contains, while the other branches in bindParams use
     * equalsIgnoreCase, so a differently cased board-ID name such as BID is not treated as a board
     * ID and ends in the generic field lookup.
     */
    private static final List<String> BOARD_ID_PARAM_LIST = Collections
            .unmodifiableList(
                    Arrays.asList(SYS_MASTER_SCC_BOARD_ID, SYS_SLAVE_SCC_BOARD_ID, SYS_SCC_BOARD_ID, SYS_BOARD_ID,
                            SYS_XCS_BOARD_ID, SYS_STG_BOARD_ID, SYS_RELAY_BOARD_ID));

    /**
     * Per-instance state written by bindParams and read by getBoardListFromBidParam, so that
     * method only sees boards after a bind; entries are keyed by parameter name, overwritten on
     * each bind and never cleared, so lists from an earlier call on the same instance stay.
     */
    private final Map<String, List<BoardInfo>> boardListMap = new HashMap<String, List<BoardInfo>>();

    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap) {
        // Null or empty input returns the shared immutable empty list rather than a new mutable
        // one.
        if (CollectionUtils.isEmpty(params)) {
            return Collections.emptyList();
        }
        List<Map<String, String>> paramValueList = new ArrayList<Map<String, String>>();
        // Checked once before the loop, so every board-ID parameter in this call expands per port
        // whenever bdInfoPortId appears anywhere in the list, before or after it.
        boolean portParamExist = isPortParamExist(params);
        for (String param : params) {
            List<Map<String, String>> singleParamValueList;
            if (BOARD_ID_PARAM_LIST.contains(param)) {
                List<BoardInfo> boardList = getBoardListByBidParam(param, cmdCfg.getCollectAtomId(), boardInfo);
                // The risk filter runs before the list is stored, so the recorded boards and the
                // emitted slot values describe the same filtered set.
                boardList = RiskBoardChecker.checkRiskCmdAndFilterBoard(cmdCfg.getMmlCmd(), boardList);
                boardListMap.put(param, boardList);
                singleParamValueList = formatBoardIdParamValues(param, boardList, portParamExist);
            } else if (SYS_NE_ID.equalsIgnoreCase(param)) {
                singleParamValueList = getNeId();
            } else if (CUSTOM_PARAM_TIME.equalsIgnoreCase(param)) {
                singleParamValueList = getSysCurTime();
            } else if (SYS_SHELF_ID.equalsIgnoreCase(param)) {
                List<ShelfInfo> shelfInfoList = PlatformParamUtil.getAllShelfList();
                singleParamValueList = formatShelfIdParamValues(param, shelfInfoList);
            } else {
                // Everything not matched above, including bdInfoPortId itself, goes through the
                // rule-mapping field lookup on the supplied board and yields nothing when no board
                // is given.
                singleParamValueList = getOtherParamValueList(cmdCfg, param, boardInfo);
            }
            // The accumulated list is replaced by the merged result after each name, so the order
            // of params decides the merge order.
            paramValueList = ParamUtil.combineParamValueMap(paramValueList, singleParamValueList);
        }
        return paramValueList;
    }

    /**
     * Returns one map whose sysCurTime value is the string form of the time mode cached for the
     * current task ID.
     */
    private List<Map<String, String>> getSysCurTime() {
        List<Map<String, String>> paramValueList = new ArrayList<Map<String, String>>();
        Map<String, String> paramValueMap = new HashMap<String, String>();
        String taskId = ContextCache.getInstance().getTaskId();
        SysCurTimeMode sysCurTimeMode = CommonNeBaseCache.getInstance().getSysCurTimeMode(taskId);
        paramValueMap.put(CUSTOM_PARAM_TIME, sysCurTimeMode.toString());
        paramValueList.add(paramValueMap);

        return paramValueList;
    }

    /**
     * One map per shelf, keyed by the requested name; an empty shelf list gives an empty result.
     */
    private List<Map<String, String>> formatShelfIdParamValues(String param, List<ShelfInfo> shelfInfoList) {
        List<Map<String, String>> paramValueList = new ArrayList<Map<String, String>>();
        for (ShelfInfo shelfInfo : shelfInfoList) {
            String shelfId = shelfInfo.getShelfId();
            Map<String, String> paramValueMap = new HashMap<String, String>();
            paramValueMap.put(param, shelfId);
            paramValueList.add(paramValueMap);
        }
        return paramValueList;
    }

    /**
     * Case-insensitive search that stops at the first match.
     */
    private boolean isPortParamExist(List<String> params) {
        boolean isPortParamExist = false;
        for (String param : params) {
            if (BD_INFO_PORT_ID.equalsIgnoreCase(param)) {
                isPortParamExist = true;
                break;
            }
        }
        return isPortParamExist;
    }

    /**
     * Always a single map holding the NE ID from the shared context.
     */
    private List<Map<String, String>> getNeId() {
        List<Map<String, String>> paramValueList = new ArrayList<Map<String, String>>();
        Map<String, String> paramValueMap = new HashMap<String, String>();
        paramValueMap.put(SYS_NE_ID, ContextCache.getInstance().getNeId());
        paramValueList.add(paramValueMap);
        return paramValueList;
    }

    /**
     * get boardList for bid param
     *
     * @param param param name
     * @param collectAtomId ruleId
     * @param boardInfo 采集项指定的boardId
     * @return boardList
     */
    public static List<BoardInfo> getBoardListByBidParam(String param, String collectAtomId,
        BoardInfo boardInfo) {
        // Every branch except the last fills or replaces this list; an unsupported name is logged
        // and returns it still empty.
        List<BoardInfo> boardInfoList = new ArrayList<BoardInfo>();
        if (SYS_MASTER_SCC_BOARD_ID.equalsIgnoreCase(param)) {
            BoardInfo masterSccBoard = PlatformParamUtil.getSccInfo();
            boardInfoList.add(masterSccBoard);
        } else if (SYS_SLAVE_SCC_BOARD_ID.equalsIgnoreCase(param)) {
            BoardInfo slaveSccBoard = PlatformParamUtil.getSlaveInfo();
            boardInfoList.add(slaveSccBoard);
        } else if (SYS_SCC_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getSccBoardList();
        } else if (SYS_BOARD_ID.equalsIgnoreCase(param)) {
            // bid is the only name whose boards depend on the atom ID and on the caller's board.
            boardInfoList = getBidBoardList(collectAtomId, boardInfo);
        } else if (SYS_XCS_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getXcsBoardList();
        } else if (SYS_STG_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getStgBoardList();
        } else if (SYS_RELAY_BOARD_ID.equalsIgnoreCase(param)) {
            boardInfoList = PlatformParamUtil.getRelayBoardList();
        } else {
            // 不做处理，返回最开始初始化的空业务盘列表
            LOGGER.error("not supported board id param:{}, return empty board list!", param);
        }
        return boardInfoList;
    }

    private static List<BoardInfo> getBidBoardList(String atomId, BoardInfo boardInfo) {
        List<BoardInfo> boardInfoList = new ArrayList<BoardInfo>();
        // An explicitly given board takes precedence; the boards related to the atom in config are
        // used only when none is given.
        if (boardInfo != null) {
            // 若采集输入时指明采集盘，则用指定板卡的 bid参数值准备参数列表
            boardInfoList.add(boardInfo);
        } else {
            boardInfoList = ConfigMangerCache.getInstance().getAtomRelatedBoardByAtomId(atomId);
        }
        return boardInfoList;
    }

    /**
     * getBoardListFromBidParam
     *
     * @return List<BoardInfo> bid list
     */
    public List<BoardInfo> getBoardListFromBidParam() {
        List<BoardInfo> paramBoardList = new ArrayList<BoardInfo>();
        // Strict greater-than keeps the first largest list met, and with ties the winner follows
        // HashMap iteration order; with nothing bound it returns a new empty list, otherwise the
        // stored list object itself.
        for (Map.Entry<String, List<BoardInfo>> boardTypeEntry : boardListMap.entrySet()) {
            List<BoardInfo> boardList = boardTypeEntry.getValue();

            // 获取从命令参数中获取的最大的盘列表
            if (boardList != null && boardList.size() > paramBoardList.size()) {
                paramBoardList = boardList;
            }
        }
        return paramBoardList;
    }

    /**
     * getOtherParamValueList
     *
     * @param cmdCfg le cmd
     * @param param param
     * @param boardInfo param boardInfo
     * @return List<Map<String, String>> List<Map<String, String>>
     */
    private List<Map<String, String>> getOtherParamValueList(CollectAtomCfg cmdCfg, String param,
                                                             BoardInfo boardInfo) {
        // 其他平台参数的处理，需要指定板卡
        if (boardInfo == null) {
            ContextCache contextCache = ContextCache.getInstance();
            LOGGER.error("SYS_PARAM.collect item:{}, atom:{}, cmd:{}, ne:{} get param {} failed!",
                contextCache.getCollectItemId(), cmdCfg.getCollectAtomId(), cmdCfg.getMmlCmd(),
                contextCache.getNeId(), param);
            return Collections.emptyList();
        }

        // The mapping config, keyed by parameter name, gives the name of the BoardInfo field that
        // holds the value.
        Map<String, RuleParamMapping> ruleParamMapping = CommonConfigCache.getInstance()
            .getConfigData(CommonConfigFileEnum.RULE_PARAM_MAPPING);
        String paramValue = getPlatformParamValue(boardInfo, param, ruleParamMapping);
        // A lookup failure arrives here as an empty string and is formatted like any other value.
        return CmdParamUtil.formatParamValueToMapList(param, paramValue);
    }

    /**
     * formatBoardIdParamValues
     *
     * @param param param
     * @param boardInfos List<BoardInfo> boardInfos
     * @param portParamExist port param flag
     * @return List<Map<String, String>>
     */
    private List<Map<String, String>> formatBoardIdParamValues(String param, List<BoardInfo> boardInfos,
            boolean portParamExist) {
        List<Map<String, String>> paramValueList = new ArrayList<Map<String, String>>();
        // Example: boards in slots 1 and 2, each with ports a and b, give four maps when port
        // expansion is on ({bid=1,bdInfoPortId=a} and so on) and two maps when it is off.
        for (BoardInfo boardInfo : boardInfos) {
            String slotId = boardInfo.getSlotId();
            if (portParamExist) {
                List<String> portIdList = boardInfo.getPortIdList();
                // With port expansion on, a board whose port list is empty contributes no map at
                // all.
                for (String portId : portIdList) {
                    Map<String, String> paramValueMap = new HashMap<String, String>();
                    paramValueMap.put(param, slotId);
                    paramValueMap.put(BD_INFO_PORT_ID, portId);
                    paramValueList.add(paramValueMap);
                }
            } else {
                Map<String, String> paramValueMap = new HashMap<String, String>();
                paramValueMap.put(param, slotId);
                paramValueList.add(paramValueMap);
            }
        }
        return paramValueList;
    }

    /**
     * 从boardinfo获取平台的参数值，即可以根据boardInfo属性获取的参数
     *
     * @param boardInfo boardInfo
     * @param param param
     * @param ruleParamMappings ruleParamMappings
     * @return String
     */
    private static String getPlatformParamValue(BoardInfo boardInfo, String param,
            Map<String, RuleParamMapping> ruleParamMappings) {
        // Every failure path returns an empty string instead of throwing.
        if (ruleParamMappings == null) {
            return "";
        }
        RuleParamMapping paramMapping = ruleParamMappings.get(param);
        if (paramMapping == null) {
            LOGGER.error("platform param not mapping.param :{}", param);
            return "";
        }
        String modelFieldName = paramMapping.getModelFieldName();

        Field modelField = null;
        boolean accessible = false;
        try {
            Class<?> modelClazz = boardInfo.getClass();
            // getDeclaredField searches only fields declared on the runtime class itself, so a
            // mapping that names an inherited field ends in NoSuchFieldException and an empty
            // string.
            modelField = modelClazz.getDeclaredField(modelFieldName);
            accessible = modelField.isAccessible();
            // Opens private fields for reading; the previous flag saved just above is put back in
            // the finally block.
            modelField.setAccessible(true);
            Object paramValue = modelField.get(boardInfo);
            if (paramValue == null) {
                return "";
            }
            return paramValue.toString();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LOGGER.error("platform param analysis fail", e);
            return "";
        } finally {
            // modelField stays null when the lookup failed, so there is no flag to restore.
            if (modelField != null) {
                modelField.setAccessible(accessible);
            }
        }
    }
}

/*
 * Turns board-specific parameter settings from a dictionary rule file into the value maps a
 * collection command is run with. bindParams takes the dictionary rule of the first parameter that
 * has one. getStaticParam then picks the configured lines for the command whose board type or
 * alias, and whose precondition, fit the given board. parseParamValue splits each chosen setting
 * into per-board groups of names and value lists, and hands each group to
 * ParamDataDictManager.recurGenerateParamList together with one shared result list. Only static
 * constants are shared between calls.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardParamCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.param.ParamValueRangeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <b>单板参数绑定器</b>.
 */
public class BoardParamBinder implements IParamBinder {
    /**
     * 日志指针.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardParamBinder.class);

    /**
     * Separates single values inside one parameter, as in CNT=0&1, which yields 0 and 1.
     */
    private static final String AND_SIGN = "&";
    /**
     * Marks a range form such as STATE=0&&2&&4, which ParamValueRangeUtil expands. It is tested
     * only after AND_SIGN has matched, since every value holding && also holds &.
     */
    private static final String RANGE_SIGN = "&&";

    /**
     * 单板加配置间分割符号.
     */
    private static final String BOARD_PARAM_GROUP_SPLIT_SIGN = ";";

    /**
     * 单板加配置内参数分割符号.
     */
    private static final String BOARD_PARAM_SPLIT_SIGN = ":";

    /**
     * 单板参数名与单板参数值之间的分割符号.
     */
    private static final String BOARD_PARAM_KEY_VALUE_SPLIT_SIGN = "=";

    /**
     * 单板简称在单板型号中的开始位置.
     */
    private static final int BOARD_SHORT_NAME_BEGIN = 4;

    /**
     * 绑定参数用map缓存的初始存储空间大小.
     */
    private static final int COLLECTION_INIT_SIZE = 10;

    /**
     * Returns an empty list when no parameter maps to a dictionary rule or boardInfo is null.
     * Otherwise every matching configured line is parsed, and the maps from all lines are
     * concatenated in the order the lines were matched.
     */
    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        // 单板参数只需要重第一个参数中找出字典规则就可以了
        DictRules dictRules = getDictRulesDetail(params);

        // 如果取不到前面绑定参数或者字典规则，那么直接返回空
        if (dictRules == null || boardInfo == null) {
            return Collections.emptyList();
        }

        // 根据条件获取对应的参数值
        List<String> paramVals = getStaticParam(dictRules, cmdCfg.getMmlCmd(), boardInfo);
        List<Map<String, String>> paramValueList = new ArrayList<>();
        for (String paramVal : paramVals) {
            // 重新解析参数值，生成新的参数值列表
            paramValueList.addAll(parseParamValue(params, paramVal));
        }
        return paramValueList;
    }

    /**
     * 获取参数所使用的字典文件以及字典项名称、所属的字典项、字段名称.
     *
     * @param params SQL语句中的参数列表.
     * @return 返回字典规则的详细内容.
     */
    public static DictRules getDictRulesDetail(List<String> params) {
        // Only the first parameter with a rule counts, and later parameters are not looked up. An
        // empty list, or no match at all, ends with null, which bindParams treats as nothing to
        // bind.
        DictRules matchDictRules = null;
        // 这里可以使用并行流来遍历，提升效率
        for (String param : params) {
            matchDictRules = ParamDataDictManager.getDictRulesByParam(param);
            if (matchDictRules != null) {
                return matchDictRules;
            }
        }
        return matchDictRules;
    }

    /**
     * 声明静态参数列表.
     *
     * @param dictRules 字典规则列表.
     * @return 静态参数列表.
     */
    private List<String> getStaticParam(DictRules dictRules, String cmd, BoardInfo boardInfo) {
        // Candidate lines come from the board parameter config cached for the rule's file. A line
        // is kept only if its command equals cmd exactly, case included, and it fits this board.
        List<BoardParamCfg> boardParamCfgs = ConfigMangerCache.getInstance().getBoardParamConfig(dictRules
            .getRuleFilePath());

        // 初始化返回参数
        List<String> staticParams = new ArrayList<>();

        // 从缓存中取单板的槽位号
        String slotId = boardInfo.getSlotId();
        for (BoardParamCfg boardParamCfg : boardParamCfgs) {
            // 首先，根据关联命令筛选配置中的关联命令行
            if (!StringUtils.equals(boardParamCfg.getMmlCmd(), cmd)) {
                continue;
            }
            // Both branches require the precondition to pass for this board's slot. A board type
            // of ALL, in any case, replaces the board-name comparison with the alias check.
            String condition = boardParamCfg.getCondition();

            // 单板别名为ALL,意味着单板别名没有要求
            if (boardParamCfg.getBoardType().equalsIgnoreCase("ALL")) {
                // 校验参数的别名和前条件是否都通过，都通过再加入到参数列表
                if (matchBoardAlias(boardInfo, boardParamCfg) && CollectionPreChecker.isPreCheckPass(condition,
                    slotId)) {
                    staticParams.add(boardParamCfg.getParams());
                }
            } else {
                String cfgBoardType = boardParamCfg.getBoardType();

                // 物理单板名称或者逻辑单板名称和配置相同，那么就是需要配置的单板
                boolean matchBoardType = cfgBoardType.equalsIgnoreCase(boardInfo.getPhysicalBoardName())
                    || cfgBoardType.equalsIgnoreCase(boardInfo.getLogicBoardName())
                    || cfgBoardType.equalsIgnoreCase(boardInfo.getRealBoardName());
                // A non-ALL board type must equal, ignoring case, the physical, logic or real
                // board name; any one of the three suffices.
                if (matchBoardType && CollectionPreChecker.isPreCheckPass(condition, slotId)) {
                        staticParams.add(boardParamCfg.getParams());
                }
            }
        }
        // Keeps the config order, and duplicates are not removed, so two identical matching lines
        // give the same setting twice.
        return staticParams;
    }

    /**
     * 匹配单板别名.
     *
     * @param boardInfo 单板信息
     * @param boardParamCfg 单板参数配置
     * @return true:单板别名一致
     */
    private boolean matchBoardAlias(BoardInfo boardInfo, BoardParamCfg boardParamCfg) {
        // 如果单板别名是ALL那么就是不限制，直接返回成功
        if ("ALL".equalsIgnoreCase(boardParamCfg.getBoardAlias())) {
            // Alias ALL, in any case, matches every board without looking at its names.
            return true;
        }

        // 获取单板的实际名称后，获取到别名
        String boardType = boardInfo.getRealBoardName();
        // Names are tried in the order real, physical, logic, each reduced to its short form, and
        // the first one equal to the alias ignoring case wins. For example, a real name ABCDEFGH
        // gives the short name EFGH.
        boolean isMatched = boardParamCfg.getBoardAlias().equalsIgnoreCase(getBoardShortName(boardType));

        // 当前别名匹配成功，直接返回
        if (isMatched) {
            return isMatched;
        }

        // 获取单板的物理名称后，获取到别名
        boardType = boardInfo.getPhysicalBoardName();
        isMatched = boardParamCfg.getBoardAlias().equalsIgnoreCase(getBoardShortName(boardType));

        // 当前别名匹配成功，直接返回
        if (isMatched) {
            return isMatched;
        }

        // 获取单板的逻辑名称后，获取到别名
        boardType = boardInfo.getLogicBoardName();
        // A null name, or one shorter than four characters, has an empty short form, so that name
        // matches only an empty alias.
        return boardParamCfg.getBoardAlias().equalsIgnoreCase(getBoardShortName(boardType));
    }

    /**
     * 获取子框中单板的别名.
     *
     * @param boardType 子框中的单板型号.
     * @return 去掉前4个字符后的单板型号，型号为空或长度不足时返回空字符串.
     */
    private String getBoardShortName(String boardType) {
        // A name of exactly four characters passes this guard, and substring then also returns an
        // empty string.
        if (boardType == null || boardType.length() < BOARD_SHORT_NAME_BEGIN) {
            return "";
        }
        return boardType.substring(BOARD_SHORT_NAME_BEGIN);
    }

    /**
     * 重新解析单板参数的数值.
     *
     * @param params 参数列表.
     * @param paramVal 配置中设置的单板相关参数，例如：CNT=0&1:SN=1:STATE=0&&2&&4;CNT=0:SN=2:STATE=0&&2&&4.
     * @return 格式化后的单板参数map列表，去掉了“;”分隔符，一行配置中的参数按顺序放入map中，一个配置文件中
     *         所有的单板参数按配置顺序放入到集合中，这样做就方便了参数值按照顺序传给执行器进行组合了.
     */
    private List<Map<String, String>> parseParamValue(List<String> params, String paramVal) {
        // 如果单板的参数值为空的话那么也就没必要在转化了
        if (StringUtils.isEmpty(paramVal)) {
            // Null and empty settings both give an empty list.
            return Collections.emptyList();
        }

        // 去掉参数配置值前后的空白以及其中的换行符、制表符
        String formatParamVal = formatParamVal(paramVal);
        // Groups are split on ; only after formatting, so a line break inside a group does not end
        // it. For CNT=0&1:SN=1;CNT=0:SN=2 this gives the groups CNT=0&1:SN=1 and CNT=0:SN=2.
        List<Map<String, String>> result = new ArrayList<>();

        // 因为会有多个单板配置的参数，所以要按单板参数分隔符“;”分割为多组，每一组是一个单板的全部参数
        String[] paramLines = formatParamVal.split(BOARD_PARAM_GROUP_SPLIT_SIGN);

        // 遍历每一行单板参数将其各自转换为集合，这里是要将多个单板的参数分开转换，以使多个单板的参数轮询查询列表
        for (String paramLine : paramLines) {
            // 这里是分开处理，如果不是按单板转换为map那么就相当于组成了全排列，这里就按单板分开处理
            // 因为每一个单板的配置的数量不确定，所以要按单板分割慢慢转换，然后再通过笛卡尔积来合成执行器
            Map<String, List<String>> paramLineMap = formatBoardParamLine(params, paramLine);
            // An empty map means the group was malformed or its parameter count did not match.
            // That group is skipped, while the other groups still contribute.
            if (!paramLineMap.isEmpty()) {
                int size = paramLineMap.size();
                HashMap<String, String> retMap = new HashMap<>(paramLineMap.size());

                // Every group is passed the same result list, starting at index 0, with a fresh
                // working map, so output from all groups ends up in one list in group order.
                ParamDataDictManager.recurGenerateParamList(result, paramLineMap, 0,
                    size, retMap);
            }
        }
        return result;
    }

    /**
     * 解析单板参数，然后将其转化为键值对的map格式.
     *
     * @param paramList cmd的参数列表
     * @param boardParam 单板参数，一个单板参数中存在多个参数项，其内用:来分割
     * @return 一行单板参数所有的参数传换为了map格式，而且key是参数名，value是参数值列表
     */
    private Map<String, List<String>> formatBoardParamLine(List<String> paramList, String boardParam) {
        // 单板参数是由多个单板的参数组成，
        // 每一行单板的参数在由多个参数组成，然后就是每一个参数由名称和值组成
        // key对应参数名称（多个参数之间用:分割，例如SN:CNT:STATE中SN，CNT和STATE那么就是参数名称）
        // 而值则是由多个值组成（多个值之间以&来分割，例如CNT=0&1中CNT就是参数名称0和1那么就是参数值）
        Map<String, List<String>> map = new HashMap<>(COLLECTION_INIT_SIZE);

        // 首先使用 : 按参数对进行分割。例如CNT=0&1:SN=1:STATE=0&&2&&4那么就是 CNT=0&1 SN=1 STATE=0&&2&&4
        String[] params = boardParam.split(BOARD_PARAM_SPLIT_SIGN);

        // Only the number of pieces is checked against the command parameters, not their names.
        // With params CNT, SN and STATE, the line CNT=0&1:SN=1 has two pieces and yields an empty
        // map.
        if (paramList.size() != params.length) {
            return map;
        }

        // 需要对每一个参数值进行转化
        for (String param : params) {
            // 如果不包含“=”那么就是格式错误
            if (!param.contains(BOARD_PARAM_KEY_VALUE_SPLIT_SIGN)) {
                // One piece without = voids the whole group.
                LOGGER.error(String.format(Locale.ENGLISH, "param %s not contain sign =", boardParam));
                return Collections.emptyMap();
            }

            // 获取到=的位置，便于拆分参数的名称和参数的值
            int index = param.indexOf(BOARD_PARAM_KEY_VALUE_SPLIT_SIGN);
            // The value starts after the first =, so any later = stays part of the value. Nothing
            // here is trimmed, so spaces around : or = remain in keys and values.
            String value = param.substring(index + 1);

            // For CNT=0&1 the list becomes 0 and 1; for SN=1 it is just 1. String.split drops
            // trailing empty strings, so 0&1& also gives 0 and 1.
            List<String> values = new ArrayList<>();

            // 单板参数值中序列区间为1&&3或者单板值之间用&分割的2&3&4，都需要拆分成多个值赋予key值
            // 如果包含“&&”那么就是区间（这里没有写错，因为&&中间会有其他值，所以这里要按区间进行分割转换）
            if (value.contains(AND_SIGN)) {
                if (value.contains(RANGE_SIGN)) {
                    List<String> parsedParamList = null;
                    try {
                        // A NumberFormatException or a null result voids the whole group.
                        parsedParamList = ParamValueRangeUtil.parseComplexBoardParam(value);
                    } catch (NumberFormatException e) {
                        LOGGER.error(String.format(Locale.ENGLISH, "param %s: between && has invalid Integer", value));
                    }
                    if (parsedParamList == null) {
                        return Collections.emptyMap();
                    }

                    // 所有的值，表示在此区间内的值
                    values.addAll(parsedParamList);
                } else {
                    // 不是区间，所以只需要按&分割成分开的参数即可
                    String[] andVals = value.split(AND_SIGN);

                    // 添加数组内的值都是独立的
                    values.addAll(Arrays.asList(andVals));
                }
            } else {
                // 因为不包含区间所以值就是当前值自己
                values.add(value);
            }

            // 参数名称在前、参数值在后，以=分割，这里截取=之前的参数名称
            String key = param.substring(0, index);

            // 这里面存放的就是当前的参数名与这一行多个参数的全部配置值的集合
            map.put(key, values);
        }

        // A key repeated within one group keeps only its last values, because put overwrites.
        return map;
    }

    /**
     * 格式化参数值.
     *
     * @param paramVal 待格式化的字符串.
     * @return 格式化之后的字符串.
     */
    private String formatParamVal(String paramVal) {
        String formatParam = paramVal;

        // 去掉前后的空白
        formatParam = formatParam.trim();

        // 去掉其中的"\n"、"\t"
        formatParam = formatParam.replace("\n", "");
        // Only the ends are trimmed; newline and tab characters are removed everywhere, but spaces
        // inside the setting are kept.
        formatParam = formatParam.replace("\t", "");

        return formatParam;
    }
}

/*
 * Finds configuration anomalies for one device by loading its configuration as blocks of lines and
 * matching each block against a shared graph of config nodes and templates from the knowledge
 * model pool. Each block is checked for function anomalies, where its feature node sequence
 * resembles a popular template but differs from it, and then for value anomalies, where numeric
 * words fall outside learned per-node thresholds. reason must run first for each device, because
 * it refreshes the node map and hyper-parameter fields that every other method reads. Findings
 * build up in one DeviceConfigAnomalyInfo that is passed down through the calls.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core.dataprocessor.CommonDataProcessor;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common.AnomalyAnlyException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader.DeviceConfigLoader;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.AnomalyHyperParam;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNode;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNodeThreshold;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphTemplate;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.KnowledgeModelPoolService;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.AnomalousValue;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigNodeType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyItem;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FindTemplateResult;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FuncAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.LineValueAnomaly;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.RegisterNodeResult;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ValueAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*
 *  CLI类型设备配置异常推理IMPL
 *
 */
@Component
public class ConfigAnomalyReasoner {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigAnomalyReasoner.class);

    /**
     * Graph nodes keyed by node id. This field and hyperParam are reassigned on every reason call
     * and read by all other methods, so they always hold the values from the most recent call.
     */
    private ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap;
    /**
     * Supplies the similarity minimum, the maximum differing-node count and the minimum template
     * hot rate used by the function check.
     */
    private AnomalyHyperParam hyperParam;

    @Autowired
    private KnowledgeModelPoolService knowledgeModelPool;

    @Autowired
    private FileOperService fileOperService;

    /**
     * 配置异常分析实现入口.
     *
     * @param deviceId 设备id
     * @return 设备配置异常信息
     */
    public DeviceConfigAnomalyInfo reason(String deviceId) {
        LOGGER.debug("Begin to analyze device config anomaly, device id is: {}", deviceId);

        // The fields are refreshed before checkKnowledgeModels runs and before any block is
        // analysed, so the analysis never reads a map from an earlier call.
        hyperParam = knowledgeModelPool.getHyperParam();
        configGraphNodeMap = knowledgeModelPool.getConfigGraphNodeMap();
        knowledgeModelPool.checkKnowledgeModels();

        List<List<String>> configBlocks;
        try {
            // A ServiceException from the loader is logged and rethrown as AnomalyAnlyException,
            // so the caller gets either a full result or an exception, never a partial result.
            configBlocks = new DeviceConfigLoader().load(fileOperService, deviceId);
        } catch (ServiceException ex) {
            LOGGER.error("Failed to load device {} config.", deviceId, ex);
            throw new AnomalyAnlyException("Failed to load device config.");
        }

        DeviceConfigAnomalyInfo anomalyInfo = new DeviceConfigAnomalyInfo();
        anomalyInfo.setDeviceId(deviceId);
        // Blocks are analysed in load order. The sysName block supplies the device name but is
        // still analysed like any other block.
        for (List<String> configBlock : configBlocks) {
            // 找到配置块时，获取设备的sysName
            if (CommonDataProcessor.isSysNameBlock(configBlock)) {
                CommonDataProcessor.setDeviceName(anomalyInfo, configBlock);
            }

            // 配置块分析
            anlyConfigBlock(knowledgeModelPool.getRootNodesIndexMap(), anomalyInfo, configBlock);
        }

        LOGGER.debug("Finish analyzing device config anomaly, anomalyInfo is: {}", anomalyInfo.toString());

        return anomalyInfo;
    }

    /**
     * 分析配置块.
     * @param rootNodesIndexMap   根节点索引表
     * @param anomalyInfo   待填充的异常结果
     * @param configBlock   配置块
     */
    private void anlyConfigBlock(Map<String, String> rootNodesIndexMap, DeviceConfigAnomalyInfo anomalyInfo,
                                        List<String> configBlock) {
        // The first line of a block is its root line. A root name equal to the empty string means
        // the block is not analysed at all.
        String rootNodeName = CommonDataProcessor.getRootNodeName(configBlock.get(0));
        if ("".equals(rootNodeName)) {
            return;
        }

        // 配置块的根节点
        RegisterNodeResult registerNodeResult = CommonDataProcessor.registerNodeIndex(rootNodeName, rootNodesIndexMap,
                knowledgeModelPool.getAvailableNodeIndex());

        // 是新节点，则进行注册
        if (registerNodeResult.isNewNode()) {
            ConfigGraphNode newNode = CommonDataProcessor.getNodeNameAndType(rootNodeName);
            newNode.setNodeId(registerNodeResult.getNodeIndex());
            configGraphNodeMap.put(registerNodeResult.getNodeIndex(), newNode);
        }

        // 配置块：提取特征节点
        List<String> featureNodes = CommonDataProcessor.learnFeatureNodes(configBlock, registerNodeResult.getNodeIndex(),
                0.0, configGraphNodeMap, knowledgeModelPool.getAvailableNodeIndex());
        // Without feature nodes, neither analysis runs, so the value check is skipped as well.
        // When both run, the function check runs first and each one may add its own item.
        if (CollectionUtils.isEmpty(featureNodes)) {
            return;
        }

        // 功能异常分析
        calcFuncAnomalyInfo(anomalyInfo, configBlock, registerNodeResult.getNodeIndex(), featureNodes);

        // 取值异常分析
        calcValueAnomalyInfo(anomalyInfo, configBlock, registerNodeResult.getNodeIndex());
    }

    /**
     * 配置块：取值异常分析.
     * @param anomalyInfo   待填充的异常结果
     * @param configBlock   配置块
     * @param rootNodeIndex 根节点id
     */
    private void calcValueAnomalyInfo(DeviceConfigAnomalyInfo anomalyInfo, List<String> configBlock,
                                             String rootNodeIndex) {
        // Starts at index 1 so the root line is skipped, and blank lines are ignored. Only lines
        // with at least one anomalous value are kept, and they are all grouped into a single PARAM
        // item holding the whole block text.
        List<LineValueAnomaly> lineValueAnomalies = new ArrayList<>();
        for (int i = 1; i < configBlock.size(); i++) {
            String configLine = configBlock.get(i).trim();
            if (!"".equals(configLine)) {
                LineValueAnomaly lineValueAnomaly = new LineValueAnomaly();
                lineValueAnomaly.setAnomalousConfigLine(configLine);
                List<AnomalousValue> anomalousValues = new ArrayList<>();
                correctValueAnomalyPerLine(configGraphNodeMap.get(rootNodeIndex), configLine, anomalousValues);
                if (CollectionUtils.isNotEmpty(anomalousValues)) {
                    lineValueAnomaly.setAnomalousValues(anomalousValues);
                    lineValueAnomalies.add(lineValueAnomaly);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(lineValueAnomalies)) {
            DeviceConfigAnomalyItem anomalyItem = new DeviceConfigAnomalyItem(ConfigAnomalyType.PARAM);
            anomalyItem.setAnomalousConfigBlock(CommonDataProcessor.strList2Str(configBlock));

            ValueAnomalyContent anomalyContent = new ValueAnomalyContent();
            anomalyContent.setLineValueAnomalies(lineValueAnomalies);
            anomalyItem.setValueAnomalyContent(anomalyContent);
            anomalyInfo.getConfigAnomalyItems().add(anomalyItem);
        }
    }

    /**
     * 配置行：取值异常分析.
     * @param node  功能节点
     * @param configLine    配置行
     * @param anomalousValues   异常值信息
     */
    private void correctValueAnomalyPerLine(ConfigGraphNode node, String configLine,
                                                   List<AnomalousValue> anomalousValues) {
        // Walks the line one word at a time down the graph, starting from the given node. Each
        // recursive call drops the first word and moves to the matched child node, and every hit
        // goes into the shared anomalousValues list.
        String[] words = configLine.trim().split(" ");
        // 配置行首个单词无效时，不进行纠错
        if (!CommonDataProcessor.isFirstWordValid(words[0])) {
            return;
        }

        // 判断当前单词是否为系统节点
        ConfigGraphNode newNode = CommonDataProcessor.getNodeNameAndType(words[0]);
        RegisterNodeResult registerNodeResult = CommonDataProcessor.registerNodeIndex(newNode.getNodeName(),
                node.getSubNodesIndexMap(), knowledgeModelPool.getAvailableNodeIndex());

        // 非功能节点：当前单词为系统节点时，进行异常纠错
        if (isExistingNonFuncNode(newNode, registerNodeResult)) {
            boolean isIpv6 = false;
            String[] originalValues;
            List<Double> values;
            if (CommonDataProcessor.isIpv6(words[0])) {
                isIpv6 = true;
                originalValues = CommonDataProcessor.restoreIpv6Values(words[0]);
                values = Stream.of(originalValues).map(s -> Integer.parseInt(s, 16))
                        .map(Double::valueOf).collect(Collectors.toList());
            } else {
                originalValues = words[0].split("\\.");
                values = Stream.of(originalValues).map(Double::parseDouble).collect(Collectors.toList());
            }
            ConfigGraphNode currentNode = configGraphNodeMap.get(registerNodeResult.getNodeIndex());
            // Values are compared only when the part count equals the threshold count, and the
            // i-th part is paired with the i-th threshold. A four-part address against one
            // threshold is therefore skipped.
            if (originalValues.length == currentNode.getThresholds().size()) {
                for (int i = 0; i < currentNode.getThresholds().size(); i++) {
                    double preCorrectValue = values.get(i);
                    ConfigGraphNodeThreshold threshold = currentNode.getThresholds().get(i);
                    double lowerThreshold = threshold.getLowerThreshold();
                    double upperThreshold = threshold.getUpperThreshold();

                    // 判断是否异常
                    boolean isValueAnomalous = lowerThreshold != 0.0 && upperThreshold != 0.0
                            && (preCorrectValue > upperThreshold || preCorrectValue < lowerThreshold);
                    if (isValueAnomalous) {
                        String preCorrectValueStr = processPreCorrectValueStr(isIpv6, preCorrectValue);
                        AnomalousValue anomalousValue = new AnomalousValue();
                        anomalousValue.setValue(preCorrectValueStr);
                        anomalousValue.setMaxThreshold(upperThreshold);
                        anomalousValue.setMinThreshold(lowerThreshold);
                        anomalousValues.add(anomalousValue);
                    }
                }
            }
        }

        // Removes the first word and one separating space, so "a b c" becomes "b c". The next
        // level searches the sub-nodes of the node that was just matched.
        if (CommonDataProcessor.canContinueRecursion(words, registerNodeResult.getNodeIndex(), configGraphNodeMap)) {
            String newConfigLine = configLine.substring(words[0].length() + 1);
            correctValueAnomalyPerLine(configGraphNodeMap.get(registerNodeResult.getNodeIndex()),
                    newConfigLine, anomalousValues);
        }
    }

    /**
     * For IPv6 the hex text and the decimal value are both shown, so 255.0 becomes "ff (hex) >>>>>
     * 255.0 (dec)". Any other value becomes "150.0 (dec)".
     */
    private String processPreCorrectValueStr(boolean isIpv6, double preCorrectValue) {
        String preCorrectValueStr;
        if (isIpv6) {
            preCorrectValueStr = String.format(Locale.ENGLISH,
                    "%s (hex) >>>>> %s (dec)", Integer.toHexString((int) preCorrectValue), preCorrectValue);
        } else {
            preCorrectValueStr = String.format(Locale.ENGLISH, "%s (dec)", preCorrectValue);
        }
        return preCorrectValueStr;
    }

    /**
     * True only when the word matched an existing child and that child's type is not FUNCTION.
     */
    private boolean isExistingNonFuncNode(ConfigGraphNode newNode, RegisterNodeResult registerNodeResult) {
        return !registerNodeResult.isNewNode() && !newNode.getNodeType().equals(ConfigNodeType.FUNCTION.getType());
    }

    /**
     * Only blocks whose feature sequence has a template hot rate below 2 are checked, so common
     * configurations are accepted as they are. An item is kept only when its similarity is
     * strictly between the configured minimum and 1.0, so a block identical to its best template
     * is not reported.
     */
    private void calcFuncAnomalyInfo(DeviceConfigAnomalyInfo anomalyInfo, List<String> configBlock,
                                            String rootNodeIndex, List<String> featureNodeList) {
        // 查找特征序列对应模板的热度
        FindTemplateResult findTemplateResult = configGraphNodeMap.get(rootNodeIndex)
                .findTemplateHotRateByNodeIds(featureNodeList);

        // 冷门功能：进行模板纠错
        if (findTemplateResult.getHotRate() < 2) {
            DeviceConfigAnomalyItem anomalyItem = correctFuncAnomaly(configGraphNodeMap.get(rootNodeIndex),
                    featureNodeList, findTemplateResult.getTemplateIndex());
            if (anomalyItem.getFuncAnomalyContent() == null) {
                return;
            }
            double templateSimilarity = anomalyItem.getFuncAnomalyContent().getTemplateSimilarity();
            if (templateSimilarity > hyperParam.getSimilarityMinThreshold() && templateSimilarity < 1.0) {
                anomalyItem.setAnomalousConfigBlock(CommonDataProcessor.strList2Str(configBlock));
                anomalyInfo.getConfigAnomalyItems().add(anomalyItem);
            }
        }
    }

    /**
     * Picks the template with the fewest differing nodes. The diff map is a TreeMap and the sort
     * is stable, so ties go to the lowest template index. If there are no templates, or the best
     * count reaches errorMaxThreshold, the item is returned without function content and the
     * caller drops it.
     */
    private DeviceConfigAnomalyItem correctFuncAnomaly(ConfigGraphNode configGraphNode, List<String> preCorrectNodeIds,
                                                              int preCorrectTemplateIndex) {
        // 功能节点的典型配置
        List<ConfigGraphTemplate> templates = configGraphNode.getTemplates();

        // 统计：所有典型配置与待纠错配置之间的差异节点数
        Map<Integer, Integer> templateDiffNodeNumMap = calcTemplateDiffNodeNum(preCorrectNodeIds,
                preCorrectTemplateIndex, templates);

        // 最小差异节点数的典型配置
        List<Map.Entry<Integer, Integer>> sortedTemplateDiffNodeNumList = templateDiffNodeNumMap.entrySet().stream()
                .sorted(Map.Entry.comparingByValue()).collect(Collectors.toList());
        DeviceConfigAnomalyItem anomalyItem = new DeviceConfigAnomalyItem(ConfigAnomalyType.FUNC);
        if (CollectionUtils.isEmpty(sortedTemplateDiffNodeNumList)) {
            return anomalyItem;
        }
        int mostSimilarTemplateIndex = sortedTemplateDiffNodeNumList.get(0).getKey();
        if (templateDiffNodeNumMap.get(mostSimilarTemplateIndex) >= hyperParam.getErrorMaxThreshold()) {
            return anomalyItem;
        }
        // The best template's nodes drive both the redundant and missing line lists and the
        // similarity score. The similarity is computed from the diff count together with the sizes
        // of both node lists.
        List<String> mostSimilarNodeIds = templates.get(mostSimilarTemplateIndex).getNodeIds();

        // 待纠错配置 和 最相似典型配置：计算异常节点信息
        FuncAnomalyContent anomalyContent = calcFuncAnomalyContent(preCorrectNodeIds, mostSimilarNodeIds);

        // 计算模板相似度
        double templateSimilarity = CommonDataProcessor.calcTemplateSimilarity(
                templateDiffNodeNumMap.get(mostSimilarTemplateIndex),
                preCorrectNodeIds.size(), mostSimilarNodeIds.size());

        // 补充功能异常其他信息
        ConfigGraphTemplate mostSimilarTemplate = configGraphNode.getTemplates().get(mostSimilarTemplateIndex);
        CommonDataProcessor.complementAnomalyMinorContent(anomalyContent, templateSimilarity, mostSimilarTemplate);

        anomalyItem.setFuncAnomalyContent(anomalyContent);
        return anomalyItem;
    }

    private Map<Integer, Integer> calcTemplateDiffNodeNum(List<String> preCorrectNodeIds, int preCorrectTemplateIndex,
                                                                 List<ConfigGraphTemplate> templates) {
        // Templates whose hot rate is below the minimum, and the template the block itself
        // matched, get errorMaxThreshold as their count. Since correctFuncAnomaly rejects counts
        // at or above that limit, these templates can never be chosen.
        Map<Integer, Integer> templateDiffNodeNumMap = new TreeMap<>();
        // 遍历所有模板
        for (int templateIndex = 0; templateIndex < templates.size(); templateIndex++) {
            // 非高频、待纠错行 所在的模板，跳过，并错误节点计数上限
            boolean isNoisyTemplate = templates.get(templateIndex).getTemplateHotRate()
                    < hyperParam.getHotRateMinThreshold() || templateIndex == preCorrectTemplateIndex;
            if (isNoisyTemplate) {
                templateDiffNodeNumMap.put(templateIndex, hyperParam.getErrorMaxThreshold());
                continue;
            }

            List<String> templateNodeIds = templates.get(templateIndex).getNodeIds();

            // 计数：待纠错特征序列 和 当前模板：不一致节点
            Map<String, Integer> nodeCountMap = countNodeDiff(preCorrectNodeIds, templateNodeIds);

            // 统计：待纠错特征序列 和 当前模板：不一致节点 个数
            templateDiffNodeNumMap.put(templateIndex, CommonDataProcessor.calculateAbsSum(nodeCountMap.values()));
        }
        return templateDiffNodeNumMap;
    }

    /**
     * 计数：待纠错特征序列 和 当前模板：不一致节点.
     */
    private Map<String, Integer> countNodeDiff(List<String> preCorrectNodeIds, List<String> templateNodeIds) {
        // Adds 1 for each occurrence in the block's sequence and subtracts 1 for each occurrence
        // in the template. For the block [A, B, B] and the template [A, C], this gives A=0, B=2
        // and C=-1. Positive means extra in the block, negative means missing, and zero means
        // matched.
        Map<String, Integer> nodeCountMap = new HashMap<>(Math.max(preCorrectNodeIds.size(), templateNodeIds.size()));
        for (String preCorrectNodeId: preCorrectNodeIds) {
            nodeCountMap.compute(preCorrectNodeId, (nodeId, count) -> count == null ? 1 : count + 1);
        }
        for (String templateNodeId: templateNodeIds) {
            nodeCountMap.compute(templateNodeId, (nodeId, count) -> count == null ? -1 : count - 1);
        }

        return nodeCountMap;
    }

    private FuncAnomalyContent calcFuncAnomalyContent(List<String> preCorrectNodeIds, List<String> mostSimilarNodes) {
        // The same count map is passed to both line builds and to clearNodeCount while lines are
        // assembled. Redundant lines are therefore built first, from the counts as they were first
        // computed.
        Map<String, Integer> nodeCountMap = countNodeDiff(preCorrectNodeIds, mostSimilarNodes);

        // 多余行
        List<String> redundantConfigLines = calcAnomalousConfigLines(diffNodeNum -> diffNodeNum > 0,
                preCorrectNodeIds, nodeCountMap);

        // 缺失行
        List<String> missingConfigLines = calcAnomalousConfigLines(diffNodeNum -> diffNodeNum < 0,
                mostSimilarNodes, nodeCountMap);

        return new FuncAnomalyContent(redundantConfigLines, missingConfigLines);
    }

    private List<String> calcAnomalousConfigLines(Predicate<Integer> anomalyPred, List<String> nodeIds,
                                                         Map<String, Integer> nodeCountMap) {
        // For each node whose count passes the predicate, one pattern line is built. The forward
        // walk prepends the path up to the root, the backward walk appends a path down through
        // children that also pass, and the result is trimmed.
        List<String> anomalousConfigLines = new ArrayList<>();
        for (String nodeId : nodeIds) {
            if (anomalyPred.test(nodeCountMap.get(nodeId))) {
                StringBuilder anomalousConfigLine = new StringBuilder("");
                buildConfigLineForward(anomalyPred, nodeCountMap, nodeId, anomalousConfigLine);
                buildConfigLineBackward(anomalyPred, nodeCountMap, nodeId, anomalousConfigLine);
                anomalousConfigLines.add(anomalousConfigLine.toString().trim());
            }
        }

        return anomalousConfigLines;
    }

    private void buildConfigLineForward(Predicate<Integer> anomalyPred, Map<String, Integer> nodeCountMap,
                                        String nodeId, StringBuilder anomalousConfigLine) {
        String currentNodeId = nodeId;
        // The walk includes the starting node and stops before the root. For a chain root → ip →
        // address → value node, starting at the value node gives " ip address .+".
        while (!configGraphNodeMap.get(currentNodeId).isRoot()) {
            buildConfigLineNodeNameForward(anomalousConfigLine, currentNodeId);

            // 当前节点匹配：清除本子树的 不一致节点计数
            if (anomalyPred.test(nodeCountMap.get(currentNodeId))) {
                CommonDataProcessor.clearNodeCount(nodeCountMap, currentNodeId);
            }

            currentNodeId = configGraphNodeMap.get(currentNodeId).getFatherNodeId();
        }
    }

    private void buildConfigLineBackward(Predicate<Integer> anomalyPred, Map<String, Integer> nodeCountMap,
                                         String nodeId, StringBuilder anomalousConfigLine) {
        String currentNodeId = nodeId;
        // A null sub-node map is treated as empty, which ends the walk. The starting node is not
        // appended here because the forward walk already added it.
        while (Optional.ofNullable(configGraphNodeMap.get(currentNodeId).getSubNodesIndexMap())
                .orElse(new ConcurrentHashMap<>(0)).size() != 0) {
            List<String> currentSubNodes = new ArrayList<>(Optional.ofNullable(configGraphNodeMap.get(currentNodeId)
                    .getSubNodesIndexMap()).orElse(new ConcurrentHashMap<>(0)).values());
            // Ids are sorted in reverse string order, and each passing child overwrites
            // currentNodeId. The child finally chosen is therefore the passing one with the
            // smallest id in natural string order, where "10" sorts before "9".
            currentSubNodes.sort(Collections.reverseOrder());

            boolean isAllSubNodesCorrect = true;
            for (String subNodeId : currentSubNodes) {
                if (anomalyPred.test(nodeCountMap.getOrDefault(subNodeId, 0))) {
                    currentNodeId = subNodeId;
                    isAllSubNodesCorrect = false;
                }
            }
            // When a passing child exists it is appended and the walk goes down into it. Otherwise
            // the line ends with ".*" to stand for any children, for example " ip address .+ .*".
            if (!isAllSubNodesCorrect) {
                buildConfigLineNodeNameBackward(anomalousConfigLine, currentNodeId);

                // 当前节点匹配：清除本子树的 不一致节点计数
                if (anomalyPred.test(nodeCountMap.get(currentNodeId))) {
                    CommonDataProcessor.clearNodeCount(nodeCountMap, currentNodeId);
                }
            } else {
                boolean hasSubNodes = CollectionUtils.isNotEmpty(currentSubNodes);
                if (hasSubNodes) {
                    anomalousConfigLine.append(".*");
                }
                break;
            }
        }
    }

    /**
     * Function nodes contribute their name and all other nodes contribute the wildcard ".+". Each
     * token is inserted at the front with a leading space, building the line from the leaf up
     * toward the root.
     */
    private void buildConfigLineNodeNameForward(StringBuilder anomalousConfigLine, String currentNodeId) {
        if (configGraphNodeMap.get(currentNodeId).getNodeType().equals(ConfigNodeType.FUNCTION.getType())) {
            anomalousConfigLine.insert(0, configGraphNodeMap.get(currentNodeId).getNodeName()).insert(0, " ");
        } else {
            anomalousConfigLine.insert(0, ".+").insert(0, " ");
        }
    }

    /**
     * Same tokens as the forward builder, but appended at the end, so the line grows from the
     * starting node toward the leaves.
     */
    private void buildConfigLineNodeNameBackward(StringBuilder anomalousConfigLine, String currentNodeId) {
        if (configGraphNodeMap.get(currentNodeId).getNodeType().equals(ConfigNodeType.FUNCTION.getType())) {
            anomalousConfigLine.append(" ").append(configGraphNodeMap.get(currentNodeId).getNodeName());
        } else {
            anomalousConfigLine.append(" ").append(".+");
        }
    }
}

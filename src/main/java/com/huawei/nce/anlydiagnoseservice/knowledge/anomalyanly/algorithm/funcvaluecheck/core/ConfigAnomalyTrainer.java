/*
 * Builds a configuration graph model from device configuration blocks and writes it out.
 * trainConfigNodes turns each block's first line into a root node and each later line into a chain
 * of sub nodes, counting repeats as hot rate and keeping the raw words of non-function nodes.
 * trainConfidenceIntervals turns those raw values into numeric columns and sets per-column bounds.
 * trainTemplates matches each block's feature nodes to templates under its root. saveModel writes
 * the graph and resets all state. The node map, root index map and index counter are shared by
 * every phase, and trainTemplates throws on a root that trainConfigNodes has not registered first.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core.dataprocessor.CommonDataProcessor;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common.AnomalyAnlyException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader.DeviceConfigLoader;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.writer.KnowledgeModelWriter;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraph;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNode;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNodeThreshold;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphTemplate;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigNodeType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FindTemplateResult;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.RegisterNodeResult;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 设备配置异常知识模型训练
 */
@Component
public class ConfigAnomalyTrainer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigAnomalyTrainer.class);

    @Autowired
    private FileOperService fileOperService;

    @Autowired
    private KnowledgeModelWriter knowledgeWriter;

    /**
     * 图模型节点Map [K: Index, V: Node]
     */
    private ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap;

    /**
     * 根节点索引[K: rootNodeName, V: rootNodeIndex]
     */
    private volatile ConcurrentHashMap<String, String> rootNodesIndexMap;

    /**
     * 创建新Index时使用,每当新建一个Index值加一
     */
    private AtomicInteger availableNodeIndex;


    /**
     * Creating the maps and counter here means the first training call finds them ready without
     * any separate setup step.
     */
    public ConfigAnomalyTrainer() {
        initModel();
    }

    /**
     * 初始化知识模型参数
     */
    private void initModel() {
        // The index counter restarts at zero on every reset, so index values repeat from one saved
        // model to the next.
        availableNodeIndex = new AtomicInteger(0);
        configGraphNodeMap = new ConcurrentHashMap<>();
        rootNodesIndexMap = new ConcurrentHashMap<>();
    }

    /**
     * 训练并存储图模型结点
     *
     * @param deviceId 设备Id
     * @throws ServiceException if error occurs
     */
    public void trainConfigNodes(String deviceId) throws ServiceException {
        // 加载配置
        List<List<String>> configBlocks = new DeviceConfigLoader().load(fileOperService, deviceId);
        for (List<String> configBlock : configBlocks) {
            // An empty block is skipped because its first line is needed as the root line.
            if (CollectionUtils.isEmpty(configBlock)) {
                continue;
            }
            // 处理根节点
            String rootNodeName = CommonDataProcessor.getRootNodeName(configBlock.get(0));
            // With no root name the whole block is dropped, including its later lines, since they
            // have no parent to attach to.
            if (StringUtils.isEmpty(rootNodeName)) {
                continue;
            }
            // Roots draw their index from the same counter as sub nodes, so both can be keys in
            // the one node map.
            RegisterNodeResult registerRootNodeResult = CommonDataProcessor.registerNodeIndex(rootNodeName,
                rootNodesIndexMap, availableNodeIndex);
            String rootNodeIndex = registerRootNodeResult.getNodeIndex();
            fillRootNodeInfo(rootNodeName, registerRootNodeResult, rootNodeIndex);

            // A one-line block only adds or reheats its root.
            if (configBlock.size() == 1) {
                continue;
            }
            // 添加子节点
            for (int lineIndex = 1; lineIndex < configBlock.size(); lineIndex++) {
                // Each later line starts again directly under the root, so lines of a block do not
                // nest under one another.
                appendSubNode(rootNodeIndex, configBlock.get(lineIndex));
            }
        }
    }

    /**
     * 填充根节点信息
     *
     * @param rootNodeName rootNodeName
     * @param registerRootNodeResult Register result
     * @param rootNodeIndex rootNodeIndex
     */
    private void fillRootNodeInfo(String rootNodeName, RegisterNodeResult registerRootNodeResult, String rootNodeIndex) {
        // A root index that is already registered must already have a node entry, because only
        // this method creates root nodes.
        if (registerRootNodeResult.isNewNode()) {
            ConfigGraphNode newNode = new ConfigGraphNode();
            newNode.setRoot(true);
            newNode.setNodeName(rootNodeName);
            newNode.setNodeId(String.valueOf(rootNodeIndex));
            configGraphNodeMap.put(String.valueOf(rootNodeIndex), newNode);
        } else {
            configGraphNodeMap.get(String.valueOf(rootNodeIndex)).increaseHotRate();
        }
    }

    /**
     * 添加子节点
     *
     * @param parentNodeIndex 父节点索引
     * @param configLine 配置行
     */
    private void appendSubNode(String parentNodeIndex, String configLine) {
        // The line is split on single spaces; only the first word becomes a node here, and the
        // rest is handled by recursion below.
        String[] words = configLine.trim().split(" ");
        // An invalid first word stops the rest of the line too, since the recursion never runs.
        if (!CommonDataProcessor.isFirstWordValid(words[0])) {
            return;
        }
        ConfigGraphNode newNode = new ConfigGraphNode();
        BeanUtils.copyProperties(CommonDataProcessor.getNodeNameAndType(words[0]), newNode);
        // The name is looked up in the parent's own sub-node map, so the same word under two
        // different parents gets two different nodes.
        RegisterNodeResult registerNodeResult = CommonDataProcessor.registerNodeIndex(newNode.getNodeName(),
            configGraphNodeMap.get(parentNodeIndex).getSubNodesIndexMap(), availableNodeIndex);
        String nodeIndex = registerNodeResult.getNodeIndex();
        // When the node already exists, newNode is discarded except for its type, which the check
        // below still reads.
        if (registerNodeResult.isNewNode()) {
            newNode.setRoot(false);
            newNode.setNodeId(nodeIndex);
            newNode.setFatherNodeId(parentNodeIndex);
            configGraphNodeMap.put(nodeIndex, newNode);
        } else {
            configGraphNodeMap.get(nodeIndex).increaseHotRate();
        }
        // Only non-function nodes keep the raw word, and these values later become rows of the
        // value matrix.
        if (!newNode.getNodeType().equals(ConfigNodeType.FUNCTION.getType())) {
            configGraphNodeMap.get(nodeIndex).addOriginValue(words[0]);
        }

        // The remainder after the first word and one space becomes a child of this node; for
        // example "a b c" gives a under the parent, b under a and c under b.
        if (words.length > 1) {
            String newConfigLine = configLine.trim().substring(words[0].length() + 1);
            appendSubNode(nodeIndex, newConfigLine);
        }
    }

    /**
     * 训练配置特征节点的置信区间
     */
    public void trainConfidenceIntervals() {
        for (ConfigGraphNode node : configGraphNodeMap.values()) {
            // A node is flagged when it has more than 5 children and the children outnumber half
            // its hot rate; 6 children pass at hot rate 10 (6 > 5) but not at hot rate 12 (6 > 6
            // is false).
            boolean isNodeNeedSetStopFlag = node.getSubNodesIndexMap().size() > 5 &&
                node.getSubNodesIndexMap().size() > node.getHotRate() * 0.5;
            if (isNodeNeedSetStopFlag) {
                node.setStopFlag(true);
            }
            // 不需要阈值学习的type类型
            boolean isNeedToCalcThresholds = !ConfigNodeType.FUNCTION.getType().equals(node.getNodeType()) &&
                node.getHotRate() > 10;
            if (isNeedToCalcThresholds) {
                // There is one row per raw value and one column per threshold entry of the node.
                double[][] originValueMatrix = new double[node.getOriginValues().size()][node.getThresholds().size()];
                initOriginValueMatrix(node, originValueMatrix);
                // Rows filled with NaN by initOriginValueMatrix are removed here, so only complete
                // rows reach the statistics.
                originValueMatrix = Stream.of(originValueMatrix)
                    .filter(row -> Arrays.stream(row).noneMatch(Double::isNaN))
                    .toArray(double[][]::new);

                // 计算置信区间
                if (originValueMatrix.length > 0) {
                    calcNodeThresholds(node, originValueMatrix);
                }
            }
        }
    }

    /**
     * 计算结点中配置项置信区间边界
     *
     * @param node 结点信息
     * @param originValueMatrix 配置原值矩阵
     */
    private void calcNodeThresholds(ConfigGraphNode node, double[][] originValueMatrix) {
        for (int i = 0; i < node.getThresholds().size(); i++) {
            double mean = calcMean(originValueMatrix, i);
            double stdDev = calcStdDev(originValueMatrix, i);
            int anomalyCount = 0;
            for (double[] values : originValueMatrix) {
                // Each column counts the rows that lie more than three standard deviations from
                // that column's mean.
                boolean isValueCrossingThreshold = Math.abs(mean - values[i]) > stdDev * 3;
                if (isValueCrossingThreshold) {
                    anomalyCount++;
                }
            }
            // With fewer than 3 such rows the bounds become mean plus and minus 8 standard
            // deviations, e.g. mean 100 and deviation 2 give 84 to 116; otherwise that column
            // keeps its earlier bounds.
            if (anomalyCount < 3) {
                node.getThresholds().get(i).setUpperThreshold(mean + stdDev * 8);
                node.getThresholds().get(i).setLowerThreshold(mean - stdDev * 8);
            }
        }
    }

    /**
     * 初始化配置原值矩阵
     *
     * @param node 结点信息
     * @param originValueMatrix 需要填充的配置值矩阵
     */
    private void initOriginValueMatrix(ConfigGraphNode node, double[][] originValueMatrix) {
        for (int i = 0; i < node.getOriginValues().size(); i++) {
            String originValue = node.getOriginValues().get(i);
            List<Double> values;
            if (CommonDataProcessor.isIpv6(originValue)) {
                values = Stream.of(CommonDataProcessor.restoreIpv6Values(originValue))
                    .map(hexNum -> Integer.parseInt(hexNum, 16))
                    .map(Double::valueOf)
                    .collect(Collectors.toList());
            } else {
                values = Stream.of(originValue.split("\\."))
                    .map(Double::parseDouble)
                    .collect(Collectors.toList());
            }
            // Rows whose part count differs from the threshold count are not filled. They are marked
            // with NaN so they can be left out of the mean and deviation.
            if (values.size() == node.getThresholds().size()) {
                for (int j = 0; j < node.getThresholds().size(); j++) {
                    originValueMatrix[i][j] = values.get(j);
                }
            } else {
                Arrays.fill(originValueMatrix[i], Double.NaN);
            }
        }
    }

    /**
     * 计算距离平均值
     *
     * @param matrix 矩阵
     * @param column 离平均值的列数
     * @return 平均值
     */
    private double calcMean(double[][] matrix, int column) {
        // Callers pass only matrices with at least one row.
        double sum = 0;
        for (double[] values : matrix) {
            sum += values[column];
        }
        return sum / matrix.length;
    }

    /**
     * 计算距离标准差
     *
     * @param matrix 矩阵
     * @param column 离标准差的列数
     * @return 标准差
     */
    private double calcStdDev(double[][] matrix, int column) {
        // This is the population deviation (divided by n): the values 1 and 3 give mean 2,
        // variance (1 + 1) / 2 = 1 and deviation 1.
        double mean = calcMean(matrix, column);
        double result = 0.0;
        for (double[] values : matrix) {
            result += Math.pow((values[column] - mean), 2);
        }
        return Math.sqrt(result / matrix.length);
    }

    /**
     * 训练并存储图模型配置项模板
     *
     * @param deviceId 设备Id
     * @throws ServiceException if error occurs
     */
    public void trainTemplates(String deviceId) throws ServiceException {
        // 加载配置
        List<List<String>> configBlocks = new DeviceConfigLoader().load(fileOperService, deviceId);
        // The device configuration is loaded again, and blocks are skipped by the same rules as in
        // trainConfigNodes.
        for (List<String> configBlock : configBlocks) {
            if (CollectionUtils.isEmpty(configBlock)) {
                continue;
            }
            // 处理根节点
            String rootNodeName = CommonDataProcessor.getRootNodeName(configBlock.get(0));
            if (StringUtils.isEmpty(rootNodeName)) {
                continue;
            }
            RegisterNodeResult registerRootNodeResult = CommonDataProcessor.registerNodeIndex(rootNodeName,
                rootNodesIndexMap, availableNodeIndex);
            // A root unseen in node training aborts the whole run with an exception, but template
            // changes from earlier blocks remain in memory.
            if (registerRootNodeResult.isNewNode()) {
                // 此时由于第一阶段已经完成，不可能出现新的根节点，只可能是数据集有问题
                LOGGER.error("Data set error.please check whether device configs have changed.");
                throw new AnomalyAnlyException("Data set error.please check whether device configs have changed.");
            }
            String rootNodeIndex = registerRootNodeResult.getNodeIndex();
            // The feature nodes are found by walking the block from the root at depth 0, using the
            // shared node map and counter.
            List<String> featureNodes = CommonDataProcessor.learnFeatureNodes(configBlock, rootNodeIndex, 0,
                configGraphNodeMap, availableNodeIndex);
            if (CollectionUtils.isEmpty(featureNodes)) {
                continue;
            }
            FindTemplateResult findTemplateResult = configGraphNodeMap.get(rootNodeIndex)
                .findTemplateHotRateByNodeIds(featureNodes);
            // fillTemplateInfo treats an index of -1 as no matching template.
            int templateIndex = findTemplateResult.getTemplateIndex();
            fillTemplateInfo(configBlock, rootNodeIndex, featureNodes, templateIndex);
        }
    }

    /**
     * 填充配置块信息
     *
     * @param configBlock 配置块
     * @param rootNodeIndex 根节点索引
     * @param featureNodes 特征节点
     * @param templateIndex 模板索引
     */
    private void fillTemplateInfo(List<String> configBlock, String rootNodeIndex, List<String> featureNodes, int templateIndex) {
        if (templateIndex == -1) {
            // 需要新增模板
            String templateContent = CommonDataProcessor.strList2Str(configBlock)
                .replaceAll("([#=^%$@/\\\\*@&}{\\[\\]])", "");
            ConfigGraphTemplate newTemplate = new ConfigGraphTemplate();
            newTemplate.setNodeIds(featureNodes);
            newTemplate.setTemplateContent(templateContent);
            // The new template is added to the root node's template list, and a later block with
            // the same feature nodes then raises its hot rate.
            configGraphNodeMap.get(rootNodeIndex).getTemplates().add(newTemplate);
        } else {
            // 增加模板热度
            configGraphNodeMap.get(rootNodeIndex).getTemplates().get(templateIndex).increaseHotRate();
        }
    }

    /**
     * 存入图模型
     */
    public void saveModel() {
        // The node values are copied into a list, and the graph receives that list together with
        // the root index map.
        List<ConfigGraphNode> configGraphNodes = new ArrayList<>(configGraphNodeMap.values());
        ConfigGraph configGraph = new ConfigGraph(configGraphNodes, rootNodesIndexMap);
        knowledgeWriter.write(configGraph);
        // The reset runs only after the write returns, so if the write throws, the trained state
        // is kept in memory.
        initModel();
    }

}

/*
 * Static helpers that turn device configuration blocks into a graph of counted nodes.
 * getRootNodeName picks a root key for a block's first line from an ordered regex table.
 * learnFeatureNodes then walks every following line word by word, classifying each word and
 * hanging it under the previous word's node in the shared configGraphNodeMap, with new ids drawn
 * from one shared AtomicInteger. Along the way it collects the ids of nodes whose hot rate is
 * above a threshold. The remaining helpers score template similarity, read the sysname and expand
 * IPv6 values.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.funcvaluecheck.core.dataprocessor;

import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNode;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphNodeThreshold;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraphTemplate;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigNodeType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FuncAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.LearnFeatureNodesPerLineParam;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.RegisterNodeResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class CommonDataProcessor {
    // 根节点名在作为index时不能带空格
    private static final Map<String, Function<String[], String>> ROOT_NODE_NAME_MAP = new LinkedHashMap<>();

    static {
        ROOT_NODE_NAME_MAP.put("^(bfd|diffserv).*", (Function<String[], String>) words -> words[0]);
        // Bare "interface" lines and those naming Null0 or containing "back" get "", the same
        // value as a line that matches no rule.
        ROOT_NODE_NAME_MAP.put("^(interface)( .*(Null0|back).*)?", (Function<String[], String>) words -> "");
        ROOT_NODE_NAME_MAP.put("^(interface) .*Serial.*", (Function<String[], String>) words -> words[0] + "-Serial");
        ROOT_NODE_NAME_MAP.put("^(interface) .*Tunnel.*", (Function<String[], String>) words -> words[0] + "-Tunnel");
        ROOT_NODE_NAME_MAP.put("^(interface) .*Trunk.*\\..*", (Function<String[], String>) words -> words[0] + "-trunk-sub");
        ROOT_NODE_NAME_MAP.put("^(interface) .*Trunk.*", (Function<String[], String>) words -> words[0] + "-trunk-main");
        ROOT_NODE_NAME_MAP.put("^(interface) .*\\..*", (Function<String[], String>) words -> words[0] + "-sub");
        ROOT_NODE_NAME_MAP.put("^(interface) .*/.*", (Function<String[], String>) words -> words[0] + "-main");
        ROOT_NODE_NAME_MAP.put("^(interface) .*(Vbdif).*", (Function<String[], String>) words -> words[0] + "-Vbdif");
        // Words are joined without a space, so "ospf 1" gives "ospf1"; the line needs at least two
        // words or words[1] is out of range.
        ROOT_NODE_NAME_MAP.put("^(ospf|bgp|isis|vsi|qos-profile|l2tp-group).*", (Function<String[], String>) words -> words[0] + words[1]);
        // Needs three words: "ip pool p1" gives "ippoolp1".
        ROOT_NODE_NAME_MAP.put("^(ip vpn-instance|radius-server group|hwtacacs-server template|ip pool).*", (Function<String[], String>) words -> words[0] + words[1] + words[2]);
    }

    private CommonDataProcessor() {

    }

    /**
     * 获取当前配置的根节点名称
     *
     * @param firstLine 配置块第一行的全部信息
     * @return 根节点名称
     */
    public static String getRootNodeName(String firstLine) {
        String trimmedLine = firstLine.trim();
        // Patterns are tested against the whole trimmed line; words is only used to build the
        // name.
        String[] words = trimmedLine.split(" ");
        for (Map.Entry<String, Function<String[], String>> entry : ROOT_NODE_NAME_MAP.entrySet()) {
            if (Pattern.matches(entry.getKey(), trimmedLine)) {
                return entry.getValue().apply(words);
            }
        }
        return "";
    }

    /**
     * 判断是否是为不重要的配置行的第一个单词
     *
     * @param firstWord 当前配置行的第一个单词
     * @return 返回true表示当前配置行是重要的，需要纳入判断范围，否则反之
     */
    public static boolean isFirstWordValid(String firstWord) {
        // Rejects the listed keywords, any word containing one of the special characters, and an
        // empty or single non-digit word; "undo" and "a" give false, "5" passes.
        if (Pattern.matches("^(description|shutdown|undo|dcn|statistic|#|.*~.*|.*!.*|.*&.*|.*\\^.*|.*%.*|.*#.*|.*\\$.*|.*@.*|.*_.*|.*\\\\.*|.*\\*.*|.*\".*|\\D?)$", firstWord)) {
            return false;
        }
        if (firstWord.contains(".")) {
            return isIpv4(firstWord);
        }
        return true;
    }

    /**
     * 判断字符串是否是ipv4地址，用于对配置行第一个单词的特判
     *
     * @param firstWord 当前配置行的第一个单词
     * @return 返回true表示当前配置行是ipv4类型
     */
    public static boolean isIpv4(String firstWord) {
        // Each octet is 0–255 written without leading zeros ("01" fails), and Pattern.matches
        // requires the whole word to match.
        return Pattern.matches("((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))", firstWord);
    }

    /**
     * 判断字符串是否是ipv6地址
     *
     * @param firstWord 当前配置行的第一个单词
     * @return 返回true表示是ipv6类型
     */
    public static boolean isIpv6(String firstWord) {
        // Accepts either eight full groups or a form compressed with "::", each optionally
        // followed by a "/prefix".
        return Pattern.matches("([a-fA-F0-9]{1,4}(:[a-fA-F0-9]{1,4}){7}([\\/]{1}[0-9]{1,3}){0,1}|[a-fA-F0-9]{1,4}(:[a-fA-F0-9]{1,4}){0,7}::[a-fA-F0-9]{0,4}(:[a-fA-F0-9]{1,4}){0,7})([\\/]{1}[0-9]{1,3}){0,1}", firstWord);
    }

    private static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Optional minus, digits and an optional fraction: "-3.5" matches, "3." does not.
        Pattern numberPattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        return numberPattern.matcher(str).matches();
    }

    public static String strList2Str(List<String> strList) {
        return String.join("\n", strList);
    }

    public static int calculateAbsSum(Collection<Integer> nums) {
        // For [-2, 3] the result is 5; an empty collection gives 0.
        return nums.stream().mapToInt(Math::abs).sum();
    }

    /**
     * 在指定父节点下新建子节点并添加，或者合并已存在的同名节点
     *
     * @param nodeName   需要新增的子节点名字
     * @param indexMap   子节点名称对应的子节点id映射
     * @param availableNodeIndex 节点可用index对应的原子整型
     * @return 新增的子节点id和是否执行了新建子节点
     */
    public static RegisterNodeResult registerNodeIndex(String nodeName, Map<String, String> indexMap, AtomicInteger availableNodeIndex) {
        RegisterNodeResult registerNodeResult = new RegisterNodeResult();
        // 对新创建的子节点注册id，首次出现的子节点则创建新条目并添加到子节点列表
        if (indexMap.containsKey(nodeName)) {
            registerNodeResult.setNewNode(false);
            registerNodeResult.setNodeIndex(indexMap.get(nodeName));
        } else {
            // incrementAndGet hands out the counter plus one (counter 4 gives id "5"), so ids stay
            // distinct across every map sharing this counter. The check and the put are separate
            // steps on the map.
            indexMap.put(nodeName, String.valueOf(availableNodeIndex.incrementAndGet()));
            registerNodeResult.setNewNode(true);
            registerNodeResult.setNodeIndex(indexMap.get(nodeName));
        }
        return registerNodeResult;
    }

    /**
     * 计算标准互知模板与对应样例的匹配分值
     *
     * @param templateDiffNodeNum 互知模板和样例块的差异节点数
     * @param preCorrectNodeSize  样例块节点数
     * @param mostSimilarNodeSize 互知模板节点数
     * @return 计算得到的匹配分值
     */
    public static double calcTemplateSimilarity(Integer templateDiffNodeNum, int preCorrectNodeSize, int mostSimilarNodeSize) {
        // With 3 differing nodes and sizes 5 and 7 the score is 1 - 3/12 = 0.75. If both sizes are
        // 0 the division is by 0.0 and gives a non-finite value instead of throwing.
        return 1 - templateDiffNodeNum / (1.0 * (preCorrectNodeSize + mostSimilarNodeSize));
    }

    public static ConfigGraphNode getNodeNameAndType(String word) {
        ConfigGraphNode newNode = new ConfigGraphNode();
        newNode.setNodeName(word);

        // Numbers, IPv6 and IPv4 words take the type name as their node name, so all such values
        // under one parent merge into a single child. The node gets one threshold per component: 1
        // for a number, 8 for IPv6, 4 for IPv4.
        if (isNumeric(newNode.getNodeName())) {
            newNode.setNodeName(ConfigNodeType.NUMBERS.name());
            newNode.setNodeType(ConfigNodeType.NUMBERS.getType());
            newNode.getThresholds().add(new ConfigGraphNodeThreshold());
        } else if (isIpv6(newNode.getNodeName())) {
            newNode.setNodeName(ConfigNodeType.IPV6.name());
            newNode.setNodeType(ConfigNodeType.IPV6.getType());
            for (int i = 0; i < 8; i++) {
                newNode.getThresholds().add(new ConfigGraphNodeThreshold());
            }
        } else if (newNode.getNodeName().contains(".") && isNumeric(newNode.getNodeName().split("\\.")[0])) {
            newNode.setNodeName(ConfigNodeType.IPV4.name());
            newNode.setNodeType(ConfigNodeType.IPV4.getType());
            for (int i = 0; i < 4; i++) {
                newNode.getThresholds().add(new ConfigGraphNodeThreshold());
            }
        } else {
            // Any other word keeps its own text as the node name.
            newNode.setNodeType(ConfigNodeType.FUNCTION.getType());
        }
        return newNode;
    }

    public static void clearNodeCount(Map<String, Integer> nodeCountMap, String currentNodeId) {
        nodeCountMap.put(currentNodeId, 0);
    }

    public static boolean isSysNameBlock(List<String> configBlock) {
        // An empty block makes get(0) throw.
        return configBlock.get(0).trim().startsWith("sysname");
    }

    public static void setDeviceName(DeviceConfigAnomalyInfo anomalyInfo, List<String> configBlock) {
        // Drops "sysname" and one following character: "sysname R1" gives "R1", while a bare
        // "sysname" makes substring throw.
        anomalyInfo.setDeviceName(configBlock.get(0).trim().substring("sysname".length() + 1));
    }

    public static void complementAnomalyMinorContent(FuncAnomalyContent anomalyContent, double templateSimilarity, ConfigGraphTemplate mostSimilarTemplate) {
        anomalyContent.setTemplateSimilarity(templateSimilarity);
        // Every "|" in the template content becomes a newline, the same line format strList2Str
        // produces.
        anomalyContent.setTemplateConfigBlock(mostSimilarTemplate.getTemplateContent().replaceAll("\\|", "\n"));
        anomalyContent.setTemplateHotRate(mostSimilarTemplate.getTemplateHotRate());
    }

    public static List<String> learnFeatureNodes(List<String> configBlock, String rootNodeIndex, double nodeHotRateMinThreshold, ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap, AtomicInteger availableNodeIndex) {
        List<String> featureNodeList = new ArrayList<>();
        // 递归添加非根节点的配置行
        for (int i = 1; i < configBlock.size(); i++) {
            String configLine = configBlock.get(i).trim();
            // Blank lines, and blocks whose root id has no node in the map, add nothing. The
            // returned list can hold the same id more than once.
            if (!"".equals(configLine) && configGraphNodeMap.get(rootNodeIndex) != null) {
                learnFeatureNodesPerLine(new LearnFeatureNodesPerLineParam(configGraphNodeMap.get(rootNodeIndex), configLine, nodeHotRateMinThreshold, configGraphNodeMap, availableNodeIndex), featureNodeList);
            }
        }
        return featureNodeList;
    }

    private static void learnFeatureNodesPerLine(LearnFeatureNodesPerLineParam param, List<String> featureNodeList) {
        // 如果配置行为空行则退出递归
        String configLine = param.getConfigLine();
        String[] words = configLine.trim().split(" ");
        // An invalid word ends the whole remaining line, not just that word.
        if (!isFirstWordValid(words[0])) {
            return;
        }
        // 初始化统计树节点对象，配置点名称和统计值
        ConfigGraphNode newNode = getNodeNameAndType(words[0]);
        // 挂载新节点，并递归下一命令参数
        ConfigGraphNode parentNode = param.getParentNode();
        AtomicInteger availableNodeIndex = param.getAvailableNodeIndex();
        // Children are keyed by their classified name under this parent, so repeating "ip" under
        // the same parent reuses one node.
        RegisterNodeResult registerNodeResult = CommonDataProcessor.registerNodeIndex(newNode.getNodeName(), parentNode.getSubNodesIndexMap(), availableNodeIndex);
        ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap = param.getConfigGraphNodeMap();
        // Only a newly registered node is stored; an existing one keeps its accumulated fields.
        if (registerNodeResult.isNewNode()) {
            newNode.setNodeId(registerNodeResult.getNodeIndex());
            newNode.setFatherNodeId(parentNode.getNodeId());
            newNode.setRoot(false);
            configGraphNodeMap.put(registerNodeResult.getNodeIndex(), newNode);
        }
        double nodeHotRateMinThreshold = param.getNodeHotRateMinThreshold();
        // The comparison is strict, so a hot rate equal to the threshold is not collected.
        if (configGraphNodeMap.get(registerNodeResult.getNodeIndex()).getHotRate() > nodeHotRateMinThreshold) {
            featureNodeList.add(configGraphNodeMap.get(registerNodeResult.getNodeIndex()).getNodeId());
        }
        if (canContinueRecursion(words, registerNodeResult.getNodeIndex(), configGraphNodeMap)) {
            String newConfigLine = configLine.substring(words[0].length() + 1);
            // 以当前节点为父节点，继续处理剩余的命令参数；被标记为终止节点的节点不再向下递归
            learnFeatureNodesPerLine(new LearnFeatureNodesPerLineParam(configGraphNodeMap.get(registerNodeResult.getNodeIndex()), newConfigLine, nodeHotRateMinThreshold, configGraphNodeMap, availableNodeIndex), featureNodeList);
        }
    }

    public static boolean canContinueRecursion(String[] words, String nodeIndex, ConcurrentHashMap<String, ConfigGraphNode> configGraphNodeMap) {
        // Stops at the line's last word or at a node whose stop flag is set.
        return words.length > 1 && !configGraphNodeMap.get(nodeIndex).isStopFlag();
    }

    public static ConcurrentMap<String, ConfigGraphNode> transferNodeList2Map(List<ConfigGraphNode> nodes) {
        // Collectors.toConcurrentMap throws IllegalStateException on duplicate node ids, and a
        // null id cannot be a key.
        return nodes.stream().collect(Collectors.toConcurrentMap(ConfigGraphNode::getNodeId, Function.identity()));
    }

    /**
     * 复原ipv6的原始值对应字段，其中不足8个的值用"0"填充
     *
     * @param originalValue 原始的ipv6值
     * @return 复原后的ipv6值
     */
    public static String[] restoreIpv6Values(String originalValue) {
        // 去掉"/"之后的掩码部分，再用"::"将地址分割为左右两部分。如果不包含"::"，则分割结果将是包含整个地址的数组
        String[] originalValueWithoutMask = originalValue.split("/", 2)[0].split("::", 2);
        // Example "2001:db8::1/64": the mask is cut off and the "::" split gives "2001:db8" and
        // "1", so the result is [2001, db8, 0, 0, 0, 0, 0, 1].
        String[] result = new String[8];
        // Pre-filling with "0" provides the groups that "::" leaves out.
        Arrays.fill(result, "0");
        // 将IPv6地址的两部分分割为字段数组，"::"在开头或结尾时对应部分只含空字段
        String[] leftOriginalValues = originalValueWithoutMask[0].split(":");
        String[] rightOriginalValues = new String[0];
        if (originalValueWithoutMask.length > 1) {
            rightOriginalValues = originalValueWithoutMask[1].split(":");
        }
        // 将左部和右部字段数组复制到结果数组中，并补齐中间的"0"
        System.arraycopy(leftOriginalValues, 0, result, 0, leftOriginalValues.length);
        // Right-side fields are aligned to the end of the array. More than eight fields in total
        // would overflow it and throw.
        System.arraycopy(rightOriginalValues, 0, result, 8 - rightOriginalValues.length, rightOriginalValues.length);
        // 将空值替换为"0"
        for (int i = 0; i < result.length; i++) {
            // A leading or trailing "::" leaves an empty field, as "".split(":") returns [""]; for
            // "::1" this turns slot 0 into "0".
            if (result[i].equals("")) {
                result[i] = "0";
            }
        }
        return result;
    }
}

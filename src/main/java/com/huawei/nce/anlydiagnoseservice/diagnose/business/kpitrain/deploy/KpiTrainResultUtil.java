/*
 * Builds KpiTrainSetAlgorithmDataInput objects for one device from two query results: algorithm
 * rows and fingerprint rows. buildDevResult queries both within one retention window and flattens
 * the returned arrays into rows. Each row's five identity fields are validated and turned into a
 * KpiIdentity key. Algorithm rows give one algorithm id per identity. Fingerprint rows give up to
 * five fingers per identity, each a list of indexed features, flattened into one list. Only
 * identities found in both maps, with a non-empty feature list and numeric chassis, slot and
 * module, become inputs.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.KpiTrainException;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.constant.KpiTrainConstant;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainFeature;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetAlgorithmDataInput;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 负责将druid中查询出的json转换为 List<KpiTrainSetAlgorithmDataInput>
 *
 */

final class KpiTrainResultUtil {

    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiTrainResultUtil.class);

    /**
     * JSON field names read from every result row.
     */
    private static final String KPI_ID = "kpiId";
    private static final String MODULE_ID = "moduleId";
    private static final String OBJECT_ID = "objectId";
    private static final String CHASSIS = "chassis";
    private static final String SLOT = "slot";
    private static final String ALGORITHM_ID = "algorithmId";

    /**
     * These caps limit each identity's finger count and each finger's feature count. They also fix
     * the index ranges, since finger n (counting from 0) starts its feature indexes at 1 + n*9.
     */
    private static final int MAX_FINGER_NUM_PER_KPI = 5;
    private static final int MAX_FEATURE_NUM_PER_FINGER = 9;
    /**
     * Fingerprint columns read from each row, in order. A column's position in this list (0 to 18)
     * becomes its featId, so reordering or inserting names changes the ids of every later column.
     * All 19 could be present, but a finger with more than 9 non-empty values is dropped.
     */
    private static final List<String> FINGERPRINT_COLUMN_NAMES = Arrays.asList("startTime", "endTime", "maxVal",
            "minVal", "mean", "std", "median", "maxAmp", "minAmp",
            "entropy", "Q1", "Q3", "form", "maxWeight", "minWeight",
            "minAbval", "hour", "day", "timeSeq");

    private KpiTrainResultUtil() {
    }

    /**
     * Throws on the first identity field that is missing or has empty text, so any row passing
     * here can be turned into a KpiIdentity without null checks.
     */
    private static void checkContainsKpiIdentity(JsonNode node) throws KpiTrainException {
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, KPI_ID);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, MODULE_ID);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, OBJECT_ID);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, CHASSIS);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, SLOT);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, KPI_ID);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, KPI_ID);
    }

    /**
     * An algorithm row must hold the identity fields plus a non-empty algorithmId.
     */
    private static void checkAlgoJson(JsonNode node) throws KpiTrainException {
        if (node == null) {
            throw new KpiTrainException("node is null");
        }
        checkContainsKpiIdentity(node);
        JsonNodeUtil.checkContainsNonEmptyTextVal(node, ALGORITHM_ID);
    }

    /**
     * Keeps one algorithm id per identity, and a later row with the same identity overwrites an
     * earlier one. Invalid rows are logged and skipped, so the rest of the batch is still used.
     * asInt yields 0 for text that does not parse as a number.
     */
    private static Map<KpiIdentity, Integer> parseAlgoResult(List<JsonNode> jsonNodes) {
        Map<KpiIdentity, Integer> result = new HashMap<>(16);
        for (JsonNode node : jsonNodes) {
            try {
                checkAlgoJson(node);
            } catch (KpiTrainException e) {
                LOGGER.error("illegal algo result {}, ignore it", node);
                continue;
            }
            KpiIdentity kpiIdentity = buildOneKpiIdentity(node);
            result.put(kpiIdentity, node.get(ALGORITHM_ID).asInt());
        }
        return result;
    }

    private static KpiTrainFeature buildOneFeature(int idx, int featId, String val) {
        KpiTrainFeature feature = new KpiTrainFeature();
        feature.setFeatIndex(idx);
        feature.setFeatId(featId);
        feature.setFeatVal(val);
        return feature;
    }

    /**
     * Fingerprint rows need only the identity fields; their feature columns are optional and are
     * filtered when the finger is built.
     */
    private static void checkFingerJson(JsonNode node) throws KpiTrainException {
        if (node == null) {
            throw new KpiTrainException("node is null");
        }
        checkContainsKpiIdentity(node);
    }

    /**
     * Only columns with usable values produce features. These get consecutive indexes, while
     * featId keeps the column's list position. Example: startIdx 10 with only maxVal and mean
     * present yields (index 10, featId 2) and (index 11, featId 4).
     */
    private static List<KpiTrainFeature> createOneFinger(JsonNode node, int startIdx) {
        int idx = startIdx;
        List<KpiTrainFeature> finger = new LinkedList<>();
        for (String name : FINGERPRINT_COLUMN_NAMES) {
            if (JsonNodeUtil.containsNonEmptyVal(node, name)) {
                String featureValStr = node.get(name).asText();
                int featId = FINGERPRINT_COLUMN_NAMES.indexOf(name);
                finger.add(buildOneFeature(idx++, featId, featureValStr));
            }
        }
        return finger;
    }

    private static KpiIdentity buildOneKpiIdentity(JsonNode node) {
        return new KpiIdentity(node.get(KPI_ID).asText(), node.get(MODULE_ID).asText(),
                node.get(OBJECT_ID).asText(), node.get(CHASSIS).asText(), node.get(SLOT).asText());
    }

    /**
     * Concatenates each identity's fingers into one feature list, in the order the fingers were
     * added.
     */
    private static Map<KpiIdentity, List<KpiTrainFeature>> flatFeatureList(
            Map<KpiIdentity, List<List<KpiTrainFeature>>> result) {
        Map<KpiIdentity, List<KpiTrainFeature>> flatResult = new HashMap<>(16);
        result.forEach((key, value) -> flatResult.put(key,
                value.stream().flatMap(List::stream).collect(Collectors.toList())));
        return flatResult;
    }

    /**
     * A finger with no usable columns or more than nine is logged and not added. The identity's
     * finger count is unchanged, so the next finger reuses the same index range.
     */
    private static void addFingerToKpi(List<KpiTrainFeature> fingerFeatures, List<List<KpiTrainFeature>> kpiFingers,
                                       KpiIdentity kpiIdentity) {
        if (CollectionUtil.isEmpty(fingerFeatures) || fingerFeatures.size() > MAX_FEATURE_NUM_PER_FINGER) {
            LOGGER.warn("illegal feature size for kpi: {} , feature: {}", kpiIdentity, fingerFeatures);
            return;
        }
        kpiFingers.add(fingerFeatures);
    }

    /**
     * Skips the row once five fingers are held for the identity. The start index depends on how
     * many fingers are already kept: 1 with none, 10 with one, 37 for the fifth, so indexes never
     * exceed 45.
     */
    private static void addOneFinger(JsonNode node, KpiIdentity kpiIdentity,
                                     Map<KpiIdentity, List<List<KpiTrainFeature>>> result) {
        // When an entry already exists, getOrDefault returns the stored list itself, so adding to
        // it updates the map entry directly.
        List<List<KpiTrainFeature>> kpiFingers = result.getOrDefault(kpiIdentity, new LinkedList<>());
        if (kpiFingers.size() >= MAX_FINGER_NUM_PER_KPI) {
            return;
        }
        List<KpiTrainFeature> fingerFeatures =
                createOneFinger(node, 1 + kpiFingers.size() * MAX_FEATURE_NUM_PER_FINGER);
        addFingerToKpi(fingerFeatures, kpiFingers, kpiIdentity);
        // The list is stored even when the finger was rejected, so an identity can map to an empty
        // list; queryAndParseFinger removes those entries.
        result.putIfAbsent(kpiIdentity, kpiFingers);
    }

    /**
     * Groups valid fingerprint rows by identity, keeping row order within each identity, then
     * flattens each group.
     */
    private static Map<KpiIdentity, List<KpiTrainFeature>> parseFeatureListResult(List<JsonNode> jsonNodes) {
        // KpiIdentity -> 指纹列表，指纹为features列表
        Map<KpiIdentity, List<List<KpiTrainFeature>>> result = new HashMap<>(16);
        for (JsonNode node : jsonNodes) {
            try {
                checkFingerJson(node);
            } catch (KpiTrainException e) {
                LOGGER.error("illegal algo result {}, ignore it", node);
                continue;
            }
            KpiIdentity kpiIdentity = buildOneKpiIdentity(node);
            addOneFinger(node, kpiIdentity, result);
        }
        return flatFeatureList(result);
    }

    /**
     * Renders one feature for the debug dump of the built inputs.
     */
    private static String featureToString(KpiTrainFeature feature) {
        return new StringBuilder(16)
                .append(" FeatId:").append(feature.getFeatId())
                .append(" FeatIndex:").append(feature.getFeatIndex())
                .append(" FeatVal:").append(feature.getFeatVal()).toString();
    }

    private static String featureListToString(List<KpiTrainFeature> featureList) {
        StringBuilder stringBuilder = new StringBuilder(16);
        stringBuilder.append(" [");
        for (KpiTrainFeature feature : featureList) {
            stringBuilder.append(" {").append(featureToString(feature)).append("} ");
        }
        stringBuilder.append("] ");
        return stringBuilder.toString();
    }

    private static String dataInputToString(KpiTrainSetAlgorithmDataInput dataInput) {
        return new StringBuilder(16)
                .append(" AlgorithmId:").append(dataInput.getAlgorithmId())
                .append(" AttributeId:").append(dataInput.getAttributeId())
                .append(" ChassisId:").append(dataInput.getChassisId())
                .append(" ModuleId:").append(dataInput.getModuleId())
                .append(" NeId:").append(dataInput.getNeId())
                .append(" ObjectId:").append(dataInput.getObjectId())
                .append(" SlotId:").append(dataInput.getSlotId())
                .append(" FeatureList:").append(featureListToString(dataInput.getFeatureList()))
                .toString();
    }

    /**
     * 信息输出
     *
     * @param dataInputs 输出列表
     * @return 拼接字符串
     */
    public static String dataInputsToString(List<KpiTrainSetAlgorithmDataInput> dataInputs) {
        // Wraps each input in braces; an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder(16);
        for (KpiTrainSetAlgorithmDataInput input : dataInputs) {
            stringBuilder.append(" {").append(dataInputToString(input)).append("} ");
        }
        return stringBuilder.toString();
    }

    /**
     * build training etc configuration needed data input
     *
     * @param deviceId device id to build
     * @param resUuid  resource uuid
     * @return training etc data input list
     */
    static List<KpiTrainSetAlgorithmDataInput> buildDevResult(String deviceId, String resUuid) {
        // Both queries share this cutoff, so only results newer than now minus the retention time
        // are used.
        long afterTime = System.currentTimeMillis() - KpiTrainConstant.KPI_ALGORITHM_RESULT_RETENTION_TIME;

        Map<KpiIdentity, Integer> algoResult = queryAndParseAlgo(deviceId, afterTime);
        Map<KpiIdentity, List<KpiTrainFeature>> featureListResult = queryAndParseFinger(deviceId, afterTime);

        List<KpiTrainSetAlgorithmDataInput> result = new LinkedList<>();
        // Algorithm results drive the loop. An identity with fingerprints but no algorithm id
        // produces nothing, and one with an algorithm id but no features is skipped.
        for (Map.Entry<KpiIdentity, Integer> entry : algoResult.entrySet()) {
            List<KpiTrainFeature> features = featureListResult.getOrDefault(entry.getKey(), Collections.emptyList());
            if (CollectionUtil.isEmpty(features)) {
                continue;
            }
            Optional<KpiTrainSetAlgorithmDataInput> optInput =
                    buildOneAlgorithmDataInput(resUuid, entry.getKey(), entry.getValue(), features);
            optInput.ifPresent(result::add);
        }

        // The guard avoids building the full dump string when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("result: {}", dataInputsToString(result));
        }
        return result;
    }

    /**
     * Merges the elements of every array into one list, first by array order and then by element
     * order within each array.
     */
    private static List<JsonNode> flatArrayNodes(List<ArrayNode> arrayNodes) {
        List<JsonNode> result = new LinkedList<>();
        for (ArrayNode arrayNode : arrayNodes) {
            arrayNode.forEach(result::add);
        }
        return result;
    }

    private static Map<KpiIdentity, List<KpiTrainFeature>> queryAndParseFinger(String deviceId, long afterTime) {
        // 查指纹
        List<ArrayNode> fingerFeatureResultsJsons = DruidQueryUtil.queryFingerResultForDev(deviceId, afterTime);
        // Starting from an empty map lets an empty query result pass through the filtering below
        // without a null check.
        Map<KpiIdentity, List<KpiTrainFeature>> featureListResult = Collections.emptyMap();
        if (AnlyCollectionUtils.isEmpty(fingerFeatureResultsJsons)) {
            LOGGER.info("empty fingerFeatureResults for dev {}", deviceId);
        } else {
            featureListResult = parseFeatureListResult(flatArrayNodes(fingerFeatureResultsJsons));
        }

        // 删除 feature 为空的场景
        Map<KpiIdentity, List<KpiTrainFeature>> nonEmptyResult = new HashMap<>(featureListResult);
        for (Map.Entry<KpiIdentity, List<KpiTrainFeature>> entry : featureListResult.entrySet()) {
            if (CollectionUtil.isEmpty(entry.getValue())) {
                nonEmptyResult.remove(entry.getKey());
            }
        }
        return nonEmptyResult;
    }

    private static Map<KpiIdentity, Integer> queryAndParseAlgo(String deviceId, long afterTime) {
        // 查算法结果
        List<ArrayNode> algoResultsJsons = DruidQueryUtil.queryAlgoResultForDev(deviceId, afterTime);
        // An empty query result returns an empty map, so buildDevResult builds no inputs even if
        // fingerprints exist.
        if (CollectionUtil.isEmpty(algoResultsJsons)) {
            LOGGER.warn("empty algoResults for dev {}", deviceId);
            return Collections.emptyMap();
        }
        return parseAlgoResult(flatArrayNodes(algoResultsJsons));
    }

    /**
     * Parses slot and chassis as Integer and moduleId as Long. Any non-numeric value logs the
     * identity and returns empty, so buildDevResult drops only that entry.
     */
    private static Optional<KpiTrainSetAlgorithmDataInput> buildOneAlgorithmDataInput(
            String resUuid, KpiIdentity kpiIdentity, Integer algoId, List<KpiTrainFeature> features) {
        KpiTrainSetAlgorithmDataInput input = new KpiTrainSetAlgorithmDataInput();
        try {
            input.setAlgorithmId(algoId);
            input.setSlotId(Integer.valueOf(kpiIdentity.getSlot()));
            input.setAttributeId(kpiIdentity.getKpiId());
            input.setChassisId(Integer.valueOf(kpiIdentity.getChassis()));
            input.setModuleId(Long.valueOf(kpiIdentity.getModuleId()));
            input.setNeId(resUuid);
            input.setObjectId(kpiIdentity.getObjectId());
            // Keeps at most the first 45 features; subList returns a view of the given list rather
            // than a copy.
            input.setFeatureList(features.subList(0, Math.min(features.size(), 45)));
        } catch (NumberFormatException e) {
            LOGGER.error("format error for kpiIdentity: {}, ignore it", kpiIdentity, e);
            return Optional.empty();
        }
        return Optional.of(input);
    }
}

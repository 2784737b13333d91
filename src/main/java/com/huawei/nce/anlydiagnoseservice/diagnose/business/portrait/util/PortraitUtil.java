/*
 * Converts diagnosis data between text encodings and model objects. It parses comma-separated
 * key=value KPI descriptors, looks up KPI classification records, groups device config anomalies
 * by their anomalous block, and builds entities for functional and value anomalies. The main path
 * is genConfigColorIntervals: it finds every literal occurrence of given lines in a config, merges
 * the spans with mergeInterval, and shifts them with calColorIntervals and calColorIndex so they
 * index into the escapeHtml4 output. It then writes them as "start,end;start,end".
 * convertToColorIntervals and getColorIntervalDto parse that format back into objects. All methods
 * are static and share no mutable state.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.util.StringEscapeUtils;
import com.huawei.nce.anlydiagnoseservice.common.model.DomainTypeEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ColorInterval;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigAnomalyItem;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigAnomalyTypeEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.DeviceKpi;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi.KpiClassificationRecord;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.AnomalousValue;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyItem;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.FuncAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.LineValueAnomaly;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ValueAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.model.ColorIntervalDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * value and func util class
 *
 */
public final class PortraitUtil {
    /**
     * Separates intervals in the serialised colour string and the values joined in value-anomaly
     * entities.
     */
    private static final String SPLIT_SEMICOLON = ";";

    /**
     * Separates key=value pairs in a KPI descriptor, and the start from the end of one serialised
     * interval.
     */
    private static final String SPLIT_COMMA = ",";

    private static final int NUMBER_ONE = 1;

    /**
     * Number of parts a well-formed "start,end" piece splits into; pieces with any other count are
     * skipped.
     */
    private static final int ARRAY_LENGTH = 2;

    private static final int LIST_DEFAULT_CAPACITY = 10;

    private static final int NUMBER_ZERO = 0;

    private PortraitUtil() {}

    /**
     * parse string of deviceKpi to deviceKpi
     *
     * @param detail detail
     * @return DeviceKpi
     */
    public static DeviceKpi parseKpi(String detail) {
        // Each comma-separated piece is split on "=" and keyed by its first part, with its second
        // part as the value, so "chassis=1,slot=3" gives {chassis=1, slot=3}. A piece without "="
        // makes kv[1] throw ArrayIndexOutOfBoundsException, and a repeated key makes toMap throw
        // IllegalStateException. For a value containing a further "=", only the text before it is
        // kept.
        Map<String, String> maps =
                Stream.of(detail
                        .split(SPLIT_COMMA))
                        .map(item -> item.split("="))
                        .collect(Collectors.toMap(kv -> kv[NUMBER_ZERO], kv -> kv[NUMBER_ONE]));
        // A key absent from the descriptor leaves the matching field null; the domain type string
        // goes to DomainTypeEnum.forStringValue as found, null included.
        DeviceKpi deviceKpi = new DeviceKpi();
        deviceKpi.setChassisId(maps.get("chassis"));
        deviceKpi.setSlotId(maps.get("slot"));
        deviceKpi.setModuleId(maps.get("moduleId"));
        deviceKpi.setObjectId(maps.get("kpiObjectId"));
        deviceKpi.setIndicatorId(maps.get("kpiId"));
        deviceKpi.setDomainType(DomainTypeEnum.forStringValue(maps.get("domainType")));
        deviceKpi.setObjectName(maps.get("kpiObjectName"));
        return deviceKpi;
    }

    /**
     * parseKpiClassificationRecord
     *
     * @param kpiClassifications Map<String, Map < String, KpiClassificationRecord>>
     * @param deviceKpi          DeviceKpi
     * @return KpiClassificationRecord
     */
    public static KpiClassificationRecord parseKpiClassificationRecord(
            Map<String, Map<String, KpiClassificationRecord>> kpiClassifications, DeviceKpi deviceKpi) {
        // Two-level lookup: the module id selects the inner map, then the indicator id selects the
        // record. A missing entry at either level empties the Optional and raises
        // DiagnoseException naming the KPI; a null outer map throws NullPointerException from
        // Optional.of instead.
        return Optional.of(kpiClassifications)
                .map(modules -> modules.get(deviceKpi.getModuleId()))
                .map(kpies -> kpies.get(deviceKpi.getIndicatorId()))
                .orElseThrow(() -> new DiagnoseException("No KpiClassificationRecord for " + deviceKpi));
    }

    /**
     * generate color intervals of the error lines in config
     *
     * @param config     config
     * @param errorLines error lines
     * @return String
     */
    public static String genConfigColorIntervals(String config, List<String> errorLines) {
        // An empty or null config, or no error lines, yields an empty string rather than an empty
        // interval list.
        if (StringUtils.isEmpty(config) || CollectionUtils.isEmpty(errorLines)) {
            return StringUtils.EMPTY;
        }
        // Raw [start, end) spans in config; spans from different error lines may overlap and
        // arrive unsorted.
        List<int[]> colorIntervals = new ArrayList<>();
        // Each error line is matched literally, so its metacharacters have no effect. Ends are
        // exclusive, as Matcher.end gives them.
        errorLines.forEach(errorLine -> {
            // 获取所有需要颜色标识的索引区间
            Pattern pattern = Pattern.compile(Pattern.quote(errorLine));
            Matcher matcher = pattern.matcher(config);
            // For one error line, find resumes after the previous match, so overlapping
            // occurrences of the same line are not reported separately, while a line occurring
            // twice apart yields two spans.
            while (matcher.find()) {
                colorIntervals.add(new int[] {matcher.start(), matcher.end()});
            }
        });
        // 去重合并
        List<int[]> mergedIntervals = mergeInterval(colorIntervals);
        // 计算映射后的索引值
        return calColorIntervals(config, mergedIntervals).stream()
                .map(interval -> interval[0] + SPLIT_COMMA + interval[1])
                .collect(Collectors.joining(SPLIT_SEMICOLON));
    }

    /**
     * 间隔合并
     *
     * @param intervals 间隔集合
     * @return 合并后的间隔集合
     */
    private static List<int[]> mergeInterval(List<int[]> intervals) {
        // The merge reads the first element, so an empty or null list returns an immutable empty
        // list first.
        if (CollectionUtils.isEmpty(intervals)) {
            return Collections.emptyList();
        }
        // 升序排序
        intervals.sort(Comparator.comparingInt(interval -> interval[0]));
        List<int[]> result = new ArrayList<>();
        // record aliases the first sorted interval's array and is updated in place; the first pass
        // compares it with itself and changes nothing. Spans added to result are copies, so later
        // updates to record don't alter them.
        int[] record = intervals.get(0);
        // 记录当前间隔，相隔则添加进结果，重叠则更新为更大的重叠区间
        intervals.forEach(interval -> {
            // Only a strict gap starts a new span; touching or overlapping spans merge. Example:
            // sorted [0,3],[2,5],[5,6],[8,9] become [0,6],[8,9].
            if (record[1] < interval[0]) {
                result.add(new int[] {record[0], record[1]});
                record[0] = interval[0];
                record[1] = interval[1];
            } else {
                record[1] = Math.max(record[1], interval[1]);
            }
        });
        // The last open span is never added inside the loop, so it is added here.
        result.add(new int[] {record[0], record[1]});
        return result;
    }

    /*
     * 计算转义后的颜色标识
     */
    private static List<int[]> calColorIntervals(String text, List<int[]> colors) {
        if (CollectionUtils.isEmpty(colors)) {
            return Collections.emptyList();
        }
        // 记录新增的颜色索引
        List<int[]> colorsResult = new ArrayList<>();
        // Results start as copies of the raw spans. The loop reads raw positions from colors and
        // accumulates offsets only in colorsResult, so every substring call uses raw indices.
        colors.forEach(color -> colorsResult.add(new int[] {color[0], color[1]}));
        // Needs colors sorted and non-overlapping, as mergeInterval returns; otherwise start can
        // exceed colorBegin and substring throws. Example: raw spans [2,5],[8,9]. If text 0..2
        // grows by 4 when escaped, both spans shift to [6,9],[12,13]. If text 2..5 then grows by
        // 2, the first span becomes [6,11] and the second [14,15], with the remaining text
        // unchanged in length. Text after the last span is never escaped here, since no span
        // follows it.
        for (int i = 0; i < colors.size(); i++) {
            // 颜色不重叠的情况，存在颜色间隔
            int start = i == 0 ? 0 : colors.get(i - 1)[1];
            int colorBegin = colors.get(i)[0];
            String subResult = StringEscapeUtils.escapeHtml4(text.substring(start, colorBegin));
            // Growth of the gap moves span i and every later span, both ends.
            calColorIndex(colorsResult, i, subResult.length() - (colorBegin - start));
            colorBegin = colors.get(i)[0];
            int colorEnd = colors.get(i)[1];
            subResult = StringEscapeUtils.escapeHtml4(text.substring(colorBegin, colorEnd));
            // Growth of span i's own text extends only its end; the same growth then shifts every
            // later span.
            colorsResult.get(i)[1] += subResult.length() - (colorEnd - colorBegin);
            calColorIndex(colorsResult, i + NUMBER_ONE, subResult.length() - (colorEnd - colorBegin));
        }
        return colorsResult;
    }

    /*
     * 计算颜色索引
     */
    private static void calColorIndex(List<int[]> colorResult, int index, int length) {
        // Adds length to both ends of each span from index onward; an index equal to the list size
        // changes nothing, which covers the shift after the last span.
        for (int i = index; i < colorResult.size(); i++) {
            colorResult.get(i)[0] += length;
            colorResult.get(i)[1] += length;
        }
    }

    /**
     * 将设备配置异常项按异常配置块合并为配置异常结果
     *
     * @param deviceConfigAnomalyItems List<DeviceConfigAnomalyItem>
     * @return List<ConfigAnomalyItem>
     */
    public static List<ConfigAnomalyItem> convertToConfigAnomalyResults(
            List<DeviceConfigAnomalyItem> deviceConfigAnomalyItems) {
        // Keyed by the raw anomalous block, so items sharing a block merge into one result; the
        // returned order follows HashMap iteration, not input order.
        Map<String, ConfigAnomalyItem> configItemsMap = new HashMap<>();
        deviceConfigAnomalyItems.forEach(item -> {
            String anomalousConfig = item.getAnomalousConfigBlock();
            // A new result holds the raw block and its escapeHtml4 form, with null contents until
            // set below.
            ConfigAnomalyItem result = configItemsMap.getOrDefault(anomalousConfig,
                    new ConfigAnomalyItem(anomalousConfig, StringEscapeUtils.escapeHtml4(anomalousConfig), null, null,
                            null));
            // Any type other than FUNC is treated as a value anomaly, and a null type throws
            // NullPointerException. For two items with the same type and block, the later content
            // replaces the earlier.
            if (item.getType().equals(ConfigAnomalyType.FUNC)) {
                result.setFuncAnomalyContent(item.getFuncAnomalyContent());
            } else {
                result.setValueAnomalyContent(item.getValueAnomalyContent());
            }
            configItemsMap.put(anomalousConfig, result);
        });
        return new ArrayList<>(configItemsMap.values());
    }

    /**
     * FuncAnomalyContent Convert
     *
     * @param configId                 configId
     * @param content                  content
     * @param anomalousConfigBlock     anomalousConfigBlock
     * @return List<FuncAnomalyDetailsEntity>
     */
    public static List<FuncAnomalyDetailsEntity> convertToAnomalyDetails(String configId, FuncAnomalyContent content,
            String anomalousConfigBlock) {
        // A null content yields an empty list; otherwise the list holds exactly one entity.
        if (content == null) {
            return Collections.emptyList();
        }
        FuncAnomalyDetailsEntity entity = new FuncAnomalyDetailsEntity();
        // Each call generates a fresh random id, so repeated calls on the same content give
        // distinct entities.
        entity.setId(UUID.randomUUID().toString());
        entity.setConfigId(configId);
        entity.setTemplateConfig(StringEscapeUtils.escapeHtml4(content.getTemplateConfigBlock()));
        entity.setTemplateSimilarity(content.getTemplateSimilarity());
        entity.setTemplateHotRate(content.getTemplateHotRate());
        // Error intervals mark redundant lines within the anomalous block, and template intervals
        // mark missing lines within the template block. Both are offsets into escaped text,
        // matching the escaped template stored above.
        entity.setErrorConfigColorIntervals(genConfigColorIntervals(anomalousConfigBlock,
                content.getRedundantConfigLines()));
        entity.setTemplateConfigColorIntervals(genConfigColorIntervals(content.getTemplateConfigBlock(),
                content.getMissingConfigLines()));
        List<FuncAnomalyDetailsEntity> entities = new ArrayList<>();
        entities.add(entity);
        return entities;
    }

    /**
     * ValueAnomalyContent Convert
     *
     * @param configId                 configId
     * @param valueAnomalyContent      content
     * @return List<ValueAnomalyDetailsEntity>
     */
    public static List<ValueAnomalyDetailsEntity> convertToAnomalyDetails(String configId,
                                                                          ValueAnomalyContent valueAnomalyContent) {
        // A null content yields an empty list; otherwise there is one entity per line anomaly,
        // each with its own random id.
        if (valueAnomalyContent == null) {
            return Collections.emptyList();
        }
        List<ValueAnomalyDetailsEntity> entities = new ArrayList<>();
        List<LineValueAnomaly> lineValueAnomalies = valueAnomalyContent.getLineValueAnomalies();
        lineValueAnomalies.forEach(content -> {
            ValueAnomalyDetailsEntity entity = new ValueAnomalyDetailsEntity();
            entity.setId(UUID.randomUUID().toString());
            entity.setConfigId(configId);
            entity.setAnomalousConfigLine(StringEscapeUtils.escapeHtml4(content.getAnomalousConfigLine()));
            // Keeps the text before the first literal dot of each value, so "12.7" becomes "12"
            // and "-3.5" becomes "-3". All three joined strings stream the same anomalous-value
            // list, so their i-th parts refer to the same value.
            entity.setAnomalousValues(content.getAnomalousValues().stream()
                    .map(AnomalousValue::getValue).map(value -> value.split("\\.")[0])
                    .collect(Collectors.joining(SPLIT_SEMICOLON)));
            // Max thresholds round down, so 9.8 becomes "9"; Math.round of the floored double
            // returns a long, so no ".0" appears.
            entity.setMaxThresholds(content.getAnomalousValues().stream()
                    .map(AnomalousValue::getMaxThreshold)
                    .map(number -> String.valueOf(Math.round(Math.floor(number.doubleValue()))))
                    .collect(Collectors.joining(SPLIT_SEMICOLON)));
            // Min thresholds round up, so 1.2 becomes "2"; a null threshold throws
            // NullPointerException.
            entity.setMinThresholds(content.getAnomalousValues().stream()
                    .map(AnomalousValue::getMinThreshold)
                    .map(number -> String.valueOf(Math.round(Math.ceil(number.doubleValue()))))
                    .collect(Collectors.joining(SPLIT_SEMICOLON)));
            entities.add(entity);
        });
        return entities;
    }

    /**
     * 还原颜色索引区间
     *
     * @param configColorInterval configColorInterval
     * @return List<ColorInterval>
     */
    public static List<ColorInterval> convertToColorIntervals(String configColorInterval) {
        if (StringUtils.isEmpty(configColorInterval)) {
            return Collections.emptyList();
        }
        // String.split drops trailing empty pieces, so "0,6;" gives a single piece.
        String[] intervals = configColorInterval.split(SPLIT_SEMICOLON);
        List<ColorInterval> colorIntervals = new ArrayList<>();
        for (String interval : intervals) {
            // Pieces that don't split into exactly two parts, such as "5" or "1,2,3", are skipped.
            // Parts are trimmed before parsing, and non-numeric text throws NumberFormatException.
            String[] contents = interval.split(SPLIT_COMMA);
            if (contents.length == ARRAY_LENGTH) {
                colorIntervals.add(new ColorInterval(Integer.parseInt(contents[0].trim()),
                        Integer.parseInt(contents[1].trim())));
            }
        }
        return colorIntervals;
    }

    /**
     * 获取异常类型
     *
     * @param item ConfigAnomalyItem
     * @return 异常类型
     */
    public static String getErrorType(ConfigAnomalyItem item) {
        // A null item counts as having no error.
        if (item == null) {
            return ConfigAnomalyTypeEnum.NO_ERROR.getValue();
        }
        FuncAnomalyContent funcAnomalyContent = item.getFuncAnomalyContent();
        ValueAnomalyContent valueAnomalyContent = item.getValueAnomalyContent();
        StringBuilder errorType = new StringBuilder();
        // A functional anomaly counts only when its template block is non-null.
        if (funcAnomalyContent != null && funcAnomalyContent.getTemplateConfigBlock() != null) {
            errorType.append(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue());
        }
        if (valueAnomalyContent != null && !CollectionUtil.isEmpty(valueAnomalyContent.getLineValueAnomalies())) {
            // With no functional error recorded, only PARAM_ERROR's value is appended. Otherwise
            // the spliceType result for PARAM_ERROR and FUNC_ERROR is appended after the
            // FUNC_ERROR value already present.
            errorType.append(errorType.length() == 0 ? ConfigAnomalyTypeEnum.PARAM_ERROR.getValue()
                    : ConfigAnomalyTypeEnum.spliceType(ConfigAnomalyTypeEnum.PARAM_ERROR,
                            ConfigAnomalyTypeEnum.FUNC_ERROR));
        }
        return errorType.length() == 0 ? ConfigAnomalyTypeEnum.NO_ERROR.getValue() : errorType.toString();
    }

    /**
     *  获取colorIntervalDto
     *
     * @param  configColorInterval String
     * @return List<ColorIntervalDto>
     */
    public static List<ColorIntervalDto> getColorIntervalDto(String configColorInterval) {
        // Unlike convertToColorIntervals, an empty input returns this new mutable list.
        List<ColorIntervalDto> colorIntervalDtos = new ArrayList<>(LIST_DEFAULT_CAPACITY);
        if (StringUtils.isEmpty(configColorInterval)) {
            return colorIntervalDtos;
        }

        String[] configColorIntervas = configColorInterval.split(SPLIT_SEMICOLON);
        for (String configColorInterva : configColorIntervas) {
            genSingleColorItervalDto(colorIntervalDtos, configColorInterva);
        }
        return colorIntervalDtos;
    }

    /**
     * Appends one DTO per well-formed "start,end" piece and skips the others. Parts are not
     * trimmed, so " 6" makes Integer.parseInt throw NumberFormatException.
     */
    private static void genSingleColorItervalDto(List<ColorIntervalDto> colorIntervalDtos, String configColorInterva) {
        String[] value = configColorInterva.split(SPLIT_COMMA);
        if (value.length != ARRAY_LENGTH) {
            return;
        }
        ColorIntervalDto colorIntervalDto = new ColorIntervalDto();
        colorIntervalDto.setStartIndex(Integer.parseInt(value[NUMBER_ZERO]));
        colorIntervalDto.setEndIndex(Integer.parseInt(value[NUMBER_ONE]));
        colorIntervalDtos.add(colorIntervalDto);
    }
}

/*
 * Builds localized, newline-separated detail text for configuration portraits from stored anomaly
 * entities. Both public generators fetch the Spring bean named messageResource and return empty
 * text when it is absent. genConfigPortraitDetails joins the function-anomaly text with the
 * value-anomaly text. For the value part, each entity's semicolon-joined values and thresholds are
 * split by genAnomalousValue and printed with a rounded normal range. Sections end with two
 * DEFAULT_LINE_SEPARATOR, which leaves a blank line after each.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util;

import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConsistencyCheckAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.AnomalousValue;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.MessageSource;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.util.CollectionUtils;

/**
 * 画像详情生成工具类
 *
 *
 */
public final class PortraitDetailUtil {

    private PortraitDetailUtil() {
    }

    /**
     * 生成配置一致性检测详情信息
     *
     * @param locale 国际化信息
     * @param consistencyInfo 配置一致检测入库对象 ConsistencyCheckAnomalyDetailsEntity
     * @return String
     */
    public static String genConsistencyFaultDetail(Locale locale,
                                                   ConsistencyCheckAnomalyDetailsEntity consistencyInfo) {
        // Looks up the shared message source by bean name. A null result is handled just below and
        // yields empty text.
        ResourceBundleMessageSource messageResource = (ResourceBundleMessageSource) SpringBeanHelper
                .getBean(PortraitConstants.MESSAGE_RESOURCE_BEAN_NAME);
        if (messageResource == null) {
            return PortraitConstants.EMPTY;
        }
        StringBuilder result = new StringBuilder(256);
        // consistencyInfo must be non-null. Only its check value and its two color-interval
        // strings are read.
        String consistencyCheckValue = consistencyInfo.getConsistencyCheckValue();

        // There are three optional sections, each added only when its field is non-empty, with
        // null and "" both counting as empty. First comes the consistency label with the check
        // value, then the redundant and missing labels, which print without the interval strings.
        // Because + binds tighter than ?:, each label and both of its separators belong to the
        // non-empty branch.
        result.append(
                StringUtils.isEmpty(consistencyCheckValue) ? PortraitConstants.EMPTY :
                        I18nUtil.getI18nValue(messageResource, PortraitConstants.CONSISTENCY_CHECK, locale) +
                                consistencyCheckValue + PortraitConstants.DEFAULT_LINE_SEPARATOR
                                + PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(
                        StringUtils.isEmpty(consistencyInfo.getAnomalyConfigColorIntervals()) ?
                                PortraitConstants.EMPTY : I18nUtil.getI18nValue(messageResource,
                                        PortraitConstants.REDUNDANT_CONFIG, locale)
                                + PortraitConstants.DEFAULT_LINE_SEPARATOR
                                + PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(
                        StringUtils.isEmpty(consistencyInfo.getTemplateConfigColorIntervals()) ?
                                PortraitConstants.EMPTY : I18nUtil.getI18nValue(messageResource,
                                        PortraitConstants.MISSING_CONFIG, locale)
                                + PortraitConstants.DEFAULT_LINE_SEPARATOR
                                + PortraitConstants.DEFAULT_LINE_SEPARATOR);
        return result.toString();
    }

    /**
     * 生成配置画像详情信息
     *
     * @param locale 国际化信息
     * @param funcDetails 配置功能检测信息
     * @param valueDetails 配置值检测信息
     * @return String
     */
    public static String genConfigPortraitDetails(Locale locale, List<FuncAnomalyDetailsEntity> funcDetails,
                                                  List<ValueAnomalyDetailsEntity> valueDetails) {
        Object defaultMessageSource = SpringBeanHelper.getBean(PortraitConstants.MESSAGE_RESOURCE_BEAN_NAME);
        // instanceof is also false for null, so a missing or differently typed bean returns empty
        // text instead of throwing.
        if (defaultMessageSource instanceof ResourceBundleMessageSource) {
            ResourceBundleMessageSource messageResource = (ResourceBundleMessageSource) defaultMessageSource;
            // Function details always come before value details. Either half is empty when its
            // list is null or empty.
            return genFuncDetails(locale, messageResource, funcDetails) +
                    genValueDetails(locale, messageResource, valueDetails);
        }
        return PortraitConstants.EMPTY;
    }

    private static String genValueDetails(Locale locale, MessageSource messageSource,
                                          List<ValueAnomalyDetailsEntity> valueDetails) {
        // A null or empty list writes nothing, not even the title.
        if (CollectionUtils.isEmpty(valueDetails)) {
            return PortraitConstants.EMPTY;
        }
        StringBuilder result = new StringBuilder();
        result.append(
                I18nUtil.getI18nValue(messageSource, PortraitConstants.VALUE_DETAILS_TITLE,locale))
                .append(PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(PortraitConstants.DEFAULT_LINE_SEPARATOR);
        valueDetails.forEach(content -> {
            // For each entity: the error-line label with the raw configuration line, then one
            // block per anomalous value, then a blank line.
            result.append(
                    I18nUtil.getI18nValue(messageSource, PortraitConstants.ERROR_CONFIG_LINE_TITLE,locale))
                    .append(content.getAnomalousConfigLine())
                    .append(PortraitConstants.DEFAULT_LINE_SEPARATOR);
            // A mismatch in the entity's column entry counts, or a non-numeric threshold, throws
            // here and aborts the whole text.
            List<AnomalousValue> anomalousValues = genAnomalousValue(content);
            anomalousValues.forEach((anomalousValue -> result.append(genSingleValueDetails(locale, messageSource,
                    anomalousValue))));
            result.append(PortraitConstants.DEFAULT_LINE_SEPARATOR);
        });
        return result.toString();
    }

    private static String genSingleValueDetails(Locale locale, MessageSource messageSource,
                                                AnomalousValue anomalousValue) {
        // Each value takes two lines: the value as stored, then both thresholds rounded by
        // Math.round. For example, min 0.4 and max 99.5 print as 0~100.
        return I18nUtil.getI18nValue(messageSource, PortraitConstants.ANOMALOUS_VALUE_TITLE, locale)
                + anomalousValue.getValue()
                + PortraitConstants.DEFAULT_LINE_SEPARATOR
                +I18nUtil.getI18nValue(messageSource,PortraitConstants.NORMAL_RANGE,locale)
                + Math.round(anomalousValue.getMinThreshold()) + PortraitConstants.INTERVAL_JOINER
                + Math.round(anomalousValue.getMaxThreshold())
                + PortraitConstants.DEFAULT_LINE_SEPARATOR;
    }

    private static String genFuncDetails(Locale locale, MessageSource messageSource,
                                         List<FuncAnomalyDetailsEntity> funcDetails) {
        if (CollectionUtils.isEmpty(funcDetails)) {
            return PortraitConstants.EMPTY;
        }
        StringBuilder result = new StringBuilder();
        // For each entity: the redundant and missing labels when their interval fields are
        // non-empty, then the similarity as a percentage and the hot rate as stored, each followed
        // by a blank line. No section title is written.
        funcDetails.forEach(content -> result.append(
                StringUtils.isEmpty(content.getErrorConfigColorIntervals()) ? PortraitConstants.EMPTY :
                        I18nUtil.getI18nValue(messageSource, PortraitConstants.REDUNDANT_CONFIG, locale)
                                + PortraitConstants.DEFAULT_LINE_SEPARATOR + PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(
                        StringUtils.isEmpty(content.getTemplateConfigColorIntervals()) ? PortraitConstants.EMPTY :
                                I18nUtil.getI18nValue(messageSource, PortraitConstants.MISSING_CONFIG, locale)
                                        + PortraitConstants.DEFAULT_LINE_SEPARATOR
                                        + PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(I18nUtil.getI18nValue(messageSource, PortraitConstants.TEMPLATE_SIMILARITY_TITLE, locale))
                .append(convertToPercent(content.getTemplateSimilarity()))
                .append(PortraitConstants.DEFAULT_LINE_SEPARATOR).append(PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(I18nUtil.getI18nValue(messageSource, PortraitConstants.TEMPLATE_HOTRATE_TITLE, locale))
                .append(content.getTemplateHotRate()).append(PortraitConstants.DEFAULT_LINE_SEPARATOR)
                .append(PortraitConstants.DEFAULT_LINE_SEPARATOR));
        return result.toString();
    }

    /**
     * 格式化为百分数
     *
     * @param similarity similarity
     * @return String
     **/
    public static String convertToPercent(double similarity) {
        // Uses the JVM default format locale, not the locale passed to the generators, for the
        // percent sign and the decimal mark.
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        // Raising the minimum to 2 also raises the maximum to 2, so output has exactly two
        // decimals after scaling by 100. For example, 0.85674 prints as 85.67% and 0.5 as 50.00%
        // in an English locale.
        numberFormat.setMinimumFractionDigits(2);
        return numberFormat.format(similarity);
    }

    /**
     * 将分号分隔的异常值及上下限拆分为异常值列表
     *
     * @param entity 配置值检测信息
     * @return 异常值列表
     */
    public static List<AnomalousValue> genAnomalousValue(ValueAnomalyDetailsEntity entity) {
        // The three stored columns are parallel semicolon-separated lists matched by position.
        // Each column must be non-null, and split drops trailing empty entries.
        List<String> values = new ArrayList<>(Arrays.asList(entity.getAnomalousValues()
                .split(PortraitConstants.SEMICOLON)));
        List<String> minThresholds = new ArrayList<>(Arrays.asList(entity.getMinThresholds()
                .split(PortraitConstants.SEMICOLON)));
        List<String> maxThresholds = new ArrayList<>(Arrays.asList(entity.getMaxThresholds()
                .split(PortraitConstants.SEMICOLON)));
        List<AnomalousValue> anomalousValues = new ArrayList<>(values.size());
        // Iterates over the values, so both threshold lists need at least as many entries. For
        // example, "5;120", "10;0" and "100;100" give 5 with 10.0-100.0 and 120 with 0.0-100.0.
        for (int index = 0; index < values.size(); index++) {
            AnomalousValue anomalousValue = new AnomalousValue();
            anomalousValue.setValue(values.get(index));
            anomalousValue.setMinThreshold(Double.valueOf(minThresholds.get(index)));
            anomalousValue.setMaxThreshold(Double.valueOf(maxThresholds.get(index)));
            anomalousValues.add(anomalousValue);
        }
        return anomalousValues;
    }
}

/*
 * Validation helpers for named fields of Jackson JsonNode objects: one throws KpiTrainException
 * when a field is missing or its text is empty, the other returns whether a field holds a usable
 * value.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common.KpiTrainException;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * JsonNode工具
 *
 */
final class JsonNodeUtil {
    private JsonNodeUtil() {
    }

    private static void checkContainsName(JsonNode node, String name) throws KpiTrainException {
        if (node.get(name) == null) {
            throw new KpiTrainException(name + " is null");
        }
    }

    private static void checkTextValIsNotEmpty(JsonNode node, String name) throws KpiTrainException {
        if (StringUtils.isEmpty(node.get(name).asText())) {
            throw new KpiTrainException(name + " text val is empty");
        }
    }

    /**
     * Presence is checked first because the text check calls asText on node.get(name) directly and
     * would fail on a missing field. Whitespace-only text passes this check.
     */
    static void checkContainsNonEmptyTextVal(JsonNode node, String name) throws KpiTrainException {
        checkContainsName(node, name);
        checkTextValIsNotEmpty(node, name);
    }

    /**
     * A missing field, blank text after trimming, or the text null in any case (as asText returns
     * for a JSON null) all count as no value; for example " NULL " gives false.
     */
    static boolean containsNonEmptyVal(JsonNode node, String name) {
        return node.get(name) != null
                && StringUtils.isNotEmpty(node.get(name).asText().trim())
                && !Objects.equals(node.get(name).asText().toLowerCase(Locale.ENGLISH).trim(), "null");
    }
}

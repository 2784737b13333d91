/*
 * Maps each rule section name in the model transfer XML ("retain-fields", "filters", "operations",
 * "output") to one loader, built once when the class initializes; callers fetch the loader for a
 * section by its name.
 */
package com.huawei.nce.collector.filter.modeltransfer.util;

import static com.huawei.nce.collector.filter.modeltransfer.util.ModelTransferConstants.ARITHMETIC;
import static com.huawei.nce.collector.filter.modeltransfer.util.ModelTransferConstants.FILTER;
import static com.huawei.nce.collector.filter.modeltransfer.util.ModelTransferConstants.OUTPUT;
import static com.huawei.nce.collector.filter.modeltransfer.util.ModelTransferConstants.RETAIN;

import com.huawei.nce.collector.filter.modeltransfer.rulesload.ArithmeticRulesLoader;
import com.huawei.nce.collector.filter.modeltransfer.rulesload.FilterRulesLoader;
import com.huawei.nce.collector.filter.modeltransfer.rulesload.OutputRulesLoader;
import com.huawei.nce.collector.filter.modeltransfer.rulesload.RetainRulesLoader;
import com.huawei.nce.collector.filter.modeltransfer.rulesload.RulesLoadParser;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"AbbreviationAsWordInName", "HideUtilityClassConstructor"})
public final class RulesLoadStaticParsers {
    // Filled only by the static block below and never changed afterwards, so every lookup gets the
    // same loader instance.
    private static final Map<String, RulesLoadParser> RULES_LOAD_PARSER_HASH_MAP = new HashMap<>();

    static {
        RULES_LOAD_PARSER_HASH_MAP.put(RETAIN, new RetainRulesLoader());
        RULES_LOAD_PARSER_HASH_MAP.put(FILTER, new FilterRulesLoader());
        RULES_LOAD_PARSER_HASH_MAP.put(ARITHMETIC, new ArithmeticRulesLoader());
        RULES_LOAD_PARSER_HASH_MAP.put(OUTPUT, new OutputRulesLoader());
    }

    private RulesLoadStaticParsers() {}

    // Returns null for any name other than the four keys: "filters" gives the FilterRulesLoader,
    // while "filter" gives null.
    public static RulesLoadParser getRulesLoader(String name) {
        return RULES_LOAD_PARSER_HASH_MAP.get(name);
    }
}

/*
 * Fixed registry mapping rule XML element names to the ElementParser that handles them, filled
 * with four entries in the static initializer. Each name shares one parser instance across all
 * lookups. Any other name returns null, which callers must check.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser.DecompressFieldParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser.MatchKeywordsParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser.OutputOperationParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser.RetainFieldsParser;

import java.util.HashMap;
import java.util.Map;

public final class ParseHelperMap {
    /**
     * Written only during class initialization and only read afterwards, so a plain HashMap is
     * enough here.
     */
    private static Map<String, ElementParser> helperParseMap = new HashMap<>();

    static {
        helperParseMap.put("compress", new DecompressFieldParser());
        helperParseMap.put("retain-fields", new RetainFieldsParser());
        helperParseMap.put("match-keywords", new MatchKeywordsParser());
        helperParseMap.put("output-fields", new OutputOperationParser());
    }

    private ParseHelperMap() {
    }

    public static ElementParser getElementParse(String parseHelperName) {
        return helperParseMap.get(parseHelperName);
    }
}

/*
 * Keeps an event only when one header's value fully matches a regex, as one link in the filter
 * chain. The header key is resolved through MappingField, so a rename made by an earlier
 * ReplaceFilter is followed. A missing header is logged and the event passes on, while a mismatch
 * returns false and ends the chain for that event.
 */
package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.modeltransfer.util.MappingField;

import java.util.regex.Pattern;

import org.apache.flume.Event;

/**
 * Define a match message filter
 *
 */
public class MatchFilter extends FilterOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MatchFilter.class);

    /**
     * field name
     */
    private final String fieldName;

    /**
     * match regex
     */
    private final String matchRegex;

    /**
     * construct method
     *
     * @param fieldName     field name
     * @param matchRegex    match regex
     */
    public MatchFilter(String fieldName, String matchRegex) {
        this.fieldName = fieldName;
        this.matchRegex = matchRegex;
    }

    /**
     * to execute match operation
     *
     * @param evt event data
     */
    @Override
    public boolean executeOperation(Event evt) {
        Event event = evt;
        // A missing header does not drop the event; only a present value that fails the regex
        // does.
        if (event.getHeaders().containsKey(MappingField.getInstance().getCurrentName(fieldName))) {
            String fieldValue = event.getHeaders().get(MappingField.getInstance().getCurrentName(fieldName));
            // Pattern.matches needs the whole value to match, not a substring: regex "up" rejects
            // "up-link". The regex is compiled again on every call.
            if (!Pattern.matches(matchRegex, fieldValue)) {
                LOGGER.info("Field {} is not match the regex {},so drop the event", fieldName, matchRegex);

                // Returning here skips super.executeOperation, so no later filter runs and the
                // caller drops the event.
                return false;
            }
        } else {
            LOGGER.warn("Unknown field name : {}", fieldName);
        }
        return super.executeOperation(event);
    }
}

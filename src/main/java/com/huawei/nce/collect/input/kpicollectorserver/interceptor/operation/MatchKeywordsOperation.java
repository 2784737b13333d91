/*
 * Routes an event by keyword: the first FieldMatchMode, in list order, whose field has a non-empty
 * header value is chosen, and the event's "detail" header is then searched for any of that mode's
 * keywords. A hit returns the same event, with "topic" set to the keyword's dataset when one is
 * configured; no usable mode, no keywords or no hit all return null. The mode list is final and
 * handed out mutable by its getter, so whoever fills it sets the order that decides which mode
 * wins.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.operation;

import com.huawei.nce.collect.input.kpicollectorserver.model.FieldMatchMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：
 *    关键字匹配操作
 */
public class MatchKeywordsOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(MatchKeywordsOperation.class);

    /**
     * Value String.indexOf returns when the keyword is not found.
     */
    private static final int FALSE_RETURN = -1;

    private final List<FieldMatchMode> fieldMatchModeList = new ArrayList<>();

    public final List<FieldMatchMode> getFieldMatchModeList() {
        return fieldMatchModeList;
    }

    /**
     * Only the first mode with a non-empty field value is tried; if its keywords miss, later modes
     * are not consulted and the result is null.
     */
    public Event executeMatchOperation(Event event) {
        FieldMatchMode matchMode;
        String content = null;

        FieldMatchMode match = null;
        for (FieldMatchMode mode : fieldMatchModeList) {
            content = event.getHeaders().get(mode.getField());
            if (StringUtils.isNotEmpty(content)) {
                match = mode;
                break;
            }
        }

        matchMode = match;
        if (null == matchMode) {
            return null;
        }

        return filterEvent(event, matchMode);
    }

    private Event filterEvent(Event event, FieldMatchMode mode) {
        // With several keywords present in the message, which one wins depends on the map's
        // iteration order, since the loop stops at the first hit.
        Set<String> keywordSet = mode.getKeywordDatasetMap().keySet();
        if (CollectionUtils.isEmpty(keywordSet)) {
            LOGGER.info("keywordSet is empty, return");
            return null;
        }

        String message = event.getHeaders().get("detail");
        LOGGER.debug("the original message is: {}", message);

        boolean isContains = false;
        String filterString = "";
        // 判断消息中是否包含任何一个关键字
        for (String filterKeyword : keywordSet) {
            // Plain substring match, so keyword "LINK" also matches a message containing
            // "LINK_DOWN".
            if (message.indexOf(filterKeyword) != FALSE_RETURN) {
                isContains = true;
                filterString = filterKeyword;
                break;
            }
        }

        if (!isContains) {
            LOGGER.debug("message do not contain the keywords, so discard");
            return null;
        }
        LOGGER.debug("message contains the keywords: {}", filterString);

        String dataset = mode.getKeywordDatasetMap().get(filterString);
        // A null or empty dataset leaves any existing "topic" header as it was while still keeping
        // the event.
        if (StringUtils.isNotEmpty(dataset)) {
            event.getHeaders().put("topic", dataset);
        }
        return event;
    }
}

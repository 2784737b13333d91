package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.roa.common.HttpContext;

/**
 * The web utility class
 *
 */
public final class ResultUtils {
    // Format of the content range header value.
    private static final String CONTENT_RANGE_VALUE_FORMAT = "%d-%d/%d";

    private static final String CONTENT_RANGE_KEY = "Content-Range";

    private ResultUtils() {
        // Nothing to do here.
    }

    /**
     * set http headers, and named it "content-range".
     *
     * @param context The http context, which contains the response context, request context and other things.
     * @param offset The start index of the query.
     * @param limit The size of the query.
     * @param total The total number of records.
     */
    public static void setContentRangeHeader(HttpContext context, int offset, int limit, int total) {
        // Header value is "offset-end/total". For example, offset 20, limit 10 and total 25 give
        // "20-24/25".
        context.setResponseHeader(CONTENT_RANGE_KEY,
            String.format(CONTENT_RANGE_VALUE_FORMAT, offset, getContentRangeEndIndex(offset, limit, total), total));
    }

    /**
     * getContentRangeEndIndex
     *
     * @param offset index
     * @param limit limit
     * @param total total
     * @return the index
     */
    private static int getContentRangeEndIndex(int offset, int limit, int total) {
        // Offset 0 with limit 0 means the whole range. Total 5 gives end 4, and total 0 or 1 gives
        // 0.
        if (offset == 0 && limit == 0) {
            return (total - 1 <= 0) ? 0 : total - 1;
        }
        int end = offset + limit - 1;
        // The end is capped at the last record. With total 0 and offset 0, limit 10, this gives
        // min(9, -1) = -1.
        return end < total - 1 ? end : total - 1;
    }

    /**
     * 根据limitIndex和limitSize换算出的开始位置
     *
     * @param limitIndex 当前位置
     * @param limitSize 每页大小
     * @return 开始位置
     */
    public static int getOffsets(int limitIndex, int limitSize) {
        // limitIndex is 1-based. Index 3 with size 20 gives offset 40, and index 0 gives a
        // negative offset.
        return (limitIndex - 1) * limitSize;
    }
}

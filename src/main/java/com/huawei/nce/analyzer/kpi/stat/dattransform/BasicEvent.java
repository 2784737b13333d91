/*
 * Holds one parsed event as a header map plus a byte body and its size, with Lombok @Data
 * supplying the remaining accessors. getBody and setBody copy the array both ways, so callers
 * never share it with the event. setBody(null) stores null with a size of -1, and getBody then
 * returns an empty array.
 */
package com.huawei.nce.analyzer.kpi.stat.dattransform;

import lombok.Data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * kpi-stat，解析后的单条事件数据缓存类。
 */
@Data
public class BasicEvent {
    // 以字典形式包含所有的表头
    private Map<String, String> headers = new HashMap<>();

    // 存储字节内容
    private byte[] body = new byte[0];

    // 数据所占的字节大小
    private long dataSize = 0;

    /**
     * Gets body.
     *
     * @return the body
     */
    public byte[] getBody() {
        if (body == null) {
            return new byte[0];
        }

        return body.clone();
    }

    /**
     * Sets body.
     *
     * @param body the body
     */
    public void setBody(byte[] body) {
        if (body == null) {
            this.body = null;
            this.dataSize = -1;
        } else {
            this.body = body.clone();
            this.dataSize = body.length;
        }
    }
}

package com.huawei.nce.anly.collector.run.util.validate;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Optional;

public class JsonField
{
    private JsonField()
    {
    }

    /**
     * Returns "" when the field is absent; data must not be null.
     */
    public static String getJsonField(JsonNode data, String fieldName)
    {
        return Optional.ofNullable(data.get(fieldName)).map(JsonNode::asText).orElse("");
    }
}

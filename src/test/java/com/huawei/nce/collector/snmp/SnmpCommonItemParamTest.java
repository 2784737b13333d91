package com.huawei.nce.collector.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * SNMP item parameters travel as JSON (REST body, task logs): the values of a SET keep their name both
 * ways.
 */
class SnmpCommonItemParamTest {
    @Test
    void setValuesKeepTheirJsonNameBothWays() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        SnmpCommonItemParam item = new SnmpCommonItemParam();
        item.setOperType(SnmpCommonItemParam.OperTypeEnum.SET);
        item.setNonindex2value(Collections.singletonMap("ifAlias", "uplink"));

        String json = mapper.writeValueAsString(item);

        assertTrue(json.contains("\"nonindex2value\":{\"ifAlias\":\"uplink\"}"), json);
        assertEquals("uplink", mapper.readValue(json, SnmpCommonItemParam.class).getNonindex2value().get("ifAlias"));
    }
}

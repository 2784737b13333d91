/*
 * Checks that Convertor.covBeanToMap reads a bean's private fields by name into a map, with the
 * flag set to false.
 */
package com.huawei.nce.analyzer.app.nescan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ConvertorTest {
    static class Bean {
        private String name = "ne1";

        private String note;
    }

    @Test
    void privateFieldsOfABeanAreRead() {
        Map<String, Object> map = Convertor.covBeanToMap(new Bean(), false);
        assertEquals("ne1", map.get("name"));
        // A field left null still gets its own key in the map rather than being dropped.
        assertTrue(map.containsKey("note"));
    }
}

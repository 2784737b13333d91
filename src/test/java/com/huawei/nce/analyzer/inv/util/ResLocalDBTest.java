/*
 * Builds two local tables on one resource type and checks fullJoin over them. Both tables are
 * keyed on "id" but differ in index and in their second column, and their rows overlap on one id.
 * fullJoin must call its consumer once per id with both sides merged. The database is initialised
 * before any table is created and removed in a finally block, so a failing assertion still drops
 * it.
 */
package com.huawei.nce.analyzer.inv.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ResLocalDBTest {
    @Test
    void fullJoinReturnsTheMergedRows() throws Exception {
        ResLocalDB db = new ResLocalDB("ResLocalDBTest");
        try {
            db.init();
            ResTableInfo left = table(0, "a");
            ResTableInfo right = table(1, "b");
            db.createTable(left);
            db.createTable(right);
            db.batchInsert(left, Arrays.asList(row("1", "a", "a1"), row("2", "a", "a2")));
            db.batchInsert(right, Arrays.asList(row("1", "b", "b1"), row("3", "b", "b3")));

            List<String> merged = new ArrayList<>();
            db.fullJoin(left, right, data -> merged.add(data.get("id") + ":" + data.get("a") + ":" + data.get("b")));
            // The join's row order is not asserted, so the results are sorted into natural order
            // before the comparison.
            merged.sort(null);

            // Id 1 is in both tables, so it carries a1 and b1. Id 2 exists only on the left and id
            // 3 only on the right, so the missing side gives null, which the string concatenation
            // prints as "null".
            assertEquals(Arrays.asList("1:a1:b1", "2:a2:null", "3:null:b3"), merged);
        } finally {
            db.remove();
        }
    }

    private static ResTableInfo table(int index, String column) {
        Map<String, ResDataType> columns = new LinkedHashMap<>();
        columns.put("id", ResDataType.STRING);
        columns.put(column, ResDataType.STRING);
        // Both tables use the same Port type, so the index is what keeps them apart; "id" is the
        // column whose values the rows are merged on.
        return new ResTableInfo(new InvResType(InvModelSource.ANLY, "Port"), index, "id", columns);
    }

    private static Map<String, Object> row(String id, String column, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put(column, value);
        return row;
    }
}

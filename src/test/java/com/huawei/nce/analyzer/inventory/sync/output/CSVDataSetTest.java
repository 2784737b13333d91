/*
 * Checks that CSVDataSet keeps equals and hashCode consistent, whatever fields its equality uses.
 */
package com.huawei.nce.analyzer.inventory.sync.output;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The exported CSV file of one dataset: a name and the path of its file.
 */
class CSVDataSetTest {
    private static CSVDataSet dataSet(String name, String path) {
        CSVDataSet dataSet = new CSVDataSet();
        dataSet.setDatasetName(name);
        dataSet.setFilePath(path);
        return dataSet;
    }

    @Test
    void equalDataSetsShareOneHashCode() {
        CSVDataSet first = dataSet("TINYF_INV_NE", "/tmp/a/TINYF_INV_NE.csv");
        CSVDataSet second = dataSet("TINYF_INV_NE", "/tmp/b/TINYF_INV_NE.csv");
        Set<CSVDataSet> sets = new HashSet<>(Set.of(first));

        // Written as equalities, these hold whether or not the path takes part in equals: if the
        // two sets are equal, they must share a hash code and be found in the HashSet.
        assertEquals(first.equals(second), first.hashCode() == second.hashCode());
        assertEquals(sets.contains(second), first.equals(second));
        assertEquals(first, dataSet("TINYF_INV_NE", "/tmp/a/TINYF_INV_NE.csv"));
    }
}

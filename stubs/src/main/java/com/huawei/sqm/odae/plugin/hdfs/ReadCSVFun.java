// Stand-in for the analytics plugins' CSV reader (com.huawei.sqm.odae.plugin.hdfs): hands each
// CSV row (no header row) as its columns to the caller's parser, which fills the map.
package com.huawei.sqm.odae.plugin.hdfs;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public final class ReadCSVFun {
    private ReadCSVFun() {
    }

    public static <K, V> Map<K, V> read(InputStream in, Supplier<? extends Map<K, V>> mapSupplier,
            BiConsumer<Map<K, V>, String[]> parser) throws IOException {
        Map<K, V> map = mapSupplier.get();
        CSVParser csv = CSVFormat.DEFAULT.parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (CSVRecord row : csv) {
            parser.accept(map, row.values());
        }
        return map;
    }
}

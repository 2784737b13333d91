package com.huawei.nce.anly.comparator.cbb.before.sorting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The resource-file sort of the comparator: a file longer than one sorted run is split and merged
 * back, and no row is lost when two runs start with the same key.
 */
class ResFileSortTaskTest {
    @Test
    void mergeKeepsEveryRowWhenRunsStartWithTheSameKey(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>();
        lines.add("id,name");
        for (int i = 1; i <= FileSortTask.BATCH_SPLIT_SORTED_DATA; i++) {
            lines.add(String.format("k%06d,n%d", i, i));
        }
        // The second run holds one row whose key is also the first key of the first run.
        lines.add("k000001,again");
        File input = dir.resolve("res.csv").toFile();
        Files.write(input.toPath(), lines, StandardCharsets.UTF_8);

        List<File> sorted = new ResFileSortTask(Collections.singletonList(input),
            dir.resolve("out").toString(), 0).call();

        long rows = 0;
        for (File file : sorted) {
            rows += Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).size() - 1;
        }
        assertEquals(lines.size() - 1, rows);
    }
}

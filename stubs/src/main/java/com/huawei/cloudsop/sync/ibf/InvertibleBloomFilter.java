// Stand-in for the platform data-sync library's invertible Bloom filter (com.huawei.cloudsop.sync):
// each record goes in as its key plus a digest of its data, into three cells (one per third of the
// table) that keep a count, the XOR of the element bytes and the XOR of an element hash. Two
// filters of the same size are compared by subtracting one from the other and peeling the cells
// that hold one element: elements left only in this filter are old records, only in the other
// new ones; a key on both sides is an update. When peeling cannot empty the filter (too many
// differences for the cells), isEmpty() stays false and the lists hold only what was recovered.
package com.huawei.cloudsop.sync.ibf;

import com.huawei.cloudsop.sync.common.DiffType;
import com.huawei.cloudsop.sync.common.IBFTypeEnum;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InvertibleBloomFilter {
    private static final int HASH_COUNT = 3;

    private static final char RELATION_SEPARATOR = '\u0000';

    private static final char DIGEST_SEPARATOR = '\u0001';

    private static final long CHECK_SEED = 0x5bd1e9955bd1e995L;

    private final IBFTypeEnum type;

    private final int cellNum;

    private final int[] counts;

    private final long[] hashSums;

    private final byte[][] keySums;

    private InvertibleBloomFilter(int cellNum, IBFTypeEnum type) {
        this.type = type;
        this.cellNum = Math.max(HASH_COUNT, cellNum);
        this.counts = new int[this.cellNum];
        this.hashSums = new long[this.cellNum];
        this.keySums = new byte[this.cellNum][];
    }

    public static InvertibleBloomFilter create(int cellNum, IBFTypeEnum type) {
        return new InvertibleBloomFilter(cellNum, type);
    }

    /**
     * Adds a resource record.
     */
    public void insert(String key, String data) {
        add(element(key, data), 1);
    }

    /**
     * Adds a relation record.
     */
    public void insert(String srcKey, String dstKey, String data) {
        add(element(srcKey + RELATION_SEPARATOR + dstKey, data), 1);
    }

    /**
     * True when every cell is empty.
     */
    public boolean isEmpty() {
        for (int i = 0; i < cellNum; i++) {
            if (counts[i] != 0 || hashSums[i] != 0 || !isZero(keySums[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Subtracts the other filter from this one and peels it. Keys by DiffType name: ADD (only in
     * the other), UPDATE (in both, other data), DELETE (only in this one).
     */
    public Map<String, List<String>> getResDifferencesByDiffType(InvertibleBloomFilter other) {
        Map<String, List<String>> result = new HashMap<>();
        for (DiffType diffType : DiffType.values()) {
            result.put(diffType.name(), new ArrayList<>());
        }
        classify(subtractAndPeel(other)).forEach((key, diffType) -> result.get(diffType.name()).add(key));
        return result;
    }

    /**
     * As getResDifferencesByDiffType, with each relation given as a one-entry map, source id to
     * destination id.
     */
    public Map<String, List<Map<String, String>>> getRelDifferencesByDiffType(InvertibleBloomFilter other) {
        Map<String, List<Map<String, String>>> result = new HashMap<>();
        for (DiffType diffType : DiffType.values()) {
            result.put(diffType.name(), new ArrayList<>());
        }
        classify(subtractAndPeel(other)).forEach((key, diffType) -> {
            int at = key.indexOf(RELATION_SEPARATOR);
            String src = at < 0 ? key : key.substring(0, at);
            String dst = at < 0 ? "" : key.substring(at + 1);
            result.get(diffType.name()).add(Collections.singletonMap(src, dst));
        });
        return result;
    }

    /**
     * Recovered keys with the sign of their side: +1 only here, -1 only in the other filter.
     */
    private List<Map.Entry<String, Integer>> subtractAndPeel(InvertibleBloomFilter other) {
        if (other == null || other.cellNum != cellNum || other.type != type) {
            throw new IllegalArgumentException("filters of different size or type cannot be compared");
        }
        for (int i = 0; i < cellNum; i++) {
            counts[i] -= other.counts[i];
            hashSums[i] ^= other.hashSums[i];
            keySums[i] = xor(keySums[i], other.keySums[i]);
        }
        List<Map.Entry<String, Integer>> recovered = new ArrayList<>();
        Deque<Integer> candidates = new ArrayDeque<>();
        for (int i = 0; i < cellNum; i++) {
            candidates.add(i);
        }
        while (!candidates.isEmpty()) {
            int cell = candidates.poll();
            if (!isPure(cell)) {
                continue;
            }
            int sign = counts[cell];
            byte[] element = trim(keySums[cell]);
            String text = new String(element, StandardCharsets.UTF_8);
            recovered.add(new AbstractMap.SimpleEntry<>(text.substring(0, text.lastIndexOf(DIGEST_SEPARATOR)), sign));
            for (int index : cells(element)) {
                counts[index] -= sign;
                hashSums[index] ^= hash(element, CHECK_SEED);
                keySums[index] = xor(keySums[index], element);
                candidates.add(index);
            }
        }
        return recovered;
    }

    private static Map<String, DiffType> classify(List<Map.Entry<String, Integer>> recovered) {
        Map<String, boolean[]> sides = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : recovered) {
            sides.computeIfAbsent(entry.getKey(), key -> new boolean[2])[entry.getValue() > 0 ? 0 : 1] = true;
        }
        Map<String, DiffType> result = new LinkedHashMap<>();
        sides.forEach((key, side) -> result.put(key,
            side[0] && side[1] ? DiffType.UPDATE : (side[0] ? DiffType.DELETE : DiffType.ADD)));
        return result;
    }

    private boolean isPure(int cell) {
        if (counts[cell] != 1 && counts[cell] != -1) {
            return false;
        }
        byte[] element = trim(keySums[cell]);
        if (element.length == 0 || hash(element, CHECK_SEED) != hashSums[cell]) {
            return false;
        }
        String text = new String(element, StandardCharsets.UTF_8);
        return text.lastIndexOf(DIGEST_SEPARATOR) >= 0;
    }

    private void add(byte[] element, int sign) {
        long check = hash(element, CHECK_SEED);
        for (int index : cells(element)) {
            counts[index] += sign;
            hashSums[index] ^= check;
            keySums[index] = xor(keySums[index], element);
        }
    }

    /**
     * One cell in each third of the table.
     */
    private int[] cells(byte[] element) {
        int part = cellNum / HASH_COUNT;
        int[] cells = new int[HASH_COUNT];
        for (int i = 0; i < HASH_COUNT; i++) {
            cells[i] = i * part + (int) Math.floorMod(hash(element, i + 1L), (long) part);
        }
        return cells;
    }

    private static byte[] element(String key, String data) {
        String digest = Long.toHexString(hash((data == null ? "" : data).getBytes(StandardCharsets.UTF_8), 0L) | Long.MIN_VALUE);
        return ((key == null ? "" : key) + DIGEST_SEPARATOR + digest).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * FNV-1a over the bytes, seeded, then a splitmix64 finish.
     */
    private static long hash(byte[] bytes, long seed) {
        long h = 0xcbf29ce484222325L ^ (seed * 0x9E3779B97F4A7C15L);
        for (byte b : bytes) {
            h ^= b & 0xff;
            h *= 0x100000001b3L;
        }
        h ^= h >>> 30;
        h *= 0xbf58476d1ce4e5b9L;
        h ^= h >>> 27;
        h *= 0x94d049bb133111ebL;
        return h ^ (h >>> 31);
    }

    private static byte[] xor(byte[] left, byte[] right) {
        if (right == null) {
            return left;
        }
        if (left == null) {
            return right.clone();
        }
        byte[] result = left.length >= right.length ? left : Arrays.copyOf(left, right.length);
        for (int i = 0; i < right.length; i++) {
            result[i] ^= right[i];
        }
        return result;
    }

    private static byte[] trim(byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        }
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(bytes, end);
    }

    private static boolean isZero(byte[] bytes) {
        if (bytes == null) {
            return true;
        }
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Static helpers for a record comparator: a column-by-column diff of new rows against old rows
 * looked up by key, flattening of relation-key maps into strings (whole or in batches of one
 * million), key format checks, result-folder path building, and choosing a zip or CSV batch reader
 * from the first input file's name.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public final class CompUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(CompUtil.class);
    private static final int LENGTH = 5;

    private CompUtil() {
    }

    /**
     * 比较属性
     *
     * @param newValues 新文件
     * @param oldValues 旧文件
     * @param headers 表头
     * @param keyIndex 主键索引
     * @return 结果
     */
    public static List<Map<String, String>> compareAttribute(List<String[]> newValues,
        Map<String, String[]> oldValues, String[] headers, int keyIndex) {
        // Each new row is found in oldValues by its key column and compared position by position
        // over the new row's length. oldValues must hold every key, and each old row must be at
        // least as long. Example: headers [id,name,age], keyIndex 0, new [1,a,30] against old
        // [1,a,31] gives {age=30, id=1}. Rows with no differences add nothing.
        List<Map<String, String>> updateList = Lists.newArrayList();
        newValues.forEach(data -> {
            Map<String, String> updateMap = Maps.newHashMap();
            String[] oldData = oldValues.get(data[keyIndex]);
            for (int i = 0; i < data.length; i++) {
                if (!data[i].equals(oldData[i])) {
                    updateMap.put(headers[i], data[i]);
                }
            }
            if (!updateMap.isEmpty()) {
                //将主键放进去
                updateMap.put(headers[keyIndex], data[keyIndex]);
                updateList.add(updateMap);
            }
        });
        return updateList;
    }

    /**
     * 将关系文件的key转成字符串的list
     *
     * @param relKeyList key的map list
     * @return key的拼接字符串
     */
    public static Set<String> convertRelKeyToStr(List<Map<String, String>> relKeyList) {
        // Each map becomes its first entry's key plus its value, for example {id=7} becomes "id7".
        // An empty map becomes "". Equal strings collapse into one in the returned set.
        return relKeyList.stream()
            .map(relKey -> relKey.entrySet().stream()
                .map(key -> key.getKey() + key.getValue())
                .findFirst()
                .orElse(""))
            .collect(Collectors.toSet());
    }

    /**
     * 将关系文件的key分批转成字符串集合，每批GROUP_SIZE个
     *
     * @param relKeyList key的map list
     * @return 每批key的拼接字符串集合
     */
    public static List<Set<String>> batchConvertRelKeyToStr(List<Map<String, String>> relKeyList) {
        final int GROUP_SIZE = 1_000_000;
        // Ceiling division, so 2,500,000 keys give 3 batches and an empty list gives none. The
        // stream of batch numbers is ordered, so toList keeps batch order even though it runs in
        // parallel. Each batch streams the whole list again and keeps only its own slice through
        // skip and limit.
        int batchIndex = (relKeyList.size() + GROUP_SIZE - 1) / GROUP_SIZE;
        return Stream.iterate(0, n -> n + 1)
                .limit(batchIndex)
                .parallel()
                .map(a -> relKeyList.stream()
                    .map(relKey -> relKey.entrySet().stream()
                        .map(key -> key.getKey() + key.getValue())
                        .findFirst()
                        .orElse(""))
                    .skip(a * GROUP_SIZE)
                    .limit(GROUP_SIZE)
                    .parallel()
                    .collect(Collectors.toSet()))
                .collect(Collectors.toList());
    }

    /**
     * 校验key的合法性
     * @param key  entry key
     * @return 合法返回true，否则返回false
     */
    public static boolean checkKeyInvalid(String key) {
        // Returns true when the key is usable, meaning it is neither null, empty nor the literal
        // text "null".
        return !StringUtils.isEmpty(key) && !"null".equals(key);
    }

    /**
     * 校验多级子的key
     * @param key  id
     * @return 合法返回true，否则返回false
     */
    public static boolean checkKeyIsNumOrUUID(String key) {
        if (checkKeyInvalid(key) && StringUtils.isNumeric(key)) {
            return true;
        }
        // Any key that is not numeric counts as valid when splitting on "-" gives exactly LENGTH
        // (5) parts, as in a UUID. split drops trailing empty parts, so "a-b-c-d-" yields only 4.
        String[] components = key.split("-");
        return components.length == LENGTH;
    }

    /**
     * 初始化结果文件夹路径
     *
     * @param srcFiles 输入文件
     * @return 结果文件夹路径
     */
    public static String initComparatorResultFilePath(List<File> srcFiles){
        String fileName = srcFiles.get(0).getName();
        // Drops the last four characters, which is a dot and a three-letter extension, so
        // /data/ne.csv maps to /data/result/ne. The list must be non-empty and the name at least
        // four characters long.
        String name = fileName.substring(0, fileName.length() - 4);
        return srcFiles.get(0).getParent() + File.separator + "result" + File.separator + name;
    }

    /**
     * 获取批量读取的reader
     *
     * @param files 输入的文件
     * @return 输入的reader
     */
    public static BatchReader getBatchReaderByInputFile(List<File> files) {
        String lastSuffix = files.get(0).getName().toLowerCase(Locale.ENGLISH);
        // Only the first file's name decides the reader. A zip reader reads just that first file,
        // while the CSV reader gets the whole list.
        return lastSuffix.endsWith("zip") ? BatchZipReader.build(files.get(0)) :
            BatchCsvReader.build(files);
    }
}

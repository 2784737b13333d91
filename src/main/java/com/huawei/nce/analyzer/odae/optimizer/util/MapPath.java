/*
 * Looks up a value in a tree of Maps and Lists, such as loaded YAML, by a slash-separated path. In
 * a Map each segment is a key. At a List no segment is used up: the next segment is looked up in
 * the first element or, when written as name{subpath=value}, in the first element whose subpath
 * resolves to that value. Anything that is neither a Map nor a List, and any missing key, yields
 * null.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import java.util.List;
import java.util.Map;

public final class MapPath {
    private MapPath() {
    }

    /**
     * Gives the value's toString, e.g. Integer 5 becomes "5", or null when the path does not
     * resolve.
     */
    static String getStr(Object mapTree, String path) {
        Object value = get(mapTree, path);
        return null == value ? null : get(mapTree, path).toString();
    }

    public static Object get(Object tree, String path) {
        Object result = null;
        if (tree instanceof Map<?, ?>) {
            Map<String, Object> map = (Map<String, Object>) tree;
            int index = path.indexOf('/');
            if (index >= 0) {
                String key = path.substring(0, index);
                String rest = path.substring(index + 1);
                result = get(map.get(key), rest);
            } else {
                result = map.get(path);
            }
        } else if (tree instanceof List<?>) {
            List<Object> list = (List<Object>) tree;
            // For "b{id=3}/c" the key is "b{id=3}" and rest becomes "b/c", so element["b"]["c"] is
            // read from the element whose "id" is 3.
            int index = getSplitIndex(path);
            String key = path;
            String rest = "";
            if (index >= 0) {
                key = path.substring(0, index);
                rest = "/" + path.substring(index + 1);
            }
            if (key.contains("{")) {
                rest = key.split("\\{")[0] + rest;
            } else {
                rest = key + rest;
            }
            Object subObj = getSubObjectOfList(list, key);
            result = get(subObj, rest);
        }

        return result;
    }

    private static Object getSubObjectOfList(List<Object> list, String key) {
        if (!key.contains("{")) {
            // An empty list makes this throw IndexOutOfBoundsException.
            return list.get(0);
        }
        String[] args = splitFirst(key);
        // Drops the closing brace, then splits at the last '=', so "id=3}" gives path "id" and
        // value "3".
        String condition = args[1].substring(0, args[1].length() - 1);
        String[] conditions = splitLast(condition);
        String conditionPath = conditions[0];
        String conditionValue = conditions[1];
        for (Object subObject : list) {
            Object pathValue = get(subObject, conditionPath);
            // Values compare as strings, so an Integer 3 matches "3".
            if (null != pathValue && conditionValue.equals(pathValue.toString())) {
                return subObject;
            }
        }
        return null;
    }

    private static String[] splitFirst(String content) {
        String regex = "{";
        int index = content.indexOf(regex);
        if (index >= 0) {
            String key = content.substring(0, index);
            String rest = content.substring(index + 1);
            return new String[] {key, rest};
        } else {
            return new String[] {content};
        }
    }

    private static String[] splitLast(String content) {
        String regex = "=";
        int index = content.lastIndexOf(regex);
        if (index >= 0) {
            String key = content.substring(0, index);
            String rest = content.substring(index + 1);
            return new String[] {key, rest};
        } else {
            return new String[] {content};
        }
    }

    /**
     * Ignores '/' inside braces so a condition path may nest, e.g. "b{m/id=3}/c" returns 9, not 3.
     * A result of -1 means there is no separator.
     */
    private static int getSplitIndex(String path) {
        int index = 0;
        int startNum = 0;
        char[] charArray = path.toCharArray();
        for (char n : charArray) {
            switch (n) {
                case '{':
                    startNum++;
                    break;
                case '}':
                    startNum--;
                    break;
                case '/':
                    if (0 == startNum) {
                        return index;
                    }
                    break;
                default:
                    break;
            }
            index++;
        }
        return -1;
    }
}

package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Turns a query filter into the WHERE condition of the batch queries. The filter description is a
 * condition over attribute names with named placeholders, for example
 * {@code resId in (:uuid) and ipAddr like '%:ip_addr%'}; the filter data is a JSON object giving
 * each placeholder its value (a string, a number or a list). Every attribute must be one of the
 * allowed attributes, only comparison operators, AND / OR / NOT, IN, LIKE, IS [NOT] NULL and
 * parentheses are accepted, and every value is written as an escaped SQL string literal, so the
 * result holds no text from the request other than quoted values. A list value becomes a comma
 * separated list of literals (NULL when empty); a placeholder inside a quoted string is replaced
 * by the value's text. An empty description gives an empty condition.
 */
public final class FilterProcessor {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final Set<String> KEYWORDS = new HashSet<>(
        Arrays.asList("AND", "OR", "NOT", "IN", "LIKE", "IS", "NULL"));

    private static final Set<String> OPERATORS = new HashSet<>(
        Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "(", ")", ","));

    private FilterProcessor() {
    }

    /**
     * The SQL condition of the filter, or "" when the description is empty.
     *
     * @param filterDsc the condition with placeholders
     * @param filterData JSON object of placeholder values
     * @param allAttrList the allowed attribute names, upper case
     * @return the SQL condition
     * @throws IllegalArgumentException when the description holds an unknown attribute or token, or
     *         a placeholder has no value
     */
    public static String getFilterSql(String filterDsc, String filterData, List<String> allAttrList) {
        if (StringUtils.isBlank(filterDsc)) {
            return "";
        }
        Map<String, Object> values = parseData(filterData);
        StringBuilder sql = new StringBuilder();
        int i = 0;
        int len = filterDsc.length();
        while (i < len) {
            char c = filterDsc.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            String token;
            if (c == '\'') {
                int end = i + 1;
                StringBuilder text = new StringBuilder();
                while (true) {
                    if (end >= len) {
                        throw new IllegalArgumentException("unterminated string in filter: " + filterDsc);
                    }
                    char t = filterDsc.charAt(end);
                    if (t == '\'') {
                        if (end + 1 < len && filterDsc.charAt(end + 1) == '\'') {
                            text.append('\'');
                            end += 2;
                            continue;
                        }
                        break;
                    }
                    text.append(t);
                    end++;
                }
                token = quote(fillPlaceholders(text.toString(), values));
                i = end + 1;
            } else if (c == ':') {
                int end = nameEnd(filterDsc, i + 1);
                if (end == i + 1) {
                    throw new IllegalArgumentException("empty placeholder in filter: " + filterDsc);
                }
                token = literal(valueOf(filterDsc.substring(i + 1, end), values));
                i = end;
            } else if (Character.isLetter(c) || c == '_') {
                int end = nameEnd(filterDsc, i);
                String word = filterDsc.substring(i, end);
                String upper = word.toUpperCase(Locale.ENGLISH);
                if (KEYWORDS.contains(upper)) {
                    token = upper;
                } else if (allAttrList != null && allAttrList.contains(upper)) {
                    token = word;
                } else {
                    throw new IllegalArgumentException("invalid filter attribute: " + word);
                }
                i = end;
            } else if (Character.isDigit(c)) {
                int end = i;
                while (end < len && (Character.isDigit(filterDsc.charAt(end)) || filterDsc.charAt(end) == '.')) {
                    end++;
                }
                token = filterDsc.substring(i, end);
                i = end;
            } else {
                String two = i + 1 < len ? filterDsc.substring(i, i + 2) : "";
                if (OPERATORS.contains(two)) {
                    token = two;
                    i += 2;
                } else if (OPERATORS.contains(String.valueOf(c))) {
                    token = String.valueOf(c);
                    i++;
                } else {
                    throw new IllegalArgumentException("invalid filter character '" + c + "' in: " + filterDsc);
                }
            }
            if (sql.length() > 0) {
                sql.append(' ');
            }
            sql.append(token);
        }
        return sql.toString();
    }

    private static Map<String, Object> parseData(String filterData) {
        if (StringUtils.isBlank(filterData)) {
            return Collections.emptyMap();
        }
        try {
            Map<String, Object> map = MAPPER.readValue(filterData, new TypeReference<Map<String, Object>>() {
            });
            return map == null ? Collections.<String, Object>emptyMap() : map;
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid filter data: " + e.getMessage(), e);
        }
    }

    private static int nameEnd(String text, int start) {
        int end = start;
        while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_')) {
            end++;
        }
        return end;
    }

    private static Object valueOf(String name, Map<String, Object> values) {
        if (!values.containsKey(name)) {
            throw new IllegalArgumentException("no value for filter placeholder :" + name);
        }
        return values.get(name);
    }

    private static String fillPlaceholders(String text, Map<String, Object> values) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == ':' ? nameEnd(text, i + 1) : i;
            if (end > i + 1 && values.containsKey(text.substring(i + 1, end))) {
                Object value = values.get(text.substring(i + 1, end));
                out.append(value instanceof Collection ? StringUtils.join((Collection<?>) value, ",")
                    : value == null ? "" : String.valueOf(value));
                i = end;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static String literal(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Collection) {
            List<String> items = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                items.add(item == null ? "NULL" : quote(String.valueOf(item)));
            }
            return items.isEmpty() ? "NULL" : String.join(",", items);
        }
        return quote(String.valueOf(value));
    }

    private static String quote(String text) {
        return "'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
    }
}

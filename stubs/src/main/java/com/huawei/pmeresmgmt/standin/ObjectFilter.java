/*
 * Part of the stand-in for the inventory platform's resource store (pmeresmgmt, outside code): the
 * query filters its callers send, evaluated on the objects held in memory. A filter is a JSON
 * object, either {"filterDsc": "<condition>", "filterData": <placeholder values, as a JSON object
 * or as JSON text>} or a plain {"<attribute>": <value or list of values>, ...} map (every attribute
 * must hold one of the values). The condition is over attribute names with :name placeholders,
 * e.g. "uuid in (:uuids)", "name is null", "owner in ('x') and source in ('y')": =, !=, <>, <, >,
 * <=, >=, [NOT] IN (...), [NOT] LIKE (% and _), IS [NOT] NULL, AND, OR, NOT and parentheses; a
 * list placeholder in IN stands for its elements. Values compare as numbers when both are numbers,
 * else as text; a comparison with a missing value is false. The attribute "uuid" reads the
 * object's "id" when the object has no "uuid" of its own.
 */
package com.huawei.pmeresmgmt.standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class ObjectFilter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final Predicate<Map<String, Object>> ALL = object -> true;

    private static final List<String> SYMBOLS = Arrays.asList("(", ")", ",", "=", "!=", "<>", "<", ">", "<=", ">=");

    private final List<String> tokens;

    private final Map<String, Object> values;

    private int pos;

    private ObjectFilter(List<String> tokens, Map<String, Object> values) {
        this.tokens = tokens;
        this.values = values;
    }

    /**
     * The value of an attribute of the object; "uuid" falls back to "id".
     */
    static Object attribute(Map<String, Object> object, String name) {
        if ("uuid".equals(name) && !object.containsKey("uuid")) {
            return object.get("id");
        }
        return object.get(name);
    }

    /**
     * The filter of a "filter" parameter (JSON text); a blank one matches every object.
     *
     * @throws IllegalArgumentException when the filter cannot be read
     */
    static Predicate<Map<String, Object>> parse(String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return ALL;
        }
        return of(readMap(filter, "filter"));
    }

    /**
     * The filter of an already read filter object.
     */
    static Predicate<Map<String, Object>> of(Map<String, Object> filter) {
        if (filter == null || filter.isEmpty()) {
            return ALL;
        }
        if (filter.containsKey("filterDsc")) {
            return condition(stringOf(filter.get("filterDsc")), filter.get("filterData"));
        }
        Predicate<Map<String, Object>> all = ALL;
        for (Map.Entry<String, Object> entry : filter.entrySet()) {
            String name = entry.getKey();
            List<Object> wanted = flatten(entry.getValue());
            all = all.and(object -> wanted.stream().anyMatch(value -> equal(attribute(object, name), value)));
        }
        return all;
    }

    /**
     * The filter of a condition and its placeholder values (a map, JSON text or null).
     */
    static Predicate<Map<String, Object>> condition(String filterDsc, Object filterData) {
        if (filterDsc == null || filterDsc.trim().isEmpty()) {
            return ALL;
        }
        Map<String, Object> data;
        if (filterData instanceof Map) {
            data = castMap(filterData);
        } else if (filterData == null || filterData.toString().trim().isEmpty()) {
            data = Collections.emptyMap();
        } else {
            data = readMap(filterData.toString(), "filterData");
        }
        ObjectFilter parser = new ObjectFilter(tokenize(filterDsc), data);
        Predicate<Map<String, Object>> predicate = parser.orExpr();
        if (parser.pos != parser.tokens.size()) {
            throw new IllegalArgumentException("unexpected '" + parser.tokens.get(parser.pos) + "' in filter: "
                + filterDsc);
        }
        return predicate;
    }

    static Map<String, Object> readMap(String json, String what) {
        try {
            Map<String, Object> map = MAPPER.readValue(json, new TypeReference<Map<String, Object>>() { });
            return map == null ? Collections.emptyMap() : map;
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid " + what + ": " + json);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static String stringOf(Object value) {
        return value == null ? null : value.toString();
    }

    private static List<Object> flatten(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                list.addAll(flatten(element));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    private static List<String> tokenize(String text) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder literal = new StringBuilder("'");
                int end = i + 1;
                while (true) {
                    if (end >= text.length()) {
                        throw new IllegalArgumentException("unterminated string in filter: " + text);
                    }
                    if (text.charAt(end) == '\'') {
                        if (end + 1 < text.length() && text.charAt(end + 1) == '\'') {
                            literal.append('\'');
                            end += 2;
                            continue;
                        }
                        break;
                    }
                    literal.append(text.charAt(end++));
                }
                tokens.add(literal.toString());
                i = end + 1;
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '.' || c == '-') {
                int end = i + 1;
                while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end))
                    || text.charAt(end) == '_' || text.charAt(end) == '.')) {
                    end++;
                }
                tokens.add(text.substring(i, end));
                i = end;
            } else {
                String two = i + 1 < text.length() ? text.substring(i, i + 2) : "";
                if ("!=".equals(two) || "<>".equals(two) || "<=".equals(two) || ">=".equals(two)) {
                    tokens.add(two);
                    i += 2;
                } else if ("=<>(),".indexOf(c) >= 0) {
                    tokens.add(String.valueOf(c));
                    i++;
                } else {
                    throw new IllegalArgumentException("invalid character '" + c + "' in filter: " + text);
                }
            }
        }
        return tokens;
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : "";
    }

    private boolean accept(String keyword) {
        if (peek().equalsIgnoreCase(keyword)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String keyword) {
        if (!accept(keyword)) {
            throw new IllegalArgumentException("expected '" + keyword + "' but found '" + peek() + "' in filter");
        }
    }

    private Predicate<Map<String, Object>> orExpr() {
        Predicate<Map<String, Object>> left = andExpr();
        while (accept("or")) {
            left = left.or(andExpr());
        }
        return left;
    }

    private Predicate<Map<String, Object>> andExpr() {
        Predicate<Map<String, Object>> left = notExpr();
        while (accept("and")) {
            left = left.and(notExpr());
        }
        return left;
    }

    private Predicate<Map<String, Object>> notExpr() {
        if (accept("not")) {
            return notExpr().negate();
        }
        if (accept("(")) {
            Predicate<Map<String, Object>> inner = orExpr();
            expect(")");
            return inner;
        }
        return comparison();
    }

    private Predicate<Map<String, Object>> comparison() {
        Function<Map<String, Object>, Object> left = operand();
        if (accept("is")) {
            boolean not = accept("not");
            expect("null");
            return object -> (left.apply(object) == null) != not;
        }
        boolean not = accept("not");
        if (accept("in")) {
            expect("(");
            List<Function<Map<String, Object>, Object>> list = new ArrayList<>();
            if (!accept(")")) {
                do {
                    list.add(operand());
                } while (accept(","));
                expect(")");
            }
            Predicate<Map<String, Object>> in = object -> {
                Object value = left.apply(object);
                for (Function<Map<String, Object>, Object> element : list) {
                    for (Object candidate : flatten(element.apply(object))) {
                        if (equal(value, candidate)) {
                            return true;
                        }
                    }
                }
                return false;
            };
            return not ? in.negate() : in;
        }
        if (accept("like")) {
            Function<Map<String, Object>, Object> pattern = operand();
            Predicate<Map<String, Object>> like = object -> like(left.apply(object), pattern.apply(object));
            return not ? like.negate() : like;
        }
        if (not) {
            throw new IllegalArgumentException("expected IN or LIKE after NOT but found '" + peek() + "' in filter");
        }
        String op = peek();
        pos++;
        Function<Map<String, Object>, Object> right = operand();
        switch (op) {
            case "=":
                return object -> equal(left.apply(object), right.apply(object));
            case "!=":
            case "<>":
                return object -> {
                    Object a = left.apply(object);
                    Object b = right.apply(object);
                    return a != null && b != null && !equal(a, b);
                };
            case "<":
                return object -> compare(left.apply(object), right.apply(object), c -> c < 0);
            case ">":
                return object -> compare(left.apply(object), right.apply(object), c -> c > 0);
            case "<=":
                return object -> compare(left.apply(object), right.apply(object), c -> c <= 0);
            case ">=":
                return object -> compare(left.apply(object), right.apply(object), c -> c >= 0);
            default:
                throw new IllegalArgumentException("invalid operator '" + op + "' in filter");
        }
    }

    private Function<Map<String, Object>, Object> operand() {
        String token = peek();
        if (token.isEmpty() || SYMBOLS.contains(token)) {
            throw new IllegalArgumentException("expected a value but found '" + token + "' in filter");
        }
        pos++;
        if (token.startsWith("'")) {
            String text = token.substring(1);
            return object -> text;
        }
        if (token.startsWith(":")) {
            String name = token.substring(1);
            if (!values.containsKey(name)) {
                throw new IllegalArgumentException("no value for filter placeholder :" + name);
            }
            Object value = values.get(name);
            return object -> value;
        }
        if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') {
            return object -> token;
        }
        return object -> attribute(object, token);
    }

    private static boolean equal(Object a, Object b) {
        if (a == null || b == null) {
            return false;
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null) {
            return x.compareTo(y) == 0;
        }
        return a.toString().equals(b.toString());
    }

    private static boolean compare(Object a, Object b, Predicate<Integer> test) {
        if (a == null || b == null) {
            return false;
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        int c = x != null && y != null ? x.compareTo(y) : a.toString().compareTo(b.toString());
        return test.test(c);
    }

    private static boolean like(Object value, Object pattern) {
        if (value == null || pattern == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toString().toCharArray()) {
            if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value.toString()).matches();
    }

    private static BigDecimal number(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        String text = value.toString().trim().toLowerCase(Locale.ENGLISH);
        if (text.isEmpty() || !text.matches("-?\\d+(\\.\\d+)?")) {
            return null;
        }
        return new BigDecimal(text);
    }
}

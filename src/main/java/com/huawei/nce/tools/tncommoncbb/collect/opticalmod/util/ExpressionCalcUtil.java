/*
 * Evaluates configured expressions over raw optical-module readings and returns a decimal string,
 * a hex string or "Err". getCalculateValue first tries the fixed named conversions. Otherwise it
 * splits the raw value, turns each piece into a decimal with convertValueByParams, puts it in
 * place of $value and evaluates the result. Evaluation removes an optional double/long/hex
 * wrapper, resolves ternaries and then log10 calls by replacing text, and finally converts the
 * remaining tokens to postfix and computes them on a Double stack. Tokens must be separated by
 * single spaces, because every stage splits on " ".
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Optical module expression calculation util
 *
 */
public final class ExpressionCalcUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ExpressionCalcUtil.class);

    private ExpressionCalcUtil() {
    }

    /**
     * get calculate value
     *
     * @param value convert value
     * @param valueParams convert params
     * @param expression calc expression
     * @return String result
     */
    public static String getCalculateValue(String value, String valueParams, String expression) {
        // An empty result means no named conversion applies, so the generic expression path runs;
        // any other result, including a passed-through "Err" or "NA", is returned as is.
        String data = useExistMethod(value, expression);
        if (!StringUtils.equals(data, "")) {
            return data;
        }

        // A comma-separated value yields exactly one selected field; a space-separated value
        // yields one piece per reading.
        String[] newValueT = formatExistString(value, expression);
        String maxVal = "0";
        for (String s : newValueT) {
            String newValue = convertValueByParams(s, valueParams);
            if (StringUtils.equalsIgnoreCase(newValue, "Err")) {
                LOGGER.error("convert value by params error!");
                return "Err";
            }

            // Rejects any expression that is not expr(...), optionally wrapped in double(, long(
            // or hex(; the check depends only on the expression, so it fails on the first piece if
            // at all.
            if (!expression.matches("(^(double|long|hex)\\()?expr\\(.*\\)(\\s\\))?")) {
                LOGGER.error("expression config error!");
                return "Err";
            }

            String newExpression = expression;
            // For a comma-separated value, a "$value" followed by any chain of ">> n" or "& m"
            // steps is replaced as a whole by the selected field, so those steps are not
            // evaluated; other occurrences are replaced on the next line.
            if (value.contains(",")) {
                newExpression = newExpression.replaceAll("\\$value(\\s+(>>|&)\\s+\\w+)+", newValue);
            }
            newExpression = newExpression.replaceAll("\\$value", newValue);
            String ret = calculateExpression(newExpression);
            LOGGER.info("expression ret {} and maxVal {}", ret, maxVal);
            // The result with the largest absolute value wins, and ties go to the later piece:
            // "-12.0" and "5.0" keep "-12.0". A result containing "0x" is never compared and
            // always replaces the kept one, so the last hex result is returned.
            if (ret.contains("0x") || Math.abs(Double.parseDouble(ret)) >= Math.abs(Double.parseDouble(maxVal))) {
                maxVal = ret;
            }
        }
        return maxVal;
    }

    /**
     * Handles the named conversions. An empty expression, or a value of "Err" or "NA", passes
     * through unchanged. d2f in either case and accurateErrRateFloat delegate to Common, and
     * formatPercent appends "%" to the hex-to-decimal conversion. "" signals that none of them
     * applied.
     */
    private static String useExistMethod(String value, String expression) {
        if (StringUtils.isEmpty(expression)) {
            return value;
        }
        if (StringUtils.equalsIgnoreCase(value, "Err") || StringUtils.equalsIgnoreCase(value, "NA")) {
            return value;
        }
        if (expression.matches("[dD]2[fF]")) {
            return Common.dword2Float(value);
        }
        if (expression.matches("accurateErrRateFloat")) {
            return Common.accurateErrRateFloat(value);
        }
        if (expression.matches("formatPercent")) {
            return convertValueByParams(value, "") + "%";
        }
        return "";

    }

    /**
     * Selects the pieces to evaluate. For "0x12,0x34", an expression like "$value & 0x0f" selects
     * "0x34" and any other expression selects "0x12". Without a comma, the value is split on
     * single spaces.
     */
    private static String[] formatExistString(String value, String expression) {
        String[] data;
        if (value.contains(",")) {
            data = new String[1];
            // "$value&0x0f"
            if (expression.matches(".*\\$value\\s?&.*")) {
                System.arraycopy(value.split(","), 1, data, 0, 1);
            } else {
                System.arraycopy(value.split(","), 0, data, 0, 1);
            }
        } else {
            data = value.split(" ");
        }
        return data;
    }

    /**
     * Example: "double(expr(...) 2)" gives the inner "expr(...)" and the parameter "2", so the
     * value is formatted with "%.2f". An expression starting with expr is evaluated as it is, and
     * its parameter stays empty.
     */
    private static String calculateExpression(String expression) {
        String param = "";
        String exprString = expression;
        if (!StringUtils.startsWithIgnoreCase(expression, "expr")) {
            // The optional parameter is one digit after a space; when it is absent, group 3 is
            // null, which the isNotEmpty check below treats like empty.
            Pattern pattern = Pattern.compile("(double|long|hex)\\((expr\\(.*\\))(\\s\\d)?\\)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(expression);
            if (matcher.find()) {
                exprString = matcher.group(2);
                param = matcher.group(3);
            }
        }

        if (StringUtils.isNotEmpty(param)) {
            param = param.trim();
        }

        // processExpression for exprString
        String exprValue = processExpression(exprString);

        // long truncates toward zero and ignores any parameter.
        if (StringUtils.startsWithIgnoreCase(expression, "long")) {
            return Long.toString((long)(Double.parseDouble(exprValue)));
        }

        if (StringUtils.startsWithIgnoreCase(expression, "hex")) {
            if (StringUtils.isNotEmpty(param) && param.matches("\\d+")) {
                long dValue =  (long)Double.parseDouble(exprValue);
                // Example: parameter "4" gives "%04x", so 26 becomes "0x001a". Without a parameter
                // the value is cast to int, so it shows in at most eight hex digits.
                String format = "0x%0" + Integer.parseUnsignedInt(param) + "x";
                exprValue = String.format(Locale.ENGLISH, format, dValue);
            } else {
                exprValue = "0x" + Integer.toHexString((int)Double.parseDouble(exprValue));
            }
        } else {
            // Locale.ENGLISH keeps "." as the decimal separator, so the formatted value still
            // parses with Double.parseDouble in getCalculateValue.
            if (StringUtils.isNotEmpty(param) && param.matches("\\d+")) {
                double dValue = Double.parseDouble(exprValue);
                String format = "%." + Integer.parseUnsignedInt(param) + "f";
                exprValue = String.format(Locale.ENGLISH, format, dValue);
            }
        }
        return exprValue;
    }

    /**
     * The greedy group takes everything between "expr(" and the last ")". Ternaries are resolved
     * before log10, so each chosen branch's own log10 calls are handled inside getTrimodalValue.
     */
    private static String processExpression(String expression) {
        // parse expr(exp)
        Pattern expressP = Pattern.compile("expr\\((.*)\\)", Pattern.CASE_INSENSITIVE);
        Matcher expressM = expressP.matcher(expression);
        String newExpression = "";
        if (expressM.find()) {
            newExpression = expressM.group(1);
        }

        // parse triple expression
        newExpression = getTrimodalValue(newExpression);

        // parse log10
        newExpression = getLog10Value(newExpression);

        // parse expressionValue
        return getExpressionValue(newExpression);
    }

    /**
     * Replaces each log10(arg), left to right, with the base-10 logarithm of its evaluated
     * argument. The lazy group ends the argument at the first ")" after a non-space character, and
     * replaceFirst keeps each replacement in step with the matches found on the unchanged input.
     */
    private static String getLog10Value(String expression) {
        Pattern logP = Pattern.compile("log10\\((.*?\\S)\\)", Pattern.CASE_INSENSITIVE);
        Matcher logM = logP.matcher(expression);
        String newExpression = expression;
        while (logM.find()) {
            String logExpression = logM.group(1);
            String value = Double.toString(Math.log10(Double.parseDouble(getExpressionValue(logExpression))));
            newExpression = newExpression.replaceFirst("log10\\((.*?\\S)\\)", value);
        }
        return newExpression;
    }

    /**
     * Replaces a ternary "cond ? a : b", optionally in parentheses, with the value of one branch.
     * Outer parentheses are removed by dropping the first and last characters.
     */
    private static String getTrimodalValue(String expression) {
        Pattern trimodalP = Pattern.compile("(\\(?.*?\\?.*?:.*\\)?)", Pattern.CASE_INSENSITIVE);
        Matcher trimodalM = trimodalP.matcher(expression);
        String newExpression = expression;
        while (trimodalM.find()) {
            String triangularExpress = trimodalM.group(1);
            if (StringUtils.startsWithIgnoreCase(triangularExpress, "(")) {
                triangularExpress = triangularExpress.substring(1, triangularExpress.length() - 1);
            }
            String[] arr = triangularExpress.split("\\?|:");
            String triangularValue;

            // Splitting on "?" and ":" gives the condition, true branch and false branch in
            // arr[0..2]. A positive condition picks arr[1]; zero or negative picks arr[2].
            double value = Double.parseDouble(getExpressionValue(arr[0]));
            if (value > 0d) {
                triangularValue = getExpressionValue(getLog10Value(arr[1]));
            } else {
                triangularValue = getExpressionValue(getLog10Value(arr[2]));
            }
            newExpression = newExpression.replaceFirst("(\\(?.*?\\?.*?:.*\\)?)", triangularValue);
        }
        return newExpression;
    }

    /**
     * get convert value by params
     *
     * @param value value
     * @param valueParams params
     * @return String result
     */
    public static String convertValueByParams(String value, String valueParams) {
        // Plain signed decimal integers return unchanged; anything else is read as hex with an
        // optional 0x or 0X prefix.
        if (value.matches("-?\\d+")) {
            return value;
        }
        String newValue = value.replaceAll("0x|0X", "");
        if (StringUtils.isEmpty(valueParams)) {
            // Without a byte count the hex is read as unsigned, so "FF" gives "255"; non-hex text
            // throws NumberFormatException.
            return Long.toString(Long.parseUnsignedLong(newValue, 16));
        }
        if (!valueParams.matches("\\d+")) {
            LOGGER.error("valueParams error!");
            return "Err";
        }

        int valueByte = Integer.parseInt(valueParams);
        // The byte count must be 1 to 7, which keeps the 1L << (4 * length) offset below within a
        // long; the digits must fit two hex digits per byte.
        if (valueByte >= 8 || valueByte <= 0) {
            LOGGER.error("valueParams error!");
            return "Err";
        }

        if (newValue.length() > (2 * valueByte)) {
            LOGGER.error("valueParams error!");
            return "Err";
        }
        // Left-pads with zeros to exactly two digits per byte: "%3s" of "0" is "  0", whose spaces
        // become zeros.
        int add0Len = 2 * valueByte - newValue.length();
        if (add0Len > 0) {
            String format = "%" + add0Len + "s";
            String addStr = String.format(Locale.ENGLISH, format, "0");
            addStr = addStr.replaceAll(" ", "0");
            newValue = addStr + newValue;
        }
        // bitNum is the top bit of the padded value. When Common.getBit reports it as 1, the value
        // is read as two's complement by subtracting 16^length: "FF" with byte count 1 would give
        // 255 - 256 = "-1". "0x80" with byte count 2 pads to "0080" and has bit 15 clear.
        int bitNum = newValue.length() * 4 - 1;
        String data;
        if (Long.parseUnsignedLong(Common.getBit(newValue, bitNum)) == 1) {
            long offset = 1L << (4 * newValue.length());
            data = Long.toString(Long.parseUnsignedLong(newValue, 16) - offset);
        } else {
            data = Long.toString(Long.parseUnsignedLong(newValue, 16));
        }
        return data;
    }

    /**
     * Each operator pops its right operand first, so the postfix "8 2 -" passes 8 as the left
     * operand and 2 as the right operand to EnumOperator. The single remaining value is returned
     * through Double.toString, for example "6.0".
     */
    private static String getExpressionValue(String expression) {
        String suffixExpression = getSuffixExpression(expression);
        Stack<Double> stack = new Stack<>();
        String[] exprArr = suffixExpression.split(" ");
        for (String expr : exprArr) {
            if (expr.matches("-?\\d+(\\.\\d+)?")) {
                stack.push(Double.valueOf(expr));
            }
            if (expr.matches("^(\\+|-|\\*|/|>|>=|<|<=|==|!=|>>|<<|&|\\||\\?|:|\\(|\\))$")) {
                double valueB = stack.pop();
                double valueA = stack.pop();
                EnumOperator opr = EnumOperator.getEnumTypeByOperator(expr);
                stack.push(EnumOperator.calcValueByOperator(opr, valueA, valueB));
            }
        }
        return Double.toString(stack.pop());
    }

    private static String getSuffixExpression(String expression) {
        Stack<String> stack = new Stack<>();
        String[] exprArr = expression.split(" ");
        List<String> suffixList = new ArrayList<>();
        for (String expr : exprArr) {
            // Hex literals become decimal here, so the evaluator only sees decimal numbers; tokens
            // matching no pattern, such as an unreplaced name, are dropped without error.
            if (expr.matches("0[xX][0-9a-fA-F]+")) {
                String decData = Long.toString(Long.parseUnsignedLong(expr.replaceAll("0x|0X", ""), 16));
                suffixList.add(decData);
            }
            if (expr.matches("-?\\d+(\\.\\d+)?")) {
                suffixList.add(expr);
            }
            if (expr.matches("^(\\+|-|\\*|/|>|>=|<|<=|==|!=|>>|<<|&|\\||\\?|:|\\(|\\))$")) {
                processOperator(expr, stack, suffixList);
            }
        }
        while (!stack.isEmpty()) {
            suffixList.add(stack.pop());
        }
        return StringUtils.join(suffixList, " ");
    }

    /**
     * A shunting-yard step. "(" is stacked, and ")" moves operators to the output up to the
     * matching "(", then discards it. Any other operator first moves out stacked operators of
     * equal or higher EnumOperator priority, so equal-priority operators group left to right.
     * Example: "( 3 + 4 ) * 2" becomes "3 4 + 2 *". A ")" without a matching "(" calls peek on an
     * empty stack, which throws EmptyStackException.
     */
    private static void processOperator(String operator, Stack<String> stack, List<String> suffixList) {
        if (StringUtils.equals(operator, "(")) {
            stack.push(operator);
        } else if (StringUtils.equals(operator, ")")) {
            while (!StringUtils.equals(stack.peek(), "(")) {
                suffixList.add(stack.pop());
            }
            stack.pop();
        } else {
            if (!stack.isEmpty() && !StringUtils.equals(stack.peek(), "(")) {
                while (!stack.isEmpty() && !StringUtils.equals(stack.peek(), "(")
                    && EnumOperator.getEnumTypeByOperator(operator).getPriority() <= EnumOperator.getEnumTypeByOperator(stack.peek()).getPriority()) {
                    suffixList.add(stack.pop());
                }
            }
            stack.push(operator);
        }
    }
}

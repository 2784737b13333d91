package com.huawei.nce.inspectan.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.inspectan.base.AnScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * tool class
 */
public final class Utils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Utils.class);

    private Utils() {}

    public static void sleep(final long mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            LOGGER.error("Thread error!", e);
            // The interrupt flag is restored so callers can still see it. The sleep ends early.
            Thread.currentThread().interrupt();
        }
    }

    public static boolean isEmptyStr(final String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Regular matching of the first occurrence
     * @param str : response info
     * @param findStr : match ex
     * @return : first group of the first match, the whole match if the expression has no groups
     */
    public static String find(final String str, final String findStr) {
        // An empty string is returned when nothing matches. If group 1 did not take part in the
        // match, null is returned.
        String matchStr = "";
        // The matching expression
        final Pattern pattern = Pattern.compile(findStr);
        // Start matching.
        final Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            if (matcher.groupCount() == 0) {
                // The regular expression has no groups, take the whole match
                matchStr = matcher.group(0);
            } else {
                // The regular expression has groups, take the first one
                matchStr = matcher.group(1);
            }
        }
        return matchStr;
    }

    /**
     * Regular matching, collects the groups of all matches in one list
     *
     * @param str response info
     * @param findStr match ex
     * @return match res
     */
    public static List<String> findAllGroups(final String str, final String findStr) {
        List<String> res = new ArrayList<>();
        // The matching expression
        final Pattern pattern = Pattern.compile(findStr);
        // Start matching.
        final Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            // Groups of all matches go into one flat list. For example, "(\w)=(\d)" on "a=1 b=2"
            // gives [a, 1, b, 2]. A group that did not take part adds null.
            for (int i = 1; i <= matcher.groupCount(); i++) {
                res.add(matcher.group(i));
            }
            if (matcher.groupCount() == 0) {
                res.add(matcher.group());
            }
        }
        return res;
    }

    /**
     * Regular matching, one list of groups per match
     *
     * @param str response info
     * @param findStr match ex
     * @return match res
     */
    public static List<List<String>> findAllGroupsList(final String str, final String findStr) {
        List<List<String>> res = new ArrayList<>();
        // The matching expression
        final Pattern pattern = Pattern.compile(findStr);
        // Start matching.
        final Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= matcher.groupCount(); i++) {
                list.add(matcher.group(i));
            }
            // A pattern without groups gives a one-element list holding the whole match. With
            // groups, "(\w)=(\d)" on "a=1 b=2" gives [[a, 1], [b, 2]].
            if (list.isEmpty()) {
                list.add(matcher.group());
            }
            res.add(list);
        }
        return res;
    }

    /**
     * Any other context type yields a new empty AnScriptContext, which holds nothing from the
     * given context.
     */
    public static AnScriptContext transformIContext(final IContext context) {
        if (context instanceof AnScriptContext) {
            return (AnScriptContext) context;
        }
        return new AnScriptContext();
    }

    /**
     * This handles flat text only. It strips one leading "{" and one trailing "}", splits on
     * commas and colons, and removes every double quote. For example, {"a":"1","b":""} gives {a=1,
     * b=}. Text after a second colon is dropped, so "t:12:30" gives t=12. A null str throws.
     */
    public static Map<String, String> getStringToMap(String str){
        //Eliminates curly braces with a string
        String inputStr = str;
        if(str.startsWith("{")){
            inputStr = str.substring(1);
        }
        if(inputStr.endsWith("}")){
            inputStr = inputStr.substring(0, inputStr.length()-1);
        }
        String strJson[] = inputStr.split(",");
        Map<String, String> map = new HashMap<>();
        for (String aStrJson : strJson) {
            String strJson2[] = aStrJson.replace("\"", "").split(":");
            // split drops trailing empty strings, so "b:" yields one element and is stored with an
            // empty value.
            if (strJson2.length - 1 == 0) {
                map.put(strJson2[0].trim(), "");
            } else {
                map.put(strJson2[0].trim(), strJson2[1].trim());
            }
        }
        return map;
    }

}

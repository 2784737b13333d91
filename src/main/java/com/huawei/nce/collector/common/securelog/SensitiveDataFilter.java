/*
 * Masks sensitive text in log messages with rules read once from an XML file. getInstance lazily
 * builds the singleton, whose constructor parses the file: config gives the replacement string and
 * the auto-filter flag, formats give pattern templates, and keys give the words to protect. Each
 * format containing "key" is combined with each key into a compiled case-insensitive regex, stored
 * per key in filterMap; each format without it goes to filterArr as a plain regex. filterMessage
 * applies the per-key regexes for keys present in the message, then every filterArr regex.
 */
package com.huawei.nce.collector.common.securelog;

import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * <p/>
 * 日志敏感数据过滤处理类。配置存在{@link #configFile }中, 默认配置文件位置:<br/>
 * 
 * <pre>
 * <BMS安装根目录>/etc/log4j/logFilterConf.xml
 * </pre>
 * 此类仅提供了{@link #filterMessage(String)}和{@link #getReplaceStr()}两个public方法提供其他地方调用。<br/>
 * 配置文件内容示例:
 * 
 * <pre>
 * &lt;?xml version=&quot;1.0&quot; encoding=&quot;UTF-8&quot;?&gt;
 * &lt;root&gt;
 * 	&lt;config&gt;
 * 		&lt;replaceStr&gt;***&lt;/replaceStr&gt;
 * 		&lt;autoFilterLog&gt;1&lt;/autoFilterLog&gt;
 * 	&lt;/config&gt;
 * 	&lt;formats&gt;
 * 		&lt;format id=&quot;f1&quot;&gt;data-map\.get\(\&quot;.+\&quot;\)\ ?\.equals\(\&quot;(key)\&quot;\)||data-map.get((\&quot;))\ ?\.equals
 * 			\(
 * 			\&quot;(key)\&quot;\)&lt;/format&gt;
 * 		&lt;format id=&quot;f2&quot;&gt;value\ ?=\ ?\&quot;key\&quot;\ ?;||value=\&quot;key\&quot;
 * 			;&lt;/format&gt;
 *                        &lt;format id=&quot;f3&quot;&gt;"\ ?\&quot;key([";]{0,})\ ?:"&lt;/format&gt;
 * 		&lt;format id=&quot;f4&quot;&gt;mysql(\w*):&lt;/format&gt;
 * 	&lt;/formats&gt;
 * 	&lt;keys&gt;
 * 		&lt;key formatRef=&quot;f1,f2,f3&quot;&gt;psd&lt;/key&gt;
 * 		&lt;key&gt;127.0.0.1&lt;/key&gt;
 * 		&lt;key formatRef=&quot;f4&quot;&gt;mysql&lt;/key&gt;
 * 	&lt;/keys&gt;
 * &lt;/root&gt;
 * </pre>
 * 
 * </p>
 *
 */
public final class SensitiveDataFilter {
    /**
     * Placeholder word in a format: it is replaced by cfgReplaceStr to build the replacement and
     * by .+ to build the match pattern.
     */
    private static final String VALUE_STR = "value";

    /**
     * Text of autoFilterLog that turns the flag on; any other text, such as 0, turns it off.
     */
    private static final String AUTO_FILTER_LOG = "1";

    /**
     * Number of parts a prepared format must split into at ||: the regex and its replacement.
     */
    private static final int FORMAT_LENGTH = 2;

    // 配置文件
    private static String configFile = EnvsUtil.getInstance().getAppRoot() + File.separator
        + "etc" + File.separator + "log4j" + File.separator + "logFilterConf.xml";

    /**
     * <pre>
     * HashMap里面一个key对应一个PatternArr
     * 一个{@link PatternVO[]} 有一个或多个{@link PatternVO}
     * idx是正则编译好的{@literal Map<Pattern,String> patterns}有两项，key->正则表达式，value->替换串。
     * </pre>
     */
    private Map<String, PatternVO[]> filterMap;

    /**
     * Regexes from formats without the word key; each match is replaced wholesale by cfgReplaceStr
     * after the per-key pass.
     */
    private List<String> filterArr;

    /**
     * Replacement text from config, used inside the per-key replacements and for whole filterArr
     * matches.
     */
    private String cfgReplaceStr;

    /**
     * Exposed only through autoFilterLog(); filterMessage does not read it.
     */
    private boolean cfgAutoFilterLog;

    /**
     * Being volatile lets the unsynchronized first check in getInstance see a fully built
     * instance.
     */
    private static volatile SensitiveDataFilter instance;

    private SensitiveDataFilter() throws SAXException, DocumentException {
        initCfg();
    }

    /**
     * Double-checked lazy creation: the path argument takes effect only until the first successful
     * creation; later calls return the existing instance and ignore it. If parsing throws,
     * instance stays null and the next call tries again.
     */
    public static SensitiveDataFilter getInstance(String lConfigFile)
        throws SAXException, DocumentException {
        if (instance != null) {
            return instance;
        }
        synchronized (SensitiveDataFilter.class) {
            if (instance == null) {
                // An empty or null path keeps the default under the application root.
                if (StringUtils.isNotEmpty(lConfigFile)) {
                    configFile = lConfigFile;
                }
                instance = new SensitiveDataFilter();
            }
        }
        return instance;
    }

    public String getReplaceStr() {
        return this.cfgReplaceStr;
    }

    private void initCfg() throws SAXException, DocumentException {
        String xmlFile = configFile;
        SAXReader saxReader = new SAXReader();
        // These features make the parser reject DOCTYPE declarations and external entities in the
        // configuration file.
        saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxReader.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
        Document doc = saxReader.read(new File(xmlFile));
        Element rootElement = doc.getRootElement();

        Element cfgEle = rootElement.element("config");
        // The config, autoFilterLog and replaceStr elements must all exist; a missing one ends in
        // a NullPointerException from the chained calls.
        this.cfgAutoFilterLog = AUTO_FILTER_LOG
            .equals(cfgEle.element("autoFilterLog").getText());
        // cfgReplaceStr must be set before initFilterMap, because assembleFormatMap builds each
        // replacement text from it.
        this.cfgReplaceStr = cfgEle.element("replaceStr").getText();

        this.filterMap = new HashMap<>();
        // Both collections are created here, before assembleFormatMap adds to filterArr.
        this.filterArr = new ArrayList<>();

        this.initFilterMap(rootElement.element("formats"), rootElement.element("keys"));
    }

    /**
     * Builds one PatternVO array per key: with formatRef, one entry per listed id in that order;
     * without it, one entry per format in formatMap, in HashMap order. A key repeated in the file
     * replaces its earlier array.
     */
    private void initFilterMap(Element formatsEle, Element keysEle) {
        List<Element> formatsElList = formatsEle.elements();
        Map<String, String> formatMap = assembleFormatMap(formatsElList);

        Iterator<Element> keysIter = keysEle.elementIterator();
        while (keysIter.hasNext()) {
            // Reset for each key; it indexes the array being filled.
            int formatIndex = 0;
            Element keyEle = keysIter.next();
            String keyText = keyEle.getText();
            PatternVO[] valueArray;
            Attribute attr = keyEle.attribute("formatRef");
            if (attr != null) { // 有formatRef
                // Ids are split on commas without trimming, so "f1, f2" looks up " f2", finds
                // nothing and leaves that PatternVO without a pattern, which filterMessage skips.
                String[] formatRef = attr.getText().split(",");
                valueArray = new PatternVO[formatRef.length];
                for (String refId : formatRef) {
                    PatternVO patternVO = new PatternVO();
                    patternVO.setId(refId);
                    setPatternVO(patternVO, formatMap.get(refId), keyText);
                    valueArray[formatIndex] = patternVO;
                    formatIndex++;
                }
            }
            else {
                Iterator<Map.Entry<String, String>> formatIter = formatMap.entrySet().iterator();
                // The array size equals the entry count, so every slot gets filled.
                valueArray = new PatternVO[formatMap.size()];
                while (formatIter.hasNext()) {
                    Map.Entry<String, String> formatEntry = formatIter.next();
                    PatternVO patternVO = new PatternVO();
                    patternVO.setId(formatEntry.getKey());
                    setPatternVO(patternVO, formatEntry.getValue(), keyText);
                    valueArray[formatIndex] = patternVO;
                    formatIndex++;
                }
            }
            this.filterMap.put(keyText, valueArray);
        }
    }

    /**
     * Turns each format into "matchRegex||replacement" under its id. Text without the word key
     * goes to filterArr instead, whatever its id; text with key but no id attribute is dropped.
     */
    private Map<String, String> assembleFormatMap(List<Element> formatsElList) {
        Map<String, String> formatMap = new HashMap<>();
        for (Element formatEle : formatsElList) {
            String formatText = formatEle.getText();
            if (formatText.indexOf("key") == -1) {// 没有key，则直接将value替换成cfgReplaceStr
                this.filterArr.add(formatText);
                continue;
            }
            Attribute attr = formatEle.attribute("id");
            if (attr == null) {
                continue;
            }

            String id = attr.getText();
            // Example: format key=value with cfgReplaceStr *** gives replacement key=*** and match
            // text key=.+, stored as key=.+||key=***; for the key psd this later masks "user
            // psd=abc x" to "user psd=***".
            String replaceText = formatText.replace(VALUE_STR, this.cfgReplaceStr);
            attr = formatEle.attribute("endwith");
            // endwith appends a character class built from its text, e.g. endwith ";" turns key=.+
            // into key=.+[;].
            if (attr != null) {
                formatText = formatText.replace(VALUE_STR, ".+");
                formatText = MessageFormat.format("{0}[{1}]", formatText, attr.getText());
            }
            else {
                formatText = formatText.replace(VALUE_STR, ".+");
            }
            // setPatternVO later splits on this || joint, so a format whose own text already
            // contains || splits into more than two parts and gets no pattern.
            formatMap.put(id, formatText + "||" + replaceText);
        }
        return formatMap;
    }

    private void setPatternVO(PatternVO patternVO, String sourceVal, String key) {
        // A missing format leaves the PatternVO with neither pattern nor replacement.
        if (StringUtils.isEmpty(sourceVal)) {
            return;
        }
        // Every occurrence of key is replaced in both the regex and the replacement; the key text
        // goes in raw, so regex characters in it, such as the dots of an IP address, keep their
        // regex meaning.
        String[] formatVals = sourceVal.replace("key", key).split("\\|\\|");
        if (formatVals.length == FORMAT_LENGTH) {
            // Compiled case-insensitive to agree with the case-insensitive presence check in
            // filterMessage.
            patternVO.setPattern(Pattern.compile(formatVals[0], Pattern.CASE_INSENSITIVE));
            patternVO.setReplace(formatVals[1]);
        }
    }

    /**
     *
     * filterMessage:过滤敏感数据
     *
     * @param logMsg
     *            待处理的字符串
     * @return 返回处理后的字符串
     */
    public String filterMessage(String logMsg) {
        String logMessage = logMsg;
        Iterator<Map.Entry<String, PatternVO[]>> iterator = this.filterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PatternVO[]> entry = iterator.next();
            // Pre-check: a key's patterns run only if the key text appears in the current message,
            // ignoring case. An earlier replacement can remove a later key's text and so skip that
            // key's patterns.
            if (!LogStringUtils.containsIgnoreCase(logMessage, entry.getKey())) {
                continue;
            }
            PatternVO[] formatArray = entry.getValue();
            for (PatternVO patternVO : formatArray) {
                if (patternVO.getPattern() == null) {
                    continue;
                }
                Matcher matcher = patternVO.getPattern().matcher(logMessage);
                // find first avoids rebuilding the string when nothing matches; replaceAll treats
                // $ and \ in the replacement as group references and escapes.
                if (matcher.find()) {
                    logMessage = matcher.replaceAll(patternVO.getReplace());
                }
            }
        }

        Iterator<String> iteratorText = this.filterArr.iterator();
        while (iteratorText.hasNext()) {
            String formatText = iteratorText.next();
            // Example: the format mysql(\w*): with replacement *** turns "mysqlroot:" into "***".
            logMessage = logMessage.replaceAll(formatText, this.cfgReplaceStr);
        }
        return logMessage;
    }

    public boolean autoFilterLog() {
        return this.cfgAutoFilterLog;
    }
}

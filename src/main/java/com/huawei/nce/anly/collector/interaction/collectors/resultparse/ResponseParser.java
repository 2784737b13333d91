/*
 * Turns command replies held in a BigDataIteration into rows mapping each property of a collection
 * model to a string, appending those rows to that iteration. parseTextReply reads the first
 * property's extend attribute to pick a path: a table parsed whole by one python parser
 * (parseTableReply, transMapList), a table cut by a separator and parsed per chunk
 * (parseSplitText, transSplitTexts), or one map of command replies turned into a single row
 * (parseMultiText, transRowData). Paths return 0 or 4000014. The params map and toExecuteCmds set
 * steer which commands are built and read. changePropName and its helpers rename and reshape
 * nested maps and lists.
 */
package com.huawei.nce.anly.collector.interaction.collectors.resultparse;

import com.huawei.nce.anly.collector.interaction.collectors.cmd.CommandBuilder;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.util.CmdParamsUtil;
import com.huawei.nce.anly.collector.interaction.util.ReplyParser;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Message;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.Property;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.PythonParser;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.TextInterception;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResponseParser.class);

    /**
     * Values of a response's parse pattern. checkMsgDef and parseText dispatch on them with
     * equals, and any other pattern keeps the reply text unchanged.
     */
    private static final String PYTHON_PARSER = "python-parser";
    /**
     * Markers matched with contains inside a message's extend attribute, whose items are separated
     * by semicolons. Either type marker makes the model a table, and either separator key supplies
     * the split string.
     */
    private static final String ECHO_SEPARATOR = "echo-separator:";
    private static final String REPLY_SEPARATOR = "reply-separator:";
    private static final String ECHO_TYPE = "echo-type:list";
    private static final String REPLY_TYPE = "reply-type:table";
    private static final String TEXT_INTERCEPTION = "text-interception";

    private static final String EMPTY = "";

    /**
     * Regular expression for String.split on propName; the escaped colon matches a plain colon.
     */
    private static final String COLON = "\\:";

    /**
     * Suffix on a colon-separated name that wraps the value in a single-key map at that level.
     */
    private static final String OBJ = "{obj}";

    /**
     * Suffix that turns the value into a list at that level, wrapping a non-list value as a
     * one-element list.
     */
    private static final String ARR = "{arr}";
    private static final String POINT = ".";
    /**
     * Used here only for the collection object's UUID and manage IP in log messages.
     */
    protected CommParam commPara;
    /**
     * Placeholder values passed to CmdParamsUtil.cmdAfferentParam when command strings are built;
     * transRowData also writes each parsed property value into it, checking it for null first.
     */
    protected Map<String, Object> params;
    /**
     * When non-empty, only commands in this set are read; an empty set lets every command through.
     */
    protected Set<String> toExecuteCmds = new HashSet<>();

    public ResponseParser(CommParam commPara) {
        this.commPara = commPara;
    }

    /**
     * Builds one output row per parsed map, with columns in propmap order, and returns 0 if any
     * property name matched a key in any row, otherwise 4000014.
     */
    private int transMapList(List<Map<String, Object>> mapList, Map<String, Map<String, Message>> prop2msg,
        BigDataIteration<Map<String, String>> bdi) {
        // Only the last entry's property map is kept; with a one-model map that is its only entry.
        Map<String, Message> propmap = null;
        for (Entry<String, Map<String, Message>> entity : prop2msg.entrySet()) {
            propmap = entity.getValue();
        }
        if (propmap == null) {
            LOGGER.error("transMapList canot get devmodel and its property");
            return 4000014;
        }
        boolean hit = false;
        // Properties a row lacks stay empty strings and keys outside propmap are dropped, e.g.
        // propmap {ifName, speed} and row {ifName=GE1, mtu=1500} give {ifName=GE1, speed=}.
        for (Map<String, Object> row : mapList) {
            Map<String, String> rowDataMap = new LinkedHashMap<String, String>();
            for (Entry<String, Message> prop : propmap.entrySet()) {
                rowDataMap.put(prop.getKey(), "");
                if (row.containsKey(prop.getKey())) {
                    rowDataMap.put(prop.getKey(), row.get(prop.getKey()).toString());
                    hit = true;
                }
            }
            bdi.append(rowDataMap);
        }
        // Rows have already been appended when nothing matched, so they stay in bdi even though
        // the error code is returned.
        if (!hit) {
            return 4000014;
        }
        return 0;
    }

    /**
     * Fills rowDataMap with one column per property from cmdResultMap, which maps each built
     * command string to its reply; returns 0 if at least one property got a parsed value, else
     * 4000014.
     */
    private int transRowData(Map<String, String> cmdResultMap, String modelname, Map<String, Message> propmap,
        Map<String, String> rowDataMap) {
        if (null == propmap) {
            return 4000014;
        }
        boolean hit = false;
        for (Entry<String, Message> prop : propmap.entrySet()) {
            rowDataMap.put(prop.getKey(), "");
            Message msgdef = prop.getValue();
            if (null == msgdef) {
                continue;
            }
            if (!checkMsgDef(msgdef)) {
                LOGGER.error("devModel {} 's property {} , the msgdef is wrong", modelname, prop.getKey());
                continue;
            }
            String cmd = CmdParamsUtil.cmdAfferentParam(msgdef.getRequest(), params);
            // A command that cannot be built, or one outside a non-empty toExecuteCmds, removes
            // the key entirely, so the row tells a skipped property (absent) from one whose reply
            // was missing or empty (empty string).
            if (null == cmd || (!toExecuteCmds.isEmpty() && !toExecuteCmds.contains(cmd))) {
                rowDataMap.remove(prop.getKey());
                LOGGER.info("devModel {} 's property {} not collected", modelname, prop.getKey());
                continue;
            }
            if (!cmdResultMap.containsKey(cmd)) {
                LOGGER.warn("col object {} 's reply of cmd {} is lack", commPara.getUUid(), msgdef.getRequest());
                continue;
            }
            String cmdResult = cmdResultMap.get(cmd);
            if (null == cmdResult || cmdResult.isEmpty()) {
                LOGGER.warn("col object {} 's reply of cmd {} is empty", commPara.getUUid(), msgdef.getRequest());
                continue;
            }
            // A fresh map per property, so parseText runs for each property and only the entry
            // under this property's key is read back.
            Map<String, Object> cacheMap = new LinkedHashMap<>();
            if (!cacheMap.containsKey(prop.getKey())) {
                parseText(prop.getKey(), msgdef, cmdResult, cacheMap);
            }
            if (cacheMap.containsKey(prop.getKey())) {
                rowDataMap.put(prop.getKey(), cacheMap.get(prop.getKey()).toString());
                // Storing the value in params makes it available to cmdAfferentParam for
                // properties later in propmap's iteration order.
                if (null != params) {
                    params.put(prop.getKey(), cacheMap.get(prop.getKey()).toString());
                }

                hit = true;
            }
        }
        if (!hit) {
            return 4000014;
        }
        return 0;

    }

    /**
     * Returns the split string for a separated table, taken from the first property's first
     * message adapter; it is non-empty only when the extend attribute also carries one of the
     * table type markers.
     */
    private String extractSeparator(DevCollectModel devCollectModel) {
        if (null == devCollectModel || null == devCollectModel.getPropertyList() ||
            devCollectModel.getPropertyList().isEmpty()) {
            return "";
        }
        Property prop = devCollectModel.getPropertyList().get(0);
        if (null == prop.getMessageAdapter() || prop.getMessageAdapter().isEmpty()) {
            return "";
        }
        Message msgdef = prop.getMessageAdapter().get(0).getMessage();
        if (null == msgdef || null == msgdef.getExtendAttr()) {
            return "";
        }
        String extattrs = msgdef.getExtendAttr();
        if (extattrs.contains(ECHO_TYPE) || extattrs.contains(REPLY_TYPE)) {
            String[] attrArr = extattrs.split(";");
            for (String attr : attrArr) {
                if (attr.contains(ECHO_SEPARATOR) || attr.contains(REPLY_SEPARATOR)) {
                    String[] seps = attr.split(":");
                    // An item such as echo-separator:---- gives ----; one with a second colon
                    // splits into three parts and is skipped, and echo-separator: alone yields one
                    // part because split drops trailing empty strings.
                    if (2 == seps.length) {
                        return seps[1];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Parses one reply with the method named by the message's parse pattern and puts the result
     * into cacheMap; when nothing parses, cacheMap is left unchanged and a warning is logged.
     */
    protected void parseText(String prop, Message msgdef, String cmdResult, Map<String, Object> cacheMap) {
        String pattern = msgdef.getResponse().getParsePattern();
        if (PYTHON_PARSER.equals(pattern)) {
            // All entries of the parser result are merged, so a value is found for prop only if
            // the parser returns a key equal to the property name.
            Map<String, Object> parserMap = ReplyParser.parseText(cmdResult, msgdef.getResponse().getPythonParser());
            if (null != parserMap) {
                cacheMap.putAll(parserMap);
            } else {
                LOGGER.warn("col object {} 's cmd {} has reply line: {}, and the parser is {}, but cannot get proper parsing result",
                    commPara.getUUid(),
                    msgdef.getRequest(),
                    cmdResult,
                    msgdef.getResponse().getPythonParser().toString());
            }
        } else if (TEXT_INTERCEPTION.equals(pattern)) {
            String ret = ReplyParser.interceptText(cmdResult, msgdef.getResponse().getTextInterception());
            if (ret.isEmpty()) {
                LOGGER.warn("col object {} 's cmd {} has reply line: {}, and the parser is {}, but cannot get proper parsing result",
                    commPara.getUUid(),
                    msgdef.getRequest(),
                    cmdResult,
                    msgdef.getResponse().getTextInterception().toString());
            } else {
                cacheMap.put(prop, ret);
            }
        } else {
            // Any other pattern keeps the whole reply text as the property value.
            cacheMap.put(prop, cmdResult);
        }
    }

    /**
     * Accepts a definition with a non-empty request, a response and a non-null parse pattern, then
     * applies the stricter check for the two parser patterns.
     */
    protected boolean checkMsgDef(Message msgdef) {
        if (null == msgdef || null == msgdef.getRequest() || null == msgdef.getResponse() ||
            msgdef.getRequest().isEmpty()) {
            return false;
        }
        String pattern = msgdef.getResponse().getParsePattern();
        if (null == pattern) {
            return false;
        }
        if (PYTHON_PARSER.equals(pattern)) {
            return checkPyParser(msgdef);
        } else if (TEXT_INTERCEPTION.equals(pattern)) {
            return checkTextInterception(msgdef);
        }
        // Patterns other than the two parser names, an empty string included, need no further
        // setup and pass.
        return true;
    }

    /**
     * Rechecks the pattern itself, so transSplitTexts and parseTableReply can use it alone to pick
     * python-parser properties; also requires a non-empty file mapping and method.
     */
    protected boolean checkPyParser(Message msgdef) {
        if (null == msgdef.getResponse() || null == msgdef.getResponse().getParsePattern() ||
                msgdef.getResponse().getParsePattern().isEmpty()) {
            return false;
        }
        String pattern = msgdef.getResponse().getParsePattern();
        if (!PYTHON_PARSER.equals(pattern)) {
            return false;
        }
        if (null == msgdef.getResponse().getPythonParser()) {
            return false;
        }
        PythonParser pythonParser = msgdef.getResponse().getPythonParser();
        if (null == pythonParser.getFilemapping() || pythonParser.getFilemapping().isEmpty()) {
            return false;
        }
        if (null == pythonParser.getMethod() || pythonParser.getMethod().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Accepts a text-interception definition only when its beginning and ending markers are both
     * non-null and non-empty.
     */
    private boolean checkTextInterception(Message msgdef) {
        if (null == msgdef.getResponse() || null == msgdef.getResponse().getParsePattern() ||
                msgdef.getResponse().getParsePattern().isEmpty()) {
            return false;
        }
        String pattern = msgdef.getResponse().getParsePattern();
        if (!TEXT_INTERCEPTION.equals(pattern)) {
            return false;
        }
        if (null == msgdef.getResponse().getTextInterception()) {
            return false;
        }
        TextInterception textInterception = msgdef.getResponse().getTextInterception();
        if (null == textInterception.getBeginning() || null == textInterception.getEnding()) {
            return false;
        }
        if(textInterception.getBeginning().isEmpty() || textInterception.getEnding().isEmpty()){
            return false;
        }
        return true;
    }

    /**
     * Handles a non-table model: all properties share one map of command replies, and the result
     * is a single row appended to bdi only on success.
     */
    private int parseMultiText(Map<String, Map<String, Message>> prop2msg, BigDataIteration<Map<String, String>> bdi) {
        String modelname = "";
        Map<String, Message> propmap = null;
        for (Entry<String, Map<String, Message>> entity : prop2msg.entrySet()) {
            modelname = entity.getKey();
            propmap = entity.getValue();
        }
        Map<String, String> cmdResultMap = null;
        // Only the first element of bdi is read; it maps each command string to its reply text.
        if (bdi.hasNext()) {
            cmdResultMap = bdi.next();
        }
        if (null == cmdResultMap) {
            LOGGER.warn("col object {} 's reply is empty", commPara.getUUid());
            return 0;
        }
        Map<String, String> rowDataMap = new LinkedHashMap<String, String>();
        int err = transRowData(cmdResultMap, modelname, propmap, rowDataMap);
        // bdi is closed after its reply map has been read and before the result row is appended to
        // it.
        bdi.close();
        /**记录unknowed command和Unrecognized command的命令的异常现象**/
        Set<String> unKnowOrUnrecognizedCmds = new HashSet<>();
        // Scans every reply, including ones no property uses, for the device's rejection text and
        // logs those commands with the manage IP.
        for (Entry<String, String> entry : cmdResultMap.entrySet()) {
            if (entry.getValue().contains("Unrecognized command") || entry.getValue().contains("Unknown command")) {
                unKnowOrUnrecognizedCmds.add(entry.getKey());
            }
        }
        if (!unKnowOrUnrecognizedCmds.isEmpty()) {
            LOGGER.error("No authority or Unrecognized command. Device ip: {} unKnowOrUnrecognizedCmds={}",
                commPara.getManageIp(), unKnowOrUnrecognizedCmds.toString());
        }
        // On failure no row is appended, but the rejected-command log above is still written.
        if (err != 0) {
            LOGGER.error("col object {} 's reply cannot hit any defined property", commPara.getUUid());
            return err;
        }
        bdi.append(rowDataMap);
        return 0;
    }

    /**
     * Parses each chunk of a separated table into one row using every property's own python
     * parser; returns 0 if any property was filled in any chunk.
     */
    private int transSplitTexts(List<String> splitTexts, Map<String, Map<String, Message>> prop2msg,
        BigDataIteration<Map<String, String>> bdi) {
        bdi.close();
        String modelname = "";
        Map<String, Message> propmap = null;
        for (Entry<String, Map<String, Message>> entity : prop2msg.entrySet()) {
            modelname = entity.getKey();
            propmap = entity.getValue();
        }
        if (propmap == null) {
            LOGGER.error("transSplitTexts canot get devmodel and its property");
            return 4000014;
        }
        boolean hit = false;
        for (String row : splitTexts) {
            Map<String, String> rowDataMap = new LinkedHashMap<String, String>();
            // cacheMap is shared by the properties of one chunk, so one parser call whose result
            // holds several property names fills them all, and a parser runs again only for a
            // property still missing.
            Map<String, Object> cacheMap = new LinkedHashMap<String, Object>();
            for (Entry<String, Message> prop : propmap.entrySet()) {
                rowDataMap.put(prop.getKey(), "");
                Message msgdef = prop.getValue();
                if (null == msgdef) {
                    continue;
                }
                if (!checkPyParser(msgdef)) {
                    LOGGER.error("devModel {} is defined as a sepr-table, but property {} 's msgdef cannot fit it",
                        modelname,
                        prop.getKey());
                    continue;
                }
                if (!cacheMap.containsKey(prop.getKey())) {
                    Map<String, Object> parserMap = ReplyParser
                        .parseText(row, msgdef.getResponse().getPythonParser());
                    if (null != parserMap) {
                        cacheMap.putAll(parserMap);
                    } else {
                        if (LOGGER.isWarnEnabled()) {
                            LOGGER.warn("col object " + commPara.getUUid() + " 's cmd " + msgdef.getRequest()
                                + " has reply line: " +
                                row + ", and the parser is " + msgdef.getResponse().getPythonParser().toString() +
                                ", but cannot get proper parsing result");
                        }
                    }
                }
                if (cacheMap.containsKey(prop.getKey())) {
                    rowDataMap.put(prop.getKey(), cacheMap.get(prop.getKey()).toString());
                    hit = true;
                }
            }
            // A row is appended for every chunk even when none of its properties matched.
            bdi.append(rowDataMap);
        }
        if (!hit) {
            return 4000014;
        }
        return 0;
    }

    /**
     * Cuts the raw reply into chunks with ReplyParser.echo2strList and the separator, then hands
     * them to transSplitTexts.
     */
    private int parseSplitText(String cmd, String rawReply, String sepr,
        Map<String, Map<String, Message>> prop2msg, BigDataIteration<Map<String, String>> bdi) {
        List<String> splitTexts = ReplyParser.echo2strList(rawReply, sepr);
        // A separator that yields no chunks closes bdi and returns success with no rows.
        if (splitTexts.isEmpty()) {
            LOGGER.warn(
                "col object{} 's cmd {} has reply:{}, but the seprator {} cannot fit the reply",
                commPara.getUUid(),
                cmd,
                rawReply,
                sepr);
            bdi.close();
            return 0;
        }
        int err = transSplitTexts(splitTexts, prop2msg, bdi);
        if (err != 0) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("col object " + commPara.getUUid() + " 's cmd " + cmd + " has reply: " + rawReply
                    + ", and the seprator is " +
                    sepr + ", but cannot hit any defined property");
            }
            bdi.close();
        }
        return err;
    }

    /**
     * Chooses the parse path for one model; returns 0 on success or when there is nothing to
     * parse, otherwise 4000014.
     */
    protected int parseTextReply(DevCollectModel devCollectModel, BigDataIteration<Map<String, String>> bdi) {
        if (bdi.isEmpty()) {
            LOGGER.warn("col object {} 's reply is empty", commPara.getUUid());
            return 0;
        }
        Map<String, Map<String, Message>> prop2msg = CommandBuilder.extractProp2Msg(devCollectModel);
        if (null == prop2msg || prop2msg.isEmpty()) {
            return 0;
        }
        // Both the table check and the separator come from the first property's first message
        // adapter.
        boolean isTable = isReplyTable(devCollectModel);

        String sepr = extractSeparator(devCollectModel);
        if (isTable) {
            Message msgdef = CommandBuilder.extractMsgDef(devCollectModel);
            // Without a request the table's command cannot be built, so bdi is closed and the
            // error returned.
            if (null == msgdef || null == msgdef.getRequest() || msgdef.getRequest().isEmpty()) {
                LOGGER.error("devModel {} is defined as a table but cannot get the cmd", devCollectModel.getName());
                bdi.close();
                return 4000014;
            }
            // The table's single command is built with the current params and passed with bdi to
            // CommandBuilder.extractCmdResult to get its reply text.
            String cmd = CmdParamsUtil.cmdAfferentParam(msgdef.getRequest(), params);

            String cmdResult = CommandBuilder.extractCmdResult(cmd, bdi);
            if (null == cmdResult || cmdResult.isEmpty()) {
                LOGGER.warn("col object {} 's reply of cmd {} is empty", commPara.getUUid(), msgdef.getRequest());
                bdi.close();
                return 0;
            }
            // With no separator the whole reply goes to one python parser producing many rows;
            // with a separator it is cut into chunks first, one row per chunk.
            if (sepr.isEmpty()) {
                return parseTableReply(cmd, cmdResult, prop2msg, bdi);
            } else {
                return parseSplitText(cmd, cmdResult, sepr, prop2msg, bdi);
            }
        } else {
            return parseMultiText(prop2msg, bdi);
        }
    }

    /**
     * Delegates unchanged to parseTextReply.
     */
    protected int parseReply(DevCollectModel devCollectModel, BigDataIteration<Map<String, String>> bdi) {
        return parseTextReply(devCollectModel, bdi);
    }

    /**
     * True when the first property's first message has an extend attribute containing either table
     * type marker; any missing link in that chain means not a table.
     */
    private boolean isReplyTable(DevCollectModel devCollectModel) {
        if (null == devCollectModel || null == devCollectModel.getPropertyList() ||
            devCollectModel.getPropertyList().isEmpty()) {
            return false;
        }
        Property prop = devCollectModel.getPropertyList().get(0);
        if (null == prop.getMessageAdapter() || prop.getMessageAdapter().isEmpty()) {
            return false;
        }
        Message msgdef = prop.getMessageAdapter().get(0).getMessage();
        if (null == msgdef || null == msgdef.getExtendAttr()) {
            return false;
        }
        String extattrs = msgdef.getExtendAttr();
        return extattrs.contains(ECHO_TYPE) || extattrs.contains(REPLY_TYPE);
    }

    /**
     * Parses a table reply with no separator: one python parser's echo2mapList turns the whole
     * reply into a list of maps, each becoming a row via transMapList.
     */
    private int parseTableReply(String cmd, String rawReply,
        Map<String, Map<String, Message>> prop2msg, BigDataIteration<Map<String, String>> bdi) {
        bdi.close();
        String modelname = "";
        Map<String, Message> propmap = null;
        for (Entry<String, Map<String, Message>> entity : prop2msg.entrySet()) {
            modelname = entity.getKey();
            propmap = entity.getValue();
        }
        if (propmap == null) {
            LOGGER.error("parseTableReply canot get devmodel and its property");
            return 4000014;
        }
        Message msgdef = null;
        // The first property whose definition passes checkPyParser supplies the one parser for the
        // whole reply; other properties' parsers are not used.
        for (Entry<String, Message> prop : propmap.entrySet()) {
            if (null != prop.getValue() && checkPyParser(prop.getValue())) {
                msgdef = prop.getValue();
                break;
            }
        }
        if (null == msgdef) {
            LOGGER.error("devModel {} is defined as a table, but no property msgdef cannot fit it", modelname);
            return 4000014;
        }

        List<Map<String, Object>> pythonRet = ReplyParser.echo2mapList(rawReply,
            msgdef.getResponse().getPythonParser());
        // An empty parse result is logged with the raw reply and counts as success with no rows.
        if (null == pythonRet || pythonRet.isEmpty()) {
            LOGGER.warn("col object Neuuid={}, cmd={} cannot get proper parsing result.", commPara.getUUid(), cmd);
            LOGGER.info("rawReply={}", rawReply);
            return 0;
        }

        int err = transMapList(pythonRet, prop2msg, bdi);
        if (err != 0) {
            LOGGER.warn("col object Neuuid={}, cmd={} cannot hit any defined property.", commPara.getUUid(), cmd);
            LOGGER.info("rawReply={}", rawReply);
            bdi.close();
        }
        return err;
    }

    /**
     * Rebuilds a value under colon-separated names, walking from the last name to the first so
     * each level wraps the one after it. For outer{obj}:inner{arr} and value v: inner{arr} makes
     * {inner=[v]}, then outer{obj} at index 0 puts outer={inner=[v]} into objMap, and outer is
     * returned.
     */
    private String getVerticalName(Object obj, Map<String, Object> objMap,
        String[] verticalNames) {
        Map<String, Object> verticalMap = null;
        List<Object> verticalList = null;
        String verticalName = EMPTY;
        for (int i = verticalNames.length - 1; i >= 0; i--) {
            verticalName = verticalNames[i];
            if (verticalName.endsWith(OBJ)) {
                verticalName = verticalName.replace(OBJ, EMPTY);
                obj = verticalNameProcess(obj, objMap, verticalName, i);
            } else if (verticalName.endsWith(ARR)) {
                verticalName = verticalName.replace(ARR, EMPTY);
                verticalList = processObjToList(obj);
                // Only index 0 writes the list into objMap; inner levels wrap it in a single-key
                // map for the next level up.
                if (i > 0) {
                    if (null != verticalList && !verticalList.isEmpty()) {
                        verticalMap = new HashMap<>();
                        verticalMap.put(verticalName, verticalList);
                        obj = verticalMap;
                    }
                } else {
                    if (null != verticalList && !verticalList.isEmpty()) {
                        objMap.put(verticalName, verticalList);
                    }
                }
            } else {
                // A plain name at any level puts the current value straight into objMap under that
                // name.
                if (null != obj) {
                    objMap.put(verticalName, obj);
                }
            }
        }
        // The index-0 name without its suffix is returned; it replaces propData in the kept set.
        return verticalName;
    }

    /**
     * Returns a list value as is, null for an empty list, and wraps any other value, null
     * included, in a one-element list.
     */
    private List<Object> processObjToList(Object obj) {
        List<Object> verticalList = null;
        if (obj instanceof List) {
            verticalList = (List<Object>) obj;
            if (verticalList.isEmpty()) {
                verticalList = null;
            }
        } else {
            verticalList = new ArrayList<>();
            verticalList.add(obj);
        }
        return verticalList;
    }

    /**
     * For an {obj} name: above index 0 the value is wrapped in a single-key map for the next
     * level; at index 0 it is put into objMap. A null value is left untouched at either level.
     */
    private Object verticalNameProcess(Object obj, Map<String, Object> objMap, String verticalName, int i) {
        if (i > 0) {
            Map<String, Object> verticalMap = new HashMap<>();
            if (null != obj) {
                verticalMap.put(verticalName, obj);
                obj = verticalMap;
            }
        } else {
            if (null != obj) {
                // A second flowAndBehaviors value merges into the existing one: the first map of
                // the new flowAndBehavior list is copied into the first map of the existing list.
                // Both values need that map-list-map shape, or the casts throw ClassCastException.
                if (objMap.containsKey(verticalName) && "flowAndBehaviors"
                    .equals(verticalName)) {
                    ((Map<String, Object>) ((List<Object>) ((Map<String, Object>) objMap.get("flowAndBehaviors"))
                        .get("flowAndBehavior")).get(0))
                        .putAll(((Map<String, Object>) ((List<Object>) ((Map<String, Object>) obj)
                            .get("flowAndBehavior")).get(0)));
                } else {
                    objMap.put(verticalName, obj);
                }
            }
        }
        return obj;
    }

    /**
     * propData和propName从前部分开始按"."逐层匹配，在object中找到对应字段，
     * 并按propName中以冒号分隔的名称重新组织该字段，不在lastPropDataSet中的字段会被删除
     * @param propName
     * @param propData
     * @param rspMgsMap
     * @param lastPropDataSet
     */
    private void changePropName(String propName, String propData, Object rspMgsMap, Set<String> lastPropDataSet) {
        Object obj = null;
        /*属性名称字段存在对象,如：single.xx,将single部分匹配后，交给下层匹配处理*/
        if (propName.contains(POINT)) {
            // propData must contain a dot whenever propName does, since its index feeds substring;
            // e.g. propName single.ip with propData single.ipAddr looks up single and recurses
            // with ip and ipAddr.
            int namePointIndex = propName.indexOf(POINT);
            int dataPointIndex = propData.indexOf(POINT);
            String prePropData = propData.substring(0, dataPointIndex);
            String lastPropName = propName.substring(namePointIndex + 1);
            String lastPropData = propData.substring(dataPointIndex + 1);
            if (rspMgsMap instanceof Map) {
                Map<String, Object> objMap = (Map<String, Object>) rspMgsMap;
                // A missing or null intermediate value drops the key and stops descending into it.
                if (isNotContainsKey(prePropData, objMap)) {
                    objMap.remove(prePropData);
                    return;
                }
                obj = objMap.get(prePropData);
                changePropName(lastPropName, lastPropData, obj, lastPropDataSet);
            } else if (rspMgsMap instanceof List) {
                /*存在层层嵌套字段，再处理list*/
                List<Map<String, Object>> objList = (List<Map<String, Object>>) rspMgsMap;
                // Each list element is treated as a map, and all of them share the same
                // lastPropDataSet.
                for (Map<String, Object> objMap : objList) {
                    if (isNotContainsKey(prePropData, objMap)) {
                        objMap.remove(prePropData);
                        continue;
                    }
                    obj = objMap.get(propData.substring(0, dataPointIndex));
                    changePropName(lastPropName, lastPropData, obj, lastPropDataSet);
                }
            }
        } else {
            /*判断是否return map*/
            if (rspMgsMap instanceof Map) {
                Map<String, Object> objMap = (Map<String, Object>) rspMgsMap;
                obj = objMap.get(propData);
                // isValidObjMap returns true when the value is null or empty; the key has then
                // already been removed and nothing is renamed.
                if (isValidObjMap(obj, objMap, propData)) {
                    return;
                }
                /**按冒号拆分出各层名称*/
                String[] verticalNames = propName.split(COLON);
                // For a plain name the value is copied under the new key, e.g. propName ip with
                // propData ipAddr and kept set {ipAddr, mask} puts ip into the map and turns the
                // set into {mask, ip}, after which ipAddr and any other key outside the set are
                // removed.
                String verticalName = getVerticalName(obj, objMap, verticalNames);
                /*以需保留的字段集合做删除对比*/
                removePropData(propData, lastPropDataSet, verticalName);
                deleteNotExistNode(lastPropDataSet, objMap);
            } else if (rspMgsMap instanceof List) {
                /*判断是否return list*/
                reExecuse(propName, propData, rspMgsMap, lastPropDataSet);
            }
        }
    }

    /**
     * Swaps propData for the new name in the kept set so the renamed key survives
     * deleteNotExistNode and the old key does not; nothing changes when the names match.
     */
    private void removePropData(String propData, Set<String> lastPropDataSet, String verticalName) {
        if (!verticalName.equals(propData)) {
            lastPropDataSet.remove(propData);
            lastPropDataSet.add(verticalName);
        }
    }

    /**
     * Applies the same name pair to each list element, so every element that is a map or list is
     * renamed and pruned alike.
     */
    private void reExecuse(String propName, String propData, Object rspMgsMap, Set<String> lastPropDataSet) {
        List<Object> rspMgsList = (List<Object>) rspMgsMap;
        for (Object object : rspMgsList) {
            changePropName(propName, propData, object, lastPropDataSet);
        }
    }

    /**
     * Removes from objMap every key not in lastPropDataSet, iterating over a copy of the key set
     * so removal does not disturb the loop.
     */
    private void deleteNotExistNode(Set<String> lastPropDataSet, Map<String, Object> objMap) {
        Set<String> keySet = new HashSet<String>();
        keySet.addAll(objMap.keySet());
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!lastPropDataSet.contains(key)) {
                objMap.remove(key);
            }
        }
    }

    /**
     * Returns true, after removing propData from objMap, when its value is null, the empty string,
     * the string [], an empty list or an empty map; the caller then skips renaming.
     */
    private boolean isValidObjMap(Object obj, Map<String, Object> objMap, String propData) {
        if (null == obj || EMPTY.equals(obj) || "[]".equals(obj)) {
            objMap.remove(propData);
            return true;
        }
        if (obj instanceof List) {
            List<Object> objList = (List<Object>) obj;
            if (objList.isEmpty()) {
                objMap.remove(propData);
                return true;
            }
        } else if (obj instanceof Map) {
            Map<String, Object> objectMap = (Map<String, Object>) obj;
            if (objectMap.isEmpty()) {
                objMap.remove(propData);
                return true;
            }
        }
        return false;
    }

    /**
     * True when the key is absent or mapped to null, treating both the same.
     */
    private boolean isNotContainsKey(String prePropData, Map<String, Object> objMap) {
        return !objMap.containsKey(prePropData) || null == objMap.get(prePropData);
    }
}

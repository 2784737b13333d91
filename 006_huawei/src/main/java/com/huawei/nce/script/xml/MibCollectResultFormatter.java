package com.huawei.nce.script.xml;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.cimgr.result.csvwriter.MibResultModel;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.exception.StopCollectException;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.util.ScriptContextCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Format MIB collect interface result to csv format
 */
public class MibCollectResultFormatter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibCollectResultFormatter.class);

    private static final String STRING_DOT = ".";
    private static final String INDEX_KEY = "index";
    private static final String LEFT_KEY = "(";
    private static final String RIGHT_KEY = ")";
    private static final String SPLITOR = "/";

    /**
     * format MIB collect result to csv content
     *
     * @param parameter Collect script parameters
     * @param context Plugin context
     * @param commandSender Command senders by protocol
     * @param msgDataMgr Command responses as results
     * @return MIB collect result
     */
    public MibResultModel formatMibResult(ScriptParameter parameter, PipelinePluginContext context,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) {
        // A missing script item makes the whole method return null rather than a model holding
        // only the header row.
        ScriptItem  scriptItem = parameter.getScript();
        if (scriptItem == null) {
            return null;
        }

        // key: OID  --  value: <index, value>  eg.1.3.6.1.2.1.4.20.1.1
        Map<String, Map<String, String>> oidResultMap = new LinkedHashMap<String, Map<String, String>>();
        // eg. Slot(1.3.6.1.4.1.2011.5.25.31.1.1.1.1.1.6)
        List<String> columnHeaderList = new ArrayList<String>();
        // The first header is "index" because every data row starts with its index string before
        // the OID values.
        columnHeaderList.add(INDEX_KEY);
        // Only Mib items add a header and a column, so other items leave no gap in the rows.
        for (AbstractCmdItem item : scriptItem.getItems()) {
            Mib mib = null;
            if (item instanceof Mib) {
                mib = (Mib) item;
                String oid = mib.getValue();
                // Column name
                columnHeaderList.add(mib.getName() + LEFT_KEY + oid + RIGHT_KEY);
                // This can throw StopCollectException when a stop was signalled, which abandons
                // the whole result.
                Map<String, String> srcResult = fetchOidInfo(commandSender, oid);
                // Filter the leading ID of the OID
                Map<String, String> newResult = filterMibResult(oid, srcResult);
                oidResultMap.put(oid, newResult);
            } else {
                LOGGER.error("abstractCmdItem is not MIB Object, cmd name: {}", item.getName());
                // here not need to stop mib collect
            }
        }

        // Rows keep the order in which each index was first seen, because the maps are insertion
        // ordered.
        Map<String, List<String>> mibResultByIndex = getMibResultByIndex(oidResultMap);
        List<List<String>> mibMsgResult = getMibResultAsCsv(mibResultByIndex, columnHeaderList);

        MibResultModel mibModel = new MibResultModel();
        String ciName = getCollectItemName(parameter);
        mibModel.setCiName(ciName);
        mibModel.setMibResultList(mibMsgResult);
        return mibModel;
    }

    // mib collect response <OID, <index, value>>  eg.1.3.6.1.2.1.4.20.1.1
    // Convert mib collect response into mib collect result as rows
    private Map<String, List<String>> getMibResultByIndex(Map<String,
            Map<String, String>> oidResultMap) {
        // key: <index>   value:<value of each OID, each row>
        Map<String, List<String>> mibCollectRst = new LinkedHashMap<String, List<String>>();
        // current column index in <value of each OID>
        int colIndex = 0;
        // Rows are filled column by column, so a value lands in the column where colIndex points.
        // Example: A returns {1, 2} and B returns {2, 3}. The rows are [1, a1], [2, a2, b2] and
        // [3, "", b3]. Row 1 gets no trailing cell for B, so a row can be shorter than the header.
        for (Map.Entry<String, Map<String, String>> entry : oidResultMap.entrySet()) {
            Map<String, String> oidValue = entry.getValue();
            // oidValue is null,that means there is some problem here
            if (oidValue == null) {
                // empty value is filled in each row as a new column
                for (Map.Entry<String, List<String>> collectRstEntry : mibCollectRst.entrySet()) {
                    List<String> valueList = collectRstEntry.getValue();
                    valueList.add("");
                }
                // new column
                colIndex++;
                continue;
            }
            // Each row consists of <value of each OID of an index>
            for (Map.Entry<String, String> oidResultEntry : oidValue.entrySet()) {
                String index = oidResultEntry.getKey();
                String value = oidResultEntry.getValue();
                // Row data
                List<String> valueList = null;
                // mibCollectRst already has some data
                if (mibCollectRst.containsKey(index)) {
                    valueList = mibCollectRst.get(index);
                } else {     // begin of a row
                    valueList = new ArrayList<String>();
                    valueList.add(index);
                    // Perhaps it is not first oid column, so it is necessary to add some column into line
                    for (int i = colIndex; i > 0; i--) {
                        valueList.add("");
                    }
                    mibCollectRst.put(index, valueList);
                }
                // Fill the columns of earlier OIDs that did not return this index
                while (valueList.size() < colIndex + 1) {
                    valueList.add("");
                }
                valueList.add(value);
            }
            // new column
            colIndex++;
        }
        return mibCollectRst;
    }

    private List<List<String>> getMibResultAsCsv(Map<String, List<String>> mibResultByIndex,
            List<String> columnHeaderList) {
        List<List<String>> mibResultAsCsv = new ArrayList<List<String>>();
        // add column header
        mibResultAsCsv.add(columnHeaderList);
        if (null == mibResultByIndex || mibResultByIndex.isEmpty()) {
            return mibResultAsCsv;   // Only header only
        }

        for (Map.Entry<String, List<String>> entry : mibResultByIndex.entrySet()) {
            mibResultAsCsv.add(entry.getValue());
        }
        return mibResultAsCsv;
    }

    // Remove the starting prefix of the Oid
    // Example oidNode = 1.3.6.1.2.60.1.6.1.1.1.1.26
    // oid = 1.3.6.1.2.60.1.6.1.1.1.1.26.1.1.0.0.0  == > oid = 1.1.0.0.0
    private Map<String, String> filterMibResult(String oidNode, Map<String, String> srcMibResult) {
        // Result key is index, value is value
        Map<String, String> newMibResult = new LinkedHashMap<String, String>();
        if (srcMibResult == null) {
            return newMibResult;
        }
        for (Map.Entry<String, String> entry : srcMibResult.entrySet()) {
            String srcOid = entry.getKey();
            // replace removes every occurrence of "oidNode." and not only the leading one. Keys
            // without that prefix are kept whole. Keys that end up equal overwrite each other.
            String newOid = srcOid.replace(oidNode + STRING_DOT, "");
            newMibResult.put(newOid, entry.getValue());
        }
        return newMibResult;
    }

    // Get name of Collect Item
    private String getCollectItemName(ScriptParameter parameter) {
        // Names are joined with "/", e.g. [a, b, c] gives "a/b/c". A null or empty list gives "".
        List<CollectItem> collectItems = parameter.getCollectItems();
        if (collectItems == null || collectItems.isEmpty()) {
            return "";
        }

        int index                               = 0;
        int lastIndex                           = collectItems.size() - 1;
        StringBuilder buffer  = new StringBuilder();
        for (CollectItem collectItem : collectItems) {
            buffer.append(collectItem.getName());
            if (index != lastIndex) {
                buffer.append(SPLITOR);
            }
            index++;
        }
        return buffer.toString();
    }

    private Map<String, String> fetchOidInfo(Map<EnumProtocol, CommandSender> commandSender,
            String oidValue) {
        // The stop signal is checked before every walk, so a stop takes effect between OIDs rather
        // than inside one.
        if (ScriptContextCache.getInstance().checkStopSignal()) {
            throw new StopCollectException();
        }

        // The SNMP sender must be present and be an SnmpCommandSender, or this line fails.
        SnmpCommandSender cmdSender = (SnmpCommandSender) commandSender.get(EnumProtocol.SNMP);
        CmdResponse resp = cmdSender.walkOid(oidValue);
        String snmpResp = resp.getCliResult();

        // InnerTypeToken: Inner anonymous type
        return JSON.parseObject(snmpResp, new SnmpScript.InnerTypeToken().getType());
    }
}

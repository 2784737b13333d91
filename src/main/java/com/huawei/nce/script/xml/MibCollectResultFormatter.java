/*
 * Builds a table from SNMP walks over each Mib entry of a script item. For every OID,
 * formatMibResult walks it through the SNMP sender, parses the JSON reply into OID-to-value pairs,
 * and strips the OID prefix so the keys become row indexes. getMibResultByIndex then merges all
 * columns into one row per index, inserting empty strings where an earlier OID lacked that index.
 * A header row of "index" plus name(oid) for each Mib goes first. The parameter's collect item
 * names, joined with "/", become the table name. A stop signal checked before each walk aborts the
 * whole build with StopCollectException.
 */
package com.huawei.nce.script.xml;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.nce.cimgr.item.AbstractCmdItem;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.cimgr.result.csvwriter.MibResultModel;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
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

public class MibCollectResultFormatter {

	// 日志对象实体
	private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibCollectResultFormatter.class);

	private static final String STRING_DOT = ".";

	private static final String INDEX_KEY = "index";

	private static final String LEFT_KEY = "(";

	private static final String RIGHT_KEY = ")";

	private static final String SPLITOR = "/";

	/**
	 * 对MIB集合结果按照集合项进行格式化，包括按集合项分组、按索引分行
	 * @param parameter
	 * @param context
	 * @param commandSender
	 * @param msgDataMgr
	 * @return
	 */
	public MibResultModel formatMibResult(ScriptParameter parameter, PipelinePluginContext context,
										  Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) {

		ScriptItem scriptItem = parameter.getScript();
		// A missing script item returns null, and XmlSnmpScript still wraps and stores that null.
		if (scriptItem == null) {
			return null;
		}

		// LinkedHashMap keeps the OIDs in item order, which is what lines each value column up
		// with the header built in the same loop.
		Map<String, Map<String, String>> oidResultMap = new LinkedHashMap<>();
		List<String> columnHeaderList = new ArrayList<>();
		// 第一列为索引列
		columnHeaderList.add(INDEX_KEY);

		for (AbstractCmdItem item : scriptItem.getItems()) {
			Mib mib = null;
			if(!(item instanceof Mib)) {
				LOGGER.error("abstractCmdItem is not MIB Object, cmd name: {}", item.getName());
				continue;
			}

			mib = (Mib) item;
			String oid = mib.getValue();
			// For example, name ifDescr and oid 1.3.6.1.2.1.2.2.1.2 give the header
			// ifDescr(1.3.6.1.2.1.2.2.1.2).
			columnHeaderList.add(mib.getName() + LEFT_KEY + oid + RIGHT_KEY);

			// 根据oid获取oid所属的集合结果
			Map<String, String> srcResult = fetchOidInfo(commandSender, oid);

			// 去除之前oid的部分，保留snmp集合结果的oid中oid所在的索引，比如
			// snmp oid返回的数据是.1.3.6.*****.1.1是要查的oid，需要去掉oid所在字段及之前的.1.3.6*****，记录oid后面的索引
			Map<String, String> newResult = filterMibResult(oid, srcResult);
			oidResultMap.put(oid, newResult);

		}

		Map<String, List<String>> mibResultByIndex = getMibResultByIndex(oidResultMap);

		// CSV格式化集合结果
		List<List<String>> mibMsgResult = getMibResultAsCsv(mibResultByIndex, columnHeaderList);

		// 组装成MibResultModel
		MibResultModel mibModel = new MibResultModel();
		// For example, collect items named a and b give the table name a/b.
		String ciName = getCollectItemName(parameter);
		mibModel.setCiName(ciName);
		mibModel.setMibResultList(mibMsgResult);

		return mibModel;
	}

	/**
	 * 获取Mib集合按结构化格式化结果，以索引为key，以一行结果为value
	 * @param oidResultMap 未处理的集合结果
	 * @return 格式化的集合结果
	 */
	private Map<String, List<String>> getMibResultByIndex(Map<String, Map<String, String>> oidResultMap) {
		// Each row list holds its index first and then one cell per OID column, so a complete row
		// after n processed OIDs has n+1 entries; colIndex is that n.
		Map<String, List<String>> mibCollectRst = new LinkedHashMap<>();

		// 记录结果对象总列数
		int colIndex = 0;
		for (Map.Entry<String, Map<String, String>> entry : oidResultMap.entrySet()) {

			Map<String, String> oidValue = entry.getValue();
			// filterMibResult always returns a map, so from formatMibResult this branch only
			// matters if a caller passes a null value; it keeps every existing row in step by one
			// column.
			if (oidValue == null) {
				// 对于未找到的oid集合结果，将对应每一列的结果设置为空值
				// 如果oidValue为空，直接给每一行添加一个空字符串，然后找下一个oid
				for (Map.Entry<String, List<String>> collectRstEntry : mibCollectRst.entrySet()) {
					// 找到集合中结果对应每行索引的结果，并在该oid的结果列放置空字符串
					List<String> valueList = collectRstEntry.getValue();
					// 每行的结果列添加一个空字符串，colIndex代表oid对应的列索引
					valueList.add("");
				}

				colIndex++;
				continue;
			}

			// 将集合结果取出并按索引存放到mibCollectRst
			for (Map.Entry<String, String> oidResultEntry : oidValue.entrySet()) {
				String index = oidResultEntry.getKey();
				// 从集合结果中每一个wolk出来的oid的结果，即集合结果每行的结果
				String value = oidResultEntry.getValue();

				List<String> valueList = null;
				// Trace with OIDs A then B, where A returns index 1 and B returns 1 and 2. After
				// A, row 1 is [1, a1] and colIndex becomes 1. B appends b1, giving [1, a1, b1],
				// and creates row 2 as [2, ""] before appending b2.
				if (mibCollectRst.containsKey(index)) {
					// valueList不为空，获取之前结果列的输出结果，然后继续添加结果
					valueList = mibCollectRst.get(index);
				} else {
					// 如果没有对应的索引，作为新的结果，添加新的列
					valueList = new ArrayList<>();
					valueList.add(index);
					// A new row gets one empty cell for each OID column already processed, so its
					// value lands in the current column.
					for (int i = colIndex; i > 0; i--) {
						// 给输出结果列 赋空值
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
			colIndex++;
		}
		return mibCollectRst;
	}

	/**
	 * 获取格式化CVS后的MIB集合结果
	 *
	 * @param mibResultByIndex
	 * @param columnHeaderList
	 * @return
	 */
	private List<List<String>> getMibResultAsCsv(Map<String, List<String>> mibResultByIndex,
			List<String> columnHeaderList) {
		// 第一步让MIB集合结果转换为CSV格式，先存放列标题索引，第一列为索引列，后面则为对应的MIB集合项
		List<List<String>> mibResultAsCsv = new ArrayList<>();
		// The header row is always first, so a walk with no results still yields a one-row table.
		mibResultAsCsv.add(columnHeaderList);
		if (null == mibResultByIndex || mibResultByIndex.isEmpty()) {
			return mibResultAsCsv;
		}
		for (Map.Entry<String, List<String>> entry : mibResultByIndex.entrySet()) {
			mibResultAsCsv.add(entry.getValue());
		}
		return mibResultAsCsv;
	}

	/**
	 * 过滤MIB集合的oid，保留oid之后的索引区域，过滤之前的oid部分
	 * @param oidNode
	 * @param srcMibResult
	 * @return
	 */
	private Map<String, String> filterMibResult(String oidNode, Map<String, String> srcMibResult) {
		Map<String, String> newMibResult = new LinkedHashMap<>();
		if (srcMibResult != null) {
			for (Map.Entry<String, String> entry : srcMibResult.entrySet()) {
				String srcOid = entry.getKey();
				// replace removes every occurrence of the OID followed by a dot, not only a
				// leading one; for example, key 1.3.6.1.2.1.1.5.0 with oid 1.3.6.1.2.1.1.5 becomes
				// 0. Keys without that text stay as they are.
				String newOid = srcOid.replace(oidNode + STRING_DOT, "");
				newMibResult.put(newOid, entry.getValue());
			}
		}
		return newMibResult;
	}

	/**
	 * 获取集合项组名
	 * 
	 * @param parameter 脚本初始化类
	 * @return
	 */
	private String getCollectItemName(ScriptParameter parameter) {
		List<CollectItem> collectItems = parameter.getCollectItems();
		// A null or empty list gives an empty name.
		if (collectItems == null || collectItems.isEmpty()) {
			return "";
		}

		StringBuilder buffer = new StringBuilder();

		int index = 0;
		// Comparing with lastIndex keeps a trailing separator off; for example, items a, b and c
		// give a/b/c.
		int lastIndex = collectItems.size() - 1;

		for (CollectItem collectItem : collectItems) {
			buffer.append(collectItem.getName());

			// 当非最后一项时，追加SPLITOR到当前集合组名尾
			if (index != lastIndex) {
				buffer.append(SPLITOR);
			}
			index++;
		}

		return buffer.toString();
	}

	/**
	 * 通过SNMP walk获取mib集合结果Map
	 *
	 * @param commandSender 命令发送器集合
	 * @param oidValue MIB集合项关键值
	 * @return
	 */
	private Map<String, String> fetchOidInfo(Map<EnumProtocol, CommandSender> commandSender, String oidValue) {
		// Checked before each walk, so a stop request between OIDs ends formatMibResult through
		// this unchecked exception.
		if(ScriptContextCache.getInstance().checkStopSignal()) {
            throw new StopCollectException();
        }
	
		// The SNMP entry is cast without a check. The reply text is JSON, parsed with fastjson
		// into the map type that SnmpScript.InnerTypeToken supplies.
		SnmpCommandSender cmdSender = (SnmpCommandSender) commandSender.get(EnumProtocol.SNMP);
		String resp = cmdSender.walkOid(oidValue).getCliResult();
		return JSON.parseObject(resp, new SnmpScript.InnerTypeToken().getType(), new Feature[0]);
	}
}

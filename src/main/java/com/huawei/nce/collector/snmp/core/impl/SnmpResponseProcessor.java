/*
 * Turns SNMP response PDUs into values stored on the SnmpRequest and errors recorded on its
 * SnmpResponse, with one method each for set, get, get-next and table-walk replies. The set, get,
 * get-next and row-mode table methods copy the PDU's bindings into a list and log each
 * exception-syntax binding; the set, get and get-next methods also pass it to the response's error
 * method. The get, get-next and table methods map each binding to a name from the request's name
 * list, which starts with the index names. Table walks fill a row map keyed by OID index suffix,
 * mark a column done when its returned OID leaves the column's base OID, and leave the OIDs for
 * the next request in the request's next-binding list. processSnmpGetTableResponse then tells the
 * caller whether the walk is finished.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class SnmpResponseProcessor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpResponseProcessor.class);

    /**
     * The class has no instance fields, so the shared instance keeps no state between calls; all
     * state lives in the SnmpRequest passed in.
     */
    private static final SnmpResponseProcessor INSTANCE = new SnmpResponseProcessor();


    public static SnmpResponseProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * Only errors are recorded: the values in a set reply are not stored. For an exception-syntax
     * binding, its syntax is passed as both of the first two arguments to error.
     */
    public void processSnmpSetResponse(SnmpRequest snmpRequest, PDU response) {
        Map<String, String> options = snmpRequest.getOptions();
        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

        int vbCnt = response.getVariableBindings().size();
        List<VariableBinding> vbs = convertVector2List(response.getVariableBindings());

        for (int i = 0; i < vbCnt; ++i) {
            VariableBinding vb4set = vbs.get(i);

            if (Null.isExceptionSyntax(vb4set.getSyntax())) {

                LOGGER.error("id{} - vb - {} - {} - {}", snmpRequest.getId(), i, vb4set, options.get("ip"));

                snmpResp.error(vb4set.getSyntax(), vb4set.getSyntax(), vb4set.toString());
            } else {
                LOGGER.debug("id{} - vb - {} - {} - {}", snmpRequest.getId(), i, "vb4set",
                        options.get("ip"));
            }


        }
        LOGGER.debug("id{} - original data: none", snmpRequest.getId());
    }

    /**
     * Bindings are matched by position. Binding i belongs to the name at indexCnt + i, because the
     * index names come first in the name list. With 2 index names, binding 0 goes to the third
     * name. An exception binding is recorded as an error, and its variable is still stored under
     * that name.
     */
    public void processGetResponse(SnmpRequest snmpRequest, PDU response) {
        Map<String, String> options = snmpRequest.getOptions();
        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

        int indexCnt = snmpRequest.getIndexList().size();
        int vbCnt = response.getVariableBindings().size();
        List<VariableBinding> vbs = convertVector2List(response.getVariableBindings());
        for (int i = 0; i < vbCnt; ++i) {//传入的vb数量和返回的vb数量一致。
            VariableBinding vb4get = vbs.get(i);
            if (Null.isExceptionSyntax(vb4get.getSyntax())) {
                LOGGER.error("snmp get: id{} - vb - {} - {} - {}", snmpRequest.getId(), i, vb4get, options.get("ip"));
                snmpResp.error(vb4get.getSyntax(), vb4get.getSyntax(), vb4get.toString());
            }
            // The name list must hold at least indexCnt + vbCnt entries, or get throws
            // IndexOutOfBoundsException.
            String nonIndexName = snmpRequest.getNameList().get(indexCnt + i);
            snmpRequest.getName2value().put(nonIndexName, vb4get.getVariable());
        }
    }

    /**
     * Works like the get handler, and also keeps each returned OID in name2nextoid under its name
     * so a later get-next can continue from there.
     */
    public void processGetNextResponse(SnmpRequest snmpRequest, PDU response) {
        String indexsuffix;

        Map<String, String> options = snmpRequest.getOptions();
        SnmpResponse snmpResp = snmpRequest.getSnmpResponse();

        int indexCnt = snmpRequest.getIndexList().size();

        int vbCnt = response.getVariableBindings().size();
        List<VariableBinding> vbs = convertVector2List(response.getVariableBindings());
        for (int i = 0; i < vbCnt; ++i) {
            VariableBinding vb4getnext = vbs.get(i);
            if (Null.isExceptionSyntax(vb4getnext.getSyntax())) {
                LOGGER.error("snmp get next: id{} - vb - {} - {} - {}", snmpRequest.getId(), i, vb4getnext,
                        options.get("ip"));
                snmpResp.error(vb4getnext.getSyntax(), vb4getnext.getSyntax(), vb4getnext.toString());
            }
            String nonIndexName = snmpRequest.getNameList().get(indexCnt + i);

            // Only the first binding's OID is used to derive the row's index suffix.
            if (i == 0) {
                String prefix = snmpRequest.getName2oid().get(nonIndexName);
                // The suffix includes the leading dot. With base "1.3.6.1.2.1.2.2.1.2" and
                // returned OID "1.3.6.1.2.1.2.2.1.2.5", the suffix is ".5". Adding "." to the
                // prefix keeps a sibling such as "...1.20.5" from matching. If the OID has left
                // the column, no suffix is stored.
                if (vb4getnext.getOid().toString().startsWith(prefix + ".") && StringUtils.isNotEmpty(prefix)) {
                    indexsuffix = vb4getnext.getOid().toString().substring(prefix.length());
                    LOGGER.debug("id{} - index suffix - {}", snmpRequest.getId(), indexsuffix);

                    snmpResp.getName2nextoid().put("__index_suffix__", indexsuffix);
                }
            }
            snmpRequest.getName2value().put(nonIndexName, vb4getnext.getVariable());
            snmpResp.getName2nextoid().put(nonIndexName, vb4getnext.getOid().toString());
        }
    }


    /**
     * Strategy 2 selects row mode, and any other value selects grid mode. The method returns true
     * when no column is still open or when the request reports a cycle.
     */
    public boolean processSnmpGetTableResponse(SnmpRequest snmpRequest, PDU response) {
        if (snmpRequest.getGetStrategy() == 2) {
            processSnmpGetTableResponseByRow(snmpRequest, response);
        } else {
            processSnmpGetTableResponseByGrid(snmpRequest, response);
        }
        LOGGER.debug("id{} - nextVbList - {}", snmpRequest.getId(), snmpRequest.getNextVbList());

        snmpRequest.setRetryCnt(1);

        // An empty done array leaves finished true.
        boolean finished = true;
        for (boolean done : snmpRequest.getDoneCol()) {
            if (!done) {
                finished = false;
                break;
            }
        }

        // A cycle ends the walk even if some columns are still open.
        if (snmpRequest.cycle()) {
            finished = true;
            LOGGER.warn("id{} - cycle - netCnt {} - lastVbList - {} - nextVbList - {}", snmpRequest.getId(),
                    snmpRequest.getNetCnt(), snmpRequest.getLastVbList(), snmpRequest.getNextVbList());
        }

        return finished;
    }

    /**
     * In row mode there is one binding per column, and binding j belongs to column j. The next
     * list is rebuilt with every returned OID, including those of finished columns. So a reply
     * with 3 bindings always yields 3 next bindings, and each column advances one row.
     */
    public void processSnmpGetTableResponseByRow(SnmpRequest snmpRequest, PDU response) {
        Map<String, String> options = snmpRequest.getOptions();

        int indexCnt = snmpRequest.getIndexList().size();
        boolean[] doneCol = snmpRequest.getDoneCol();

        List<VariableBinding> vbs = convertVector2List(response.getVariableBindings());
        int colCnt = vbs.size();
        snmpRequest.getNextVbList().clear();

        for (int j = 0; j < colCnt; ++j) {
            VariableBinding vb4col = vbs.get(j);
            if (Null.isExceptionSyntax(vb4col.getSyntax())) {
                // An exception syntax such as end-of-MIB-view ends this column.
                doneCol[j] = true;
                LOGGER.error("snmp get table: id{} - vb(finished) - {},{} - {} - {}", snmpRequest.getId(), 0, j,
                        vb4col.getSyntax(), options.get("ip"));
            } else {
                String nonIndexName = snmpRequest.getNameList().get(indexCnt + j);
                boolean isSameColumn = setSnmpRequestParm(snmpRequest, nonIndexName, 0, vb4col);
                if (isSameColumn) {
                    doneCol[j] = true;
                }
            }
            snmpRequest.getNextVbList().add(new VariableBinding(vb4col.getOid()));
        }


    }

    //获取的是表数据，要求传入的vb必须是在同一个表内部
    private void processSnmpGetTableResponseByGrid(SnmpRequest snmpRequest, PDU response) {
        Map<String, String> options = snmpRequest.getOptions();

        int indexCnt = snmpRequest.getIndexList().size();
        boolean[] doneCol = snmpRequest.getDoneCol();

        List<VariableBinding> vbs = convertVector2List(response.getVariableBindings());

        int j = 0;
        // j stops at the first column not yet done. Every binding in this reply is then treated as
        // a successive row of that single column.
        for (; j < doneCol.length && doneCol[j]; j++) ;


        int rowCntNum = vbs.size();
        for (int i = 0; i < rowCntNum; ++i) {
            VariableBinding vb4row = vbs.get(i);
            if (Null.isExceptionSyntax(vb4row.getSyntax())) {
                doneCol[j] = true;
                LOGGER.error("id{} - vb(finished) - {},{} - {} - {}", snmpRequest.getId(), i, j, vb4row.getSyntax(),
                        options.get("ip"));
            } else {
                String nonIndexName = snmpRequest.getNameList().get(indexCnt + j);
                boolean isSameColumnFlag = setSnmpRequestParm(snmpRequest, nonIndexName, i, vb4row);
                if (isSameColumnFlag) {
                    doneCol[j] = true;
                }
            }
            //移动到最后一行的oid，和移动到切换下一列
            if (i == rowCntNum - 1) {
                // On the last row, the next list holds only that row's OID, so the following
                // request continues down the same column.
                snmpRequest.getNextVbList().clear();
                snmpRequest.getNextVbList().add(new VariableBinding(vb4row.getOid()));
            }
            // Once the column is done and another column follows, the next list is replaced by
            // that column's base OID. This overrides the last-row OID, so the walk restarts at the
            // first row of the next column. With doneCol [true,false,false], j is 1, and finishing
            // column 1 points the walk at column 2.
            if (doneCol[j] && (j + 1 < doneCol.length)) {
                String nonIndexName = snmpRequest.getNameList().get(indexCnt + j + 1);
                VariableBinding nextVB = new VariableBinding(new OID(snmpRequest.getName2oid()
                        .get(nonIndexName)));
                snmpRequest.getNextVbList().clear();
                snmpRequest.getNextVbList().add(nextVB);
            }
        }
    }

    //添加网元获取的数据到request对象中
    private boolean setSnmpRequestParm(SnmpRequest snmpRequest, String nonIndexName, int rowIndex,
                                       VariableBinding vb4row) {
        // The method returns true when the returned OID is not under the column's base OID, which
        // means the walk has passed the end of the column. Otherwise it stores the value in the
        // row for that index suffix.
        boolean isSameColumn = false;
        String indexsuffix;
        String prefix = snmpRequest.getName2oid().get(nonIndexName);
        if (vb4row.getOid().toString().startsWith(prefix + ".") && StringUtils.isNotEmpty(prefix)) {
            indexsuffix = vb4row.getOid().toString().substring(prefix.length());

            if (rowIndex == 0) {
                LOGGER.debug("id{} - index suffix - {}", snmpRequest.getId(), indexsuffix);
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("id{} - vb(continue) - {},{} - {}", snmpRequest.getId(), rowIndex, nonIndexName
                        , vb4row.getOid());
            }
            // Rows are keyed by index suffix, so values from different columns with the same
            // suffix, such as ".5", merge into one row. LinkedHashMap keeps the columns in the
            // order they were added.
            Map<String, Variable> row = snmpRequest.getIndex2row()
                    .computeIfAbsent(indexsuffix, key -> new LinkedHashMap<>());
            row.put(nonIndexName, vb4row.getVariable());
        } else {
            isSameColumn = true;
            LOGGER.debug("id{} - vb(finished) - row={},name={}", snmpRequest.getId(), rowIndex, nonIndexName);
        }
        return isSameColumn;
    }

    /**
     * A null input yields an empty list, so callers can size and index the result without a null
     * check.
     */
    public List<VariableBinding> convertVector2List(List<? extends VariableBinding> vector) {
        if (vector == null) {
            return new ArrayList<>(0);
        }

        List<VariableBinding> arrayList = new ArrayList<>(vector.size());
        vector.forEach(arrayList::add);

        return arrayList;
    }

}

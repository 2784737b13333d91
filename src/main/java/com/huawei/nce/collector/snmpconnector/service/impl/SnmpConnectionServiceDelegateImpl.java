/*
 * Serves SNMP connector REST calls. createConnection stores an NE address with its SNMP protocol
 * parameters under a fresh ID. sendCmd parses a command text into an operation and OIDs, hands a
 * single operation to the SNMP agent delegate, and turns the first item result into a JSON object
 * of OID to value. deleteConnection drops the entry. The connections map is the only state and is
 * shared by every caller, so a connection must be created before a command can use its ID; no SNMP
 * request is sent at creation, so a wrong address or community only shows up when a command runs.
 */
package com.huawei.nce.collector.snmpconnector.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.connector.model.EnumConnectorErrorCode;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemResp;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperResponseItem;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;
import com.huawei.nce.collector.snmp.model.SnmpCommonParam;
import com.huawei.nce.collector.snmp.service.SNMPAgentDelegate;
import com.huawei.nce.collector.snmp.util.snmpenum.AuthProtEnum;
import com.huawei.nce.collector.snmp.util.snmpenum.EncryptProtEnum;
import com.huawei.nce.collector.snmp.util.snmpenum.SnmpVersionEnum;
import com.huawei.nce.collector.snmpconnector.service.delegate.SnmpConnectionServiceDelegate;
import com.huawei.nce.collector.snmpconnector.service.model.ConnectionArgs;
import com.huawei.nce.collector.snmpconnector.service.model.ConnectionResponse;
import com.huawei.nce.collector.snmpconnector.service.model.SnmpProtocolParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * SNMP 连接器：连接保存网元地址与 SNMP 协议参数（请求中未带时按网元 uuid 向管理服务查询），命令经 SNMP 核心执行。
 * <p>
 * 命令体为 JSON {"command": "get|getnext|walk OID [OID...]"}（也可直接是命令文本）；只给 OID 时按 get。
 * 结果为 JSON 对象：实际 OID 到值。
 */
@Component
public class SnmpConnectionServiceDelegateImpl implements SnmpConnectionServiceDelegate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpConnectionServiceDelegateImpl.class);

    /**
     * %s is filled with the NE uuid, and the response body is read as SnmpProtocolParam.
     */
    private static final String MGR_PROTOCOL_URL = "/rest/unicollectmanagerservice/v3/ne/protocol/%s/SNMP";

    /**
     * Feature name set on every operation handed to the SNMP core.
     */
    private static final String FEATURE = "snmpconnector";

    /**
     * Name of the one item in each operation; sendCmd reads the result back from that same item.
     */
    private static final String ITEM_NAME = "command";

    /**
     * Request names are this prefix plus the OID's position, so "get A B" names A oid0 and B oid1.
     */
    private static final String NAME_PREFIX = "oid";

    /**
     * Key under which a walk result row carries its row index; it never equals a request name, so
     * toOidValues skips it as a cell.
     */
    private static final String INDEX_SUFFIX = "__index_suffix__";

    private static final String SUCCESS_INFO = "Successful.";

    /**
     * Standard SNMP agent port, used when the protocol param gives none.
     */
    private static final int DEFAULT_PORT = 161;

    /**
     * One shared mapper; an ObjectMapper that is not reconfigured may be used for reading and
     * writing from many threads.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Connection ID to stored parameters, concurrent so create, delete and send calls from
     * different threads can touch it at once; an entry lives until deleteConnection removes it.
     */
    private final Map<String, SnmpConnection> connections = new ConcurrentHashMap<>();

    @Autowired
    private SNMPAgentDelegate snmpAgentDelegate;

    /**
     * A missing IP is rejected before any lookup. Parameters in the request win; otherwise they
     * are fetched once by uuid and kept with the connection, so later changes on the management
     * side never reach an existing connection. The ID is a random UUID with its dashes removed (32
     * hex characters), returned in result.
     */
    @Override
    public ConnectionResponse createConnection(HttpContext context, ConnectionArgs arg) throws ServiceException {
        if (arg == null || StringUtils.isBlank(arg.getIp())) {
            return fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY, "Connect param is empty.");
        }
        SnmpProtocolParam protocolParam = arg.getProtocolParam();
        if (protocolParam == null) {
            protocolParam = queryProtocolParam(arg.getUuid());
        }
        if (protocolParam == null) {
            return fail(EnumConnectorErrorCode.CONNECT_PARAM_EMPTY, "No snmp protocol param of ne " + arg.getUuid());
        }
        String connectionId = UUID.randomUUID().toString().replace("-", "");
        connections.put(connectionId, new SnmpConnection(arg, protocolParam));
        LOGGER.info("snmp connection {} created for {}", connectionId, arg.getIp());
        ConnectionResponse response = succeed();
        response.setResult(connectionId);
        return response;
    }

    @Override
    public ConnectionResponse deleteConnection(HttpContext context, String connectionId) throws ServiceException {
        // Removing an unknown or already removed ID fails with CONNECTION_NOT_EXIST instead of
        // succeeding silently.
        if (connections.remove(connectionId) == null) {
            return fail(EnumConnectorErrorCode.CONNECTION_NOT_EXIST, "Connection not exist.");
        }
        return succeed();
    }

    /**
     * The first word picks the operation when it is get, getnext or walk in any letter case;
     * otherwise every word is an OID and the operation is get. For example "walk 1.3.6.1.2.1.2.2"
     * gives GET_TABLE on one OID, while "1.3.6.1.2.1.1.5.0 1.3.6.1.2.1.1.3.0" gives GET on two.
     */
    @Override
    public ConnectionResponse sendCmd(HttpContext context, String args, String connectionId) throws ServiceException {
        SnmpConnection connection = connections.get(connectionId);
        if (connection == null) {
            return fail(EnumConnectorErrorCode.CONNECTION_NOT_EXIST, "Connection not exist.");
        }
        List<String> tokens = tokenize(commandText(args));
        if (tokens.isEmpty()) {
            return fail(EnumConnectorErrorCode.FAIL, "Empty command.");
        }
        SnmpCommonItemParam.OperTypeEnum operType = operType(tokens.get(0));
        List<String> oids = operType == null ? tokens : tokens.subList(1, tokens.size());
        // A bare keyword leaves no OIDs, and a walk takes exactly one root OID; both are refused
        // before anything reaches the core.
        if (oids.isEmpty() || (operType == SnmpCommonItemParam.OperTypeEnum.GET_TABLE && oids.size() != 1)) {
            return fail(EnumConnectorErrorCode.FAIL, "Bad command: " + commandText(args));
        }
        SnmpCommonOperParam operParam = buildOperParam(connection,
            operType == null ? SnmpCommonItemParam.OperTypeEnum.GET : operType, oids);
        SnmpCommonOperRestResponse snmpResponse =
            snmpAgentDelegate.submitSnmpOperTask(context, Collections.singletonList(operParam));
        // Only the first item result of the first result entry is read, matching the one operation
        // with one item sent above.
        SnmpCommonItemResp itemResp = firstItemResp(snmpResponse);
        if (itemResp == null) {
            return fail(EnumConnectorErrorCode.FAIL, snmpResponse == null ? "No response." : snmpResponse.getErrorMsg());
        }
        // A null original code counts as success; any non-zero code fails with the item's own
        // error text.
        if (itemResp.getOriginalCode() != null && itemResp.getOriginalCode() != 0) {
            return fail(EnumConnectorErrorCode.FAIL, itemResp.getErrorInfo());
        }
        ConnectionResponse response = succeed();
        try {
            // The item read back is the one buildOperParam made, so its name2oid maps result names
            // to the requested OIDs.
            response.setResult(MAPPER.writeValueAsString(toOidValues(operParam.getItemParams().get(0), itemResp)));
        } catch (IOException e) {
            return fail(EnumConnectorErrorCode.FAIL, "Result can not be written.");
        }
        // Set only on success, as epoch milliseconds taken when the result has been written.
        response.setCollectTime(System.currentTimeMillis());
        return response;
    }

    /**
     * 当前保存的连接数
     */
    public int getConnectionCount() {
        // Read by the service info call; the size of a concurrent map is a snapshot that can
        // change while other threads add or remove.
        return connections.size();
    }

    /**
     * A blank uuid, a blank body or a body that cannot be mapped each give null, which
     * createConnection reports as a missing protocol param.
     */
    private SnmpProtocolParam queryProtocolParam(String neUuid) {
        if (StringUtils.isBlank(neUuid)) {
            return null;
        }
        String body = RestfulUtil.getResponseContent(String.format(Locale.ENGLISH, MGR_PROTOCOL_URL, neUuid),
            RestfulUtil.TYPE_GET);
        if (StringUtils.isBlank(body)) {
            return null;
        }
        try {
            return MAPPER.readValue(body, SnmpProtocolParam.class);
        } catch (IOException e) {
            LOGGER.error("snmp protocol param of {} can not be read", neUuid);
            return null;
        }
    }

    /**
     * Gives the command field of a JSON object (empty when absent), the text of a JSON string, and
     * otherwise the input as given, including text that is not JSON at all; blank input gives
     * empty.
     */
    private static String commandText(String args) {
        if (StringUtils.isBlank(args)) {
            return "";
        }
        try {
            JsonNode node = MAPPER.readTree(args);
            if (node.isObject()) {
                return node.path("command").asText("");
            }
            if (node.isTextual()) {
                return node.asText();
            }
        } catch (IOException e) {
            // plain command text
        }
        return args;
    }

    /**
     * Trimming first stops a leading space from yielding an empty first token, and the emptiness
     * check drops the one empty string that splitting an empty command returns, so blank input
     * gives an empty list.
     */
    private static List<String> tokenize(String command) {
        List<String> tokens = new ArrayList<>();
        for (String token : command.trim().split("\\s+")) {
            if (!token.isEmpty()) {
                tokens.add(token);
            }
        }
        return tokens;
    }

    /**
     * Unknown words give null, which sendCmd takes to mean the word is already an OID.
     */
    private static SnmpCommonItemParam.OperTypeEnum operType(String word) {
        switch (word.toLowerCase(Locale.ENGLISH)) {
            case "get":
                return SnmpCommonItemParam.OperTypeEnum.GET;
            case "getnext":
                return SnmpCommonItemParam.OperTypeEnum.GET_NEXT;
            case "walk":
                return SnmpCommonItemParam.OperTypeEnum.GET_TABLE;
            default:
                return null;
        }
    }

    /**
     * Builds one operation holding one item; the OIDs become names oid0, oid1 and so on in input
     * order, and the NE DN is the uuid when present, else the IP.
     */
    private static SnmpCommonOperParam buildOperParam(SnmpConnection connection,
        SnmpCommonItemParam.OperTypeEnum operType, List<String> oids) {
        SnmpCommonItemParam item = new SnmpCommonItemParam();
        item.setItemName(ITEM_NAME);
        item.setOperType(operType);
        item.setSnmpRequestPriority(SnmpCommonItemParam.SnmpRequestPriorityEnum.NORMALLY);
        List<String> names = new ArrayList<>();
        Map<String, String> name2oid = new LinkedHashMap<>();
        // the syntax of a raw OID is not known, so each value comes back in its SNMP text form
        Map<String, String> name2type = new HashMap<>();
        for (int i = 0; i < oids.size(); i++) {
            String oid = oids.get(i).startsWith(".") ? oids.get(i).substring(1) : oids.get(i);
            names.add(NAME_PREFIX + i);
            name2oid.put(NAME_PREFIX + i, oid);
            name2type.put(NAME_PREFIX + i, "");
        }
        item.setNameList(names);
        item.setName2oid(name2oid);
        item.setName2type(name2type);
        item.setIndexList(new ArrayList<>());
        item.setIndex2value(new HashMap<>());
        item.setOptions(new HashMap<>());

        SnmpCommonNEParam neParam = new SnmpCommonNEParam();
        ConnectionArgs arg = connection.getArgs();
        neParam.setDn(StringUtils.isNotBlank(arg.getUuid()) ? arg.getUuid() : arg.getIp());
        neParam.setIp(arg.getIp());
        // The type falls back to the literal SNMP when no product type was given.
        neParam.setType(StringUtils.isNotBlank(arg.getProductType()) ? arg.getProductType() : "SNMP");
        neParam.setSnmpParams(toSnmpParam(connection.getProtocolParam()));

        SnmpCommonOperParam operParam = new SnmpCommonOperParam();
        operParam.setFeature(FEATURE);
        operParam.setNeParams(neParam);
        operParam.setItemParams(new ArrayList<>(Collections.singletonList(item)));
        return operParam;
    }

    /**
     * Enum values are mapped by constant name, so each version, auth and encrypt type name must
     * also exist in the core's enum or valueOf throws IllegalArgumentException. A missing version
     * means V2C and a missing port means 161.
     */
    private static SnmpCommonParam toSnmpParam(SnmpProtocolParam protocolParam) {
        SnmpCommonParam param = new SnmpCommonParam();
        SnmpProtocolParam.VersionEnum version =
            protocolParam.getVersion() == null ? SnmpProtocolParam.VersionEnum.V2C : protocolParam.getVersion();
        param.setVersion(String.valueOf(SnmpVersionEnum.valueOf(version.name()).getValue()));
        param.setPort(String.valueOf(protocolParam.getPort() == null ? DEFAULT_PORT : protocolParam.getPort()));
        param.setReadCommunity(protocolParam.getReadCommunity());
        // the core writes both communities into the request options, so an absent one is empty
        param.setWriteCommunity(protocolParam.getWriteCommunity() == null ? new char[0]
            : protocolParam.getWriteCommunity());
        param.setNeUser(protocolParam.getUsername());
        // Auth and encryption protocols are set only when given; the user and both passwords are
        // passed as they are, null included.
        if (protocolParam.getAuthType() != null) {
            param.setAuthProt(AuthProtEnum.valueOf(protocolParam.getAuthType().name()).getValue());
        }
        param.setAuthProtPwd(protocolParam.getAuthPwd());
        if (protocolParam.getEncryptType() != null) {
            param.setEncryptProt(EncryptProtEnum.valueOf(protocolParam.getEncryptType().name()).getValue());
        }
        param.setEncryptProtPwd(protocolParam.getEncryptPwd());
        // Timeout and retries come from the core's configuration strings; a non-numeric value
        // makes parseInt throw NumberFormatException.
        param.setTimeout(Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxTimeout()));
        param.setRetries(Integer.parseInt(SnmpConfigInfo.getInstance().getRetryTimes()));
        return param;
    }

    /**
     * Any null or empty level gives null, which sendCmd turns into a failure carrying the
     * response's error message when a response exists.
     */
    private static SnmpCommonItemResp firstItemResp(SnmpCommonOperRestResponse response) {
        if (response == null || response.getResultItems() == null || response.getResultItems().isEmpty()) {
            return null;
        }
        SnmpCommonOperResponseItem item = response.getResultItems().get(0);
        if (item.getSnmpCommonItemResps() == null || item.getSnmpCommonItemResps().isEmpty()) {
            return null;
        }
        return item.getSnmpCommonItemResps().get(0);
    }

    /**
     * get 的每个名字对应请求的 OID；getnext 用设备返回的 OID；walk 的每一行是列 OID 加行索引后缀
     */
    private static Map<String, String> toOidValues(SnmpCommonItemParam item, SnmpCommonItemResp resp) {
        // LinkedHashMap keeps result order in the JSON; a repeated OID keeps its first position
        // but takes the later value.
        Map<String, String> oidValues = new LinkedHashMap<>();
        Map<String, String> name2oid = item.getName2oid();
        for (Map<String, String> row : resp.getRespData()) {
            if (row == null) {
                continue;
            }
            String suffix = row.get(INDEX_SUFFIX);
            for (Map.Entry<String, String> cell : row.entrySet()) {
                String oid = name2oid.get(cell.getKey());
                // Cells not named by a request, such as the index suffix itself, are skipped.
                if (oid == null) {
                    continue;
                }
                if (item.getOperType() == SnmpCommonItemParam.OperTypeEnum.GET_TABLE) {
                    // For example, walking column X with a row suffix ".3" gives key X.3; rows
                    // without a suffix all key on X and overwrite each other.
                    oid = oid + (suffix == null ? "" : suffix);
                } else if (item.getOperType() == SnmpCommonItemParam.OperTypeEnum.GET_NEXT
                    && resp.getName2nextoid() != null && resp.getName2nextoid().get(cell.getKey()) != null) {
                    // getnext falls back to the requested OID when the core reports no next OID
                    // for that name.
                    oid = resp.getName2nextoid().get(cell.getKey());
                }
                oidValues.put(oid, cell.getValue());
            }
        }
        return oidValues;
    }

    /**
     * Status TRUE, the SUCCEED code in string form and the fixed message mark success; result is
     * left for the caller to set.
     */
    private static ConnectionResponse succeed() {
        ConnectionResponse response = new ConnectionResponse();
        response.setStatus(Boolean.TRUE);
        response.setErrorCode(String.valueOf(EnumConnectorErrorCode.SUCCEED.getCode()));
        response.setErrorMsg(SUCCESS_INFO);
        return response;
    }

    /**
     * Every failure path returns this instead of throwing, so callers read status and errorCode
     * rather than catching.
     */
    private static ConnectionResponse fail(EnumConnectorErrorCode code, String message) {
        ConnectionResponse response = new ConnectionResponse();
        response.setStatus(Boolean.FALSE);
        response.setErrorCode(String.valueOf(code.getCode()));
        response.setErrorMsg(message);
        return response;
    }

    /**
     * 一个 SNMP 连接：建连参数与协议参数
     */
    private static final class SnmpConnection {
        /**
         * The pair is fixed at creation; the protocol param kept here is the one resolved then,
         * whether given or fetched.
         */
        private final ConnectionArgs args;

        private final SnmpProtocolParam protocolParam;

        SnmpConnection(ConnectionArgs args, SnmpProtocolParam protocolParam) {
            this.args = args;
            this.protocolParam = protocolParam;
        }

        ConnectionArgs getArgs() {
            return args;
        }

        SnmpProtocolParam getProtocolParam() {
            return protocolParam;
        }
    }
}

/*
 * Stand-in for the collector building block's SnmpProxy (outside code): one SNMP session to the
 * device named in the caller's SnmpCreateReq, over SNMP4J (v1, v2c, or v3 with the user security
 * model). Values come back as text; table rows carry their index under "mibIndex" and each value
 * under the column OID that was asked for. Defaults when the request gives none: settings
 * nce.col.snmp.timeout (milliseconds, 5000) and nce.col.snmp.retries (2).
 */
package com.puer.col.cbb.protocol.snmp;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.puer.col.cbb.protocol.CredentialUtil;
import com.puer.col.cbb.protocol.bigdata.BigDataStorager;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.model.AuthType;
import com.puer.col.cbb.protocol.restproxy.snmp.model.PrivacyType;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpCreateReq;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpVersion;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.CounterSupport;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthHMAC128SHA224;
import org.snmp4j.security.AuthHMAC192SHA256;
import org.snmp4j.security.AuthHMAC256SHA384;
import org.snmp4j.security.AuthHMAC384SHA512;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public class SnmpProxy implements Closeable {
    public static final String MIB_INDEX = "mibIndex";

    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpProxy.class);

    private final Snmp snmp;

    private final Target<Address> target;

    private final int pduType;

    private final String hostIp;

    static {
        SecurityProtocols protocols = SecurityProtocols.getInstance();
        protocols.addDefaultProtocols();
        protocols.addAuthenticationProtocol(new AuthMD5());
        protocols.addAuthenticationProtocol(new AuthSHA());
        protocols.addAuthenticationProtocol(new AuthHMAC128SHA224());
        protocols.addAuthenticationProtocol(new AuthHMAC192SHA256());
        protocols.addAuthenticationProtocol(new AuthHMAC256SHA384());
        protocols.addAuthenticationProtocol(new AuthHMAC384SHA512());
        protocols.addPrivacyProtocol(new PrivDES());
        protocols.addPrivacyProtocol(new Priv3DES());
        protocols.addPrivacyProtocol(new PrivAES128());
        protocols.addPrivacyProtocol(new PrivAES192());
        protocols.addPrivacyProtocol(new PrivAES256());
    }

    public SnmpProxy(SnmpCreateReq req) throws CommException {
        if (req == null || req.getHostIp() == null || req.getHostIp().trim().isEmpty() || req.getPort() <= 0
            || req.getPort() > 65535) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp host or port is invalid");
        }
        SnmpVersion version = req.getVersion() == null ? SnmpVersion.V2C : req.getVersion();
        this.hostIp = req.getHostIp().trim();
        Address address = GenericAddress.parse("udp:" + hostIp + "/" + req.getPort());
        if (address == null) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp host is invalid: " + hostIp);
        }
        int timeout = req.getTimeout() > 0 ? req.getTimeout()
            : Integer.parseInt(SystemUtil.getSetting("nce.col.snmp.timeout", "NCE_COL_SNMP_TIMEOUT", "5000"));
        int retries = req.getRetries() >= 0 ? req.getRetries()
            : Integer.parseInt(SystemUtil.getSetting("nce.col.snmp.retries", "NCE_COL_SNMP_RETRIES", "2"));
        try {
            DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
            if (version == SnmpVersion.V3) {
                USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
                snmp = new Snmp(transport);
                snmp.getMessageDispatcher().removeMessageProcessingModel(
                    snmp.getMessageDispatcher().getMessageProcessingModel(MPv3.ID));
                snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3(usm.getLocalEngineID().getValue(),
                    null, SecurityProtocols.getInstance(), SecurityModels.getCollection(new SecurityModel[] {usm}),
                    CounterSupport.getInstance()));
                target = v3Target(req, address, usm);
                pduType = PDU.GETBULK;
            } else {
                if (req.getCommunity() == null) {
                    throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp community is missing");
                }
                snmp = new Snmp(transport);
                CommunityTarget<Address> ct = new CommunityTarget<>(address, new OctetString(CredentialUtil.plain(req.getCommunity())));
                ct.setVersion(version == SnmpVersion.V1 ? SnmpConstants.version1 : SnmpConstants.version2c);
                target = ct;
                pduType = version == SnmpVersion.V1 ? PDU.GETNEXT : PDU.GETBULK;
            }
            target.setTimeout(timeout);
            target.setRetries(retries);
            snmp.listen();
        } catch (IOException e) {
            throw new CommException(CommException.CONNECT_FAILED, "cannot open snmp transport: " + e.getMessage(), e);
        }
    }

    private Target<Address> v3Target(SnmpCreateReq req, Address address, USM usm) throws CommException {
        if (req.getUserName() == null || req.getUserName().isEmpty()) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp v3 user is missing");
        }
        OID auth = authOid(req.getAuthType());
        OID priv = auth == null ? null : privOid(req.getPrivacyType());
        if (auth != null && isBlank(req.getAuthPassword())) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp v3 authentication password is missing");
        }
        if (priv != null && isBlank(req.getPrivacyPassword())) {
            throw new CommException(CommException.SNMP_PARAM_ERROR, "snmp v3 privacy password is missing");
        }
        OctetString user = new OctetString(req.getUserName());
        usm.addUser(user, new UsmUser(user, auth, auth == null ? null : new OctetString(CredentialUtil.plain(req.getAuthPassword())),
            priv, priv == null ? null : new OctetString(CredentialUtil.plain(req.getPrivacyPassword()))));
        UserTarget<Address> ut = new UserTarget<>();
        ut.setAddress(address);
        ut.setVersion(SnmpConstants.version3);
        ut.setSecurityName(user);
        ut.setSecurityLevel(auth == null ? SecurityLevel.NOAUTH_NOPRIV
            : priv == null ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.AUTH_PRIV);
        return ut;
    }

    private static OID authOid(AuthType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case HMAC_MD5:
                return AuthMD5.ID;
            case HMAC_SHA:
                return AuthSHA.ID;
            case SHA2_224:
                return AuthHMAC128SHA224.ID;
            case SHA2_256:
                return AuthHMAC192SHA256.ID;
            case SHA2_384:
                return AuthHMAC256SHA384.ID;
            case SHA2_512:
                return AuthHMAC384SHA512.ID;
            default:
                return null;
        }
    }

    private static OID privOid(PrivacyType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case DES56:
                return PrivDES.ID;
            case DES3:
                return Priv3DES.ID;
            case AES128:
                return PrivAES128.ID;
            case AES192:
                return PrivAES192.ID;
            case AES256:
                return PrivAES256.ID;
            default:
                return null;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    public String getHostIp() {
        return hostIp;
    }

    private PDU newPdu(int type) {
        PDU pdu = target.getVersion() == SnmpConstants.version3 ? new ScopedPDU() : new PDU();
        pdu.setType(type);
        return pdu;
    }

    private PDU send(PDU pdu) throws CommException {
        ResponseEvent<Address> event;
        try {
            event = snmp.send(pdu, target);
        } catch (IOException e) {
            throw new CommException(CommException.CONNECT_FAILED, "snmp send failed: " + e.getMessage(), e);
        }
        PDU response = event == null ? null : event.getResponse();
        if (response == null) {
            throw new CommException(CommException.TIMEOUT, "snmp request to " + hostIp + " timed out");
        }
        if (response.getErrorStatus() != PDU.noError) {
            throw new CommException(CommException.REQUEST_FAILED,
                "snmp error from " + hostIp + ": " + response.getErrorStatusText());
        }
        return response;
    }

    private static String text(Variable v) {
        if (v == null || v.isException()) {
            return null;
        }
        return v.toString();
    }

    /**
     * GET of each OID at the given row index (none: the OID as given); keyed by the OID asked for.
     */
    public Map<String, String> getMibValue(String[] oids, String index) throws CommException {
        Map<String, String> result = new LinkedHashMap<>();
        if (oids == null) {
            return result;
        }
        for (String oid : oids) {
            String full = index == null || index.isEmpty() ? oid : oid + "." + index;
            PDU pdu = newPdu(PDU.GET);
            pdu.add(new VariableBinding(new OID(full)));
            VariableBinding vb = send(pdu).get(0);
            result.put(oid, text(vb.getVariable()));
        }
        return result;
    }

    /**
     * GETNEXT of each OID; keyed by the OID that came back.
     */
    public Map<String, String> getNextMibValue(String[] oids) throws CommException {
        Map<String, String> result = new LinkedHashMap<>();
        if (oids == null) {
            return result;
        }
        for (String oid : oids) {
            PDU pdu = newPdu(PDU.GETNEXT);
            pdu.add(new VariableBinding(new OID(oid)));
            VariableBinding vb = send(pdu).get(0);
            result.put(vb.getOid().toDottedString(), text(vb.getVariable()));
        }
        return result;
    }

    /**
     * Walks the OIDs as table columns; rows keyed by their index.
     */
    public Map<String, LinkedHashMap<String, String>> getBatchMibValue(String[] oids) throws CommException {
        Map<String, LinkedHashMap<String, String>> rows = new LinkedHashMap<>();
        walkTable(oids, row -> rows.put(row.get(MIB_INDEX), row));
        return rows;
    }

    public void getBatchMibValue(String[] oids, BigDataStorager storager) throws CommException {
        walkTable(oids, storager::append);
    }

    /**
     * Walks the OIDs as columns of one table and hands each row on. An OID that no row answers is
     * read as a scalar (GET) and added to every row, or to one row of index "0" when the walk
     * gave none.
     */
    public void walkTable(String[] oids, Consumer<? super LinkedHashMap<String, String>> rowSink) throws CommException {
        if (oids == null || oids.length == 0) {
            return;
        }
        OID[] columns = new OID[oids.length];
        for (int i = 0; i < oids.length; i++) {
            columns[i] = new OID(oids[i]);
        }
        TableUtils tableUtils = new TableUtils(snmp, new DefaultPDUFactory(pduType));
        List<TableEvent> events = tableUtils.getTable(target, columns, null, null);
        List<LinkedHashMap<String, String>> rows = new ArrayList<>();
        boolean[] answered = new boolean[oids.length];
        for (TableEvent event : events) {
            if (event.getStatus() == TableEvent.STATUS_TIMEOUT) {
                throw new CommException(CommException.TIMEOUT, "snmp walk of " + hostIp + " timed out");
            }
            if (event.isError()) {
                if (rows.isEmpty() && event.getStatus() != TableEvent.STATUS_REPORT) {
                    throw new CommException(CommException.REQUEST_FAILED,
                        "snmp walk of " + hostIp + " failed: " + event.getErrorMessage());
                }
                LOGGER.warn("snmp walk of {} ended with: {}", hostIp, event.getErrorMessage());
                break;
            }
            VariableBinding[] vbs = event.getColumns();
            if (vbs == null) {
                continue;
            }
            LinkedHashMap<String, String> row = new LinkedHashMap<>();
            row.put(MIB_INDEX, event.getIndex() == null ? "" : event.getIndex().toDottedString());
            for (int i = 0; i < vbs.length && i < oids.length; i++) {
                if (vbs[i] != null) {
                    row.put(oids[i], text(vbs[i].getVariable()));
                    answered[i] = true;
                }
            }
            rows.add(row);
        }
        Map<String, String> scalars = new LinkedHashMap<>();
        for (int i = 0; i < oids.length; i++) {
            if (!answered[i]) {
                PDU pdu = newPdu(PDU.GET);
                pdu.add(new VariableBinding(columns[i]));
                String value = text(send(pdu).get(0).getVariable());
                if (value != null) {
                    scalars.put(oids[i], value);
                }
            }
        }
        if (!scalars.isEmpty() && rows.isEmpty()) {
            LinkedHashMap<String, String> row = new LinkedHashMap<>();
            row.put(MIB_INDEX, "0");
            rows.add(row);
        }
        for (LinkedHashMap<String, String> row : rows) {
            row.putAll(scalars);
            rowSink.accept(row);
        }
    }

    @Override
    public void close() {
        try {
            snmp.close();
        } catch (IOException e) {
            LOGGER.warn("closing snmp session to {} failed: {}", hostIp, e.getMessage());
        }
    }
}

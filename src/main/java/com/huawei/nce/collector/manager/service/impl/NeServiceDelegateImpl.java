/*
 * Serves the NE management calls on top of NeStore: base records, login parameters per protocol
 * kind, and connection states per protocol. The selecting queries go through select, which loads
 * the NEs named by a selection (or all of them) and keeps those that pass matches. Because matches
 * reads each NE's connection states from the store, filtering costs one query per NE. The batch
 * writes skip bad or unknown entries, save the rest, and report the skipped ones through fail
 * instead of throwing. An NE's overall test status is derived from its saved connection states by
 * testStatus.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.NeServiceDelegate;
import com.huawei.nce.collector.manager.service.model.BaseProtocolParam;
import com.huawei.nce.collector.manager.service.model.ConnectionCheckResult;
import com.huawei.nce.collector.manager.service.model.NeAndConnectionInfo;
import com.huawei.nce.collector.manager.service.model.NeBaseFieldValuesInfo;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoPagedResult;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithExt;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithProtocolStatus;
import com.huawei.nce.collector.manager.service.model.NeBaseInfosResult;
import com.huawei.nce.collector.manager.service.model.NeConnectionStatusParam;
import com.huawei.nce.collector.manager.service.model.NeFilterProtocolStatus;
import com.huawei.nce.collector.manager.service.model.NeModifyInfo;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoForV3;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfosResult;
import com.huawei.nce.collector.manager.service.model.NeProtocolStatus;
import com.huawei.nce.collector.manager.service.model.NeSelectedAllParam;
import com.huawei.nce.collector.manager.service.model.NeStatisticResult;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.QueryNeBaseFieldParam;
import com.huawei.nce.collector.manager.service.model.QueryNeBaseInfoPageParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The NEs of the collector: their base information, login parameters per protocol kind (SNMP or
 * CLI: SSH/TELNET), and the connection states the connectors report. Selections filter the NEs by
 * uuid (unless all are selected), type, version, subnet, name, address, physical id, gateway flag,
 * network domain, connection state, connection error code and free text.
 */
@Component
public class NeServiceDelegateImpl implements NeServiceDelegate {
    /**
     * Error code of every result built by ok, and of the connection check.
     */
    private static final String SUCCESS = "unicollectmgr.ne.success";

    /**
     * Error code set by fail; unlike ok, fail leaves the status unset.
     */
    private static final String FAILED = "unicollectmgr.ne.failed";

    /**
     * Overall test status of an NE with no saved connection state, beside the CONNECTED and
     * UNCONNECTED enum names.
     */
    private static final String UNTESTED = "UNTESTED";

    /**
     * All state lives in the store; this class keeps nothing between calls.
     */
    @Autowired
    private NeStore store;

    @Override
    public OperResult batchUpdateNeInfos(HttpContext context, List<NeModifyInfo> neModifyInfos)
        throws ServiceException {
        // Holds the uuids of modifications whose NE is not saved; a null modification is listed as
        // null.
        List<String> missing = new ArrayList<>();
        for (NeModifyInfo modify : neModifyInfos) {
            NeBaseInfoWithExt ne = modify == null ? null : store.getNe(modify.getNeUuid());
            if (ne == null) {
                missing.add(modify == null ? null : modify.getNeUuid());
                continue;
            }
            // Only non-empty fields overwrite, so null or "" keeps the stored value and a field
            // cannot be cleared this way. For example, sysname "" keeps the old name.
            ne.setSysname(StringUtils.defaultIfEmpty(modify.getSysname(), ne.getSysname()));
            ne.setIp(StringUtils.defaultIfEmpty(modify.getIp(), ne.getIp()));
            ne.setProductType(StringUtils.defaultIfEmpty(modify.getProductType(), ne.getProductType()));
            ne.setProductVersion(StringUtils.defaultIfEmpty(modify.getProductVersion(), ne.getProductVersion()));
            ne.setGroupId(StringUtils.defaultIfEmpty(modify.getGroupId(), ne.getGroupId()));
            // Each NE is saved as soon as it is changed, so earlier entries stay saved even when a
            // later one is unknown.
            store.saveNe(ne);
        }
        return missing.isEmpty() ? ok(neModifyInfos.size() + " NEs updated") : fail("unknown NEs " + missing);
    }

    @Override
    public OperResult updateNeConnection(HttpContext context, List<NeConnectionStatusParam> statuses)
        throws ServiceException {
        int updated = 0;
        for (NeConnectionStatusParam param : statuses) {
            // Entries without a type or state are skipped, because setConnection stores both enum
            // names; entries of NEs that are not saved are skipped as well.
            if (param == null || param.getStatus() == null || param.getStatus().getType() == null
                || param.getStatus().getStatus() == null || store.getNe(param.getNeUuid()) == null) {
                continue;
            }
            store.setConnection(param.getNeUuid(), param.getStatus());
            updated++;
        }
        // The call fails if any entry was skipped, and the message counts the skipped ones. For
        // example, 5 entries with 1 skipped give "1 connection states ...", although the other 4
        // stay saved.
        return updated == statuses.size() ? ok(updated + " connection states saved")
            : fail((statuses.size() - updated) + " connection states of unknown NEs or without state");
    }

    @Override
    public OperResult deleteNeConnection(HttpContext context, String neUuid) throws ServiceException {
        // Succeeds even for an unknown NE, reporting 0 removed.
        return ok(store.deleteConnections(neUuid) + " connection states removed");
    }

    @Override
    public NeBaseFieldValuesInfo queryNeBaseFields(HttpContext context, QueryNeBaseFieldParam param)
        throws ServiceException {
        // Maps the requested field name to a getter; several aliases share one getter.
        Function<NeBaseInfoWithExt, String> field = field(param.getType());
        if (field == null) {
            throw new ServiceException("unknown NE field " + param.getType(), 400);
        }
        NeBaseFieldValuesInfo info = new NeBaseFieldValuesInfo();
        // The linked set drops duplicate values; the list is sorted afterwards, so the order does
        // not depend on NE order.
        Set<String> values = new LinkedHashSet<>();
        Map<String, NeProtocolStatus> errors = new LinkedHashMap<>();
        for (NeBaseInfoWithExt ne : select(param)) {
            String value = field.apply(ne);
            if (StringUtils.isNotEmpty(value)) {
                values.add(value);
            }
            for (NeProtocolStatus status : store.connections(ne.getUuid()).values()) {
                if (StringUtils.isNotEmpty(status.getErrorCode())) {
                    // Error codes are gathered across all selected NEs. putIfAbsent keeps the
                    // first status seen for each code, so its message comes from the earliest NE
                    // in select order.
                    errors.putIfAbsent(status.getErrorCode(), status);
                }
            }
        }
        List<String> sorted = new ArrayList<>(values);
        // Natural String order puts capitals before lower case, so "NE9" sorts before "ne1".
        sorted.sort(Comparator.naturalOrder());
        info.setList(sorted);
        info.setErrorCodeList(new ArrayList<>(errors.values()));
        return info;
    }

    @Override
    public NeStatisticResult queryNeTotal(HttpContext context, QueryNeBaseFieldParam param) throws ServiceException {
        NeStatisticResult result = new NeStatisticResult();
        // A null selection is replaced by a fresh one so that select receives a non-null
        // parameter.
        List<NeBaseInfoWithExt> nes = select(param == null ? new QueryNeBaseFieldParam() : param);
        for (NeBaseInfoWithExt ne : nes) {
            // Counts NEs per overall test status. For example, two connected NEs and one with no
            // states give CONNECTED=2 and UNTESTED=1.
            result.getStatistic().merge(testStatus(ne.getUuid()), 1, Integer::sum);
        }
        result.setTotal(nes.size());
        return result;
    }

    @Override
    public NeBaseInfoPagedResult queryNeBaseInfoByPage(HttpContext context, QueryNeBaseInfoPageParam param)
        throws ServiceException {
        QueryNeBaseInfoPageParam query = param == null ? new QueryNeBaseInfoPageParam() : param;
        List<NeBaseInfoWithExt> nes = select(query);
        Comparator<NeBaseInfoWithExt> order = Comparator.comparing(ne -> StringUtils.defaultString(ne.getIp()));
        // Only "desc", in any case, reverses the order; any other direction, null included, is
        // ascending.
        nes.sort("desc".equalsIgnoreCase(query.getDirection()) ? order.reversed() : order);
        // A negative offset or limit counts as 0, and no limit means up to the end. For example,
        // with 25 NEs, offset 20 and limit 10, the page holds items 20 to 24, with offsetBegin 20
        // and offsetEnd 25.
        int offset = query.getOffset() == null ? 0 : Math.max(query.getOffset(), 0);
        int limit = query.getLimit() == null ? nes.size() : Math.max(query.getLimit(), 0);
        NeBaseInfoPagedResult result = new NeBaseInfoPagedResult();
        List<NeBaseInfoWithProtocolStatus> page = new ArrayList<>();
        for (NeBaseInfoWithExt ne : nes.subList(Math.min(offset, nes.size()), Math.min(offset + limit, nes.size()))) {
            // Each NE is turned into the result type through the shared mapper rather than copied
            // field by field.
            NeBaseInfoWithProtocolStatus item = ManagerDao.MAPPER.convertValue(ne, NeBaseInfoWithProtocolStatus.class);
            // Connection states are attached unless the caller passes false explicitly; null
            // counts as yes.
            if (!Boolean.FALSE.equals(query.getRetNeConnection())) {
                item.setProtocolStatus(new ArrayList<>(store.connections(ne.getUuid()).values()));
            }
            page.add(item);
        }
        result.setList(page);
        // The total counts every selected NE, not just the page.
        result.setTotal(nes.size());
        result.setOffsetBegin(Math.min(offset, nes.size()));
        result.setOffsetEnd(Math.min(offset + limit, nes.size()));
        return result;
    }

    @Override
    public OperResult addOrUpdateNeBaseInfos(HttpContext context, List<NeBaseInfoWithExt> nes) throws ServiceException {
        List<String> invalid = new ArrayList<>();
        for (NeBaseInfoWithExt ne : nes) {
            // An NE needs both a uuid and an address. Those lacking either are reported, and the
            // others are saved anyway.
            if (ne == null || StringUtils.isAnyBlank(ne.getUuid(), ne.getIp())) {
                invalid.add(ne == null ? null : ne.getUuid());
                continue;
            }
            store.saveNe(ne);
        }
        return invalid.isEmpty() ? ok(nes.size() + " NEs saved") : fail("NEs without uuid or address: " + invalid);
    }

    @Override
    public NeBaseInfosResult queryAllNeBaseInfoByPage(HttpContext context, Integer offset, Integer limit)
        throws ServiceException {
        List<NeBaseInfoWithExt> nes = store.allNes();
        NeBaseInfosResult result = new NeBaseInfosResult();
        // Pages over all NEs in uuid order with no filters; the total is the full count.
        for (NeBaseInfoWithExt ne : page(nes, offset, limit)) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("uuid", ne.getUuid());
            record.put("groupId", ne.getGroupId());
            record.put("gateWayFlag", ne.getGateWayFlag());
            record.put("phyNeId", ne.getPhyNeId());
            record.put("ip", ne.getIp());
            // List fields are flattened to comma-joined strings, so two source addresses a and b
            // become "a,b"; null stays null.
            record.put("localSrcIps", ne.getLocalSrcIps() == null ? null : String.join(",", ne.getLocalSrcIps()));
            record.put("vendor", ne.getVendor() == null ? null : ne.getVendor().name());
            record.put("type", ne.getProductType());
            record.put("version", ne.getProductVersion());
            record.put("name", ne.getSysname());
            record.put("snmpSysName", ne.getSnmpSysName());
            record.put("gateWayUuid", ne.getGateWayUuid());
            record.put("vpnInstance", ne.getVpnInstance());
            record.put("gatewayIps", ne.getGatewayIps() == null ? null : String.join(",", ne.getGatewayIps()));
            record.put("subnet", ne.getSubnet());
            result.getList().add(record);
        }
        result.setTotal(nes.size());
        return result;
    }

    @Override
    public OperResult batchAddOrUpdateNeProtocols(HttpContext context, List<NeProtocolInfoBatchUpateParam> params)
        throws ServiceException {
        List<String> unknown = new ArrayList<>();
        for (NeProtocolInfoBatchUpateParam param : params) {
            // Unknown uuids from every batch are gathered, while the known NEs of each batch are
            // saved regardless.
            unknown.addAll(setProtocols(param));
        }
        return unknown.isEmpty() ? ok("protocols saved") : fail("unknown NEs " + unknown);
    }

    @Override
    public OperResult batchDeleteConnection(HttpContext context, List<String> neUuids) throws ServiceException {
        int removed = 0;
        for (String neUuid : neUuids) {
            // Sums the rows deleted over all uuids; an unknown uuid adds 0.
            removed += store.deleteConnections(neUuid);
        }
        return ok(removed + " connection states removed");
    }

    @Override
    public NeProtocolInfosResult queryAllNeCliProtocolByPage(HttpContext context, Integer offset, Integer limit)
        throws ServiceException {
        // The CLI kind holds both SSH and TELNET parameters in one stored row per NE.
        return protocolPage(NeStore.CLI, offset, limit);
    }

    @Override
    public ConnectionCheckResult batchNeConnectCheck(HttpContext context, NeSelectedAllParam param)
        throws ServiceException {
        List<NeBaseInfoWithExt> nes = select(param);
        ConnectionCheckResult result = new ConnectionCheckResult();
        List<String> unconnected = new ArrayList<>();
        for (NeBaseInfoWithExt ne : nes) {
            // An NE counts as unconnected when none of its protocols is CONNECTED, including an NE
            // with no state at all.
            if (!NeProtocolStatus.StatusEnum.CONNECTED.name().equals(testStatus(ne.getUuid()))) {
                unconnected.add(ne.getIp());
            }
        }
        // The call itself always succeeds; the outcome is carried in checkResult.
        result.setStatus(Boolean.TRUE);
        // An empty selection is not a passing check: checkResult is false and the message reads
        // "no NE selected".
        result.setCheckResult(!nes.isEmpty() && unconnected.isEmpty());
        result.setErrorCode(SUCCESS);
        result.setErrorMsg(nes.isEmpty() ? "no NE selected"
            : unconnected.isEmpty() ? "all " + nes.size() + " NEs connected" : "not connected: " + unconnected);
        return result;
    }

    @Override
    public List<NeAndConnectionInfo> getNeAndConnectionInfo(HttpContext context, List<String> neUuids)
        throws ServiceException {
        List<NeAndConnectionInfo> infos = new ArrayList<>();
        // The store drops unknown uuids and keeps the requested order.
        for (NeBaseInfoWithExt ne : store.nes(neUuids)) {
            Collection<NeProtocolStatus> statuses = store.connections(ne.getUuid()).values();
            // An NE without connection states still yields one entry with no protocol fields, so
            // each known NE appears at least once. An NE with SNMP and SSH states yields two
            // entries.
            if (statuses.isEmpty()) {
                infos.add(connectionInfo(ne, null));
            }
            for (NeProtocolStatus status : statuses) {
                infos.add(connectionInfo(ne, status));
            }
        }
        return infos;
    }

    @Override
    public OperResult addOrUpdateNeProtocolsInBatch(HttpContext context, NeProtocolInfoBatchUpateParam param)
        throws ServiceException {
        // Works like the list version for a single batch; a null batch or null protocol info saves
        // nothing and succeeds.
        List<String> unknown = setProtocols(param);
        return unknown.isEmpty() ? ok("protocols saved") : fail("unknown NEs " + unknown);
    }

    @Override
    public Map<String, NeProtocolInfoForV3> batchGetNeAllProtocol(HttpContext context, List<String> neUuids)
        throws ServiceException {
        Map<String, NeProtocolInfoForV3> protocols = new LinkedHashMap<>();
        for (String neUuid : neUuids) {
            // Unknown NEs are left out of the map, since getProtocols would return an empty holder
            // for them.
            if (store.getNe(neUuid) != null) {
                protocols.put(neUuid, store.getProtocols(neUuid));
            }
        }
        return protocols;
    }

    @Override
    public Boolean checkNeProtocols(HttpContext context, List<String> neUuids) throws ServiceException {
        for (String neUuid : neUuids) {
            NeProtocolInfoForV3 info = store.getProtocols(neUuid);
            // Stops at the first NE with neither SNMP nor CLI parameters. An unknown uuid also
            // fails here because its holder is empty, and an empty list returns true.
            if (info.getSnmp() == null && info.getCli() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public OperResult batchDeleteAllNeProtocols(HttpContext context, List<String> neUuids) throws ServiceException {
        int removed = 0;
        for (String neUuid : neUuids) {
            // A null kind removes both the SNMP and CLI rows.
            removed += store.deleteProtocols(neUuid, null);
        }
        return ok(removed + " protocols removed");
    }

    @Override
    public NeProtocolInfoForV3 getAllNeProtocols(HttpContext context, String neUuid) throws ServiceException {
        // An unknown NE is reported as 404 here, whereas getProtocols alone would return an empty
        // holder.
        if (store.getNe(neUuid) == null) {
            throw new ServiceException("unknown NE " + neUuid, 404);
        }
        return store.getProtocols(neUuid);
    }

    @Override
    public OperResult addOrUpdateNeProtocols(HttpContext context, String neUuid, NeProtocolInfoForV3 protocolInfo)
        throws ServiceException {
        // Unlike the batch calls, an unknown NE returns a failure result here instead of being
        // listed.
        if (store.getNe(neUuid) == null) {
            return fail("unknown NE " + neUuid);
        }
        // Kinds left null in protocolInfo keep their saved parameters.
        store.setProtocols(neUuid, protocolInfo);
        return ok("protocols of " + neUuid + " saved");
    }

    @Override
    public OperResult deleteAllNeProtocols(HttpContext context, String neUuid) throws ServiceException {
        // An unknown NE still succeeds, with 0 removed.
        return ok(store.deleteProtocols(neUuid, null) + " protocols removed");
    }

    @Override
    public BaseProtocolParam getNeProtocol(HttpContext context, String neUuid, String protocolType)
        throws ServiceException {
        NeProtocolInfoForV3 info = store.getProtocols(neUuid);
        // Any other type, null included, returns the CLI parameters. The result is null when that
        // kind is not configured.
        if ("SNMP".equalsIgnoreCase(protocolType)) {
            return info.getSnmp();
        }
        return info.getCli();
    }

    @Override
    public NeProtocolInfosResult queryAllNeSnmpProtocolByPage(HttpContext context, Integer offset, Integer limit)
        throws ServiceException {
        return protocolPage(NeStore.SNMP, offset, limit);
    }

    @Override
    public OperResult batchDeleteTelnetSshProtocols(HttpContext context, List<String> neUuids)
        throws ServiceException {
        int removed = 0;
        for (String neUuid : neUuids) {
            // Only the CLI kind, which holds SSH and TELNET, is removed; SNMP parameters stay.
            removed += store.deleteProtocols(neUuid, NeStore.CLI);
        }
        return ok(removed + " CLI protocols removed");
    }

    /**
     * The NEs a selection names: its uuids (all NEs when it selects all or names none), narrowed by
     * its filters
     */
    List<NeBaseInfoWithExt> select(NeSelectedAllParam param) throws ServiceException {
        // selectedAll true takes precedence over any uuids given.
        List<NeBaseInfoWithExt> nes = Boolean.TRUE.equals(param.getSelectedAll()) || isEmpty(param.getNeUuids())
            ? store.allNes() : store.nes(param.getNeUuids());
        List<NeBaseInfoWithExt> selected = new ArrayList<>();
        for (NeBaseInfoWithExt ne : nes) {
            if (matches(ne, param)) {
                selected.add(ne);
            }
        }
        return selected;
    }

    private boolean matches(NeBaseInfoWithExt ne, NeSelectedAllParam param) {
        // Each list filter passes when it is null or empty; otherwise it needs an exact,
        // case-sensitive match. neNames and sysNames both test sysname.
        if (!in(param.getNeTypes(), ne.getProductType()) || !in(param.getNeVersions(), ne.getProductVersion())
            || !in(param.getSubnets(), ne.getSubnet()) || !in(param.getNeNames(), ne.getSysname())
            || !in(param.getSysNames(), ne.getSysname()) || !in(param.getNeIps(), ne.getIp())
            || !in(param.getPhyNeIds(), ne.getPhyNeId())) {
            return false;
        }
        // The gateway flag and network domain filters apply only when set. The domain is compared
        // by enum name ignoring case, and an NE without a domain never matches.
        if (param.getGatewayFlag() != null && !param.getGatewayFlag().equals(ne.getGateWayFlag())) {
            return false;
        }
        if (param.getNetworkDomain() != null && !param.getNetworkDomain().name().equalsIgnoreCase(
            StringUtils.defaultString(ne.getNetworkDomain()))) {
            return false;
        }
        if (StringUtils.isNotBlank(param.getFilter())) {
            // Free text is matched lower-cased as a substring of the address, name, type or
            // version. For example, "Rtr" matches the name "core-rtr-1".
            String text = param.getFilter().toLowerCase(Locale.ENGLISH);
            if (!(contains(ne.getIp(), text) || contains(ne.getSysname(), text) || contains(ne.getProductType(), text)
                || contains(ne.getProductVersion(), text))) {
                return false;
            }
        }
        // Connection states are read once and shared by the remaining filters.
        Map<String, NeProtocolStatus> connections = store.connections(ne.getUuid());
        if (StringUtils.isNotEmpty(param.getNeTestStatus()) && !param.getNeTestStatus().equals(testStatus(connections))) {
            return false;
        }
        if (!isEmpty(param.getStatusList())) {
            boolean any = false;
            for (NeFilterProtocolStatus wanted : param.getStatusList()) {
                NeProtocolStatus status = wanted.getType() == null ? null : connections.get(wanted.getType().name());
                // One wanted entry is enough. Its protocol must have a saved state, and that state
                // must equal the wanted one unless the wanted state is null; an entry without a
                // type never matches.
                any |= status != null && (wanted.getStatus() == null || wanted.getStatus() == status.getStatus());
            }
            if (!any) {
                return false;
            }
        }
        if (!isEmpty(param.getErrorCodes())) {
            // As the last filter, its result decides the match: some protocol's error code must be
            // in the list, so an NE with no states fails.
            return connections.values().stream().anyMatch(s -> param.getErrorCodes().contains(s.getErrorCode()));
        }
        return true;
    }

    /**
     * CONNECTED when some protocol connected, UNCONNECTED when all tested ones failed, else UNTESTED
     */
    private String testStatus(String neUuid) {
        return testStatus(store.connections(neUuid));
    }

    /**
     * A single CONNECTED protocol is enough; for example, SNMP UNCONNECTED with SSH CONNECTED
     * gives CONNECTED.
     */
    private static String testStatus(Map<String, NeProtocolStatus> connections) {
        if (connections.isEmpty()) {
            return UNTESTED;
        }
        return connections.values().stream().anyMatch(s -> s.getStatus() == NeProtocolStatus.StatusEnum.CONNECTED)
            ? NeProtocolStatus.StatusEnum.CONNECTED.name() : NeProtocolStatus.StatusEnum.UNCONNECTED.name();
    }

    private List<String> setProtocols(NeProtocolInfoBatchUpateParam param) throws ServiceException {
        List<String> unknown = new ArrayList<>();
        // A missing batch, or one without parameters, saves nothing and reports no unknown NEs.
        if (param == null || param.getProtocolInfo() == null) {
            return unknown;
        }
        for (String neUuid : param.getNeUuids()) {
            if (store.getNe(neUuid) == null) {
                unknown.add(neUuid);
                continue;
            }
            // The same parameters go to every known NE of the batch.
            store.setProtocols(neUuid, param.getProtocolInfo());
        }
        return unknown;
    }

    private NeProtocolInfosResult protocolPage(String kind, Integer offset, Integer limit) throws ServiceException {
        // Pages over the uuids that have this kind, ordered by uuid; the total counts all of them.
        List<String> neUuids = store.nesWithProtocol(kind);
        NeProtocolInfosResult result = new NeProtocolInfosResult();
        for (String neUuid : page(neUuids, offset, limit)) {
            NeProtocolInfoForV3 info = store.getProtocols(neUuid);
            BaseProtocolParam param = NeStore.SNMP.equals(kind) ? info.getSnmp() : info.getCli();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("uuid", neUuid);
            // The type is the stored one; a CLI row saved without a type reads back as SSH.
            // manualConfig is set to true for every record.
            record.put("type", param == null || param.getType() == null ? null : param.getType().name());
            record.put("manualConfig", Boolean.TRUE);
            result.getList().add(record);
        }
        result.setTotal(neUuids.size());
        return result;
    }

    /**
     * Flattens an NE and one of its connection states into an entry; without a state, the
     * protocol, state and error fields stay unset.
     */
    private static NeAndConnectionInfo connectionInfo(NeBaseInfoWithExt ne, NeProtocolStatus status) {
        NeAndConnectionInfo info = new NeAndConnectionInfo();
        info.setUuid(ne.getUuid());
        info.setGroupId(ne.getGroupId());
        // The gateway flag is passed on as its string form, and null stays null.
        info.setGateWayFlag(ne.getGateWayFlag() == null ? null : String.valueOf(ne.getGateWayFlag()));
        info.setPhyNeId(ne.getPhyNeId());
        info.setIp(ne.getIp());
        info.setVendor(ne.getVendor() == null ? null : ne.getVendor().name());
        info.setVersion(ne.getProductVersion());
        info.setName(ne.getSysname());
        info.setSnmpSysName(ne.getSnmpSysName());
        if (status != null) {
            info.setProtocol(status.getType().name());
            info.setStatus(status.getStatus().name());
            info.setErrorCode(status.getErrorCode());
            info.setErrorMsg(status.getErrorMsg());
        }
        return info;
    }

    private static Function<NeBaseInfoWithExt, String> field(String type) {
        // Names match exactly and case-sensitively, apart from the listed aliases. A null type
        // falls to the default, so "IP" or null returns null and the caller rejects it with 400.
        switch (StringUtils.defaultString(type)) {
            case "UUID":
                return NeBaseInfoWithExt::getUuid;
            case "neType":
            case "productType":
                return NeBaseInfoWithExt::getProductType;
            case "neVersion":
            case "productVersion":
                return NeBaseInfoWithExt::getProductVersion;
            case "subnet":
                return NeBaseInfoWithExt::getSubnet;
            case "neName":
            case "sysName":
            case "sysname":
                return NeBaseInfoWithExt::getSysname;
            case "neIp":
            case "ip":
                return NeBaseInfoWithExt::getIp;
            case "phyNeId":
                return NeBaseInfoWithExt::getPhyNeId;
            case "groupId":
                return NeBaseInfoWithExt::getGroupId;
            default:
                return null;
        }
    }

    private static <T> List<T> page(List<T> items, Integer offset, Integer limit) {
        // Clamps both bounds into the list. For example, 10 items with offset 8 and limit 5 give
        // items 8 and 9, and offset 15 gives an empty list. The result is a subList view of items,
        // not a copy.
        int from = Math.min(offset == null ? 0 : Math.max(offset, 0), items.size());
        int to = limit == null ? items.size() : Math.min(from + Math.max(limit, 0), items.size());
        return items.subList(from, to);
    }

    private static boolean in(List<String> wanted, String value) {
        // A null or empty wanted list places no constraint.
        return isEmpty(wanted) || wanted.contains(value);
    }

    private static boolean contains(String value, String text) {
        // The caller has already lower-cased text; a null value never contains it.
        return value != null && value.toLowerCase(Locale.ENGLISH).contains(text);
    }

    private static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    static OperResult ok(String message) {
        OperResult result = new OperResult();
        // Success results carry status TRUE.
        result.setStatus(Boolean.TRUE);
        result.setErrorCode(SUCCESS);
        result.setErrorMsg(message);
        return result;
    }

    static OperResult fail(String message) {
        // The status is left at OperResult's default; only the failure code and the message are
        // set.
        OperResult result = new OperResult();
        result.setErrorCode(FAILED);
        result.setErrorMsg(message);
        return result;
    }
}

/*
 * Builds network-element descriptors for monitored resources and fills in their access parameters.
 * getNeUuid turns a node, card or interface from the inventory model into a flat string map of NE
 * attributes, and getNeModel turns a MonitorInstanceResource into an NeModel. assembleExtendInfo
 * reads the domain type from the inventory and, for ptn nodes, builds ExtendBO records from node
 * properties. initExtentBO then fetches connection settings over REST: for ptn from the QX
 * communication-parameter service, keyed by native NE id, and for ip from the NE resource
 * management NETCONF parameters, keyed by node id. The two injected domain services are the only
 * instance state.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.collectoradapter.model.CommunicationsParaResponse;
import com.huawei.nce.analyzer.collectoradapter.model.DeviceComm;
import com.huawei.nce.analyzer.collectoradapter.model.ErrorResult;
import com.huawei.nce.analyzer.collectoradapter.model.ExtendBO;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.NeModel;
import com.huawei.nce.analyzer.collectoradapter.model.NetconfEntity;
import com.huawei.nce.analyzer.collectoradapter.work.InstanceManagementProxy;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.domainservice.TopoDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.address.AddressIp;
import com.huawei.nce.analyzer.common.model.base.component.Card;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeInfoUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeInfoUtils.class);

    /**
     * Used only by getNeUuid, to find the node that owns an interface.
     */
    @Autowired
    TopoDomainService topoDomainService;

    /**
     * Inventory lookup by id, used by assembleExtendInfo and queryNetConfParam.
     */
    @Autowired
    protected QueryDomainService queryDomainService;

    /**
     * Picks the owning node for the given instance and delegates to initNeModel. A node and a card
     * both report the node id as neUUID; an interface also adds its own id under "id".
     */
    public Map<String, String> getNeUuid(String solutionId, Measurable measurable) {
        Map<String, String> neModel;
        if (measurable instanceof Node) {
            // 网元实例
            Node node = (Node) measurable;
            neModel = initNeModel(node, node.getId(), null);
        } else if (measurable instanceof Card) {
            // 单板实例
            Card card = (Card) measurable;
            // A card is described by its parent node, and yields an empty map when it has no node.
            Node node = card.getNode();
            if (Objects.isNull(node)) {
                return Collections.emptyMap();
            }
            neModel = initNeModel(node, node.getId(), null);
        } else if (measurable instanceof Interface) {
            Interface interf = (Interface) measurable;
            // An interface carries only its node id, so the node is fetched from topology for this
            // solution; an unknown node yields an empty map.
            Node node = topoDomainService.getNode(solutionId, interf.getNodeId());
            if (Objects.isNull(node)) {
                return Collections.emptyMap();
            }
            neModel = initNeModel(node, interf.getNodeId(), interf.getId());
        } else {
            // Other instance types are logged and get a new empty HashMap, not the immutable empty
            // map returned above.
            LOGGER.error("Invalid instance: {}", measurable.getClass());
            neModel = new HashMap<String, String>();
        }
        return neModel;
    }

    /**
     * Fills the fixed keys neUUID, neIP, neVendor, neType, neVersion, neName and neId, plus "id"
     * when an interface id is given. Values from the node may be null, except neIP.
     */
    private Map<String, String> initNeModel(Node node, String neUUID, String interfaceID) {
        Map<String, String> neModel = new HashMap<String, String>();
        neModel.put("neUUID", neUUID);
        AddressIp managementIp = node.getManagementIp();
        // A node with no management IP gets "" rather than null.
        neModel.put("neIP", Objects.isNull(managementIp) ? "" : managementIp.ipStr());
        neModel.put("neVendor", node.getVendor());
        neModel.put("neType", node.getDetailDeviceSubType());
        // The real product version wins unless it is null or empty, in which case the detail
        // version is used.
        String version = StringUtils.isEmpty(node.getRealProductVersion()) ? node.getDetailProductVersion() :
                node.getRealProductVersion();
        neModel.put("neVersion", version);
        neModel.put("neName", node.getName());
        // The native NE id is always read from the MobileCarrier solution's NODENATIVEID property;
        // when absent, neId is stored as null.
        Object neIdObj = node.getPropertyValue("MobileCarrier", "NODENATIVEID");
        String neId = null;
        if (null != neIdObj) {
            neId = String.valueOf(neIdObj);
        } else {
            LOGGER.error("Ne id is null");
        }
        LOGGER.info("Ne id is: {}", neId);
        neModel.put("neId", neId);
        if (StringUtils.isNotEmpty(interfaceID)) {
            // 接口实例
            neModel.put("id", interfaceID);
        }
        return neModel;
    }

    /**
     * Works in place on the given resources, assigning each one an ExtendBO or null. Nothing
     * changes when the solution id is empty, the list is empty or no node is found.
     */
    public void assembleExtendInfo(String solutionId, List<MonitorInstanceResource> monitorInstanceResources) {
        List<String> neIds = monitorInstanceResources.stream().map(MonitorInstanceResource::getNeUUID)
                .collect(Collectors.toList());
        if (StringUtils.isEmpty(solutionId) || CollectionUtils.isEmpty(neIds)) {
            LOGGER.warn("Solution id or ne id is empty");
            return;
        }
        LOGGER.info("ne uuids: {}", neIds);
        List<? extends Measurable> measurables = queryDomainService.getInvResByIds(solutionId, "Node", neIds);
        if (CollectionUtils.isEmpty(measurables)) {
            LOGGER.warn("No node found for ne uuids");
            return;
        }

        // The domain type comes from the first returned node only and is read under solutionId; a
        // missing value becomes "", which matches neither ptn nor ip, so initExtentBO only logs
        // it.
        String domainType = Objects.toString(measurables.get(0).getPropertyValue(solutionId, "domainType"), "");
        LOGGER.info("Domain type is: {}", domainType);
        Map<String, ExtendBO> extendBOMap = new HashMap<>();
        // ExtendBOs are built only in the ptn domain. For any other domain the map stays empty, so
        // every resource first gets null below.
        measurables.stream().filter(measurable -> measurable instanceof Node).forEach(measurable -> {
            String neId = ((Node) measurable).getId();
            ExtendBO extendBO = new ExtendBO();
            if ("ptn".equalsIgnoreCase(domainType)) {
                if (measurable.getPropertyValue(solutionId, "resId") != null) {
                    extendBO.setInvNeUuid(measurable.getPropertyValue(solutionId, "resId").toString());
                }
                if (measurable.getPropertyValue(solutionId, "NEID") != null) {
                    extendBO.setPhyNeId(measurable.getPropertyValue(solutionId, "NEID").toString());
                }
                if (measurable.getPropertyValue(solutionId, "ISGATEWAY") != null) {
                    extendBO.setIsGateWay(measurable.getPropertyValue(solutionId, "ISGATEWAY").toString());
                }
                if (measurable.getPropertyValue(solutionId, "LSRID") != null) {
                    extendBO.setLocalSrcIp(measurable.getPropertyValue(solutionId, "LSRID").toString());
                }
                // EQX is the default type; the QX query in initExtentBO may replace it with
                // NETCONF.
                extendBO.setType("EQX");
                extendBOMap.put(neId, extendBO);
            }
        });
        // A set, so resources on the same NE trigger only one lookup.
        Set<String> idList = new HashSet<>();
        monitorInstanceResources.forEach(monitorInstanceResource -> {
            // The QX service is keyed by native NE id, while the NETCONF path looks nodes up by
            // UUID.
            if ("ptn".equalsIgnoreCase(domainType)) {
                idList.add(monitorInstanceResource.getNeId());
            } else {
                idList.add(monitorInstanceResource.getNeUUID());
            }
            // Nodes were keyed by Node.getId(), which is matched against each resource's neUUID.
            monitorInstanceResource.setExtendBO(extendBOMap.getOrDefault(monitorInstanceResource.getNeUUID(), null));
        });
        initExtentBO(monitorInstanceResources, idList, domainType);
    }

    /**
     * Adds remote connection settings to the ExtendBOs set by assembleExtendInfo. For ptn it
     * merges into them; for ip it replaces them.
     */
    private void initExtentBO(List<MonitorInstanceResource> resources, Set<String> idList, String domainType) {
        if ("ptn".equalsIgnoreCase(domainType)) {
            // 查询网管组件配置的IP，端口、用户名、密码等信息
            Map<String, ExtendBO> extendBOMap = queryQXComParam(idList);
            for (MonitorInstanceResource resource : resources) {
                // A match needs the resource's neId to equal String.valueOf of the QX device id,
                // e.g. "12" for device 12.
                ExtendBO tmpExtendBO = extendBOMap.get(resource.getNeId());
                if (null == tmpExtendBO) {
                    LOGGER.warn("Cannot find qx info for device: {}", resource.getNeId());
                    continue;
                }
                ExtendBO extendBO = resource.getExtendBO();
                // With no property-based record, the QX record is used as it is, so invNeUuid,
                // phyNeId, isGateWay and localSrcIp stay unset.
                if (null == extendBO) {
                    resource.setExtendBO(tmpExtendBO);
                    continue;
                }
                // Only these six connection fields are overwritten; the values taken from node
                // properties are kept.
                extendBO.setPort(tmpExtendBO.getPort());
                extendBO.setUsername(tmpExtendBO.getUsername());
                extendBO.setPsKey(tmpExtendBO.getPsKey());
                extendBO.setGatewayIp(tmpExtendBO.getGatewayIp());
                extendBO.setType(tmpExtendBO.getType());
                extendBO.setSslSwitch(tmpExtendBO.isSslSwitch());
            }
        } else if ("ip".equalsIgnoreCase(domainType)) {
            // netconf信息查询
            Map<String, ExtendBO> extendBOMap = queryNetConfParam(idList);
            for (MonitorInstanceResource resource : resources) {
                // Replaces the ExtendBO outright; a node with no usable NETCONF entry ends with
                // null.
                resource.setExtendBO(extendBOMap.get(resource.getNeUUID()));
            }
        } else {
            LOGGER.error("Invalid domain type: {}", domainType);
        }
    }

    /**
     * 根据监控实例资源构造网元模型
     * @param monitorInstanceResource monitorInstanceResource
     * @return NeModel
     */
    public static NeModel getNeModel(MonitorInstanceResource monitorInstanceResource) {
        NeModel ne = new NeModel();
        ne.setId(monitorInstanceResource.getNeUUID());

        // Every NE gets the group "default".
        ne.setGroupID("default");

        ne.setIp(monitorInstanceResource.getNeIp());
        ne.setNeName(monitorInstanceResource.getNeName());
        String neType = monitorInstanceResource.getNeType();
        // Spaces are removed from the type, e.g. "X 100" becomes "X100".
        String noSpaceNeType = neType.replaceAll(" ", "");
        ne.setNeType(noSpaceNeType);
        ne.setNeVendor(monitorInstanceResource.getNeVendor());
        ne.setNeVersion(monitorInstanceResource.getNeVersion());
        Optional.ofNullable(monitorInstanceResource.getExtendBO()).ifPresent(extendBO -> {
            String strSrcIp = extendBO.getLocalSrcIp();
            // StringUtils.split returns null for null input, leaving localSrcIps unset, and merges
            // adjacent commas, so "a,,b" gives ["a", "b"].
            String[] srcIpArray = StringUtils.split(strSrcIp, ",");
            if (null != srcIpArray) {
                ne.setLocalSrcIps(Arrays.asList(srcIpArray));
            }
            ne.setGatewayIp(extendBO.getGatewayIp());
            ne.setPhyNeId(extendBO.getPhyNeId());
            // The gateway flag is set only when isGateWay is present, and is true only for "1".
            Optional.ofNullable(extendBO.getIsGateWay())
                    .ifPresent(isGateWay -> ne.setGateWayFlag("1".equalsIgnoreCase(isGateWay)));
        });
        return ne;
    }

    /**
     * 接口查询补充ifindex字段
     * @param measurable 接口
     * @return ifIndex
     */
    public static Map<String, String> getResourceItem(Measurable measurable) {
        Map<String, String> map = new HashMap<>();
        // Only interfaces get an "ifindex" entry; other instances give an empty map.
        if (measurable instanceof Interface) {
            Interface interf = (Interface) measurable;
            map.put("ifindex", interf.getIfIndex());
        }
        return map;
    }

    /**
     * Makes one REST call per node for its NETCONF parameters and returns the results keyed by
     * node id. A failure for one node is logged and the loop moves on to the next.
     */
    private Map<String, ExtendBO> queryNetConfParam(Set<String> neuuids) {
        Map<String, ExtendBO> neUUIDExtendBOMap = new HashMap<>();
        // Nodes are always looked up under the MobileCarrier solution id, whatever the caller's
        // solution is.
        List<? extends Measurable> measurables = queryDomainService.
                getInvResByIds("MobileCarrier", "Node", neuuids);
        for (Measurable node : measurables) {
            String neUuid = "";
            String neResID = "";
            if (node instanceof Node) {
                // The node's rssUuid is sent as the REST resource id, while the result is keyed by
                // node id (neResID), which is what initExtentBO matches against neUUID.
                neUuid = node.getRssUuid() == null ? "" : node.getRssUuid();
                neResID = node.getId() == null ? "" : node.getId();
            } else {
                LOGGER.error("node instanceof Node is false, jump to next node.");
                continue;
            }
            LOGGER.info("Ne id is: {}", neUuid);
            // 调网管接口 请求网元组件
            Map<String, String> restParameters = new HashMap<String, String>();
            restParameters.put("resids", neUuid);
            restParameters.put("commuparam-type", "NETCONF");
            restParameters.put("commuparam-remark", "");
            try {
                RestfulResponse rsp = HttpRestClient.get("/rest/neresmgmtservice/v1/necommuparams",
                        restParameters);
                InstanceManagementProxy.checkResponse("/rest/neresmgmtservice/v1/necommuparams",
                        rsp);
                // The expected body has the form {"neCommuParams": [ {commuParamType,
                // commuParamContent}, ... ]}.
                Map<String, List<Map<String, Object>>> invRsp = JsonUtils
                        .fromJson(rsp.getResponseContent(), new MapTypeReference());
                if (MapUtils.isEmpty(invRsp)) {
                    LOGGER.error("Object is null from response for ne: {}", neUuid);
                    continue;
                }
                List<Map<String, Object>> commonparaList = invRsp.get("neCommuParams");
                if (CollectionUtils.isEmpty(commonparaList)) {
                    LOGGER.error("Common param list is empty for ne: {}", neUuid);
                    continue;
                }
                setNeUuidExtendBOMap(neUUIDExtendBOMap, neResID, commonparaList);
            } catch (AnlyServiceException e) {
                LOGGER.error("set NeInfo ServiceException:", e);
            }
        }
        return neUUIDExtendBOMap;
    }

    /**
     * Scans the parameter entries in order and stores the first complete NETCONF entry for
     * neResID. The break stops the scan, so later entries are ignored and any existing value in
     * the map is replaced.
     */
    private void setNeUuidExtendBOMap(Map<String, ExtendBO> neUUIDExtendBOMap, String neResID,
            List<Map<String, Object>> commonparaList) {
        for (Map<String, Object> map : commonparaList) {
            Object protocol = map.get("commuParamType");
            if (protocol == null) {
                LOGGER.error("protocol is null, jump to next one.");
                continue;
            }
            String strProtocol = String.valueOf(protocol);
            LOGGER.warn("Protocol is: {}", strProtocol);
            // The content object is written back to a JSON string with fastjson and parsed again
            // so that a generic nested map becomes a typed NetconfEntity.
            String strNetconf = JSON.toJSONString(map.get("commuParamContent"));
            NetconfEntity netconfParams = JSON.parseObject(strNetconf, NetconfEntity.class);
            if (netconfParams == null) {
                LOGGER.error("get netconf Params Entity is null, jump to next one.");
                continue;
            }
            Integer port = netconfParams.getPort();
            String pwd = netconfParams.getPwd();
            String userName = netconfParams.getUserName();
            // The entry is accepted only if the protocol is exactly "NETCONF", the password and
            // user name are non-empty and the port is set.
            if ("NETCONF".equals(strProtocol) && StringUtils.isNotEmpty(pwd) &&
                    StringUtils.isNotEmpty(userName) && port != null) {
                ExtendBO extendBO = new ExtendBO();
                extendBO.setPsKey(pwd.toCharArray());
                extendBO.setUsername(userName);
                extendBO.setPort(port);
                neUUIDExtendBOMap.put(neResID, extendBO);
                break;
            } else {
                LOGGER.error("netconf param setting error, pwd or userName or port maybe null or...");
                LOGGER.error("protocol maybe not netconf.");
            }
        }
    }

    /**
     * A Jackson type token for the nested generic shape of the neCommuParams response, which a
     * plain Class cannot express.
     */
    public static class MapTypeReference extends TypeReference<Map<String, List<Map<String, Object>>>> {
    }

    /**
     * Posts all native NE ids in one request and returns one ExtendBO per device in the reply,
     * keyed by String.valueOf of the device id. An AnlyServiceException is logged and the map
     * built so far is returned.
     */
    private Map<String, ExtendBO> queryQXComParam(Set<String> neIdList) {
        Map<String, ExtendBO> neIDExtendBOMap = new HashMap<>();
        try {
            List<Integer> nelist = new ArrayList<>();
            for (String neid : neIdList) {
                // Null and empty ids are skipped; the others are sent as integers in the body
                // {"nelist": [..]}.
                if (StringUtils.isNotEmpty(neid)) {
                    nelist.add(Integer.parseInt(neid));
                }
            }
            Map<String, List<Integer>> restParameters = new HashMap<String, List<Integer>>();
            restParameters.put("nelist", nelist);
            LOGGER.info("NE id list: {}", JSON.toJSON(nelist));
            RestfulResponse restfulResponse = HttpRestClient.post(
                    "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara",
                    restParameters);

            InstanceManagementProxy.checkResponse(
                    "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara",
                    restfulResponse);

            CommunicationsParaResponse param = JsonUtils.fromJson(
                    restfulResponse.getResponseContent(), CommunicationsParaResponse.class);
            if (null != param) {
                ErrorResult errorResult = param.getErrResult();
                LOGGER.info("Error result: {}", JSON.toJSON(errorResult));
                List<DeviceComm> deviceCommList = param.getDevCommList();
                for (DeviceComm comm : deviceCommList) {
                    ExtendBO extendBO = new ExtendBO();
                    extendBO.setGatewayIp(comm.getStrGatewayIP());
                    extendBO.setPort(comm.getIpPort());
                    extendBO.setUsername(comm.getStrUserName());
                    // The stored password is decrypted before being kept as a char array.
                    extendBO.setPsKey(decryptAndEncrypt(comm.getStrPassword()).toCharArray());
                    // SSL is turned on only when an SSL path is present and is not the placeholder
                    // "--".
                    if (!"--".equals(comm.getStrSSLPath()) && !StringUtils.isEmpty(comm.getStrSSLPath())) {
                        extendBO.setSslSwitch(true);
                    }
                    // Protocol code 0 maps to NETCONF and 1 to EQX; any other code leaves the type
                    // unset.
                    if (0L == comm.getDevProtocol()) {
                        extendBO.setType("NETCONF");
                    }
                    if (1L == comm.getDevProtocol()) {
                        extendBO.setType("EQX");
                    }
                    neIDExtendBOMap.put(String.valueOf(comm.getDevID()), extendBO);
                }
            }
        } catch (AnlyServiceException e) {
            LOGGER.error("queryQXComParam error", (Object) e);
        }
        return neIDExtendBOMap;
    }

    /**
     * Decrypts the string with the shared key domain "common_shared" and returns the plaintext. On
     * CipherException it logs the error and returns the input unchanged.
     */
    public String decryptAndEncrypt(String str) {
        try {
            CipherManager oCipher = CipherManager.getInstance();
            char[] plainNew = oCipher.decrypt(str.toCharArray(), KeyType.SHARE, "common_shared");
            return String.valueOf(plainNew);
        } catch (CipherException e) {
            LOGGER.error("decryptAndEncrypt error", e);
            return str;
        }
    }
}

/*
 * Turns analyzed fault issues into maintenance requests that move traffic off faulty network
 * elements. recoverTunnelByIssueId works through a batch of issues. For each one it reads the
 * diagnosis records and topology flows and adds entries to two shared lists: maintenance targets
 * (nodes and links) and SRTP tunnels. It then submits both lists as one individual-down policy
 * keyed by the first issue id. reroute handles a single issue: it converts the stored fault
 * location into inventory resource uuids, then either posts a maintenance policy or sends tunnels
 * for the issue's top flows, depending on the type code. Node and interface ids are resolved to
 * inventory rss uuids through the entity service, with a direct inventory query as the fallback
 * for interfaces.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.clouddragon.anlyissueservice.delegate.FaultRecoverServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.MaintainIndividualDownPolicy;
import com.huawei.clouddragon.anlyissueservice.model.MaintainObj;
import com.huawei.clouddragon.anlyissueservice.model.TunnelForMaintain;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.util.Constant;
import com.huawei.nce.analyzer.anlydiagnoseservice.util.InvReqDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.util.InvUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.util.LimitCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.util.OrderCondition;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowNode;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowPath;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueTopoQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.StatusConstant;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.impl.FlowServiceDelegateImpl;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FaultRecoverServiceDelegateImpl implements FaultRecoverServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(FaultRecoverServiceDelegateImpl.class);

    /**
     * Target type used by convertIssueDiag to parse one fault JSON object into a generic map.
     */
    private static final TypeReference<Map<String, Object>> TYPE_REFERENCE_STRING_TO_OBJECT = new TypeReference<Map<String, Object>>() {
    };

    @Autowired
    private EntityAppService entityAppService;

    @Autowired
    private IssueDataQueryService issueDataQueryService;

    @Autowired
    private IssueTopoQueryService issueTopoQueryService;

    @Autowired
    private FlowServiceDelegateImpl flowServiceDelegate;

    @Autowired
    private IssueInfoDao issueInfoDao;

    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;



    /**
     * Each issue is counted as recovered, counted as lacking a diagnosis, or handed to
     * fillMaintainPolicy, which appends to the two shared lists declared below. The method returns
     * "1" when every issue is already recovered, the inventory result for the combined policy on
     * success, and "" in every other case. An empty id list makes the recovered counter equal the
     * size zero, so it returns "1" before get(0) is reached.
     */
    @Override
    public String recoverTunnelByIssueId(HttpContext context, List<String> issueIdList) {


        LOGGER.warn("enter recoverTunnelByIssueId，issuid is {}",issueIdList);

        List<MaintainObj> maintainList = new ArrayList<>();

        List<TunnelForMaintain> mainTainTunnelList = new ArrayList<>();

        // These counters are compared with the batch size after the loop, so an early return fires
        // only when every issue lands in the same counter. A mixed batch, say one recovered issue
        // and one without a diagnosis, reaches the list checks with empty lists and returns "".
        int faultLocationCount = 0;

        int recoverCount = 0;

        for (String issueId : issueIdList) {

            //判断问题是否已经恢复

            IssuePojo issuePojo = issueInfoDao.queryIssueById(issueId);

            // Recovered issues contribute nothing to the policy.
            if(issuePojo.getServiceResumeStatus() == StatusConstant.BASESTATION_RECOVERED){

                LOGGER.warn("issueId {} is recovery ，continue",issueId);

                recoverCount++;

                continue;
            }


            //查询问题拓扑信息 issueFaultInfo
            IssueFaultInfo issueFaultInfo = issueDataQueryService.getIssueFaultInfoHelper(issueId, new StringBuilder());

            LOGGER.warn("issueFaultInfo is {}", JsonUtil.toJson(issueFaultInfo));

            //查询问题的诊断位置 diagnoseList
            List<DiagnoseInfo> diagnoseList = queryDiagnoseByIssuid(issueId);

            // An issue without diagnosis records has no element to take out of service, so it is
            // skipped.
            if (diagnoseList.isEmpty()) {

                LOGGER.warn("diagnoseList is empty");

                faultLocationCount++;

                continue;

            }

            //构造 mainTainTunnelList ，打入路由器的隧道

            //构造 maintainList ，路由器的信息


            fillMaintainPolicy(maintainList, mainTainTunnelList, issueFaultInfo, diagnoseList);

        }

        if (recoverCount == issueIdList.size()) {
            LOGGER.error("[recoverTunnelByIssueId] issueid is recover ");
            return "1";  //所有问题均已恢复
        }

        if (faultLocationCount == issueIdList.size()) {

            LOGGER.error("[recoverTunnelByIssueId] diagnoseList is empty");

            return "";   //diagnoseList 为空
        }


        // A policy is built only when both lists received entries; fillMaintainPolicy adds nothing
        // for an issue that would exceed a capacity limit.
        if (mainTainTunnelList.isEmpty()) {

            LOGGER.error("[recoverTunnelByIssueId] mainTainTunnelList is empty");

            return "";   //mainTainTunnelList 为空
        }

        if (maintainList.isEmpty()) {

            LOGGER.error("[recoverTunnelByIssueId] maintainList is empty");
            return "";//maintainList为空

        }

        MaintainIndividualDownPolicy maintainIndividualDownPolicy = new MaintainIndividualDownPolicy();

        maintainIndividualDownPolicy.setTunnelList(mainTainTunnelList);

        maintainIndividualDownPolicy.setMaintainList(maintainList);

        // The policy is identified by the first issue id even when several issues contributed to
        // it.
        maintainIndividualDownPolicy.setPolicyId(issueIdList.get(0));

        LOGGER.warn("maintainIndividualDownPolicy obj is {}", JsonUtil.toJson(maintainIndividualDownPolicy));

        return InvUtil.queryMaintainPolicyId(maintainIndividualDownPolicy);


    }


    /**
     * Adds one issue's tunnels and maintenance targets all or nothing. Both capacity checks run
     * before either list is changed, so an issue that would push the running totals past
     * MAX_TUNNEL or MAX_FAULT is dropped entirely, and later, smaller issues can still fit.
     */
    private void fillMaintainPolicy(List<MaintainObj> maintainList, List<TunnelForMaintain> mainTainTunnelList, IssueFaultInfo issueFaultInfo, List<DiagnoseInfo> diagnoseList) {

        List<IssuTopNflowResp> issuTopNflowRespList = queryFlowByFaultInfo(issueFaultInfo);

        List<String> nodeIdInterfaceIdToTunnel = getNodeIdInterfaceIdToTunnel(issuTopNflowRespList);

        // The limit is checked against the count of tunnel ids, while the list grows by the
        // tunnels the inventory resolves from those ids.
        if (mainTainTunnelList.size() + nodeIdInterfaceIdToTunnel.size() > Constant.MAX_TUNNEL) {

            LOGGER.warn("mainTainTunnelList  is max value 200,continue");

            return;
        }


        List<MaintainObj> maintainObjs = getMaintainObjList(diagnoseList);


        if (maintainList.size() + maintainObjs.size() > Constant.MAX_FAULT) {
            LOGGER.warn("maintainList  is max value 10,continue");
            return;
        }


        mainTainTunnelList.addAll(queryTunnelForMaintainList(nodeIdInterfaceIdToTunnel));

        maintainList.addAll(maintainObjs);

    }


    /**
     * 构建maintainObj
     *
     * @param diagnoseList （nodeid, interfaceid）
     * @return maintainObjList
     */
    private List<MaintainObj> getMaintainObjList(List<DiagnoseInfo> diagnoseList) {

        List<MaintainObj> result = new ArrayList<>();

        // nodeSet and ifcSet are local to this call, so duplicates are removed within one issue
        // only; across issues the same node can appear twice in the shared list.
        Set<String> nodeSet = new HashSet<>();

        Set<String> ifcSet = new HashSet<>();

        for (DiagnoseInfo diagnoseInfo : diagnoseList) {

            LOGGER.warn("getMaintainObjList , DiagnoseInfo is {} ", JsonUtil.toJson(diagnoseInfo));


            // Diagnoses of fault type Ping produce no maintenance entry.
            if ("Ping".equals(diagnoseInfo.getFaultType())) {

                LOGGER.warn("faultType is Ping, continue");

                continue;

            }


            FaultLocationInfo faultLocationInfo = JsonUtil.fromJson(diagnoseInfo.getFaultLocation(), FaultLocationInfo.class);


            // For IFC or LINK faults a LINK entry is added, and control then falls through to add
            // a NODE entry for the same node as well. If no link entry is produced (interface
            // already seen or inventory empty), continue skips the node entry too. Example: two
            // LINK diagnoses on interfaces i1 and i2 of node n give LINK(i1), NODE(n), LINK(i2),
            // and the second NODE is dropped by nodeSet.
            if ("IFC".equals(diagnoseInfo.getFaultSubType()) ||
                    "LINK".equals(diagnoseInfo.getFaultSubType())) {

                Optional<MaintainObj> linkMatainObj = fillLinkTyeMainTain(faultLocationInfo, ifcSet);

                if (!linkMatainObj.isPresent()) {

                    continue;
                }
                result.add(linkMatainObj.get());


            }

            Optional<MaintainObj> nodeMatiainObj = fillNodeTypeMainTain(faultLocationInfo, nodeSet);

            // Empty here means the node was already handled in this call.
            if (!nodeMatiainObj.isPresent()) {
                LOGGER.error("getMaintainObjList nodeMatiainObj is null");
                continue;
            }

            result.add(nodeMatiainObj.get());

        }
        return result;
    }


    /**
     * 对于告警为link时，需要对应接口也要下离路由
     * faultLocation(类型：list<FaultLocationInfo>)
     * 待离路维护的网元列表：对应型号接口的rssUuid
     *
     * @param faultLocation node interface ltpId
     * @return 结果
     */
    private Optional<MaintainObj> fillLinkTyeMainTain(FaultLocationInfo faultLocation, Set<String> ifcSet) {


        LOGGER.warn("fillLinkTyeMainTain faultLocationList is {}, ", faultLocation);

        String nodeid = faultLocation.getNodeId();

        String interfaceId = faultLocation.getInterfaceId();

        // Deduplication is by interface id alone. The id is recorded before the inventory lookup,
        // so a lookup that returns nothing still blocks later diagnoses on the same interface.
        if (ifcSet.contains(interfaceId)) {

            LOGGER.warn("fillLinkTyeMainTain nodeid {} interfaceid {} in ifcSet {} , ", nodeid, interfaceId, ifcSet);

            return Optional.empty();
        }

        ifcSet.add(interfaceId);

        Map<String, Object> nodeAndInterface = InvUtil.queryLinkInv(nodeid, interfaceId);

        if (nodeAndInterface.isEmpty()) {

            LOGGER.warn("fillLinkTyeMainTain nodeAndInterface is empty");

            return Optional.empty();
        }

        //填充对象
        MaintainObj maintainObj = new MaintainObj();

        // Values come from the aend device and ltp rssuuid fields of the inventory result;
        // String.valueOf turns a missing key into the text "null".
        maintainObj.setNodeId(String.valueOf(nodeAndInterface.get("mobilecarrier_aenddevrssuuid")));

        maintainObj.setLtpId(String.valueOf(nodeAndInterface.get("mobilecarrier_aendltprssuuid")));

        maintainObj.setType(MaintainObj.TypeEnum.LINK);

        LOGGER.warn("fillLinkTyeMainTain MaintainObj is {}", JsonUtil.toJson(maintainObj));

        return Optional.of(maintainObj);

    }

    /**
     * Builds a NODE entry from the node's rss uuid, once per node id per call. When getRssUuid
     * finds no node, the entry is still returned, with a null node id, because the map then lacks
     * nodeRssUuid.
     */
    private Optional<MaintainObj> fillNodeTypeMainTain(FaultLocationInfo faultLocation, Set<String> nodeSet) {

        LOGGER.warn("fillNodeTypeMainTain faultLocationList is {}, ", faultLocation);


        if (nodeSet.contains(faultLocation.getNodeId())) {

            LOGGER.warn("fillNodeTypeMainTain nodeid {} in nodeSet {} ", faultLocation.getNodeId(), nodeSet);

            return Optional.empty();
        }

        String nodeid = faultLocation.getNodeId();

        String interfaceId = faultLocation.getInterfaceId();

        nodeSet.add(nodeid);

        Map<String, String> map = getRssUuid(nodeid, interfaceId);

        MaintainObj maintainObj = new MaintainObj();

        maintainObj.setNodeId(map.get("nodeRssUuid"));

        maintainObj.setType(MaintainObj.TypeEnum.NODE);

        return Optional.of(maintainObj);

    }


    /**
     * 检验tunnel的合法性
     */
    private boolean checkTunnelValidate(String[] tunnelInfo) {

        // The fields are the comma parts of one interface record: field 0 is a type code, field 1
        // the tunnel id and field 4 the tunnel type. A valid record needs at least five fields and
        // type SRTP. String.split drops trailing empty strings, so a record ending in empty fields
        // can fall under five.
        if (tunnelInfo.length < 5) {

            LOGGER.warn("[getTunnelForMaintainByFlowID],tunnelInfo.length is smaller 5");

            return false;
        }

        if (!"SRTP".equals(tunnelInfo[4])) {

            LOGGER.warn("[getTunnelForMaintainByFlowID],tunnelInfo type is not SRTP");

            return false;
        }

        // 类型不为4时，tunnel id不能为空
        if (!tunnelInfo[0].equals("4")) {
            // Example: "3,77,a,b,SRTP" passes with id 77, "3,,a,b,SRTP" fails here, and
            // "4,,a,b,SRTP" passes with an empty id.
            if (StringUtils.isEmpty(tunnelInfo[1])) {
                LOGGER.warn("[getTunnelForMaintainByFlowID],tunnelInfo valid");
                return false;
            }
        }

        return true;
    }


    /**
     * 根据问题拓扑中的流id查询流信息
     */
    private List<IssuTopNflowResp> queryFlowByFaultInfo(IssueFaultInfo issueFaultInfo) {

        // The topology is stored as JSON; each node of the parsed flow path carries a flow id.
        String topo = issueFaultInfo.getTopo();

        IssueFlowPath issueFlowPath = JsonUtil.fromJson(topo, IssueFlowPath.class);

        List<IssueFlowNode> issueFlowNodes = issueFlowPath.getIssueFlowNodeList();

        StringBuilder stringBuilder = new StringBuilder();

        // Returns early because trimming an empty builder below would throw.
        if (issueFlowNodes.isEmpty()) {
            return new ArrayList<>();
        }

        for (IssueFlowNode issueFlowNode : issueFlowNodes) {

            stringBuilder.append('\'').append(issueFlowNode.getFlowId()).append("',");

        }

        // For flows a and b the builder holds "'a','b',"; dropping the first character and the
        // last two leaves "a','b", the list without its outermost quotes. Duplicate flow ids are
        // kept.
        stringBuilder.deleteCharAt(0);

        stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());

        long issueTime = issueFaultInfo.getOccurTime();

        LOGGER.warn("[queryFlowByFaultInfo]flow id is {},issueTime is {} ", stringBuilder.toString(), issueTime);

        // Looks up SLA rows of type GtpFlow for these flows at the issue's occurrence time.
        return flowServiceDelegate.queryGtpSctpE2ESla("GtpFlow", stringBuilder.toString(), issueTime);

    }


    /**
     * 获取Interface,nodeid 和 tunnelid
     */
    private List<String> getNodeIdInterfaceIdToTunnel(List<IssuTopNflowResp> issuTopNflowRespList) {

        // Collects distinct tunnel ids in first-seen order from every flow's interfaces text,
        // whose records are separated by ';' and whose fields by ','.
        List<String> tunnelIdList = new ArrayList<>();

        for (IssuTopNflowResp issuTopNflowResp : issuTopNflowRespList) {

            String interfaceStr = issuTopNflowResp.getInterfaces();

            String[] interArray = interfaceStr.split(";");

            for (String str : interArray) {

                String[] tunnelInfo = str.split(",");

                //判断tunnel 是否合法
                if (checkTunnelValidate(tunnelInfo) && !tunnelIdList.contains(tunnelInfo[1])) {

                    tunnelIdList.add(tunnelInfo[1]);

                }

            }

        }

        LOGGER.warn("getNodeIdInterfaceIdToTunnel result is {}", JsonUtil.toJson(tunnelIdList));

        return tunnelIdList;

    }
    /**
     * 创建待离路维护的Tunnel列表信息。
     */
    private List<TunnelForMaintain> queryTunnelForMaintainList(List<String> tunnelIdList) {

        // 添加到集合，等待维护的。
        List<String> tunnelRssUuid = InvUtil.queryTunnelRssUuid(tunnelIdList);

        // Each resolved rss uuid becomes one SRTP tunnel entry, so the result length follows what
        // the inventory returns, not the input id count.
        List<TunnelForMaintain> tunnelList = new ArrayList<>();

        for (String id : tunnelRssUuid) {

            TunnelForMaintain tunnelForMaintain = new TunnelForMaintain();

            tunnelForMaintain.setTunnelOid(id);

            tunnelForMaintain.setTunnelType("SRTP");

            tunnelList.add(tunnelForMaintain);

        }

        LOGGER.warn("queryTunnelForMaintainList tunnelList is {}", JsonUtil.toJson(tunnelList));

        return tunnelList;

    }




    /**
     * Wraps reroute's result as a JSON object under the key "uuid", so a failed reroute yields an
     * empty uuid string.
     */
    @Override
    public String recoverByRerouting(HttpContext context, String issueId, String type) {
        Map<String, String> res = new HashMap<>();
        res.put("uuid", reroute(issueId, type));
        String response = JsonUtil.toJson(res);
        LOGGER.warn("response:{}", response);
        return response;
    }

    /**
     * Returns "" when the issue has no fault location, when type is neither "0" nor "1", or when
     * the type "1" request fails; otherwise it returns the downstream response text.
     */
    public String reroute(String issueId, String type) {
        IssueFaultInfo issueFaultInfo = issueDataQueryService.getIssueFaultInfoHelper(issueId, new StringBuilder());
        List<Map<String, Object>> faultLocation = convertIssueDiag(issueFaultInfo.getFaultLocation());
        if(faultLocation.isEmpty()){
            LOGGER.warn("There is no faultLocation, no need to reroute");
            return "";
        }
        String responseContent;
        switch (type){
            // Type "1" posts an individual-down policy that lists only maintenance targets and is
            // keyed by the issue id. A response containing EXCEPTION, or an AnlyServiceException,
            // is reported as "".
            case "1":
                try{
                    MaintainIndividualDownPolicy maintainIndividualDownPolicy = new MaintainIndividualDownPolicy();
                    List<MaintainObj> maintainObjList = InvUtil.queryMaintainObjListIPran(faultLocation);

                    maintainIndividualDownPolicy.setPolicyId(issueId);
                    maintainIndividualDownPolicy.setMaintainList(maintainObjList);
                    String req = JsonUtil.toJson(maintainIndividualDownPolicy);
                    LOGGER.warn("resReroute req:{}", req);
                    RestfulResponse resReroute = HttpRestClient.post("/rest/pceoptimizeservice/ir/policy/maintainpolicy/individualdown", req);
                    responseContent = resReroute.getResponseContent();
                    LOGGER.warn("resReroute rsp:{}", responseContent);
                    if (responseContent.contains("EXCEPTION")) {
                        responseContent = "";
                    }
                } catch (AnlyServiceException e){
                    LOGGER.error("double issue progress failed, caused by {}", e.getMessage());
                    responseContent = "";
                }

                break;
            // Type "0" takes the issue's top flows in the ipran view and passes them, with the
            // fault location, to InvUtil.sentTunnel; the size is logged only for a non-empty list.
            case "0":
                List<IssuTopNflowResp>top3 = issueTopoQueryService.getIssuTopNflowRespList(issueId, "ipran", new StringBuilder());
                LOGGER.warn("top3flow : {}", JsonUtils.toJson(top3));
                if(!AnlyCollectionUtils.isEmpty(top3)){
                    LOGGER.warn(" The size of top3flow is : {}", top3.size());
                }
                responseContent = InvUtil.sentTunnel(top3, faultLocation);
                break;
            default:
                LOGGER.error("this type to reroute does not exist!");
                responseContent = "";
        }
        return responseContent;
    }

    /**
     * Wraps the single id in a list for the batch DAO query.
     */
    private List<DiagnoseInfo> queryDiagnoseByIssuid(String issueId) {
        List<DiagnoseInfo> diagnoseList = diagnoseInfoDao.queryDiagInfoByIssueIds(Arrays.asList(issueId));
        LOGGER.warn("queryFaultLocationByIssuid  diagnose list is {}", JsonUtil.toJson(diagnoseList));
        return diagnoseList;
    }

    /**
     * Rewrites each fault from the stored fault-location text into inventory terms: nodeId and
     * interfaceId become rss uuids, and the name and direction fields are removed. The interface
     * uuid falls back to a direct inventory query when the node lacks it, while a missing node
     * uuid stays "". Every entry gets type LINK when the node uuids take more than one distinct
     * value, otherwise NODE; faults resolving to u1 and u2 are LINK, and two faults on u1 are
     * NODE. An EnumConstantNotPresentException ends processing and returns the entries built so
     * far, without a type.
     */
    public List<Map<String, Object>> convertIssueDiag(String res) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        try {
            String[] faults = InvUtil.getAllFaults(res);
            if (faults.length == 0) {
                return mapList;
            }
            Set<String> nodeIds = new HashSet<>();
            for (String fault : faults) {
                Map<String, Object> faultOne = JsonUtil.fromJson(fault, TYPE_REFERENCE_STRING_TO_OBJECT);
                // String.valueOf makes an absent key the text "null", which is then looked up like
                // any other id.
                String nodeId = String.valueOf(faultOne.get("nodeId"));
                String interfaceId = String.valueOf(faultOne.get("interfaceId"));
                Map<String, String> map = getRssUuid(nodeId, interfaceId);
                String interfaceUuid = map.getOrDefault("interfaceRssUuid", "");
                if ("".equals(interfaceUuid)) {
                    interfaceUuid = getIssueDiagUuid("interface", interfaceId);
                }
                String nodeUuid = map.getOrDefault("nodeRssUuid", "");
                LOGGER.error("********* findNodes{}", JsonUtil.toJson(map));
                faultOne.put("nodeId", nodeUuid);
                nodeIds.add(nodeUuid);
                faultOne.put("interfaceId", interfaceUuid);
                faultOne.remove("nodeName");
                faultOne.remove("interfaceName");
                faultOne.remove("interfaceDirection");
                LOGGER.warn("faultOne is :{} ", JsonUtil.toJson(faultOne));
                mapList.add(faultOne);
            }
            // 故障涉及多个网元时按链路处理
            String issueDiagType = "NODE";
            // An unresolved node adds "" to nodeIds, so it counts as one distinct value.
            if (nodeIds.size() > 1) {
                issueDiagType = "LINK";
            }
            for (Map<String, Object> map : mapList) {
                map.put("type", issueDiagType);
            }
        } catch (EnumConstantNotPresentException e) {
            LOGGER.error("get issue diag failed, caused by {}", e.getMessage());
        }
        return mapList;
    }

    /**
     * The result may contain "nodeRssUuid" and "interfaceRssUuid". It is empty when the node
     * lookup throws AnlyServiceException or finds no node.
     */
    private Map<String, String> getRssUuid(String nodeId, String interfaceId) {
        List<String> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        list.add(nodeId);
        try {
            List<Node> nodes = findNodes(list);
            if (nodes.isEmpty()) {
                return map;
            }
            // Only the first node returned is used.
            Node node = nodes.get(0);
            map.put("nodeRssUuid", node.getRssUuid());
            // An empty interface id stops after the node uuid; otherwise the node's interface map
            // is looked up with the raw interface id as key.
            if ("".equals(interfaceId)) {
                return map;
            }
            Map<String, Interface> interfaceMap = node.getIfcs();
            if (interfaceMap == null) {
                return map;
            }
            Interface itf = interfaceMap.get(interfaceId);
            if (itf != null) {
                map.put("interfaceRssUuid", itf.getRssUuid());
                return map;
            }
            return map;
        } catch (AnlyServiceException e) {
            LOGGER.error("get rssUuid failed, caused by {}", e.getMessage());
            return map;
        }
    }

    /**
     * Queries the inventory for a resource of the given type whose res_ins_id equals id, fetching
     * res_ins_id and resId from start index 1 up to LIMIT_INV_LIMIT rows, and extracts the uuid
     * for id through InvUtil. A failed post returns "". For type interface and id i1 the filter
     * reads (interface.res_ins_id == "i1").
     */
    private String getIssueDiagUuid(String type, String id) {
        InvReqDto invReq = new InvReqDto();
        invReq.setSolution("MobileCarrier");
        invReq.setQueryObj(type);
        invReq.setApp("5GIDN");
        String attrs = "res_ins_id,resId";
        invReq.setQueryPropertyName(Arrays.asList(attrs.split(",")));
        List<OrderCondition> orderConditions = new ArrayList<>();
        invReq.setOrder(orderConditions);
        LimitCondition limit = new LimitCondition();
        limit.setStartIndex(1);
        limit.setCount(Constant.LIMIT_INV_LIMIT);
        invReq.setLimit(limit);
        String filterVrf = "(" + type + ".res_ins_id == \"" + id + "\")";
        invReq.setFilter(filterVrf);
        try {
            RestfulResponse response = HttpRestClient.post("/rest/anlymodelservice/v1/res/inventory",
                    JsonUtil.toJson(invReq));
            String uuid = InvUtil.convertIssueDiagUuid(response.getResponseContent(), id);
            LOGGER.error("issue diag {} uuid is:{}", type, uuid);
            if ("".equals(uuid)) {
                LOGGER.error("uuid for issue diag {} uuidis:{}", type, uuid);
            }
            return uuid;
        } catch (AnlyServiceException e) {
            LOGGER.error("get vrf inv failed, caused by {}", e.getMessage());
            return "";
        }
    }

    /**
     * Loads Node entities by id for a fixed app and solution; getRssUuid relies on it and passes
     * on its AnlyServiceException handling.
     */
    public List<Node> findNodes(List<String> nodeIds) throws AnlyServiceException {
        EntityTypeDto entityType = EntityTypeDto.builder().app("5GIDN").solution("MobileCarrier")
                .objectClazz(Node.class).resourceType(Node.class.getSimpleName()).build();
        return entityAppService.findByIds(nodeIds, entityType);
    }
}

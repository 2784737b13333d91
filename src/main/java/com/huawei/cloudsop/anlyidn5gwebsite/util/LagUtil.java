/*
 * Adds LAG names to the in and out port names of path hops. Both public methods query
 * Ethernet-port inventory for the uuid and lagName of the ports involved, each through a different
 * query helper. Each builds a map from port uuid to a non-empty LAG name, and then hands every hop
 * to fillHopLag, which appends "(LAG: name)" to the port names that match. The hops are changed in
 * place and nothing is returned.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.HopRespDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.EthLongJingModel;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.PerfInvQueryUtils;
import com.huawei.nce.anly.inv.cbb.InvModelSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class LagUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LagUtil.class);

    private static final String LAG_NAME_PREFIX = "(LAG: ";

    private static final String LAG_NAME_SUFFIX = ")";

    private static final String UUID = "uuid";

    private static final String LAG_NAME = "lagName";

    private LagUtil() {

    }

    /**
     * 为结果填充lag信息
     *
     * @param result 路径推断结果
     * @param ifcIds 所有用户面路径推断段的端口id
     */
    public static void fillLagName(
            Map<String, List<List<HopRespDto>>> result,
            Set<String> ifcIds) {
        // With no port ids, no inventory query is made and the result is left as it was.
        if (CollectionUtils.isEmpty(ifcIds)) {
            return;
        }
        Map<String, List<String>> filter = new HashMap<>();
        filter.put(UUID, new ArrayList<>(ifcIds));
        Set<String> properties = new HashSet<>(Arrays.asList(UUID, LAG_NAME));
        // Asks for only uuid and lagName of the PTN_Ethernetport records whose uuid is in ifcIds.
        Collection<Map<String, Object>> data = QueryV2Util.query("PTN_Ethernetport", properties, filter,
                InvModelSource.ANLY);
        Map<String, String> ethLagMap = new HashMap<>();
        // Ports with a null or empty lagName are left out, so their hops keep their names.
        data.stream().forEach(invMap -> {
            if (invMap.get(LAG_NAME) != null) {
                String lagName = invMap.get(LAG_NAME).toString();
                if (StringUtils.isNotEmpty(lagName)) {
                    ethLagMap.put(invMap.get(UUID).toString(), lagName);
                }
            }
        });
        LOGGER.warn("ethLagMap size: {}", ethLagMap.size());
        if (ethLagMap.isEmpty()) {
            return;
        }
        // Walks every hop of every path list under every key of the result.
        result.values()
                .forEach(lists -> lists.forEach(list -> list.forEach(hopRespDto -> fillHopLag(ethLagMap, hopRespDto))));
    }

    /**
     * Appends the suffix with no leading space, so in-port "port1" in LAG "lag1" becomes
     * "port1(LAG: lag1)". Each call appends again, so running it twice on the same hop repeats the
     * suffix.
     */
    private static void fillHopLag(Map<String, String> ethLagMap, HopRespDto hopRespDto) {
        if (ethLagMap.containsKey(hopRespDto.getInIfcId())) {
            hopRespDto
                    .setInIfcName(
                            hopRespDto.getInIfcName() + LAG_NAME_PREFIX + ethLagMap.get(hopRespDto.getInIfcId())
                                    + LAG_NAME_SUFFIX);
        }
        if (ethLagMap.containsKey(hopRespDto.getOutIfcId())) {
            hopRespDto
                    .setOutIfcName(hopRespDto.getOutIfcName() + LAG_NAME_PREFIX + ethLagMap.get(hopRespDto.getOutIfcId())
                            + LAG_NAME_SUFFIX);
        }
    }

    /**
     * 为跳信息的出入端口填充lag名称
     *
     * @param hopRespDtoList 跳信息
     */
    public static void setEthLagName(List<HopRespDto> hopRespDtoList) {
        // Collects the non-empty in and out port ids of all hops. An id shared by two hops is
        // added twice.
        List<String> portUuidList = new ArrayList<>();
        for (HopRespDto hopRespDto : hopRespDtoList) {
            if (!StringUtils.isEmpty(hopRespDto.getInIfcId())) {
                portUuidList.add(hopRespDto.getInIfcId());
            }
            if (!StringUtils.isEmpty(hopRespDto.getOutIfcId())) {
                portUuidList.add(hopRespDto.getOutIfcId());
            }
        }
        List<String> ethPropertyList = Arrays.asList(UUID, LAG_NAME);
        String[] ethUuidFilterList = portUuidList.toArray(new String[0]);
        Map<String, Object> ethFilterMap = new HashMap<>();
        // The filter sends isCityResource=0 along with the uuid array, and the query passes "2" as
        // given.
        ethFilterMap.put("isCityResource", 0);
        ethFilterMap.put(UUID, ethUuidFilterList);
        List<EthLongJingModel> ethLongJingModelList = new ArrayList<>();
        try {
            ethLongJingModelList = PerfInvQueryUtils
                    .queryInvDatas("PTN_Ethernetport", ethFilterMap, ethPropertyList,
                            "2", EthLongJingModel.class);
        } catch (ServiceException e) {
            // When the query fails, the error is logged and the empty list is used, so no hop
            // names change.
            LOGGER.error("get eth lagName failed, exception {}", e.getMessage());
        }
        setLagName(ethLongJingModelList, hopRespDtoList);
    }

    private static void setLagName(
            List<EthLongJingModel> ethLongJingModelList, List<HopRespDto> hopRespDtoList) {
        Map<String, String> ethLagMap = new HashMap<>();
        // An empty list is only logged. The loop below then does nothing, and the empty-map check
        // returns.
        if (CollectionUtils.isEmpty(ethLongJingModelList)) {
            LOGGER.error("ethLongJingModelList is empty");
        }
        for (EthLongJingModel ethLongJingModel : ethLongJingModelList) {
            if (!StringUtils.isEmpty(ethLongJingModel.getLagName())) {
                ethLagMap.put(ethLongJingModel.getUuid(), ethLongJingModel.getLagName());
            }
        }
        if (ethLagMap.isEmpty()) {
            return;
        }
        for (HopRespDto hopRespDto : hopRespDtoList) {
            fillHopLag(ethLagMap, hopRespDto);
        }
    }
}

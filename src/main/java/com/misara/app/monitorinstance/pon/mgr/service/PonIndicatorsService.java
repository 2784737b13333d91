/*
 * Reads and writes PON indicator records through a REST endpoint of the monitor-instance service.
 * getIndicatorsFromDB sends the query condition as a JSON query parameter on a GET and parses the
 * reply into PonIndicator objects. getIndicators reduces that list to the indicator values as
 * strings, and updateIndicators sends a list back as a JSON body on a PUT. Failures of either call
 * are logged and turned into an empty list or false instead of being thrown. The class also holds
 * a fixed set of integer indicator ids built once at class load.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.PonIndicator;
import com.misara.cbb.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * PonIndicatorsService
 */
@Service
public class PonIndicatorsService {
    private static final Logger LOGGER = OssLogFactory.getLogger(PonIndicatorsService.class);

    /**
     * Relative path given to the shared REST proxy from HttpUtil; the same path serves both the
     * GET query and the PUT update.
     */
    private static final String INDICATOR_URL = "/rest/misara/svc-monitorinstance/v1/perfdata/indicators";

    /**
     * Static and filled once by the static block. As a HashSet it gives constant-time lookups and
     * stores each id only once.
     */
    private static final Set<Integer> K4INDICATORSET = new HashSet<>();

    /**
     * Initial capacity of the fallback list in getIndicatorsFromDB, not a limit on how many
     * indicators are returned.
     */
    private static final int LIST_NUM = 10;

    /**
     * Boxed Integer constants that the static block adds to K4INDICATORSET alongside the literal
     * ids.
     */
    private static final Integer INDI_60001003 = 60001003;
    private static final Integer INDI_60001004 = 60001004;
    private static final Integer INDI_60001005 = 60001005;
    private static final Integer INDI_60001006 = 60001006;
    private static final Integer INDI_60001007 = 60001007;
    private static final Integer INDI_60001008 = 60001008;
    private static final Integer INDI_60001009 = 60001009;
    private static final Integer INDI_60001025 = 60001025;
    private static final Integer INDI_60001026 = 60001026;
    private static final Integer INDI_60001027 = 60001027;
    private static final Integer INDI_60001028 = 60001028;
    private static final Integer INDI_60001029 = 60001029;
    private static final Integer INDI_60001030 = 60001030;
    private static final Integer INDI_60001031 = 60001031;
    private static final Integer INDI_60001032 = 60001032;
    private static final Integer INDI_60001033 = 60001033;
    private static final Integer INDI_60001034 = 60001034;
    private static final Integer INDI_60001035 = 60001035;
    private static final Integer INDI_60001036 = 60001036;
    private static final Integer INDI_60001037 = 60001037;
    private static final Integer INDI_19475903 = 19475903;
    private static final Integer INDI_60001038 = 60001038;
    private static final Integer INDI_60001039 = 60001039;
    private static final Integer INDI_60001040 = 60001040;
    private static final Integer INDI_60001041 = 60001041;
    private static final Integer INDI_60001042 = 60001042;

    /**
     * init K4INDICATORSET
     */
    static {
        // Runs once when the class is initialised, so the set is complete before any method of
        // this service is called.
        K4INDICATORSET.add(104796);
        K4INDICATORSET.add(104799);
        K4INDICATORSET.add(100953);
        K4INDICATORSET.add(103257);
        K4INDICATORSET.add(103258);
        K4INDICATORSET.add(100950);
        K4INDICATORSET.add(100952);
        K4INDICATORSET.add(100949);
        K4INDICATORSET.add(100951);
        K4INDICATORSET.add(60000800);
        K4INDICATORSET.add(60000801);
        K4INDICATORSET.add(60001010);
        K4INDICATORSET.add(60001011);
        K4INDICATORSET.add(60001012);
        K4INDICATORSET.add(60001013);
        K4INDICATORSET.add(60001014);
        K4INDICATORSET.add(60001015);
        K4INDICATORSET.add(60001016);
        K4INDICATORSET.add(60001017);
        K4INDICATORSET.add(60001018);
        K4INDICATORSET.add(60001019);
        K4INDICATORSET.add(60001020);
        K4INDICATORSET.add(60001021);
        K4INDICATORSET.add(60001022);
        K4INDICATORSET.add(104344);
        K4INDICATORSET.add(104345);
        K4INDICATORSET.add(104341);
        K4INDICATORSET.add(104342);
        K4INDICATORSET.add(60000600);
        K4INDICATORSET.add(60000601);
        K4INDICATORSET.add(60000602);
        K4INDICATORSET.add(60000603);
        K4INDICATORSET.add(60000604);
        K4INDICATORSET.add(60000605);
        K4INDICATORSET.add(103736);
        K4INDICATORSET.add(103733);
        K4INDICATORSET.add(103735);
        K4INDICATORSET.add(103734);
        K4INDICATORSET.add(60000902);
        K4INDICATORSET.add(60000100);
        K4INDICATORSET.add(60000103);
        K4INDICATORSET.add(60000104);
        K4INDICATORSET.add(60000105);
        K4INDICATORSET.add(60000106);
        K4INDICATORSET.add(60000107);
        K4INDICATORSET.add(60000108);
        K4INDICATORSET.add(60000109);
        K4INDICATORSET.add(60000110);
        K4INDICATORSET.add(INDI_60001003);
        K4INDICATORSET.add(INDI_60001004);
        K4INDICATORSET.add(INDI_60001005);
        K4INDICATORSET.add(INDI_60001006);
        K4INDICATORSET.add(INDI_60001007);
        K4INDICATORSET.add(INDI_60001008);
        K4INDICATORSET.add(INDI_60001009);
        K4INDICATORSET.add(INDI_60001025);
        K4INDICATORSET.add(INDI_60001026);
        K4INDICATORSET.add(INDI_60001027);
        K4INDICATORSET.add(INDI_60001028);
        K4INDICATORSET.add(INDI_60001029);
        K4INDICATORSET.add(INDI_60001030);
        K4INDICATORSET.add(INDI_60001031);
        K4INDICATORSET.add(INDI_60001032);
        K4INDICATORSET.add(INDI_60001033);
        K4INDICATORSET.add(INDI_60001034);
        K4INDICATORSET.add(INDI_60001035);
        K4INDICATORSET.add(INDI_60001036);
        K4INDICATORSET.add(INDI_60001037);
        K4INDICATORSET.add(INDI_19475903);
        K4INDICATORSET.add(INDI_60001038);
        K4INDICATORSET.add(INDI_60001039);
        K4INDICATORSET.add(INDI_60001040);
        K4INDICATORSET.add(INDI_60001041);
        K4INDICATORSET.add(INDI_60001042);
    }

    /**
     *  get indicators
     *
     * @param indicator indicator
     * @return list
     */
    public List<String> getIndicators(PonIndicator indicator) {
        // getIndicatorsFromDB catches ServiceException itself, so a failed query reaches this
        // point as an empty list.
        List<PonIndicator> indicators = getIndicatorsFromDB(indicator);
        // CollectionUtils.isEmpty also accepts null, so a null parse result returns the shared
        // immutable empty list.
        if (CollectionUtils.isEmpty(indicators)) {
            return Collections.emptyList();
        }

        List<String> indicatorList = new ArrayList<>(indicators.size());
        for (PonIndicator ponIndicator : indicators) {
            // String.valueOf renders each indicator value as text; for example, a value of 42
            // becomes "42".
            indicatorList.add(String.valueOf(ponIndicator.getIndicator()));
        }
        return indicatorList;
    }

    /**
     * Subclassing Jackson's TypeReference keeps the full generic type List<PonIndicator> at
     * runtime, which a plain List.class cannot do, so the parser knows the element type.
     */
    static class InnerTypeReference extends TypeReference<List<PonIndicator>> {

    }

    /**
     * Sends the whole list as one JSON body and returns true as soon as the PUT does not throw
     * ServiceException; the response content is not read. On failure the exception is logged and
     * false is returned.
     */
    public boolean updateIndicators(List<PonIndicator> indicators) {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.setRawData(JsonUtil.toJson(indicators));
        // Marks the raw body as JSON for the receiving endpoint.
        restfulParametes.putHttpContextHeader("content-Type", "application/json");
        try {
            HttpUtil.getRestfulProxy().put(INDICATOR_URL, restfulParametes);
            return true;
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance][Pon] get instance list occured ServiceException", e);
            return false;
        }
    }

    /**
     * get indicators from the indicator service
     *
     * @param indicator query condition
     * @return indicators
     */
    public List<PonIndicator> getIndicatorsFromDB(PonIndicator indicator) {
        // Returned unchanged, as an empty list, when the GET fails.
        List<PonIndicator> indicators = new ArrayList<>(LIST_NUM);
        RestfulParametes restfulParametes = new RestfulParametes();
        // The whole query condition travels as one JSON string in the indicatorJson parameter.
        restfulParametes.put("indicatorJson", JsonUtil.toJson(indicator));
        try {
            RestfulResponse response = HttpUtil.getRestfulProxy().get(INDICATOR_URL, restfulParametes);
            // On success this replaces the empty default with whatever the parser builds from the
            // response body.
            indicators = JsonUtil.fromJson(response.getResponseContent(), new InnerTypeReference());
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance][Pon] get instance list occured ServiceException", e);
        }
        return indicators;
    }
}

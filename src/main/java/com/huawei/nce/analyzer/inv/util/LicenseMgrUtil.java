/*
 * Keeps license sales items in step with the network element inventory. It counts elements per
 * domain and product, converts the counts into equivalent units, and writes the result to the
 * license service over REST. The three public update paths (full recount, added rows, deleted
 * uuids) all end in setLicenseItemValue. That method merges domain totals into ip, rtn and otn
 * buckets and spreads each bucket over its configured sales items in proportion to their capacity.
 * The per-bucket item maps are filled from configuration when the singleton is built, and
 * clearOldLicenseBBom uses them to zero every configured item.
 */
package com.huawei.nce.analyzer.inv.util;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.domain.util.DomainInfoUtil;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BinaryOperator;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.ResultHandler;
import org.springframework.util.CollectionUtils;

/**
 * For License Control
 */
public enum LicenseMgrUtil {
    /**
     * Singleton
     */
    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(LicenseMgrUtil.class);

    // license相关的restful
    private static final String LICENSE_URL = "/rest/plat/license/v1/sales/";

    /**
     * Resource endpoint for base items, used only when zeroing, where the base item alone is
     * written with a plain value field.
     */
    private static final String LICENSE_URL_BBOM = "/rest/plat/license/v1/resources/";

    // license数量字段
    private static final String LICENSE_VALUE = "value";

    private static final String LICENSE_LIMIT = "limit";

    /**
     * Number of inventory rows getEqu buffers before it counts them and clears the buffer.
     */
    private static final int BATCH_PROCESS_CNT = 1000;

    // license主项等效数默认值
    private static final int EQU_VALUE = 50;

    // 网元
    private static final String NE = "NE";

    /**
     * Inventory column key for the product name, used for rows read from the database;
     * PRODUCT_NAME is used for rows passed in by setAddEqu2License callers.
     */
    private static final String PRODUCT_NAME_COLUMN = "R1010_P1017";

    private static final String PRODUCT_NAME = "productName";

    private static final String SBOMVALUE = "sbomvalue";

    private static final String BBOMVALUE = "bbomvalue";

    private static final String VALUE = "value";

    private static final String DOMAIN_TYPE = "domainType";

    /**
     * Inventory column key for the domain type, paired with DOMAIN_TYPE in the same way as the
     * product keys above.
     */
    private static final String DOMAIN_TYPE_COLUMN = "R1010_P1104";

    /**
     * Upper bound on passes in the per-bucket distribution loop; another pass starts only while no
     * item has been written.
     */
    private static final int MAX_TRY_TIMES = 3;

    private static final String IP = "ip";
    private static final String RTN = "rtn";
    private static final String OTN = "otn";
    private static final String IPLICENSEINFO = "IPLICENSEINFO";
    private static final String RTNLICENSEINFO = "RTNLICENSEINFO";
    private static final String OTNLICENSEINFO = "OTNLICENSEINFO";

    /**
     * Maps a sales item name to "baseItem,equivalentRatio" for the ip bucket; the rtn and otn maps
     * below hold the same form. They are filled only in the constructor.
     */
    private final Map<String, String> ipLicenseInfoMap = new ConcurrentHashMap<>();
    private final Map<String, String> rtnLicenseInfoMap = new ConcurrentHashMap<>();
    private final Map<String, String> otnLicenseInfoMap = new ConcurrentHashMap<>();

    /**
     * Runs once, while the enum constant is created, and looks up ConfigMgr through InvCxtAware at
     * that moment.
     */
    LicenseMgrUtil() {
        initLicenseInfo(ipLicenseInfoMap, IPLICENSEINFO);
        initLicenseInfo(rtnLicenseInfoMap, RTNLICENSEINFO);
        initLicenseInfo(otnLicenseInfoMap, OTNLICENSEINFO);
    }

    /**
     * Parses a config value such as "saleA:baseA,2;saleB:baseB,4" into the entries saleA →
     * "baseA,2" and saleB → "baseB,4". A missing or empty value leaves the map empty and is only
     * logged.
     */
    private void initLicenseInfo(Map<String, String> licenseInfoMap, String key) {
        // Runs from the constructor, before the static LOGGER of this enum is set.
        Logger logger = OssLogFactory.getLogger(LicenseMgrUtil.class);
        ConfigMgr configMgr = InvCxtAware.getBean(ConfigMgr.class);
        String liceseInfo = configMgr.getConfig(key);
        if (StringUtils.isEmpty(liceseInfo)) {
            logger.error("initLicenseInfo failed : {}", key);
            return;
        }
        String[] licenses = liceseInfo.split(";");
        // A value made only of ';' separators splits to an empty array, because String.split drops
        // trailing empty strings.
        if (CollectionUtils.isEmpty(Arrays.asList(licenses))) {
            logger.error("initLicenseInfo liceseInfo split by ; failed ");
            return;
        }
        for (String str : licenses) {
            String[] license = str.split(":");
            // An entry needs both a key and a value. Text after a second ':' is dropped, and a
            // later duplicate key overwrites the earlier one.
            if (!CollectionUtils.isEmpty(Arrays.asList(license)) && license.length > 1) {
                licenseInfoMap.put(license[0], license[1]);
            } else {
                logger.error("initLicenseInfo liceseInfo split by : failed ");
            }
        }
    }

    /**
     * 设置主项的等效license
     */
    public void setEquNe2License() {
        // The empty operation type falls to the default branch downstream, so each item is set to
        // an absolute value rather than shifted.
        setLicenseItemValue(getEqu(), "");
    }

    /**
     * 设置主项的等效license
     *
     * @param action action
     * @param datas datas
     */
    public void setAddEqu2License(String action, List<Map<String, Object>> datas) {
        // Rows come from the caller and are read by field names (isRes true); the computed total
        // is then applied according to action.
        Map<String, Map<String, AtomicInteger>> neDatas = new ConcurrentHashMap<>();
        updateNeDatas(neDatas, datas, true);
        setLicenseItemValue(calculateEquByDomain(neDatas), action);
    }

    /**
     * 设置主项的等效license
     *
     * @param action action
     * @param uuids uuids
     */
    public void setDelEqu2License(String action, List<Object> uuids) {
        AnlyInvDao dao = InvCxtAware.getBean(AnlyInvDao.class);
        Map<String, Map<String, AtomicInteger>> neDatas = new ConcurrentHashMap<>();
        // Looks up the current inventory rows of the given uuids to learn each one's domain and
        // product. These rows carry column keys, hence isRes false.
        List<Map<String, Object>> datas = dao.queryInvData(new InvResType(NE),
            Arrays.asList(PRODUCT_NAME, DOMAIN_TYPE), uuids, AnlyInvDao.DataStatus.CURRENT);
        updateNeDatas(neDatas, datas, false);
        setLicenseItemValue(calculateEquByDomain(neDatas), action);
    }

    /**
     * 全量同步的时候，需要把旧的license清零
     */
    public void clearOldLicenseBBom() {
        // Every configured item in all three buckets is reset to zero, both the sales/base pair
        // and the base resource.
        if (MapUtils.isNotEmpty(ipLicenseInfoMap)) {
            clearLicenseMap(ipLicenseInfoMap);
        }
        if (MapUtils.isNotEmpty(rtnLicenseInfoMap)) {
            clearLicenseMap(rtnLicenseInfoMap);
        }
        if (MapUtils.isNotEmpty(otnLicenseInfoMap)) {
            clearLicenseMap(otnLicenseInfoMap);
        }
    }

    private void clearLicenseMap(Map<String, String> valueMap) {
        valueMap.forEach((key, value) -> {
            if (StringUtils.isEmpty(value)) {
                return;
            }
            // The configured value has the form "baseItem,ratio", so index 0 is the base item.
            String bBom = value.split(",")[0];
            // A failure on one item is logged and the remaining items are still processed. If the
            // first call fails, the second is skipped for that item.
            try {
                setLicenseItemValueWithoutCheck(key, bBom, 0.0);
                setLicenseItemValueWithoutCheck(bBom, 0.0);
            } catch (ServiceException e) {
                LOGGER.error("set license failed, e: ", e);
            }
        });
    }

    /**
     * 对外直接调用函数
     *
     * @param valueMap 各域的等效数量
     * @param operType "add"：表示为规格项增加数量 ，"delete"：表示为规格项减少数量，其他：表示为设置规格项的数量
     */
    private void setLicenseItemValue(Map<String, Double> valueMap, String operType) {
        // An empty map, for example when no NE row has a domain, writes nothing.
        if (MapUtils.isEmpty(valueMap)) {
            LOGGER.error("input license value map is empty");
            return;
        }

        // Domains are folded into ip, rtn and otn by substring, so the keys here are exactly those
        // three and each one routes to a single map below.
        Map<String, Double> mergeResult = mergeLicenseMap(valueMap);
        mergeResult.forEach((domain, value) -> {
            if (domain.contains("ip")) {
                setLicenseItemValue(value, operType, ipLicenseInfoMap);
            }
            if (domain.contains("rtn")) {
                setLicenseItemValue(value, operType, rtnLicenseInfoMap);
            }
            if (domain.contains("otn")) {
                setLicenseItemValue(value, operType, otnLicenseInfoMap);
            }
        });

    }

    /**
     * Map值合并，合并后的结果置于{ip;rtn;otn} ;
     * @param valueMap valueMap
     * @return License值合并结果
     */
    private Map<String, Double> mergeLicenseMap(Map<String, Double> valueMap) {
        // A domain name containing several of the three substrings adds its value to each of them,
        // and a domain with none of them is dropped. For example, {ipcore: 10.0, ipran: 5.5, otn:
        // 3.0} gives {ip: 15.5, otn: 3.0}.
        Map<String, Double> result = new HashMap<>();
        valueMap.forEach((domain, value) -> {
            if (domain.contains(IP)) {
                result.put(IP, result.containsKey(IP) ? add(result.get(IP), value) : value);
            }
            if (domain.contains(RTN)) {
                result.put(RTN, result.containsKey(RTN) ? add(result.get(RTN), value) : value);
            }
            if (domain.contains(OTN)) {
                result.put(OTN, result.containsKey(OTN) ? add(result.get(OTN), value) : value);
            }
        });
        return result;
    }

    private Double add(Double num1, Double num2) {
        // Adds through BigDecimal values built from each double's shortest decimal string, so 0.1
        // + 0.2 yields 0.3 instead of 0.30000000000000004.
        return Double.valueOf(BigDecimal.valueOf(num1).add(BigDecimal.valueOf(num2)).toString());
    }

    /**
     * Distributes one bucket total over that bucket's sales items. Each item's capacity is its
     * limit times its ratio, its share is its capacity over the summed capacity, and it receives
     * (value / ratio) × share. For value 100, with A = "bA,2" limited to 30 and B = "bB,4" limited
     * to 10, the capacities are 60 and 40 and the shares 0.6 and 0.4, so A gets 50 × 0.6 = 30 and
     * B gets 25 × 0.4 = 10.
     */
    private void setLicenseItemValue(Double value, String operType, Map<String, String> licenseInfoMap) {
        int tryTime = 0;
        boolean tryFlag = true;
        while (tryTime < MAX_TRY_TIMES && tryFlag) {
            Double totalCapacity = 0.0;
            Map<String, Double> saleValueMap = new ConcurrentHashMap<>();
            Map<String, Double> equSumMap = new ConcurrentHashMap<>();
            for (Map.Entry<String, String> entry : licenseInfoMap.entrySet()) {
                try {
                    // 等效比例
                    int iEquivalent = Integer.parseInt(entry.getValue().split(",")[1]);
                    if (iEquivalent == 0) {
                        LOGGER.error("get license fail, Equivalent is 0");
                        continue;
                    }
                    // An item whose limit lookup fails is left out of this pass entirely, so it
                    // takes no share and the other items split the whole capacity.
                    Map<String, Double> licenseMap = getLicenseLimit(entry.getKey());
                    Double saleLimt = licenseMap.get(LICENSE_LIMIT);
                    // licence上限总数
                    totalCapacity = totalCapacity + (saleLimt * iEquivalent);
                    saleValueMap.put(entry.getKey(), saleLimt * iEquivalent);
                    equSumMap.put(entry.getKey(), value / iEquivalent);
                } catch (ServiceException e) {
                    LOGGER.error("get license fail", e);
                }
            }
            LOGGER.warn("setLicenseItemValue totalCapacity {}", totalCapacity);
            Map<String, Double> saleRatioMap = new ConcurrentHashMap<>();
            for (Map.Entry<String, Double> entry : saleValueMap.entrySet()) {
                double saleRatio = entry.getValue() / totalCapacity;
                saleRatioMap.put(entry.getKey(), saleRatio);
            }
            // Limits and sold amounts are fetched afresh on each pass, so a retry sees current
            // values.
            tryTime++;
            for (Map.Entry<String, String> entry : licenseInfoMap.entrySet()) {
                if (saleRatioMap.containsKey(entry.getKey())) {
                    LOGGER.warn("try to set license,{},{}, tryTime:{}", entry.getKey(), entry.getValue(), tryTime);
                    try {
                        String[] licenseItem = entry.getValue().split(",");
                        setLicenseItemValue(entry.getKey(), licenseItem[0], equSumMap.get(entry.getKey()), operType,
                            saleRatioMap.get(entry.getKey()));
                        // One successful write ends the loop after this pass. Another pass runs
                        // only when every write in this one failed or no item had a share.
                        tryFlag = false;
                    } catch (ServiceException e) {
                        LOGGER.error("set {} license fail {}", entry.getKey(), e);
                    }
                }
            }
        }
    }

    /**
     * Computes the new sold amount from the share: add and delete shift the currently sold value
     * by value × ratio, and any other type replaces it. Going over the limit is only logged, and
     * the value is still written. The method is synchronized on the singleton, so it never
     * overlaps with the two raw writers on this instance.
     */
    private synchronized void setLicenseItemValue(String saleLicenseItem,
                                     String baseLicenseItem, Double value, String operType, Double ratio)
        throws ServiceException {
        Map<String, Double> licenseMap = getLicenseLimit(saleLicenseItem);
        if (CollectionUtils.isEmpty(licenseMap)) {
            return;
        }
        Double saledEqu = licenseMap.get("value");
        Double equSum;
        switch (operType) {
            case "add" :
                equSum = saledEqu + value * ratio;
                break;
            case "delete" :
                equSum = saledEqu - value * ratio;
                break;
            default:
                equSum = value * ratio;
                break;
        }
        Double limitValue = licenseMap.get("limit");
        LOGGER.warn("get limit:{}", limitValue);
        if (equSum > limitValue) {
            LOGGER.warn("license exceed than limit value, Current value {}, limit Value {}", equSum, limitValue);
        }

        setLicenseItemValueWithoutCheck(saleLicenseItem, baseLicenseItem, equSum);
    }

    /**
     * Streams every NE row through a result handler and counts the rows per domain and product in
     * batches of BATCH_PROCESS_CNT, so at most one batch is held at a time. The partial last batch
     * is counted after the query returns.
     */
    private Map<String, Double> getEqu() {
        Map<String, Map<String, AtomicInteger>> neDatas = new ConcurrentHashMap<>();
        AnlyInvDao dao = InvCxtAware.getBean(AnlyInvDao.class);
        List<Map<String, Object>> datas = new ArrayList<>(BATCH_PROCESS_CNT);
        ResultHandler<Map<String, Object>> handler = context -> {
            Map<String, Object> map = context.getResultObject();
            if (map != null && !map.isEmpty()) {
                datas.add(map);
            }
            // The size check also runs for skipped empty rows, so the buffer is flushed exactly
            // when it reaches the batch size.
            if (datas.size() == BATCH_PROCESS_CNT) {
                updateNeDatas(neDatas, datas, false);
                datas.clear();
            }
        };
        dao.queryAllInvDatas(new InvResType(NE), handler);
        if (!datas.isEmpty()) {
            LOGGER.info("ne datas: {}", JSON.toJSONString(datas.get(0)));
            updateNeDatas(neDatas, datas, false);
        }
        LOGGER.warn("ne productName size: {}", neDatas.size());
        return calculateEquByDomain(neDatas);
    }

    /**
     * Builds domain → product → count; for example, rows (ipcore, X), (ipcore, X), (ipcore, Y)
     * give {ipcore: {X: 2, Y: 1}}. isRes selects the caller field names instead of the inventory
     * column keys. Rows with an empty domain are skipped.
     */
    private void updateNeDatas(Map<String, Map<String, AtomicInteger>> neDatas,
            List<Map<String, Object>> datas, boolean isRes) {
        datas.forEach(data -> {
            if (StringUtils.isEmpty(Objects
                .toString(data.get(isRes ? DOMAIN_TYPE : DOMAIN_TYPE_COLUMN)))) {
                LOGGER.error("input ne's domainType is empty");
                return;
            }
            neDatas.computeIfAbsent(String.valueOf(data.get(isRes ? DOMAIN_TYPE : DOMAIN_TYPE_COLUMN)),
                    domain -> new HashMap<>())
                .computeIfAbsent(String.valueOf(data.get(isRes ? PRODUCT_NAME : PRODUCT_NAME_COLUMN)),
                    k -> new AtomicInteger(0))
                .incrementAndGet();
        });
    }

    private Map<String, Double> calculateEquByDomain(Map<String, Map<String, AtomicInteger>> deviceMap) {
        Map<String, Double> equSumMap = new HashMap<>();
        deviceMap.forEach((domain, datas) ->
            equSumMap.put(domain, calculateEqu(datas)));
        return equSumMap;
    }

    /**
     * Sums count × equivalent factor over the products of one domain; for example, 4 units of a
     * product with factor 2.5 add 10.0. A product counts only if its entry in the domain map is
     * non-empty and every domain in that entry is supported in the current scenes. Other products
     * contribute nothing.
     */
    private Double calculateEqu(Map<String, AtomicInteger> datas) {
        EquNeAndDomainUtil equNeAndDomainUtil = InvCxtAware.getBean(EquNeAndDomainUtil.class);
        AtomicReference<Double> equSum = new AtomicReference<>(0.0);
        // 获取所有支持适用场景的domain
        Set<String> domainsNeedSetLicense = DomainInfoUtil.getSupportDomainsInScenes();
        LOGGER.info("domainsNeedSetLicense: {}", JSON.toJSONString(domainsNeedSetLicense));
        // 获取domain-ne和ne库存中适用域组合，直接使用的数据
        Map<String, Set<String>> domainMap = equNeAndDomainUtil.getDomainMap().entrySet().stream()
            .filter(entry -> !entry.getValue().isEmpty() && domainsNeedSetLicense.containsAll(entry.getValue()))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        Map<String, Double> equMap = equNeAndDomainUtil.getEquMap();
        datas.entrySet().stream()
            .filter(entry -> domainMap.containsKey(entry.getKey()))
            .forEach(entry -> {
                BinaryOperator<Double> multy = (n1, n2) -> n1 * n2;
                equSum.updateAndGet(v1 -> v1 + multy.apply(equMap.get(entry.getKey()),
                    entry.getValue().doubleValue()));
            });
        LOGGER.info("license sum: {}", equSum.get());
        return equSum.get();
    }

    /**
     * Reads an item's currently sold amount (value) and its limit from the sales endpoint. A
     * non-OK response becomes a ServiceException carrying the response body. Both numbers are
     * parsed from their string form, so integer and decimal JSON numbers both yield a Double.
     */
    private Map<String, Double> getLicenseLimit(String licenseItem) throws ServiceException {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

        // 获取主项等效的license规格项
        String urlString = LICENSE_URL + licenseItem;
        RestfulResponse response = RestfulProxy.get(urlString, restfulParametes);
        if (!CommonUtil.isResponseOK(response)) {
            throw new ServiceException("response error :" + response.getResponseContent());
        }
        String responseStr = response.getResponseContent();
        LOGGER.warn("license info response:{}", JSON.toJSONString(responseStr));
        Map licenseInfo = JsonUtil.fromJson(responseStr, Map.class);
        Map<String, Double> licenseMap = new HashMap<>();
        Double saledEqu = Double.valueOf(Objects.toString(licenseInfo.get(LICENSE_VALUE)));
        Double limit = Double.valueOf(Objects.toString(licenseInfo.get(LICENSE_LIMIT)));
        licenseMap.put(LICENSE_VALUE, saledEqu);
        licenseMap.put(LICENSE_LIMIT, limit);

        return licenseMap;
    }

    /**
     * value需要保存4位小数
     *
     * @param saleLicenseItem 销售项规格
     * @param baseLicenseItem 基础项规格
     * @param value value
     * @throws ServiceException Eroor
     */
    private synchronized void setLicenseItemValueWithoutCheck(String saleLicenseItem,
                                                 String baseLicenseItem, Double value)
        throws ServiceException {
        // 保留4位小数
        Map<String, String> valueMap = new HashMap<>();
        // Locale.ROOT keeps '.' as the decimal separator whatever the default locale is, so
        // 12.34567 is sent as "12.3457". The sales and base fields carry the same amount.
        valueMap.put(SBOMVALUE, String.format(Locale.ROOT, "%.4f", value));
        valueMap.put(BBOMVALUE, String.format(Locale.ROOT, "%.4f", value));
        LOGGER.warn("valueMap:{}", JSON.toJSONString(valueMap));
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.setRawData(JsonUtil.toJson(valueMap));
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

        // The PUT targets sales/{saleItem}/{baseItem}. A non-OK status raises ServiceException,
        // which callers log and then retry or skip.
        String urlString = LICENSE_URL + saleLicenseItem + "/" + baseLicenseItem;
        RestfulResponse response = RestfulProxy.put(urlString, restfulParametes);
        if (!CommonUtil.isResponseOK(response)) {
            throw new ServiceException("setLicenseItemValue error");
        }
        LOGGER.warn("license response:{}", JSON.toJSONString(response));
    }

    /**
     * value需要保存4位小数
     *
     * @param baseLicenseItem 基础项规格
     * @param value value
     * @throws ServiceException Eroor
     */
    private synchronized void setLicenseItemValueWithoutCheck(String baseLicenseItem, double value)
        throws ServiceException {
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put(VALUE, String.format(Locale.ROOT, "%.4f", value));
        LOGGER.warn("valueMap:{}", JSON.toJSONString(valueMap));
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restfulParametes.setRawData(JsonUtil.toJson(valueMap));

        // Writes the base item alone through the resources endpoint; here the response status is
        // logged rather than turned into an exception.
        String urlString = LICENSE_URL_BBOM + baseLicenseItem;
        RestfulResponse response = RestfulProxy.put(urlString, restfulParametes);
        LOGGER.warn("license response:{}", JSON.toJSONString(response));
    }

}

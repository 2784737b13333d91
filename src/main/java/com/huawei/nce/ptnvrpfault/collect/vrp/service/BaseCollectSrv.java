/*
 * Registry and dispatcher for collection functions: initCollectConfig fills STRATEGY_MAP, keyed by
 * item name, product types and VRP version series, and getFunction resolves a key against it.
 * Resolution first widens the version, then the product, to ALL, and finally falls back to
 * NotSupportCollectFunction. Registrations that name a concrete version series also record the
 * item's product types in RELEATE_VERSION_ITEM, which isRelateVersion queries. Both maps are
 * static HashMaps filled only by initCollectConfig, so a lookup made before registration falls
 * through to the not-supported function. SimpleCollectFunction, exposed as DEFAULT_FUNCTION, sends
 * a command list to the device.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.AcousticHornException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CollectItemDetail;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CollectItemKey;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorCatalog;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorKey;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ProductType;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.VrpVersionSeries;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.security.auth.login.AccountException;

/**
 * 基础采集功能
 *
 */
public final class BaseCollectSrv {
    private final static Logger LOGGER = UniCollectLogFactory.getLogger(BaseCollectSrv.class);

    /**
     * Maps each registered key to its function; a second registration with an equal key replaces
     * the first.
     */
    private static final Map<CollectItemKey, CollectItemDetail> STRATEGY_MAP = new HashMap<>();

    /**
     * Item names registered with at least one concrete version series (neither NONE nor ALL),
     * mapped to the product types of those registrations, with ALL standing for every product.
     */
    private static final Map<String, Set<ProductType>> RELEATE_VERSION_ITEM = new HashMap<>();

    private BaseCollectSrv() {
    }

    /**
     * Lookup runs in four steps and stops at the first hit: the exact key; the same products with
     * version ALL; product ALL with the original versions; product ALL with version ALL. For
     * example, a key for product P and version V that was only registered as (ALL, ALL) is found
     * at the last step. The passed key is changed in place along the way, so after any step but
     * the first it no longer holds the caller's products or versions.
     */
    public static CollectItemDetail getFunction(CollectItemKey collectItemKey) {
        if (STRATEGY_MAP.containsKey(collectItemKey)) {
            return STRATEGY_MAP.get(collectItemKey);
        } else {
            LOGGER.info("find exact not  function:{} ", collectItemKey.toString());

            // Kept because getAllVersionCollectItem overwrites the key's version list, and the
            // product-ALL step needs the original versions back.
            List<VrpVersionSeries> oldVrpVersionSeries = collectItemKey.getVrpVersionSeries();
            if (!oldVrpVersionSeries.isEmpty()) {
                LOGGER.info("Vrp version is: {}", oldVrpVersionSeries.get(0));
            }

            Optional<CollectItemDetail> optional = getAllVersionCollectItem(collectItemKey);
            if (optional.isPresent()) {
                return optional.get();
            } else {
                LOGGER.info("find version lately not function:{} ", collectItemKey.toString());
                collectItemKey.setSupportProduct(Collections.singletonList(ProductType.ALL));
                collectItemKey.setVrpVersionSeries(oldVrpVersionSeries);
                if (STRATEGY_MAP.containsKey(collectItemKey)) {
                    return STRATEGY_MAP.get(collectItemKey);
                } else {
                    optional = getAllVersionCollectItem(collectItemKey);
                    if (optional.isPresent()) {
                        return optional.get();
                    } else {
                        LOGGER.info("find default not function:{} ", collectItemKey.toString());
                        // A fresh not-supported function is returned rather than null, so callers
                        // can always call apply on the result.
                        return new CollectItemDetail(new NotSupportCollectFunction());
                    }
                }
            }
        }
    }

    /**
     * Replaces the key's version list with ALL before probing the map; the change stays on the key
     * whether or not a match is found.
     */
    private static Optional<CollectItemDetail> getAllVersionCollectItem(CollectItemKey collectItemKey) {
        collectItemKey.setVrpVersionSeries(Collections.singletonList(VrpVersionSeries.ALL));
        if (STRATEGY_MAP.containsKey(collectItemKey)) {
            return Optional.of(STRATEGY_MAP.get(collectItemKey));
        } else {
            return Optional.empty();
        }
    }

    /**
     * SimpleCollectFunction has no fields, so one shared instance can serve every registration
     * that uses it.
     */
    public static final CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> DEFAULT_FUNCTION = new SimpleCollectFunction();

    /**
     * Only the message is set, formatted from the NE system name and the collection item name; the
     * error code is left as the new response holds it.
     */
    public static ScriptResponse buildSuccessResponse(IContext iContext) {
        ScriptResponse scriptResponse = new ScriptResponse();
        String msg = MessageFormat.format(ErrorCatalog.COLLECT_ITEM_SUCCESS.toString(),
                iContext.getNeInfo().getSysname(), iContext.getCollectItemName());
        scriptResponse.setErrorMsg(msg);
        return scriptResponse;
    }

    /**
     * 当前产品版本和采集项组合是否存在关联方案
     *
     * @param collectName 采集项名称
     * @param productType 产品版本
     * @return true 或者 false
     */
   public static boolean isRelateVersion(String collectName, ProductType productType) {
       // True only when the name was registered with a concrete version series and either ALL or
       // this product type is among its recorded products; a name registered only with ALL or NONE
       // versions gives false.
       return RELEATE_VERSION_ITEM.containsKey(collectName)
               && (RELEATE_VERSION_ITEM.get(collectName).contains(ProductType.ALL) ||
               RELEATE_VERSION_ITEM.get(collectName).contains(productType));
   }

    public static void initCollectConfig(CollectItemKey collectItemKey, CollectItemDetail collectItemDetail) {
        List<VrpVersionSeries> vrpVersionSeries = collectItemKey.getVrpVersionSeries();
        // Only keys naming a concrete version feed RELEATE_VERSION_ITEM; keys whose versions are
        // all NONE or ALL go straight to the strategy map.
        if (vrpVersionSeries.stream().anyMatch(vrpVersion ->
                vrpVersion != VrpVersionSeries.NONE && vrpVersion != VrpVersionSeries.ALL)) {
            String collectItemName = collectItemKey.getCollectItemName();
            Set<ProductType> productTypes = RELEATE_VERSION_ITEM.get(collectItemName);
            if (productTypes == null) {
                productTypes = new HashSet<>();
            }
            // Products accumulate across registrations of the same name; if ALL is among this
            // key's products only ALL is added, e.g. products [P, ALL] add just {ALL}.
            productTypes
                    .addAll(collectItemKey.getSupportProduct().contains(ProductType.ALL)
                            ? Collections.singleton(ProductType.ALL) : collectItemKey.getSupportProduct());
            RELEATE_VERSION_ITEM.put(collectItemKey.getCollectItemName(), productTypes);
        }

        STRATEGY_MAP.put(collectItemKey, collectItemDetail);
    }

    public static void initCollectConfig(
            String collectName,
            List<ProductType> productTypeList,
            CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> collectFunction,
            List<VrpVersionSeries> vrpVersionSeriesList) {
        initCollectConfig(new CollectItemKey(collectName, productTypeList, vrpVersionSeriesList),
                new CollectItemDetail(collectFunction));
    }

    /**
     * Registers for every version series, so items registered this way never appear in
     * RELEATE_VERSION_ITEM.
     */
    public static void initCollectConfig(String collectName,
                                         List<ProductType> productTypeList,
                                         CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> collectFunction) {
        initCollectConfig(collectName, productTypeList, collectFunction, Collections.singletonList(VrpVersionSeries.ALL));
    }


    /**
     * Sends the commands and reports success unless sending throws AcousticHornException or
     * IngestConnectionException; an AccountException is passed on to the caller.
     */
    static class SimpleCollectFunction
            implements CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> {
        @Override
        public ScriptResponse apply(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVos)
                throws AccountException {
            NeBaseInfo neInfo = iContext.getNeInfo();
            ScriptResponse scriptResponse = new ScriptResponse();
            scriptResponse
                    .setErrorMsg(MessageFormat.format(ErrorCatalog.COLLECT_ITEM_SUCCESS.toString(),
                            neInfo.getSysname(), iContext.getCollectItemName()));
            // 判断视图是否相同，视图相同自动组分命令，不同逐条执行
            long viewNum = cmdVos.stream().map(CmdVo::getCmdView).distinct().count();
            // Example: three commands all in one view give viewNum 1, so the view is entered once
            // and the commands go out as a group; commands spread over two views are sent one by
            // one, entering each command's view first. An empty list gives viewNum 0 and takes the
            // loop branch, sending nothing and reporting success.
            try {
                if (viewNum == 1) {
                    CmdUtil.enterRightView(iContext, iNeAgent, cmdVos.get(0).getCmdView());
                    CmdUtil.sendCmdOnVrpGroup(iContext, iNeAgent, cmdVos);
                } else {
                    for (CmdVo cmdVo : cmdVos) {
                        CmdUtil.enterRightView(iContext, iNeAgent, cmdVo.getCmdView());
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, cmdVo.getCmd());
                    }
                }
            } catch (AcousticHornException | IngestConnectionException e) {
                LOGGER.error("Call platform send command error, ", e);
                // The failure code and message replace the success message set above, so the
                // response never carries both.
                scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
                scriptResponse.setErrorMsg(ErrorKey.PTN_VRP_SEND_COMMAND_ERROR.toString());
            }
            return scriptResponse;
        }

    }
}

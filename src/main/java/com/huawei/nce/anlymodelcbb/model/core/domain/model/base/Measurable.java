/*
 * Abstract base for monitored objects: each carries an id, an external rssUuid and a map from
 * capability id to that capability's config. Whether a capability is supported comes from the
 * object's ObjectType. The config class for a capability is chosen by the concrete subtype
 * together with the capability. A map entry may hold the shared empty config as a marker:
 * getConfig hides that marker as null, delConfig writes it back, and needInitNewCfg reports a slot
 * that holds it. MeasurableConfigInterceptor handles addConfigIfAbsent, delConfig and getConfig,
 * loading and creating configs before these methods run.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToMany;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.InterfaceCfgIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgAnomalyIdentifyKpi;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgEsqm;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgLearningIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgResourcePredictKpi;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgVpnIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgWhiteList;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.VllServiceCfgIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.VrfCfgEsqm;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.ObjectType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

/**
 * @Type Measurable
 * @Description 可测量对象抽象超类，所有被监测对象的父类
 */
@Getter
@EqualsAndHashCode(callSuper = true, of = "id")
@ToString(callSuper = true, of = {"id", "rssUuid"})
public abstract class Measurable extends Typed implements Delegated {
    private static final Logger LOGGER = LoggerFactory.getLogger(Measurable.class);

    public static final String PROP_NAME_ID = "id";

    /**
     * Node对象按cap能力对应的配置类
     */
    private static Map<CapId, Class> nodeClzMap = new HashMap<>();

    static {
        // Only Node objects look classes up here, and seven capabilities are registered;
        // getNodeClz returns null for any other cap id.
        nodeClzMap.put(CapId.IFIT, NodeCfgIfit.class);
        nodeClzMap.put(CapId.VPNIFIT, NodeCfgVpnIfit.class);
        nodeClzMap.put(CapId.ESQM, NodeCfgEsqm.class);
        nodeClzMap.put(CapId.ANOMALY_IDENTIFY_KPI, NodeCfgAnomalyIdentifyKpi.class);
        nodeClzMap.put(CapId.RESOURCE_PREDICT_KPI, NodeCfgResourcePredictKpi.class);
        nodeClzMap.put(CapId.LEARNIFIT, NodeCfgLearningIfit.class);
        nodeClzMap.put(CapId.WHITE_LIST_GROUP, NodeCfgWhiteList.class);
    }

    /**
     * 从ObjectType获取对象所属的解决方案
     */
    public String getSolution() {
        // These getters read straight from the ObjectType; MeasurableProxy uses getApp,
        // getSolution and getResourceType to build the EntityType for member loading.
        return getType().getSolution();
    }

    public String getApp() {
        return getType().getApp();
    }

    public String getResourceType() {
        return getType().getResourceType();
    }

    public String getTypeName() {
        return getType().getTypeName();
    }

    /**
     * 主键id
     */
    @NonNull
    @Property(isId = true)
    @Setter(AccessLevel.PACKAGE)
    private String id;

    /**
     * 外部关联的uuid
     */
    @Property
    @Setter(AccessLevel.PACKAGE)
    private String rssUuid;


    /**
     * 基于cap级别支持的配置类
     */
    @OneToMany(type = Config.class, addMethodName = "addConfigIfAbsent", delMethodName = "delConfig")
    private Map<CapId, Config> configMap = new HashMap<>();


    // rssUuid starts as an empty string, not null, while id is stored exactly as passed in.
    protected Measurable(String name, String uniqueId) {
        super(name);
        this.id = uniqueId;
        this.rssUuid = "";
    }

    /**
     * 判断cap支持情况的方式统一从objectType中确定
     */
    public boolean supportCap(CapId capId) {
        // Support is decided only by the type's cap list, not by what configMap holds;
        // addConfigIfAbsent and needInitNewCfg both depend on this check.
        return getType().getCapIds().contains(capId);
    }

    public Class<? extends Config> getClzByCapId(CapId capId) {

        // Node caps go through nodeClzMap, and each other subtype has exactly one cap here.
        // Example: a Vrf asked for ESQM gets VrfCfgEsqm, but a Vrf asked for IFIT falls through
        // every branch and gets null.
        if (this instanceof Node) {
            return getNodeClz(capId);
        } else if (this instanceof Vrf && AnlyObjectUtils.equals(capId, CapId.ESQM)) {
            return VrfCfgEsqm.class;
        } else if (this instanceof Interface && AnlyObjectUtils.equals(capId, CapId.IFIT)) {
            return InterfaceCfgIfit.class;
        } else if (this instanceof VllService && AnlyObjectUtils.equals(capId, CapId.IFIT)) {
            return VllServiceCfgIfit.class;
        }

        return null;
    }

    private Class<? extends Config> getNodeClz(CapId capId) {
        return nodeClzMap.get(capId);
    }

    // Reverse of the class lookup, used by getCfgByClz. Two classes map to ESQM and three to IFIT,
    // so the result does not identify the owner's subtype. Unlisted classes give BAD_ID.
    private CapId getCapIdByClz(Class<? extends Config> clz) {
        if (AnlyObjectUtils.equals(clz, NodeCfgIfit.class)) {
            return CapId.IFIT;
        } else if (AnlyObjectUtils.equals(clz, NodeCfgVpnIfit.class)) {
            return CapId.VPNIFIT;
        } else if (AnlyObjectUtils.equals(clz,
                NodeCfgLearningIfit.class)) {
            return CapId.LEARNIFIT;
        } else if (AnlyObjectUtils.equals(clz, NodeCfgEsqm.class)) {
            return CapId.ESQM;
        } else if (AnlyObjectUtils.equals(clz, VrfCfgEsqm.class)) {
            return CapId.ESQM;
        } else if (AnlyObjectUtils.equals(clz, VllServiceCfgIfit.class)) {
            return CapId.IFIT;
        } else if (AnlyObjectUtils.equals(clz, InterfaceCfgIfit.class)) {
            return CapId.IFIT;
        } else if (AnlyObjectUtils.equals(clz,
                NodeCfgAnomalyIdentifyKpi.class)) {
            return CapId.ANOMALY_IDENTIFY_KPI;
        } else if (AnlyObjectUtils.equals(clz, NodeCfgResourcePredictKpi.class)) {
            return CapId.RESOURCE_PREDICT_KPI;
        } else if (AnlyObjectUtils.equals(clz, NodeCfgWhiteList.class)) {
            return CapId.WHITE_LIST_GROUP;
        }

        return CapId.BAD_ID;
    }

    public Config getCfgByClz(Class<? extends Config> clz) {
        // An unlisted class makes the lookup key BAD_ID, so the result is null unless something is
        // stored under BAD_ID.
        return configMap.get(getCapIdByClz(clz));
    }

    /**
     * 获取对象所有config的类型集合
     */
    public List<Class<? extends Config>> getAllConfigClasses() {
        // The order follows the type's cap ids, and caps with no class for this subtype are
        // skipped. Example: a Vrf whose type lists ESQM and IFIT yields only [VrfCfgEsqm].
        ObjectType type = getType();
        List<Class<? extends Config>> classList = new LinkedList<>();
        for (CapId capId : type.getCapIds()) {
            if (getClzByCapId(capId) != null) {
                classList.add(getClzByCapId(capId));
            }
        }

        return classList;
    }

    /**
     * 获取cap对应的配置，空配置返回null
     */
    public Config getConfig(CapId capId) {
        // The empty marker is compared by identity, so both a slot cleared by delConfig and a cap
        // with no entry read as null.
        return configMap.get(capId) == Config.getEMPTY_CONFIG() ? null : configMap.get(capId);
    }

    // This only checks support and returns the current entry, which may be null or the empty
    // marker. Through the proxy, the interceptor first puts a newly created config into the map,
    // so that new config is what comes back.
    public Config addConfigIfAbsent(CapId capId) throws AnlyServiceException {
        if (!supportCap(capId)) {
            throw new AnlyServiceException("unsupported capId " + capId);
        }
        return configMap.get(capId);
    }

    public void delConfig(Config cfg) {
        // Every listed cap whose live config equals cfg is reset to the empty marker instead of
        // being removed. The key therefore stays, and needInitNewCfg can later report the slot as
        // ready for a new config.
        for (CapId capId : getType().getCapIds()) {
            if (AnlyObjectUtils.equals(cfg, getConfig(capId))) {
                configMap.put(capId, Config.getEMPTY_CONFIG());
            }
        }
    }

    /**
     * 通过仓库统一管理机制加载CFG后，使用addMethod初始化一个新的CFG需要判定当前Cap是否支持此Cfg及此Cfg是否已经存在于configMap中
     */
    public boolean needInitNewCfg(CapId capId) {
        // This is true only when the cap is supported, its key is present and its value is the
        // empty marker. A cap with no key returns false, so the interceptor then calls
        // addConfigIfAbsent without creating anything.
        return supportCap(capId) && getConfigMap().containsKey(capId) && AnlyObjectUtils.equals(getConfigMap().get(capId),
                Config.getEMPTY_CONFIG());
    }

    /**
     * 判定传入的config是否为当前对象某个cap下的配置，是则返回true
     */
    public boolean checkDelConfig(Config config) {
        // getConfig turns the empty marker into null, so a cleared slot never counts as a match
        // for a real config.
        for (CapId capId : getType().getCapIds()) {
            if (AnlyObjectUtils.equals(config, getConfig(capId))) {
                return true;
            }
        }
        return false;
    }
}

package com.huawei.nce.analyzer.common.domainservice.support;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.interfaces.AggregateInterface;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.interfaces.SubInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Special aggregate cache for the three interface classes it names. Caching one interface also
 * caches its related interfaces (parent, sub-interfaces, aggregate interface and members), each
 * under its own id, so later lookups of any of them return the first instance cached.
 * AggregateContext creates one instance per context through AggregateCacheRegister and routes
 * every Interface, AggregateInterface and SubInterface root here.
 */
@Component
public class InterfaceCache implements IAggregateCache {

    private final Map<String, Measurable> interfaceAggregateCache = new HashMap<>();

    private static final List<String> SUPPORT_NAMES = Arrays.asList(Interface.class.getSimpleName(),
            AggregateInterface.class.getSimpleName(), SubInterface.class.getSimpleName());

    @Override
    public <T extends Measurable> Map<String, T> get(String aggregateRootSimpleName, List<String> ids) {
        // AggregateContext.getByIds turns this null into an empty map, so reads by id for these
        // types find nothing.
        return null;
    }

    @Override
    public <T extends Measurable> T cacheAndGet(T aggregateRoot, boolean onlyIfAbsent) {
        T result = null;
        // An id that is already cached sets the result to the cached instance before any new
        // caching, which matters when the object is not an Interface.
        if (this.interfaceAggregateCache.containsKey(aggregateRoot.getId())) {
            result = this.getCache4Interface(aggregateRoot);
        }

        if (aggregateRoot instanceof Interface) {
            // An object flagged as aggregate but not an AggregateInterface instance caches
            // nothing, and the cache lookup below returns the cached entry or the object itself.
            if (((Interface) aggregateRoot).isAggregateInterface()) {
                if (aggregateRoot instanceof AggregateInterface) {
                    this.pubCache4AggregateInterface(aggregateRoot, onlyIfAbsent);

                }
            } else if (((Interface) aggregateRoot).isSubInterface()) {
                this.putCache4SubInterface(aggregateRoot, onlyIfAbsent);
            } else {
                this.putCache4Other(aggregateRoot, onlyIfAbsent);
            }
            // After putIfAbsent the first instance stored for the id wins, so this can return an
            // older object than the one passed in.
            result = this.getCache4Interface(aggregateRoot);
        }
        return result;
    }

    @Override
    public List<String> supportAggregateRootNames() {
        return SUPPORT_NAMES;
    }

    /**
     * 放普通接口，以及其所属的聚合接口或其子接口
     *
     * @param aggregateRoot
     *            普通接口
     * @param onlyIfAbsent
     *            whether only update if old value is absent
     */
    private <T extends Measurable> void putCache4Other(T aggregateRoot, boolean onlyIfAbsent) {
        // An interface inside an aggregate caches that aggregate with its sub-interfaces and
        // members, and only an interface with no aggregate caches its own sub-interfaces.
        this.cache4Interface(aggregateRoot, onlyIfAbsent);
        if (null != ((Interface) aggregateRoot).getAggregateInterface()) {// 聚合接口有接口id
            Interface aggregateInterface = ((Interface) aggregateRoot).getAggregateInterface();
            this.pubCache4AggregateInterface(aggregateInterface, onlyIfAbsent);

        } else if (!((Interface) aggregateRoot).getSubInterfaces().isEmpty()) {
            List<Interface> subInterfaces = ((Interface) aggregateRoot).getSubInterfaces();
            for (Interface subInf : subInterfaces) {
                this.cache4Interface(subInf, onlyIfAbsent);
            }
        }
    }

    private <T extends Measurable> void putCache4SubInterface(T aggregateRoot, boolean onlyIfAbsent) {
        // 放上层接口数据及上层接口的所有子接口
        Interface parentInf = ((Interface) aggregateRoot).getParent();
        this.cache4Interface(parentInf, onlyIfAbsent);
        List<Interface> subInterfaces = parentInf.getSubInterfaces();
        for (Interface subInf : subInterfaces) {
            this.cache4Interface(subInf, onlyIfAbsent);
        }

    }

    /**
     * The cast to AggregateInterface needs a runtime AggregateInterface even when the caller only
     * found it through getAggregateInterface.
     */
    private <T extends Measurable> void pubCache4AggregateInterface(T aggregateRoot, boolean onlyIfAbsent) {
        this.cache4Interface(aggregateRoot, onlyIfAbsent);

        List<Interface> subInterfaces = ((Interface) aggregateRoot).getSubInterfaces();
        List<Interface> memberInterfaces = ((AggregateInterface) aggregateRoot).getMembers();
        for (Interface subInf : subInterfaces) {
            this.cache4Interface(subInf, onlyIfAbsent);

        }
        for (Interface memberInf : memberInterfaces) {
            this.cache4Interface(memberInf, onlyIfAbsent);
        }
    }

    private <T extends Measurable> T getCache4Interface(T aggregateRoot) {
        T result = null;
        result = (T) this.interfaceAggregateCache.get(aggregateRoot.getId());
        // A miss returns the object itself, never null.
        return null == result ? aggregateRoot : result;
    }

    private void cache4Interface(Measurable aggregateRoot, boolean onlyIfAbsent) {
        if (onlyIfAbsent) {
            this.interfaceAggregateCache.putIfAbsent(aggregateRoot.getId(), aggregateRoot);
        } else {
            this.interfaceAggregateCache.put(aggregateRoot.getId(), aggregateRoot);
        }
    }

}

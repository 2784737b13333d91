/*
 * Finds the dependent commands of a command and its parameters, using a CSV dependency config
 * chosen by the current function module and product family. getDependentCmd loads the config rows
 * through getDependencyCfgByProduct, then handleDependencyCfgs scans them in order. A row is used
 * only if its command equals the given command exactly, and it matches when a prefix-stripped
 * parameter occurs in the row's parameter text. Each hit is stored as a "command#atomId" key from
 * getDependCmdCacheKey, and each key appears at most once. The module and product family come from
 * the shared ContextCache singleton, so they must be set before a lookup.
 */
package com.huawei.nce.tools.tncommoncbb.collect.manager;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DependencyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 参数依赖命令类
 *
 */
public final class ParamDependentCmdManager {
    /**
     * Holds only static methods; the private constructor blocks instances.
     */
    private ParamDependentCmdManager() {
    }

    /**
     * 根据命令、参数查找他的依赖命令
     * 先通过当前采集数据的产品类型来获取对应的命令依赖关系配置
     * 然后跟当前采集的命令和参数根据区分大小写进行匹配，取出相应的依赖命令
     *
     * @param cmd 参数依赖命令
     * @param params 作为依赖的参数
     * @return 依赖命令列表
     */
    public static List<String> getDependentCmd(String cmd, List<String> params) {
        // 1、根据不同的产品类型加载命令依赖关系配置
        List<DependencyCfg> dependencyCfgs = getDependencyCfgByProduct();

        // 2、迭代处理，找出命令的所有依赖命令
        List<String> dependentCmds = new ArrayList<>();
        // The result list is filled in place; an empty config list, as for a module other than
        // FAULT or INSPECT, leaves it empty.
        handleDependencyCfgs(cmd, params, dependentCmds, dependencyCfgs);

        return dependentCmds;
    }

    /**
     * 根据产品类型加载相应的参数缓存
     *
     * @return 返回获取的配置列表，WDM和MSTP以外的产品类型返回两者合并的配置
     */
    public static List<DependencyCfg> getDependencyCfgByProduct() {
        String collectAtomParamRuleCfgPath;
        // Only the FAULT and INSPECT modules have a config root, and that root starts a relative,
        // backslash-separated file path.
        FunctionModuleEnum functionModule = ContextCache.getInstance().getFunctionModule();
        if (FunctionModuleEnum.FAULT.equals(functionModule)) {
            collectAtomParamRuleCfgPath = ".\\config";
        } else if (FunctionModuleEnum.INSPECT.equals(functionModule)) {
            collectAtomParamRuleCfgPath = ".\\config_inspect";
        } else {
            // Any other module, including null, gets an empty immutable list, so callers must not
            // add to it.
            return Collections.emptyList();
        }
        ProductFamilyEnum productFamilyEnum = ContextCache.getInstance().getProductFamily();
        List<DependencyCfg> dependencyCfgs;
        // WDM and MSTP each read only their own file under the chosen root; e.g. INSPECT with MSTP
        // reads .\config_inspect\mstp\collectatom\paramrules\cmddependency_para_config.csv.
        if (productFamilyEnum == ProductFamilyEnum.WDM) {
            dependencyCfgs = ConfigMangerCache.getInstance().getCmdDependencyParamConfig(
                collectAtomParamRuleCfgPath + "\\wdm\\collectatom\\paramrules\\cmddependency_para_config.csv");
        } else if (productFamilyEnum == ProductFamilyEnum.MSTP) {
            dependencyCfgs = ConfigMangerCache.getInstance().getCmdDependencyParamConfig(
                collectAtomParamRuleCfgPath + "\\mstp\\collectatom\\paramrules\\cmddependency_para_config.csv");
        } else {
            // Any other family, or none, gets a fresh list with the WDM rows first and then the
            // MSTP rows, so WDM rules are scanned first and rows repeated across the two files are
            // kept.
            dependencyCfgs = new ArrayList<>();
            dependencyCfgs.addAll(ConfigMangerCache.getInstance().getCmdDependencyParamConfig(
                collectAtomParamRuleCfgPath + "\\wdm\\collectatom\\paramrules\\cmddependency_para_config.csv"));
            dependencyCfgs.addAll(ConfigMangerCache.getInstance().getCmdDependencyParamConfig(
                collectAtomParamRuleCfgPath + "\\mstp\\collectatom\\paramrules\\cmddependency_para_config.csv"));
        }

        return dependencyCfgs;
    }

    /**
     * 处理方法，从上至下遍历命令依赖关系配置，然后和当前的命令、参数进行匹配
     * 和命令大小写一致，以及有参数依赖的，就认为有参数依赖关系，添加到依赖命令列表中
     *
     * @param cmd 采集命令
     * @param params 指定的参数
     * @param dependentCmds 待和参数依赖命令的列表，是一个缓存
     * @param dependencyCfgs 加载到的所有依赖关系配置
     */
    private static void handleDependencyCfgs(String cmd, List<String> params, List<String> dependentCmds,
        List<DependencyCfg> dependencyCfgs) {
        // 去掉参数前缀
        List<String> paramList = CmdParamUtil.removeParamPrefix(params);
        for (DependencyCfg dependencyCfg : dependencyCfgs) {
            String mmlCmd = dependencyCfg.getMmlCmd();
            if (!cmd.equals(mmlCmd)) {
                continue;
            }
            String cmdParams = dependencyCfg.getParams();
            String dependentCmd = dependencyCfg.getDependentCmd();
            String dependentAtomId = dependencyCfg.getDependentAtomId();

            for (String param : paramList) {
                // The match is substring containment in the row's raw parameter text, so a short
                // parameter name can match inside a longer one.
                if (cmdParams.contains(param)) {
                    // 如果依赖命令已经添加过了，那就判断下一个配置
                    String dependentCmdKey = getDependCmdCacheKey(dependentCmd, dependentAtomId);
                    // Once this row's key is present, the row's remaining parameters are skipped,
                    // which keeps every key unique in the list.
                    if (dependentCmds.contains(dependentCmdKey)) {
                        break;
                    }

                    // 添加到依赖命令列表
                    dependentCmds.add(dependentCmdKey);
                }
            }
        }
    }

    /**
     * 参数依赖命令缓存的key，由命令和采集原子id拼装
     *
     * @param cmd 参数依赖命令
     * @param atomId 依赖命令对应原子名称
     * @return 拼装后的缓存key
     */
    public static String getDependCmdCacheKey(String cmd, String atomId) {
        // For example, cmd "LST-X" with atomId "A1" gives "LST-X#A1"; a null on either side
        // becomes the text "null".
        return String.format(Locale.ENGLISH, "%s#%s", cmd, atomId);
    }
}

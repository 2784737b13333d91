/*
 * Collects fault logs from the optical modules on the chosen boards of a network element, through
 * an element agent. initModuleInfo must run first: it reads board ids from the context, searches
 * for modules with ExecuteModMain in fault-collect mode, and stores the module list and element
 * info on the base class. executeCollect reads those back, builds a collector for the requested
 * item, and returns its upload result. Known failures come back as ScriptResponse codes with
 * message keys.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.ExecuteModMain;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.LogCollectFactory;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectType;
import com.huawei.nce.tools.tncommoncbb.collect.script.common.OptModBaseCollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 光模块故障日志采集脚本
 *
 */
public class OptModFaultCollectScript extends OptModBaseCollectScript {
    /**
     * Fails early with OTHER_FAIL when the context holds no board resources.
     */
    @Override
    public ScriptResponse initModuleInfo(IContext context, INeAgent iNeAgent) throws PipelineTaskRunException {
        ScriptResponse scriptResponse = new ScriptResponse();
        List<ResourceEntity> absResourceList = context.getResources(EnumResourceType.BOARD);
        if (CollectionUtils.isEmpty(absResourceList)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_NO_BOARD_SELECTED");
            return scriptResponse;
        }

        // Entries that are not NeBoardResource are skipped, so this list can be shorter than the
        // resources or even empty.
        List<String> bdSlotList = getBdList(absResourceList);
        ExecuteModMain main = new ExecuteModMain(context, iNeAgent, bdSlotList, EnumCollectType.FAULT_COLLECT);
        EnumScriptErrorCode errorCode = main.searchModuleInfo();
        // OTHER_FAIL is reported as an unsupported element version and SEND_COMMAND_FAIL as a
        // failed command. Any other code falls through to success.
        if (errorCode == EnumScriptErrorCode.OTHER_FAIL) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_NE_VER_NOT_SUPPORT");
            return  scriptResponse;
        }

        if (errorCode == EnumScriptErrorCode.SEND_COMMAND_FAIL) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_SEND_CMD_FAIL");
            return  scriptResponse;
        }
        // Stored on the base class so that executeCollect, called later, can build its collector
        // from them.
        super.setModuleInfoList(main.getModuleInfoList());
        super.setNeInfo(main.getNeInfo());
        scriptResponse.setErrorCode(EnumScriptErrorCode.SUCCESS);
        return scriptResponse;
    }

    @Override
    public ScriptResponse executeCollect(IContext iContext, INeAgent iNeAgent) throws PipelineTaskRunException {
        EnumCollectItemName collectItemName = EnumCollectItemName.getCollectItem(iContext.getCollectItemName());
        ScriptResponse scriptResponse = new ScriptResponse();
        // The collector depends on the item name, mapped from the context through getCollectItem.
        ModuleLogCollect collect = LogCollectFactory.buildCollector(iNeAgent, super.getModuleInfoList(),
                super.getNeInfo(), collectItemName);
        // A null collector means the factory has none for this item, which is reported as an
        // unsupported collect item.
        if (collect == null) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_COLLECT_ITEM_NOT_SUPPORT");
            return scriptResponse;
        }
        // The upload response is returned unchanged as the script result.
        return collect.uploadModuleLog(collectItemName);
    }

    /**
     * Gathers the bid of each board resource, in list order.
     */
    private List<String> getBdList(List<ResourceEntity> absResourceList) {
        List<String> bdList = new ArrayList<>();
        for (ResourceEntity absResourceEntity : absResourceList) {
            if (absResourceEntity instanceof NeBoardResource) {
                NeBoardResource neBoardResource = (NeBoardResource) absResourceEntity;
                String bid = neBoardResource.getBid();
                bdList.add(bid);
            }
        }
        return bdList;
    }
}

/*
 * Adapts raw interface records to the task-scoped filter checks kept in TaskInterfaceFilterMemory.
 * flowFiltrate turns an IIfFilterModel into an interface element with an UP or DOWN status and
 * asks whether it passes the rules. The two static helpers forward status-only and type-only
 * checks.
 */
package com.huawei.unic.ip.iffilter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.unic.ip.model.IIfFilterModel;

public class FiltrateInterface implements IFiltrateInterface {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FiltrateInterface.class);

    public FiltrateInterface() {
        LOGGER.info("FiltrateInterface init");
    }

    @Override
    public boolean filtrate(Object obj, int puid) {
        // Always admits the object; no per-puid filtering is applied here.
        return true;
    }

    @Override
    public boolean flowFiltrate(Object obj, String neID, String taskId) {
        // A null record is let through rather than filtered out.
        if (obj == null) {
            return true;
        } else {
            IIfFilterModel traffic = (IIfFilterModel) obj;
            IInterfaceElement interfaceElement = changeToInterfaceElement(traffic);
            return TaskInterfaceFilterMemory.checkInterfaceFilter(interfaceElement.getOriginName(), neID,
                    interfaceElement.getStatue(), taskId);
        }
    }

    public static boolean filterByStatus(String taskId, String neID, String ifStatus) {
        return TaskInterfaceFilterMemory.checkStatus(ifStatus, neID, taskId);
    }

    public static boolean filterByIfType(String taskId, String neID, String ifName) {
        return TaskInterfaceFilterMemory.checkType(ifName, neID, taskId);
    }

    private IInterfaceElement changeToInterfaceElement(IIfFilterModel rout) {
        InterfaceElement interf = new InterfaceElement("", true);
        interf.setOriginName(rout.getIfName());
        // Only the exact string "1" maps to UP; any other value, null included, maps to DOWN,
        // which is then compared case-insensitively with the rule status.
        if ("1".equals(rout.getIfStatus())) {
            interf.setStatue("UP");
        } else {
            interf.setStatue("DOWN");
        }
        return interf;
    }
}

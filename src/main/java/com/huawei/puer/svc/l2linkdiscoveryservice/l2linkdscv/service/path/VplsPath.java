/*
 * Traces a child element's MAC through VPLS forwarding data to find the port it hangs off.
 * discover asks the collector for root's VPLS entries matching the child's ARP MAC. A pseudowire
 * entry leads to the element that owns the peer IP, where discover repeats. An attachment-circuit
 * entry names a local port, which createLink turns into a link to the child's out port. The links
 * gather in a list that getLinks returns.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.path;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.CollectorProxy;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvBase;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.puer.col.cbb.collector.queryadapter.model.MacFwdTableVplsReq;
import com.puer.col.cbb.collector.queryadapter.model.MacFwdTableVplsRsp;
import com.puer.col.cbb.collector.queryadapter.model.VplsInfoBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class VplsPath {
    private static final Logger LOGGER = LoggerFactory.getLogger(VplsPath.class);
    
    @Autowired
    private InventoryDao dao;
    
    @Autowired
    private CollectorProxy collector;
    
    @Autowired
    private L2LinkDscvBase l2LinkDscvBase;
    
    /**
     * createLink appends to this list across all discover calls, and duplicates are not removed.
     */
    private final Collection<TopologyLink> links = new ArrayList<>();
    
    public void discover(NetworkElement root, NetworkElement child, Port in, Port out) throws ServiceException {
        List<VplsInfoBean> vplsList = queryVplsInfo(root, child);
        if (vplsList == null || vplsList.isEmpty()) {
            return;
        }
        for (VplsInfoBean vpls : vplsList) {
            // An entry with a blank VC id or "-" is an attachment circuit on root itself.
            if (isACPort(vpls)) {
                Port port = new Port();
                port.setMeId(root.getUuid());
                port.setName(normalizePortName(vpls.getPort()));
                createLink(root, child, port, out);
            } else {
                Port pw = dao.queryPortByIp(vpls.getPeerIp());
                if (pw == null) {
                    LOGGER.error("Error occurred when query port by ip, {}", vpls.getPeerIp());
                    continue;
                }
                NetworkElement me = dao.queryMeById(pw.getMeId());
                if (me == null) {
                    LOGGER.error("Error occurred when query me by port, {}", pw);
                    continue;
                }
                // Recurses with the peer element as the new root, keeping the same child and
                // ports.
                discover(me, child, in, out);
            }
        }
    }
    
    private List<VplsInfoBean> queryVplsInfo(NetworkElement root, NetworkElement child) {
        String mac = child.getArpTable().getMac();
        // Without the child's ARP MAC nothing can be queried, so returning null makes discover
        // stop early.
        if (StringUtils.isBlank(mac)) {
            LOGGER.info("Error occurred when get arp mac.");
            return null;
        }
        MacFwdTableVplsReq req = new MacFwdTableVplsReq();
        req.setMeID(root.getUuid());
        req.setMacAddress(convertMac(mac));
        MacFwdTableVplsRsp rsp = collector.queryDymVplsData(req);
        // A non-zero error code means the collection failed, and returning null makes discover
        // stop.
        if (0 != rsp.getErrCode()) {
            LOGGER.error("Error occurred when collect vpls, {}, {}", root, mac);
            return null;
        }
        List<VplsInfoBean> vplsList = rsp.getVplsInfo();
        LOGGER.info("End collect vpls, size {}.", vplsList.size());
        List<VplsInfoBean> pws = new ArrayList<>();
        for (VplsInfoBean bean : vplsList) {
            if (!isACPort(bean)) {
                pws.add(bean);
            }
        }
        // Pseudowire entries take priority. With one "-" entry and one VC "100" entry, only the
        // "100" entry is returned. If every entry is an attachment circuit, the full list is kept.
        return pws.isEmpty() ? vplsList : pws;
    }
    
    private String normalizePortName(String name) {
        if (name == null) {
            return "";
        }
        // Expands the short form anywhere in the name, e.g. "GE0/0/1" becomes
        // "GigabitEthernet0/0/1", before createLink looks the port up by name.
        return name.replaceAll("GE", "GigabitEthernet");
    }
    
    private void createLink(NetworkElement root, NetworkElement child, Port in, Port out) throws ServiceException {
        // The port built in discover carries only an element id and a name. The inventory lookup
        // supplies the full record, and a null result skips the link.
        Port port = l2LinkDscvBase.normalizePort(dao.queryPortByName(in, in.getName()));
        if (port == null) {
            LOGGER.error("Error occurred when query port, {}.", in);
            return;
        }
        TopologyLink link = DiscoveryUtils.createTopologyLink(root, child, port, out);
        links.add(link);
        LOGGER.info("Discovered l2link: {}", link.getShowName());
    }
    
    private boolean isACPort(VplsInfoBean bean) {
        return StringUtils.equals(bean.getVcId(), "-") || StringUtils.isBlank(bean.getVcId());
    }
    
    private String convertMac(String mac) {
        // Turns colon notation into dash-separated groups of four: "aa:bb:cc:dd:ee:ff" becomes
        // "aabbccddeeff" and then "aabb-ccdd-eeff". Fewer than 12 characters left after removing
        // colons throws StringIndexOutOfBoundsException.
        String macDigits = mac.replaceAll(":", "");
        String group1 = macDigits.substring(0, 4);
        String group2 = macDigits.substring(4, 8);
        String group3 = macDigits.substring(8, 12);
        return group1 + "-" + group2 + "-" + group3;
    }
    
    public Collection<TopologyLink> getLinks() {
        return links;
    }
    
}

/*
 * Builds a tree rooted at a ResRepo's PON port: the port, ONUs and splitters are indexed by
 * resource id, the root is set before any link is applied, each PON link then relates its A and Z
 * end nodes, and ONUs are registered last.
 */
package com.huawei.nce.fan.odn.mode.imp;

import com.huawei.nce.fan.odn.mode.NodeTree;
import com.huawei.nce.fan.odn.mode.Onu;
import com.huawei.nce.fan.odn.mode.PonLink;
import com.huawei.nce.fan.odn.mode.PonPort;
import com.huawei.nce.fan.odn.mode.Splitter;
import com.huawei.nce.fan.odn.mode.TreeBuilder;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkTreeBuilderImpl extends NodeTreeBuilderBase {
  private static final long serialVersionUID = -6468101940578878528L;
  private static final Logger LOGGER = LoggerFactory.getLogger(LinkTreeBuilderImpl.class);

  public NodeTree buildOdnTopoTree(ResRepo repo, TreeBuilder<NodeTree> builder) {
    super.nodeTree = creNodeTree(builder);
    this.initTopoTree(
        repo.getPonPort(), repo.getOnus(), repo.getSplitters(), repo.getPonLinks());
    return super.nodeTree;
  }

  private void initTopoTree(
      PonPort ponPort,
      Collection<Onu> onus,
      Collection<Splitter> splitters,
      Collection<PonLink> ponLinks) {
    initNodeRepository(ponPort, onus, splitters);
    super.nodeTree.setRootNode(ponPort);

    // ponLinks and onus are streamed with no null check; a link whose end id is missing from
    // nodeRepo is logged and skipped.
    ponLinks.stream()
        .forEach(
            link -> {
              if (!saveRelation(nodeRepo.get(link.getAEndId()), nodeRepo.get(link.getZEndId()))) {
                LOGGER.error(
                    "save relation error, and link resid ={}", link.getResId());
              }
            });
    onus.stream().forEach(onu -> super.nodeTree.saveOnuNode(onu));
  }

  private void initNodeRepository(PonPort ponPort, Collection<Onu> onus,
                                  Collection<Splitter> splitters) {
    // The port is put directly rather than through addResToRepo, so a null port fails here.
    super.nodeRepo.put(ponPort.getResId(), ponPort);
    super.addResToRepo(onus);
    super.addResToRepo(splitters);
  }
}

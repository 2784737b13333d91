/*
 * Builds a tree from a ResRepo's fiber links: resources are indexed by id, each link joins its A
 * and Z end nodes, ONUs are registered, and the root is found last. The tree from the TreeBuilder
 * goes into the inherited nodeTree, which saveRelation needs set first.
 */
package com.huawei.nce.fan.odn.mode.imp;

import com.huawei.nce.fan.odn.mode.NodeTree;
import com.huawei.nce.fan.odn.mode.TreeBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CableTreeBuilderImpl extends NodeTreeBuilderBase {

  private static final long serialVersionUID = 71912766648678602L;
  private static final Logger LOGGER = LoggerFactory.getLogger(CableTreeBuilderImpl.class);

  public NodeTree buildCableTopoTree(ResRepo repo, TreeBuilder<NodeTree> builder) {
    super.nodeTree = creNodeTree(builder);
    this.initTopoTree(repo);
    return nodeTree;
  }

  private void initTopoTree(ResRepo repo) {
    initNodeRepository(repo);
    // The fiber links and ONUs are streamed with no null check, so both must be saved on the repo;
    // a link whose end id is not in nodeRepo is logged and skipped.
    repo.getFiberLinks()
        .stream()
        .forEach(
            filberLink -> {
              if (!saveRelation(
                  nodeRepo.get(filberLink.getAEndId()), nodeRepo.get(filberLink.getZEndId()))) {
                LOGGER.error("save relation error, and link resid ={}", filberLink.getResId());
              }
            });
    repo.getOnus().stream().forEach(onu -> nodeTree.saveOnuNode(onu));
    nodeTree.setRootNode(nodeTree.findRootNode());
  }

  private void initNodeRepository(ResRepo repo) {
    super.addResToRepo(repo.getOnus());
    super.addResToRepo(repo.getOdnDevices());
    super.addResToRepo(repo.getCableSegments());
    super.addResToRepo(repo.getSplitters());
  }
}

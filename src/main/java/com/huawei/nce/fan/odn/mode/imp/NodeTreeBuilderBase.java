/*
 * Shared state for the tree builders: the tree being filled and a map from resource id to node,
 * which subclasses fill before resolving link ends through saveRelation.
 */
package com.huawei.nce.fan.odn.mode.imp;

import com.huawei.nce.fan.odn.mode.Node;
import com.huawei.nce.fan.odn.mode.NodeTree;
import com.huawei.nce.fan.odn.mode.TreeBuilder;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NodeTreeBuilderBase implements Serializable {
  private static final long serialVersionUID = -4485849768017143871L;
  private static final Logger LOGGER = LoggerFactory.getLogger(NodeTreeBuilderBase.class);
  protected NodeTree nodeTree;
  protected Map<String, Node> nodeRepo = new HashMap<>();

  /**
   * Returns false without touching the tree when either end is null, which is what a failed id
   * lookup yields.
   */
  protected boolean saveRelation(Node aNode, Node zNode) {
    if (aNode == null) {
      LOGGER.error("aNode is null");
      return false;
    }
    if (zNode == null) {
      LOGGER.error("zNode is null");
      return false;
    }
    this.nodeTree.saveRelation(aNode, zNode);
    return true;
  }

  protected NodeTree creNodeTree(TreeBuilder<NodeTree> builder) {
    return builder.get();
  }

  /**
   * Null collections are skipped; on a duplicate id the later node wins, e.g. an ONU then a
   * splitter both with id "x" leaves the splitter.
   */
  protected <T extends Node> void addResToRepo(Collection<T> resCollection) {
    if (resCollection != null) {
      resCollection.forEach(
          res -> {
            Node node = nodeRepo.put(res.getResId(), res);
          });
    }
  }
}

/*
 * Represents one converged link between two node ids. It pairs an id (-1 until set), the endpoint
 * ids, a representative ITopoLink and a converge flag (true by default) with two sets of child
 * links: every real link and the visible ones. Both sets are returned by their getters as live
 * objects, so callers share and mutate this object's state directly.
 */
package com.beldatra.external.topo.client.topobase.struct.objects;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;

import java.util.HashSet;

public class TopoConvergeLink
{
  /**
   * Stays -1 unless the three-argument constructor or setId assigns one.
   */
  private int id = -1;
  private ITopoLink topoLink;
  private boolean isConverge = true;
  private int fromId;
  private int toId;
  private HashSet<ITopoLink> allRealChildLink = new HashSet();
  private HashSet<ITopoLink> visiabledChildLink = new HashSet();
  
  public TopoConvergeLink() {}
  
  public TopoConvergeLink(int id, int fromId, int toId) {
    this.id = id;
    this.fromId = fromId;
    this.toId = toId;
  }
  
  public int getId() {
    return this.id;
  }
  
  public void setId(int id) {
    this.id = id;
  }
  
  public ITopoLink getTopoLink() {
    return this.topoLink;
  }
  
  public void setTopoLink(ITopoLink topoLink) {
    this.topoLink = topoLink;
  }
  
  public boolean isConverge() {
    return this.isConverge;
  }
  
  public void setConverge(boolean isConverge) {
    this.isConverge = isConverge;
  }
  
  public int getFromId() {
    return this.fromId;
  }
  
  public void setFromId(int fromId) {
    this.fromId = fromId;
  }
  
  public int getToId() {
    return this.toId;
  }
  
  public void setToId(int toId) {
    this.toId = toId;
  }
  
  /**
   * Returns the live set, not a copy; changes made through it change this object.
   */
  public HashSet<ITopoLink> getAllRealChildLink() {
    return this.allRealChildLink;
  }
  
  /**
   * Stores the given set by reference, so later adds and removes act on the caller's set.
   */
  public void setAllRealChildLink(HashSet<ITopoLink> allRealChildLink) {
    this.allRealChildLink = allRealChildLink;
  }
  
  /**
   * HashSet.add keeps an existing equal element, so removing first makes the set hold this exact
   * instance in place of any equal one.
   */
  public void addRealChildLink(ITopoLink realLink)
  {
    this.allRealChildLink.remove(realLink);
    this.allRealChildLink.add(realLink);
  }
  
  public void delRealChildLink(ITopoLink realLink) {
    this.allRealChildLink.remove(realLink);
  }
  
  public void clearRealChildLink() {
    this.allRealChildLink.clear();
  }
  
  public HashSet<ITopoLink> getVisiabledChildLink() {
    return this.visiabledChildLink;
  }
  
  /**
   * Same remove-then-add replacement as addRealChildLink.
   */
  public void addVisiableChildLink(ITopoLink visiableLink)
  {
    this.visiabledChildLink.remove(visiableLink);
    this.visiabledChildLink.add(visiableLink);
  }
  
  public void delVisableChildLink(ITopoLink visiableLink) {
    this.visiabledChildLink.remove(visiableLink);
  }
  
  /**
   * Clears only the visible set; the real-link set is unchanged.
   */
  public void clearVaisiableChildLink() {
    this.visiabledChildLink.clear();
  }
}

/*
 * Collects the resources one tree build needs in a fluent holder: build() starts an empty repo,
 * each save call stores the given reference and returns this for chaining, and the getters hand
 * the same references back, null when never saved. The cable builder reads ONUs, ODN devices,
 * cable segments, splitters and fiber links; the link builder reads the PON port, ONUs, splitters
 * and PON links. logAllResObj reports collection sizes for diagnostics.
 */
package com.huawei.nce.fan.odn.mode.imp;

import com.huawei.nce.fan.odn.mode.CableSegment;
import com.huawei.nce.fan.odn.mode.FiberLink;
import com.huawei.nce.fan.odn.mode.OdnDevice;
import com.huawei.nce.fan.odn.mode.OdnLink;
import com.huawei.nce.fan.odn.mode.Onu;
import com.huawei.nce.fan.odn.mode.PonLink;
import com.huawei.nce.fan.odn.mode.PonPort;
import com.huawei.nce.fan.odn.mode.Splitter;

import java.io.Serializable;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResRepo implements Serializable {
  private static final long serialVersionUID = -3384750227599102956L;
  private static final Logger LOGGER = LoggerFactory.getLogger(ResRepo.class);
  private PonPort ponPort;
  private Collection<OdnDevice> odnDevices;
  private Collection<Onu> onus;
  private Collection<CableSegment> cableSegments;
  private Collection<Splitter> splitters;
  private Collection<FiberLink> fiberLinks;
  private Collection<PonLink> ponLinks;
  private Collection<OdnLink> odnLinks;

  /**
   * Starts with every field null; fill it through the save methods.
   */
  public static ResRepo build() {
    return new ResRepo();
  }

  public ResRepo savePonPort(PonPort ponport) {
    this.ponPort = ponport;
    return this;
  }

  /**
   * Replaces any earlier ONU collection rather than adding to it; the collection is kept by
   * reference, so later edits to it show through the getters.
   */
  public ResRepo saveOnus(Collection<Onu> onuCollection) {
    this.onus = onuCollection;
    return this;
  }

  public ResRepo saveOdnDevice(Collection<OdnDevice> odnDevCollection) {
    this.odnDevices = odnDevCollection;
    return this;
  }

  public ResRepo saveCableSegment(Collection<CableSegment> segments) {
    this.cableSegments = segments;
    return this;
  }

  public ResRepo saveSplitter(Collection<Splitter> splitterCollection) {
    this.splitters = splitterCollection;
    return this;
  }

  public ResRepo saveFiberLinks(Collection<FiberLink> linkCollection) {
    this.fiberLinks = linkCollection;
    return this;
  }

  public ResRepo savePonLinks(Collection<PonLink> linkCollection) {
    this.ponLinks = linkCollection;
    return this;
  }

  /**
   * Stores into odnLinks, which getOdnLinks returns and logAllResObj logs.
   */
  public ResRepo saveTopoLinks(Collection<OdnLink> linkCollection) {
    odnLinks = linkCollection;
    return this;
  }

  /**
   * Logs the sizes of six collections, skipping any that is null; the PON port and PON links are
   * not logged.
   */
  public void logAllResObj() {
    logResObj(this.fiberLinks, "fiber link size: {}");
    logResObj(this.odnDevices, "odn device size: {}");
    logResObj(this.splitters, "splitter size: {}");
    logResObj(this.cableSegments, "cable segment size: {}");
    logResObj(this.onus, "onu size: {}");
    logResObj(this.odnLinks, "odn link size: {}");
  }

  /**
   * message must hold one {} placeholder, which SLF4J fills with the collection size.
   */
  private <T> void logResObj(Collection<T> resObjs, String message) {
    if (resObjs != null) {
      LOGGER.info(message, resObjs.size());
    }
  }

  public PonPort getPonPort() {
    return ponPort;
  }

  public Collection<OdnDevice> getOdnDevices() {
    return odnDevices;
  }

  public Collection<Onu> getOnus() {
    return onus;
  }

  public Collection<CableSegment> getCableSegments() {
    return cableSegments;
  }

  public Collection<Splitter> getSplitters() {
    return splitters;
  }

  public Collection<FiberLink> getFiberLinks() {
    return fiberLinks;
  }

  public Collection<PonLink> getPonLinks() {
    return ponLinks;
  }

  public Collection<OdnLink> getOdnLinks() {
    return odnLinks;
  }
}

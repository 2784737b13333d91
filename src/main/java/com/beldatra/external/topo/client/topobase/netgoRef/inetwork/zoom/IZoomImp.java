/*
 * Controls zooming of a view in several ways: stepping in or out by a settable increment factor,
 * resetting, fitting to the content, going to an explicit factor, and box zoom with a registrable
 * mouse listener. It also reports the current factor and center point.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.zoom;

import java.awt.Point;
import java.awt.event.MouseListener;

public interface IZoomImp {

   public void setZoomIncrementFactor(double zoomFactor);

   public double getZoomIncrementFactor();

   public void zoomIn();

   public void zoomOut();

   public void zoomReset();

   public void fitToContent();

   public void zoomToFactor(double zoomFactor);
   
   void zoomToFactorByOldCenter(double factor);
   double getZoomFactor();
   
   public void zoomBox();
   public void unzoomBox();
   public void addZoomBoxMouseListern(MouseListener ml);
   
   Point getCenter();
   
}

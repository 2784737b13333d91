// Stand-in for the NetGo topology-graph engine's drawing canvas (outside platform code). The
// engine itself is not part of this program; the canvas is an empty Swing component.
package com.beldatra.netgo.easel;

import javax.swing.JComponent;

public class Easel extends JComponent {
    private static final long serialVersionUID = 1L;
}

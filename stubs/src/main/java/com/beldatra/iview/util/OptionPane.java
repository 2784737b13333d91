// Stand-in for the iView client framework's message dialogs (outside platform code), handing on to
// Swing's JOptionPane.
package com.beldatra.iview.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class OptionPane {
    private OptionPane() {
    }

    public static void showMessageDialog(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message);
    }
}

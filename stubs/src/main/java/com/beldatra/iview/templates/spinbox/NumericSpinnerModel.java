// Stand-in for the iView client framework's whole-number spinner model (outside platform code).
package com.beldatra.iview.templates.spinbox;

import javax.swing.SpinnerNumberModel;

public class NumericSpinnerModel extends SpinnerNumberModel {
    private static final long serialVersionUID = 1L;

    public NumericSpinnerModel(int value, int min, int max, int step) {
        super(value, min, max, step);
    }
}

// Stand-in for the iView client framework's spin box (outside platform code): a text field that
// shows the model's value, with up and down buttons that step it; typed text is taken on Enter or
// when the field loses focus, and text that the model refuses is put back.
package com.beldatra.iview.templates.spinbox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

public class Spinner extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTextField editor = new JTextField();

    private final ChangeListener showValue = event -> showValue();

    private SpinnerModel model;

    public Spinner() {
        super(new BorderLayout());
        BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
        BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
        up.addActionListener(event -> step(model.getNextValue()));
        down.addActionListener(event -> step(model.getPreviousValue()));
        JPanel buttons = new JPanel(new GridLayout(2, 1));
        buttons.add(up);
        buttons.add(down);
        add(editor, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
        editor.addActionListener(event -> commitText());
        editor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                commitText();
            }
        });
        setModel(new SpinnerNumberModel());
    }

    public SpinnerModel getModel() {
        return model;
    }

    public void setModel(SpinnerModel newModel) {
        if (model != null) {
            model.removeChangeListener(showValue);
        }
        model = newModel;
        model.addChangeListener(showValue);
        showValue();
    }

    public Object getValue() {
        return model.getValue();
    }

    public void setValue(Object value) {
        model.setValue(value);
    }

    /**
     * The text field in which the value is shown and typed.
     */
    public JComponent getEditor() {
        return editor;
    }

    private void step(Object value) {
        if (value != null) {
            setValue(value);
        }
    }

    private void commitText() {
        String text = editor.getText().trim();
        try {
            Object current = model.getValue();
            if (current instanceof Integer) {
                setValue(Integer.valueOf(text));
            } else if (current instanceof Number) {
                setValue(Double.valueOf(text));
            } else {
                setValue(text);
            }
        } catch (IllegalArgumentException e) {
            showValue();
        }
    }

    private void showValue() {
        editor.setText(String.valueOf(model.getValue()));
    }
}

// Stand-in for the iMAP client's date/time chooser widget (outside platform code): a Swing spinner
// over a date; style 6 edits the time of day as HH:mm, any other style the full date and time.
package com.beldatra.imap12.util.dateChooser;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.DocumentListener;

public class InmDateChooser extends JPanel {
    /** Style that edits hours and minutes only. */
    public static final byte TIME_STYLE = 6;

    private static final long serialVersionUID = 1L;

    private final SpinnerDateModel model = new SpinnerDateModel();

    private final JSpinner spinner = new JSpinner(model);

    private final JSpinner.DateEditor editor;

    public InmDateChooser(byte style) {
        super(new BorderLayout());
        editor = new JSpinner.DateEditor(spinner, style == TIME_STYLE ? "HH:mm" : "yyyy-MM-dd HH:mm:ss");
        spinner.setEditor(editor);
        add(spinner, BorderLayout.CENTER);
    }

    /**
     * A copy of the chosen date and time.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(model.getDate());
        return calendar;
    }

    public void setCurrentHour(int hour) {
        set(Calendar.HOUR_OF_DAY, hour);
    }

    public void setMinute(int minute) {
        set(Calendar.MINUTE, minute);
    }

    /**
     * The listener hears every change of the edited text.
     */
    public void addDocumentListener(DocumentListener listener) {
        editor.getTextField().getDocument().addDocumentListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    private void set(int field, int value) {
        Calendar calendar = getCalendar();
        calendar.set(field, value);
        Date date = calendar.getTime();
        model.setValue(date);
    }
}

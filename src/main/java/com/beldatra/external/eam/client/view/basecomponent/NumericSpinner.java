package com.beldatra.external.eam.client.view.basecomponent;

import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

/**
 * Spinner for int values in [min, max]. Each range or step change builds a new model, and the
 * change listeners added here move to it.
 */
public class NumericSpinner extends Spinner
{
	private static final long serialVersionUID = 3131283614952488162L;

	/**
	 * On focus loss, values outside the range are set to min or max. A blank editor or a lone "-"
	 * is refilled with the current value.
	 */
	FocusListener focusListener = new FocusListener(){

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent focusEvent)
        { 
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost(FocusEvent focusEvent)
        { 
            // Throws NumberFormatException if the value's text is not an int.
            int currentValue = Integer.parseInt(getValue().toString());
            if (currentValue < getMinValue())
            {
                setValue(getMinValue());
            }
            else if (currentValue > getMaxValue())
            {
                setValue(getMaxValue());
            }
            else
            {
                JTextField field = (JTextField) getEditor();
                if (field.getText().trim().equals("") || field.getText().trim().equals("-"))
                {
                    field.setText(String.valueOf(currentValue));
                }
            }
        }
    };

    private int step = 1;

    private boolean isNullEnabled = false;

    private int min = 0;

    private int max = 0;

    /**
     * Holds the listeners added through addChangeListener so they can be detached or moved to a
     * new model. Listeners added to the model directly are not tracked.
     */
    private List changeListener = new ArrayList();

    /**
     * Constructor
     */
    public NumericSpinner()
    {
    }

    /**
     * Constructor
     * 
     * @param min minimum of the range
     * @param max maximum of the range
     */
    public NumericSpinner(int min, int max)
    {
        this();
        setRange(min, max);
    }

    /**
     * Constructor
     * 
     * @param min minimum of the range
     * @param max maximum of the range
     * @param width preferred width
     * @param height preferred height
     */
    public NumericSpinner(int min, int max, int width, int height)
    {
        this();
        setRange(min, max);
        setPreferredSize(new Dimension(width, height));
    }

    /**
     * Set the value without activating the listeners
     * 
     * @param value Object
     */
    public void setValueWithoutActivateListener(Object value)
    {
        // Only tracked listeners are detached. If setValue throws, they are not re-added.
        Iterator iter = changeListener.iterator();
        while (iter.hasNext())
        {
            ChangeListener listener = (ChangeListener) iter.next();
            getModel().removeChangeListener(listener);
        }

        setValue(value);
        iter = changeListener.iterator();
        while (iter.hasNext())
        {
            ChangeListener listener = (ChangeListener) iter.next();
            getModel().addChangeListener(listener);
        }
    }

    /**
     * Set the displayed value without activating the listeners
     * 
     * @param value int
     */
    public void setDisplayingValueWithoutActivateListener(int value)
    {
        // Out-of-range values fall back to min, not the nearest bound. With range [1, 10], 15
        // becomes 1.
        if (value < min || value > max)
        {
            value = min;
        }

        setValueWithoutActivateListener(value);

    }

    /**
     * set the value of the spinner
     */
    public void setValue(Object value)
    {
        // Every accepted type is stored as Integer, which the getters below rely on. BigInteger or
        // String outside the int range throws NumberFormatException.
        if (value instanceof Integer)
        {
            super.setValue(value);
        }
        else if (value instanceof BigInteger)
        {
            String str = value.toString();
            super.setValue(Integer.valueOf(str));
        }
        else if (value instanceof String)
        {
            super.setValue(Integer.valueOf(value.toString()));
        }
        else if (value instanceof Long)
        {
            // Keeps only the low 32 bits, so 2147483648L becomes -2147483648.
            super.setValue(((Long) value).intValue());
        }
        else
        {
            // A null value reaches this branch, and getClass() throws NullPointerException.
            throw new NumberFormatException("Only Integer, BigInteger or String can be used here  "
                    + value.getClass());
        }
    }    

    public void addChangeListener(ChangeListener listener)
    {
        changeListener.add(listener);
        getModel().addChangeListener(listener);
    }

    /**
     * remove all the change listeners
     */
    public void removeAllChangeListener()
    {
        Iterator iter = changeListener.iterator();
        while (iter.hasNext())
        {
            ChangeListener listener = (ChangeListener) iter.next();
            getModel().removeChangeListener(listener);
        }

        changeListener = new ArrayList();
    }

    /**
     * Set the displayed value
     * 
     * @param value int
     */
    public void setDisplayingValue(int value)
    {
        if (value < min || value > max)
        {
            value = min;
        }

        setValue(value);

    }

    /**
     * @return the value as BigInteger
     */
    public BigInteger getBigIntegerValue()
    {
        Object obj = getValue(); 
        // Throws ClassCastException if the model holds a non-Integer value.
        Integer it = (Integer) obj;        
        return BigInteger.valueOf(it.intValue());
    }

    /**
     * @return the int value
     */
    public int getIntValue()
    {
        Object obj = getValue();        
        Integer it = (Integer) obj;
        return it.intValue();
    }

    /**
     * Set the range and the step of the component
     * 
     * @param min minimum of the range
     * @param max maximum of the range
     * @param step increment step
     */
    public void setRange(int min, int max, int step)
    {
        // The step is set first so the model built by the last setRange uses it.
        setStep(step);
        setRange(min, max);
    }

    /**
     * Set the range of the component
     * 
     * @param min minimum of the range
     * @param max maximum of the range
     */
    public void setRange(int min, int max)
    {
        this.min = min;
        this.max = max;

        // The value is kept only if it lies inside the new range, otherwise it resets to min.
        int currentValue = Integer.parseInt(getValue().toString());
        if (currentValue < min || currentValue > max)
        {
            currentValue = min;
        }

        NumericSpinnerModel model = new NumericSpinnerModel(currentValue, min, max, step);
        setModel(model);
        
        StringBuffer sb = new StringBuffer();
        // For example, the tooltip reads "[0, 100]".
        sb.append("[").append(NumericSpinner.this.min).append(", ").append(NumericSpinner.this.max)
                .append("]");
        setToolTipText(sb.toString());
        
        if (!isNullEnabled)
        {
            // Removing before adding keeps repeated setRange calls from stacking the same
            // listener.
            unRegisterFocusListener(focusListener);
            registerFocusListener(focusListener);
        }
    }
    
    /**
     * Set the model and move the registered change listeners to it
     * 
     * @param model the new model
     */
    public void setModel(NumericSpinnerModel model)
    {
        // Each tracked listener is added to the new model and removed from the current one, so it
        // only fires for the new model.
        Iterator iter = changeListener.iterator();
        while (iter.hasNext())
        {
            ChangeListener listener = (ChangeListener) iter.next();
            model.addChangeListener(listener);
            
            getModel().removeChangeListener(listener);
        }
        
        super.setModel(model);
    }

    /**
     * Register a focus listener for this component
     * 
     * @param listener
     */
    public void registerFocusListener(FocusListener listener)
    {
        // Requires the editor to be a JTextField, otherwise ClassCastException.
        JTextField field = (JTextField) getEditor();
        field.addFocusListener(listener);
    }

    /**
     * unRegister a focus listener for this component
     * 
     * @param listener
     */
    public void unRegisterFocusListener(FocusListener listener)
    {
        JTextField field = (JTextField) getEditor();
        field.removeFocusListener(listener);
    }

    /**
     * @return the minimum of the range
     */
    public int getMinValue()
    {
        return min;
    }

    /**
     * @return the maximum of the range
     */
    public int getMaxValue()
    {
        return max;
    }

    /**
     * @return the step
     */
    public int getStep()
    {
        return step;
    }

    /**
     * @param step the step to set
     */
    public void setStep(int step)
    {
        this.step = step;
        // Rebuilds the model so the new step takes effect.
        setRange(min, max);
    }

    /**
     * @see java.awt.Component#requestFocus()
     */
    public void requestFocus()
    {
        // Sends focus to the editor so typed input reaches the text field.
        super.getEditor().requestFocus();
    }
}

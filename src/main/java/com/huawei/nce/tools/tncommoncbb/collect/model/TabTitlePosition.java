/*
 * Records one title together with the first and last positions it spans, plus a flag that marks
 * whether it is the final title. The values are plain setters and getters with no range check, so
 * lastPosition is not forced to be at least firstPosition.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

public class TabTitlePosition
{
    private int firstPosition;

    private int lastPosition;

    private String title;

    private boolean isLastTitle;

    public void setFirstPosition(int firstPosition)
    {
        this.firstPosition = firstPosition;
    }

    public void setLastPosition(int lastPosition)
    {
        this.lastPosition = lastPosition;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setLastTitle(boolean lastTitle)
    {
        isLastTitle = lastTitle;
    }

    public int getFirstPosition()
    {
        return firstPosition;
    }

    public int getLastPosition()
    {
        return lastPosition;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isLastTitle()
    {
        return isLastTitle;
    }

    @Override
    public String toString()
    {
        // Reads through the getters; for example, positions 0 and 5, title Name and not last give
        // TabTitlePosition(firstPosition=0, lastPosition=5, title=Name, isLastTitle=false).
        return "TabTitlePosition(firstPosition=" + this.getFirstPosition() + ", lastPosition=" + this.getLastPosition()
                + ", title=" + this.getTitle() + ", isLastTitle=" + this.isLastTitle() + ")";
    }
}

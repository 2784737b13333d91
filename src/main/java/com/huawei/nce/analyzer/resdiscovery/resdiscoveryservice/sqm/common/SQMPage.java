/*
 * Paging state for a list query: the requested page, page size, total record count, derived row
 * offset and page count, sort column and direction, query parameters, the current page's rows and
 * a collection of resource ids. Callers set the page index and size, then call computeOffset.
 * Setting the record sum derives pageNum from the page size already in place, and revisePage then
 * clamps the index to the last page.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQMPage implements Serializable
{
    /**
     * Default
     */
    private static final long serialVersionUID = 8520920435407681037L;
    
    public static final int TEN = 10;
    
    private static final int THREE = 3;
    
    private int curPageIndex = 1;// 当前页码
    
    private int recNumPerPage = TEN;// 每页记录数
    
    private long recordSum = 0L;// 数据库中总记录条数
    
    /**
     * Example: page 3 at 10 rows per page gives offset 20.
     */
    private int offset = 0;// 相对位移量[（当前页码-1）* 每页行数]
    
    private int pageNum = 0;// 总页数 = 总行数/每页行数
    
    private String sort = "id";
    
    private String order = "desc";
    
    private Map<String, String> qryParaMap = new HashMap<>();
    
    private List curPageViewList = new ArrayList<>();
    
    private Collection<String> resIdList;
    
    public SQMPage(int curPageIndex, int recNumPerPage)
    {
        // Skips the setter range checks, so any index and size are accepted; page 3 at 20 rows per
        // page gives offset 40.
        this.curPageIndex = curPageIndex;
        this.recNumPerPage = recNumPerPage;
        this.offset = (curPageIndex - 1) * recNumPerPage;
    }
    
    public void computeOffset()
    {
        // Index 0, which setCurPageIndex allows, is treated as page 1, so it yields offset 0
        // rather than a negative value.
        this.curPageIndex = (curPageIndex == 0 ? 1 : curPageIndex);
        offset = (curPageIndex - 1) * recNumPerPage;
    }
    
    public String reSetOrder()
    {
        // Returns the opposite direction without changing order; any value other than asc,
        // ignoring case, maps to asc.
        return this.getOrder().equalsIgnoreCase("asc") ? "desc" : "asc";
    }
    
    public void setCurPageIndex(int curPageIndex)
    {
        if(curPageIndex < 0)
        {
            throw new IllegalArgumentException("Illegal page index" + curPageIndex);
        }
        
        this.curPageIndex = curPageIndex;
    }
    
    public void setRecNumPerPage(int recNumPerPage)
    {
        // Only 10, 20 or 40 pass. pageNum is recomputed from the current recordSum, so the two
        // stay in step whichever is set first.
        if(recNumPerPage != TEN && recNumPerPage != 20 && recNumPerPage != 40)
        {
            throw new IllegalArgumentException("Illegal page number" + recNumPerPage);
        }
        
        this.recNumPerPage = recNumPerPage;
        pageNum = (int)Math.ceil((recordSum / (double)this.recNumPerPage));
    }
    
    public void setRecordSum(long recordSum)
    {
        this.recordSum = recordSum;
        
        // Ceiling division: 25 records at 10 per page gives 3 pages, and 0 records gives 0 pages.
        pageNum = (int)Math.ceil((this.recordSum / (double)this.recNumPerPage));
    }
    
    public void revisePage()
    {
        // Clamps an index past the last page: index 5 with pageNum 3 becomes 3, with offset 20 at
        // 10 per page. With no records pageNum is 0, so the index becomes 0 and the offset keeps
        // its earlier value.
        if(curPageIndex > pageNum)
        {
            curPageIndex = pageNum;
            
            if(curPageIndex > 0)
            {
                offset = (curPageIndex - 1) * recNumPerPage;
            }
        }
    }
    
    public void createJsonPage()
    {
        // Sets the page size to 3 directly, bypassing the 10/20/40 check and leaving pageNum and
        // offset unchanged.
        recNumPerPage = THREE;
    }
    
    public List<?> getCurPageViewList()
    {
        return curPageViewList;
    }
    
    public void setCurPageViewList(List<?> curPageViewList)
    {
        this.curPageViewList = curPageViewList;
    }
    
    public SQMPage()
    {
        super();
    }
    
    public int getCurPageIndex()
    {
        return curPageIndex;
    }
    
    public int getRecNumPerPage()
    {
        return recNumPerPage;
    }
    
    public long getRecordSum()
    {
        return recordSum;
    }
    
    public int getOffset()
    {
        return offset;
    }
    
    public void setOffset(int offset)
    {
        this.offset = offset;
    }
    
    public int getPageNum()
    {
        return pageNum;
    }
    
    public void setPageNum(int pageNum)
    {
        this.pageNum = pageNum;
    }
    
    public String getSort()
    {
        return sort;
    }
    
    public void setSort(String sort)
    {
        this.sort = sort;
    }
    
    public String getOrder()
    {
        return order;
    }
    
    public void setOrder(String order)
    {
        this.order = order;
    }
    
    public Map<String, String> getQryParaMap()
    {
        return qryParaMap;
    }
    
    public void setQryParaMap(Map<String, String> qryParaMap)
    {
        this.qryParaMap = qryParaMap;
    }
    
    public Collection<String> getResIdList()
    {
        return resIdList;
    }
    
    public void setResIdList(Collection<String> resIdList)
    {
        this.resIdList = resIdList;
    }
}

package com.evromex.changeNotice;

/**
 * The orders a change notice search can be sorted in. Each names the HQL expression, on the
 * notice aliased "cn", that the search sorts by.
 */
public enum ChangeNoticeSortOrder
{
    EFFECTIVE_DATE("cn.effectiveDate"),
    LAST_UPDATED("cn.auditInfo.updateDate"),
    PRIORITY("cn.priority.id"),
    TITLE("cn.title"),
    SOURCE("cn.source.name");

    private final String searchString;

    private ChangeNoticeSortOrder(String searchString)
    {
        this.searchString = searchString;
    }

    /**
     * Returns the HQL expression to sort by, e.g. "cn.title".
     */
    public String searchString()
    {
        return searchString;
    }
}

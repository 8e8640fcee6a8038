/*
 * Entity pairing an item reason code with its explanatory text. Both are stored and returned
 * unchanged by plain accessors.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * A reason code for an item, with the text that explains it.
 */
public class ItemReasonCode extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The field shares the class's name, so its getter is getItemReasonCode.
     */
    private String itemReasonCode;
    private String itemText;

    public String getItemReasonCode()
    {
        return itemReasonCode;
    }

    public void setItemReasonCode(String itemReasonCode)
    {
        this.itemReasonCode = itemReasonCode;
    }

    public String getItemText()
    {
        return itemText;
    }

    public void setItemText(String itemText)
    {
        this.itemText = itemText;
    }
}

/*
 * Master data entity for a distribution channel with a code and a name. Both are plain strings,
 * stored as given with no checks.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * A distribution channel, found by its code or name.
 */
public class DistributionChannelMaster extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The code the channel is looked up by. Nothing here enforces uniqueness, non-null values or a
     * format.
     */
    private String distributionChannelCode;
    private String distributionChannelName;

    public String getDistributionChannelCode()
    {
        return distributionChannelCode;
    }

    public void setDistributionChannelCode(String distributionChannelCode)
    {
        this.distributionChannelCode = distributionChannelCode;
    }

    public String getDistributionChannelName()
    {
        return distributionChannelName;
    }

    public void setDistributionChannelName(String distributionChannelName)
    {
        this.distributionChannelName = distributionChannelName;
    }
}

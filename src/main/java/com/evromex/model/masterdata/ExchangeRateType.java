package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * The set of exchange rates a party role (carrier or caterer) works with.
 */
public class ExchangeRateType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private Long partyRoleId;

    public Long getPartyRoleId()
    {
        return partyRoleId;
    }

    public void setPartyRoleId(Long partyRoleId)
    {
        this.partyRoleId = partyRoleId;
    }
}

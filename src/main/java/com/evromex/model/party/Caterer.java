package com.evromex.model.party;

/**
 * The role of an organization that supplies catering to carriers at stations.
 */
public class Caterer extends PartyRole<Organization>
{
    private static final long serialVersionUID = 1L;

    private String catererCode;
    private String catererName;

    public Caterer()
    {
        super(PartyRoleType.CATERER);
    }

    /**
     * Builds a caterer holding only its id, code and name, as the master data lookups return it.
     */
    public Caterer(Long id, String catererCode, String catererName)
    {
        this();
        this.id = id;
        this.catererCode = catererCode;
        this.catererName = catererName;
    }

    public String getCatererCode()
    {
        return catererCode;
    }

    public void setCatererCode(String catererCode)
    {
        this.catererCode = catererCode;
    }

    public String getCatererName()
    {
        return catererName;
    }

    public void setCatererName(String catererName)
    {
        this.catererName = catererName;
    }
}

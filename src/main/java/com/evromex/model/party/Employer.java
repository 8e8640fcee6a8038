package com.evromex.model.party;

/**
 * The role of an organization that employs people. Its employments are the relationships in which
 * it is the parent.
 */
public class Employer extends PartyRole<Organization>
{
    private static final long serialVersionUID = 1L;

    public Employer()
    {
        super(PartyRoleType.EMPLOYER);
    }

    /**
     * Makes this employer the parent of the employment.
     */
    public void addEmployment(Employment employment)
    {
        addRelationshipAsParent(employment);
    }
}

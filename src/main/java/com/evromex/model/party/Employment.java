package com.evromex.model.party;

/**
 * The relationship between an employer (parent role) and an employee (child role).
 */
public class Employment extends PartyRelationship
{
    private static final long serialVersionUID = 1L;

    public Employment()
    {
        super(PartyRelationshipType.EMPLOYER_EMPLOYEE_RELATIONSHIP_TYPE);
    }

    public Employer getEmployer()
    {
        return (Employer)getParentRole();
    }

    public Employee getEmployee()
    {
        return (Employee)getChildRole();
    }
}

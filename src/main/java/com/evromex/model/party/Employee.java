package com.evromex.model.party;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The role of a person employed by an organization. Its employments are the relationships in
 * which it is the child.
 */
public class Employee extends PartyRole<Person>
{
    private static final long serialVersionUID = 1L;

    public Employee()
    {
        super(PartyRoleType.EMPLOYEE);
    }

    public Person getPerson()
    {
        return getParty();
    }

    public void setPerson(Person person)
    {
        setParty(person);
    }

    /**
     * Returns the employments of this employee, as a new list in the order of the child
     * relationships.
     */
    public Collection<Employment> getEmployments()
    {
        Collection<Employment> employments = new ArrayList<Employment>();
        if (getRelationshipsAsChild() != null)
        {
            for (PartyRelationship relationship : getRelationshipsAsChild())
            {
                if (relationship instanceof Employment)
                    employments.add((Employment)relationship);
            }
        }
        return employments;
    }

    /**
     * Makes this employee the child of the employment.
     */
    public void addEmployment(Employment employment)
    {
        addRelationshipAsChild(employment);
    }
}

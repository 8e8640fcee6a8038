/*
 * Adds a single address string to ContactMechanism; the type, active flag and party links are
 * inherited.
 */
package com.evromex.model.contact;

/**
 * An electronic address, such as an e-mail address.
 */
public class ElectronicAddress extends ContactMechanism
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept as given, with no format check.
     */
    private String electronicAddress;

    public String getElectronicAddress()
    {
        return electronicAddress;
    }

    public void setElectronicAddress(String electronicAddress)
    {
        this.electronicAddress = electronicAddress;
    }
}

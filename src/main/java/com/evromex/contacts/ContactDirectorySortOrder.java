package com.evromex.contacts;

/**
 * The orders a contact directory search can be sorted by. Each names the property path, under the
 * aliases of the location search (company, address, carrier, country, stations), that the search
 * sorts on; it is passed as sort1 or sort2 of ContactDirectorySearchParameters.
 */
public enum ContactDirectorySortOrder
{
    CARRIER_NAME("Carrier", "carrier.airlineName"),
    CITY("City", "address.city"),
    COMPANY_NAME("Company Name", "company.name"),
    COUNTRY("Country", "country.name"),
    STATION("Station", "stations.iataCode");

    private final String label;
    private final String searchString;

    private ContactDirectorySortOrder(String label, String searchString)
    {
        this.label = label;
        this.searchString = searchString;
    }

    /**
     * The text shown to the user for this order.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * The property path the search sorts on.
     */
    public String searchString()
    {
        return searchString;
    }
}

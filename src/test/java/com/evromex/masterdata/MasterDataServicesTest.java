/*
 * Exercises several master-data service beans end to end. Each test builds an entity, creates it,
 * changes one field, updates it, reads it back through find, checks the autosuggest output, then
 * deletes it and checks that find returns an empty list. Suggestions are compared through values,
 * so each expected string shows both the stored value and the shown text of an entry. Every call
 * uses the shared context AC, which has no party role; only the meal-type test builds a context
 * with a carrier's id. The steps within each test must keep their order, because the final find
 * relies on the delete just before it.
 */
package com.evromex.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.model.masterdata.FltType;
import com.evromex.ifx.model.masterdata.GeoBound;
import com.evromex.ifx.model.masterdata.Locale;
import com.evromex.ifx.model.masterdata.TimeZone;
import com.evromex.ifx.model.masterdata.Uom;
import com.evromex.ifx.service.masterdata.FltTypeServiceImpl;
import com.evromex.ifx.service.masterdata.GeoBoundServiceImpl;
import com.evromex.ifx.service.masterdata.LocaleServiceImpl;
import com.evromex.ifx.service.masterdata.MealTypeServiceImpl;
import com.evromex.ifx.service.masterdata.OrganizationServiceImpl;
import com.evromex.ifx.service.masterdata.TimeZoneServiceImpl;
import com.evromex.ifx.service.masterdata.UomServiceImpl;
import com.evromex.model.masterdata.MealType;
import com.evromex.model.party.Organization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The master-data services no facade exposes, taken from the one Spring context as a caller
 * in the same application takes them: create, find, update, delete and their lookups.
 */
public class MasterDataServicesTest extends MasterDataTestSupport
{
    /**
     * Built with a null party role id and shared by all tests; the meal-type test needs a context
     * carrying its carrier's id, so it calls ac(owner) instead.
     */
    private static final AppContext AC = ac(null);

    /**
     * Joins value and display with "|", e.g. value "M2X" and display "M2X" give "M2X|M2X". Input
     * order is kept, so comparing with a list also checks the order.
     */
    private static List<String> values(List<AutoSuggestData> suggestions)
    {
        List<String> values = new ArrayList<String>();
        for (AutoSuggestData s : suggestions)
            values.add(s.getValue() + "|" + s.getDisplay());
        return values;
    }

    @Test
    public void fltTypes() throws Exception
    {
        // The lowercase query "md2 fr" finds the uppercase updated name "MD2 FREIGHT", while both
        // value and display of the entry are the abbreviation.
        FltTypeServiceImpl service = bean("fltTypeServiceImpl");
        FltType f = new FltType();
        f.setAbbr("M2X");
        f.setInternalName("MD2 CARGO");
        service.createFltType(AC, f);
        f.setInternalName("MD2 FREIGHT");
        service.updateFltType(AC, f);
        // find takes the entity itself as its criteria; get(0) assumes the update left at least
        // one match.
        assertEquals("MD2 FREIGHT", service.findFltType(AC, f).get(0).getInternalName());
        assertEquals(Arrays.asList("M2X|M2X"), values(service.getSuggestions(AC, "md2 fr", params("fltType", ""))));
        service.deleteFltType(AC, f);
        // After deletion, find with the same entity gives an empty list, not null.
        assertEquals(Collections.emptyList(), service.findFltType(AC, f));
    }

    @Test
    public void geoBoundsAndTheirTimeZones() throws Exception
    {
        // The time zone below points at this geo bound's id, so the bound is created first and
        // deleted last.
        GeoBoundServiceImpl geo = bean("geoBoundServiceImpl");
        TimeZoneServiceImpl zones = bean("timeZoneServiceImpl");
        GeoBound g = new GeoBound();
        g.setCreatedByUserName("md2 maker");
        geo.createGeoBound(AC, g);
        g.setUpdatedByUserName("md2 editor");
        geo.updateGeoBound(AC, g);
        assertEquals("md2 editor", geo.findGeoBound(AC, g).get(0).getUpdatedByUserName());
        // The query is the generated id as text; the expected entry has the creator as value and
        // the updater as display. contains is used, so other entries in the result do not fail the
        // check.
        assertTrue(values(geo.getSuggestions(AC, g.getGeoBoundId().toString(), params("geoBound", "")))
                .contains("md2 maker|md2 editor"));

        TimeZone z = new TimeZone();
        // Relies on createGeoBound having filled in the bound's id.
        z.setGeoBoundId(g.getGeoBoundId());
        z.setJavaTimeZoneId("Md2/Zone");
        z.setJavaTimeZoneName("MD2 ZONE");
        zones.createTimeZone(AC, z);
        z.setJavaTimeZoneName("Md2 Zone Time");
        zones.updateTimeZone(AC, z);
        assertEquals("Md2 Zone Time", zones.findTimeZone(AC, z).get(0).getJavaTimeZoneName());
        assertEquals(Arrays.asList("Md2 Zone Time|Md2 Zone Time"), values(zones.getSuggestions(AC, "md2 zone", params("timeZone", ""))));
        // The zone is removed before the bound it points to.
        zones.deleteTimeZone(AC, z);
        assertEquals(Collections.emptyList(), zones.findTimeZone(AC, z));
        geo.deleteGeoBound(AC, g);
        assertEquals(Collections.emptyList(), geo.findGeoBound(AC, g));
    }

    @Test
    public void locales() throws Exception
    {
        LocaleServiceImpl service = bean("localeServiceImpl");
        Locale l = new Locale();
        l.setLangCode("M2L");
        service.createLocale(AC, l);
        // The ISO code is only set by the update; the suggestion for "m2l" then has the ISO code
        // as value and the language code as display, giving "Q2|M2L".
        l.setIsoCode2("Q2");
        service.updateLocale(AC, l);
        assertEquals("Q2", service.findLocale(AC, l).get(0).getIsoCode2());
        assertEquals(Arrays.asList("Q2|M2L"), values(service.getSuggestions(AC, "m2l", params("locale", ""))));
        service.deleteLocale(AC, l);
        assertEquals(Collections.emptyList(), service.findLocale(AC, l));
    }

    @Test
    public void organizations() throws Exception
    {
        OrganizationServiceImpl service = bean("organizationServiceImpl");
        Organization o = new Organization();
        o.setLegalName("Md2 Holding");
        service.createOrganization(AC, o);
        o.setLegalName("Md2 Holdings");
        service.updateOrganization(AC, o);
        assertEquals("Md2 Holdings", service.findOrganization(AC, o).get(0).getLegalName());
        assertEquals(Arrays.asList("Md2 Holdings|Md2 Holdings"), values(service.getSuggestions(AC, "md2 holdings", params())));
        service.deleteOrganization(AC, o);
        assertEquals(Collections.emptyList(), service.findOrganization(AC, o));
    }

    @Test
    public void unitsOfMeasure() throws Exception
    {
        UomServiceImpl service = bean("uomServiceImpl");
        Uom u = new Uom();
        u.setAbbr("M2U");
        u.setInternalDescr("MD2 CRATE");
        service.createUom(AC, u);
        u.setInternalDescr("MD2 CRATES");
        service.updateUom(AC, u);
        assertEquals("MD2 CRATES", service.findUom(AC, u).get(0).getInternalDescr());
        // Reads by numeric id, using the id that createUom filled in.
        assertEquals("M2U", service.getUom(AC, u.getUomId().longValue()).getAbbr());
        // Null params are accepted here; the display joins abbreviation and description as "M2U
        // -MD2 CRATES".
        assertEquals(Arrays.asList("M2U|M2U -MD2 CRATES"), values(service.getSuggestions(AC, "md2 crate", null)));
        service.deleteUom(AC, u);
        assertEquals(Collections.emptyList(), service.findUom(AC, u));
    }

    /** Meal types are listed whole, and suggested for a carrier; without one, a hint is shown. */
    @Test
    public void mealTypes() throws Exception
    {
        // The meal type is persisted with save rather than through the service, which is only used
        // to list and suggest.
        MealTypeServiceImpl service = bean("mealTypeServiceImpl");
        Long owner = carrier("M2MT").getId();
        MealType meal = new MealType();
        meal.setServiceTypeCode("M2VG");
        meal.setServiceTypeName("Md2 Vegetarian");
        meal.setServiceTypeDesc("Md2 veggie");
        meal.setPartyRoleId(owner);
        save(meal);
        assertTrue(ids(service.findMealTypes(AC)).contains(meal.getId()));
        // With the owning carrier's context, the value is the service type code and the display is
        // code, " - " and description.
        assertEquals(Arrays.asList("M2VG|M2VG - Md2 veggie"), values(service.getSuggestions(ac(owner), "md2 veg", params())));
        // With AC, which has no party role, and the carrier-based params, one hint entry comes
        // back. Its display ends in the enterCarrier text HTML-escaped ("<" becomes "&lt;") and
        // preceded by "&nbsp;".
        List<AutoSuggestData> hint = service.getSuggestions(AC, "md2", params("carrierBased", "carrierBased", "enterCarrier", "Pick <carrier>"));
        assertTrue(hint.size() == 1 && hint.get(0).getDisplay().endsWith("&nbsp;Pick &lt;carrier&gt;"));
    }
}

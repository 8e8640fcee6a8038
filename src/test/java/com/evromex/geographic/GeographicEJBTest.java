/*
 * Exercises the geography facade as a remote client does: a class-level setup saves one country
 * and two locales, most tests then save their own rows straight through Hibernate and check what
 * the facade returns for them. Results are narrowed to this class's own rows, by station code
 * prefix or by id, because other rows can share the database. The data helpers build unsaved
 * entities; the results helpers turn returned entities and DTOs into lists of ids or names, so
 * whole lists compare in order.
 */
package com.evromex.geographic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.geographic.dto.AddressTemplateComponentDTO;
import com.evromex.geographic.ejb.GeographicEJBService;
import com.evromex.ifx.IfxTestSupport;
import com.evromex.model.BaseEntity;
import com.evromex.model.Translation;
import com.evromex.model.contact.PostalAddressComponentType;
import com.evromex.model.contact.PostalAddressComponentTypeTranslation;
import com.evromex.model.contact.PostalAddressTemplate;
import com.evromex.model.contact.PostalAddressTemplateComponent;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.GeographicBoundaryAssociation;
import com.evromex.model.geo.GeographicBoundaryAssociationType;
import com.evromex.model.geo.GeographicBoundaryType;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The geography jobs, called through GeographicEJB over ejbd. Data of this class
 * uses country codes "G0"-"G3", station codes "GQ*", time zone names "Geo*", patterns "geo *" and id 5301.
 */
public class GeographicEJBTest extends IfxTestSupport
{
    /**
     * Looked up once in data() and shared by every test.
     */
    private static GeographicEJBService geo;
    /**
     * Country G0, the country of every station and the parent of every time zone association.
     */
    private static Country country;
    /**
     * Every component type gets a French translation in componentType, so this must be saved
     * before any addressCountry call.
     */
    private static LocaleWrapper french;
    /**
     * Has no translations at all, which lets a test see the fallback to type names.
     */
    private static LocaleWrapper german;

    /**
     * Runs once before the tests; station() and componentType() read the country and french fields
     * this sets.
     */
    @BeforeClass
    public static void data() throws Exception
    {
        geo = facade("GeographicEJB");
        country = country("G0");
        french = save(locale("fr"));
        german = save(locale("de"));
    }

    @Test
    public void countriesLocalesAndStations() throws Exception
    {
        // b is built and saved before a, so the a-then-b order expected below can only come from
        // sorting by code.
        Station b = station("GQA2", "Qabeta", "Beta town", null);
        Station a = station("GQA1", "Alpha", "Qatown", null);
        save(b, a);

        assertTrue(ids(geo.getCountries()).contains(country.getId()));
        assertTrue(ids(geo.getLocaleWrappers()).containsAll(ids(french, german)));
        assertTrue(ids(geo.getStations()).containsAll(ids(a, b)));
        // mine keeps only GQA codes, so the stations other rows add drop out.
        assertEquals(ids(a, b), ids(mine(geo.getStationCodes())));
        assertEquals("GQA1", mine(geo.getStationCodes()).get(0).getIataCode());
        // matched on the start of the code, the name or the town, ignoring case; ordered by code
        assertEquals(ids(b), ids(mine(geo.suggestStation("gqa2"))));
        // "qa" matches neither code (both start with "GQ") but matches b's name Qabeta and a's
        // town Qatown.
        assertEquals(ids(a, b), ids(mine(geo.suggestStation("qa"))));
    }

    @Test
    public void timeZones() throws Exception
    {
        // Id 5301 is set by hand on both the boundary type and the association type.
        GeographicBoundaryType tzType = new GeographicBoundaryType(5301L);
        GeographicBoundaryAssociationType countryTz = new GeographicBoundaryAssociationType();
        countryTz.setId(5301L);
        // The association type makes the country boundary type the parent and the new time zone
        // type the child.
        countryTz.setParentType(new GeographicBoundaryType(GeographicBoundaryType.COUNTRY_GEO_BOUND_TYPE));
        countryTz.setChildType(tzType);
        TimeZoneWrapper paris = timeZone("Geo Paris", "Europe/Paris", tzType);
        TimeZoneWrapper lisbon = timeZone("Geo Lisbon", "Europe/Lisbon", tzType);
        TimeZoneWrapper azores = timeZone("Geoazores", "Atlantic/Azores", tzType);
        Station station = station("GQB1", "Gamma", null, paris);
        // Saved in one transaction, listed so each entity comes after those it refers to.
        save(tzType, countryTz, paris, lisbon, azores, station,
                association(country, paris, countryTz), association(country, lisbon, countryTz),
                association(country, azores, countryTz));

        assertTrue(ids(geo.getTimezoneWrappers()).containsAll(ids(paris, lisbon, azores)));
        // ordered by name; the name form keeps those starting with it, ignoring case
        assertEquals(ids(lisbon, paris, azores), ids(geo.getTimezonesByCountry(country.getId())));
        // The trailing space in "geo " is what leaves Geoazores out.
        assertEquals(ids(lisbon, paris), ids(geo.getTimezonesByCountry(country.getId(), "geo ")));
        // Station Gamma has no town and points at the Paris zone.
        assertEquals("Europe/Paris", geo.getTimeZoneByStation(station.getId()).getJavaId());
    }

    @Test
    public void addressTemplateComponentsInALocale() throws Exception
    {
        Country c = addressCountry("G1");
        // Expected order is street (1,1), postcode (2,1), city (2,2), in French; the country line
        // (3,1) is absent although it has the translation "pays".
        assertEquals(names("rue", "code postal", "ville"),
                names(geo.getLocaleAddressTemplateComponents(c.getId(), french.getId())));
    }

    @Test
    public void withoutLocaleTheTypeNamesInLineOrderAndNoCountryLine() throws Exception
    {
        // Each of these tests builds its own country and template (G1, G2, G3), so none depends on
        // another's rows.
        Country c = addressCountry("G2");
        List<AddressTemplateComponentDTO> dtos = list(geo.getLocaleAddressTemplateComponents(c.getId(), null));
        assertEquals(names("street", "postcode", "city"), names(dtos));
        assertEquals(Integer.valueOf(2), dtos.get(2).getLineNo());
        assertEquals(Integer.valueOf(2), dtos.get(2).getLineSeqNo());
    }

    @Test
    public void aLocaleWithNoTranslationGivesTheTypeNames() throws Exception
    {
        Country c = addressCountry("G3");
        // German has no translation for any component type, so the English type names come back.
        assertEquals(names("street", "postcode", "city"),
                names(geo.getLocaleAddressTemplateComponents(c.getId(), german.getId())));
    }

    @Test
    public void dateFormats() throws Exception
    {
        // The facade returns the saved wrapper, whose id the lookups below use.
        DateFormatWrapper dotted = geo.saveDateFormatWrapper(dateFormat(DateFormatType.SHORT_DATE, "geo dd.MM.yyyy"));
        DateFormatWrapper slashed = geo.saveDateFormatWrapper(dateFormat(DateFormatType.SHORT_DATE, "geo dd/MM/yyyy"));
        DateFormatWrapper time = geo.saveDateFormatWrapper(dateFormat(DateFormatType.LONG_TIME, "geo HH:mm:ss"));

        assertEquals("geo dd/MM/yyyy", geo.getDateFormatWrapper(slashed.getId()).getPattern());
        assertEquals(DateFormatType.LONG_TIME, geo.getDateFormatWrapper(time.getId()).getType());
        List<Long> shortDates = ids(geo.getDateFormatWrappers(DateFormatType.SHORT_DATE));
        assertTrue(shortDates.containsAll(ids(dotted, slashed)));
        // Only SHORT_DATE wrappers come back; containsAll rather than equality because other rows
        // may have that type.
        assertTrue(!shortDates.contains(time.getId()));

        geo.deleteDateFormatWrapper(dotted.getId());
        // After deletion a lookup by id gives null rather than an exception.
        assertNull(geo.getDateFormatWrapper(dotted.getId()));
    }

    @Test
    public void unknownIds() throws Exception
    {
        // No saved row has this negative id: an unknown date format gives null, while an unknown
        // country makes the facade throw EJBException.
        assertNull(geo.getDateFormatWrapper(-5301L));
        try
        {
            geo.getLocaleAddressTemplateComponents(-5301L, null);
            fail("an unknown country has no template");
        }
        catch (EJBException expected)
        {
        }
    }

    // --- data

    private static Country country(String isoCode2)
    {
        Country c = new Country();
        c.setIsoCode2(isoCode2);
        c.setName("Geo country " + isoCode2);
        c.setType(new GeographicBoundaryType(GeographicBoundaryType.COUNTRY_GEO_BOUND_TYPE));
        // Saved at once and returned; unlike addressCountry it has no template.
        return save(c);
    }

    /**
     * A country whose template has street (1,1), city (2,2), postcode (2,1) and the country line
     * (3,1), saved in a shuffled order; street, postcode and city are translated into French.
     */
    private static Country addressCountry(String isoCode2)
    {
        PostalAddressTemplate template = new PostalAddressTemplate();
        PostalAddressComponentType street = componentType("street", "rue", null);
        PostalAddressComponentType city = componentType("city", "ville",
                new GeographicBoundaryType(GeographicBoundaryType.STATION_GEO_BOUND_TYPE));
        PostalAddressComponentType postcode = componentType("postcode", "code postal", null);
        PostalAddressComponentType countryLine = componentType("country", "pays",
                new GeographicBoundaryType(GeographicBoundaryType.COUNTRY_GEO_BOUND_TYPE));
        // The component types are saved before the template whose components refer to them.
        save(street, city, postcode, countryLine);
        // Added out of display order, so the order the facade returns must come from sorting by
        // line and sequence.
        component(template, countryLine, 3, 1);
        component(template, city, 2, 2);
        component(template, street, 1, 1);
        component(template, postcode, 2, 1);
        save(template);
        Country c = new Country();
        c.setIsoCode2(isoCode2);
        c.setName("Geo country " + isoCode2);
        c.setType(new GeographicBoundaryType(GeographicBoundaryType.COUNTRY_GEO_BOUND_TYPE));
        // The template is saved above, before this country refers to it.
        c.setPostalAddressTemplate(template);
        return save(c);
    }

    private static PostalAddressComponentType componentType(String name, String frenchName, GeographicBoundaryType boundaryType)
    {
        // Unsaved, with one French translation that points back at the type; the boundary type may
        // be null.
        PostalAddressComponentType type = new PostalAddressComponentType();
        type.setName(name);
        type.setGeographicBoundaryType(boundaryType);
        PostalAddressComponentTypeTranslation translation = new PostalAddressComponentTypeTranslation();
        translation.setPostalAddressComponentType(type);
        translation.setLocaleWrapper(french);
        translation.setName(frenchName);
        type.setTranslations(new ArrayList<Translation>());
        type.getTranslations().add(translation);
        return type;
    }

    private static void component(PostalAddressTemplate template, PostalAddressComponentType type, int line, int sequence)
    {
        // Links both ways, and needs the template's component collection to be non-null on a new
        // template.
        PostalAddressTemplateComponent component = new PostalAddressTemplateComponent();
        component.setPostalAddressTemplate(template);
        component.setPostalAddressComponentType(type);
        component.setDisplayLineNumber(line);
        component.setDisplayLineSequence(sequence);
        template.getPostalAddressTemplateComponents().add(component);
    }

    private static LocaleWrapper locale(String language)
    {
        LocaleWrapper locale = new LocaleWrapper();
        locale.setLanguageCode(language);
        // Both locales get country code G0.
        locale.setCountryCode("G0");
        return locale;
    }

    private static Station station(String code, String name, String town, TimeZoneWrapper timeZone)
    {
        // Unsaved; it takes the shared country, so it must run after data(), and town and timeZone
        // may be null.
        Station station = new Station();
        station.setIataCode(code);
        station.setName(name);
        station.setTown(town);
        station.setCountry(country);
        station.setTimeZone(timeZone);
        station.setType(new GeographicBoundaryType(GeographicBoundaryType.STATION_GEO_BOUND_TYPE));
        return station;
    }

    private static TimeZoneWrapper timeZone(String name, String javaId, GeographicBoundaryType type)
    {
        TimeZoneWrapper timeZone = new TimeZoneWrapper();
        timeZone.setName(name);
        timeZone.setJavaId(javaId);
        timeZone.setType(type);
        return timeZone;
    }

    private static GeographicBoundaryAssociation association(Country parent, TimeZoneWrapper child, GeographicBoundaryAssociationType type)
    {
        GeographicBoundaryAssociation association = new GeographicBoundaryAssociation();
        association.setParent(parent);
        association.setChild(child);
        association.setAssociationType(type);
        return association;
    }

    private static DateFormatWrapper dateFormat(DateFormatType type, String pattern)
    {
        DateFormatWrapper format = new DateFormatWrapper();
        format.setType(type);
        format.setPattern(pattern);
        return format;
    }

    // --- results

    private static List<Station> mine(Collection<Station> stations)
    {
        // Keeps the facade's order, skips null codes, and leaves out station GQB1 from the time
        // zone test whichever test runs first.
        List<Station> mine = new ArrayList<Station>();
        for (Station s : stations)
            if (s.getIataCode() != null && s.getIataCode().startsWith("GQA"))
                mine.add(s);
        return mine;
    }

    private static List<Long> ids(Collection<? extends BaseEntity> entities)
    {
        // Ids in the collection's iteration order, so comparing two lists also checks order.
        List<Long> ids = new ArrayList<Long>();
        for (BaseEntity e : entities)
            ids.add(e.getId());
        return ids;
    }

    private static List<Long> ids(BaseEntity... entities)
    {
        List<Long> ids = new ArrayList<Long>();
        for (BaseEntity e : entities)
            ids.add(e.getId());
        return ids;
    }

    private static <T> List<T> list(Collection<T> c)
    {
        // Copied into a list so entries can be read by position.
        return new ArrayList<T>(c);
    }

    private static List<String> names(String... names)
    {
        List<String> list = new ArrayList<String>();
        for (String n : names)
            list.add(n);
        return list;
    }

    private static List<String> names(Collection<AddressTemplateComponentDTO> dtos)
    {
        List<String> names = new ArrayList<String>();
        for (AddressTemplateComponentDTO dto : dtos)
            names.add(dto.getLocaleName());
        return names;
    }
}

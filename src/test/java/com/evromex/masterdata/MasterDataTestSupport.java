/*
 * Factories that build and persist the master-data fixtures the tests in this package use, plus
 * helpers that turn results into plain lists for assertions. Most factories fill the fields the
 * tests need and return what save returns, so callers can read generated ids; customer returns its
 * own object after saving it with its sales-area link. Some factories take others' saved results:
 * a carrier saves its organization first, a sales area takes a saved org, channel and division,
 * and a customer takes a saved carrier and area. ac builds the AppContext that every service call
 * takes.
 */
package com.evromex.masterdata;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.IfxTestSupport;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.masterdata.CustomerSalesArea;
import com.evromex.model.masterdata.CxpCustomerMaster;
import com.evromex.model.masterdata.DistributionChannelMaster;
import com.evromex.model.masterdata.DivisionMaster;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Organization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Master data put in the database for the master-data tests. Codes start with "M2" (or "Md2" in
 * names) so they are these tests' own.
 */
public abstract class MasterDataTestSupport extends IfxTestSupport
{
    /**
     * Instance code and user name are fixed; prtyRoleId may be null, which gives a context without
     * a party role.
     */
    protected static AppContext ac(Long prtyRoleId)
    {
        AppContext ac = new AppContext();
        ac.setInstanceCode("cxp");
        ac.setUserName("md2");
        ac.setPrtyRoleId(prtyRoleId);
        return ac;
    }

    protected static Carrier carrier(String code)
    {
        Organization org = new Organization();
        org.setLegalName("Md2 Airline " + code);
        Carrier carrier = new Carrier();
        carrier.setAirlineCode(code);
        carrier.setAirlineName("Md2 Air " + code);
        // The organization is saved first and its saved result becomes the carrier's party, so the
        // carrier refers to a persisted organization.
        carrier.setParty(save(org));
        return save(carrier);
    }

    protected static AircraftTypeMaster acType(String code)
    {
        AircraftTypeMaster type = new AircraftTypeMaster();
        type.setAircraftTypeCode(code);
        return save(type);
    }

    protected static DivisionMaster division(String code, String name)
    {
        DivisionMaster d = new DivisionMaster();
        d.setDivisionCode(code);
        d.setDivisionName(name);
        return save(d);
    }

    protected static DistributionChannelMaster channel(String code, String name)
    {
        DistributionChannelMaster c = new DistributionChannelMaster();
        c.setDistributionChannelCode(code);
        c.setDistributionChannelName(name);
        return save(c);
    }

    protected static SalesOrgMaster salesOrg(String code, String desc)
    {
        SalesOrgMaster o = new SalesOrgMaster();
        o.setSalesOrgCode(code);
        o.setSalesOrgDesc(desc);
        return save(o);
    }

    protected static UnitMaster unit(String code)
    {
        UnitMaster u = new UnitMaster();
        u.setUnitCode(code);
        return save(u);
    }

    /** A customer of the carrier (and country) in the sales area. */
    protected static CxpCustomerMaster customer(String code, String name, Carrier carrier, SalesArea area, Long ctry)
    {
        CxpCustomerMaster c = new CxpCustomerMaster();
        c.setCustomerCode(code);
        c.setName1(name);
        // The sort field is the name in upper case, e.g. "Md2 Cargo" becomes "MD2 CARGO"; name
        // must therefore not be null.
        c.setSortField(name.toUpperCase());
        c.setAddressLine1("1 Md2 Road");
        c.setAddressLine2("Dock 2");
        // Only the carrier's id is stored, so the carrier must already be saved.
        c.setCarrier(carrier.getId());
        c.setCtry(ctry);
        CustomerSalesArea csa = new CustomerSalesArea();
        csa.setCxpCustomerMaster(c);
        csa.setSalesArea(area);
        // The customer and its sales-area link go to save in one call, customer first; c itself is
        // returned rather than a result of save.
        save(c, csa);
        return c;
    }

    protected static SalesArea area(SalesOrgMaster org, DistributionChannelMaster channel, DivisionMaster division)
    {
        SalesArea area = new SalesArea();
        area.setSalesOrgMaster(org);
        area.setDistributionChannelMaster(channel);
        area.setDivisionMaster(division);
        return save(area);
    }

    /**
     * Keeps only the display text of each suggestion, in order.
     */
    protected static List<String> displays(List<AutoSuggestData> suggestions)
    {
        List<String> displays = new ArrayList<String>();
        for (AutoSuggestData s : suggestions)
            displays.add(s.getDisplay());
        return displays;
    }

    /** The ids of entities, through their getId(). */
    protected static List<Long> ids(Collection<?> entities) throws Exception
    {
        List<Long> ids = new ArrayList<Long>();
        for (Object e : entities)
        {
            // Looked up by reflection on each object's own class, so any entity with a public
            // getId returning Long works. Other types end in NoSuchMethodException or
            // ClassCastException, hence the throws clause.
            ids.add((Long)e.getClass().getMethod("getId").invoke(e));
        }
        return ids;
    }
}

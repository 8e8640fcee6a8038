/*
 * Holds one rule that maps a carrier and an aircraft type to a seat configuration, with optional
 * narrowing criteria kept in nullable fields. The class only stores and returns these values and
 * runs no matching logic. Whatever evaluates the rules must therefore apply the null and zero
 * conventions and the validity dates itself. Every field is read and written through plain
 * accessors.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;

import java.util.Date;

/**
 * Picks the seat configuration a carrier flies on an aircraft type, optionally narrowed to one
 * registration, a validity period, a range of flight durations, an international/domestic code
 * and departure and destination stations. A null station or code means the rule does not depend
 * on it; a lower duration bound of 0 matches any duration.
 */
public class CxpAircraftConfigRule extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private Carrier carrier;
    private AircraftTypeMaster aircraftType;
    private AircraftRegistration aircraftRegistration;
    /**
     * The result of the rule: the seat configuration chosen when the other criteria match.
     */
    private AircraftSeatCfg aircraftSeatCfg;
    /**
     * Validity window bounds. As java.util.Date values, they carry a time of day as well as a
     * date.
     */
    private Date validFromDate;
    private Date validToDate;
    /**
     * Duration bounds in minutes are boxed Shorts, so each one tops out at 32767 minutes and can
     * be null.
     */
    private Short flightDurationFromMins;
    private Short flightDurationToMins;
    /**
     * The international/domestic code is free text, and this class does not restrict which codes
     * are allowed.
     */
    private String intDomCode;
    /**
     * Either station may be null on its own. For example, a rule with only depStation set applies
     * to flights from that station to any destination.
     */
    private Station depStation;
    private Station dstStation;

    public Carrier getCarrier()
    {
        return carrier;
    }

    public void setCarrier(Carrier carrier)
    {
        this.carrier = carrier;
    }

    public AircraftTypeMaster getAircraftType()
    {
        return aircraftType;
    }

    public void setAircraftType(AircraftTypeMaster aircraftType)
    {
        this.aircraftType = aircraftType;
    }

    public AircraftRegistration getAircraftRegistration()
    {
        return aircraftRegistration;
    }

    public void setAircraftRegistration(AircraftRegistration aircraftRegistration)
    {
        this.aircraftRegistration = aircraftRegistration;
    }

    public AircraftSeatCfg getAircraftSeatCfg()
    {
        return aircraftSeatCfg;
    }

    public void setAircraftSeatCfg(AircraftSeatCfg aircraftSeatCfg)
    {
        this.aircraftSeatCfg = aircraftSeatCfg;
    }

    public Date getValidFromDate()
    {
        return validFromDate;
    }

    public void setValidFromDate(Date validFromDate)
    {
        this.validFromDate = validFromDate;
    }

    public Date getValidToDate()
    {
        return validToDate;
    }

    public void setValidToDate(Date validToDate)
    {
        this.validToDate = validToDate;
    }

    public Short getFlightDurationFromMins()
    {
        return flightDurationFromMins;
    }

    public void setFlightDurationFromMins(Short flightDurationFromMins)
    {
        this.flightDurationFromMins = flightDurationFromMins;
    }

    public Short getFlightDurationToMins()
    {
        return flightDurationToMins;
    }

    public void setFlightDurationToMins(Short flightDurationToMins)
    {
        this.flightDurationToMins = flightDurationToMins;
    }

    public String getIntDomCode()
    {
        return intDomCode;
    }

    public void setIntDomCode(String intDomCode)
    {
        this.intDomCode = intDomCode;
    }

    public Station getDepStation()
    {
        return depStation;
    }

    public void setDepStation(Station depStation)
    {
        this.depStation = depStation;
    }

    public Station getDstStation()
    {
        return dstStation;
    }

    public void setDstStation(Station dstStation)
    {
        this.dstStation = dstStation;
    }
}

/*
 * Entity that ties a class of service to a seat configuration. Both references are plain fields
 * with pass-through accessors, and nothing checks that either one is set.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * One line of a seat configuration: the class of service it covers.
 */
public class AircraftSeatCfgDetail extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private AircraftSeatCfg aircraftSeatCfg;
    /**
     * The class of service this line covers, held as a full entity reference rather than an id.
     */
    private ClassOfSvc classOfSvc;

    public AircraftSeatCfg getAircraftSeatCfg()
    {
        return aircraftSeatCfg;
    }

    public void setAircraftSeatCfg(AircraftSeatCfg aircraftSeatCfg)
    {
        this.aircraftSeatCfg = aircraftSeatCfg;
    }

    public ClassOfSvc getClassOfSvc()
    {
        return classOfSvc;
    }

    public void setClassOfSvc(ClassOfSvc classOfSvc)
    {
        this.classOfSvc = classOfSvc;
    }
}

package com.evromex.geographic;

import static org.junit.Assert.assertNotNull;

import com.evromex.geographic.ejb.GeographicEJBService;
import com.evromex.ifx.IfxTestSupport;

import org.junit.Test;

public class StartSmokeTest extends IfxTestSupport
{
    @Test
    public void countriesAnswerARemoteClient() throws Exception
    {
        GeographicEJBService geo = facade("GeographicEJB");
        assertNotNull(geo.getCountries());
    }
}

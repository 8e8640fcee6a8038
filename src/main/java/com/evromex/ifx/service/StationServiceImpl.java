/*
 * Gives station auto-suggestions from three fixed, index-aligned arrays of ids, codes and airport
 * labels, matching the typed key case-insensitively against the name part of each label.
 */
package com.evromex.ifx.service;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.AutoSuggest;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StationServiceImpl implements AutoSuggest {
    /**
     * Entry i of ids, codes and airports describes the same station, so all three arrays must keep
     * the same length and order.
     */
    private static final String[] ids = {"21023", "21024", "21025", "21026", "21027", "21028",
            "21029", "21030", "21031", "21032", "21033", "21034",
            "21035", "21036", "21037", "21038", "22436", "22437", "22438", "22440"};
    private static final String[] codes = {"IAD", "EWR", "SF1", "JFK", "BLR", "BOM", "CLT", "BXS",
            "BUF", "ORD", "LGA", "ATL", "LHR", "FRA", "CDG", "AMS", "SFA", "SFJ", "SFO", "SGD"};
    /**
     * Every label starts with a three-letter code and an opening parenthesis, which is why the
     * matcher skips the first four characters.
     */
    private static final String[] airports = {"IAD(Washington DC-Dulles)", "EWR(Newark Liberty)",
            "SF1(Franscico)", "JFK(John F. Kennedy Int.)", "BLR(Bengaluru Int.)",
            "BOM(Chhatrapati Shivaji Int.)", "CLT(Charlotte Douglas)",
            "BXS(Borrego Springs)", "BUF(Buffalo Niagara Int.)",
            "ORD(Chicago O\u0092Hare)", "LGA(LaGuardia)", "ATL(Hartsfield-Jackson Int.)",
            "LHR(London Heathrow)", "FRA(Frankfurt City)", "CDG(Paris Charles Int.)",
            "AMS(Amsterdam Airport)", "SFA(San Francisco Int.)", "SFJ(Kangerlussuaq Airport)", 
            "SFO(San Francisco Int.)", "SGD(Sonderborg Airport)"};

    @Override
    public List<AutoSuggestData> getSuggestions(AppContext appContext, String key,
            Map<String, String> params) {
        // The key must be non-null. Upper-casing both the key and each label makes the match
        // case-insensitive.
        String type = key.toUpperCase();

        List<AutoSuggestData> result = new LinkedList<AutoSuggestData>();
        // Match against the airport name that follows the "XXX(" prefix
        for (int i = 0; i < airports.length; i++) {
            // Only the label text after the "XXX(" prefix is matched, not the code. For example,
            // key "san" becomes "SAN" and matches "San Francisco Int.)", so it suggests both SFA
            // and SFO, in array order.
            if (airports[i].substring(4).toUpperCase().startsWith(type)) {
                result.add(new AutoSuggestData(ids[i], codes[i], airports[i]));
            }
        }
        return result;
    }

}

package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import c.c.c.a.c_2;

/**
 * Pairs a display label with a DateRange that may be null.
 */
public class TimingRange {

    @c_2("label")
    @c.c.c.a.a_2
    public String label;
    @c_2("value")
    @c.c.c.a.a_2
    public DateRange value;

}

package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import c.c.c.a.c_2;

/**
 * Pairs a display label with a LongRange that may be null.
 */
public class UnitRange {

    @c_2("label")
    @c.c.c.a.a_2
    public String label;
    @c_2("value")
    @c.c.c.a.a_2
    public LongRange value;

}

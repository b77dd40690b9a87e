package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import c.c.c.a.c_2;

/**
 * Either end may be null, meaning that side of the range is open.
 */
public class LongRange {

    @c_2("start")
    @c.c.c.a.a_2
    public Long start;
    @c_2("end")
    @c.c.c.a.a_2
    public Long end;

}

package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import c.c.c.a.c_2;

import java.util.Date;

/**
 * Both ends may be null; no ordering between start and end is enforced here.
 */
public class DateRange {

    @c_2("start")
    @c.c.c.a.a_2
    public Date start;
    @c_2("end")
    @c.c.c.a.a_2
    public Date end;

}

package sg.solsavo.mapp.api;

import c.c.c.C;
import c.c.c.D;
import c.c.c.E;
import c.c.c.w;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Sends dates as local-time text with seconds forced to zero and no zone offset, such as
 * 2020-05-01T14:37:00 for 14:37:52.
 */
public class DateSerializer implements E<Date> {

    @Override
    public w a(Date date, Type type, D context) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        return new C(formatter.format(calendar.getTime()));
    }
}

/*
 * Gson serializer that writes dates as local-time strings with no zone, with the seconds always
 * zeroed.
 */
package sg.solsavo.mapp.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        // The pattern prints no milliseconds, so, for example, 10:15:42.500 becomes "…T10:15:00".
        calendar.set(Calendar.SECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        return new JsonPrimitive(formatter.format(calendar.getTime()));
    }
}

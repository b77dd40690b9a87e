/*
 * Turns a JSON date into a Date: null, JSON null and blank text give null, numbers are epoch
 * milliseconds, and other text is tried against each pattern in turn, strictly and with the whole
 * string consumed. Text that matches none raises a JsonParseException.
 */
package sg.solsavo.mapp.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates DateSerializer writes (2020-05-01T14:37:00, local time), with or without
 * fractional seconds and zone offset, plain dates, and epoch milliseconds.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * Patterns without XXX carry no zone and are read in the device's default time zone.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Throws for a JSON object or array, which Gson does not treat as a primitive.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return new Date(primitive.getAsLong());
        }
        String text = primitive.getAsString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // Servers may send up to 7 fraction digits; milliseconds keep the first 3.
        text = text.replaceFirst("(\\.\\d{3})\\d+", "$1");
        // Before this loop, a fraction such as .1234567 has become .123, with the text after it
        // kept.
        for (String pattern : PATTERNS) {
            // A new formatter each time, since SimpleDateFormat keeps parse state and is not safe
            // to share across threads.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
            formatter.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = formatter.parse(text, position);
            // The index test rejects a partial match: the date-only pattern reads the first ten
            // characters of a full timestamp, leaving the index short of the length.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw new JsonParseException("Unparseable date: " + text);
    }
}

/*
 * Tests whether the whole input matches a pattern, compiling the pattern on every call. An invalid
 * pattern throws PatternSyntaxException.
 */
package sg.solsavo.mapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    public static boolean matches(String input, String pattern) {
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher m = compiledPattern.matcher(input);
        return m.matches();
    }
}

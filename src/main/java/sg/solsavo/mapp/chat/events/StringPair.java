/*
 * Two strings, passed as key and value and read back as first and second; there are no setters, so
 * they cannot be changed after construction.
 */
package sg.solsavo.mapp.chat.events;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String key, String value) {
        this.first = key;
        this.second = value;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}

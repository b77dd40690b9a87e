/*
 * Pairs a string key with a long timestamp. The no-arg constructor leaves the key null and the
 * timestamp 0.
 */
package sg.solsavo.mapp.chat.events;

public class TimedKey {

    private String key;
    private long timestamp;

    public TimedKey(){

    }

    public TimedKey(String key, long timestamp){
        this.key = key;
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

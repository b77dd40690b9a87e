/*
 * Wraps a single string that is set once in the constructor and only read afterwards.
 */
package sg.solsavo.mapp.chat.conversation;

public class TextValue {
    private String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

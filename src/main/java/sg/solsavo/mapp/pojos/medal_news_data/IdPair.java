/*
 * Holds two int ids and a string key joining them with an underscore, built once in the
 * constructor.
 */
package sg.solsavo.mapp.pojos.medal_news_data;

public class IdPair {
    private int firstId;
    private int secondId;
    public String pairKey;

    public IdPair(int firstId, int secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
        // For example, (3, 7) gives "3_7".
        pairKey = firstId + "_" + secondId;
    }

    public int getFirstId() {
        return firstId;
    }

    public int getSecondId() {
        return secondId;
    }
}

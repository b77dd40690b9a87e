/*
 * Marker interface that gives chat requests the RequestTag type and adds no members of its own.
 */
package sg.solsavo.mapp.chat;

import sg.solsavo.mapp.api.RequestTag;

public interface ChatApi extends RequestTag {
}

/*
 * Subscribed in TabChatPresenter.onStart to ChatMessage events. Each non-null message triggers
 * refreshAllChatLists, and null messages are ignored.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.chat.conversation.ChatMessage;

class TabChatEventListener implements Consumer<ChatMessage> {

	final TabChatPresenter owner;

	TabChatEventListener(TabChatPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void accept(ChatMessage chatMessage) throws Exception {
		if (chatMessage != null) {
			owner.refreshAllChatLists();
		}
	}
}

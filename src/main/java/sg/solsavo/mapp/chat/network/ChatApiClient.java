/*
 * Supplies the chat endpoints through one lazily created instance of the authenticated client. The
 * base URL comes from the mapp.url.chat system property, with a built-in default when that
 * property is absent.
 */
package sg.solsavo.mapp.chat.network;

import sg.solsavo.mapp.api.client.AuthenticatedApiClient;

public class ChatApiClient extends AuthenticatedApiClient<ChatEndpoints> {

    private static ChatApiClient instance;

    ChatApiClient() {
        super(ChatEndpoints.class);
    }

    public static ChatEndpoints getApi() {
        if (instance == null) {
            instance = new ChatApiClient();
        }

        return instance.getService();
    }

    @Override
    protected String getBaseUrl() {
        return System.getProperty("mapp.url.chat", "https://chat.service.example/api/V2/");
    }
}

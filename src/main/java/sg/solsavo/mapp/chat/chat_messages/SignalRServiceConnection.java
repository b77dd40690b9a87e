/*
 * Links the chat messages presenter to the bound SignalR service. On connection it stores the
 * service on the presenter, asks it to connect if disconnected, and sets the presenter's connected
 * flag. On disconnection it clears that flag.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import sg.solsavo.mapp.chat.SignalRService;

class SignalRServiceConnection implements ServiceConnection {
    final ChatMessagesPresenter fragment;

    SignalRServiceConnection(ChatMessagesPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // The cast works only for the service's own LocalBinder; any other binder type throws
        // ClassCastException.
        SignalRService.LocalBinder b = (SignalRService.LocalBinder) binder;
        fragment.signalRService = b.getService();
        // connectIfDisconnected is called on the service before connected is set to true.
        fragment.signalRService.connectIfDisconnected();
        fragment.connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        fragment.connected = false;
    }
}

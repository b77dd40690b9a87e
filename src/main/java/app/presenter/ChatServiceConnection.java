package app.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import sg.solsavo.mapp.chat.SignalRService;

/**
 * The main screen's binding to the chat service: keeps the service in the presenter and marks the
 * binding live, so that onStop unbinds it.
 */
class ChatServiceConnection implements ServiceConnection {
    final MainPresenter presenter;

    ChatServiceConnection(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // The binder is cast to the chat service's local binder, so the bound service must run in
        // this process.
        presenter.signalService = ((SignalRService.LocalBinder) binder).getService();
        // Set only after the service is stored, so a live binding always has a service.
        presenter.subscribed = true;
    }

    /**
     * The service went away without an unbind; there is nothing left to unbind or stop.
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
        presenter.subscribed = false;
        presenter.signalService = null;
    }
}

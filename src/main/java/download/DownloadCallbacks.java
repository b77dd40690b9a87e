/*
 * Adapts a download Config to ResultCallback, forwarding permission and completion events to
 * whichever listeners the config holds and skipping any that are null.
 */
package download;

import auth.callback.ResultCallback;

public class DownloadCallbacks implements ResultCallback {

    private Config config;

    public DownloadCallbacks(Config config){
        this.config = config;

    }

    public void runPermissionDenied() {
        if(config.onPermissionDeniedEventListener != null) {
            config.onPermissionDeniedEventListener.run();
        }
    }

    @Override
    public void onDownloadComplete(DownloadResult result) {
        // The listener is read from the shared config at call time, so nulling it there beforehand
        // stops delivery.
        if(config.downloadCompleteListener != null) {
            config.downloadCompleteListener.onDownloadComplete(result);
        }
    }

    public void runPermissionGranted() {
        if(config.onPermissionGrantedEventListener != null) {
            config.onPermissionGrantedEventListener.run();
        }
    }
}

package in.nortavan.bulbulapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.nortavan.bulbulapplication.utils.Utils;

/**
 * On a connectivity change with the network up, asks the open screens to load again through the
 * "REFRESH_SCREEN" broadcast.
 */
public class YourConnectionListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isNetworkAvailable(context)) {
            context.sendBroadcast(new Intent("REFRESH_SCREEN"));
        }
    }
}

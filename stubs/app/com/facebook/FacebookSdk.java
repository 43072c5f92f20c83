// Stand-in for the Facebook SDK, an analytics and sign-in service that is not rebuilt here: it
// connects to nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}

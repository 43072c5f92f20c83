/*
 * Static helpers for a short toast, a loading spinner, and a Yes or No question laid out from
 * dialog_exit.
 */
package in.nortavan.bulbulapplication.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.interfaces.OnEventListener;

public class MyDialog {

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static ProgressDialog showProgress(Context context) {
        // The caller keeps the returned dialog and must dismiss it, because nothing here closes
        // it.
        return ProgressDialog.show(context, null, "Loading...");
    }

    /**
     * Asks the message with Yes and No. Yes reports R.id.yesLL to the listener; both close the
     * dialog.
     */
    public static void ExitDialog(Context context, final OnEventListener onEventListener, String message) {
        final Dialog dialog = new Dialog(context);
        // Android needs window features requested before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        ((TextView) dialog.findViewById(R.id.messageTV)).setText(message);
        dialog.findViewById(R.id.yesLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means a listener that finishes the activity leaves no dialog
                // showing.
                dialog.dismiss();
                onEventListener.onEventListener(R.id.yesLL);
            }
        });
        // No only closes the dialog and the listener hears nothing, just as when the dialog is
        // cancelled.
        dialog.findViewById(R.id.noLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Keeps at most one PayResultDialog in a static field, creating and showing it on demand and
 * letting callers cancel it or drop the reference.
 */
package com.braredor.photo.photorestoration.dialog;

import android.content.Context;

public class PayDiaLogUtil {
    private static PayResultDialog loadingDialog;

    public static void show(Context context, PayResultDialog.PayListener payListener) {
        // A dialog already showing is kept and the new listener is ignored; a hidden one is
        // replaced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (context == null) {
            return;
        }
        loadingDialog = new PayResultDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        // setPayListener also calls show(), so this is the step that puts the dialog on screen.
        loadingDialog.setPayListener(payListener);
    }

    public static void cancel() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    public static void Destory() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }
}

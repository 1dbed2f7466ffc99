package com.ads.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

/**
 * The dialog shown on leaving the app: rate it on the store, or leave.
 */
public class Rate {

    /**
     * Shows the dialog on context. Rate opens this package's store page; exit finishes activity.
     * type is the dialog's style; this library has the one style, shown for every type.
     */
    public static void Show(Context context, int type, Activity activity) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.btn_rate).setOnClickListener(view -> {
            dialog.dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        });
        dialog.findViewById(R.id.btn_exit).setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }
}

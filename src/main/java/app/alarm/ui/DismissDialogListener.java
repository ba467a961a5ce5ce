package app.alarm.ui;

import android.view.View;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ChargerRemovalAlert;

/**
 * The OK button of the charger alarm's "connect the charger" dialog. It holds no state, so one
 * shared instance serves every dialog ChargerRemovalAlert builds.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog is static and replaced on every build, so the one showing is dismissed.
        if (ChargerRemovalAlert.dialog != null) {
            ChargerRemovalAlert.dialog.dismiss();
        }
    }
}

package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;

/** The daily sign-in reward dialog; its caller sets the content (activity_signin_dialog) and the handlers. */
public class SignInDialog extends Dialog {
    public SignInDialog(Activity activity) {
        super(activity);
    }
}

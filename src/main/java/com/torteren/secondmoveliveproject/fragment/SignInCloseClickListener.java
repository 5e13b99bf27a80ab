/*
 * Closes the sign-in reward dialog when its close icon is tapped. It keeps a reference to the
 * fragment but acts only on the dialog.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;

import com.torteren.secondmoveliveproject.dialog.SignInDialog;

final class SignInCloseClickListener implements View.OnClickListener {
    final MineFourFragmentCSSJ1 fragment;
    final SignInDialog dialog;

    SignInCloseClickListener(MineFourFragmentCSSJ1 fragment, SignInDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

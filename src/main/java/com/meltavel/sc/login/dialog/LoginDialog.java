package com.meltavel.sc.login.dialog;

import android.content.Context;

import com.meltavel.sc.componentservice.dialog.HomeDialog;

/**
 * The login screens' bottom choice list (the tenant to sign in to): the app's HomeDialog, with
 * its listener under the login name.
 */
public class LoginDialog extends HomeDialog {

    public interface LoginDialogOnClickListener extends HomeDialogOnClickListener {
    }

    public LoginDialog(Context context) {
        super(context);
    }
}

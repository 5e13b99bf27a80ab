package com.torteren.secondmoveliveproject.dialog;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.databinding.DialogInfoHintBinding;

/** A centred hint with one confirm button; the caller sets the text and the button's action. */
public class InfoHintDialog {
    public final DialogInfoHintBinding binding;
    public final AlertDialog dialog;

    public InfoHintDialog(AppCompatActivity activity) {
        binding = DialogInfoHintBinding.inflate(activity.getLayoutInflater());
        dialog = DialogUtils.createAlertDialog(activity, binding.getRoot(), 40, true);
    }
}

package com.briverex.ticker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A message dialog: a coloured header with an icon, a content view, then one button per
 * addButton call and an optional negative button.
 */
public class BaseMessageDialog extends AppCompatDialog {
    private final ImageView header;
    private final LinearLayout content;
    private final LinearLayout buttons;
    private int headerColor;
    private int headerIcon;
    private Dialog parentDialog;

    public BaseMessageDialog(Context context) {
        super(context);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        header = new ImageView(context);
        content = new LinearLayout(context);
        buttons = new LinearLayout(context);
        page.addView(header);
        page.addView(content);
        page.addView(buttons);
        setContentView(page);
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(int color) {
        headerColor = color;
        header.setBackgroundColor(color);
    }

    public int getHeaderIcon() {
        return headerIcon;
    }

    public void setHeaderIcon(int icon) {
        headerIcon = icon;
        header.setImageResource(icon);
    }

    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setMessageView(View view) {
        setContent(view);
    }

    public void addButton(int text, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }

    public BaseMessageDialog setNegativeButton(String text, Runnable onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> onClick.run());
        buttons.addView(button);
        return this;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /** The dialog this one was opened over; it closes with this one. */
    public BaseMessageDialog setParentDialog(Dialog dialog) {
        parentDialog = dialog;
        return this;
    }

    public void showDialog() {
        show();
    }

    public void close() {
        dismiss();
        if (parentDialog != null) parentDialog.dismiss();
    }
}

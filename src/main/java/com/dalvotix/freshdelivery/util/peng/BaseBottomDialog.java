/*
 * Shows a full-width dialog docked at the bottom of the screen, built from the
 * dialog_address_select layout with a title, a close button, an add-address button and a vertical
 * list. onCreate inflates the layout, styles the window, binds the four public view fields and
 * sets up the list, then calls initViews. The fields are null until onCreate has run, which a
 * Dialog does on its first show() or create().
 */
package com.dalvotix.freshdelivery.util.peng;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;

public abstract class BaseBottomDialog extends Dialog {

    public TextView title;
    public QMUIAlphaImageButton close;
    public QMUIAlphaButton addAdress;
    public RecyclerView recyclerView;

    public BaseBottomDialog(@NonNull Context context) {
        // Uses the MyDialog theme; the second constructor lets a caller choose a different theme.
        super(context, R.style.MyDialog);
    }

    public BaseBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_address_select);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Bottom gravity plus a MATCH_PARENT width makes the dialog span the full width along the
        // bottom edge. The changed attributes are written back with setAttributes so the window
        // applies them.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.upListStyle);

        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        addAdress = findViewById(R.id.add_address);
        recyclerView = findViewById(R.id.recycleview);

        // The close button only dismisses the dialog and passes no result to anyone.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every subclass starts with the add-address button hidden; a subclass that needs it must
        // make it visible in initViews.
        addAdress.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initViews();
    }

    /**
     * Runs at the very end of onCreate, so every view field is already bound; implementations set
     * the title text and the recyclerView adapter here.
     */
    public abstract void initViews();
}

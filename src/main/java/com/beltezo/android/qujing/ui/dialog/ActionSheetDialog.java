/*
 * A bottom sheet dialog built from a caller-given layout whose root must be a LinearLayout. The
 * constructor inflates the layout and fills an optional title view. onCreate installs the content,
 * styles the window to span the full width at the bottom, and gives every direct child of the root
 * the same click listener with its child index as tag. dismiss drops the view, inflater and
 * listener references.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class ActionSheetDialog extends Dialog {

    private LinearLayout contentView;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private int layout;

    public ActionSheetDialog(Context context, int layout, String title, View.OnClickListener listener) {
        super(context);
        // Window features must be requested before any content is added, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
        this.layout = layout;
        // Inflated without a parent; the cast fails if the layout's root is not a LinearLayout.
        contentView = (LinearLayout) inflater.inflate(layout, null);
        // the title view is optional in the inflated layout, so it is looked up by name
        int id = getContext().getResources().getIdentifier(
                "action_dialog_title", "id", getContext().getPackageName());
        // getIdentifier returns 0 when no such id exists, so layouts without a title view are
        // skipped.
        if (id > 0) {
            TextView tv = contentView.findViewById(id);
            if (tv != null) {
                tv.setText(title);
            }
        }
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        init();
        setOnClickListener(listener);
    }

    /**
     * The tag lets one listener tell rows apart: the third child gets tag 2. Every direct child is
     * included, whatever its kind.
     */
    private void setOnClickListener(View.OnClickListener listener) {
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = contentView.getChildAt(i);
            v.setTag(i);
            v.setOnClickListener(listener);
        }
    }

    /**
     * Full width with wrapped height, anchored at the bottom centre of the screen.
     */
    private void init() {
        final Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.action_sheet_bg);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void dismiss() {
        // After this, contentView is null, so getSheet may only be called before dismissing.
        contentView = null;
        inflater = null;
        listener = null;
        super.dismiss();
    }

    public View getSheet(int id) {
        return contentView.findViewById(id);
    }
}

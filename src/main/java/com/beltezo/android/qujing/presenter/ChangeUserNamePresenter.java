/*
 * Edits a user name inside an Activity: initName fills the field from the "name" extra of the
 * incoming Intent, and onSaveClick returns the edited name under the same key with RESULT_OK and
 * closes the Activity. No request is sent.
 */
package com.beltezo.android.qujing.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.ui.iview.IChangeNameView;
import com.beltezo.android.qujing.ui.views.PBToast;

public class ChangeUserNamePresenter extends BasePresenter<IChangeNameView> {

    public void initName(Intent intent, EditText editText) {
        // A null Intent leaves the field unchanged.
        if (intent != null) {
            String username = intent.getStringExtra("name");
            editText.setText(username);
        }
    }

    public boolean varifyName(EditText editText) {
        String name = editText.getText().toString();
        // Only a zero-length name is rejected with a toast; a name made of spaces passes.
        if (TextUtils.isEmpty(name)) {
            PBToast.showShortToast(editText.getContext(), getString(R.string.please_edit_name));
            return false;
        }
        return true;
    }

    public void onSaveClick(Activity activity, EditText editText) {
        if (varifyName(editText)) {
            String name = editText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("name", name);
            // The result is set before finish so the calling Activity receives it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }


    @Override
    public void cancel() {

    }
}

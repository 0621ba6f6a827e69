/*
 * Drives LoginActivity under Robolectric. One test clicks through the login screen and checks the
 * card visibility, field text and password masking after each click. The other checks that a
 * ButterKnife unbinder nulls the bound view fields and refuses a second unbind.
 */
package com.talvator.smart.view.activity.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.talvator.smart.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The binding drops a click that follows another within the same frame. */
    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click queued on the main looper, so that the next click in the same test
        // is not taken as part of the same frame.
        ShadowLooper.idleMainLooper();
    }

    /** The account card, clearing the account, showing the password, switching cards. */
    @Test
    public void logInScreenSwitchesAndClears() {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // and can take clicks.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View account = activity.findViewById(R.id.cv_login);
        View code = activity.findViewById(R.id.cv_code_login);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.GONE, code.getVisibility());

        EditText etAccount = activity.findViewById(R.id.et_account);
        // The number is only sample input; after the remove icon the field must be empty, whatever
        // it held.
        etAccount.setText("13800000000");
        click(activity, R.id.iv_remove);
        assertEquals("", etAccount.getText().toString());

        EditText etPassword = activity.findViewById(R.id.et_password);
        assertTrue(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye icon toggles the masking. One click shows the password and a second masks it
        // again, so the closing assert expects the masking method back.
        click(activity, R.id.iv_visual);
        assertTrue(!(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod));
        click(activity, R.id.iv_visual);
        assertTrue(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The mode switch swaps which card is visible; the asserts below check both cards, not
        // just the one that is shown.
        click(activity, R.id.tv_login_mode);
        assertEquals(View.GONE, account.getVisibility());
        assertEquals(View.VISIBLE, code.getVisibility());
        EditText etPhone = activity.findViewById(R.id.et_phone);
        etPhone.setText("13900000000");
        click(activity, R.id.iv_remove2);
        assertEquals("", etPhone.getText().toString());
        click(activity, R.id.tv_account_login);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.GONE, code.getVisibility());
    }

    @Test
    public void unbindClearsTheFieldsOnce() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Makes a new binding on the already created activity; unbinding it sets the fields that
        // this binding filled to null.
        Unbinder unbinder = ButterKnife.bind(activity);
        unbinder.unbind();
        // These three fields stand as samples of all the bound fields.
        assertNull(activity.etAccount);
        assertNull(activity.cvCodeLogin);
        assertNull(activity.v1);
        // A second unbind on the same unbinder throws IllegalStateException because its bindings
        // are already cleared; fail ends the test if the call returns normally.
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}

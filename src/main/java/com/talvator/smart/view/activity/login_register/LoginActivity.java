/*
 * Shows the login screen with two cards, account-and-password and phone-code, and swaps between
 * them on click. onListener is the single click handler and branches on the clicked view's id.
 * Only one card is visible after each switch, the clear buttons empty the account or phone field,
 * and the eye icon toggles whether the password is masked. The lifecycle hooks other than initView
 * are empty, so no login request is sent from the code shown.
 */
package com.talvator.smart.view.activity.login_register;

import android.support.v7.widget.CardView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;

/**
 * 登录：账号密码登录与验证码登录。The views are bound by LoginActivity_ViewBinding.
 */
public class LoginActivity extends BaseToolBarActivity {
    EditText etAccount;
    EditText etPassword;
    Button btnLogin;
    TextView tvLoginMode;
    ImageView ivLoginWeChat;
    ImageView ivFacebook;
    TextView tvForgetPassword;
    TextView tvRegister;
    ImageView ivLogo;
    ImageView ivRemove;
    ImageView ivVisual;
    TextView tvCountryName;
    EditText etPhone;
    EditText etCode;
    Button btnCode;
    Button btnCodeLogin;
    CardView cvLogin;
    CardView cvCodeLogin;
    TextView tvAccountLogin;
    ImageView ivRemove2;
    RelativeLayout rlArea;
    View v1;
    LinearLayout llOtherLogin;
    RelativeLayout rlAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.login));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Receives the clicked view. Any id not matched below falls through the switch and does
     * nothing.
     */
    public void onListener(View view) {
        switch (view.getId()) {
            //验证码登录
            case R.id.tv_login_mode:
                // Hiding one card and showing the other keeps exactly one login form on screen.
                cvLogin.setVisibility(View.GONE);
                cvCodeLogin.setVisibility(View.VISIBLE);
                break;
            //账号密码登录
            case R.id.tv_account_login:
                cvCodeLogin.setVisibility(View.GONE);
                cvLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_remove:
                // Clears only the account field; the password is left as typed.
                etAccount.setText("");
                break;
            case R.id.iv_remove2:
                etPhone.setText("");
                break;
            //显示或隐藏密码
            case R.id.iv_visual:
                // The current transformation decides the direction. A masked password becomes
                // plain text with the open-eye icon, and anything else becomes masked with the
                // closed-eye icon.
                if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivVisual.setImageResource(R.mipmap.icon_eye_open);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivVisual.setImageResource(R.mipmap.icon_eye_close);
                }
                // Swapping the transformation method resets the cursor, so it is put back after
                // the last character and typing continues at the end.
                etPassword.setSelection(etPassword.getText().length());
                break;
        }
    }
}

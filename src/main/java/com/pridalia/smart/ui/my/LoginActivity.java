/*
 * Handles sign-in and account setup against ApiService through ServerCall, finding its views by id
 * because getBinding wraps a plain inflated layout. The send-code button mails a code to the typed
 * email. Register and reset both send email, password and code built by registerRequest, and each
 * only shows a toast when it succeeds. Login alone stores the returned user and closes the screen.
 * Login, register and reset all require an email and a password first.
 */
package com.pridalia.smart.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.net.bean.account.LoginRequest;
import com.pridalia.smart.net.bean.account.RegisterRequest;
import com.pridalia.smart.utils.RetrofitUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;

/**
 * The login screen FragmentMy opens when no user is stored (layout activity_login, no binding
 * class): log in with email and password, or register / set a new password with the code that
 * sendMailCode mails to the email. A logged-in user is stored and the screen closes.
 */
public class LoginActivity extends BaseActivity<ViewBinding> {
    /** sendMailCode's type; the one code field serves registering and resetting alike. */
    private static final int MAIL_CODE_TYPE = 1;

    /**
     * Looked up in initView and read each time a button is tapped.
     */
    private EditText etEmail;
    private EditText etPassword;
    private EditText etCode;

    @Override
    protected ViewBinding getBinding() {
        // ViewBinding has a single method, getRoot, so a lambda returning the inflated root is
        // enough; initView uses findViewById instead of generated fields.
        View root = getLayoutInflater().inflate(R.layout.activity_login, null);
        return () -> root;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_login);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.btn_register).setOnClickListener(v -> register());
        findViewById(R.id.btn_reset_password).setOnClickListener(v -> resetPassword());
    }

    @Override
    protected void initData() {
    }

    private void sendCode() {
        String email = etEmail.getText().toString().trim();
        // Only emptiness is checked before the request; the email's format is not.
        if (email.isEmpty()) {
            showToast(getString(R.string.tip_empty_email));
            return;
        }
        ServerCall.run(this, RetrofitUtil.getApiService().sendMailCode(email, MAIL_CODE_TYPE),
                response -> showToast(getString(R.string.code_sent, email)));
    }

    private void login() {
        if (!hasEmailAndPassword()) return;
        LoginRequest request = new LoginRequest();
        request.setEmail(etEmail.getText().toString().trim());
        // Unlike the email, the password is not trimmed, so leading and trailing spaces count.
        request.setPassword(etPassword.getText().toString());
        ServerCall.run(this, RetrofitUtil.getApiService().login(request), response -> {
            // The user comes from the response's data and is stored before the screen closes.
            SharePreferencesUtil.getInstance().saveUser(response.getData());
            finish();
        });
    }

    private void register() {
        if (!hasEmailAndPassword()) return;
        // A successful registration only shows a toast; the user stays here and must then log in.
        ServerCall.run(this, RetrofitUtil.getApiService().registerEmail(registerRequest()),
                response -> showToast(getString(R.string.register_success)));
    }

    private void resetPassword() {
        if (!hasEmailAndPassword()) return;
        ServerCall.run(this, RetrofitUtil.getApiService().forgetPsw(registerRequest()),
                response -> showToast(getString(R.string.reset_password_success)));
    }

    /**
     * The code is trimmed but not checked, so an empty code is still sent.
     */
    private RegisterRequest registerRequest() {
        RegisterRequest request = new RegisterRequest();
        request.setEmail(etEmail.getText().toString().trim());
        request.setPassword(etPassword.getText().toString());
        request.setCode(etCode.getText().toString().trim());
        return request;
    }

    /**
     * Checks only email and password; the code field is left to the server.
     */
    private boolean hasEmailAndPassword() {
        if (etEmail.getText().toString().trim().isEmpty() || etPassword.getText().toString().isEmpty()) {
            showToast(getString(R.string.tip_empty_email_password));
            return false;
        }
        return true;
    }
}

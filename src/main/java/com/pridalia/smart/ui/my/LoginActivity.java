package com.pridalia.smart.ui.my;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen FragmentMy opens when no user is stored. The first commit has no layout for
 * it.
 */
public class LoginActivity extends AppCompatActivity {
}

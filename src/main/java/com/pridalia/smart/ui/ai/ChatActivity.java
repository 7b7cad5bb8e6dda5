package com.pridalia.smart.ui.ai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AI chat screen. The app names it only by class (CallListenerService compares it with the
 * top activity); it has no layout.
 */
public class ChatActivity extends AppCompatActivity {
}

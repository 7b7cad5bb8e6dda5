package com.pridalia.smart.ui.ai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AI chat screen. The first commit names it only by class (CallListenerService compares it
 * with the top activity) and has no layout for it.
 */
public class ChatActivity extends AppCompatActivity {
}

/*
 * Exit screen with a single button whose listener is given this activity, so the button's action
 * runs against this screen.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Activity_Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnExitHome).setOnClickListener(new ExitToSlashClickListener(this));
    }
}

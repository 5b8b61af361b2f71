/*
 * Activity that only calls through to onCreate, with no layout or intent handling.
 */
package com.telrerel.yxg.view.activities.scheme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SchemeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

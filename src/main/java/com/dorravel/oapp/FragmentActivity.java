/*
 * Inflates activity_fragment and wires its sdjindonw view so that a tap starts ActivityFragment
 * and then finishes this activity, taking it off the back stack.
 */
package com.dorravel.oapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen and launcher activity. Its one button opens ActivityFragment.
 */
public class FragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        findViewById(R.id.sdjindonw).setOnClickListener(view -> {
            startActivity(new Intent(FragmentActivity.this, ActivityFragment.class));
            finish();
        });
    }
}

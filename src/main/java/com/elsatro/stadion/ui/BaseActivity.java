package com.elsatro.stadion.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elsatro.stadion.StadionApplication;

/**
 * Fills the activity's @Inject fields from the application's injector before the subclass runs.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((StadionApplication) getApplication()).getInjector().injectMembers(this);
        super.onCreate(savedInstanceState);
    }
}

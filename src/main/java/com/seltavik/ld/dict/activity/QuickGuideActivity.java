/*
 * Forwards straight to AnimalFactsListActivity with pagename set to toc, then finishes so this
 * screen does not stay in the back stack.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;

public class QuickGuideActivity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(QuickGuideActivity.this, AnimalFactsListActivity.class);
        intent.putExtra("pagename", "toc");
        startActivity(intent);
        finish();
    }


}

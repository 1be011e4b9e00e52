/*
 * Immediately opens PuzzleImageListActivity with the page name "toc", then finishes itself so that
 * it leaves no screen behind.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;

public class CallFeatureActivity extends NavigationDrawerActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this,PuzzleImageListActivity.class);
		intent.putExtra("pagename", "toc");
		startActivity(intent);
		this.finish();
	}
}

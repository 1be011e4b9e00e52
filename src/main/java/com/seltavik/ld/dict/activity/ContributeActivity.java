/*
 * Lets a user submit a new dictionary word or an edit to an existing one. The "fromPage" extra
 * picks the mode: edit mode fills in the title and description and remembers them, and the search
 * or terms pages fill in only the title. Submit requires a title and, in edit mode, a change.
 * startSubmission then posts at once for a logged-in user, or asks whether to log in or submit
 * anonymously. A successful login comes back through onActivityResult. submitContribution builds
 * key=value pairs, starts ContributePostTask and finishes. Leaving with unsaved text asks for
 * confirmation first.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.binding.ContributeBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.ContributePostTask;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class ContributeActivity extends NavigationDrawerActivity {

	private ContributeBinding binding;
	private boolean isEditing = false;
	/**
	 * wordTitle and wordDescription hold the trimmed texts read on submit. The original values are
	 * kept for the change checks on submit and on back press.
	 */
	private String wordTitle, wordDescription, fromPage, originalWordName, originalWordDesc;
	private String userToken=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// A launch state of 0 restarts the app and finishes before the layout is set, so binding
		// stays null on that path.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}

		binding= DataBindingUtil.setContentView(this, R.layout.activity_contribute);

		setupNavigation(this.getString(R.string.contribute), null, null, true);

		retryFlag = false;
		visibleFlag=false;
		binding.wordDescriptionEdit.setPadding(10, 10, 10, 10);
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
		
		// The extra layout starts hidden, but submitContribution still reads its fields and skips
		// the empty ones.
		binding.extraLayout.setVisibility(View.GONE);		

		fromPage = getIntent().getStringExtra("fromPage");
		System.out.println("fromPage :- "+fromPage);
		// Defaulting a null extra to an empty string lets the equalsIgnoreCase checks below run
		// without a null receiver.
		if(fromPage==null){
			fromPage="";
		}
		// Only this branch sets isEditing, which changes both the submit check and the back-press
		// check.
		if(fromPage.equalsIgnoreCase(getString(R.string.from_detail_edit_contribution))){
			isEditing = true;
			originalWordName = getIntent().getStringExtra("wordName");
			originalWordDesc = getIntent().getStringExtra("WordDesc");
			System.out.println("descFromDetail : - "+originalWordDesc);
			binding.wordTitleEdit.setText(originalWordName);
			binding.wordDescriptionEdit.setText(originalWordDesc);
		}

		// Coming from the search or terms page fills in only the title, and isEditing stays false.
		if(fromPage.equalsIgnoreCase("Search Page") || fromPage.equalsIgnoreCase("Terms Page")){
			originalWordName = getIntent().getStringExtra("wordName");
			binding.wordTitleEdit.setText(originalWordName);
		}
		binding.wordTitleEdit.requestFocus();

		binding.submitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				wordTitle = binding.wordTitleEdit.getText().toString().trim();
				wordDescription = binding.wordDescriptionEdit.getText().toString().trim();
				System.out.println("word des and name :- " + wordTitle + " , " + wordDescription);
				// Only the title is required, so an empty description is accepted.
				if (wordTitle.length() > 0) {
					if(isEditing){
						// The comparison ignores case, so changing only the letter case counts as
						// no edit: an original "Cat" submitted as "cat" shows the toast.
						if(wordTitle.equalsIgnoreCase(originalWordName) && wordDescription.equalsIgnoreCase(originalWordDesc)){
							Toast toast = Toast.makeText(ContributeActivity.this, "You didn't edit anything." , Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						else{
							startSubmission();
						}
					}
					else{
						startSubmission();
					}
				} else {
					AppHelper.showToast(ContributeActivity.this, getString(R.string.kContentMandatory), Toast.LENGTH_SHORT);
				}
			}
		});

		// SHOW_FORCED opens the keyboard on arrival. onPause hides it again.
		InputMethodManager inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanager != null) {
            inputmanager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void startSubmission() {
		if(AppHelper.getLoggedInUser()!=null){
			submitContribution(); // contribution by login user
		}
		else {
			final AlertDialog.Builder contributeDialog = new AlertDialog.Builder(this);
			contributeDialog.setMessage(R.string.contribute_login_msg).setTitle(R.string.contribute_using);
			contributeDialog.setPositiveButton(R.string.login, new AlertDialog.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The login flow only starts when the network check passes. The dialog is
					// dismissed either way, so a failed check just closes it.
					boolean isconnect = AppHelper.isNetworkAvailable(ContributeActivity.this, true, null);
					if (isconnect) {
						signInWithFirebase(null, true);
					}
					dialog.dismiss();
				}
			});
			contributeDialog.setNegativeButton(R.string.contribute_anonymous_text, new AlertDialog.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					submitContribution();  // contribution by anonymous user
					dialog.dismiss();
				}
			});
			contributeDialog.show();
		}
	}

	private void submitContribution() {
		try {
			AppHelper.getInstance(this).logEvent("Word Contributed");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list always starts with title and about, then adds each optional field only if it is
		// non-empty after trimming. With only origin "Latin" filled in, it holds title=...,
		// about=..., origin=Latin.
		ArrayList<String> extraArr = new ArrayList<String>();
		extraArr.add("title="+wordTitle);
		extraArr.add("about="+wordDescription);
		if(binding.phoneticsEdit.getText().toString().trim().length()>0){
			extraArr.add("phonetics=" + binding.phoneticsEdit.getText().toString().trim());
		}
		if(binding.formEdit.getText().toString().trim().length()>0){
			extraArr.add("form=" + binding.formEdit.getText().toString().trim());
		}
		if(binding.originEdit.getText().toString().trim().length()>0){
			extraArr.add("origin=" + binding.originEdit.getText().toString().trim());
		}
		if(binding.eraEdit.getText().toString().trim().length()>0){
			extraArr.add("era=" + binding.eraEdit.getText().toString().trim());
		}
		if(binding.synonymsEdit.getText().toString().trim().length()>0){
			extraArr.add("synonym=" + binding.synonymsEdit.getText().toString().trim());
		}
		if(binding.antonymsEdit.getText().toString().trim().length()>0){
			extraArr.add("antonym=" + binding.antonymsEdit.getText().toString().trim());
		}
		if(binding.usageEdit.getText().toString().trim().length()>0){
			extraArr.add("usage=" + binding.usageEdit.getText().toString().trim());
		}
		if(binding.rhymingEdit.getText().toString().trim().length()>0){
			extraArr.add("rhyming=" + binding.rhymingEdit.getText().toString().trim());
		}
		if(binding.rootEdit.getText().toString().trim().length()>0){
			extraArr.add("root=" + binding.rootEdit.getText().toString().trim());
		}

		userToken = AppPrefs.getUserToken(this);
		// The task gets the application context, because this activity finishes right after
		// starting it.
		ContributePostTask contributePostTask = new ContributePostTask(getApplicationContext(),wordTitle,extraArr,"","","dict",this.getString(R.string.app_name), userToken,"");
		contributePostTask.execute(new Void[0]);

		AppHelper.showToast(this, getString(R.string.kContentPleaseWait), Toast.LENGTH_LONG);
		// The activity finishes without waiting for the post to complete. The toast is the user's
		// only feedback.
		this.finish();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2145 with RESULT_OK is taken as a completed login, and the pending
		// contribution is then submitted. Any other result leaves the form open.
		if (requestCode == 2145) {
			System.out.println("Firebase login callback on contribute page");
			if (resultCode == Activity.RESULT_OK) {
				try {
					submitContribution();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Hides the keyboard that onCreate forced open, using the title field's window token.
	 */
	protected void onPause() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.binding.wordTitleEdit.getWindowToken(), 0);
		super.onPause();
	}

	protected void onStart() {
		super.onStart();
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			// wordTitle is still null here until submit has been pressed, so the first tracked
			// value can be null.
			AppHelper.getInstance(this).trackScreen("Contribute page", wordTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onStop() {
		try {
			AppHelper.getInstance(this).endScreen("Contribute page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	public void onBackPressed() {
		if(isEditing) {
			// In edit mode a confirmation is shown if the title or description differs from its
			// original, ignoring case. Unlike on submit, the text is not trimmed here.
			if ((binding.wordTitleEdit!=null && !binding.wordTitleEdit.getText().toString().equalsIgnoreCase(originalWordName)) ||
					(binding.wordDescriptionEdit!=null && !binding.wordDescriptionEdit.getText().toString().equalsIgnoreCase(originalWordDesc))) {
				confirmDiscardAndExit();
			} else {
				super.onBackPressed();
			}
		}
		else {
			// In create mode any text in the title or description, even spaces, triggers the
			// confirmation.
			if (binding.wordTitleEdit.getText().toString().length() > 0 || binding.wordDescriptionEdit.getText().toString().length() > 0) {
				confirmDiscardAndExit();
			} else {
				super.onBackPressed();
			}
		}
	}

	private void confirmDiscardAndExit() {
		new AlertDialog.Builder(this).setCancelable(true).setMessage(R.string.contribute_loose_quit_msg).setPositiveButton(R.string.yes, new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Calling super.onBackPressed directly skips this class's override, so the
				// unsaved-text check does not run again and the activity closes.
				ContributeActivity.super.onBackPressed();
			}
		}).setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
}

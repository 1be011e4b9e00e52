/*
 * Shows a title-less, animated contact options screen. Cancel closes it. Email composes a send
 * intent only when the network check passes, and each social button opens a fixed profile link
 * through AppHelper.openUrl. onStart and onStop report the activity's lifecycle to AppHelper using
 * the application context.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.binding.ContactUsOptionsBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class ContactUsOptionsActivity extends Activity {
	private ContactUsOptionsBinding binding;

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this has to come
		// before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A null background drawable removes the window's default background, so only the layout's
		// own background is drawn.
		getWindow().setBackgroundDrawable(null);
		// Sets this screen's own entry and exit animations in place of the default transition.
		overridePendingTransition(R.anim.dialog_open_scale, R.anim.disappear);
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us_options);

		binding.cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		binding.emailButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The email intent is only built when this returns true. The second and third
				// arguments pass the no-network message string.
				boolean sendMail = AppHelper.isNetworkAvailable(ContactUsOptionsActivity.this.getApplicationContext(), true,
						ContactUsOptionsActivity.this.getApplicationContext().getString(R.string.kContentNoNetwork));
				if (sendMail) {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
					emailIntent.putExtra(Intent.EXTRA_SUBJECT,
							ContactUsOptionsActivity.this.getString(R.string.subject_prefix_android_text) + " " + ContactUsOptionsActivity.this.getString(R.string.app_name));
					// The "message/rfc822" MIME type limits the chooser to apps that handle email
					// messages.
					emailIntent.setType("message/rfc822");
					// createChooser always shows the app picker, titled "Send Email", instead of
					// opening a default app.
					ContactUsOptionsActivity.this.startActivity(Intent.createChooser(emailIntent, "Send Email"));
				}
			}
		});
		binding.facebookButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each social button opens a fixed profile link through AppHelper.openUrl.
				AppHelper.openUrl(ContactUsOptionsActivity.this, "https://www.facebook.com/sampleaccount/");
			}
		});
		binding.twitterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppHelper.openUrl(ContactUsOptionsActivity.this, "https://twitter.com/sampleaccount");
			}
		});
		binding.instagramButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppHelper.openUrl(ContactUsOptionsActivity.this, "https://www.instagram.com/sampleaccount/?hl=en");
			}
		});
		binding.tumblrButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppHelper.openUrl(ContactUsOptionsActivity.this, "https://sampleaccount.tumblr.com/");
			}
		});

	}

	public void finish() {
		super.finish();
	}

	protected void onStart() {
		super.onStart();

		// Here super.onStart runs before the AppHelper call, while onStop calls super last. A
		// failure inside AppHelper is only printed.
		try {
			AppHelper.getInstance(this).onActivityStart(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onStop() {
		try {
			AppHelper.getInstance(this).onActivityStop(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}

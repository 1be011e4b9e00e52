/*
 * Dialog-styled screen that renames one category. The category id arrives as the "catId" extra.
 * The save handler trims the typed name and refuses it with an alert when it is empty or already
 * used by any category, ignoring case. Otherwise it writes the new name through QuizResultStore
 * and finishes. The soft keyboard is forced open at the end of onCreate and hidden again in
 * onPause, keyed to the name field's window token.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.DialogEditBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.seltavik.ld.dict.util.QuizResultStore;
import com.seltavik.ld.dict.archit.model.Category;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class EditDialogActivity extends Activity {

    private DialogEditBinding binding;
    /**
     * Starts at -1, but onCreate overwrites it from the intent, with 0 when the extra is absent.
     */
    int categoryId = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppHelper.init();
        // When launchState is 0, the app is restarted and this screen closes before its layout is
        // set.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_edit);
        binding.categoryNameInput.requestFocus();

        categoryId = getIntent().getIntExtra("catId", 0);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // Because of trimming, a name made only of spaces counts as empty and takes the
                // else branch.
                String name = binding.categoryNameInput.getText().toString().trim();
                if (name.length() > 0) {
                    ArrayList<Category> categories = DataRepository.getInstance().getCategories();

                    boolean isExist = false;
                    // Case-insensitive scan over every stored category, the one being edited
                    // included. For example, "Birds" matches an existing "birds".
                    for (int i = 0; i < categories.size(); i++) {
                        if (name.equalsIgnoreCase(categories.get(i).getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    // A clash shows an alert and returns, which leaves the screen open and saves
                    // nothing.
                    if (isExist) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditDialogActivity.this);
                        TextView textView = new TextView(EditDialogActivity.this);
                        textView.setText(R.string.kHeadInstruction);
                        textView.setBackgroundColor(EditDialogActivity.this.getResources().getColor(R.color.headerColor));
                        textView.setPadding(10, 10, 10, 10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(20.0f);
                        builder.setCustomTitle(textView);
                        builder.setMessage(R.string.cat_exists);
                        builder.setPositiveButton("Ok", null);
                        // The dialog must be showing before findViewById can reach its button and
                        // message views. The button's transformation method is then cleared so
                        // "Ok" keeps its own casing instead of being capitalised.
                        AlertDialog existsDialog = builder.show();
                        ((Button) existsDialog.findViewById(android.R.id.button1)).setTransformationMethod(null);
                        TextView messageView = existsDialog.findViewById(android.R.id.message);
                        messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        existsDialog.show();
                        return;
                    }

                    // Saving happens only after both checks pass, and the screen then closes.
                    QuizResultStore.getInstance().updateCategoryName(EditDialogActivity.this.categoryId, name);
                    EditDialogActivity.this.finish();
                    return;

                } else {
                    // Clears leftover whitespace so the field is truly empty while the alert is
                    // up.
                    binding.categoryNameInput.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditDialogActivity.this);
                    TextView textView = new TextView(EditDialogActivity.this);
                    textView.setText(R.string.kHeadInstruction);
                    textView.setBackgroundColor(EditDialogActivity.this.getResources().getColor(R.color.headerColor));
                    textView.setPadding(10, 10, 10, 10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(20.0f);
                    builder.setCustomTitle(textView);
                    builder.setMessage(R.string.kContentEditCat);
                    builder.setPositiveButton("Ok", null);
                    // Built the same way as the clash alert, but showing the kContentEditCat
                    // message.
                    AlertDialog emptyDialog = builder.show();
                    ((Button) emptyDialog.findViewById(android.R.id.button1)).setTransformationMethod(null);
                    TextView messageView = emptyDialog.findViewById(android.R.id.message);
                    messageView.setGravity(Gravity.CENTER);
                    emptyDialog.show();
                }

            }
        });

        // Forces the keyboard open so the name field, which already has focus, can be typed into
        // at once.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    protected void onPause() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that was forced open in onCreate, using the name field's window
        // token, before the screen loses the foreground.
        imm.hideSoftInputFromWindow(binding.categoryNameInput.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Analytics start and stop are wrapped so a failure only prints a stack trace, and super
        // is still called.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

}

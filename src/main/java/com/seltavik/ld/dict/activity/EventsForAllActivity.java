/*
 * Browses lists of events one month at a time. onCreate sets month to the current calendar month,
 * shows its name, loads that month's events into eventsList and sets the arrow states. Each arrow
 * click then moves month by one and repeats the label, load and arrow steps in that order.
 * updateArrows disables the previous arrow at month 1 and the next arrow at month 12, and that
 * keeps month within 1 to 12 for the month-name lookup. Both arrows pulse continually from the
 * start.
 */
package com.seltavik.ld.dict.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.adapter.EventsAdapter;
import com.seltavik.ld.dict.binding.EventsBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class EventsForAllActivity extends NavigationDrawerActivity {
    private EventsBinding binding;
    private ArrayList<String> events;
    private ActionBar actionBar;
    /**
     * day and year come from the intent extras and default to 0. month runs from 1 to 12, not
     * Calendar's 0 to 11.
     */
    private int day;
    private int month;
    private int year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_events_common);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation("Events", null, null, true);
        isActive = false;
        this.day = getIntent().getIntExtra("day", 0);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. The month
        // always starts at the current one; only day and year come from the intent.
        this.month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.year = getIntent().getIntExtra("year", 0);
        // getMonths() is 0-based, hence month - 1, and the names follow the default locale. When
        // opened in March, Calendar.MONTH is 2, month becomes 3 and the label reads
        // getMonths()[2].
        this.binding.monthText.setText(new DateFormatSymbols().getMonths()[this.month - 1]);
        // The arrow state is set after the first load, so a start in January or December already
        // has the matching arrow disabled.
        loadEvents();
        updateArrows();
        pulseView(this.binding.nextArrow);
        pulseView(this.binding.previousArrow);
        this.binding.previousArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateArrows() disables this arrow at month 1, which keeps month from dropping below 1
                // here.
                if (EventsForAllActivity.this.month > 0) {
                    EventsForAllActivity.this.month--;
                    EventsForAllActivity.this.binding.monthText.setText(new DateFormatSymbols().getMonths()[EventsForAllActivity.this.month - 1]);
                    EventsForAllActivity.this.loadEvents();
                    // Refreshing the arrows after every step is what disables this one on reaching
                    // month 1. For example, two clicks from March reach January and dim it.
                    EventsForAllActivity.this.updateArrows();
                }
            }
        });
        this.binding.nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateArrows() disables this arrow at month 12, which keeps month from passing 12 here.
                if (EventsForAllActivity.this.month <= 12) {
                    EventsForAllActivity.this.month++;
                    EventsForAllActivity.this.binding.monthText.setText(new DateFormatSymbols().getMonths()[EventsForAllActivity.this.month - 1]);
                    EventsForAllActivity.this.loadEvents();
                    // One click from November reaches 12, and this call then dims and disables the
                    // next arrow.
                    EventsForAllActivity.this.updateArrows();
                }
            }
        });
    }

    /**
     * Pulses the view forever, as the repeat count is INFINITE. Both axes share the 1900 ms
     * duration so they stay in step; X shrinks to 80% and Y to 90%.
     */
    private void pulseView(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.8f, 1.0f);
        scaleX.setDuration(1900L);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.start();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.9f, 1.0f);
        scaleY.setDuration(1900L);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.start();
    }

    // Dims and disables the month arrows at the first and last month of the year.
    private void updateArrows() {
        // Each arrow is disabled and given its dimmed image in the same branch, so its look and
        // its click state always change together.
        if (this.month == 1) {
            this.binding.previousArrow.setEnabled(false);
            this.binding.previousArrow.setImageResource(R.drawable.arrow_left_dimm);
        } else {
            this.binding.previousArrow.setEnabled(true);
            this.binding.previousArrow.setImageResource(R.drawable.arrow_left);
        }
        if (this.month == 12) {
            this.binding.nextArrow.setEnabled(false);
            this.binding.nextArrow.setImageResource(R.drawable.arrow_right_dimm);
            return;
        }
        this.binding.nextArrow.setEnabled(true);
        this.binding.nextArrow.setImageResource(R.drawable.arrow_right);
    }

    private void loadEvents() {
        // The month passed here is in the 1 to 12 range, and the adapter receives the same month
        // along with the list.
        this.events = DataRepository.getInstance().getEventsForMonth(this.month);
        // An empty month shows a toast and clears the list.
        if (this.events.size() <= 0) {
            AppHelper.showToast(this, getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT);
            // A null adapter removes the previous month's rows, so they are not left showing under
            // the new label.
            this.binding.eventsList.setAdapter(null);
            return;
        }
        this.actionBar = getSupportActionBar();
        EventsAdapter eventsAdapter = new EventsAdapter(this, this.events, this.month);
        this.binding.eventsList.setAdapter(eventsAdapter);
    }

    @Override
    protected void onStart() {
        // Analytics errors are printed rather than thrown, so super.onStart always runs. The page
        // name pairs with endScreen in onStop.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Historical Events Detail Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Historical Events Detail Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}

/*
 * Keeps two parallel lists, the titles and the activity classes they open, filled in the same
 * order so that one list position picks both. init must run before any tap: it stores the
 * Activity, rebuilds both lists from scratch and gives the titles to the adapter. The adapter also
 * holds this object so its rows can call onCalculatorClicked. A tap starts the chosen activity
 * with its title in the "title" extra, disables the list through the callback and enables it again
 * on the main thread after a delay.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.activity.BernoulliTheoremCalActivity;
import com.seltavik.ld.dict.activity.CableSizeCal;
import com.seltavik.ld.dict.activity.DifferentialPressureCalActivity;
import com.seltavik.ld.dict.activity.FrequencyWavelengthCalActivity;
import com.seltavik.ld.dict.activity.HorsePowerWattCal;
import com.seltavik.ld.dict.activity.HorsepowerCalActivity;
import com.seltavik.ld.dict.activity.MillingSpeedCalActivity;
import com.seltavik.ld.dict.activity.OhmLawCalActivity;
import com.seltavik.ld.dict.activity.PowerFactorCal;
import com.seltavik.ld.dict.activity.ResistanceColorCodeCalActivity;
import com.seltavik.ld.dict.activity.SimpleCalculationCalculators;
import com.seltavik.ld.dict.activity.TorquePowerCalActivity;
import com.seltavik.ld.dict.activity.VelocityOfSoundCalActivity;
import com.seltavik.ld.dict.activity.VolCurPowActivity;
import com.seltavik.ld.dict.activity.YoungModulusCalActivity;
import com.seltavik.ld.dict.archit.adapter.CalculatorsAdapter;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorsListCallback;

import java.util.ArrayList;

/**
 * The list of calculators; a tap opens that calculator with its title. The list is disabled for a
 * second after a tap so a double tap opens only one screen.
 */
public class CalculatorsListViewModel extends AndroidViewModel {
    private final CalculatorsListCallback callback;
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Class<?>> screens = new ArrayList<>();
    private final CalculatorsAdapter adapter;
    private Activity activity;

    public CalculatorsListViewModel(Application application, CalculatorsListCallback callback) {
        super(application);
        this.callback = callback;
        // The adapter is created once per view model and gets its titles only when init runs.
        adapter = new CalculatorsAdapter(R.layout.calc_list_item, this);
    }

    public void init(Activity activity, Intent intent) {
        this.activity = activity;
        // Clearing first stops a repeated init from doubling the entries or letting titles and
        // screens fall out of step.
        titles.clear();
        screens.clear();
        add("Bernoulli Theorem Calculator", BernoulliTheoremCalActivity.class);
        add("Cable Size Calculator", CableSizeCal.class);
        add("Differential Pressure Calculator", DifferentialPressureCalActivity.class);
        add("Frequency Wavelength Calculator", FrequencyWavelengthCalActivity.class);
        add("Horsepower and Watt Calculator", HorsePowerWattCal.class);
        add("HorsePower Calculator", HorsepowerCalActivity.class);
        add("Milling Speed Calculator", MillingSpeedCalActivity.class);
        add("Ohm's Law Calculator", OhmLawCalActivity.class);
        // This title alone comes from string resources, which needs the Activity stored just
        // above.
        add(activity.getString(R.string.power_factor_calculator), PowerFactorCal.class);
        add("Resistor Color Code Calculator", ResistanceColorCodeCalActivity.class);
        // Both series/parallel entries open the same activity class and differ only in the title
        // extra. A title containing "Resistor" is what CalculatorDetailViewModel.initialize reads
        // as resistor mode.
        add("Series/Parallel Resistor Calculator", SimpleCalculationCalculators.class);
        add("Series/Parallel Capacitor Calculator", SimpleCalculationCalculators.class);
        add("Torque Power Calculator", TorquePowerCalActivity.class);
        add("Velocity of Sound Calculator", VelocityOfSoundCalActivity.class);
        add("Voltage Current Resistance Power Calculator", VolCurPowActivity.class);
        add("Young's Modulus Calculator", YoungModulusCalActivity.class);
        adapter.setItems(titles);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appending to both lists in one place keeps their indices aligned.
     */
    private void add(String title, Class<?> screen) {
        titles.add(title);
        screens.add(screen);
    }

    public CalculatorsAdapter getAdapter() {
        return adapter;
    }

    public void onCalculatorClicked(int position) {
        // A position outside the lists, such as -1, is ignored, and the list is not disabled.
        if (position < 0 || position >= screens.size()) {
            return;
        }
        // The list is disabled before the activity starts, so a second quick tap is not handled.
        callback.setListEnabled(false);
        Intent intent = new Intent(activity, screens.get(position));
        // The key "title" matches the one CalculatorDetailViewModel reads with getStringExtra.
        intent.putExtra("title", titles.get(position));
        activity.startActivity(intent);
        // The re-enable runs 1000 ms later on the main looper, whether or not the user has come
        // back. Until then the posted Runnable keeps a reference to the callback.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.setListEnabled(true);
            }
        }, 1000);
    }
}

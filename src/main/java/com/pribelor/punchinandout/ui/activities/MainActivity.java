/*
 * Shows one day's punch and lunch times, elapsed durations and two action buttons, taking every
 * string, colour and state from a TimeLogicPresenter built on this activity. A button tap goes to
 * the presenter first, and the views are then read back from it, so the presenter's state must
 * change before any refresh. resetViews redraws title, labels, button states and times on each
 * resume and after a menu reset. A Handler-driven runnable rewrites the elapsed times every second
 * while the activity is resumed.
 */
package com.pribelor.punchinandout.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribelor.punchinandout.R;
import com.pribelor.punchinandout.model.ActionButtonState;
import com.pribelor.punchinandout.presenters.ITimeLogicPresenter;
import com.pribelor.punchinandout.presenters.TimeLogicPresenter;
import com.pribelor.punchinandout.utils.ButtonDrawableSelector;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.buttonPunch) Button buttonPunch;
    @BindView(R.id.buttonLunch) Button buttonLunch;
    @BindView(R.id.textPunchInTime) TextView textPunchInTime;
    @BindView(R.id.textPunchOutTime) TextView textPunchOutTime;
    @BindView(R.id.textLunchInTime) TextView textLunchInTime;
    @BindView(R.id.textLunchOutTime) TextView textLunchOutTime;
    @BindView(R.id.textPunchElapsedTime) TextView textPunchElapsedTime;
    @BindView(R.id.textLunchElapsedTime) TextView textLunchElapsedTime;
    @BindView(R.id.textPunchEstimated) View punchEstimated;
    @BindView(R.id.textLunchEstimated) View lunchEstimated;
    @BindView(R.id.textVersion) TextView textVersion;

    private ITimeLogicPresenter presenter;
    /**
     * Built without a looper argument, so it posts to the thread that creates the activity, which
     * is the thread that updates the views.
     */
    private Handler handler = new Handler();
    private Runnable elapsedRunnable = new Runnable() {
        @Override
        public void run() {
            updateElapsedTime();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TimeLogicPresenter(this);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the bound ids can be found in the inflated layout;
        // the view fields stay null until then.
        ButterKnife.bind(this);

        textVersion.setText(getString(R.string.version, "1.1"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume also restarts the elapsed-time chain that onPause stopped.
        resetViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the one-second elapsed-time chain; onResume starts it again.
        handler.removeCallbacks(elapsedRunnable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemHandled = false;
        switch (item.getItemId()) {
            case R.id.menu_reset:
                // Clears the stored day first, then redraws every view from the presenter's new
                // state.
                presenter.reset();
                resetViews();
                itemHandled = true;
                break;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                itemHandled = true;
                break;
        }
        return itemHandled || super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.buttonPunch)
    void punched() {
        presenter.punched();
        updateAllButtonStates();
        // Only this button's label is refreshed, while the states and colours of both buttons are
        // redrawn.
        buttonPunch.setText(presenter.punchButtonText());

        // Elapsed times are left to the running one-second chain.
        updateTimes();
    }

    @OnClick(R.id.buttonLunch)
    void lunched() {
        presenter.lunched();
        updateAllButtonStates();
        buttonLunch.setText(presenter.lunchButtonText());

        updateTimes();
    }

    private void resetViews() {
        updateTitle();
        updateButtonLabels();
        updateAllButtonStates();
        updateAllTimes();
    }

    private void updateTitle() {
        setTitle(presenter.title());
    }

    private void updateButtonLabels() {
        buttonPunch.setText(presenter.punchButtonText());
        buttonLunch.setText(presenter.lunchButtonText());
    }

    /**
     * Enabled unless the state is DISABLED; the background comes from the colour resource alone,
     * so states other than DISABLED differ only through the colour the presenter passes.
     */
    private void updateButtonState(View button, @ColorRes int colorId, ActionButtonState state) {
        button.setEnabled(state != ActionButtonState.DISABLED);
        button.setBackground(ButtonDrawableSelector.getDrawableForColor(
                ContextCompat.getColor(this, colorId)
        ));
    }

    private void updateAllTimes() {
        updateTimes();
        updateElapsedTime();
    }

    private void updateAllButtonStates() {
        updateButtonState(buttonPunch, presenter.punchButtonColor(), presenter.punchButtonState());
        updateButtonState(buttonLunch, presenter.lunchButtonColor(), presenter.lunchButtonState());
    }

    private void updateTimes() {
        textPunchInTime.setText(presenter.punchInTime());
        textPunchOutTime.setText(presenter.punchOutTime());
        textLunchInTime.setText(presenter.lunchInTime());
        textLunchOutTime.setText(presenter.lunchOutTime());

        punchEstimated.setVisibility(presenter.punchOutTimeEstimated() ? View.VISIBLE : View.GONE);
        lunchEstimated.setVisibility(presenter.lunchOutTimeEstimated() ? View.VISIBLE : View.GONE);

        // When the time is estimated, its text colour is left as it was, so a colour set earlier
        // stays in place.
        if (!presenter.punchOutTimeEstimated()) {
            textPunchOutTime.setTextColor(ContextCompat.getColor(this, presenter.punchOutTimeColor()));
        }

        if (!presenter.lunchOutTimeEstimated()) {
            textLunchOutTime.setTextColor(ContextCompat.getColor(this, presenter.lunchOutTimeColor()));
        }
    }

    private void updateElapsedTime() {
        textPunchElapsedTime.setText(presenter.elapsedPunchTime());
        textLunchElapsedTime.setText(presenter.elapsedLunchTime());

        // Keep a single pending update chain
        handler.removeCallbacks(elapsedRunnable);
        // Each run shows the latest presenter values and schedules the next run a second later.
        handler.postDelayed(elapsedRunnable, 1000);
    }
}

/*
 * Wires a MainActivity to its layout. The constructor looks up each required view by id through
 * the Finder, stores it in the activity's package-visible fields, and attaches debounced click
 * listeners that call punched and lunched. The two button views are kept so unbind can detach
 * those listeners. unbind nulls every field it set and may run once; a second call throws.
 */
package com.pribelor.punchinandout.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pribelor.punchinandout.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View punchButtonView;
  private View lunchButtonView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method so that a missing or mistyped view can be
    // reported by name; findRequiredView treats absence as an error rather than returning null.
    view = finder.findRequiredView(source, R.id.buttonPunch, "field 'buttonPunch' and method 'punched'");
    target.buttonPunch = finder.castView(view, R.id.buttonPunch, "field 'buttonPunch'", Button.class);
    punchButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap calls punched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.punched();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonLunch, "field 'buttonLunch' and method 'lunched'");
    target.buttonLunch = finder.castView(view, R.id.buttonLunch, "field 'buttonLunch'", Button.class);
    lunchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lunched();
      }
    });
    target.textPunchInTime = finder.findRequiredViewAsType(source, R.id.textPunchInTime, "field 'textPunchInTime'", TextView.class);
    target.textPunchOutTime = finder.findRequiredViewAsType(source, R.id.textPunchOutTime, "field 'textPunchOutTime'", TextView.class);
    target.textLunchInTime = finder.findRequiredViewAsType(source, R.id.textLunchInTime, "field 'textLunchInTime'", TextView.class);
    target.textLunchOutTime = finder.findRequiredViewAsType(source, R.id.textLunchOutTime, "field 'textLunchOutTime'", TextView.class);
    target.textPunchElapsedTime = finder.findRequiredViewAsType(source, R.id.textPunchElapsedTime, "field 'textPunchElapsedTime'", TextView.class);
    target.textLunchElapsedTime = finder.findRequiredViewAsType(source, R.id.textLunchElapsedTime, "field 'textLunchElapsedTime'", TextView.class);
    // These two fields are typed as plain View, so no cast is needed.
    target.punchEstimated = finder.findRequiredView(source, R.id.textPunchEstimated, "field 'punchEstimated'");
    target.lunchEstimated = finder.findRequiredView(source, R.id.textLunchEstimated, "field 'lunchEstimated'");
    target.textVersion = finder.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonPunch = null;
    target.buttonLunch = null;
    target.textPunchInTime = null;
    target.textPunchOutTime = null;
    target.textLunchInTime = null;
    target.textLunchOutTime = null;
    target.textPunchElapsedTime = null;
    target.textLunchElapsedTime = null;
    target.punchEstimated = null;
    target.lunchEstimated = null;
    target.textVersion = null;

    // Detaching the listeners drops their references to the activity.
    punchButtonView.setOnClickListener(null);
    punchButtonView = null;
    lunchButtonView.setOnClickListener(null);
    lunchButtonView = null;

    this.target = null;
  }
}

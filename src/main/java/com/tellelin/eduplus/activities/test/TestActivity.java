/*
 * Shows a test layout and receives drawing input from the RyDrawingManager singleton while the
 * activity is in the foreground.
 */
package com.tellelin.eduplus.activities.test;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.royole.drawinglib.RyDrawingManager;
import com.royole.drawinglib.interfaces.IDrawingDataListener;

public class TestActivity extends MVPBaseActivity<TestContract.View, TestPresenter>
    implements TestContract.View, IDrawingDataListener {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test);
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registering in onResume and clearing in onPause limit callbacks to the time the activity is
    // visible, and stop the singleton from holding this activity afterwards.
    RyDrawingManager.getInstance().setDrawingDataListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    RyDrawingManager.getInstance().setDrawingDataListener(null);
  }

  /**
   * Receives each drawing point as an action, coordinates and a timestamp; the body ignores them.
   */
  @Override
  public void onDrawingDataChange(int action, int x, int y, long timestamp) {

  }
}

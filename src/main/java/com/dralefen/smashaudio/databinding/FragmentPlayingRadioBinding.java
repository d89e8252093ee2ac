/*
 * Keeps the progress bar and the four buttons of fragment_playing_radio (play, stop play, record,
 * stop record) as final public fields. The constructor fills them once from views a subclass has
 * found.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_playing_radio: its views that the code reads, found once.
 */
public abstract class FragmentPlayingRadioBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final Button buttonStopPlay;

  @NonNull
  public final Button buttonRecord;

  @NonNull
  public final Button buttonStopRecord;

  /**
   * The five views must be passed in field order: the progress bar first, then play, stop play,
   * record and stop record.
   */
  protected FragmentPlayingRadioBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar1, Button buttonPlay, Button buttonStopPlay, Button buttonRecord, Button buttonStopRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar1 = progressBar1;
    this.buttonPlay = buttonPlay;
    this.buttonStopPlay = buttonStopPlay;
    this.buttonRecord = buttonRecord;
    this.buttonStopRecord = buttonStopRecord;
  }
}

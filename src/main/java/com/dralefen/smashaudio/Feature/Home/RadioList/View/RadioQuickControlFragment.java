/*
 * Shows the last played radio station in a compact bar with a play button, and starts radio
 * playback through PlayerInService after stopping MusicService. The station comes from
 * PreferenUtil's last-played record, which is re-read when the view is created, when the activity
 * is created and on every resume. The static dataBinding and homeRadioPlaying hold the current
 * views and station for the other methods, so onCreateView must run before setUpView, PlayRadio or
 * tint. Tapping the bar opens RadioPlayerActivity for the same station, and a "yes" argument makes
 * the fragment play as soon as its activity is created.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.afollestad.appthemeengine.Config;
import com.afollestad.appthemeengine.util.TintHelper;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.NetworkUtil;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.FragmentRadioQuickControlBinding;
import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;

/**
 * Quick control fragment for the radio player.
 */
public class RadioQuickControlFragment extends Fragment {

    //data binding
    @SuppressLint("StaticFieldLeak")
    public static FragmentRadioQuickControlBinding dataBinding;

    //holds the reference of last played radio
    public static Radio homeRadioPlaying;

    //"yes" when the radio should start playing once the fragment is attached
    private String optionPlayAfterAttached;

    /**
     * An empty public constructor lets the framework recreate the fragment; arguments are passed
     * through newInstance instead.
     */
    public RadioQuickControlFragment() {
    }

    /**
     * Stores the flag under "play_radio_attached", which readArgs reads back; only the exact value
     * "yes" triggers playback in getLastPlayedRadio.
     */
    public static RadioQuickControlFragment newInstance(String playRadioAfterAttached) {

        RadioQuickControlFragment fragment = new RadioQuickControlFragment();
        Bundle args = new Bundle();
        args.putString("play_radio_attached", playRadioAfterAttached);
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Copies the play-after-attach flag from the arguments; without arguments the field stays null
     * and no automatic playback happens.
     */
    private void readArgs() {


        Bundle args = getArguments();
        if (args != null) {
            optionPlayAfterAttached = args.getString("play_radio_attached");

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are read here, before onActivityCreated calls getLastPlayedRadio, which
        // depends on the flag.
        readArgs();

        // The binding is kept in a static field, so the most recently created instance's views are
        // the ones every access through dataBinding reaches.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_quick_control, container, false);

        // The spinner stays hidden until a play request is sent; PlayRadio and the play button
        // make it visible.
        dataBinding.quickControlRadioProgressbarPlay.setVisibility(View.GONE);
        dataBinding.quickControlPlaypause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection nothing is stopped or started; only a toast is shown.
                if (NetworkUtil.hasInternetConnection(getContext())) {
                    PreferenUtil preferenUtil = PreferenUtil.getInstant(getContext());
                    // The station is re-read from preferences on each tap rather than taken from
                    // the static field, so a selection saved by another screen is picked up.
                    homeRadioPlaying = preferenUtil.getLastRadioPlayed();

                    // stop the local music player first
                    Intent intent = new Intent(getContext(), MusicService.class);
                    // This runs before the station check, so local music is stopped even when no
                    // station has been saved.
                    intent.setAction("com.dralefen.smashaudio.stop");
                    getActivity().startService(intent);

                    // check whether home radio is playing
                    if (homeRadioPlaying != null) {

                        // Records radio as the last played source and shows the spinner before the
                        // play request goes out.
                        preferenUtil.saveLastOptionOfPlayed("radio");
                        dataBinding.quickControlRadioProgressbarPlay.setVisibility(View.VISIBLE);

                        Intent playintent = new Intent(getContext(), PlayerInService.class);
                        // This button sends the "play" action, while PlayRadio and the search
                        // screen send "play_back".
                        playintent.setAction("com.marothiatechs.customnotification.action.play");
                        playintent.putExtra("radio_model", homeRadioPlaying);
                        getActivity().startService(playintent);

                    } else {

                        // Toasts here use the Facebook SDK's application context rather than the
                        // fragment's.
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Select a radio station from radio list", Toast.LENGTH_LONG).show();
                    }


                } else {

                    Toast.makeText(FacebookSdk.getApplicationContext(), "Check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Tinting writes through dataBinding, so it can only run after inflation.
        tint();

        //handling click listener of layout
        dataBinding.quickRadioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the station last played from preferences, as the play button does, since
                // a tap in the radio lists saves it there without setting this field.
                homeRadioPlaying = PreferenUtil.getInstant(getContext()).getLastRadioPlayed();
                if (homeRadioPlaying != null) {

                    //cancel running radio service
                    cancelServiceRadioRunning(getContext());
                    // Opens the full player for the same station, which is passed along with
                    // request code 1.
                    Intent i = new Intent(getContext(), RadioPlayerActivity.class);
                    i.putExtra("radio_model", homeRadioPlaying);
                    startActivityForResult(i, 1);

                } else {


                    Toast.makeText(FacebookSdk.getApplicationContext(), "Select a radio station from radio list", Toast.LENGTH_LONG).show();

                }
            }
        });


        return dataBinding.getRoot();
    }
    /**
     * Applies the theme accent colour to the play button; both branches of the dark_theme check
     * make the same call, so the flag does not change the result.
     */
    private void tint() {
        Context context = getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean themeDark = preferences.getBoolean("dark_theme", false);

        if (themeDark) {
            TintHelper.setTint(dataBinding.quickControlPlaypause, Config.accentColor(getActivity(), Helpers.getATEKey(getActivity())));
        } else {
            TintHelper.setTint(dataBinding.quickControlPlaypause, Config.accentColor(getActivity(), Helpers.getATEKey(getActivity())));
        }

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so dataBinding is already set when setUpView and PlayRadio use
        // it.
        getLastPlayedRadio();
    }

    private void getLastPlayedRadio() {


        homeRadioPlaying = PreferenUtil.getInstant(getContext()).getLastRadioPlayed();
        setUpView(homeRadioPlaying);

        // A null or empty flag, or any value other than "yes", only shows the station without
        // playing it.
        if (optionPlayAfterAttached != null && !optionPlayAfterAttached.isEmpty()) {

            if (optionPlayAfterAttached.equals("yes")) {

                // Plays the station just loaded from preferences, which also saves it again as the
                // last played station.
                PlayRadio(homeRadioPlaying);

            }
        }


    }

    /**
     * Fills the bar from the given radio; a null radio clears the station and genre text but
     * leaves the current image. The station and genres are read from homeRadioPlaying, which both
     * callers in this class pass as the argument.
     */
    public void setUpView(Radio radio) {


        if (radio != null) {

            //setting value of radio

            dataBinding.quickControlRadio.setText(homeRadioPlaying.getStation());

            //check whether genre is empty
            if (homeRadioPlaying.getGenres() != null && !homeRadioPlaying.getGenres().isEmpty()) {
                dataBinding.quickControlGenres.setVisibility(View.VISIBLE);
                dataBinding.quickControlGenres.setText(homeRadioPlaying.getGenres());
            } else {

                // A null or empty genre string falls back to "Variety"; the genre view is made
                // visible in both branches.
                dataBinding.quickControlGenres.setVisibility(View.VISIBLE);
                dataBinding.quickControlGenres.setText("Variety");
            }


            //checking whether the logo is empty or not


            if (radio.getRadioLogoUrl() != null && !radio.getRadioLogoUrl().isEmpty()) {

                // A logo URL alone is not enough: when the art field reads "empty" in any letter
                // case, the default art is shown. For example, a non-empty logo URL with art
                // "EMPTY" still loads radio_default_art.
                if (radio.getRadioArt().equalsIgnoreCase("empty")) {

                    Glide
                            .with(getContext())
                            .load(R.drawable.radio_default_art)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(dataBinding.quickControlImage);

                } else {

                    // Remote logos are centre-cropped, and Glide's ALL strategy caches both the
                    // downloaded and the transformed image on disk.
                    Glide
                            .with(getContext())
                            .load(radio.getRadioLogoUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(dataBinding.quickControlImage);

                }


            } else {

                // A null or empty logo URL skips the art check and uses the bundled default image.
                Glide
                        .with(getContext())
                        .load(R.drawable.radio_default_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(dataBinding.quickControlImage);

            }


        } else {

            // Only the texts are cleared; the image and the genre visibility keep their previous
            // state.
            dataBinding.quickControlRadio.setText("");
            dataBinding.quickControlGenres.setText("");
        }

    }

    /**
     * Shows the given radio in the quick control and starts playing it.
     */
    public void PlayRadio(Radio radio) {

        //holding the reference
        homeRadioPlaying = radio;

        // stop the local music player first
        Intent intent = new Intent(getContext(), MusicService.class);
        // Sends the stop action; cancelServiceRadioRunning later also stops MusicService directly
        // if it is still reported as running.
        intent.setAction("com.dralefen.smashaudio.stop");
        getActivity().startService(intent);

        // replace the old values
        TextView mTitle = getActivity().findViewById(R.id.quick_control_radio);
        // These views are looked up through the activity, so this fragment's layout must be
        // attached to the activity's hierarchy when PlayRadio runs; the genres and image go
        // through dataBinding instead.
        ImageView mImage = getActivity().findViewById(R.id.quick_control_image);
        ProgressBar progressBar = getActivity().findViewById(R.id.quick_control_radio_progressbar_play);

        // The radio must be non-null here; its genres fall back to "Variety", as in setUpView.
        if (homeRadioPlaying.getGenres() != null && !homeRadioPlaying.getGenres().isEmpty()) {
            dataBinding.quickControlGenres.setText(homeRadioPlaying.getGenres());

        } else {

            dataBinding.quickControlGenres.setText("Variety");

        }

        mTitle.setText(radio.getStation());

        //setting radio art
        //checking whether radio has empty art or not
        if (radio.getRadioLogoUrl() != null && !radio.getRadioLogoUrl().isEmpty()) {

            if (radio.getRadioArt().equalsIgnoreCase("empty")) {

                Glide
                        .with(getContext())
                        .load(R.drawable.radio_default_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(dataBinding.quickControlImage);

            } else {

                Glide
                        .with(getContext())
                        .load(radio.getRadioLogoUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(dataBinding.quickControlImage);


            }

        } else {

            Glide
                    .with(getContext())
                    .load(R.drawable.radio_default_art)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(dataBinding.quickControlImage);
        }

        // The spinner is shown before the play request is sent.
        progressBar.setVisibility(View.VISIBLE);


        // saving last played object
        PreferenUtil preferenUtil = PreferenUtil.getInstant(getContext());
        // Saving the station here lets onResume, the play button and the bar tap find it later
        // through preferences.
        preferenUtil.saveLastRadioPlayed(radio);
        preferenUtil.saveLastOptionOfPlayed("radio");

        //cancel running radio service
        cancelServiceRadioRunning(getContext());

        Intent playintent = new Intent(getContext(), PlayerInService.class);
        // Plays with the "play_back" action, the same action the search screen sends.
        playintent.setAction("com.marothiatechs.customnotification.action.play_back");
        playintent.putExtra("radio_model", radio);
        getActivity().startService(playintent);

    }

    /**
     * Stops the music service if it is running.
     */
    private static void cancelServiceRadioRunning(Context context) {

        // Checks first, so stopService is called only when MusicPlayer reports MusicService as
        // running.
        if (MusicPlayer.isMyServiceRunning(MusicService.class)) {

            Intent player = new Intent(context, MusicService.class);
            context.stopService(player);
        }
    }

    @Override
    public void onResume() {

        //getting radio
        homeRadioPlaying = PreferenUtil.getInstant(getContext()).getLastRadioPlayed();
        setUpView(homeRadioPlaying);

        try {
            // The icon follows PlayerInService.mp: a play arrow when it is not playing, a stop
            // icon when it is. If reading mp throws, for example when it is null, the exception is
            // logged and the icon keeps its current image.
            if (!PlayerInService.mp.isPlaying()) {
                dataBinding.quickControlPlaypause.setImageResource(R.drawable.ic_play_arrow_grey_500_48dp);
                // The tint is reapplied after each image change.
                tint();
            } else {

                dataBinding.quickControlPlaypause.setImageResource(R.drawable.ic_stop_grey_500_48dp);
                tint();

            }
        }catch (Exception ex){
            Log.e("Exception",ex.getMessage()+ex.getStackTrace()+ex.getCause());
        }
        super.onResume();
    }
}

/*
 * Shows the station that is playing and drives the radio service from its controls. On create it
 * takes the station from the intent, or from the last one played, and finds its views. It then
 * gets its presenter and draws the station: art, blurred background, details, the same-genre queue
 * and the favourite state. The buttons send actions to PlayerInService and stop MusicService,
 * binding so the service can call back when the station changes. A Timer polls the stream's
 * metadata every ten seconds, and a worker thread can save the raw stream to a file.
 */
package com.dralefen.smashaudio.Feature.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosQueAdapter;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioView;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.AppApplication;
import com.dralefen.smashaudio.base.BaseActionbarActivity;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.dralefen.smashaudio.smashmusic.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * PlayerInService reaches this screen through ServiceCallbacks once it is bound, and the presenter
 * reaches it through PlayingRadioView.
 */
public class RadioPlayerActivity extends BaseActionbarActivity implements PlayingRadioView, PlayerInService.ServiceCallbacks {

    /**
     * Extra keys that readArgs, startService, saveArgs and the queue's item click use to pass the
     * station and the list JSON.
     */
    public static final String ARGS_RADIO_MODEL = "radio_model";
    public static final String ARGS_RADIO_ARRAYLIST = "radio_arraylist";

    @SuppressLint("StaticFieldLeak")
    public static ImageButton btnPlay, btnNext, btnPrevious, btnFavourite, btnRecord;
    public static ImageView mBlurredArt, mRadioArt;
    @SuppressLint("StaticFieldLeak")
    public static TextView textProgramTitle, textStationAnchor, textStationName, txtGenres;
    /**
     * The station shown. Being static, it outlives the activity; it is set from the intent, from
     * preferences in onResume and by a queue pick, and the Timer thread reads it.
     */
    public static Radio radioModel;
    public static Boolean isFavorite = false;
    @SuppressLint("StaticFieldLeak")
    public static SeekBar seekBar;
    /**
     * The whole stored station list, parsed again by every setQueueRadio call.
     */
    List<Radio> radioList = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public static ProgressBarHandler mProgressBar;

    @Inject
    PlayingRadioPresenter mPresenter;
    @SuppressLint("StaticFieldLeak")
    public static ImageButton btnStop;
    @SuppressLint("StaticFieldLeak")
    public static TextView textViewSongTime;
    /**
     * Sent to the service under ARGS_RADIO_ARRAYLIST by startService and saved by saveArgs.
     */
    private String radioJson;
    /**
     * Holds only the stations that share the current station's genres; it is replaced by each
     * setQueueRadio and handed to the queue adapter.
     */
    private List<Radio> newRadioList;
    private Intent intent;
    /**
     * True only between onServiceConnected and onServiceDisconnected; it stops a second
     * bindService and decides whether onDestroy unbinds.
     */
    private boolean mBound = false;
    private PlayerInService mService;
    private ImageView playQue;
    private RecyclerView recyclerView;
    private RadiosQueAdapter mAdapter;
    /**
     * Set by the recording thread and cleared by stopRecording; the copy loop checks it after each
     * read.
     */
    private boolean isRecording = false;
    private RecorderThread recorderThread;
    /**
     * Opened on the recording thread; stopRecording closes it from the UI thread so a pending read
     * ends.
     */
    private InputStream recordingStream;

    /**
     * Matched in onRequestPermissionsResult to pick out the recording permission request.
     */
    public static final int RequestPermissionCode = 7;



    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Must run first, since the fallback below applies only when neither the intent nor the
        // saved state held a station.
        readArgs(savedInstance);
        // Opened without a station, as by the list's player button, it shows the last one played.
        if (radioModel == null && (radioModel = mPreferenUtil.getLastRadioPlayed()) == null) {
            Toast.makeText(this, "Select a radio station from radio list", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The layout must be in place before initView's findViewById calls.
        setContentView(R.layout.activity_player);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = this.getWindow();
            // Lets the content draw under the system bars, on KitKat and later only.
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        iniActionbar();
        // initView runs before injectInjector because injectInjector calls setUpView and sets the
        // play icon, both of which need the views found here.
        initView();
        injectInjector();
    }


    @Override
    protected void injectInjector() {
        // Dagger fills the @Inject presenter here, so setView and start can only follow it.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        mProgressBar = new ProgressBarHandler(this);
        // Made once and reused each time setUpQueAdapter attaches a new adapter.
        mLayoutManager = new LinearLayoutManager(this);
        mPresenter.start();
        setUpView();

        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must exist before setUpMetadatForStreamRadio sets its URL and the Timer starts
        // refreshing it.
        streamMeta = new IcyStreamMeta();

        // If the service's player is already playing, the button shows pause rather than the
        // layout's default.
        if (PlayerInService.mp!=null){
            if (PlayerInService.mp.isPlaying()){
                btnPlay.setBackgroundResource(R.drawable.ic_pause_circle_outline_white_48dp);
            }
        }
        // Starts one metadata fetch now and the repeating poll for the current station.
        setUpMetadatForStreamRadio(radioModel);
    }

    private void setUpAds() {

    }

    @Override
    public Activity activity() {
        // The presenter gets this activity both as its Activity and as its Context.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLineLoading() {

    }

    @Override
    public void hideLineLoading() {

    }

    /**
     * Called by the service when it moves to another station and when a station is prepared:
     * shows the station, unless this screen is closed.
     */
    @Override
    public void startServiceFromServiceClass() {
        // The service calls this from its own code, so a closed screen is skipped rather than
        // redrawn.
        if (!isFinishing() && !isDestroyed()) {
            setUpView();
        }
    }


    /**
     * Blank title and an up arrow; onOptionsItemSelected closes the screen on that arrow.
     */
    private void iniActionbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.playing_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called from onCreate, from onResume, after each queue pick and from the service's callback.
     * Every call reloads the art, rebuilds the queue and rechecks the favourite state for the
     * current radioModel.
     */
    public void setUpView(){

        // Station name, location and genres come from radioModel; String.valueOf prints the genres
        // as one text, showing "null" if they are missing.
        if (textStationName!=null){
            textStationName.setText(radioModel.getStation());
        }
        if (textStationAnchor!=null){
            textStationAnchor.setText(radioModel.getLocation());
        }
        if (txtGenres!=null){
            txtGenres.setText(String.valueOf(radioModel.getGenres()));
        }

        if (mBlurredArt!=null && mRadioArt!=null){
            if (radioModel.getRadioArt() != null && !radioModel.getRadioArt().isEmpty()) {

                // An art value of "empty", in any case, is treated like no art: both images use
                // the bundled drawable, the back one blurred by Glide.
                if (radioModel.getRadioArt().equalsIgnoreCase("empty")){
                    Glide.with(getContext())
                            .load(R.drawable.radio_now_art)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mRadioArt);
                    Glide.with(getContext())
                            .load(R.drawable.radio_now_art)
                            .bitmapTransform(new BlurTransformation(getContext()))
                            .into(mBlurredArt);
                }else {
                    // Real art goes into the front image through Glide, while the back image is
                    // loaded and blurred separately by setUpBlurredImage.
                    Glide.with(getContext())
                            .load(radioModel.getRadioArt())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(mRadioArt);
                    setUpBlurredImage();
                }
            } else {
                // Null or blank art also falls back to the bundled drawable, sharp in front and
                // blurred behind.
                Glide.with(getContext())
                        .load(R.drawable.radio_now_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mRadioArt);

                Glide.with(this)
                        .load(R.drawable.radio_now_art)
                        .bitmapTransform(new BlurTransformation(getContext()))
                        .into(mBlurredArt);

            }
        }

        if (radioModel!=null){
            // Rebuilds newRadioList for the station now shown, so the queue follows each station
            // change.
            setQueueRadio(radioModel);
        }

        // Looks the queue views up again and sets the toggle listener anew on every call.
        playQueSetUp();
        if (btnFavourite!=null){
            // The presenter checks the favourite state of this station and updates the button.
            mPresenter.checkUserFavorite(radioModel, btnFavourite);

        }

    }

    /**
     * ImageLoader loads the art, caching it in memory. The loaded bitmap goes to doAlbumArtStuff
     * for blurring, the view's background turns black on start and on failure, and showImageOnFail
     * puts the bundled art into the view.
     */
    private void setUpBlurredImage() {
        if (mBlurredArt!=null){
            ImageLoader.getInstance().displayImage(radioModel.getRadioArt(), mBlurredArt,
                    new DisplayImageOptions.Builder().cacheInMemory(true)
                            .showImageOnFail(R.drawable.radio_now_art)
                            .build(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            doAlbumArtStuff(loadedImage);

                        }
                        @Override

                        public void onLoadingStarted(String imageUri, View view) {
                            ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.radio_now_art);
                            mBlurredArt.setBackgroundColor(getContext().getResources().getColor(R.color.black));
                            super.onLoadingStarted(imageUri, view);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.radio_now_art);
                            mBlurredArt.setBackgroundColor(getContext().getResources().getColor(R.color.black));
                        }
                    });
        }

    }

    /**
     * The queue button swaps the art layout and the queue layout; isPlayingQue records which one
     * is visible.
     */
    private void playQueSetUp() {
        playQue = findViewById(R.id.play_que);
        mArtLayout = findViewById(R.id.perc_tim3);
        mQueueLayout = findViewById(R.id.tim3_rec_layout);
        recyclerView = findViewById(R.id.queue_recyclerview3);
        if (playQue!=null){
            playQue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPlayingQue){
                        isPlayingQue = false;
                        mQueueLayout.setVisibility(View.GONE);
                        mArtLayout.setVisibility(View.VISIBLE);
                    }else {
                        isPlayingQue = true;
                        mArtLayout.setVisibility(View.GONE);
                        mQueueLayout.setVisibility(View.VISIBLE);
                        if (recyclerView !=null){
                            // The adapter is rebuilt each time the queue opens, so it shows the
                            // newRadioList from the latest setUpView.
                            setUpQueAdapter();
                        }

                    }
                }
            });
        }
    }

    /**
     * Each row is a station of the same genre; tapping one switches playback to it and brings the
     * art view back.
     */
    private void setUpQueAdapter() {
        mAdapter = new RadiosQueAdapter(getContext(), newRadioList, new RadioListner() {

            @Override
            public void ItemClick(Radio radioModel, int position) {
                // MusicService is told to leave the foreground, if running, and then to stop
                // before the radio service gets the new station.
                if (isMyServiceRunning(MusicService.class)) {
                    Intent intent = new Intent(AppApplication.get(), MusicService.class);
                    intent.setAction("com.marothiatechs.customnotification.action.stopforeground");
                    startService(intent);
                }
                Intent intent = new Intent(getContext()
                        , MusicService.class);
                intent.setAction("com.dralefen.smashaudio.stop");
                startService(intent);

                PreferenUtil preferenUtil = PreferenUtil.getInstant(getContext());
                // The pick must be saved, because onResume reloads radioModel from preferences and
                // would otherwise show the earlier station again.
                preferenUtil.saveLastRadioPlayed(radioModel);
                preferenUtil.saveLastOptionOfPlayed("radio");

                intent = new Intent(getContext()
                        , PlayerInService.class);
                // The play_back action carries the chosen station as the ARGS_RADIO_MODEL extra.
                intent.setAction("com.marothiatechs.customnotification.action.play_back");
                intent.putExtra(RadioPlayerActivity.ARGS_RADIO_MODEL, radioModel);
                startService(intent);
                // The static field is updated before setUpView so that the new details, art and
                // queue are for the chosen station.
                RadioPlayerActivity.radioModel = radioModel;

                setUpView();
                isPlayingQue = false;
                mQueueLayout.setVisibility(View.GONE);
                mArtLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void unFavorite(Radio radio, int position) {

            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Parses the stored list and keeps the entries whose genres equal this station's. Example:
     * stored genres Jazz, Rock, Jazz with a Jazz station give a queue of the two Jazz entries, the
     * station itself among them. A missing or empty stored list leaves the queue empty, and
     * entries with null or empty genres are never kept.
     */
    private void setQueueRadio(Radio radioModel) {
        newRadioList = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Radio>>() {}.getType();
        String allRadioList = mPreferenUtil.getAllRadioList();
        if (allRadioList!=null && !allRadioList.isEmpty()){
            if (radioList!=null && !radioList.isEmpty()){
                radioList.clear();
            }
            radioList = gson.fromJson(allRadioList, type);
            if (radioList!=null && radioList.size()>0){
                for (int i=0; i< radioList.size(); i++){
                    if (radioList.get(i).getGenres()!=null && radioModel.getGenres()!=null && !radioList.get(i).getGenres().isEmpty() && !radioModel.getGenres().isEmpty()){
                        if (radioList.get(i).getGenres().equals(radioModel.getGenres())){
                            newRadioList.add(radioList.get(i));
                        }
                    }

                }
            }
        }
    }




    /**
     * Finds the views into the static fields and sets each button's listener; the presenter is
     * reached only when a button is clicked.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        mBlurredArt = findViewById(R.id.album_art_blurred);
        btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        btnNext = (ImageButton) findViewById(R.id.btnNext);
        btnPrevious = (ImageButton) findViewById(R.id.btnPrev);
        btnFavourite = findViewById(R.id.favourite);
        mRadioArt = (ImageView) findViewById(R.id.image_radio_art);
        btnRecord = findViewById(R.id.btnRecord);

        textProgramTitle = (TextView) findViewById(R.id.textView);
        textStationAnchor = (TextView) findViewById(R.id.textView2);
        textStationName = (TextView) findViewById(R.id.textView3);
        txtGenres = findViewById(R.id.genres);

        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter checks the user and adds the station to favourites, updating the
                // button.
                mPresenter.checkIfUserExitAndAddFavourite(radioModel, btnFavourite);
            }
        });

        // event listener
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the play action with the current station through the startService(String)
                // overload below.
                startService("com.marothiatechs.customnotification.action.play");

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like a queue pick, MusicService is asked to leave the foreground before the
                // radio service moves to the next station.
                if (isMyServiceRunning(MusicService.class)) {
                    Intent intent = new Intent(AppApplication.get(), MusicService.class);
                    intent.setAction("com.marothiatechs.customnotification.action.stopforeground");
                    startService(intent);
                }
                intent = new Intent(RadioPlayerActivity.this, PlayerInService.class);
                intent.setAction("com.marothiatechs.customnotification.action.next");
                startService(intent);
                if (!mBound){
                    // Binding makes onServiceConnected register this screen as the service's
                    // callback receiver, so the station change can redraw the screen.
                    bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                }
            }
        });
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMyServiceRunning(MusicService.class)) {
                    Intent intent = new Intent(AppApplication.get(), MusicService.class);
                    intent.setAction("com.marothiatechs.customnotification.action.stopforeground");
                    startService(intent);
                }
                // Same as next, but with the prev action.
                intent = new Intent(RadioPlayerActivity.this, PlayerInService.class);
                intent.setAction("com.marothiatechs.customnotification.action.prev");
                startService(intent);
                if (!mBound){
                    bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                }
            }
        });
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording needs both the storage and the record-audio permission; if either is
                // missing, both are asked for and the result handler carries on.
                if (CheckingPermissionIsEnabledOrNot()){
                    subscribeToRecording();

                }else{
                    RequestMultiplePermission();
                }


            }
        });
    }

    /**
     * Toggles recording: starts a new thread and shows the stop icon, or stops the one running.
     */
    private void subscribeToRecording() {
        if (!isRecording) {
            recorderThread = new RecorderThread();
            recorderThread.start();

            btnRecord.setBackgroundResource(R.drawable.turn_off_record);
        } else {

            stopRecording();
        }
    }

    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(RadioPlayerActivity.this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length> 0) {

                    // Index 0 is storage and index 1 is record audio, as requested; recording
                    // starts only if both were granted.
                    boolean StoragePermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && RecordPermission) {
                        subscribeToRecording();
                    } else {
                        Toast.makeText(RadioPlayerActivity.this,"Permission Denied",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    public boolean CheckingPermissionIsEnabledOrNot() {
        int WriteStoragePermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int RecordPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);

        // True only when both permissions are granted.
        return WriteStoragePermissionResult == PackageManager.PERMISSION_GRANTED &&
                RecordPermissionResult == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Runs the network and file copy off the main thread; the flag is set before copying so the
     * loop's check passes.
     */
    private class RecorderThread extends Thread {
        @Override
        public void run() {
            isRecording = true;
            startRecording();
        }
    }

    /**
     * Opens the station's stream URL and writes it into a new file in a Songs folder of external
     * storage. The name is record plus a yyyyMMdd'T'HHmmss stamp and .mp3, so starts in different
     * seconds get different files.
     */
    private void startRecording() {

            BufferedOutputStream out = null;
            try {
                URL url = new URL(radioModel.getStreamUrl());
                URLConnection connection = url.openConnection();
                String dirpath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "Songs";
                File f = new File(dirpath);
                if (!f.exists()) {
                    // mkdir makes only the last folder level.
                    f.mkdir();
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
                String fileName = "record" + timeStamp +".mp3";
                out = new BufferedOutputStream(new FileOutputStream(
                        new File(dirpath + File.separator + fileName )));
                recordingStream = connection.getInputStream();
                // Copies in 100-byte chunks and flushes after each one, so the file keeps what has
                // arrived even if the copy is cut off.
                byte[] buffer = new byte[100];
                int nBytes = 0;
                // The read runs before the flag is checked, so the loop ends at end of stream or
                // on the first read after stopRecording clears the flag.
                while((nBytes = recordingStream.read(buffer,0, buffer.length)) != -1 && isRecording){
                    out.write(buffer, 0, nBytes);
                    out.flush();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A stream or file that fails, unless the user stopped it, leaves no recording on.
                if (isRecording) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRecording();
                        }
                    });
                }
            }finally {
                // Both streams are closed however the copy ends; the output is flushed once more
                // first.
                try {
                    if (recordingStream != null) {
                        recordingStream.close();
                    }
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    }

        /**
         * Runs on the UI thread, called from the record button or through runOnUiThread, since it
         * changes the button. The flag is cleared before the stream is closed, so a read that
         * fails on the closed stream finds isRecording false and does not call back here.
         */
        private void stopRecording(){
            try {
                isRecording = false;

                if (recordingStream != null) {
                    recordingStream.close();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
            btnRecord.setBackgroundResource(R.drawable.ic_fiber_smart_record_white_48dp);
        }




    /**
     * If the radio service is running with a player, shows the grey play icon and stops the
     * service; playing and paused are handled the same way.
     */
    public void onNewIntentOpen() {

        if (isMyServiceRunning(PlayerInService.class)){
            if (PlayerInService.mp!=null){
                if (PlayerInService.mp.isPlaying()) {
                    btnPlay.setBackgroundResource(R.drawable.ic_play_arrow_grey_500_48dp);
                    Intent intent = new Intent(this, PlayerInService.class);

                    stopService(intent);


                } else {
                    btnPlay.setBackgroundResource(R.drawable.ic_play_arrow_grey_500_48dp);
                    Intent intent = new Intent(this, PlayerInService.class);

                    stopService(intent);

                }

            }

        }

    }
    @Override
    public void onResume() {
        try {
            // The icon follows the service's player; any exception, such as when no player exists,
            // is only logged and the button keeps its current icon.
            if (!PlayerInService.mp.isPlaying()){
                btnPlay.setBackgroundResource(R.drawable.ic_play_arrow_white_48dp);
            }else {
                btnPlay.setBackgroundResource(R.drawable.ic_stop_white_48dp);
            }
        }catch (Exception ex){
            Log.e("Exception", ex.getMessage()+ex.getStackTrace()+ex.getCause());
        }

        // The station saved to preferences replaces whatever radioModel held, including a station
        // that came from the intent.
        radioModel = mPreferenUtil.getLastRadioPlayed();

        setUpView();
        super.onResume();
    }

    /**
     * Intent extras, when present, replace the saved-state bundle. If neither holds a station,
     * radioModel keeps the static value left by an earlier screen, and only a null value reaches
     * onCreate's fallback.
     */
    private void readArgs(Bundle savedInstance) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            savedInstance = getIntent().getExtras();
        }
        if (savedInstance != null) {
            radioModel = (Radio) savedInstance.getSerializable(RadioPlayerActivity.ARGS_RADIO_MODEL);
        }

    }

    /**
     * Replaces radioList with the parsed JSON list.
     */
    private void convertFromJsonToRadioList(String radioJson){
        Gson gson = new Gson();
        Type type = new TypeToken<List<Radio>>() {}.getType();
        radioList = gson.fromJson(radioJson, type);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen, as set up in iniActionbar.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Writes the station and list JSON under the same keys readArgs reads.
     */
    private void saveArgs(Bundle args) {
        args.putSerializable(RadioPlayerActivity.ARGS_RADIO_MODEL, radioModel);
        args.putString(RadioPlayerActivity.ARGS_RADIO_ARRAYLIST,radioJson);

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Overloads Context.startService(Intent): it builds the intent with the action, station and
     * list JSON, starts the service and binds it once.
     */
    public void startService(String actionPlay) {
        intent = new Intent(this, PlayerInService.class);
        intent.setAction(actionPlay);
        intent.putExtra(ARGS_RADIO_MODEL, radioModel);
        intent.putExtra(ARGS_RADIO_ARRAYLIST, radioJson);
        startService(intent);
        if (!mBound){
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Sends the startforeground action with no station extras and binds if not already bound.
     */
    public void startServiceInitial() {
        intent = new Intent(this, PlayerInService.class);
        intent.setAction("com.marothiatechs.customnotification.action.startforeground");
        startService(intent);
        if (!mBound){
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }

    }
    /**
     * On connect, gets the service through its LocalBinder and registers this screen for
     * callbacks; on disconnect, drops the reference.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            PlayerInService.LocalBinder service = (PlayerInService.LocalBinder) binder;
            mService = service.getService();
            mService.setCallbacks(RadioPlayerActivity.this);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Compares class names with every service the ActivityManager reports running;
     * Integer.MAX_VALUE sets no limit on how many are listed.
     */
    private boolean  isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private MetadataTask metadataTask;
    private Intent playerService;
    private IcyStreamMeta streamMeta;
    private String title_artist, artist;
    /**
     * Created in setUpMetadatForStreamRadio and cancelled in onBackPressed and onDestroy.
     */
    private Timer timer;
    private MyTimerTask task;
    private LinearLayoutManager mLayoutManager;
    private PercentRelativeLayout mArtLayout;
    private LinearLayout mQueueLayout;
    /**
     * True while the queue list is shown in place of the art.
     */
    private boolean isPlayingQue = false;


    @Override
    public Radio getRadio() {
        return radioModel;
    }


    /**
     * A single fetch on a background thread, with the results shown on the main thread. It works
     * on the streamMeta field and ignores its URL argument.
     */
    public class MetadataTask extends AsyncTask<URL, Void, IcyStreamMeta> {


        @Override
        protected IcyStreamMeta doInBackground(URL... urls) {

            try {
                streamMeta.refreshMeta();
                Log.e("Retrieving MetaData", "Refreshed Metadata");
            } catch (IOException e) {
                Log.e(PlayerInService.MetadataTask.class.toString(), e.getMessage());
            }
            return streamMeta;

        }


        @Override
        protected void onPostExecute(IcyStreamMeta icyStreamMeta) {

            try {
                title_artist = streamMeta.getStreamTitle();
                artist = streamMeta.getTitle();
                Log.e("Retrieved title_artist", title_artist);
                // Empty values leave the earlier text, so the anchor line keeps the station's
                // location until a title arrives.
                if (title_artist.length() > 0) {
                    textProgramTitle.setText(title_artist);

                }
                if (artist.length() > 0) {
                    // Unlike the timer task, this shows getTitle in the anchor line rather than
                    // getArtist.
                    textStationAnchor.setText(artist);

                }

            } catch (IOException e) {
                Log.e(PlayerInService.MetadataTask.class.toString(), e.getMessage());
            }

        }
    }


    private void setUpMetadatForStreamRadio(Radio radioModel) {

        try {
            // A malformed stream URL is only logged; the fetch and the timer are still started.
            streamMeta.setStreamUrl(new URL(radioModel.getStreamUrl()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        metadataTask = new MetadataTask();
        try {
            metadataTask.execute(new URL(radioModel.getStreamUrl()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The first run comes after 100 ms, then runs repeat every 10,000 ms on the Timer's own
        // thread until the screen is destroyed.
        timer = new Timer();
        task = new MyTimerTask();
        //Set the schedule function and rate
        timer.schedule(task, 100, //Set how long before to start calling the TimerTask (in milliseconds)
                10000); //Set the amount of time between each execution (in milliseconds)
    }

    /**
     * Runs on the Timer's thread. It posts the new text to textProgramTitle, so the views change
     * only on the main thread.
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            try {
                // The station shown may have changed since the screen opened.
                streamMeta.setStreamUrl(new URL(radioModel.getStreamUrl()));
                streamMeta.refreshMeta();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                final String title_artist = streamMeta.getStreamTitle();
                final String artist = streamMeta.getArtist();
                streamMeta.getTitle();
                // Only a non-empty stream title updates the text; the artist line is then set even
                // if it is empty.
                if (!title_artist.isEmpty() && title_artist.length() > 0) {

                    textProgramTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            textProgramTitle.setText(title_artist);
                            textStationAnchor.setText(artist);
                        }
                    });

                }
                Log.v("ARTIST TITLE", title_artist);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The blur runs in an AsyncTask so the main thread does not do it.
     */
    public void doAlbumArtStuff(Bitmap bitmap) {
        new setBlurredAlbumArt().execute(bitmap);
    }

    private class setBlurredAlbumArt extends AsyncTask<Bitmap, Void, Drawable> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(Bitmap... bitmap) {
            Drawable drawable = null;

            try {
                // Any exception is caught, and the task then returns null.
                drawable = ImageUtils.createBlurredImageFromBitmap(bitmap[0], getContext(), 6);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable newDrawable) {
            // A null result leaves the image as it was. Otherwise the old drawable cross-fades to
            // the blurred one over 200 ms, or the new one is set at once if there was no image.
            if (newDrawable != null) {
                if (mBlurredArt.getDrawable() != null) {
                    TransitionDrawable td = new TransitionDrawable(new Drawable[]{mBlurredArt.getDrawable(), newDrawable});
                    mBlurredArt.setImageDrawable(td);
                    td.startTransition(200);
                } else {
                    mBlurredArt.setImageDrawable(newDrawable);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (timer!=null){
            // Stops the polling before the screen closes; onDestroy cancels again, and a second
            // cancel has no effect.
            timer.cancel();
        }
        super.onBackPressed();
    }

    /**
     * However the screen goes (back, the toolbar's up, a rotation), its polling stops and it lets
     * go of the service, which then no longer calls back into it.
     */
    @Override
    protected void onDestroy() {
        if (timer!=null){
            timer.cancel();
        }
        if (mBound){
            // The callback is cleared before unbinding, so the service holds no reference to this
            // screen.
            mService.setCallbacks(null);
            unbindService(mConnection);
        }
        super.onDestroy();
    }



}

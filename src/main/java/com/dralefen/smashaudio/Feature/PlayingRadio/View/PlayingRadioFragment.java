/*
 * Shows one radio station and plays its stream through a MediaPlayer, with play, stop and record
 * buttons. newInstance packs a Radio and a JSON station list into arguments; onActivityCreated
 * reads them back, then the presenter is injected and given this fragment as its view, and the
 * buttons and player are set up. Play prepares the player asynchronously and starts it when ready,
 * and Stop swaps in a fresh player. All UI steps go through the binding made in onCreateView.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.View;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioView;
import com.dralefen.smashaudio.Feature.Utils.AutoClearedValue;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.BaseFragment;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.databinding.FragmentPlayingRadioBinding;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlayingRadioFragment extends BaseFragment implements PlayingRadioView  {

    /**
     * Bundle keys shared by newInstance and readArgs; the station list travels as a JSON string,
     * not as a list.
     */
    public static final String ARGS_RADIO_MODEL = "radio_model";
    public static final String ARGS_RADIO_ARRAYLIST = "radio_arraylist";

    private Radio radio;
    /**
     * Set in onCreateView; UI code reads it through get(), so none of that code may run before the
     * view exists.
     */
    private AutoClearedValue<FragmentPlayingRadioBinding> binding;
    private MediaPlayer player;

    /**
     * The copy loop in startRecording keeps going only while this is true; RecorderThread sets it.
     */
    private boolean isRecording = false;
    private RecorderThread recorderThread;
    private  InputStream recordingStream ;
    private  String radioJson;

    @Inject
    PlayingRadioPresenter mPresenter;
    private RadioService musicSrv;
    private boolean musicBound = false;
    private Intent playIntent;
    boolean serviceBound = false;
    private List<Radio> radioList = new ArrayList<>();

    /**
     * On connect the binder is cast to RadioService.MusicBinder, and the service gets radioList as
     * it is at that moment, which is empty until readArgs has parsed the JSON.
     */
    private ServiceConnection musicConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RadioService.MusicBinder binder = (RadioService.MusicBinder)service;
            //get service
            musicSrv = binder.getService();
            //pass list
            musicSrv.setList(radioList);
            musicBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
        }
    };

    /**
     * Arguments survive recreation of the fragment, so readArgs can read both values back later.
     */
    public static PlayingRadioFragment newInstance(Radio radio, String radioJson) {
        final Bundle args = new Bundle();
        args.putSerializable(ARGS_RADIO_MODEL, radio);
        args.putString(ARGS_RADIO_ARRAYLIST, radioJson);

        PlayingRadioFragment fragment = new PlayingRadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // readArgs must come first, because injectInjector goes on to initializeMediaPlayer, which
        // reads radio's stream URL.
        super.onActivityCreated(savedInstanceState);
        readArgs(savedInstanceState);
        injectInjector();
    }

    /**
     * Arguments take precedence; without them the saved state must be non-null and hold both keys.
     */
    private void readArgs(Bundle savedInstanceState) {
        if (getArguments() != null) {
            savedInstanceState = getArguments();
        }

        radio = (Radio) savedInstanceState.getSerializable(ARGS_RADIO_MODEL);
        radioJson = savedInstanceState.getString(ARGS_RADIO_ARRAYLIST);
        convertFromJsonToRadioList(radioJson);
    }

    /**
     * A null radioJson makes Gson return null, so radioList then becomes null rather than empty.
     */
    private void convertFromJsonToRadioList(String radioJson) {
        Gson gson= new Gson();
        // The anonymous TypeToken keeps the List<Radio> element type, so Gson builds Radio objects
        // instead of generic maps.
        Type type = new TypeToken<List<Radio>>(){}.getType();

        /*deserialize with json type*/
        radioList = gson.fromJson(radioJson, type);
    }


    @Override
    public Radio getRadio() {
        return radio;
    }

    @Override
    public Activity activity() {
        return null;
    }
    @Override
    public void showError(String message) {}

    @Override
    public void showLineLoading() {}

    @Override
    public void hideLineLoading() {}

    @Override
    public void initModels() {}

    @Override
    public void initViews(View view) {}


    @Override
    protected void injectInjector() {
        // Besides injecting, this sets up buttons and player, so it needs the binding from
        // onCreateView and radio from readArgs; setView comes after inject, when mPresenter is
        // set.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(getActivity()))
                .build()
                .inject(this);

        mPresenter.setView(this);

        initializeUIElements();
        initializeMediaPlayer();
    }

    private void initializeUIElements() {

        // Max 100 matches the buffering percentage: 40 percent buffered fills 40 of 100 as
        // secondary progress.
        binding.get().progressBar1.setMax(100);
        binding.get().progressBar1.setVisibility(View.INVISIBLE);

        binding.get().buttonPlay.setOnClickListener(this);
        binding.get().buttonStopPlay.setEnabled(false);
        binding.get().buttonStopPlay.setOnClickListener(this);
        binding.get().buttonRecord.setOnClickListener(this);
        binding.get().buttonStopRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the bound views.
        if (v == binding.get().buttonPlay) {
            startPlaying();
        }  else if (v == binding.get().buttonStopPlay) {
            stopPlaying();
        } else if(v == binding.get().buttonRecord){
            // A new thread is made on each tap, since a Thread can be started only once; Record is
            // disabled so it cannot be tapped again.
            recorderThread = new RecorderThread();
            recorderThread.start();
            binding.get().buttonRecord.setEnabled(false);
            binding.get().buttonStopRecord.setEnabled(true);
        } else if(v == binding.get().buttonStopRecord){
        }
    }

    private void startPlaying() {

        // Play is disabled first so prepareAsync is not called twice on one player, which
        // MediaPlayer rejects while preparing.
        binding.get().buttonStopPlay.setEnabled(true);
        binding.get().buttonPlay.setEnabled(false);
        binding.get().progressBar1.setVisibility(View.VISIBLE);

        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Runs once the stream is ready: playback starts and Stop Record becomes usable.
            public void onPrepared(MediaPlayer mp) {
                player.start();
                binding.get().buttonStopRecord.setEnabled(true);
            }
        });

    }


    /**
     * Copies the raw stream from radio's URL into Songs/sample.mp3 on external storage, replacing
     * any earlier file, and blocks the calling thread until the stream ends or isRecording is
     * false.
     */
    private void startRecording() {



        URLConnection urlConn = null;
        BufferedOutputStream bos = null;

        try {

            URL songUrl = new URL(radio.getStreamUrl());
            urlConn = songUrl.openConnection();

            String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            String  path = storageRoot + File.separator+ "Songs";

            File folder = new File(path);

            if (!folder.exists()) {
                folder.mkdir();
            }

            bos = new BufferedOutputStream(new FileOutputStream(new File(path + File.separator + "sample.mp3")));

            recordingStream  = urlConn.getInputStream();

            // Each read takes up to 100 bytes; value holds the count actually read, such as 37,
            // and only that many are written and flushed.
            byte[] buff = new byte[100];
            int value = -1;

            // The read happens before isRecording is checked, so once it turns false the bytes
            // from that last read are dropped.
            while ((value  = recordingStream.read(buff, 0, buff.length)) != -1 && isRecording==true) {

                bos.write(buff, 0, value);
                bos.flush();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                recordingStream.close();
                bos.flush();
                bos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A stopped MediaPlayer needs preparing again, so it is released and replaced with a fresh one
     * on the same URL. So is a player that is still preparing, which could not be prepared again.
     */
    private void stopPlaying() {

        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        initializeMediaPlayer();
        binding.get().buttonPlay.setEnabled(true);
        binding.get().buttonStopPlay.setEnabled(false);
        binding.get().progressBar1.setVisibility(View.INVISIBLE);
        binding.get().buttonStopRecord.setEnabled(false);
    }

    private void stopRecording() {
    }

    /**
     * Creates a new player on radio's URL. When setDataSource fails, the error is logged and Play
     * is disabled, since that player cannot be prepared.
     */
    private void initializeMediaPlayer() {

        // Each call makes a new player, so the buffering listener is attached again every time.
        player = new MediaPlayer();
        try {
            player.setDataSource(radio.getStreamUrl());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            binding.get().buttonPlay.setEnabled(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            binding.get().buttonPlay.setEnabled(false);
        } catch (IOException e) {
            e.printStackTrace();
            binding.get().buttonPlay.setEnabled(false);
        }
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // percent runs from 0 to 100 against the bar's max of 100; 75 shows three quarters
                // buffered.
                binding.get().progressBar1.setSecondaryProgress(percent);
                Log.i("Buffering", "" + percent);
            }
        });
    }

    /**
     * The player goes with the view; a new view gets a new one in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        player.release();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned root itself.
        FragmentPlayingRadioBinding dataBinding  = DataBindingUtil.inflate(inflater, R.layout.fragment_playing_radio, container, false);
        binding = new AutoClearedValue<>(this, dataBinding);
        return dataBinding.getRoot();

    }

    private class RecorderThread extends Thread{

        @Override
        public void run() {
            isRecording = true;

        }
    }

}

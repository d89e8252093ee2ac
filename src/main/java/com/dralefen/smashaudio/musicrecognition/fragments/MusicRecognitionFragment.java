/*
 * Drives the tap-to-identify screen. It asks for microphone permission, configures an ACRCloud
 * client in remote mode and starts prerecording; on tap it animates the button and starts
 * recognition. The SDK reports back through onResult with a JSON string. Status codes 1001 and
 * 3000 reset the screen with a toast. Other results are parsed with Gson; when the first match
 * carries Deezer metadata, the album is fetched through Retrofit before ResultActivity opens with
 * the raw JSON and the serialized Deezer body. mProcessing keeps to one attempt at a time, and
 * onDestroy releases the client.
 */
package com.dralefen.smashaudio.musicrecognition.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.acrcloud.rec.sdk.ACRCloudClient;
import com.acrcloud.rec.sdk.ACRCloudConfig;
import com.acrcloud.rec.sdk.IACRCloudListener;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.marketing.network.ReloadlyClient;
import com.dralefen.smashaudio.marketing.network.ReloadlyService;
import com.dralefen.smashaudio.musicrecognition.Data;
import com.dralefen.smashaudio.musicrecognition.activities.ResultActivity;
import com.dralefen.smashaudio.musicrecognition.dezzer.DeezerResponse;
import com.dralefen.smashaudio.musicrecognition.musicRecognitionModel.MusicRecognitionResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicRecognitionFragment extends Fragment implements IACRCloudListener {
    private TextView mTap,mListen;
    private PulsatorLayout pulsatorLayout;
    private ImageView startBtn;
    private RotateAnimation anim;
    private ACRCloudClient mClient;
    private ACRCloudConfig mConfig;

    /**
     * True from a successful start() until onResult, stop() or cancel() clears it. start() ignores
     * taps while it is set.
     */
    private boolean mProcessing = false;
    /**
     * Result of initWithConfig. start() refuses to run while it is false, and onDestroy clears it
     * together with the client.
     */
    private boolean initState = false;
    /**
     * Directory on external storage, created in onCreateView with mkdirs when absent.
     */
    private String path = "";

    private long startTime = 0;
    private long stopTime = 0;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    public static MusicRecognitionFragment newInstance() {

        return new MusicRecognitionFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_music_rec, container, false);
        // Installs the layout's toolbar as the host's action bar, so the host must be an
        // AppCompatActivity. The drawer icon is then shown as the home indicator.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer_vector);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Recognition");
        mTap = view.findViewById(R.id.tap);
        mListen = view.findViewById(R.id.listen);
        pulsatorLayout = (PulsatorLayout) view.findViewById(R.id.startRec);
        startBtn = (ImageView) view.findViewById(R.id.start);
        // Set first: the client set up below takes it as its database path.
        path = Environment.getExternalStorageDirectory().toString() + "/smashaudio/model";

        // The permission request, the button listener and the client set-up all happen inside
        // getPermissionToRecordAudio, so they run only on API level 23 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            getPermissionToRecordAudio();
        }
        // Creates the directory and any missing parents when it does not exist yet.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return view;
    }


    /**
     * Requests RECORD_AUDIO if it is not yet granted, then carries on without waiting for the
     * user's answer. In the same call it wires the button, fills the config (listener, context,
     * host, database path, credentials, HTTPS, remote mode) and builds the client. The boolean
     * from initWithConfig is kept in initState, and prerecording with an argument of 3000 starts
     * only when it is true.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getPermissionToRecordAudio() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {Manifest.permission.RECORD_AUDIO};
            requestPermissions(permission, REQUEST_RECORD_AUDIO_PERMISSION);
        }

        startBtn.setOnClickListener(
                view -> startRecordingForRecognition());

         mConfig = new ACRCloudConfig();
         mConfig.acrcloudListener = this;
         mConfig.context = getActivity();

         mConfig.host = "identify-eu-west-1.acrcloud.com";
         mConfig.dbPath = path; // offline db path
         mConfig.accessKey = "YOUR_ACRCLOUD_ACCESS_KEY";
         mConfig.accessSecret = "YOUR_ACRCLOUD_ACCESS_SECRET";
         mConfig.protocol = ACRCloudConfig.ACRCloudNetworkProtocol.PROTOCOL_HTTPS;
         mConfig.reqMode = ACRCloudConfig.ACRCloudRecMode.REC_MODE_REMOTE;

         mClient = new ACRCloudClient();
         initState = mClient.initWithConfig(mConfig);
         if (initState) {
              mClient.startPreRecord(3000); //start prerecord
         }

    }

    /**
     * Switches the UI to listening: it starts the pulse and swaps the tap label for the listen
     * label. It spins the button endlessly around its own centre (0.5 relative to itself on both
     * axes), one full turn every 2000 ms at constant speed thanks to the linear interpolator, then
     * calls start().
     */
    private void startRecordingForRecognition() {
        pulsatorLayout.start();
        mTap.setVisibility(View.GONE);
        mListen.setVisibility(View.VISIBLE);
        anim = new RotateAnimation(0.0f, 360.0f
                , Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF
                , .5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(2000);
        startBtn.setAnimation(anim);
        startBtn.startAnimation(anim);
        start();
    }

 /**
  * Undoes startRecordingForRecognition: it stops the pulse, restores the tap label and button,
  * hides the listen label and clears the spin. It is called whenever an attempt ends in a toast or
  * in opening ResultActivity.
  */
 private void startToRefreshRecordingForRecognition() {
      pulsatorLayout.stop();
      mTap.setVisibility(View.VISIBLE);
      startBtn.setVisibility(View.VISIBLE);
      mListen.setVisibility(View.GONE);
      startBtn.clearAnimation();

     }

    /**
     * Only one recognition runs at a time. If init or startRecognize failed, the screen goes back
     * to idle and the flag is reset so the next tap can retry. startTime is recorded either way.
     */
    public void start() {
        if (!this.initState) {
            Toast.makeText(this.getActivity(), "init error", Toast.LENGTH_SHORT).show();
            startToRefreshRecordingForRecognition();
            return;
        }

        if (!this.mProcessing) {
            this.mProcessing = true;

            // The null check short-circuits, so startRecognize() is only called on an existing
            // client; a false return is handled the same way as a missing client.
            if (this.mClient == null || !this.mClient.startRecognize()) {
                this.mProcessing = false;
                startToRefreshRecordingForRecognition();
            }
            this.startTime = System.currentTimeMillis();
        }
    }

    /**
     * Asks the client to stop recording and recognize what was captured, but only while an attempt
     * is running. The flag is cleared and stopTime recorded in every case.
     */
    protected void stop() {
        if (this.mProcessing && this.mClient != null) {
            this.mClient.stopRecordToRecognize();
        }
        this.mProcessing = false;

        this.stopTime = System.currentTimeMillis();
    }

    /**
     * Abandons a running attempt through the client's cancel(). It does nothing when no attempt is
     * running or no client exists.
     */
    protected void cancel() {
        if (this.mProcessing && this.mClient != null) {
            this.mProcessing = false;
            this.mClient.cancel();

        }
    }


    /**
     * SDK callback carrying the recognition JSON. The client is cancelled and the flag cleared
     * first, so the next tap can start a fresh attempt. Everything inside is skipped once
     * onDestroy has nulled the client.
     */
    @Override
    public void onResult(String s) {
            if (mClient != null) {
                mClient.cancel();
                mProcessing = false;

            try {
                // Reads status.code with org.json before any Gson parsing. Code 1001 resets the
                // screen and toasts the server's msg, code 3000 resets it with a fixed connection
                // message, and any other code falls through to the full parse.
                JSONObject j = new JSONObject(s);
                JSONObject status = j.getJSONObject("status");
                int code = status.getInt("code");
                if(code == 1001) {
                    String msg = status.getString("msg");
                    startToRefreshRecordingForRecognition();
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
                }
                else if(code == 3000) {
                    String errorMsg = status.getString("msg");
                    startToRefreshRecordingForRecognition();
                    Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_LONG).show();


                }

                else {
                    // Each nested check guards one level of model, metadata and music; a null at
                    // any level resets the screen with a "No result found" toast. Only the first
                    // entry of music is consulted.
                    MusicRecognitionResponse model =   new Gson().fromJson(s,
                                        new TypeToken<MusicRecognitionResponse>() {}.getType());
                    if(model != null) {
                        if(model.getMetadata() != null) {
                            if(model.getMetadata().getMusic() !=null) {
                                // With Deezer metadata on the first match, the album id goes to
                                // the Deezer service and navigation waits for the asynchronous
                                // reply. Without it, ResultActivity opens at once with only the
                                // raw "result" string.
                                if(model.getMetadata().getMusic().get(0).getExternalMetadata() != null
                                        && model.getMetadata().getMusic().get(0).getExternalMetadata().getDeezer() != null) {
                                    ReloadlyClient.getDezzerClient().create(ReloadlyService.class)
                                            .getSongMetadata("application/json",
                                                    model.getMetadata().getMusic()
                                                            .get(0).getExternalMetadata().getDeezer().getAlbum().getId())
                                            .enqueue(new Callback<DeezerResponse>() {
                                                // Runs on the network reply. A successful reply with
                                                // a body passes its Gson serialization as "dezzer"
                                                // plus the raw JSON as "result", and also stores
                                                // both models in the Data holders. A successful
                                                // reply without a body opens ResultActivity with
                                                // "result" only, so the result fragments receive a
                                                // null dezzer string. Unsuccessful replies fall
                                                // through with no action.
                                                @Override
                                                public void onResponse(Call<DeezerResponse> call, Response<DeezerResponse> response) {
                                                    Log.i("solved","");
                                                    if(response.isSuccessful()) {
                                                        if(response.body() != null) {
                                                            startToRefreshRecordingForRecognition();
                                                            String deezer = new Gson().toJson( response.body());
                                                            Intent intent = new Intent(getActivity(), ResultActivity.class);
                                                            Data.DataHolder.setData(response.body());
                                                            Data.DataHolderPolice.setData(model);

                                                            intent.putExtra("dezzer",deezer);
                                                            intent.putExtra("result",s);
                                                            startActivity(intent);
                                                        }
                                                        else {
                                                            startToRefreshRecordingForRecognition();
                                                            Intent intent = new Intent(getActivity(), ResultActivity.class);
                                                            Data.DataHolder.setData(response.body());
                                                            Data.DataHolderPolice.setData(model);
                                                            intent.putExtra("result",s);
                                                            startActivity(intent);
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<DeezerResponse> call, Throwable t) {
                                                    Log.i("error",t.toString());
                                                }
                                            });
                                }
                                else {
                                    startToRefreshRecordingForRecognition();
                                    Intent intent = new Intent(getActivity(), ResultActivity.class);
                                    intent.putExtra("result",s);
                                    startActivity(intent);
                                }
                            }else {
                                startToRefreshRecordingForRecognition();
                                Toast.makeText(getActivity(),"No result found",Toast.LENGTH_LONG).show();
                            }
                        }
                        else {
                            startToRefreshRecordingForRecognition();
                            Toast.makeText(getActivity(),"No result found",Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        startToRefreshRecordingForRecognition();
                       Toast.makeText(getActivity(),"No result found",Toast.LENGTH_LONG).show();
                    }

                }
            } catch (JSONException j) {
                // A missing status object or code throws JSONException; it is only printed, and
                // the screen stays in its listening state.
                j.printStackTrace();
            }
            }

    }

    /**
     * Required by IACRCloudListener; volume updates are ignored here.
     */
    @Override
    public void onVolumeChanged(double v) {
    }






    /**
     * Releases the SDK client and nulls it, so a callback arriving afterwards finds no client and
     * onResult skips its work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MainActivity", "release");
        if(this.mClient != null) {
            this.mClient.release();
            this.initState = false;
            this.mClient = null;
        }
    }
}

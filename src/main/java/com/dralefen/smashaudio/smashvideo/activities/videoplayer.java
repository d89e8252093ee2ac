/*
 * Plays one video chosen from a list, offering to resume from a saved position and remembering
 * where playback stopped. onCreate reads the chosen video and the JSON-encoded list from the
 * launching intent, then looks up a stored resume position keyed by the video's path. A position
 * above zero shows a dialog that builds the player either from the start or seeking to that
 * position; otherwise the player is built at once. The player's next and previous buttons step
 * through the list in a loop, and leaving by back or Up stores the position reached, or zero once
 * playback got to the end. Lifecycle events are passed on to the player whenever one exists.
 */
package com.dralefen.smashaudio.smashvideo.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dralefen.smashaudio.Feature.Utils.DateTimeUtils;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashvideo.data.Model_Video;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.khizar1556.mkvideoplayer.MKPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class videoplayer extends AppCompatActivity{
    /**
     * The video now playing; goToNext and goToPrevious replace it, so later saves and lookups use
     * the path of whichever video is current.
     */
    private Model_Video model;
    /**
     * Stays null until onCreate or the resume dialog creates it, which is why every lifecycle
     * forward checks for null first.
     */
    private MKPlayer player;
    List<Model_Video> modelVideoList = new ArrayList<>();

    /**
     * Last values read from the player in onBackPressed and compared there to pick what gets
     * saved.
     */
    private int position,duration;

    private PreferenUtil preferenUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        model = (Model_Video)i.getSerializableExtra("model");
        preferenUtil = PreferenUtil.getInstant(getApplicationContext());
        String json = getIntent().getStringExtra("list");
        Gson gson = new Gson();
        // Gson needs the TypeToken to keep the element type of the generic list, which a plain
        // List class would lose to erasure.
        Type listType = new TypeToken<List<Model_Video>>() {}.getType();
        // Resume position stored for this video's path; a value above zero is what sends the flow
        // to the dialog below.
        currentPosition = preferenUtil.getLastPlayedVideoResume(model.getStr_path());



        modelVideoList = gson.fromJson(json,listType);
        // The layout is inflated before either branch creates the player.
        setContentView(R.layout.  videoplayer);
        if(currentPosition > 0){
            checkToStartOrResume();
        }else{
            initPlayer();
        }
    }
    private int currentPosition;
    /**
     * Asks whether to resume at the saved position: start over builds a fresh player, resume
     * builds one and seeks. Cancelling the dialog closes the activity, since no player exists at
     * that point.
     */
    private void checkToStartOrResume() {

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Resume video")
                .setMessage("Resume playing from "+ DateTimeUtils.getTimeString(currentPosition))
                .setPositiveButton("START OVER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initPlayer();
                    }
                }).setNegativeButton("RESUME PLAYING", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initPlayerCurrent();
                    }
                });
        AlertDialog dialog=builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Builds the player for the current model and starts it from the beginning; a play error only
     * shows a toast, and the complete and info hooks do nothing.
     */
    private void initPlayer() {
        player = new MKPlayer(this);

        player.onComplete(new Runnable() {
            @Override
            public void run() {

            }
        }).onInfo(new MKPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                }
            }
        }).onError(new MKPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(),"video play error",Toast.LENGTH_SHORT).show();
            }
        });
        player.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
            @Override
            public void onNextClick() {
                goToNext();
            }

            @Override
            public void onPreviousClick() {
                goToPrevious();
            }
        });
        player.play(model.getStr_path());
        player.setTitle(model.getTitle());

    }

    /**
     * Same setup as initPlayer, except that after play starts it seeks to the saved
     * currentPosition.
     */
    private void initPlayerCurrent() {
        player = new MKPlayer(this);

        player.onComplete(new Runnable() {
            @Override
            public void run() {

            }
        }).onInfo(new MKPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                }
            }
        }).onError(new MKPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(),"video play error",Toast.LENGTH_SHORT).show();
            }
        });

        player.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
            @Override
            public void onNextClick() {
                goToNext();
            }

            @Override
            public void onPreviousClick() {
                goToPrevious();
            }
        });

        player.play(model.getStr_path());
        player.seekTo(currentPosition,true);
        player.setTitle(model.getTitle());

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only forwarded when a player exists, which is not the case while the resume dialog is
        // showing.
        if (player != null) {
            player.onPause();
        }
    }

    /**
     * Finds the current video by comparing titles and switches to the one after it, wrapping to
     * the first. With three videos and the current one at index 2, index becomes 3, equal to the
     * size, so index 0 plays. The first title match wins, and nothing changes when no title
     * matches.
     */
    private void goToNext(){
        if(model == null ||  modelVideoList==null || (modelVideoList.size()<=0)){
            return;
        }
        for(int i=0;i<modelVideoList.size();i++){
            if(modelVideoList.get(i).getTitle().equals(model.getTitle())){
                int index = i;
                index++;
                if ((modelVideoList.size()) == index){
                    model = modelVideoList.get(0);
                }else{
                    model = modelVideoList.get(index);
                }

                player.play(model.getStr_path());
                player.setTitle(model.getTitle());

                break;
            }
        }

    }
    /**
     * Mirror of goToNext stepping backward; with the current video at index 0 the index becomes -1
     * and the last video in the list plays.
     */
    private void goToPrevious(){
        if(model == null ||  modelVideoList==null || (modelVideoList.size()<=0)){
            return;
        }
        for(int i=0;i<modelVideoList.size();i++){
            if(modelVideoList.get(i).getTitle().equals(model.getTitle())){
                int index = i;
                index--;
                // wrap around to the last video
                if (index < 0){
                    model = modelVideoList.get(modelVideoList.size() - 1);
                }else{
                    model = modelVideoList.get(index);
                }

                player.play(model.getStr_path());
                player.setTitle(model.getTitle());
                break;
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up goes through onBackPressed so the resume position is saved just as for the
                // back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // save the resume position, or reset it once the video has played to the end
            position = player.getCurrentPosition();
            duration = player.getDuration();
            // With a duration of 60000 and a position of 15000, 15000 is saved; a position equal
            // to or past the duration saves 0, so the next open skips the dialog. Each branch
            // releases the player before finishing.
            if(duration > position){
                preferenUtil.saveLastPlayedVideoResume(model.getStr_path(),position);
                player.onDestroy();
                finish();
            }else if(duration == position){
                preferenUtil.saveLastPlayedVideoResume(model.getStr_path(),0);
                player.onDestroy();
                finish();
            }else if(position > duration){
                preferenUtil.saveLastPlayedVideoResume(model.getStr_path(),0);
                player.onDestroy();
                finish();
            }
        } else {
            // With no player there is no position to save, so default back handling runs.
            super.onBackPressed();

        }
    }
}

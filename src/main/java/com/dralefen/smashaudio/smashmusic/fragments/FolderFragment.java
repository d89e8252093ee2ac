/*
 * Shows the device's music folders in a vertical list under the section toolbar of its
 * MainActivity host. onViewCreated wires up the list and starts a background task. The task builds
 * the folder adapter off the UI thread from AllMusicFolders. Back on the UI thread, it attaches
 * the adapter and a divider. The task is kept in a field so onDestroyView can cancel it.
 */
package com.dralefen.smashaudio.smashmusic.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.adapters.FolderRecyclerAdapter;
import com.dralefen.smashaudio.smashmusic.dataloaders.AllMusicFolders;
import com.dralefen.smashaudio.smashmusic.dataloaders.MusicFolder;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
import com.dralefen.smashaudio.smashmusic.widgets.BaseRecyclerView;
import com.dralefen.smashaudio.smashmusic.widgets.DividerItemDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends Fragment{

    BaseRecyclerView allFoldersRecycler;
    FolderRecyclerAdapter mfAdapter;
    ImageLoader imgLoader;
    private String ateKey;
    /**
     * Holds the load started in onViewCreated so it can be cancelled when the view goes. It is
     * only assigned there, so onDestroyView relies on onViewCreated having run first.
     */
    private loadFolderSongs mLoadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setSectionToolbar((Toolbar) view.findViewById(R.id.toolbar), R.string.nav_music);

        allFoldersRecycler = view.findViewById(R.id.all_folders_recycler);
        allFoldersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        allFoldersRecycler.setEmptyView(getActivity(), view.findViewById(R.id.list_empty), "No media found");
        // The task passes the theme key to the adapter, so it is read before the task starts.
        ateKey = Helpers.getATEKey(getContext());
        mLoadTask = new loadFolderSongs();
        mLoadTask.execute("");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // A load still running would attach its folders to this destroyed view.
        mLoadTask.cancel(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Folders are read in doInBackground, and views are touched only in onPostExecute, which
     * AsyncTask runs on the UI thread.
     */
    private class loadFolderSongs extends AsyncTask<String, Void, String> {

        AllMusicFolders musicFolderLoader = new AllMusicFolders();

        List<MusicFolder> folderList = new ArrayList<>();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // With no attached activity no adapter is made, so mfAdapter keeps its earlier value
            // (null on a first load) and onPostExecute sets that on the list.
            if(getActivity()!=null) {
                mfAdapter = new FolderRecyclerAdapter(musicFolderLoader.getMusicFolders(getContext()), (AppCompatActivity) getActivity(),ateKey);
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            allFoldersRecycler.setAdapter(mfAdapter);
            // One divider is added per completed load, and it takes the activity as its context.
            if (getActivity()!= null) {
                allFoldersRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
                        DividerItemDecoration.VERTICAL));
            }
        }
    }

}

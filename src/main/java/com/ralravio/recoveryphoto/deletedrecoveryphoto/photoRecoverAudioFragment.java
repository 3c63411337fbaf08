/*
 * Lists the audio files in the RestoredAudios folder on external storage. onCreateView inflates
 * the list layout, sets the folder path and starts ListRestoredFilesTask. Its background step
 * looks at the folder's top-level files, keeps those with an audio suffix and reads each one's
 * size and duration. onPostExecute then attaches a vertical list with an adapter over the results.
 * Each run replaces audioFiles with a new list.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class photoRecoverAudioFragment extends Fragment {

    /**
     * Holds the same path as restoreDir; only restoreDir is read by the scan.
     */
    public String mediaPath;
    public String restoreDir;
    public RecyclerView recyclerView;
    public ArrayList<photoImage_model> audioFiles;

    public photoRecoverAudioFragment() {
        // Empty until onCreateView sets it, so the task must not start before then.
        this.restoreDir = "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photodefault_list_layout, container, false);
        this.mediaPath = Environment.getExternalStorageDirectory().toString() + "/RestoredAudios";
        this.restoreDir = Environment.getExternalStorageDirectory().toString() + "/RestoredAudios";
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        new photoRecoverAudioFragment.ListRestoredFilesTask().execute();

        return view;
    }

    public class ListRestoredFilesTask extends AsyncTask<Void, Void, List<photoImage_model>> {
        public ListRestoredFilesTask() {
        }


        @Override
        public List<photoImage_model> doInBackground(Void... params) {
            // If the folder is missing or unreadable, listFiles returns null and the list stays
            // empty.
            File targetDirector = new File(photoRecoverAudioFragment.this.restoreDir + File.separator);
            photoRecoverAudioFragment.this.audioFiles = new ArrayList();

            File[] files = targetDirector.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subfolders are skipped, not searched.
                    if (!file.isDirectory()) {
                        String fileNames = file.getName();
                        // The suffix check is case-sensitive, so "SONG.MP3" is not listed.
                        if (fileNames.endsWith(".mp3") || fileNames.endsWith(".m4a") || fileNames.endsWith(".wav") || fileNames.endsWith(".aac")) {
                            // The size is the byte count, which the adapter shows in readable units.
                            long file_size = file.length();

                            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                            // A damaged file, or one without a duration, is listed with duration 0.
                            String durationStr = null;
                            try {
                                metaRetriever.setDataSource(photoRecoverAudioFragment.this.getActivity(), Uri.parse(String.valueOf(file)));

                                // The duration comes as a string of milliseconds; it is stored as
                                // a long below.
                                durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                metaRetriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (durationStr == null) {
                                durationStr = "0";
                            }

                            photoImage_model audioModel = new photoImage_model();
                            audioModel.path = file.getAbsolutePath();
                            audioModel.name = file.getName();
                            audioModel.size = file_size;
                            // For example, "215000" gives 215000 ms, which is 3 min 35 s.
                            audioModel.duration = (Long.parseLong(durationStr));

                            photoRecoverAudioFragment.this.audioFiles.add(audioModel);
                        }
                    }
                }
            }

            // Returns the field itself, so onPostExecute reading audioFiles and reading result see
            // the same list.
            return photoRecoverAudioFragment.this.audioFiles;
        }


        @Override
        public void onPostExecute(List<photoImage_model> result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so it can touch the RecyclerView here.
            photoRecoverAudioFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(photoRecoverAudioFragment.this.getContext(), LinearLayoutManager.VERTICAL, false));
            photoAudioRecoverAdapter imageRecoverAdapter = new photoAudioRecoverAdapter(photoRecoverAudioFragment.this.getActivity(), photoRecoverAudioFragment.this.audioFiles);
            photoRecoverAudioFragment.this.recyclerView.setAdapter(imageRecoverAdapter);
        }
    }
}

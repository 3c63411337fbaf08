/*
 * Lists the .mp4 videos found in the RestoredVideo folder on external storage. onCreateView
 * inflates the list layout, points savedPath at that folder and starts ListRestoredFilesTask. The
 * task scans the folder off the main thread and fills the static GlobalVideoList, then
 * onPostExecute gives that list to a VideoRecoverAdapter on a vertical RecyclerView. Each scan
 * replaces GlobalVideoList with a new list.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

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

public class photoRecoverVideoFragment extends Fragment {
    /**
     * Static, so all instances share it; every scan assigns a new list, and the adapter receives
     * that same list.
     */
    public static ArrayList<photoImage_model> GlobalVideoList;
    public RecyclerView recyclerView;

    /**
     * The task scans this folder. onCreateView assigns it before the task starts, so the empty
     * initial value is never scanned.
     */
    public String savedPath = "";
    public String videoPath;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.photodefault_list_layout, viewGroup, false);
        this.videoPath = Environment.getExternalStorageDirectory().toString() + "/RestoredVideo";
        this.savedPath = Environment.getExternalStorageDirectory().toString() + "/RestoredVideo";
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        // The task has to start after savedPath and recyclerView are set, because doInBackground
        // reads the path and onPostExecute writes to the view.
        new ListRestoredFilesTask().execute(new Void[0]);
        return inflate;
    }

    public class ListRestoredFilesTask
            extends AsyncTask<Void, Void, List<photoImage_model>> {
        private ListRestoredFilesTask() {
        }

        // Collects the .mp4 files found in the restored video folder
        public List<photoImage_model> doInBackground(Void... voidArr) {
            File targetDirector = new File(photoRecoverVideoFragment.this.savedPath + File.separator);
            GlobalVideoList = new ArrayList<>();
            // listFiles returns null when the folder is missing or cannot be read; the null check
            // then leaves the list empty, and an empty adapter is shown.
            File[] fileList = targetDirector.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    if (!file.isDirectory()) {
                        String fileNames = file.getName();
                        // Only plain files directly in the folder are checked, with a
                        // case-sensitive suffix test: "clip.mp4" is kept and "clip.MP4" is
                        // skipped.
                        if (fileNames.endsWith(".mp4")) {
                            // The size is the byte count, which the adapter shows in readable units.
                            long file_size = file.length();
                            photoImage_model image_model = new photoImage_model();
                            image_model.path = file.getAbsolutePath();
                            image_model.name = file.getName();
                            image_model.size = file_size;
                            GlobalVideoList.add(image_model);
                        }
                    }
                }
            }
            return GlobalVideoList;
        }

        /**
         * Runs on the main thread after doInBackground. It uses GlobalVideoList, which is the same
         * object as the list parameter.
         */
        public void onPostExecute(List<photoImage_model> list) {
            super.onPostExecute(list);
            photoRecoverVideoFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(photoRecoverVideoFragment.this.getContext(), LinearLayoutManager.VERTICAL, false));
            VideoRecoverAdapter imageRecoverAdapter = new VideoRecoverAdapter(photoRecoverVideoFragment.this.getActivity(), GlobalVideoList);
            photoRecoverVideoFragment.this.recyclerView.setAdapter(imageRecoverAdapter);

        }
    }

}

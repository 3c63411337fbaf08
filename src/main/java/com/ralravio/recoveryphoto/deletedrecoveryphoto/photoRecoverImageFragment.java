/*
 * Lists the image files in the RestoredPhotos folder on external storage. onCreateView inflates
 * the list layout, sets the folder path and starts ListRestoredFilesTask. Its background step
 * keeps the folder's top-level files ending in .jpg, .png or .jpeg and records each one's path,
 * name and byte size. onPostExecute then shows them in a vertical list through an adapter.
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

public class photoRecoverImageFragment extends Fragment {

    /**
     * Holds the same path as restoreDir; only restoreDir is read by the scan.
     */
    public String mediaPath;
    public String restoreDir;
    public RecyclerView recyclerView;
    /**
     * Static, so every instance shares one list that outlives the fragment; each task run replaces
     * it with a new one.
     */
    public static ArrayList<photoImage_model> imageFiles;

    public photoRecoverImageFragment() {
        // Empty until onCreateView sets it, so the task must not start before then.
        this.restoreDir = "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photodefault_list_layout, container, false);
        this.mediaPath = Environment.getExternalStorageDirectory().toString() + "/RestoredPhotos";
        this.restoreDir = Environment.getExternalStorageDirectory().toString() + "/RestoredPhotos";
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        new photoRecoverImageFragment.ListRestoredFilesTask().execute();

        return view;
    }

    public class ListRestoredFilesTask extends AsyncTask<Void, Void, List<photoImage_model>> {
        public ListRestoredFilesTask() {
        }


        @Override
        public List<photoImage_model> doInBackground(Void... params) {
            File targetDirector = new File(photoRecoverImageFragment.this.restoreDir + File.separator);
            photoRecoverImageFragment.imageFiles = new ArrayList();

            // A missing or unreadable folder makes listFiles return null, leaving the list empty.
            File[] files = targetDirector.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        String fileNames = file.getName();
                        // The match is case-sensitive and checks only top-level files, so
                        // "IMG.JPG", or any file in a subfolder, is left out.
                        if (fileNames.endsWith(".jpg") || fileNames.endsWith(".png") || fileNames.endsWith(".jpeg")) {
                            // The size is the byte count, which the adapter shows in readable units.
                            long file_size = file.length();
                            photoImage_model imageModel = new photoImage_model();
                            imageModel.path = file.getAbsolutePath();
                            imageModel.name = file.getName();
                            imageModel.size = file_size;
                            photoRecoverImageFragment.imageFiles.add(imageModel);

                        }
                    }
                }
            }
            return photoRecoverImageFragment.imageFiles;
        }


        @Override
        public void onPostExecute(List<photoImage_model> result) {
            super.onPostExecute(result);
            photoRecoverImageFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(photoRecoverImageFragment.this.getContext(), LinearLayoutManager.VERTICAL, false));
            // The adapter gets the static list, the same object the task returned as result.
            photoImageRecoverAdapter imageRecoverAdapter = new photoImageRecoverAdapter(photoRecoverImageFragment.this.getActivity(), photoRecoverImageFragment.imageFiles);
            photoRecoverImageFragment.this.recyclerView.setAdapter(imageRecoverAdapter);
        }
    }
}

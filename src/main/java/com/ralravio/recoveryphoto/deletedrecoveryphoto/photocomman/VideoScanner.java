/*
 * Walks every external storage volume in the background and looks for video-like files inside
 * hidden folders, counting them and summing their sizes. Folders are explored depth-first with an
 * explicit stack of path strings. Each folder that has matches is stored in the static folderFiles
 * map under its path, and progress is published. On the UI thread the status text is then rebuilt
 * from the running count and total. When the walk ends, either the video list screen or the
 * no-files screen is opened.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photocomman;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravio.recoveryphoto.deletedrecoveryphoto.R;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoNoFileActiviy;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoScan_file;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoVideoListActivity;
import com.ralravio.recoveryphoto.deletedrecoveryphoto.photoutilts.photoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

public class VideoScanner extends AsyncTask {
    /**
     * Static, so other screens can read it; maps a folder path to the absolute paths of the
     * matching files found directly inside that folder.
     */
    public static HashMap<String, ArrayList<String>> folderFiles = null;
    public Activity activity;
    /**
     * Running byte total, updated on the worker thread and read by onProgressUpdate.
     */
    public long totalSize = 0;
    public int videoCount = 0;
    public TextView statusView;

    static {
        folderFiles = new HashMap();
    }

    public VideoScanner(Activity activity, TextView textView, LinearLayout linearLayout) {
        this.statusView = textView;
        this.activity = activity;
        this.videoCount = 0;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        String file;
        Iterator it;
        Stack stack = new Stack();
        // Volume roots come back as path strings and only their direct entries seed the stack. An
        // empty set means nothing is scanned and the task ends with a zero count.
        HashSet findExternalVolumes = photoUtils.findExternalVolumes();
        if (findExternalVolumes.size() > 0) {
            it = findExternalVolumes.iterator();
            while (it.hasNext()) {
                File[] listFiles = new File((String) it.next()).listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    int length = listFiles.length;
                    int i = 0;
                    while (i < length) {
                        File file2 = listFiles[i];
                        stack.push(file2.getAbsolutePath());
                        i++;
                    }
                }
            }
        }
        // Pops one path per pass. A popped regular file, such as one sitting directly in a volume
        // root, is skipped, and subdirectories found while listing are pushed to be visited later.
        while (!stack.isEmpty()) {
            file = (String) stack.pop();
            File file3 = new File(file);
            if (!file3.isFile()) {
                File[] listFiles2 = file3.listFiles();
                if (listFiles2 != null && listFiles2.length > 0) {
                    ArrayList list = new ArrayList();
                    int length2 = listFiles2.length;
                    int i2 = 0;
                    while (i2 < length2) {
                        File file4 = listFiles2[i2];
                        // Directories are always pushed. Other entries are kept only when the
                        // folder being listed, not the file itself, has a path segment starting
                        // with a dot.
                        if (file4.isDirectory()) {
                            stack.push(file4.getAbsolutePath());
                        } else if (file.contains("/.")) {
                            // Inside hidden folders: keep video files and extensionless files larger than 100 bytes
                            // Set to 1 only when the file exists, has a matching name and is over
                            // 100 bytes.
                            int i3 = 0;
                            try {
                                if (file4.exists()) {
                                    file4.setReadable(true);
                                    String name = file4.getName();
                                    // Extensions are matched as substrings of the lowercased name,
                                    // so a name like clip.mp4.tmp also passes; gif is counted
                                    // alongside the video formats.
                                    if (name.toLowerCase().contains(".mp4") || name.toLowerCase().contains(".avi") || name.toLowerCase().contains(".mkv") || name.toLowerCase().contains(".flv") || name.toLowerCase().contains(".gif") || name.toLowerCase().contains(".3gp")) {
                                        if (file4.length() > 100) {
                                            i3 = 1;
                                        }
                                    } else if (!name.contains(".") && file4.length() > 100) {
                                        // Example: a file named data of 4096 bytes in a hidden
                                        // folder is kept, while one of 50 bytes is not.
                                        i3 = 1;
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception, for example a SecurityException from setReadable
                                // or length, just drops that file from the result.
                                i3 = 0;
                            }
                            if (i3 != 0) {
                                list.add(file4.getAbsolutePath());
                                this.totalSize += file4.length();
                                this.videoCount++;
                            }
                        }
                        i2++;
                    }
                    // A folder is recorded and progress published only when it held at least one
                    // match, so empty hidden folders leave no map entry.
                    if (list.size() > 0) {
                        folderFiles.put(file, list);
                        publishProgress(new HashMap[]{folderFiles});
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object voids) {
        super.onPostExecute(voids);
        // With matches, the count goes to the video list screen as the size extra and this
        // activity closes. With none, the no-files screen opens and the scan activity held in
        // photoScan_file is finished.
        if (this.videoCount != 0) {
            Intent intent = new Intent(this.activity, photoVideoListActivity.class);
            intent.putExtra("size", this.videoCount);
            this.activity.startActivity(intent);
            this.statusView.setVisibility(View.INVISIBLE);
            this.activity.finish();
            return;
        }
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), photoNoFileActiviy.class));
        photoScan_file.scanActivity.finish();
        this.statusView.setText(this.activity.getResources().getString(R.string.not_found));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onProgressUpdate(Object[] hashMapArr) {
        float f;
        super.onProgressUpdate(hashMapArr);
        StringBuilder stringBuilder;
        // The published map is ignored; the text is rebuilt from videoCount and totalSize each
        // time.
        if (this.videoCount != 0) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.activity.getResources().getString(R.string.number_video));
            stringBuilder.append(" ");
            stringBuilder.append(this.videoCount);
            stringBuilder.append(" ");
            stringBuilder.append(this.activity.getResources().getString(R.string.video));
            stringBuilder.append(" (");
            long j = this.totalSize;
            String format;
            // Thresholds are powers of 1024. Example: 1,572,864 bytes is at least 1048576 and
            // divides to 1.5, giving 1.5 MB. Above 100 of a unit the decimal is dropped, so
            // 153,600 bytes reads 150 KB; GB always keeps one decimal.
            if (j >= 1073741824) {
                f = ((float) j) / 1.07374182E9f;
                format = String.format("%.1f GB", new Object[]{Float.valueOf(f)});
            } else if (j >= 1048576) {
                float f2 = ((float) j) / 1048576.0f;
                String str2 = "%.1f MB";
                if (f2 > 100.0f) {
                    str2 = "%.0f MB";
                }
                format = String.format(str2, new Object[]{Float.valueOf(f2)});
            } else if (j >= 1024) {
                f = ((float) j) / 1024.0f;
                String str = "%.1f KB";
                if (f > 100.0f) {
                    str = "%.0f KB";
                }
                format = String.format(str, new Object[]{Float.valueOf(f)});
            } else {
                format = String.format("%d B", new Object[]{Long.valueOf(j)});
            }
            stringBuilder.append(format);
            stringBuilder.append(")");
            this.statusView.setText(stringBuilder.toString());
            return;
        }
        this.statusView.setText(R.string.not_found);
    }
}

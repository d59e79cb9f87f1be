/*
 * Lists the device's video folders from the media store as albums, with ad placeholder rows mixed
 * in, and lets the user search them and act on one album after a long press. onCreateView finds
 * the views and asks for storage read permission, then loadAlbums fills the static albums list and
 * binds a new AlbumAdapter to it. filterAlbums binds an adapter to a subset instead, so the shown
 * rows and albums can differ. A long press turns on selection mode, and the rename, delete, share
 * and info buttons all act on the album found at that moment. InfoDialog reads the selected*
 * fields, so those fields are filled before it is shown.
 */
package app.video.album;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.adapter.AlbumAdapter;
import app.video.album2.VideoItem;
import app.video.album.ads.AdHelper;

import com.daltabex.all.hd.videoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Receives its own long presses; the listener is removed during a selection and put back by the
 * delete handler.
 */
public class VideoAlbumFragment extends Fragment implements AdapterView.OnItemLongClickListener {

    /**
     * Static, so it is shared by every instance; loadAlbums replaces the object, and it holds both
     * real albums and ad placeholder items (isAd true).
     */
    public static ArrayList<VideoItem> albums = new ArrayList<>();
    public AlbumAdapter albumAdapter;
    public ListView albumList;
    /**
     * Set by a long press and cleared only after a delete is confirmed.
     */
    public static boolean inSelectionMode = false;
    public ImageView editButton, deleteButton, shareButton, infoButton;
    public LinearLayout actionLayout;
    public TextView emptyView;
    /**
     * These values are copied from the selected album just before InfoDialog is shown, and its
     * onCreate reads them.
     */
    public int videoCount;
    public String selectedPath, selectedSize, selectedName;
    /**
     * Filled by filterAlbums with the albums whose title matched; the adapter is bound to this
     * list while a search is shown.
     */
    public ArrayList<VideoItem> filteredAlbums = new ArrayList<>();
    /**
     * Reset for each album during filtering, so that one album is added at most once.
     */
    public boolean matchFound = false;
    public SwipeRefreshLayout refreshLayout;



    // creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_album_list_fragment, container, false);
        getActivity().getActionBar().setTitle("Albums");
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);

        albumList = (ListView) v.findViewById(R.id.gcGridViewServices);
        RelativeLayout mAdView = v.findViewById(R.id.adView);
        emptyView = (TextView) v.findViewById(R.id.txtNoData);
        editButton = (ImageView) v.findViewById(R.id.imgedit);
        deleteButton = (ImageView) v.findViewById(R.id.imgdelete);
        shareButton = (ImageView) v.findViewById(R.id.imgshare);
        infoButton = (ImageView) v.findViewById(R.id.imginfo);
        actionLayout = v.findViewById(R.id.lay);
        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);


        // Long presses on rows are handled by onItemLongClick below.
        albumList.setOnItemLongClickListener(this);
        // On releases before M, storage permission is granted at install, so albums load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                loadAlbums();


            } else if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Request code 22 is matched in onRequestPermissionsResult, which loads the albums
                // once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        22);
            }
        } else {
            loadAlbums();
        }


        // A swipe rebuilds the list; loadAlbums stops the spinner when it is done.
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadAlbums();
                    }
                }
        );


        // Needed for onOptionsItemSelected to receive the refresh item.
        setHasOptionsMenu(true);
        return v;
    }

    // options menu callback, nothing to set up
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }







    /**
     * Returns false and leaves the media store untouched if the rename fails. On success, rows
     * whose DATA is the old path or lies under it are deleted and the new path is broadcast for
     * scanning, so the index does not keep the old entries.
     */
    public boolean renameMediaFile( Context context, File from, File to) {
        if (!from.renameTo(to))
            return false;
        // \, % and _ in the old path are escaped so that LIKE matches them as they are.
        String under = from.getAbsolutePath().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%";
        // Example: for the folder /sdcard/My_Clips, the second argument becomes
        // /sdcard/My\_Clips/%, which matches /sdcard/My_Clips/a.mp4 but not
        // /sdcard/MyXClips/a.mp4.
        context.getContentResolver().delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=? OR " + MediaStore.Video.Media.DATA + " LIKE ? ESCAPE '\\'",
                new String[] { from.getAbsolutePath(), under });
        // The new path is broadcast for scanning so that the media store indexes the renamed
        // entry.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(to));
        context.sendBroadcast(intent);
        return true;
    }



    // permission request result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 22 is the code passed with both requestPermissions calls in this fragment.
            case 22:

                // An interrupted request brings no results; a user who chose not to be asked
                // again is not asked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadAlbums();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                && getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    22);
                        }
                    }
                }
        }
    }

    /**
     * Removes a file or a whole directory tree, depth first.
     */
    public void deleteRecursive(File fileOrDirectory) {
        // Children go first, because File.delete removes a directory only when it is empty.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    // options item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false below lets other handlers see the same menu item as well.
        if (item.getItemId() == R.id.refresh) {
            loadAlbums();
        }

        return false;
    }

    /**
     * Walks every video row sorted by folder and starts a new album each time the bucket id
     * changes. For each new album it runs one query for a thumbnail and one for the video count.
     * It then shows either the list or the empty view.
     */
    public void loadAlbums() {
        // Collects one thumbnail path for each new bucket, and is cleared at the end of this
        // method.
        ArrayList<String> images = new ArrayList<>();
        images.clear();
        albums = new ArrayList<>();



        Cursor c;
        // Rows are sorted by BUCKET_ID so that all videos of one folder come one after another,
        // which the lastbucket comparison depends on.
        c = getActivity().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME ,  MediaStore.Video.Media.BUCKET_ID},
                null, null, MediaStore.Video.Media.BUCKET_ID);

        // Column positions are looked up once by name and reused for every row.
        int titleColumn = c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int pathColumn = c.getColumnIndex(MediaStore.Video.Media.DATA);
        int idColumn = c.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);

            albums =new ArrayList<>();
            albums.clear();

                if (c.getCount() < 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {

                    albums.clear();
                // When AdHelper allows it, an ad placeholder item goes at the top of the list.
                if(AdHelper.shouldShowAd(getActivity())){

                    VideoItem item = new VideoItem();
                    item.isAd = true;
                    albums.add(item);

                }

                    long lastbucket = 0;

                    // Counts buckets started since the last ad check, including buckets left out
                    // because their folder is missing.
                    int count = 0;

                    while (c.moveToNext()) {
                        // insert an ad placeholder after every four albums
                        if  (count == 4) {
                            if(AdHelper.shouldShowAd(getActivity())){

                                VideoItem item = new VideoItem();
                                item.isAd = true;
                                albums.add(item);

                            }
                        count = 0;
                        }
                        // The bucket id is read as an int and widened to long for comparison with
                        // lastbucket.
                        long mainbucket = c.getInt(idColumn);

                        // Only the first row of each bucket builds an album; the later rows of the
                        // same bucket skip this block.
                        if (!(lastbucket == mainbucket)) {
                            VideoItem item = new VideoItem();
                            // The bucket id is also the selection argument for both per-bucket
                            // queries below.
                            item.bucketId = mainbucket;
                            item.title = c.getString(titleColumn);
                            // Any row of the bucket is enough here; only the _ID of the first row
                            // is used, to look up a thumbnail.
                            Cursor bucketCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    null,
                                    MediaStore.Video.Media.BUCKET_ID + " = ?",
                                    new String[]{String.valueOf(item.bucketId) + ""},
                                    null);
                            String thumbnailPath = "";


                            // If the bucket query returns no row, thumbnailPath stays empty.
                            if (bucketCursor.moveToNext()) {
                                String videoId = bucketCursor.getString(bucketCursor.getColumnIndex(MediaStore.Video.Media._ID));

                                final Uri MEDIA_THUMBNAIL_PROVIDER = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                                String SELECTION_CONDITION = MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";

                                // Query the provider to get a cursor containing the thumbnail paths
                                String[] selectionArgs = new String[]{videoId};
                                // Looks up the stored thumbnail for that video by its id.
                                Cursor cursor = getActivity().getContentResolver().query(MEDIA_THUMBNAIL_PROVIDER,
                                        null, SELECTION_CONDITION, selectionArgs, null);
                                if (cursor != null && cursor.moveToNext()) {
                                    thumbnailPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));

                                } else {

                                    // With no stored thumbnail, the video file's own path is used
                                    // instead.
                                    thumbnailPath = bucketCursor.getString(bucketCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            bucketCursor.close();


                            // This second query over the same bucket is only used for its row
                            // count.
                            Cursor cursor2 = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    null,
                                    MediaStore.Video.Media.BUCKET_ID + " = ?",
                                    new String[]{String.valueOf(item.bucketId) + ""},
                                    null);


                            item.videoCount = cursor2.getCount();
                            cursor2.close();
                            String newPath = c.getString(pathColumn);
                            // The folder is the part of this row's path before the last slash:
                            // /sdcard/Movies/a.mp4 gives /sdcard/Movies.
                            item.folderPath = newPath.substring(0, newPath.lastIndexOf('/'));
                            File f = new File(item.folderPath);
                            // Folders that no longer exist on disk are left out, but lastbucket
                            // and count still advance for them.
                            if (f.exists()) {
                                albums.add(item);
                            }

                            images.add(thumbnailPath);
                            lastbucket = mainbucket;
                            count++;
                        }

                    }
                    c.close();
                }

                // Ends the spinner when the reload came from a swipe.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                // A list that holds only the leading ad placeholder is not empty, so the list view
                // is shown.
                if (albums == null || albums.isEmpty() || albums.size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // A new adapter is built over the current albums object, since loadAlbums
                    // replaced it above.
                    albumAdapter = new AlbumAdapter(getActivity(), albums);

                    albumList.setAdapter(albumAdapter);


            albumAdapter.notifyDataSetChanged();
            }
        images.clear();

            }

    /**
     * Matches the input, ignoring case, as a prefix of the whole title or of any space-separated
     * word in it. An empty or null input shows all albums again.
     */
    public void filterAlbums(String s) {
        if (s != null && !s.equals("")) {
            String userInput = s.toLowerCase();
            ArrayList<VideoItem> temp = new ArrayList<>();
            Iterator<VideoItem> albumIterator = albums.iterator();
            while (albumIterator.hasNext()) {
                VideoItem album = albumIterator.next();
                // ad rows have no title and are left out of the results
                if (album.isAd) continue;
                this.matchFound = false;
                // The whole title goes first, so that input with spaces can match it. For "Summer
                // Holiday", "sum" matches the title and "hol" matches the word "holiday".
                ArrayList<String> titleWords = new ArrayList<>(Arrays.asList(album.title.toLowerCase().split(" ")));
                titleWords.add(0, album.title.toLowerCase());
                Iterator<String> wordIterator = titleWords.iterator();
                while (wordIterator.hasNext()) {
                    String word = wordIterator.next();
                    // Words shorter than the input are skipped, which also keeps substring within
                    // range.
                    if (word.length() >= userInput.length()) {
                        // The prefix and the input have the same length, so this contains test
                        // only passes when they are equal.
                        String prefix = word.substring(0, userInput.length()).toLowerCase();
                        if (!this.matchFound && prefix.contains(userInput)) {
                            temp.add(album);
                            this.matchFound = true;
                        }
                    }
                }
            }
            // The list is replaced, not appended to, so each search starts from the full albums
            // list.
            this.filteredAlbums = temp;
            if (this.filteredAlbums == null || this.filteredAlbums.size() <= 0) {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Here the adapter's list is the filtered one, so row numbers no longer line up with
            // indexes in albums.
            this.albumAdapter = new AlbumAdapter(getActivity(), this.filteredAlbums);
            this.albumList.setAdapter(this.albumAdapter);
        } else {
            // An empty input rebinds the full list, or shows the empty view when there are no
            // albums.
            if (albums != null && albums.size() > 0) {

                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    this.albumAdapter = new AlbumAdapter(getActivity(), albums);
                    this.albumList.setAdapter(this.albumAdapter);
                    this.albumAdapter.notifyDataSetChanged();
            }
            else{
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

            }
        }
    }

    //album on item long click listener
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int row, long id) {
        // The shown list may be a search result, so the row is looked up in albums.
        final int position = albums.indexOf(albumAdapter.albums.get(row));

        // Further long presses are ignored until the delete handler puts the listener back.
        albumList.setOnItemLongClickListener(null);

        // Highlights the pressed row as selected.
        view.setBackgroundColor(getResources().getColor(R.color.greySelect));
        inSelectionMode = true;
        actionLayout.setVisibility(View.VISIBLE);

        // All four button handlers capture this position and index albums with it.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                final EditText edittext = new EditText(getActivity());
                alert.setMessage("Rename to");
                // The field starts with the current folder name, which is fully selected when
                // focused, ready to be typed over.
                edittext.setText(albums.get(position).title);
                edittext.setSelectAllOnFocus(true);

                alert.setView(edittext);

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String newName = edittext.getText().toString();
                        String sourcePath = albums.get(position).folderPath;
                        File from = new File(sourcePath);
                        // The new folder is placed next to the old one: /sdcard/Movies renamed to
                        // Clips gives /sdcard/Clips.
                        String tPath = sourcePath.substring(0, sourcePath.lastIndexOf('/'));
                        File to= new File(tPath+"/"+newName);

                        boolean result = renameMediaFile(getActivity().getApplicationContext(),from, to);
                        // These two scan broadcasts are sent whether or not the rename succeeded.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));

                        if (result) {
                            // After the new path is scanned, the list is reloaded to pick up the
                            // renamed folder.
                            MediaScannerConnection.scanFile(getActivity(), new String[]{tPath+"/"+newName}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            // The scanner calls back on a thread of its own.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadAlbums();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            // A failed rename only shows this message; selection mode stays on.
                            Toast.makeText(getActivity(), "Try again..", Toast.LENGTH_SHORT).show();
                        }



                    }
                });

                alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alert.show();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("All files under these folder will be deleted..");
                builder.setTitle("DELETE");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The path is read before deletion, because the callback below removes the
                        // entry by position.
                        final String path = albums.get(position).folderPath;


                        deleteRecursive(new File(path));

                        // The list is shown again at once, still holding the deleted album, until
                        // the scan callback removes it.
                        if (albums != null && albums.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            albumAdapter = new AlbumAdapter(getActivity(), albums);
                            albumList.setAdapter(albumAdapter);
                            albumAdapter.notifyDataSetChanged();
                        } else {
                            loadAlbums();
                        }

                        // Leaves selection mode and restores long presses, so a new album can be
                        // picked.
                        inSelectionMode = false;
                        actionLayout.setVisibility(View.GONE);
                        albumList.setOnItemLongClickListener(VideoAlbumFragment.this);

                        // Once the deleted path is scanned, the callback removes the album from
                        // albums and shows the list, or reloads if it is empty.
                        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        // The scanner calls back on a thread of its own.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                albums.remove(position);


                                                if (albums != null && albums.size() > 0) {
                                                    refreshLayout.setVisibility(View.VISIBLE);
                                                    emptyView.setVisibility(View.GONE);
                                                    albumAdapter = new AlbumAdapter(getActivity(), albums);
                                                    albumList.setAdapter(albumAdapter);
                                                    albumAdapter.notifyDataSetChanged();
                                                } else {
                                                    loadAlbums();
                                                }



                                            }
                                        });
                                    }
                                });

                    }
                });

                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The folder is shared as the media-store addresses of its videos.
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                ArrayList<Uri> imageUri = new ArrayList<>();
                // Only _ID is fetched; each id becomes a content URI under the video collection.
                Cursor shareCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.BUCKET_ID + " = ?",
                        new String[]{String.valueOf(albums.get(position).bucketId)}, null);
                while (shareCursor.moveToNext()) {
                    imageUri.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shareCursor.getLong(0)));
                }
                shareCursor.close();
                // The wildcard video type lets any app that accepts videos appear in the chooser.
                shareIntent.setType("video/*");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share video using"));


            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the album's details into fields that InfoDialog.onCreate shows.
                selectedPath = albums.get(position).folderPath;
                videoCount = albums.get(position).videoCount;
                selectedSize = albums.get(position).thumbnailPath;
                selectedName = albums.get(position).title;
                new InfoDialog(getActivity()).show();
            }
        });
        return false;
    }



    /**
     * Inner class, so it reads the outer fragment's selectedPath, selectedName and videoCount when
     * it is created.
     */
    public class InfoDialog extends Dialog implements android.view.View.OnClickListener {


        @Override
        public void onClick(View v) {
            // Every click closes the dialog, whether or not it came from btn_yes.
            switch (v.getId()) {
                case R.id.btn_yes:
                    dismiss();
                    break;

            }
            dismiss();
        }

        public TextView countView, locationView, titleView, confirmButton;

        public InfoDialog(Activity a) {

            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Window features have to be requested before setContentView is called.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.info_dialog);
            titleView = (TextView) findViewById(R.id.title);
            locationView = (TextView) findViewById(R.id.location);
            TextView sizeView = (TextView) findViewById(R.id.size);
            countView = (TextView) findViewById(R.id.count);
            confirmButton = (TextView) findViewById(R.id.btn_yes);
            confirmButton.setOnClickListener(this);
            locationView.setText(selectedPath);
            titleView.setText(selectedName);
            // Shows the count with a fixed suffix, for example "3 Video".
            countView.setText(videoCount+" Video");

        }

    }




}

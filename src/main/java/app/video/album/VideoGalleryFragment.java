/*
 * Shows the videos of one media-store bucket in a list, with ad placeholder rows mixed in, and
 * lets the user search by title or long-press a row to rename, delete, share or inspect it.
 * onCreateView binds the views, reads the album from the arguments and calls loadVideos.
 * loadVideos rebuilds the static videoList from two content-provider queries and installs a fresh
 * GalleryAdapter, and filterVideos builds filteredList from videoList the same way.
 * onItemLongClick maps the pressed row back to an index in videoList and wires the four
 * selection-bar buttons to it, while InfoDialog reads the current* fields set just before it is
 * shown. The views must be bound before any load, since every load writes to refreshLayout,
 * emptyText and videoListView.
 */
package app.video.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.album.ads.AdHelper;
import app.video.album2.VideoItem;
import app.video.album2.VideoItem2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daltabex.all.hd.videoplayer.Playback;
import com.daltabex.all.hd.videoplayer.R;
import com.daltabex.all.hd.videoplayer.lastVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own long-click listener for the list, and it detaches itself while a row is
 * selected.
 */
public class VideoGalleryFragment extends Fragment implements AdapterView.OnItemLongClickListener {
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyText;
    /**
     * Source of the bucket id that every load filters on, and of the action-bar title.
     */
    public VideoItem album;
    public ImageView editButton, deleteButton, shareButton, infoButton;
    /**
     * Values of the video whose info was last requested, read by InfoDialog when it is created.
     */
    public String currentPath,duration,currentSize,currentTitle;
    public File currentFile;
    public LinearLayout selectionBar;
    /**
     * Shared by all rows: each getView call overwrites it with the holder of the row just bound.
     */
    public ViewHolder viewHolder;

    public ListView videoListView;
    /**
     * Static, so it is shared by every instance of this fragment; each load swaps in a new list
     * instead of clearing the old one.
     */
    public static ArrayList<VideoItem2> videoList = new ArrayList<VideoItem2>();
    /**
     * Row count of the bucket query, counted before zero-size rows are dropped and ad rows added,
     * so it can differ from videoList.size().
     */
    public int videoCount;
    /**
     * Static; while true, tapping a row does not start playback, and only a confirmed delete sets
     * it back to false.
     */
    public static boolean selectionMode = false;
    public List<String> pathList;

    /**
     * Results of the last non-empty search, rebuilt on each such call.
     */
    public ArrayList<VideoItem2> filteredList = new ArrayList<>();
    /**
     * Per-row flag that keeps a title from being added twice when several of its words match.
     */
    public boolean found = false;

    /**
     * Whichever adapter is currently set on the list, full or filtered; onItemLongClick reads its
     * items.
     */
    public GalleryAdapter adapter;


    /**
     * Rebuilds videoList from the media store for album.bucketId, inserting ad rows, then stops
     * the refresh spinner and shows either the list or the empty text.
     */
    public void loadVideos() {
        videoList = new ArrayList<VideoItem2>();

        ContentResolver videoResolver = getActivity().getContentResolver();

        String selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The bucket filter takes album.bucketId as its argument, so album must be set before
        // loading.
        String[] selectionArgs = {album.bucketId+""};

        // A null projection returns every column and a null sort order leaves ordering to the
        // provider.
        Cursor videoCursor = videoResolver.query(videoUri, null, selection, selectionArgs, null);
        int videoId = videoCursor.getColumnIndex(MediaStore.Video.Media._ID);
        int displayName = videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);

        videoCount = videoCursor.getCount();

        // A leading ad slot, added before any video whenever AdHelper allows it.
        if(AdHelper.shouldShowAd(getActivity()))
        {

            VideoItem2 item = new VideoItem2();
            item.isAd = true;
            videoList.add(item);
        }
        // i counts kept videos since the last ad slot. Example with ads allowed and nine non-empty
        // videos: ad, v1–v4, ad, v5–v8, ad, v9. No ad follows the last video, because a slot is
        // only added when another row is read.
        int i = 0;
        while (videoCursor.moveToNext()) {
            // an ad entry after every four videos
            if (i==4) {
                if(AdHelper.shouldShowAd(getActivity()))
                {

                    VideoItem2  adItem = new VideoItem2();
                    adItem.isAd = true;
                    videoList.add(adItem);

                }
                i=0;
            }
            int id = videoCursor.getInt(videoId);
            int dataColumn = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
            Bitmap giveThmbnl = MediaStore.Video.Thumbnails.getThumbnail(videoResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
            String v_path = videoCursor.getString(dataColumn);

            // Second query: finds the thumbnail file for this video id in the thumbnails table;
            // the first match wins, and without one the path stays an empty string.
            String thumbSelection = MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
            String[] thumbSelectionArgs = new String[]{id + ""};
            String thumbPath = "";
            Uri baseuri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = getActivity().getContentResolver();
            Cursor videoCursorQueri = resolver.query(baseuri, null, thumbSelection, thumbSelectionArgs, null);
            if (videoCursorQueri != null && videoCursorQueri.moveToNext()) {
                int thumnailPathIndex = videoCursorQueri.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                thumbPath = videoCursorQueri.getString(thumnailPathIndex);
            }
            // Closed on every pass, so no more than one thumbnail cursor is open at a time.
            if (videoCursorQueri != null) {
                videoCursorQueri.close();
            }

            VideoItem2 vm = new VideoItem2();
            vm.id = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
            videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
            videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
            vm.title = (videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE)));
            vm.path = (videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)));

            vm.thumbnailPath = thumbPath;
            // Duration and size are kept as the cursor's text. Duration can be null, which getView
            // and InfoDialog both allow for.
            vm.duration = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
            vm.size = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));

            // empty files are left out
            if(!"0".equals(vm.size))
            {
                // i only advances for kept rows, so ad spacing counts visible videos. A zero-size
                // row read when i is 4 still triggers the ad slot before it is dropped.
                videoList.add(vm);
                i++;
            }

        }
        // The main cursor is closed before the UI is updated.
        videoCursor.close();
        // Clears the spinner when the load was started by a swipe.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // An ad row counts as content here, so a bucket with no videos but an allowed ad shows a
        // one-row list instead of the empty text.
        if (videoList != null && videoList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            videoListView.setVerticalScrollBarEnabled(false);
            videoListView.setHorizontalScrollBarEnabled(false);
            adapter = new GalleryAdapter(videoList);
            videoListView.setAdapter(adapter);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * A null or empty query restores the full videoList. Otherwise it keeps the videos for which
     * the query is a prefix of the whole title or of any piece split on space, hyphen or
     * underscore, ignoring case.
     */
    public void filterVideos(String query) {

        if (query == null || query.equals("")) {

            if (videoList != null && videoList.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                adapter = new GalleryAdapter(videoList);
                videoListView.setAdapter(adapter);
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }

        } else {
            // Both sides are lowercased, so matching ignores case. Example: the title
            // "Beach-Trip_final cut" matches "tri" through "trip_final cut" from the hyphen split,
            // and matches "cut" from the space split. It does not match "each", because only
            // prefixes are tested.
            query = query.toLowerCase();
            filteredList = new ArrayList<>();
            for (VideoItem2 row : videoList) {
                // ad rows have no title and are left out of the results
                if (row.isAd) continue;

                // Reset for each row so that one row's match does not carry over to the next.
                found = false;
                String[] title_array = row.title.toLowerCase().split(" ");
                String[] title_array2 = row.title.toLowerCase().split("-");
                ArrayList<String> titles = new ArrayList<>(Arrays.asList(title_array));
                titles.addAll(Arrays.asList(title_array2));
                titles.addAll(Arrays.asList(row.title.toLowerCase().split("_")));
                // The whole title goes first, so a prefix of the full title is checked before the
                // pieces.
                titles.add(0, row.title.toLowerCase());
                for (String word : titles) {

                    // Words shorter than the query are skipped, which keeps substring within
                    // bounds.
                    if (word.length() >= query.length()) {
                        // prefix has the same length as query, so the contains test below is in
                        // effect an equality test.
                        String prefix = word.substring(0, query.length()).toLowerCase();
                        if (!found && prefix.contains(query)) {
                            filteredList.add(row);
                            found = true;
                        }
                    }
                }
            }

            if (filteredList != null && filteredList.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                // The shown rows now differ from videoList, which is why onItemLongClick maps them
                // back by indexOf.
                adapter = new GalleryAdapter(filteredList);
                videoListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The album comes from the "album" argument. Without arguments, the title falls back to "Videos"
     * and album stays unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_gallary, container, false);

        // Used only when no arguments were passed.
        String title="Videos";
        if (getArguments() != null) {
            // The "album" argument must hold a VideoItem.
            album = (VideoItem) getArguments().getSerializable("album");
            getActivity().getActionBar().setTitle(album.title);

        }else
            getActivity().getActionBar().setTitle(title);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout adContainer = v.findViewById(R.id.adView);
        emptyText = v.findViewById(R.id.txtNoData);
        editButton = v.findViewById(R.id.imgedit);
        deleteButton = v.findViewById(R.id.imgdelete);
        shareButton = v.findViewById(R.id.imgshare);
        infoButton = v.findViewById(R.id.imginfo);

        videoListView = v.findViewById(R.id.PhoneImageGrid);
        selectionBar = v.findViewById(R.id.lay);
        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        // Registered before the first load so that rows can be long-pressed as soon as they
        // appear.
        videoListView.setOnItemLongClickListener(VideoGalleryFragment.this);

        // Runs after every view above is bound, since loadVideos writes to refreshLayout,
        // emptyText and videoListView.
        loadVideos();

        // A swipe reloads the whole bucket, and loadVideos itself clears the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        // Needed for onOptionsItemSelected to receive the home and refresh items.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Home pops the back stack up to and including the top entry, but only when that entry is
     * named with the gallery title string; refresh reloads the bucket. It expects at least one
     * back-stack entry and returns false in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName() != null
                    && getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName().equals(getResources().getString(R.string.title_fragment_gallary))) {
                getFragmentManager().popBackStack(getResources().getString(R.string.title_fragment_gallary), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else if (item.getItemId() == R.id.refresh) {
            loadVideos();
        }
        return false;
    }


    /**
     * Renames first. The old path's MediaStore row is deleted and a scan broadcast is sent for the
     * new file only after the rename succeeds. On failure nothing else changes and false is
     * returned. context provides the resolver and sends the broadcast.
     */
    public boolean moveFile(Context context, File inputFile, File outputFile) {


        boolean success = inputFile.renameTo(outputFile);
        if (!success) {

            return false;
        } else {
            //remove from media store
            ContentResolver resolver = context.getContentResolver();
            // The media-store row is matched by the old absolute path in the DATA column.
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?",
                    new String[] { inputFile.getAbsolutePath() });

            //update video gallery
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // A file URI of the new location, for the scanner to pick up.
            Uri contentUri = Uri.fromFile(outputFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

        }
        return true;

    }

    /**
     * With formatting true it uses units of 1000 and prefixes k, M, G…; with false it uses units
     * of 1024 and Ki, Mi… The exponent is floor(log size / log unit). Examples: (1500000, true)
     * gives exp 2 and "1.5 MB", and (2048, false) gives exp 1 and "2.0 KiB". Sizes below one unit
     * print as plain bytes. The format follows the default locale, so the decimal mark may be a
     * comma.
     */
    public static String formatFileSize(long size, boolean formatting) {
        int unit = formatting ? 1000 : 1024;
        if (size < unit)
            return size + " B";
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = (formatting ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (formatting ? "" : "i");
        return String.format("%.1f %sB", size / Math.pow(unit, exp), pre);
    }

    /**
     * Bytes divided by 1024 twice and rounded to two decimals. Examples: 1572864 bytes gives "1.5
     * MB", and 1000000 bytes gives 0.9536…, which rounds to "0.95 MB". A file that does not exist
     * has length 0 and shows "0.0 MB".
     */
    public String getFileSizeMb(File file) {
        double bytes = file.length();
        double kilobytes = (bytes / 1024);
        double megabytes = (kilobytes / 1024);
        return (Math.round(megabytes * 100.00) / 100.00) + " MB";
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Depth first: a directory's children are deleted before the directory itself. For a plain
     * file this is a single delete, and its result is not checked.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }

    /**
     * Selects one row: highlights it, shows the selection bar and binds the bar's buttons to that
     * video. It reports the long press as not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int row, long id) {
        // The shown list may be a search result, so the row is looked up in videoList.
        final int position = videoList.indexOf(adapter.items.get(row));


        // Detached so that a second long press cannot rebind the buttons to another row; only a
        // confirmed delete attaches it again.
        videoListView.setOnItemLongClickListener(null);
        selectionMode = true;
        view.setBackgroundColor(getResources().getColor(R.color.greySelect));
        selectionBar.setVisibility(LinearLayout.VISIBLE);


        // All four buttons capture position and index videoList with it.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename dialog is prefilled with the media-store title.
                final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                final EditText editFileName = new EditText(getActivity());
                dialog.setMessage("Rename to");
                editFileName.setText(videoList.get(position).title);
                editFileName.setSelectAllOnFocus(true);
                dialog.setView(editFileName);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String newName = editFileName.getText().toString();
                        String oldName = videoList.get(position).path;
                        File oldFile = new File(oldName);

                        // The directory part, everything before the last '/'. The entered text
                        // replaces the whole last segment, so any extension has to be typed; for
                        // example "holiday" turns …/Movies/clip.mp4 into …/Movies/holiday.
                        String substring = oldName.substring(0, oldName.lastIndexOf('/'));

                        String newPathName = substring + "/" + newName;
                        // new file
                        File newFile = new File(newPathName);
                        boolean moved = moveFile(getActivity().getApplicationContext(), oldFile, newFile);
                        // Scan broadcasts go out for both paths whether or not the rename worked.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(oldFile)));
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                        if (moved) {
                            // Once the renamed file is scanned, the list reloads so the new name
                            // and media-store row appear.
                            MediaScannerConnection.scanFile(getActivity(), new String[]{substring + "/" + newName}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            // The scanner calls back on a thread of its own.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadVideos();
                                                }
                                            });
                                        }
                                    });

                        } else {
                            // A failed rename changes nothing on disk or in the list.
                            Toast.makeText(getActivity(), "Try again..", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel the dialog
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        //delete button setup
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setMessage("This video will be deleted..");
                dialog.setTitle("DELETE");

                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // A local that hides the field of the same name; only this handler uses
                        // it.
                        String currentPath = videoList.get(position).path;

                        // videoList still holds the deleted row, so the adapters rebuilt below
                        // keep showing it until the scan callback reloads the list.
                        deleteRecursive(new File(currentPath));

                        if (videoList != null && videoList.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            adapter = new GalleryAdapter(videoList);
                            videoListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            loadVideos();
                        }

                        // Leaves selection mode: hides the bar and lets the list take long presses
                        // again.
                        selectionMode = false;
                        selectionBar.setVisibility(LinearLayout.GONE);
                        videoListView.setOnItemLongClickListener(VideoGalleryFragment.this);

                        if (videoList != null && videoList.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            adapter = new GalleryAdapter(videoList);
                            videoListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            loadVideos();
                        }


                        // Scans the now-missing path and reloads the list once the scan completes.
                        MediaScannerConnection.scanFile(getActivity(), new String[]{currentPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        // The scanner calls back on a thread of its own.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadVideos();
                                            }
                                        });
                                    }
                                });


                    }
                });
                dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel the dialog
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        });
        //share button
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Shared as its media-store address, which the receiving app may read.
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoList.get(position).id);
                // A wildcard video type, so the chooser offers any app that accepts video.
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                Intent chooser = Intent.createChooser(share, "Share video using");
                startActivity(chooser);
            }

        });
        //info button
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // InfoDialog reads these fields in onCreate, so they must be set before show.
                // duration must be null or hold a decimal integer, since the dialog parses it.
                currentPath = videoList.get(position).path;
                currentTitle = videoList.get(position).title;
                duration = videoList.get(position).duration;
                currentSize = videoList.get(position).size;
                new InfoDialog(getActivity()).show();
            }
        });


        // Returns false, so the long press is not marked as consumed.
        return false;

    }

    /**
     * Caches a row's child views in the row's tag. Each row holds both an ad view and the video
     * layout, and getView shows one of them.
     */
    public class ViewHolder {
        public ImageView thumbImage;
        public TextView nameText, durationText, sizeText;
        public int position;
        public AdView adView;
        public LinearLayout itemLayout;
    }

    /**
     * Wraps the given list without copying it, so loadVideos and filterVideos each create a new
     * adapter rather than changing one.
     */
    public class GalleryAdapter extends BaseAdapter {
        public ArrayList<VideoItem2> items;
        public LayoutInflater inflater;

        public GalleryAdapter(ArrayList<VideoItem2> items) {
            this.items = items;
            this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            // Returns the position, not the item; callers read items directly.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given. Because every row holds both layouts, a recycled
         * view can serve an ad row or a video row, and both visibilities are set on each bind.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.wtd_galleryitem, null);

                viewHolder.thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
                viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemOfAlbum);
                viewHolder.nameText = (TextView) view.findViewById(R.id.filename);
                viewHolder.sizeText = (TextView) view.findViewById(R.id.filesize);
                viewHolder.durationText = (TextView) view.findViewById(R.id.fileduration);
                viewHolder.adView = view.findViewById(R.id.adViewNative);

                pathList = new ArrayList<>();

                view.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) view.getTag();
            }

            if(items.get(position).isAd)
            {

                viewHolder.adView.setVisibility(View.VISIBLE);
                viewHolder.itemLayout.setVisibility(View.GONE);
                // A new ad request is sent every time an ad row is bound and AdHelper allows it.
                if(AdHelper.shouldShowAd(getActivity())) {
                    viewHolder.adView.loadAd(new AdRequest.Builder().build());

                }

            }
            if(!items.get(position).isAd)
            {


                viewHolder.adView.setVisibility(View.GONE);
                viewHolder.itemLayout.setVisibility(View.VISIBLE);

                VideoItem2 vm = items.get(position);
                // The shared currentFile field is overwritten by each video row that is bound.
                currentFile = new File(vm.path);
                // Size comes from the file's length on disk, not from the media-store SIZE column.
                String size = getFileSizeMb(currentFile);
                String duration =vm.duration;
                formatFileSize(Long.parseLong(vm.size), true);

                String  currentDuration;
                // The media-store duration is in milliseconds and is parsed as an int before
                // formatting; a null duration gives empty text.
                if(duration != null)
                    currentDuration =  Playback.formatDuration(Integer.parseInt(duration));
                else
                    currentDuration =  "";


                viewHolder.nameText.setText(currentFile.getName());
                viewHolder.sizeText.setText(size);

                // Decoded on the UI thread on every bind. An empty or unreadable path makes
                // decodeFile return null, which clears the image.
                File thumb = new File(vm.thumbnailPath);

                viewHolder.thumbImage.setImageBitmap(BitmapFactory.decodeFile(thumb.getAbsolutePath()));

                viewHolder.durationText.setText(currentDuration);
                viewHolder.position = position;

                // A tap opens the player outside selection mode. The position passed is the index
                // in this adapter's items, which is a filtered index while a search is shown.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectionMode == false) {

                            try {
                                Intent playerIntent = new Intent(getActivity(), lastVideo.class);
                                playerIntent.putExtra("songpostion", position);
                                // Resets Playback's static resume fields before the player starts.
                                Playback.resumePosition = 0;
                                Playback.resume = false;
                                playerIntent.putExtra("videofilename",items.get(position).path);
                                startActivity(playerIntent);
                            } catch (Exception e) {
                                // the player could not be started; the list stays as it is
                            }

                        }


                    }
                });

                // Returns false, so this view does not consume the long press.
                viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });



            }
            return view;
        }


    }

    /**
     * Shows the path, title, on-disk size and duration of the video picked in onItemLongClick, all
     * taken from the fragment's current* fields.
     */
    public class InfoDialog extends Dialog implements android.view.View.OnClickListener{

        public InfoDialog(Activity a) {
            super(a);
        }

        public TextView yesButton,locationText,titleText,sizeText,countText;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_dialog_new);
            locationText = (TextView) findViewById(R.id.location);
            titleText = (TextView) findViewById(R.id.title);
            sizeText = (TextView) findViewById(R.id.size);
            countText = (TextView) findViewById(R.id.count);
            yesButton = (TextView) findViewById(R.id.btn_yes);
            yesButton.setOnClickListener(this);
            // Read from the file on disk, the same way as in the list rows.
            String  size = getFileSizeMb(new File(currentPath));
            // A null duration shows as empty text, as in the list.
            String  formattedSize = duration == null ? "" : formatFileSize(Long.parseLong(duration), true);

            // Same duration text as the list rows, empty when the duration is null.
            String   currentDuration = duration == null ? "" : ""+Playback.formatDuration(Integer.parseInt(duration));

            locationText.setText(currentPath);
            titleText.setText(currentTitle);
            sizeText.setText(size);
            countText.setText(currentDuration);
            }

        /**
         * Both branches dismiss, so any view wired to this listener closes the dialog; only
         * yesButton is wired.
         */
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.btn_yes:
                    dismiss();
                    break;

                default:
                    dismiss();
                    break;
            }
        }
    }



}

/*
 * Feeds a list widget with album rows, each showing a title and a video count, or a banner ad slot
 * when the item is flagged as an ad. getView inflates a row once, keeps its views in a ViewHolder
 * stored as the row's tag, and rebinds them each time the row is reused. Tapping a normal row
 * outside the album selection mode opens the gallery screen through MainActivity.showFragment. The
 * tapped VideoItem travels serialized under "album", so the activity must be a MainActivity.
 */
package app.video.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.video.album.VideoAlbumFragment;
import app.video.album.VideoGalleryFragment;
import app.video.album.ads.AdHelper;
import app.video.album2.VideoItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daltabex.all.hd.videoplayer.MainActivity;
import com.daltabex.all.hd.videoplayer.R;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    /**
     * Static, so each construction replaces the inflater shared by all instances with one bound to
     * the latest activity.
     */
    public static LayoutInflater inflater;
    public final Activity activity;
    /**
     * The adapter keeps the caller's list itself, so the count and the rows reflect that list at
     * each bind.
     */
    public List<VideoItem> albums;

    public AlbumAdapter(Activity activity, List<VideoItem> albums) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return this.albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the VideoItem; a row's data is read back through
        // the row layout's tag instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.wtd_album_item, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemOfAlbum);
            ImageView imageView = (ImageView) view.findViewById(R.id.gcImageViewService);
            viewHolder.titleView = (TextView) view.findViewById(R.id.gcTextViewServiceTitle);
            viewHolder.counterView = (TextView) view.findViewById(R.id.gcTextCounter);
            viewHolder.adView = (AdView) view.findViewById(R.id.adViewNative);
            // The listener is created once per inflated row but reads the current item from the
            // tag set during binding, so it stays correct after the row is reused.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!VideoAlbumFragment.inSelectionMode) {
                        VideoItem album = (VideoItem) view.getTag();
                        Fragment videoGalleryFragment = new VideoGalleryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("album", album);
                        videoGalleryFragment.setArguments(bundle);
                        ((MainActivity) activity).showFragment(videoGalleryFragment, activity.getResources().getString(R.string.title_fragment_gallary));
                    }
                }
            });
            viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set both visibilities because a reused row may last have shown the other
        // kind. An ad row calls loadAd on every bind that shouldShowAd allows.
        if (this.albums.get(position).isAd) {
            viewHolder.adView.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setVisibility(View.GONE);
            if (AdHelper.shouldShowAd(activity)) {
                viewHolder.adView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            viewHolder.adView.setVisibility(View.GONE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(this.albums.get(position).title);
            // For example, a videoCount of 3 shows "3 Video".
            viewHolder.counterView.setText(this.albums.get(position).videoCount + " Video");
            // This tag is what the click listener reads back as the album to open.
            viewHolder.itemLayout.setTag(this.albums.get(position));

        }

        return view;
    }

    /**
     * Attached as the inflated row's tag; the private constructor limits creation to the adapter.
     */
    public class ViewHolder {
        public AdView adView;
        public TextView counterView;
        public LinearLayout itemLayout;
        public TextView titleView;

        private ViewHolder() {
        }
    }
}

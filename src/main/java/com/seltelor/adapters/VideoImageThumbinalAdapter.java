package com.seltelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.bean.VideosListBean;
import com.cymevan.ysrcongressparty.R;
import com.cymevan.ysrcongressparty.YoutubePlayActivity;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows show a video thumbnail and title, and tapping a row opens YoutubePlayActivity. Every fourth
 * row may carry an InMobi banner.
 */
public class VideoImageThumbinalAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    ArrayList<VideosListBean> adddata;
    Context context;

    /**
     * Holds the caller's list by reference. Any Context works here because the play intent adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public VideoImageThumbinalAdapter(Context mainActivity,
                                      ArrayList<VideosListBean> adddata) {
        mInflater = LayoutInflater.from(mainActivity);
        this.adddata = adddata;
        context = mainActivity;
    }

    @Override
    public int getCount() {
        return adddata.size();
    }

    @Override
    public Object getItem(int position) {
        return adddata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid
        // unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no
        // need
        // to reinflate it. We only inflate a new View when the view supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.videolistitem, null);
            // Creates a ViewHolder and store references to the children
            // views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.graphicimage = (ImageView) convertView
                    .findViewById(R.id.imageView1);
            holder.inMobiBanner = (InMobiBanner) convertView.findViewById(R.id.banner);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.videoclick);
            convertView.setTag(holder);
        } else {

            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }
        // Decided on every bind: positions 3, 7, 11, ... get a banner and the others hide it, so a
        // recycled row follows the position it now shows.
        if (position % 4 == 3 && !(position == 0)) {
            InMobiSdk.init(context, "YOUR_INMOBI_ACCOUNT_ID");
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            holder.inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
            holder.inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                    // The banner is shown only after a successful load. On failure its
                    // visibility stays as it was.
                    holder.inMobiBanner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                }

                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {
                }

                @Override
                public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                }

                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                }

                @Override
                public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                }
            });
            holder.inMobiBanner.load();
        } else {
            holder.inMobiBanner.setVisibility(View.GONE);
        }

        // Replaced on every bind so the captured position matches the row now shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent it = new Intent(context, YoutubePlayActivity.class);
                it.putExtra("VideoUrl", adddata.get(position).getVideoUrl());
                it.putExtra("videoName", adddata.get(position).getMediaTitle());
                // Needed because startActivity may be called from a non-Activity context, and
                // without this flag the platform throws.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

            }
        });

        // Picasso cancels any earlier request for this ImageView, so a recycled row does not
        // receive the previous row's image. The placeholder shows until loading ends, and noFade()
        // drops the fade-in.
        Picasso.with(context).load(adddata.get(position).getImageurl()).placeholder(R.drawable.ic_empty).noFade().into(holder.graphicimage);
        holder.title.setText(adddata.get(position).getMediaTitle());
        return convertView;
    }

    // ViewHolder pattern to avoid unneccessary calls to findViewById()
    // on each row
    static class ViewHolder {
        TextView title;
        ImageView graphicimage;
        LinearLayout layout;
        InMobiBanner inMobiBanner;
    }
}

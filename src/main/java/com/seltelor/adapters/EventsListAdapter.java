package com.seltelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.bean.EventsBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.ysrcongressparty.R;
import com.cymevan.ysrcongressparty.SingleEventListItem;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows show an event title and date, and tapping a row opens SingleEventListItem. Every fourth row
 * (positions 3, 7, 11, ...) may carry an InMobi banner.
 */
public class EventsListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    ArrayList<EventsBean> adddata;
    Context context;

    /**
     * Holds the caller's list by reference. startActivity is called on this context without
     * FLAG_ACTIVITY_NEW_TASK, so it needs to be an Activity context.
     */
    public EventsListAdapter(Context mainActivity,
                             ArrayList<EventsBean> eventData) {
        mInflater = LayoutInflater.from(mainActivity);
        this.adddata = eventData;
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
            convertView = mInflater.inflate(R.layout.eventslistitem, null);
            // Creates a ViewHolder and store references to the children
            // views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.title);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.inMobiBanner = (InMobiBanner) convertView.findViewById(R.id.banner);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.eventclick);
            convertView.setTag(holder);
        } else {

            // Get the ViewHolder back to get fast access to the child views.
            holder = (ViewHolder) convertView.getTag();
        }
        // The banner is set up on every bind, so a recycled row follows the position it now
        // shows. For example, 3 % 4 == 3 loads a banner, while 4 % 4 == 0 hides it.
        if (position % 4 == 3 && !(position == 0)) {
            InMobiSdk.init(context, "YOUR_INMOBI_ACCOUNT_ID");
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            holder.inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
            // The banner keeps its visibility until a load succeeds. A failed load
            // leaves it unchanged.
            holder.inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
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
            // GONE rather than INVISIBLE, so the row reserves no space for the banner.
            holder.inMobiBanner.setVisibility(View.GONE);
        }
        // Set on every bind, not only at inflation, so the captured position is the current one.
        // Otherwise a recycled row would open the event it first showed.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both network checks must pass before the detail screen opens. If either fails,
                // only the error dialog is shown.
                if (Utilities.isNetAvailable(context) && Utilities.checkTheNetworkAvailability(context)) {
                    Intent it = new Intent(context, SingleEventListItem.class);
                    it.putExtra("eventId", adddata.get(position).getEventId());
                    it.putExtra("title", adddata.get(position).getEventTitle());
                    it.putExtra("description", adddata.get(position).getEventDescription());
                    context.startActivity(it);
                } else {
                    Utilities.showNetWorkErroeDialog(context);
                }
            }
        });

        holder.title.setText(adddata.get(position).getEventTitle());
        holder.date.setText(adddata.get(position).getEventDate());

        return convertView;
    }

    // ViewHolder pattern to avoid unneccessary calls to findViewById()
    // on each row
    static class ViewHolder {
        TextView title, date;
        LinearLayout layout;
        InMobiBanner inMobiBanner;
    }

}

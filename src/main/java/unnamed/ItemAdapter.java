/*
 * Adapts a list of FirstActivity.Item objects for an Android list, showing each item's name as
 * text and loading the image at its link with Picasso. Each row keeps its two child views in a
 * ViewHolder stored as the row's tag, so reused rows only rebind data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hot.romantic.funniest.video.FirstActivity;
import hot.romantic.funniest.video.R;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {

    ArrayList<FirstActivity.Item> items;
    LayoutInflater inflater;
    Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * on the next refresh.
     */
    public ItemAdapter(Context context, ArrayList<FirstActivity.Item> items) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are ignored.
            convertView = inflater.inflate(R.layout.ad_list_item, null);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.txt);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);

            convertView.setTag(holder);
        } else {
            // A reused row brings back the holder stored when it was first inflated, so no lookups
            // are needed.
            holder = (ViewHolder) convertView.getTag();
        }
        // Bind the data with the holder.
        Picasso.with(context).load(items.get(position).getLink())
                .resize(130, 130).into(holder.thumbnail);
        // Both image and title are set on every call because a reused row still shows the previous
        // item's data.
        holder.title.setText(items.get(position).getName());

        return convertView;
    }

    public static class ViewHolder {
        public ImageView thumbnail;
        public TextView title;
    }
}

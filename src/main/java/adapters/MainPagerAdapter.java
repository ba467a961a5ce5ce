/*
 * Builds the slide list once, in the constructor, as four parallel lists in which index n is the
 * same ad in each list. The link strings set how many candidate ads there are, and each kept ad
 * copies the title, description and icon at the same index. onCreateViewHolder builds each slide
 * layout in code, sized in dp. onBindViewHolder fills the slide, loads the icon through Glide and
 * opens the link on tap.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import config.AppConfig;

/**
 * The main screen's slider of custom ads from remote config. The four AppConfig strings hold one
 * part per ad, joined with "@@@"; each link carries the advertised package after "id=". Ads for
 * apps already installed (and enabled) are left out. Tapping a slide opens its link.
 */
public class MainPagerAdapter extends RecyclerView.Adapter<MainPagerAdapter.SlideHolder> {
    public final Activity activity;
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> descriptions = new ArrayList<>();
    public final ArrayList<String> links = new ArrayList<>();
    public final ArrayList<String> icons = new ArrayList<>();

    public MainPagerAdapter(Activity activity) {
        this.activity = activity;
        // String.split takes a regex, but "@@@" has no special characters, so it splits on the
        // literal text; trailing empty parts are dropped, so the four arrays can differ in length.
        String[] titleParts = AppConfig.customAdTitle.split("@@@");
        String[] descParts = AppConfig.customAdDesc.split("@@@");
        String[] linkParts = AppConfig.customAdLink.split("@@@");
        String[] iconParts = AppConfig.customAdIcon.split("@@@");
        // The number of links, not titles, decides how many ads there are, and extra titles,
        // descriptions or icons are ignored.
        for (int i = 0; i < linkParts.length; i++) {
            String link = linkParts[i];
            // For a link ending "details?id=com.example.app" the second part, "com.example.app",
            // is checked as a package name. A link without "id=" is always kept, and anything
            // after the id, such as "&hl=en", stays in the name, which then matches no installed
            // app.
            String[] linkSplit = link.split("id=");
            if (linkSplit.length > 1 && isInstalled(linkSplit[1])) {
                continue;
            }
            // Missing parts come back as empty strings through part, so a short list gives blank
            // text instead of an exception.
            titles.add(part(titleParts, i));
            descriptions.add(part(descParts, i));
            links.add(link);
            icons.add(part(iconParts, i));
        }
    }

    public static String part(String[] parts, int index) {
        // With an array of length 2, index 2 returns "" rather than throwing.
        return index < parts.length ? parts[index] : "";
    }

    public final boolean isInstalled(String packageId) {
        try {
            // An app that is present but disabled counts as not installed, so its ad still shows.
            return activity.getPackageManager().getApplicationInfo(packageId, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // All four lists grow together in the constructor, so any of them gives the count.
        return titles.size();
    }

    @Override
    public SlideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = activity.getResources().getDisplayMetrics().density;
        // 12 dp in pixels: at a density of 2.0 this is 24 px, and the 56 dp icon below becomes 112
        // px.
        int padding = (int) (12 * density);
        LinearLayout slide = new LinearLayout(activity);
        slide.setOrientation(LinearLayout.HORIZONTAL);
        slide.setGravity(Gravity.CENTER_VERTICAL);
        slide.setPadding(padding, padding, padding, padding);
        slide.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView icon = new ImageView(activity);
        int iconSize = (int) (56 * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = padding;
        slide.addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView description = new TextView(activity);
        texts.addView(title);
        texts.addView(description);
        // Width 0 with weight 1 lets the text column take whatever width the icon and its margin
        // leave.
        slide.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The child views are handed to the holder directly because they are built in code and
        // have no ids to look up.
        return new SlideHolder(slide, icon, title, description);
    }

    @Override
    public void onBindViewHolder(SlideHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.description.setText(descriptions.get(position));
        // Glide loads the icon string asynchronously and ties the request to the activity's
        // lifecycle.
        Glide.with(activity).load(icons.get(position)).into(holder.icon);
        // Read once per bind so the listener captures this position's link.
        String link = links.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    public static class SlideHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        public SlideHolder(View itemView, ImageView icon, TextView title, TextView description) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.description = description;
        }
    }
}

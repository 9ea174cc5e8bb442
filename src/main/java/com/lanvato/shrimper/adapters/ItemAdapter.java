/*
 * Feeds a RecyclerView with article rows. addArticles appends to an internal list and records the
 * current time. onBindViewHolder fills each row with the title, source host, trending marker, age
 * relative to that recorded time, tags and a round badge, and copies the article's link data into
 * the holder. Clicking a row makes the holder start WebViewerActivity with those stored values.
 */
package com.lanvato.shrimper.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.lanvato.shrimper.R;
import com.lanvato.shrimper.WebViewerActivity;
import com.lanvato.shrimper.objects.IArticle;
import com.lanvato.shrimper.utils.DateFormatUtils;
import com.lanvato.shrimper.utils.FontUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class ItemAdapter extends  RecyclerView.Adapter<ItemAdapter.ViewHolder>{

    /**
     * Asset name of the icon font used for badges of hosts that FontUtils maps to an icon.
     */
    private static final String FONT_AWESOME = "fontawesome-webfont.ttf";
    private List<IArticle> articles = new ArrayList<>();
    private ColorGenerator generator = ColorGenerator.DEFAULT;
    private TextDrawable.IBuilder builder;
    private TextDrawable.IBuilder awesomeBuilder;
    private Typeface fontAwesome;
    private Context context;
    /**
     * Time of the last addArticles call; every row's age is measured against it, so shown ages
     * stay fixed until more articles are added.
     */
    private DateTime now;

    public ItemAdapter(Context context){
        this.context=context;

        this.fontAwesome = Typeface.createFromAsset(context.getAssets(), FONT_AWESOME);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.round_drawable_size);
        // Plain badge: round, with the text size taken from the round_drawable_size dimension.
        this.builder = TextDrawable.builder()
                .beginConfig()
                    .fontSize(dimensionPixelSize)
                .endConfig()
                .round();

        // Same round shape, but the text is drawn with the icon font so icon strings render as
        // glyphs.
        this.awesomeBuilder = TextDrawable.builder()
                .beginConfig()
                .useFont(fontAwesome)
                .endConfig()
                .round();
    }

    public void addArticles(List<IArticle> articles){
        // A null list is ignored and leaves now unchanged.
        if(articles==null) return;

        this.articles.addAll(articles);
        now= new DateTime();
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent,false);
        // The holder keeps the parent's context and uses it later to start the viewer activity.
        return new ViewHolder(view,parent.getContext());
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {

        final IArticle article = articles.get(position);
        holder.mTitleTextView.setText(article.getTitle());

        // host stays empty for Lobster items and when host extraction throws, and the colour and
        // badge below are then chosen from that empty value.
        String host = "";
        try {
            if(article.isLobster()){
                holder.mAuthorTextView.setText("Lobster");
                holder.mAuthorTextView.setTypeface(Typeface.create("serif", Typeface.BOLD));
            }
            else{
                host = article.getSource().getHost().replace("www.", "");
                holder.mAuthorTextView.setText(host);
                holder.mAuthorTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure the author line shows host as it stood, which is still empty.
            holder.mAuthorTextView.setText(host);
        }

        if(article.isTrending()){
            holder.trendingImageView.setVisibility(View.VISIBLE);
        }
        else{
            holder.trendingImageView.setVisibility(View.GONE);
        }

        DateTime updatedAt = new DateTime(article.getDate());
        // An unparsable date comes back from JSArticle.getDate as 0, so the period then runs from
        // the epoch.
        Period period = new Period(updatedAt, now);
        holder.mDescriptionTextView.setText(DateFormatUtils.formatPeriod(context, period));

        // Stored on the holder so onClick can build the intent without access to the adapter's
        // list.
        holder.title=article.getTitle();
        holder.link  = article.getSource();
        holder.commentsUrl= article.getComments();
        holder.tags = article.getTags();
        holder.isLobster = article.isLobster();

        List<String> tags = article.getTags();
        if(tags!=null){
            // toArray() returns Object[], so copyOf with String[].class produces the String[] that
            // TagGroup expects.
            holder.tagsView.setTags(Arrays.copyOf(tags.toArray(), tags.size(), String[].class));
        }
        else{
            // Setting no tags clears any tags left on a recycled row.
            holder.tagsView.setTags();
        }

        // ColorGenerator derives the colour from the key's hash, so the same host always gets the
        // same colour and every empty host shares one.
        int color = generator.getColor(host);

        TextDrawable textDrawable;
        FontUtils.AwesomeIcon icon = FontUtils.getAwesomeIcon(context,host);
        if(icon!=null){
            textDrawable = awesomeBuilder.build(icon.getIconString(), icon.getIconColor());
        }
        else {
            // Fallback text: "github.com" gives "GI", while an empty or one-character host keeps
            // "L".
            String text = "L";
            if (!TextUtils.isEmpty(host) && host.length() >= 2) {
                text = host.substring(0, 2).toUpperCase();
            }
            textDrawable = builder.build(text, color);
        }

        holder.imageView.setImageDrawable(textDrawable);
    }


    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Row holder; it keeps the data onClick needs, because the click comes long after binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Context context;
        String title;
        Uri link;
        String commentsUrl;
        List<String> tags;
        Boolean isLobster;

        @BindView(R.id.article_title)
        TextView mTitleTextView;

        @BindView(R.id.trending_imageview)
        ImageView trendingImageView;

        @BindView(R.id.article_author)
        TextView mAuthorTextView;

        @BindView(R.id.article_description)
        TextView mDescriptionTextView;

        @BindView(R.id.tag_group)
        TagGroup tagsView;

        @BindView(R.id.textDrawable)
        ImageView imageView;

        public ViewHolder(View itemView,Context context) {
            super(itemView);

            this.context=context;
            ButterKnife.bind(this, itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context,WebViewerActivity.class);
            intent.putExtra("url_title",title);
            // link is set only in onBindViewHolder, so a click relies on the holder having been
            // bound first.
            intent.putExtra("url_key",link.toString());
            intent.putExtra("url_comments",commentsUrl);
            intent.putExtra("is_lobster", isLobster);

            context.startActivity(intent);
        }
    }
}

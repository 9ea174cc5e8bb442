/*
 * Holds one article filled by Gson from the JSON keys named in the annotations, and converts the
 * raw values when read: url becomes a Uri, created_at becomes epoch milliseconds and score decides
 * the trending flag. An article without a url counts as a Lobster item.
 */
package com.lanvato.shrimper.objects;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JSArticle implements IArticle{

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String source;

    @SerializedName("created_at")
    private String date;

    @SerializedName("comments_url")
    private String comments;

    @SerializedName("score")
    private int score;

    @SerializedName("short_id")
    private String id;

    @SerializedName("tags")
    private List<String> tags;

    /**
     * Each instance has its own formatter, because SimpleDateFormat keeps mutable parse state and
     * cannot be shared across threads.
     */
    final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Uri getSource() {
        // A null url yields a Uri of the empty string rather than null.
        return Uri.parse(source == null ? "" : source);
    }

    @Override
    public long getDate() {

        // Stays 0, the epoch, when the text does not match the pattern.
        long timestamp = 0;

        try {

            Date d = formatter.parse(date);
            timestamp = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    @Override
    public String getComments() {
        return comments;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public boolean isLobster(){
        // True when url is null or empty, which is also when the row shows "Lobster" as author.
        return TextUtils.isEmpty(source);
    }

    @Override
    public boolean isTrending() {
        // Strictly greater: a score of 10 is not trending, 11 is.
        return score > 10;
    }
}

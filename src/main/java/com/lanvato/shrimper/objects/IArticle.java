/*
 * Common view of an article that ItemAdapter reads to fill and open a row.
 */
package com.lanvato.shrimper.objects;

import android.net.Uri;

import java.util.List;

public interface IArticle {

    String getTitle();
    Uri getSource();
    long getDate();
    String getComments();
    List<String> getTags();
    int getScore();
    boolean isLobster();
    boolean isTrending();
}

/*
 * Connects the six view fields of an ItemAdapter row holder to the views found by id in the row
 * layout, and later releases them. The constructor looks up each required view and assigns it to
 * the holder. unbind drops the holder reference and nulls every field, so it can run only once per
 * binding.
 */
package com.lanvato.shrimper.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvato.shrimper.R;

import me.gujun.android.taggroup.TagGroup;

public class ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ViewHolder target;

  @UiThread
  public ItemAdapter$ViewHolder_ViewBinding(ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view has
    // another type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mTitleTextView'", TextView.class);
    target.trendingImageView = Utils.findRequiredViewAsType(source, R.id.trending_imageview, "field 'trendingImageView'", ImageView.class);
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.article_author, "field 'mAuthorTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.article_description, "field 'mDescriptionTextView'", TextView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagsView'", TagGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.textDrawable, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mTitleTextView = null;
    target.trendingImageView = null;
    target.mAuthorTextView = null;
    target.mDescriptionTextView = null;
    target.tagsView = null;
    target.imageView = null;
  }
}

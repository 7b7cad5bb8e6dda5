/*
 * Binds the rtksdk_file_item layout: a RelativeLayout root with a file-name and a file-size text
 * view. inflate creates the tree and bind resolves both children by ID. bind returns a holder with
 * final references, or throws naming the first ID it could not find.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtksdkFileItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  public RtksdkFileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fileName, @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root matching layout params. It is not attached here; the
    // explicit addView does that, and only when a non-null parent is supplied.
    View root = inflater.inflate(R.layout.rtksdk_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkFileItemBinding bind(@NonNull View rootView) {
    int id;
    // file_name is resolved before file_size. If file_name is absent, the second lookup never runs
    // and the error names file_name.
    missingId: {
      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown.
      return new RtksdkFileItemBinding((RelativeLayout) rootView,
          fileName, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

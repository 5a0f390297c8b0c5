/*
 * Implements the preview library's image loader with Glide. Each url is loaded into the given
 * ImageView, center-cropped, with a default placeholder and error image, and success or failure is
 * reported to the library's MySimpleTarget. GIF requests use the same path, onStop forwards to
 * Glide's request handling for the fragment, and clearMemory does nothing.
 */
package com.calveno.roboapp.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.calveno.roboapp.R;

public class GlideZoomImageloader implements IZoomMediaLoader {

	@Override
	public void displayImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.default_image)
				.error(R.mipmap.default_image)
				.centerCrop();
		Glide.with(fragment)
				.load(url)
				.apply(options)
				.listener(new RequestListener<Drawable>() {
					// The target is told of the failure with a null drawable. Returning false lets
					// Glide still show the error image.
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						simpleTarget.onLoadFailed(null);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// Returning false leaves it to Glide to put the drawable into imageView
						// after the target is notified.
						simpleTarget.onResourceReady();
						return false;
					}
				})
				.into(imageView);

	}

	@Override
	public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
		// The request is typed as Drawable, so Glide can decode a GIF into an animated drawable
		// through the same call.
		displayImage(fragment, url, imageView, simpleTarget);
	}

	@Override
	public void onStop(@NonNull Fragment fragment) {
		// Pauses Glide requests tied to this fragment's lifecycle.
		Glide.with(fragment).onStop();
	}

	@Override
	public void clearMemory(@NonNull Context c) {
	}
}

/*
 * Static helpers that start Glide loads into ImageViews. buildUrl turns a server path into a
 * GlideUrl on the API base URL with a bearer Authorization header; the GlideUrl, Picture and
 * placeholder loaders use it, while the String and Uri loaders give their text to Glide unchanged,
 * without that header. Each loader builds one request, adds a transformation or the
 * RoundedImageViewTarget, optionally adds a listener that runs the caller's Runnable, and starts
 * the load with into.
 */
package sg.solsavo.mapp.utils.image;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.client.ApiClient;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.auth.TokenStore;

public class ImageLoader {

    /**
     * The token is read once, when the URL is built, and the path is appended to the base URL with
     * no separator added, so the path must supply any slash the base lacks.
     */
    public static GlideUrl buildUrl(String path) {

        String absoluteUrl = ApiClient.getDefaultBaseUrl() + path;

        LazyHeaders.Builder lazyHeadersBuilder = new LazyHeaders.Builder();
        lazyHeadersBuilder.addHeader("Authorization", TokenStore.getBearerHeader());
        LazyHeaders lazyHeaders = lazyHeadersBuilder.build();

        return new GlideUrl(absoluteUrl, lazyHeaders);
    }

    /**
     * The same view is both the Glide target view and the view that is drawn into.
     */
    public static BitmapImageViewTarget roundedTarget(ImageView imageView) {

        return new RoundedImageViewTarget(imageView, imageView);
    }

    public static void loadImage(GlideUrl url, ImageView imageView) {

        loadImageWithCallbacks(url, imageView, null, null);
    }

    /**
     * Rounded corners (radius 4, margin 0); the callback runs only on success. A null view or URL
     * returns before any request, leaving the view unchanged.
     */
    public static void loadImageWithCallback(GlideUrl url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null) {

            return;
        }

        DrawableRequestBuilder<GlideUrl> requestCreator = Glide
                .with(imageView.getContext())
                .load(url);

        requestCreator.bitmapTransform(new RoundedCornersTransformation(imageView.getContext(), 4, 0));

        requestCreator.listener(new UrlReadyListener(callback));

        // Glide also loads a half-size copy that can show while the full image arrives.
        requestCreator.thumbnail(0.5f);

        requestCreator.into(imageView);
    }

    public static void loadImageWithCallbacks(GlideUrl url, ImageView imageView, Runnable successCallback, Runnable failureCallback) {

        if (imageView == null || url == null) {

            return;
        }

        DrawableRequestBuilder<GlideUrl> requestCreator = Glide.with(imageView.getContext())
                .load(url);

        // The listener takes failure before success; swapping the arguments would fire each
        // callback on the wrong outcome.
        requestCreator.listener(new UrlCallbacksListener(failureCallback, successCallback));
        requestCreator.placeholder(R.drawable.ic_placeholder_user);
        requestCreator.bitmapTransform(new CircleCropTransformation(imageView.getContext()));
        requestCreator.into(imageView);
    }

    /**
     * Goes through the String variant, so the text is used as a full address with no Authorization
     * header, and a null or empty url loads nothing.
     */
    public static void loadImage(String url, ImageView imageView) {

        loadImageWithCallbacks(url, imageView, null, null);
    }

    /**
     * A null url does not return early: Glide gets a null model and shows the placeholder, so a
     * reused view drops its previous image. A non-null url is a server path for buildUrl.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {

        if (imageView == null) {

            return;
        }

        Log.d("Glide", String.valueOf(url));

        GlideUrl glideUrl = url == null ? null : buildUrl(url);

        DrawableRequestBuilder<GlideUrl> requestCreator = Glide.with(imageView.getContext())
                .load(glideUrl);

        requestCreator.placeholder(placeholder);

        requestCreator.bitmapTransform(new CircleCropTransformation(imageView.getContext()));

        requestCreator.into(imageView);
    }

    /**
     * Same as the GlideUrl overload, except the string reaches Glide unchanged, without the
     * Authorization header.
     */
    public static void loadImageWithCallback(String url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null) {

            return;
        }

        DrawableRequestBuilder<String> requestCreator = Glide
                .with(imageView.getContext())
                .load(url);

        requestCreator.bitmapTransform(new RoundedCornersTransformation(imageView.getContext(), 4, 0));

        requestCreator.listener(new StringReadyListener(callback));

        requestCreator.thumbnail(0.5f);

        requestCreator.into(imageView);
    }

    public static void loadImageWithCallbacks(String url, ImageView imageView, Runnable successCallback, Runnable failureCallback) {

        if (imageView == null || url == null || url.isEmpty()) {

            return;
        }

        DrawableRequestBuilder<String> requestCreator = Glide
                .with(imageView.getContext())
                .load(url);

        requestCreator.listener(new StringCallbacksListener(failureCallback, successCallback));

        requestCreator.placeholder(R.drawable.ic_placeholder_user);

        requestCreator.bitmapTransform(new CircleCropTransformation(imageView.getContext()));

        requestCreator.into(imageView);
    }

    /**
     * The group view is hidden for a null or empty group URL; RoundedImageViewTarget makes it
     * visible again when a bitmap is delivered.
     */
    public static void loadUserAndGroupImages(String userProfileImageUrl, String groupProfileImageUrl, ImageView profileImageView, ImageView groupImageView) {

        groupImageView.setVisibility(groupProfileImageUrl != null && !groupProfileImageUrl.isEmpty() ? View.VISIBLE : View.GONE);

        ImageLoader.loadImageWithPlaceholder(userProfileImageUrl, profileImageView, R.drawable.ic_placeholder_user);

        ImageLoader.loadTransformedImageWithPlaceholder(groupProfileImageUrl, groupImageView, R.drawable.ic_placeholder_group);
    }

    /**
     * A null picture is swapped for Picture.empty() before its path is read, and the path then
     * goes through buildUrl and the circle-cropping loadImage.
     */
    public static void loadPicture(Picture picture, ImageView imageView) {

        String path = Maybe.ofNullable(picture)
                .orElseGet(Picture::empty)
                .getPath();

        GlideUrl url = buildUrl(path);

        loadImage(url, imageView);
    }

    /**
     * Yields null for a null picture and otherwise its path; a null path ends in the placeholder.
     */
    public static void loadPictureWithPlaceholder(Picture picture, ImageView imageView, int placeholder) {

        String path = (picture == null || picture.getPath() == null) ? null : picture.getPath();

        loadImageWithPlaceholder(path, imageView, placeholder);
    }

    public static void loadUserAndGroupPictures(Picture profilePicture, Picture groupPicture, ImageView profileImageView, ImageView groupImageView) {

        groupImageView.setVisibility(groupPicture != null && groupPicture.getPath() != null ? View.VISIBLE : View.GONE);

        ImageLoader.loadPictureWithPlaceholder(profilePicture, profileImageView, R.drawable.ic_placeholder_user);

        ImageLoader.loadTransformedPicture(groupPicture, groupImageView, R.drawable.ic_placeholder_group);
    }

    /**
     * A null or empty url gives null, which the GlideUrl loaders ignore. Unlike buildUrl, the url
     * is used as given, so it must already be absolute.
     */
    public static GlideUrl buildUrlIfPresent(String imageUrl) {

        if (imageUrl == null || imageUrl.isEmpty()) {

            return null;
        }

        LazyHeaders.Builder lazyHeadersBuilder = new LazyHeaders.Builder();

        lazyHeadersBuilder.addHeader("Authorization", TokenStore.getBearerHeader());

        LazyHeaders lazyHeaders = lazyHeadersBuilder.build();

        return new GlideUrl(imageUrl, lazyHeaders);
    }

    /**
     * CenterCrop runs first so the image fills the view, and the corners are then rounded on that
     * cropped result; in the other order the crop could cut the rounded corners off.
     */
    public static void loadTransformedImage(GlideUrl url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null) {

            return;
        }

        DrawableRequestBuilder<GlideUrl> requestCreator = Glide.with(imageView.getContext())
                .load(url);

        requestCreator.placeholder(R.drawable.ic_temp_place_holder);

        requestCreator.bitmapTransform(
                new CenterCrop(imageView.getContext()),
                new RoundedCornersTransformation(imageView.getContext(), 4, 0));

        requestCreator.listener(new UrlCallbackListener(callback));

        requestCreator.into(imageView);
    }

    /**
     * Loads a Bitmap so that RoundedImageViewTarget can choose a circle or rounded corners from
     * the bitmap's shape; a null url still shows the placeholder.
     */
    public static void loadTransformedImageWithPlaceholder(String url, ImageView imageView, int placeholder) {

        if (imageView == null) {

            return;
        }

        Log.d("Glide", String.valueOf(url));

        GlideUrl glideUrl = url == null ? null : buildUrl(url);

        BitmapTypeRequest<GlideUrl> bitmapRequestCreator = Glide
                .with(imageView.getContext())
                .load(glideUrl)
                .asBitmap();

        bitmapRequestCreator.placeholder(placeholder);

        bitmapRequestCreator.into(roundedTarget(imageView));
    }

    /**
     * The url is parsed into a Uri without buildUrl, so no Authorization header is sent.
     */
    public static void loadTransformedImageWithCallback(String url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null || url.isEmpty()) {

            return;
        }

        DrawableRequestBuilder<Uri> requestCreator = Glide.with(imageView.getContext())
                .load(Uri.parse(url));

        requestCreator.placeholder(R.drawable.ic_temp_place_holder);

        requestCreator.bitmapTransform(
                new CenterCrop(imageView.getContext()),
                new RoundedCornersTransformation(imageView.getContext(), 4, 0));

        requestCreator.listener(new UriReadyListener(callback));

        requestCreator.into(imageView);
    }

    public static void loadTransformedPicture(Picture picture, ImageView imageView, int placeholder) {

        String path = (picture == null || picture.getPath() == null) ? null : picture.getPath();

        ImageLoader.loadTransformedImageWithPlaceholder(path, imageView, placeholder);
    }
}

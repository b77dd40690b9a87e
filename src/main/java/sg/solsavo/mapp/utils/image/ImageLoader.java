package sg.solsavo.mapp.utils.image;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d.c.e_2;
import com.bumptech.glide.d.c.l_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.h.b.b_2;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.client.ApiClient;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.image2.CircleCropTransformation;

public class ImageLoader {

    /**
     * The path is appended directly to the default API base URL, so it must carry whatever leading
     * separator that base needs.
     */
    public static e_2 buildUrl(String path) {

        String absoluteUrl = ApiClient.getDefaultBaseUrl() + path;

        l_2.a_2 lazyHeadersBuilder = new l_2.a_2();
        // The bearer header is read once, when the URL is built, so a token that changes later is
        // not picked up.
        lazyHeadersBuilder.a("Authorization", TokenStore.getBearerHeader());
        l_2 lazyHeaders = lazyHeadersBuilder.a();

        return new e_2(absoluteUrl, lazyHeaders);
    }

    public static b_2 roundedTarget(ImageView imageView) {

        return new RoundedImageViewTarget(imageView, imageView);
    }

    public static void loadImage(e_2 url, ImageView imageView) {

        loadImageWithCallbacks(url, imageView, null, null);
    }

    public static void loadImageWithCallback(e_2 url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null) {

            return;
        }

        f_2 requestCreator = Glide
                .b(imageView.getContext())
                .b(url);

        // Uses four and zero as the transformation's arguments and loads with a 0.5 thumbnail
        // multiplier, so a half-size preview shows first.
        requestCreator.b(new g.a.a.a.c_2(imageView.getContext(), 4, 0));

        requestCreator.a_12(new UrlReadyListener(callback));

        requestCreator.a_6(0.5f);

        requestCreator.a(imageView);
    }

    public static void loadImageWithCallbacks(e_2 url, ImageView imageView, Runnable successCallback, Runnable failureCallback) {

        if (imageView == null || url == null) {

            return;
        }

        f_2 requestCreator = Glide.b(imageView.getContext())
                .b(url);

        requestCreator.a_12(new UrlCallbacksListener(failureCallback, successCallback));
        // The user placeholder shows while the image loads; the result is cropped to a circle.
        requestCreator.a_7(R.drawable.ic_placeholder_user);
        requestCreator.b(new CircleCropTransformation(imageView.getContext()));
        requestCreator.a(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {

        loadImageWithCallbacks(url, imageView, null, null);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {

        if (imageView == null) {

            return;
        }

        // A null URL is logged as the text "null".
        Log.d("Glide", String.valueOf(url));

        // A null URL is still passed to the request so that the placeholder is shown instead of an
        // old image.
        e_2 glideUrl = url == null ? null : buildUrl(url);

        f_2 requestCreator = Glide.b(imageView.getContext())
                .b(glideUrl);

        requestCreator.a_7(placeholder);

        requestCreator.b(new CircleCropTransformation(imageView.getContext()));

        requestCreator.a(imageView);
    }

    public static void loadImageWithCallback(String url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null) {

            return;
        }

        f_2 requestCreator = Glide
                .b(imageView.getContext())
                .a(url);

        requestCreator.b(new g.a.a.a.c_2(imageView.getContext(), 4, 0));

        requestCreator.a_12(new StringReadyListener(callback));

        requestCreator.a_6(0.5f);

        requestCreator.a(imageView);
    }

    public static void loadImageWithCallbacks(String url, ImageView imageView, Runnable successCallback, Runnable failureCallback) {

        // An empty string is rejected as well as null, so no request starts and no callback runs.
        if (imageView == null || url == null || url.isEmpty()) {

            return;
        }

        f_2 requestCreator = Glide
                .b(imageView.getContext())
                .a(url);

        requestCreator.a_12(new StringCallbacksListener(failureCallback, successCallback));

        requestCreator.a_7(R.drawable.ic_placeholder_user);

        requestCreator.b(new CircleCropTransformation(imageView.getContext()));

        requestCreator.a(imageView);
    }

    public static void loadUserAndGroupImages(String userProfileImageUrl, String groupProfileImageUrl, ImageView profileImageView, ImageView groupImageView) {

        // The group view is hidden when there is no group URL, but its load is still requested so
        // any previous image is replaced.
        groupImageView.setVisibility(groupProfileImageUrl != null && !groupProfileImageUrl.isEmpty() ? View.VISIBLE : View.GONE);

        ImageLoader.loadImageWithPlaceholder(userProfileImageUrl, profileImageView, R.drawable.ic_placeholder_user);

        ImageLoader.loadTransformedImageWithPlaceholder(groupProfileImageUrl, groupImageView, R.drawable.ic_placeholder_group);
    }

    public static void loadPicture(Picture picture, ImageView imageView) {

        // A null picture falls back to Picture.empty(), whose path is then used to build the URL.
        String path = Maybe.ofNullable(picture)
                .orElseGet(Picture::empty)
                .getPath();

        e_2 url = buildUrl(path);

        loadImage(url, imageView);
    }

    public static void loadPictureWithPlaceholder(Picture picture, ImageView imageView, int placeholder) {

        // A missing picture or path becomes a null URL, which leads to the placeholder.
        String path = (picture == null || picture.getPath() == null) ? null : picture.getPath();

        loadImageWithPlaceholder(path, imageView, placeholder);
    }

    public static void loadUserAndGroupPictures(Picture profilePicture, Picture groupPicture, ImageView profileImageView, ImageView groupImageView) {

        // Only a null path hides the group view; an empty path leaves it visible.
        groupImageView.setVisibility(groupPicture != null && groupPicture.getPath() != null ? View.VISIBLE : View.GONE);

        ImageLoader.loadPictureWithPlaceholder(profilePicture, profileImageView, R.drawable.ic_placeholder_user);

        ImageLoader.loadTransformedPicture(groupPicture, groupImageView, R.drawable.ic_placeholder_group);
    }

    /**
     * Unlike buildUrl, this uses the URL as given, adding no base URL, and returns null when the
     * URL is empty.
     */
    public static e_2 buildUrlIfPresent(String imageUrl) {

        if (imageUrl == null || imageUrl.isEmpty()) {

            return null;
        }

        l_2.a_2 lazyHeadersBuilder = new l_2.a_2();

        lazyHeadersBuilder.a("Authorization", TokenStore.getBearerHeader());

        l_2 lazyHeaders = lazyHeadersBuilder.a();

        return new e_2(imageUrl, lazyHeaders);
    }

    public static void loadTransformedImage(e_2 url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null) {

            return;
        }

        f_2 requestCreator = Glide.b(imageView.getContext())
                .b(url);

        requestCreator.a_7(R.drawable.ic_temp_place_holder);

        // The two transformations are applied in the order given.
        requestCreator.b(
                new com.bumptech.glide.load.resource.bitmap.e_2(imageView.getContext()),
                new g.a.a.a.c_2(imageView.getContext(), 4, 0));

        requestCreator.a_12(new UrlCallbackListener(callback));

        requestCreator.a(imageView);
    }

    public static void loadTransformedImageWithPlaceholder(String url, ImageView imageView, int placeholder) {

        if (imageView == null) {

            return;
        }

        Log.d("Glide", String.valueOf(url));

        e_2 glideUrl = url == null ? null : buildUrl(url);

        // The request is switched to bitmap form so the rounded target receives a Bitmap.
        c_2 bitmapRequestCreator = Glide
                .b(imageView.getContext())
                .b(glideUrl)
                .f();

        bitmapRequestCreator.a_7(placeholder);

        bitmapRequestCreator.a(roundedTarget(imageView));
    }

    public static void loadTransformedImageWithCallback(String url, ImageView imageView, Runnable callback) {

        if (imageView == null || url == null || url.isEmpty()) {

            return;
        }

        // The string is parsed as a Uri, so no authorization header is sent with this request.
        f_2 requestCreator = Glide.b(imageView.getContext())
                .a(Uri.parse(url));

        requestCreator.a_7(R.drawable.ic_temp_place_holder);

        requestCreator.b(
                new com.bumptech.glide.load.resource.bitmap.e_2(imageView.getContext()),
                new g.a.a.a.c_2(imageView.getContext(), 4, 0));

        requestCreator.a_12(new UriReadyListener(callback));

        requestCreator.a(imageView);
    }

    public static void loadTransformedPicture(Picture picture, ImageView imageView, int placeholder) {

        String path = (picture == null || picture.getPath() == null) ? null : picture.getPath();

        ImageLoader.loadTransformedImageWithPlaceholder(path, imageView, placeholder);
    }
}

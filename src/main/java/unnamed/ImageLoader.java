/*
 * Builds Picasso image requests in two ways: one-shot static loaders that act at once, and a
 * builder whose option methods only record state in fields until into is called. request() turns
 * that state into a Picasso RequestCreator, choosing the load overload from the model's runtime
 * type and deciding which image stands in for a missing model. into(ImageView) then adds sizing
 * and an optional listener bridge, while into(BitmapTarget) wires a Picasso Target. Each factory
 * returns a new builder, so options never carry over from one request to the next.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * Static helpers around Picasso. Null context or view, a 0 resource id, or an empty URL make a
 * call do nothing.
 *
 * An instance loads an image (a web address, Uri, file or resource) into a view or a bitmap
 * target, in the fluent form the screens use: with(context).load(x).placeholder(..).into(view).
 * The loading is Picasso's.
 */
public class ImageLoader {
    public static void loadImageRes(Context context, ImageView imageView, int resId) {
        loadImageRes(context, imageView, resId, true);
    }

    /**
     * With centerCrop false the transform is skipped, so the resource is shown as Picasso loads
     * it.
     */
    public static void loadImageRes(Context context, ImageView imageView, int resId, boolean centerCrop) {
        if (context != null && imageView != null && resId != 0) {
            RequestCreator picassoRequest = Picasso.with(context)
                    .load(resId);

            if (picassoRequest != null) {
                if (centerCrop) {
                    picassoRequest.transform(new ImageTransform(context, centerCrop));
                }
                picassoRequest.into(imageView);
            }
        }
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        loadImage(context, imageView, imageUrl, true);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, boolean centerCrop) {
        loadImageWithOptions(context, imageView, imageUrl, null, centerCrop);
    }

    public static void loadImageWithOptions(Context context, ImageView imageView, String imageUrl, Integer defaultDrawableId, boolean centerCrop) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageUrl)) {
            RequestCreator picassoRequest = null;
            // A string naming an existing local file loads as a File. Anything else, such as a web
            // address, goes to Picasso as a URI string.
            if (new File(imageUrl).exists()) {
                picassoRequest = Picasso.with(context).load(new File(imageUrl));
            } else {
                picassoRequest = Picasso.with(context).load(imageUrl);
            }

            if (defaultDrawableId != null) {
                picassoRequest.placeholder(defaultDrawableId.intValue());
            }
            // Every request is resized to 256 by 256 before the ImageTransform, whose flag follows
            // centerCrop.
            picassoRequest.resize(256, 256);
            if (centerCrop) {
                picassoRequest.transform(new ImageTransform(context, true));
            } else {
                picassoRequest.transform(new ImageTransform(context, false));
            }

            picassoRequest.into(imageView);
        }
    }

    private final Context context;
    private Object model;
    private boolean hasModel;
    private int placeholderRes;
    private Drawable placeholderDrawable;
    private int errorRes;
    private Drawable errorDrawable;
    /**
     * Either an Integer resource id or a Drawable; any other type is ignored when the placeholder
     * is chosen.
     */
    private Object fallback;
    private boolean centerCrop;
    private boolean fit;
    private boolean noFade;
    private boolean skipCache;
    private ImageLoadListener<Uri, LoadedDrawable> listener;
    private ImageView view;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment.getActivity());
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forActivity(Activity activity) {
        return new ImageLoader(activity);
    }

    public ImageLoader load(Object model) {
        this.model = model;
        this.hasModel = true;
        return this;
    }

    public ImageLoader loadUri(Uri uri) {
        return load(uri);
    }

    public ImageLoader loadUrl(String url) {
        return load(url);
    }

    public ImageLoader loadResource(int resId) {
        return load(resId);
    }

    public ImageLoader placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    public ImageLoader placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public ImageLoader error(int resId) {
        errorRes = resId;
        return this;
    }

    public ImageLoader error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /** What to show when the model is null or empty: a resource id or a drawable. */
    public ImageLoader fallback(Object fallback) {
        this.fallback = fallback;
        return this;
    }

    public ImageLoader centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageLoader fitToView() {
        fit = true;
        return this;
    }

    public ImageLoader skipAnimation() {
        noFade = true;
        return this;
    }

    public ImageLoader crossFade() {
        noFade = false;
        return this;
    }

    /** The plain request: fitted to the view, no cropping. */
    public ImageLoader defaultOptions() {
        fit = true;
        return this;
    }

    /** Fits the image to its view, like {@link #defaultOptions()}. */
    public ImageLoader prepare() {
        fit = true;
        return this;
    }

    /**
     * Returns the builder unchanged; a bitmap is obtained by calling into with a BitmapTarget.
     */
    public ImageLoader asBitmap() {
        return this;
    }

    /** A new signature makes the image load again instead of coming from the memory cache. */
    public ImageLoader signature(CacheSignature signature) {
        skipCache = signature != null;
        return this;
    }

    public ImageLoader listener(ImageLoadListener<Uri, LoadedDrawable> listener) {
        this.listener = listener;
        return this;
    }

    private RequestCreator request() {
        Picasso picasso = Picasso.with(context);
        Object m = model;
        // An empty string is treated the same as a null model.
        if (m instanceof String && ((String) m).isEmpty()) {
            m = null;
        }
        RequestCreator creator;
        // A placeholder resource id wins over a placeholder drawable.
        Object shown = placeholderRes != 0 ? (Object) placeholderRes : placeholderDrawable;
        if (m == null) {
            // With no source, Picasso shows only the placeholder, so the image chosen below is
            // installed as the placeholder. For example, model "" with no fallback and an error
            // resource set shows that error resource.
            creator = picasso.load((String) null);
            // Nothing to load: the fallback shows, else the error image, else the placeholder.
            if (fallback != null) {
                shown = fallback;
            } else if (errorRes != 0) {
                shown = errorRes;
            } else if (errorDrawable != null) {
                shown = errorDrawable;
            }
        } else if (m instanceof Integer) {
            creator = picasso.load((Integer) m);
        } else if (m instanceof Uri) {
            creator = picasso.load((Uri) m);
        } else if (m instanceof File) {
            creator = picasso.load((File) m);
        } else {
            // Types other than Integer, Uri and File are loaded through their toString.
            creator = picasso.load(m.toString());
        }
        if (shown instanceof Integer) {
            creator.placeholder((Integer) shown);
        } else if (shown instanceof Drawable) {
            creator.placeholder((Drawable) shown);
        }
        // The error resource wins over the error drawable, the same order as for placeholders.
        if (errorRes != 0) {
            creator.error(errorRes);
        } else if (errorDrawable != null) {
            creator.error(errorDrawable);
        }
        if (noFade) {
            creator.noFade();
        }
        if (skipCache) {
            // Skips both the memory cache lookup and the memory cache store for this request only.
            creator.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
        }
        return creator;
    }

    /**
     * Used only to report the model to the listener. A non-Uri model is parsed from its string
     * form, and a null model gives null.
     */
    private Uri modelUri() {
        if (model instanceof Uri) {
            return (Uri) model;
        }
        return model == null ? null : Uri.parse(model.toString());
    }

    public ImageLoader into(final ImageView view) {
        this.view = view;
        // Without a model the view is still stored, so setSizeCallback can be used afterwards.
        if (!hasModel) {
            return this;
        }
        RequestCreator creator = request();
        // Picasso's centerCrop needs a target size, so fit is applied whenever cropping is asked
        // for.
        if (fit || centerCrop) {
            creator.fit();
            if (centerCrop) {
                creator.centerCrop();
            }
        }
        if (listener == null) {
            creator.into(view);
            return this;
        }
        final ImageLoadListener<Uri, LoadedDrawable> l = listener;
        final Uri uri = modelUri();
        creator.into(view, new Callback() {
            @Override
            public void onSuccess() {
                // Passes on the drawable that Picasso has just set on the view.
                l.onResourceReady(new LoadedDrawable(view.getDrawable()), uri, null, false, true);
            }

            @Override
            public void onError() {
                l.onException(new Exception("failed to load " + uri), uri, null, true);
            }
        });
        return this;
    }

    /**
     * Tells the callback the size of the view the image goes into once the view is laid out.
     */
    public void setSizeCallback(final ImageSizeCallback callback) {
        // Needs into(ImageView) to have run first, since only that call sets view.
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onSizeReady(view.getWidth(), view.getHeight());
            }
        });
    }

    public void into(final BitmapTarget<Bitmap> target) {
        if (!hasModel) {
            return;
        }
        // Stored on the target object so the Picasso Target stays strongly reachable while Picasso
        // holds it only weakly. Fit and centerCrop are not applied on this path.
        target.picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                target.onResourceReady(bitmap, null);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        request().into(target.picassoTarget);
    }
}

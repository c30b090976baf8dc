package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * Loads an image (a web address, Uri, file or resource) into a view or a bitmap target, in the
 * fluent form the screens use: with(context).load(x).placeholder(..).into(view). The loading is
 * Picasso's.
 */
public class ImageLoader2 {
    private final Context context;
    private Object model;
    private boolean hasModel;
    private int placeholderRes;
    private Drawable placeholderDrawable;
    private int errorRes;
    private Drawable errorDrawable;
    private Object fallback;
    private boolean centerCrop;
    private boolean fit;
    private boolean noFade;
    private boolean skipCache;
    private ImageLoadListener<Uri, LoadedDrawable> listener;
    private ImageView view;

    private ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    public static ImageLoader2 with(Fragment fragment) {
        return new ImageLoader2(fragment.getActivity());
    }

    public static ImageLoader2 getInstance(Context context) {
        return new ImageLoader2(context);
    }

    public static ImageLoader2 forActivity(Activity activity) {
        return new ImageLoader2(activity);
    }

    public ImageLoader2 load(Object model) {
        this.model = model;
        this.hasModel = true;
        return this;
    }

    public ImageLoader2 loadUri(Uri uri) {
        return load(uri);
    }

    public ImageLoader2 loadUrl(String url) {
        return load(url);
    }

    public ImageLoader2 loadResource(int resId) {
        return load(resId);
    }

    public ImageLoader2 placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    public ImageLoader2 placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public ImageLoader2 error(int resId) {
        errorRes = resId;
        return this;
    }

    public ImageLoader2 error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /** What to show when the model is null or empty: a resource id or a drawable. */
    public ImageLoader2 fallback(Object fallback) {
        this.fallback = fallback;
        return this;
    }

    public ImageLoader2 centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageLoader2 fitToView() {
        fit = true;
        return this;
    }

    public ImageLoader2 skipAnimation() {
        noFade = true;
        return this;
    }

    public ImageLoader2 crossFade() {
        noFade = false;
        return this;
    }

    /** The plain request: fitted to the view, no cropping. */
    public ImageLoader2 defaultOptions() {
        fit = true;
        return this;
    }

    /** Fits the image to its view, like {@link #defaultOptions()}. */
    public ImageLoader2 prepare() {
        fit = true;
        return this;
    }

    public ImageLoader2 asBitmap() {
        return this;
    }

    /** A new signature makes the image load again instead of coming from the memory cache. */
    public ImageLoader2 signature(CacheSignature signature) {
        skipCache = signature != null;
        return this;
    }

    public ImageLoader2 listener(ImageLoadListener<Uri, LoadedDrawable> listener) {
        this.listener = listener;
        return this;
    }

    private RequestCreator request() {
        Picasso picasso = Picasso.with(context);
        Object m = model;
        if (m instanceof String && ((String) m).isEmpty()) {
            m = null;
        }
        RequestCreator creator;
        Object shown = placeholderRes != 0 ? (Object) placeholderRes : placeholderDrawable;
        if (m == null) {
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
            creator = picasso.load(m.toString());
        }
        if (shown instanceof Integer) {
            creator.placeholder((Integer) shown);
        } else if (shown instanceof Drawable) {
            creator.placeholder((Drawable) shown);
        }
        if (errorRes != 0) {
            creator.error(errorRes);
        } else if (errorDrawable != null) {
            creator.error(errorDrawable);
        }
        if (noFade) {
            creator.noFade();
        }
        if (skipCache) {
            creator.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
        }
        return creator;
    }

    private Uri modelUri() {
        if (model instanceof Uri) {
            return (Uri) model;
        }
        return model == null ? null : Uri.parse(model.toString());
    }

    public ImageLoader2 into(final ImageView view) {
        this.view = view;
        if (!hasModel) {
            return this;
        }
        RequestCreator creator = request();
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

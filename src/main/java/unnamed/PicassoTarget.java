package unnamed;

import com.squareup.picasso.Target;

/** Picasso's load target under the name the course bridge uses. */
public interface PicassoTarget extends Target {
}

// Stand-in for Glide under older shrunk names d.c.a.* (not served here): decodes the file with BitmapFactory into the ImageView; a web address gets a plain placeholder.
package d.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class b_2 {
    /** Gives the request manager of a context. */
    public final Retriever f = new Retriever();

    public static b_2 b(Context context) {
        return new b_2();
    }

    public static final class Retriever {
        public Requests d(Context context) {
            return new Requests();
        }
    }

    public static final class Requests {
        public Request j(String path) {
            return new Request(path);
        }
    }

    public static final class Request {
        private final String path;

        Request(String path) {
            this.path = path;
        }

        public void A(ImageView view) {
            if (path != null && path.contains("://")) {
                // A web image is not fetched here: a plain solid placeholder takes its place.
                view.setImageDrawable(new ColorDrawable(0xFF607D8B));
                return;
            }
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}

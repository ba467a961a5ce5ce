// Stand-in for Glide's request builder under its shrunk name d.d.a.i_2 (not served here): placeholder, then the file decoded with BitmapFactory.
package d.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class i_2 {
    /** The model: the file path. */
    public Object G;
    /** Whether the model was set. */
    public boolean J;

    private int placeholder;

    public i_2(b_2 loader, j_2 requestManager, Class<?> resourceClass, Context context) {
    }

    public i_2 a(int placeholderResId) {
        this.placeholder = placeholderResId;
        return this;
    }

    public void a(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (!J || G == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(G.toString());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}

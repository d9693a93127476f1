// Stand-in for the phone's gallery app: opened on the media store's pictures (ACTION_VIEW content://media/...), it
// lists the pictures the media store (StandInMediaStore) holds, the newest first, by name; a tap on one shows it.
package standin.phone;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the display names of the media store's external images in the order the provider returns
 * them (no sort is requested); a tap replaces the list with that picture, and a read error is
 * shown beside its name.
 */
public class StandInGallery extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Uri pictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = getContentResolver().query(pictures, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                Uri item = ContentUris.withAppendedId(pictures, c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
                TextView row = new TextView(this);
                row.setText(name);
                row.setOnClickListener(v -> show(name, item));
                list.addView(row);
            }
        }
        if (list.getChildCount() == 0) {
            TextView none = new TextView(this);
            none.setText("No pictures");
            list.addView(none);
        }
        setContentView(list);
    }

    private void show(String name, Uri item) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(name);
        ImageView picture = new ImageView(this);
        try (java.io.InputStream in = getContentResolver().openInputStream(item)) {
            picture.setImageBitmap(android.graphics.BitmapFactory.decodeStream(in));
        } catch (java.io.IOException e) {
            title.setText(name + ": " + e.getMessage());
        }
        page.addView(title);
        page.addView(picture);
        setContentView(page);
    }
}

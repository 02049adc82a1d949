// Stand-in for PhotoContents (razerdp.github.com.widget), never published to a registry: the adapter that makes and fills the grid's image views.
package razerdp.github.com.widget.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class PhotoContentsBaseAdapter {
    public abstract ImageView onCreateView(ImageView convertView, ViewGroup parent, int position);

    public abstract void onBindData(int position, @NonNull ImageView convertView);

    public abstract int getCount();
}
